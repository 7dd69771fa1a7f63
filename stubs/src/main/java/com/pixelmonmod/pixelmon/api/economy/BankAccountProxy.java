// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.economy;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;

public class BankAccountProxy {
    public static final Map<String, BankAccount> ACCOUNTS = new HashMap<>();

    public static BankAccount getBankAccountNow(ServerPlayer player) {
        return ACCOUNTS.computeIfAbsent(player.getScoreboardName(), name -> new BankAccount());
    }
}
