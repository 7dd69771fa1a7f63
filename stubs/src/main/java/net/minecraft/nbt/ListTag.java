// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes mixed tag types; the game's list refuses them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) {
        return get(i) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    @Override
    public byte getId() { return 9; }
}
