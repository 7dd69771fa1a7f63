// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client;

import io.netty.buffer.ByteBuf;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client: it plays as one of the server's players at a time. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public MinecraftServer server;
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    public final Map<String, AbstractClientPlayer> players = new HashMap<>();

    public static Minecraft getInstance() { return INSTANCE; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public ServerPlayer serverPlayer() {
        return server.players.stream().filter(p -> p.getScoreboardName().equals(player.getScoreboardName())).findFirst().orElseThrow();
    }

    /** Posts the opening event, which may replace the screen, then lays the screen out in a 427 x 240 window. */
    public void setScreen(Screen next) {
        // Unlike Minecraft, the old screen's removed() is not called, and a null screen neither
        // becomes the title or death screen nor grabs the mouse.
        if (next != null) next = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen, next)).getNewScreen();
        screen = next;
        standin.Play.say("screen " + (next == null ? "closed" : next.getClass().getSimpleName()));
        // Fixed size in this stub; Minecraft passes the scaled window width and height.
        if (next != null) next.init(this, 427, 240);
    }

    /** The client side of a menu that the server opened for this client's player. */
    public void openMenu(ServerPlayer owner, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf buf) {
        if (!owner.getScoreboardName().equals(player.getScoreboardName())) return;
        player.containerMenu = menu.getType().factory.create(menu.containerId, player.getInventory(), buf);
        standin.Play.copySlots(menu, player.containerMenu);
        Screen shown = MenuScreens.create(player.containerMenu, player.getInventory(), title);
        if (shown == null) standin.Play.say("no screen for the menu " + title.getString() + ", slots " + standin.Play.items(player.containerMenu.getItems()));
        else setScreen(shown);
    }
}
