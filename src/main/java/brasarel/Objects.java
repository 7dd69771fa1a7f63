/*
 * Defines the mod's blocks, items and single block entity, and what breaking a lucky block yields.
 * Every block here is a Lucky whose outcome runs on the server only after a player has removed it.
 * The part, legend and beast blocks roll one chance read from per-level settings. PokeFixed either
 * spawns the Pokémon stored in its block entity or splits one roll across four settings. The
 * holders fill when the registers run, and every get() on them here sits inside a supplier or a
 * later game call, not in a field initializer.
 */
package brasarel;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Objects {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "brasarel");

    public static class Blocks {
        public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "brasarel");
        /**
         * The block whose break is either a fixed Pokémon or a share of one roll, and the only
         * block with a block entity.
         */
        public static final DeferredHolder<Block, Block> blockrandmon = BLOCKS.register("blockrandmon", PokeFixed::new);
        /**
         * Each part block drops its own part item with the chance from its own setting. The item
         * holder is passed rather than its value, which is read with get() only at break time.
         */
        public static final DeferredHolder<Block, Block> blockbackcase = BLOCKS.register("blockbackcase",
                () -> part(Data.Server.World::getPreBackCase, Items.back_case));
        public static final DeferredHolder<Block, Block> blockbattery = BLOCKS.register("blockbattery",
                () -> part(Data.Server.World::getPreBattery, Items.battery));
        public static final DeferredHolder<Block, Block> blockcircuits = BLOCKS.register("blockcircuits",
                () -> part(Data.Server.World::getPreCircuits, Items.circuits));
        public static final DeferredHolder<Block, Block> blockfrontcase = BLOCKS.register("blockfrontcase",
                () -> part(Data.Server.World::getPreFrontCase, Items.front_case));
        public static final DeferredHolder<Block, Block> blockmonitor = BLOCKS.register("blockmonitor",
                () -> part(Data.Server.World::getPreMonitor, Items.monitor));
        /**
         * The legend block spawns a legendary species and the beast block an ultra beast, each
         * only when its own chance passes.
         */
        public static final DeferredHolder<Block, Block> legendrand = BLOCKS.register("legendrand", () -> new Lucky((level, pos) -> {
            if (chance(level, Data.Server.World.getPreLegend(level))) spawn(level, pos, Species::isLegendary);
        }));
        public static final DeferredHolder<Block, Block> beastrand = BLOCKS.register("beastrand", () -> new Lucky((level, pos) -> {
            if (chance(level, Data.Server.World.getPreBeast(level))) spawn(level, pos, Species::isUltraBeast);
        }));

        /**
         * A phone-part block: the part drops with the chance that its setting gives.
         */
        private static Block part(ToIntFunction<ServerLevel> setting, DeferredHolder<Item, Item> item) {
            return new Lucky((level, pos) -> {
                if (chance(level, setting.applyAsInt(level))) Block.popResource(level, pos, new ItemStack(item.get()));
            });
        }
    }

    public static class Items {
        public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "brasarel");
        /**
         * Every block gets a block item under the same name, so each block and its item share an
         * id.
         */
        public static final DeferredHolder<Item, Item> blockrandmon = block(Blocks.blockrandmon);
        public static final DeferredHolder<Item, Item> blockbackcase = block(Blocks.blockbackcase);
        public static final DeferredHolder<Item, Item> blockbattery = block(Blocks.blockbattery);
        public static final DeferredHolder<Item, Item> blockcircuits = block(Blocks.blockcircuits);
        public static final DeferredHolder<Item, Item> blockfrontcase = block(Blocks.blockfrontcase);
        public static final DeferredHolder<Item, Item> blockmonitor = block(Blocks.blockmonitor);
        public static final DeferredHolder<Item, Item> legendrand = block(Blocks.legendrand);
        public static final DeferredHolder<Item, Item> beastrand = block(Blocks.beastrand);
        public static final DeferredHolder<Item, Item> pokephone = ITEMS.register("pokephone", Phone::new);
        public static final DeferredHolder<Item, Item> back_case = ITEMS.register("back_case", () -> new Item(new Item.Properties()));
        public static final DeferredHolder<Item, Item> battery = ITEMS.register("battery", () -> new Item(new Item.Properties()));
        public static final DeferredHolder<Item, Item> circuits = ITEMS.register("circuits", () -> new Item(new Item.Properties()));
        public static final DeferredHolder<Item, Item> front_case = ITEMS.register("front_case", () -> new Item(new Item.Properties()));
        public static final DeferredHolder<Item, Item> monitor = ITEMS.register("monitor", () -> new Item(new Item.Properties()));
        public static final DeferredHolder<Item, Item> spawn_musashi = ITEMS.register("spawn_musashi",
                () -> new DeferredSpawnEggItem(Characters.MUSASHI, 0xC03030, 0xF0F0F0, new Item.Properties()));
        public static final DeferredHolder<Item, Item> spawn_kojiro = ITEMS.register("spawn_kojiro",
                () -> new DeferredSpawnEggItem(Characters.KOJIRO, 0x3040C0, 0xF0F0F0, new Item.Properties()));
        public static final DeferredHolder<Item, Item> spawn_moster = ITEMS.register("spawn_moster",
                () -> new DeferredSpawnEggItem(Characters.MONSTER, 0x8B5A2B, 0x303030, new Item.Properties()));

        /**
         * getId() is known before registration runs, so the item takes the block's path at once,
         * while block.get() waits inside the supplier.
         */
        private static DeferredHolder<Item, Item> block(DeferredHolder<Block, Block> block) {
            return ITEMS.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }

    /**
     * The block entity type is valid on blockrandmon only and reuses its id.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PokeFixed.TileEntityPokeFixed>> TILE_POKE_FIXED = BLOCK_ENTITIES.register(
            "blockrandmon", () -> BlockEntityType.Builder.of(PokeFixed.TileEntityPokeFixed::new, Blocks.blockrandmon.get()).build(null));

    /**
     * Rolls 1 to 100 on the level's random source: true when the roll is within the chance.
     */
    static boolean chance(ServerLevel level, int percent) {
        return level.getRandom().nextInt(100) + 1 <= percent;
    }

    /**
     * Spawns a random Pokémon of those species that pass the filter, if there is any.
     */
    static void spawn(ServerLevel level, BlockPos pos, Predicate<Species> filter) {
        List<Species> species = PixelmonSpecies.getAll().stream().filter(filter).toList();
        if (!species.isEmpty()) {
            // Each species that passes the filter is equally likely.
            PokemonFactory.create(species.get(level.getRandom().nextInt(species.size())))
                    .getOrSpawnPixelmon(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        }
    }

    public static class Phone extends Item {
        public Phone() {
            // stacksTo(1) keeps each phone in its own slot.
            super(new Item.Properties().stacksTo(1));
        }

        @Override
        public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
            // Only the client opens the screen, since Minecraft.getInstance() exists only there;
            // both sides return success, so the use counts as handled.
            if (level.isClientSide) {
                Minecraft.getInstance().setScreen(new Display.UI.Screens.PokePhone());
            }
            return InteractionResultHolder.success(player.getItemInHand(hand));
        }
    }

    /**
     * A lucky block: what breaking it gives is decided on the server once the block is gone.
     */
    public static class Lucky extends Block {
        /**
         * Runs once per removal, with the server level and the broken block's position.
         */
        private final BiConsumer<ServerLevel, BlockPos> outcome;

        public Lucky(BiConsumer<ServerLevel, BlockPos> outcome) {
            super(BlockBehaviour.Properties.of().strength(0.5F));
            this.outcome = outcome;
        }

        @Override
        public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
            // Read before the break, because once super removes the block its entity is gone from
            // the position.
            BlockEntity tile = level.getBlockEntity(pos);
            boolean removed = super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
            // Nothing runs on the client, or when the break did not remove the block.
            if (removed && level instanceof ServerLevel server) {
                open(server, pos, state, tile);
            }
            return removed;
        }

        /**
         * Subclasses replace this to use the state and block entity as they were just before the
         * break.
         */
        protected void open(ServerLevel level, BlockPos pos, BlockState state, @Nullable BlockEntity tile) {
            outcome.accept(level, pos);
        }
    }

    public static class PokeFixed extends Lucky implements EntityBlock {
        public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");
        /**
         * The four vanilla mobs the mob share picks from, each equally likely.
         */
        private static final List<EntityType<?>> MOBS = List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER, EntityType.SPIDER);

        public PokeFixed() {
            // PokeFixed overrides open, so it passes no outcome of its own.
            super(null);
            // A newly placed block starts disabled, so it breaks by the shares until its menu
            // enables it.
            this.registerDefaultState(this.stateDefinition.any().setValue(ENABLED, false));
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(ENABLED);
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new TileEntityPokeFixed(pos, state);
        }

        /**
         * Only a creative player opens the block: the fixed Pokémon menu, or sneaking the random-chest editor.
         */
        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
            // PASS leaves the click to the game's other handling, so survival players get no menu.
            if (!player.isCreative()) {
                return InteractionResult.PASS;
            }
            // Menus open only on the server. sidedSuccess gives the client SUCCESS and the server
            // CONSUME for the same click.
            if (player instanceof ServerPlayer server) {
                if (player.isShiftKeyDown()) {
                    // The editor is built on the container that getRandomItems returns for this
                    // level, the same source the chest outcome reads from.
                    server.openMenu(new SimpleMenuProvider((id, inventory, p) -> new Process.UI.RandomChestContainer(id, inventory,
                            Data.Server.World.getRandomItems(server.serverLevel())), Component.translatable("container.chest")));
                } else if (level.getBlockEntity(pos) instanceof TileEntityPokeFixed tile) {
                    // The block position is written with the menu, so the client's FIXED factory
                    // can look up the same block entity.
                    server.openMenu(new SimpleMenuProvider((id, inventory, p) -> new Process.UI.ContainerFixed(id, tile),
                            Component.translatable("block.brasarel.blockrandmon")), pos);
                }
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        /**
         * A fixed block spawns its chosen Pokémon; otherwise one roll of 1 to 100 falls into the
         * "All Random" shares in their order: Pokémon, mob, Team Rocket, chest.
         */
        @Override
        protected void open(ServerLevel level, BlockPos pos, BlockState state, @Nullable BlockEntity tile) {
            // The block must be enabled and hold a non-empty name; a fixed block with no name
            // falls through to the shares.
            if (state.getValue(ENABLED) && tile instanceof TileEntityPokeFixed fixed && !fixed.getSelectedPokeName().isEmpty()) {
                spawn(level, pos, species -> species.getName().equals(fixed.getSelectedPokeName()));
                return;
            }
            // The settings stack into bounds. Example: Pokémon 40, mob 30, Rocket 10, chest 10
            // give bounds 40, 70, 80 and 90. A roll of 75 spawns the Rocket pair, and 95 yields
            // nothing. If the settings add up past 100, the later shares lose what lies beyond
            // 100.
            int roll = level.getRandom().nextInt(100) + 1;
            int pokemon = Data.Server.World.getPrePokemon(level);
            int mob = pokemon + Data.Server.World.getPreMob(level);
            int rocket = mob + Data.Server.World.getPreRocket(level);
            int chest = rocket + Data.Server.World.getPreChest(level);
            if (roll <= pokemon) {
                spawn(level, pos, species -> true);
            } else if (roll <= mob) {
                MOBS.get(level.getRandom().nextInt(MOBS.size())).spawn(level, pos, MobSpawnType.EVENT);
            } else if (roll <= rocket) {
                // The Rocket share spawns both at the block's position.
                Characters.MUSASHI.get().spawn(level, pos, MobSpawnType.EVENT);
                Characters.KOJIRO.get().spawn(level, pos, MobSpawnType.EVENT);
            } else if (roll <= chest) {
                // Inside the chest share, a second roll chooses between the Monster and a real
                // chest.
                if (chance(level, Data.Server.World.getPreMonschest(level))) {
                    Characters.MONSTER.get().spawn(level, pos, MobSpawnType.EVENT);
                } else {
                    // The chest takes the broken block's place, and its items are copied slot by
                    // slot, so each keeps its index.
                    level.setBlock(pos, net.minecraft.world.level.block.Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);
                    if (level.getBlockEntity(pos) instanceof ChestBlockEntity box) {
                        PlayerEnderChestContainer items = Data.Server.World.getRandomItems(level);
                        for (int i = 0; i < items.getContainerSize(); i++) {
                            box.setItem(i, items.getItem(i));
                        }
                    }
                }
            }
        }

        public static class TileEntityPokeFixed extends BlockEntity {
            /**
             * Empty means no Pokémon has been chosen.
             */
            private String selectedPokeName = "";

            public TileEntityPokeFixed(BlockPos pos, BlockState state) {
                super(TILE_POKE_FIXED.get(), pos, state);
            }

            public String getSelectedPokeName() {
                return selectedPokeName;
            }

            public void setSelectedPokeName(String name) {
                this.selectedPokeName = name;
                // setChanged marks the block entity dirty, so the name is saved with its chunk.
                this.setChanged();
            }

            @Override
            protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
                tag.putString("selectedPokeName", selectedPokeName);
            }

            @Override
            protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
                // A tag without the key yields the empty string, which means no Pokémon chosen.
                selectedPokeName = tag.getString("selectedPokeName");
            }
        }
    }
}
