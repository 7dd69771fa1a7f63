/*
 * Sets the mod up: the constructor hands each deferred register to the mod event bus, so that
 * blocks, items, block entities, entities, menus, creative tabs and attachment types are created
 * when registration runs. It also adds listeners for network payloads and entity attributes. On
 * the client only, it listens for renderer and menu-screen registration and, on the game bus, for
 * screens about to open, so that the options screen can be swapped while a world is loaded.
 */
package brasarel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The start: creates the mod's parts and registers them with the game.
 */
@Mod("brasarel")
public class Brasarel {
    public Brasarel(IEventBus bus) {
        Objects.Blocks.BLOCKS.register(bus);
        Objects.Items.ITEMS.register(bus);
        Objects.BLOCK_ENTITIES.register(bus);
        Characters.ENTITIES.register(bus);
        Process.UI.MENUS.register(bus);
        Display.UI.Screens.TABS.register(bus);
        Data.Provider.ATTACHMENT_TYPES.register(bus);
        bus.addListener(Network::registers);
        bus.addListener(Characters::attributes);
        // Client-only listeners sit behind the distribution check, so a dedicated server never
        // reaches the renderer and screen code they refer to.
        if (FMLEnvironment.dist.isClient()) {
            bus.addListener(Brasarel::renderers);
            bus.addListener(Brasarel::screens);
            // Screen opening is a game event, not a mod-lifecycle one, so this listener goes on
            // NeoForge.EVENT_BUS rather than the mod bus.
            NeoForge.EVENT_BUS.addListener(Brasarel::options);
        }
    }

    /**
     * Ties each entity type to the renderer constructor that draws it; the holders can be read
     * with get() here because registries are filled before renderers are registered.
     */
    static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Characters.MUSASHI.get(), Display.Character.RenderMusashi::new);
        event.registerEntityRenderer(Characters.KOJIRO.get(), Display.Character.RenderKojiro::new);
        event.registerEntityRenderer(Characters.MONSTER.get(), Display.Character.RenderMonster::new);
    }

    /**
     * Pairs each menu type with the screen the client builds when the server opens that menu.
     */
    static void screens(RegisterMenuScreensEvent event) {
        event.register(Process.UI.RANDOM_CHEST.get(), Display.UI.Screens.RandomChestGuiScreen::new);
        event.register(Process.UI.FIXED.get(), Display.UI.Screens.GuiFixed::new);
    }

    /**
     * While a world is loaded, the game's options screen is replaced by the mod's, which keeps
     * the screen it came from and the game's options.
     */
    static void options(ScreenEvent.Opening event) {
        Minecraft minecraft = Minecraft.getInstance();
        // On the title screen there is no level, so the game's own options screen stays; a screen
        // that is already the mod's type is left as it is.
        if (event.getNewScreen() instanceof OptionsScreen && !(event.getNewScreen() instanceof Display.UI.Screens.PokeOption)
                && minecraft.level != null) {
            event.setNewScreen(new Display.UI.Screens.PokeOption(event.getCurrentScreen(), minecraft.options));
        }
    }
}
