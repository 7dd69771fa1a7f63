// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** The client's copy of a level: it sees the server level's blocks, and each player as the client does. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return server.players().stream().map(p -> Minecraft.getInstance().players.get(p.getScoreboardName())).toList();
    }
}
