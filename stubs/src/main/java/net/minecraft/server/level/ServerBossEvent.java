// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        // Tracks bars on the player object; the game sends the player a packet instead.
        if (players.add(player)) player.bossBars.add(this);
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) player.bossBars.remove(this);
    }

    public void removeAllPlayers() {
        players.forEach(p -> p.bossBars.remove(this));
        players.clear();
    }

    public Collection<ServerPlayer> getPlayers() { return Collections.unmodifiableSet(players); }
}
