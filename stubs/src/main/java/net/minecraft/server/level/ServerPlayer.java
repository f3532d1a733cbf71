// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final List<Component> messages = new ArrayList<>();
    final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /**
     * Always reports true; the game returns false when the player already has that mode.
     */
    public boolean setGameMode(GameType type) {
        gameMode.changeGameModeForPlayer(type);
        type.updatePlayerAbilities(getAbilities());
        return true;
    }

    @Override
    public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

    @Override
    public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    /**
     * Messages are only recorded here; the game sends them to the client.
     */
    @Override
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    public List<Component> messages() { return messages; }

    public Set<ServerBossEvent> bossBars() { return bossBars; }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setLevel(level);
        moveTo(x, y, z, yRot, xRot);
    }
}
