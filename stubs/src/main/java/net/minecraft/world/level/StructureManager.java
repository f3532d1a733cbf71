// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /**
     * Starts go into one flat list that startsForStructure scans; Minecraft finds them through the
     * chunk's structure references.
     */
    public void setStartForStructure(StructureStart start) {
        starts.add(start);
    }

    public List<StructureStart> startsForStructure(ChunkPos pos, Predicate<Structure> test) {
        List<StructureStart> found = new ArrayList<>();
        for (StructureStart start : starts) {
            BoundingBox box = start.getBoundingBox();
            boolean reaches = box != null && box.maxX() >= pos.getMinBlockX() && box.minX() <= pos.getMinBlockX() + 15
                    && box.maxZ() >= pos.getMinBlockZ() && box.minZ() <= pos.getMinBlockZ() + 15;
            if (test.test(start.getStructure()) && (reaches || start.getChunkPos().equals(pos))) {
                found.add(start);
            }
        }
        return found;
    }
}
