// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    /**
     * Always exactly these two levels here, not the game's full set of dimensions.
     */
    public final List<ServerLevel> levels = List.of(new ServerLevel(this, "overworld"), new ServerLevel(this, "the_nether"));
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel overworld() { return levels.get(0); }
}
