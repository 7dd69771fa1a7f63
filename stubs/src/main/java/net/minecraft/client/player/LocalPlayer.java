// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * The game's constructor takes no item list.
     */
    public LocalPlayer(ClientLevel level, String name, NonNullList<ItemStack> items) {
        super(level, name);
        this.inventory = new Inventory(this, items);
    }
}
