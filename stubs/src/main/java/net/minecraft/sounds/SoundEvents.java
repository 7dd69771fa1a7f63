// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ITEM_BREAK = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.item.break"));
}
