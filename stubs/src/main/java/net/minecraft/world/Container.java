// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface Container {
    List<ItemStack> getItems();

    default int getContainerSize() { return getItems().size(); }

    default ItemStack getItem(int slot) { return getItems().get(slot); }

    /**
     * Only sets the slot. The game's SimpleContainer also caps the stack size and marks the
     * container changed.
     */
    default void setItem(int slot, ItemStack stack) { getItems().set(slot, stack); }
}
