// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final String name;
    private final DimensionDataStorage storage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, String name) {
        super(false, null);
        this.server = server;
        this.name = name;
    }

    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return storage; }

    @Override
    public List<ServerPlayer> players() {
        return server.players.stream().filter(p -> p.level() == this).toList();
    }
}
