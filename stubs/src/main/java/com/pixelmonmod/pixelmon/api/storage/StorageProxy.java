// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;

public class StorageProxy {
    public static final Map<String, PlayerPartyStorage> PARTIES = new HashMap<>();

    public static PlayerPartyStorage getPartyNow(ServerPlayer player) {
        return PARTIES.computeIfAbsent(player.getScoreboardName(), name -> new PlayerPartyStorage());
    }
}
