// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * Writes and reads nothing here, where the game's codec carries each stack of the list.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.unit(List.of());
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * Empty stacks give their raw item here, null for EMPTY, where the game gives air for every
     * empty stack.
     */
    public Item getItem() { return item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public boolean isEmpty() { return item == null || count <= 0; }

    public void shrink(int n) { count -= n; }

    public void grow(int n) { count += n; }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public Tag save(HolderLookup.Provider registries) { return save(registries, new CompoundTag()); }

    /** Writes the item and count into the tag; an empty stack cannot be saved, as in the game. */
    public Tag save(HolderLookup.Provider registries, Tag into) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = (CompoundTag) into;
        tag.putString("id", String.valueOf(Registries.idOf(Registries.ITEM, item)));
        tag.putInt("count", count);
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Object item = Registries.entries(Registries.ITEM).get(ResourceLocation.parse(tag.getString("id")));
        return item instanceof Item i ? new ItemStack(i, tag.getInt("count")) : EMPTY;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + Registries.idOf(Registries.ITEM, item); }
}
