// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class HeightProvider {
    /**
     * Only an absolute height decodes here, not the game's other provider kinds.
     */
    public static final Codec<HeightProvider> CODEC =
            Codec.INT.fieldOf("absolute").codec().xmap(HeightProvider::new, p -> p.absolute);

    private final int absolute;

    private HeightProvider(int absolute) {
        this.absolute = absolute;
    }

    public int sample(RandomSource random, WorldGenerationContext context) { return absolute; }
}
