// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    public final NonNullList<ItemStack> items;

    public Inventory(Player player) { this(player, NonNullList.withSize(36, ItemStack.EMPTY)); }

    /** The client's player sees the same items as its server twin. */
    public Inventory(Player player, NonNullList<ItemStack> items) {
        this.player = player;
        this.items = items;
    }

    public ItemStack getSelected() { return items.get(0); }

    /** Adds the stack to a stack of the same item, else to the first empty slot. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItem() == stack.getItem() && !stack.isEmpty()) {
                items.get(i).grow(stack.getCount());
                return true;
            }
        }
        int free = items.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        items.set(free, stack);
        return true;
    }

    @Override
    public NonNullList<ItemStack> getItems() { return items; }
}
