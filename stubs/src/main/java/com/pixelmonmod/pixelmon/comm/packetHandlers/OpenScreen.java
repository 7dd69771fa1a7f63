// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import java.util.Arrays;
import net.minecraft.server.level.ServerPlayer;

/** Opens one of Pixelmon's own screens on the player's client; here it says which. */
public class OpenScreen {
    public static void open(ServerPlayer player, EnumGuiScreen screen, int... data) {
        standin.Play.say("pixelmon " + screen + " opened for " + player + (data.length > 0 ? " at " + Arrays.toString(data) : ""));
    }
}
