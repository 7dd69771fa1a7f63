// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.inventory;

import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inventory, buf) -> ChestMenu.threeRows(id, inventory));
    public final IContainerFactory<T> factory;

    /**
     * Unlike Minecraft's, takes no feature flag set.
     */
    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }
}
