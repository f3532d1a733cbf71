// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Runs at once; NeoForge queues it for the main thread.
     */
    default void enqueueWork(Runnable task) { task.run(); }
}
