// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation OPEN_ENDERCHEST = ResourceLocation.withDefaultNamespace("open_enderchest");
}
