// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public final class ArmorMaterials {
    /**
     * Each material has one defense value here; Minecraft's has one per slot.
     */
    public static final Holder<ArmorMaterial> LEATHER = Holder.direct(new ArmorMaterial("leather", 1));
    public static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial("iron", 2));
    public static final Holder<ArmorMaterial> DIAMOND = Holder.direct(new ArmorMaterial("diamond", 3));

    private ArmorMaterials() {}
}
