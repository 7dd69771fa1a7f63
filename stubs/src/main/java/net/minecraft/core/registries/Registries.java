// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = key("block");
    public static final ResourceKey<Registry<Item>> ITEM = key("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = key("block_entity_type");
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = key("entity_type");
    public static final ResourceKey<Registry<MenuType<?>>> MENU = key("menu");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = key("creative_mode_tab");
    /**
     * The game keeps no entries in Registries, only registry keys; this map, entries and idOf
     * exist only in the stub.
     */
    private static final Map<ResourceKey<?>, Map<ResourceLocation, Object>> ENTRIES = new HashMap<>();

    public static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace(name));
    }

    /** What is registered under a registry, in the order of registration. */
    public static Map<ResourceLocation, Object> entries(ResourceKey<?> registry) {
        return ENTRIES.computeIfAbsent(registry, k -> new LinkedHashMap<>());
    }

    public static ResourceLocation idOf(ResourceKey<?> registry, Object value) {
        return entries(registry).entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
