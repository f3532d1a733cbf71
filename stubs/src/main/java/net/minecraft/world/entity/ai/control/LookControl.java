// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity lookAt;

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { lookAt = entity; }
}
