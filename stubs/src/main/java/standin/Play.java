// Stand-in for the game's launcher and its player: loads the mod into the stand-in and plays console commands.
package standin;

import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Play {
    private static final StringBuilder OUT = new StringBuilder();
    private static boolean echo;
    private static MinecraftServer server;
    private static final Minecraft mc = Minecraft.getInstance();

    public static void say(String line) {
        OUT.append(line).append('\n');
        if (echo) System.out.println(line);
    }

    public static void main(String[] args) throws Exception {
        echo = true;
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) command(line.trim());
    }

    /** One session in a new world: each command is played in turn; what happened is returned. */
    public static String run(String... commands) throws Exception {
        OUT.setLength(0);
        start();
        for (String command : commands) command(command);
        return OUT.toString();
    }

    /** Goes on with the same session. */
    public static String more(String... commands) {
        OUT.setLength(0);
        for (String command : commands) command(command);
        return OUT.toString();
    }

    /** Starts the server and the client, and loads the mod as the game does. */
    static void start() throws Exception {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Stream.of(BankAccountProxy.ACCOUNTS, StorageProxy.PARTIES, AttributeSupplier.FOR_TYPE).forEach(Map::clear);
        server = new MinecraftServer();
        mc.server = server;
        mc.screen = null;
        server.players.add(new ServerPlayer(server.overworld(), "Steve"));
        server.players.add(new ServerPlayer(server.overworld(), "Alex"));
        register(Registries.BLOCK, "minecraft:air", Blocks.AIR);
        register(Registries.BLOCK, "minecraft:stone", Blocks.STONE);
        register(Registries.BLOCK, "minecraft:chest", Blocks.CHEST);
        register(Registries.BLOCK, "pixelmon:trade_machine", new Blocks.WithEntity(TradeMachineTileEntity::new));
        register(Registries.ITEM, "minecraft:stone", new BlockItem(Blocks.STONE, new Item.Properties()));
        register(Registries.ITEM, "minecraft:chest", new BlockItem(Blocks.CHEST, new Item.Properties()));
        Map.of("zombie", EntityType.ZOMBIE, "skeleton", EntityType.SKELETON, "creeper", EntityType.CREEPER, "spider", EntityType.SPIDER)
                .forEach((name, type) -> {
                    register(Registries.ENTITY_TYPE, "minecraft:" + name, type);
                    AttributeSupplier.FOR_TYPE.put(type, Monster.createMonsterAttributes().build());
                });
        URL toml = Play.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(new String(toml.openStream().readAllBytes()));
        id.find();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        IEventBus bus = BusBuilder.builder().build();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Play.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(id.group(1))) {
                    type.getConstructor(IEventBus.class).newInstance(bus);
                    say("loaded mod " + id.group(1) + " (" + type.getName() + ")");
                }
            }
        }
        // Only these seven registries get a RegisterEvent, in this order; the game posts it for
        // every registry, so a register for any other registry is never bound and its holders
        // throw on get.
        for (ResourceKey<?> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE,
                Registries.MENU, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            bus.post(new RegisterEvent(key));
        }
        for (Event event : List.of(new RegisterPayloadHandlersEvent(), new EntityAttributeCreationEvent(),
                new EntityRenderersEvent.RegisterRenderers(), new RegisterMenuScreensEvent())) {
            bus.post(event);
        }
        playAs("Steve");
    }

    private static void register(ResourceKey<?> registry, String id, Object value) {
        Registries.entries(registry).put(ResourceLocation.parse(id), value);
    }

    /** The client now plays as this player: its own player is a LocalPlayer, every other one a RemotePlayer. */
    private static void playAs(String name) {
        ServerPlayer me = player(name);
        mc.level = new ClientLevel(me.serverLevel());
        mc.players.clear();
        for (ServerPlayer p : server.players) {
            AbstractClientPlayer c = p == me ? new LocalPlayer(mc.level, name, p.getInventory().items) : new RemotePlayer(mc.level, p.getScoreboardName());
            c.creative = p.creative;
            c.sneaking = p.sneaking;
            mc.players.put(p.getScoreboardName(), c);
        }
        mc.player = (LocalPlayer) mc.players.get(name);
    }

    private static ServerPlayer player(String name) {
        return server.players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name + " online"));
    }

    public static void copySlots(AbstractContainerMenu from, AbstractContainerMenu to) {
        for (int i = 0; i < from.slots.size(); i++) to.slots.get(i).set(from.getItems().get(i).copy());
        to.carried = from.carried.copy();
    }

    private static void command(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        say("> " + line);
        String[] w = line.split("\\s+");
        String rest = line.substring(w[0].length()).trim();
        try {
            play(w, rest);
            // One screen tick follows each command, in place of the game's twenty ticks a second,
            // so timed screen behaviour moves only as commands are played.
            if (mc.screen != null) mc.screen.tick();
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            say("cannot: " + e.getMessage());
        } catch (RuntimeException e) {
            say("error: " + e);
        }
    }

    private static void play(String[] w, String rest) {
        ServerPlayer me = mc.serverPlayer();
        Screen screen = mc.screen;
        switch (w[0]) {
            case "as" -> playAs(player(w[1]).getScoreboardName());
            case "creative", "survival" -> both(p -> p.creative = w[0].equals("creative"));
            case "sneak" -> both(p -> p.sneaking = w[1].equals("on"));
            case "give" -> {
                Object item = Registries.entries(Registries.ITEM).get(ResourceLocation.parse(w[1]));
                if (!(item instanceof Item i)) throw new IllegalArgumentException("no item " + w[1]);
                me.getInventory().items.set(0, new ItemStack(i, w.length > 2 ? Integer.parseInt(w[2]) : 1));
            }
            case "use" -> {
                Item item = me.getMainHandItem().getItem();
                if (item == null) throw new IllegalStateException("nothing in the hand");
                item.use(mc.level, mc.player, InteractionHand.MAIN_HAND);
                say("used: " + item.use(me.serverLevel(), me, InteractionHand.MAIN_HAND).getResult());
            }
            case "place" -> {
                Object block = Registries.entries(Registries.BLOCK).get(ResourceLocation.parse(w[4]));
                if (!(block instanceof Block b)) throw new IllegalArgumentException("no block " + w[4]);
                me.serverLevel().setBlock(pos(w), b.defaultBlockState(), 3);
            }
            case "useblock" -> {
                useBlock(mc.level, mc.player, pos(w));
                say("used block: " + useBlock(me.serverLevel(), me, pos(w)));
            }
            case "break" -> {
                BlockState state = me.serverLevel().getBlockState(pos(w));
                // Only playerWillDestroy and onDestroyedByPlayer run; the game's playerDestroy,
                // which drops the block's loot, is not called, so breaking yields no drops.
                state.getBlock().playerWillDestroy(me.serverLevel(), pos(w), state, me);
                state.getBlock().onDestroyedByPlayer(state, me.serverLevel(), pos(w), me, true, new FluidState());
                say("broke " + state);
            }
            case "options" -> mc.setScreen(new OptionsScreen(screen, mc.options));
            case "click" -> {
                double f = w.length > 2 && w[w.length - 1].matches("[0-9.]+") ? Double.parseDouble(w[w.length - 1]) : 0.5;
                String label = f == 0.5 && !rest.endsWith(" 0.5") ? rest : rest.substring(0, rest.lastIndexOf(' '));
                draw(open());
                AbstractWidget widget = AbstractWidget.SHOWN.stream().filter(x -> text(x).startsWith(label)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no widget " + label + " shown"));
                String was = text(widget), active = widget.active ? "" : " (inactive)";
                clickAt(screen, widget.getX() + f * widget.getWidth(), widget.getY() + widget.getHeight() / 2.0);
                say("clicked " + was + active + (was.equals(text(widget)) ? "" : ", now " + text(widget)));
            }
            case "clickat" -> clickAt(open(), Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            case "scroll" -> open().mouseScrolled(open().width / 2.0, open().height / 2.0, 0, -2.0 * Integer.parseInt(w[1]));
            case "type" -> rest.chars().forEach(c -> open().charTyped((char) c, 0));
            case "key" -> open().keyPressed(Integer.parseInt(w[1]), 0, 0);
            case "slot" -> {
                if (!(screen instanceof AbstractContainerScreen<?> s)) throw new IllegalStateException("no container open");
                // The click runs on the server menu and its slots are copied straight to the
                // client menu, where the game syncs them by packets.
                me.containerMenu.clicked(Integer.parseInt(w[1]), me);
                copySlots(me.containerMenu, s.getMenu());
                say("slot " + w[1] + ": " + s.getMenu().slots.get(Integer.parseInt(w[1])).getItem() + ", carried: " + s.getMenu().carried);
            }
            case "tick" -> {
                // The last of the N ticks is the one that follows every command.
                for (int i = 1; i < (w.length > 1 ? Integer.parseInt(w[1]) : 1); i++) open().tick();
            }
            case "screen" -> {
                say("screen " + open().getClass().getSimpleName() + " \"" + open().getTitle().getString() + "\"");
                draw(open()).forEach(d -> say("  " + d));
                AbstractWidget.SHOWN.forEach(x -> say("  widget " + x.getClass().getSimpleName() + " \"" + x.getMessage().getString() + "\" at "
                        + x.getX() + "," + x.getY() + (x.active ? "" : " inactive")));
                if (open() instanceof AbstractContainerScreen<?> s) say("  slots " + items(s.getMenu().getItems()));
            }
            case "look" -> {
                BlockEntity entity = me.serverLevel().getBlockEntity(pos(w));
                say(me.serverLevel().getBlockState(pos(w)) + (entity == null ? "" : " " + entity.getClass().getSimpleName()
                        + " " + entity.saveWithoutMetadata(RegistryAccess.EMPTY)));
            }
            case "entities" -> me.level().entities.forEach(e -> say(e + " at " + e.blockPosition() + drawn(e)));
            case "tabs" -> Registries.entries(Registries.CREATIVE_MODE_TAB).values().forEach(t -> {
                List<ResourceLocation> items = new ArrayList<>();
                ((CreativeModeTab) t).displayItems.accept(new CreativeModeTab.ItemDisplayParameters(), i -> items.add(Registries.idOf(Registries.ITEM, i.asItem())));
                say("tab " + ((CreativeModeTab) t).title.getString() + ": " + items);
            });
            case "inv" -> {
                say("hand " + me.getMainHandItem() + ", inventory " + items(me.getInventory().items) + ", ender chest " + items(me.getEnderChestInventory().getItems()));
                say("money " + BankAccountProxy.getBankAccountNow(me).getBalance() + ", bank " + me.attachments.values() + ", party " + StorageProxy.getPartyNow(me).pokemon);
            }
            case "money" -> BankAccountProxy.getBankAccountNow(me).setBalance(new BigDecimal(w[1]));
            case "party" -> {
                if (w[1].equals("hurt")) StorageProxy.getPartyNow(me).pokemon.forEach(p -> p.setHealth(5));
                else StorageProxy.getPartyNow(me).pokemon.add(PokemonFactory.create(PixelmonSpecies.getAll().stream()
                        .filter(s -> s.getName().equalsIgnoreCase(w[2])).findFirst().orElseThrow(() -> new IllegalArgumentException("no species " + w[2]))));
                say("party " + StorageProxy.getPartyNow(me).pokemon);
            }
            case "die" -> {
                server.players.set(server.players.indexOf(me), me.respawn());
                playAs(me.getScoreboardName());
                say(me + " died and respawned");
            }
            case "dim" -> {
                me.setLevel(server.levels.stream().filter(l -> l.name.equals(w[1])).findFirst().orElseThrow(() -> new IllegalArgumentException("no level " + w[1])));
                playAs(me.getScoreboardName());
            }
            case "save" -> server.levels.forEach(l -> l.getDataStorage().save());
            case "reload" -> server.levels.forEach(l -> l.getDataStorage().reload());
            case "seed" -> server.levels.forEach(l -> l.getRandom().setSeed(Long.parseLong(w[1])));
            default -> throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private interface Each {
        void set(Player player);
    }

    private static void both(Each change) {
        change.set(mc.serverPlayer());
        change.set(mc.player);
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    private static Screen open() {
        if (mc.screen == null) throw new IllegalStateException("no screen open");
        return mc.screen;
    }

    /** As the game does: the block's use first; when it passes, the item's useOn. */
    private static InteractionResult useBlock(Level level, Player player, BlockPos pos) {
        ItemStack hand = player.getMainHandItem();
        // Skips the block's useItemOn and the off hand, both of which the game checks before
        // useWithoutItem.
        InteractionResult result = player.isShiftKeyDown() && !hand.isEmpty() ? InteractionResult.PASS
                : level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        return result == InteractionResult.PASS && !hand.isEmpty() ? hand.getItem().useOn(new UseOnContext(level, player, pos)) : result;
    }

    private static List<String> draw(Screen screen) {
        AbstractWidget.SHOWN.clear();
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, -1, -1, 0);
        return graphics.drawn;
    }

    private static void clickAt(Screen screen, double x, double y) {
        screen.mouseClicked(x, y, 0);
        if (mc.screen == screen) screen.mouseReleased(x, y, 0);
    }

    private static String text(AbstractWidget widget) {
        String text = widget.getMessage().getString();
        return text.isEmpty() ? widget.getClass().getSimpleName() : text;
    }

    public static List<String> items(List<ItemStack> stacks) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).isEmpty()) list.add(i + ": " + stacks.get(i));
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String drawn(Entity entity) {
        EntityRendererProvider provider = EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(entity.getType());
        if (provider == null) return "";
        MultiBufferSource buffer = new MultiBufferSource();
        provider.create(new EntityRendererProvider.Context()).render(entity, 0, 0, new PoseStack(), buffer, 0);
        return ", drawn: " + buffer.drawn;
    }
}
