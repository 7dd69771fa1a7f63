/*
 * Keeps the mod's server state in two stores: world-wide settings live as named keys in one
 * CompoundTag inside a SavedData in the overworld's storage, and each player's bank balance lives
 * in an entity attachment that is serialized and carried over death. Every static setter on
 * Server.World looks up the saved data, writes one key and marks it dirty so the game writes it
 * out. Getters read the same key and fall back to zero or false when it was never written. The
 * Client classes are plain static fields and accessors, and nothing in this class fills them from
 * the server. The WALLET attachment works only once ATTACHMENT_TYPES has been registered with the
 * mod event bus.
 */
package brasarel;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Data {
    protected static class Server {
        /**
         * One instance per server, held and cached by the overworld's DimensionDataStorage, so
         * every forWorld call after the first returns the same object until the server stops.
         */
        protected static class World extends SavedData {
            /**
             * Holds every world setting; the constructor and load both leave it non-null, and
             * setData stores the reference it is given, so that compound is the one later saved.
             */
            private CompoundTag data;

            public World() {
                data = new CompoundTag();
            }

            public static World forWorld(ServerLevel world) {
                // The settings are the world's, so they are kept in the overworld's data storage
                // whatever level is passed, and every dimension sees the same values. The factory
                // builds an empty World when no file exists and uses load when one does.
                DimensionDataStorage storage = world.getServer().overworld().getDataStorage();
                // The first call loads the file named "brasarel" from the data folder, passing its
                // tag through the data fixer for LEVEL, or creates a new World; later calls return
                // the cached instance.
                World result = storage.computeIfAbsent(new SavedData.Factory<>(World::new, World::load, DataFixTypes.LEVEL), "brasarel");

                if (result == null) {
                    result = new World();
                    storage.set("brasarel", result);
                }

                return result;
            }

            public static World load(CompoundTag tag, HolderLookup.Provider registries) {
                World savedData = new World();
                // The file's root tag holds the real data under "brasarel", the same key save
                // writes. A file without it loads as an empty compound rather than failing.
                savedData.setData(tag.getCompound("brasarel"));
                return savedData;
            }

            /**
             * The game calls this only while the data is marked dirty, and it writes the compound
             * under the same "brasarel" key that load reads back.
             */
            public CompoundTag save(CompoundTag compound, HolderLookup.Provider registries) {
                compound.put("brasarel", data);
                return compound;
            }

            /**
             * Returns the live compound, not a copy: writing through it changes what is saved, but
             * nothing marks the data dirty, so callers must call setDirty as the setters here do.
             */
            public CompoundTag getData() { return data; }

            public void setData(CompoundTag data) { this.data = data; }

            /**
             * Each setter calls forWorld twice; both calls return the same cached instance, so the
             * put and the setDirty act on one object and the value is saved on the next world
             * save.
             */
            protected static void setFirst(ServerLevel world, boolean pre) {
                Data.Server.World.forWorld(world).getData().putBoolean("isFirst", pre); Data.Server.World.forWorld(world).setDirty();
            }
            /**
             * getBoolean returns false for a missing key, so a world where setFirst was never
             * called reads false.
             */
            protected static boolean getFirst(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getBoolean("isFirst");
            }
            /**
             * Integer settings follow one pattern; for example, after setPrePokemon(nether, 25),
             * getPrePokemon(overworld) returns 25 because forWorld always goes to the overworld's
             * storage, and an unset key reads 0.
             */
            protected static void setPrePokemon(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_pokemon", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPrePokemon(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_pokemon");
            }
            protected static void setPreMob(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_mob", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreMob(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_mob");
            }
            protected static void setPreRocket(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_rocket", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreRocket(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_rocket");
            }
            protected static void setPreChest(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_chest", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreChest(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_chest");
            }
            protected static void setPreLegend(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_legend", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreLegend(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_legend");
            }
            protected static void setPreBeast(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_beast", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreBeast(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_beast");
            }
            protected static void setPreMonschest(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_monschest", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreMonschest(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_monschest");
            }
            protected static void setCanHack(ServerLevel world, boolean pre) {
                Data.Server.World.forWorld(world).getData().putBoolean("can_hack", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static boolean getCanHack(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getBoolean("can_hack");
            }
            protected static void setPreBackCase(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_back_case", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreBackCase(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_back_case");
            }
            protected static void setPreBattery(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_battery", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreBattery(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_battery");
            }
            protected static void setPreCircuits(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_circuits", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreCircuits(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_circuits");
            }
            protected static void setPreFrontCase(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_front_case", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreFrontCase(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_front_case");
            }
            protected static void setPreMonitor(ServerLevel world, int pre) {
                Data.Server.World.forWorld(world).getData().putInt("pre_monitor", pre); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getPreMonitor(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("pre_monitor");
            }

            /**
             * Stored exactly as given with no range check, so a negative value or one above 100 is
             * kept and returned unchanged.
             */
            protected static void setHackBrokenChance(ServerLevel world, int chance) {
                Data.Server.World.forWorld(world).getData().putInt("hack_broken_chance", chance); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getHackBrokenChance(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("hack_broken_chance");
            }
            protected static void setHackSuccessChance(ServerLevel world, int chance) {
                Data.Server.World.forWorld(world).getData().putInt("hack_success_chance", chance); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getHackSuccessChance(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("hack_success_chance");
            }
            protected static void setHackEnderchestChance(ServerLevel world, int chance) {
                Data.Server.World.forWorld(world).getData().putInt("hack_enderchest_chance", chance); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getHackEnderchestChance(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("hack_enderchest_chance");
            }
            /**
             * An unset maximum reads as 0, the same as an explicit 0.
             */
            protected static void setHackMaxMoney(ServerLevel world, int money) {
                Data.Server.World.forWorld(world).getData().putInt("hack_max_money", money); Data.Server.World.forWorld(world).setDirty();
            }
            protected static int getHackMaxMoney(ServerLevel world) {
                return Data.Server.World.forWorld(world).getData().getInt("hack_max_money");
            }

            /**
             * The ListTag is stored by reference, so later edits to that list change the saved
             * data without marking it dirty.
             */
            protected static void setRandomItems(ServerLevel world, ListTag items) {
                Data.Server.World.forWorld(world).getData().put("randomChestInventory", items); Data.Server.World.forWorld(world).setDirty();
            }
            protected static PlayerEnderChestContainer getRandomItems(ServerLevel world) {
                PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
                // Only a list of compound entries is read; any other element type yields an empty
                // container. A new container is built on every call, so changes to it are not
                // stored unless passed back through setRandomItems.
                enderChestInventory.fromTag(Data.Server.World.forWorld(world).getData().getList("randomChestInventory", Tag.TAG_COMPOUND), world.registryAccess());
                return enderChestInventory;
            }
        }

        /**
         * An in-memory wallet that holds its own int; the persistent balance is the WALLET
         * attachment reached through the nested Bank helpers, which do not touch this field.
         */
        public static class Player implements IWallet {
            private int bank = 0;

            public void setBank(int points) {
                this.bank = points;
            }

            public int getBank() {
                return this.bank;
            }

            /**
             * Reads and writes the per-player balance through the WALLET attachment, which is
             * serialized with the player and copied on death.
             */
            protected static class Bank {
                protected static int getBank(ServerPlayer player) {
                    // If the player has no attachment yet, getData creates the default
                    // WalletData(0), so a new player reads 0.
                    return player.getData(Provider.WALLET).bank();
                }

                protected static void setBank(ServerPlayer player, int money) {
                    // WalletData is an immutable record, so changing the balance means storing a
                    // new one; for example, setBank(player, 150) replaces it with WalletData(150).
                    player.setData(Provider.WALLET, new Provider.WalletData(money));
                }
            }
        }

        /**
         * The contract shared by in-memory wallets such as Player: read and replace one integer
         * balance.
         */
        public interface IWallet
        {
            int getBank();

            void setBank(int points);
        }
    }

    protected static class Client {
        /**
         * Static copies of the server settings, named after the same keys; each starts at 0 or
         * false and changes only when code assigns it.
         */
        protected static class World {
            protected static int pre_pokemon;
            protected static int pre_mob;
            protected static int pre_rocket;
            protected static int pre_chest;
            protected static int pre_legend;
            protected static int pre_beast;
            protected static int pre_monschest;
            protected static int pre_back_case;
            protected static int pre_battery;
            protected static int pre_circuits;
            protected static int pre_front_case;
            protected static int pre_monitor;

            protected static int hack_broken_chance;
            protected static int hack_success_chance;
            protected static int hack_enderchest_chance;
            protected static int hack_max_money;
            protected static boolean can_hack;

            /**
             * Reads the same server saved data as Server.World.getRandomItems, so it needs a
             * ServerLevel.
             */
            protected static PlayerEnderChestContainer getRandomItems(ServerLevel world) {
                PlayerEnderChestContainer enderChestInventory = new PlayerEnderChestContainer();
                enderChestInventory.fromTag(Data.Server.World.forWorld(world).getData().getList("randomChestInventory", Tag.TAG_COMPOUND), world.registryAccess());
                return enderChestInventory;
            }
        }

        /**
         * With this annotation the class is stripped from a dedicated server, so only code that
         * runs on the client may reference it.
         */
        @OnlyIn(Dist.CLIENT)
        protected static class Player {
            protected static int bank = 0;
            /**
             * A second balance beside bank with no counterpart in the server data shown here; both
             * start at 0.
             */
            protected static int wallet = 0;

            protected static int getWallet() {
                return wallet;
            }
            protected static void setWallet(int money) {
                wallet = money;
            }

            protected static int getBank() {
                return bank;
            }
            protected static void setBank(int money) {
                bank = money;
            }
        }
    }

    public static class Provider
    {

        /**
         * Attachment types created here use the "brasarel" namespace and become usable only once
         * this register has been added to the mod event bus.
         */
        public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "brasarel");
        /**
         * The default factory gives every player WalletData(0); serialize(CODEC) saves the record
         * with the player's data, and copyOnDeath copies it to the respawned player.
         */
        public static final DeferredHolder<AttachmentType<?>, AttachmentType<WalletData>> WALLET = ATTACHMENT_TYPES.register(
                "wallet", () -> AttachmentType.builder(() -> new WalletData(0)).serialize(WalletData.CODEC).copyOnDeath().build());

        public record WalletData(int bank)
        {
            /**
             * Maps the record to and from one int field named "bank"; for example, WalletData(150)
             * encodes as {bank:150} and decodes back to an equal record.
             */
            public static final Codec<WalletData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.INT.fieldOf("bank").forGetter(WalletData::bank)
            ).apply(instance, WalletData::new));
        }
    }
}
