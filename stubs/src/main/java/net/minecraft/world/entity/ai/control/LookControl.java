// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Does nothing here; Minecraft records the target to turn the head toward.
     */
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
