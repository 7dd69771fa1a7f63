// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    protected final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

    /**
     * Slot reads go straight to this list, so an out-of-range slot throws; the game returns an
     * empty stack.
     */
    @Override
    public NonNullList<ItemStack> getItems() { return items; }
}
