// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.economy;

import java.math.BigDecimal;

/** A player's Pixelmon money. */
public class BankAccount {
    private BigDecimal balance = BigDecimal.ZERO;

    public BigDecimal getBalance() { return balance; }

    public void setBalance(BigDecimal balance) { this.balance = balance; }
}
