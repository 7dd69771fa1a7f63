/*
 * Groups actions on a server player with the mod's two menu types. The PC, trading and heal
 * methods open Pixelmon screens or act on the party. The money methods read and set the Pixelmon
 * bank balance, and getNames lists every species name. The menus are registered through a deferred
 * register, and each client factory rebuilds its menu from what the server sends when it opens
 * one.
 */
package brasarel;

import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.EnumGuiScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreen;

import java.math.BigDecimal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Process {
    public static void pc(ServerPlayer player) {
        OpenScreen.open(player, EnumGuiScreen.PC);
    }

    /**
     * Opens trading at the machine from afar; with no machine there the phone is closed.
     */
    public static void trading(ServerPlayer player, BlockPos pos) {
        // Only a trade machine at the given position opens; the position is not checked against
        // the player's distance.
        if (player.level().getBlockEntity(pos) instanceof TradeMachineTileEntity) {
            OpenScreen.open(player, EnumGuiScreen.TRADING, pos.getX(), pos.getY(), pos.getZ());
        } else {
            // CloseGui goes to this player's client alone.
            Network.sendToClient(new Network.Client.CloseGui(), player);
        }
    }

    public static void heal(ServerPlayer player) {
        StorageProxy.getPartyNow(player).heal();
    }

    /**
     * The player's Pixelmon money, the wallet that the bank app deposits from and withdraws to.
     */
    public static int getWallet(ServerPlayer player) {
        // intValue drops any fraction of the balance.
        return BankAccountProxy.getBankAccountNow(player).getBalance().intValue();
    }

    public static int getWalletServer(ServerPlayer player) {
        return getWallet(player);
    }

    public static void setMoney(ServerPlayer player, int money) {
        // Replaces the balance with the given amount rather than adding to it.
        BankAccountProxy.getBankAccountNow(player).setBalance(BigDecimal.valueOf(money));
    }

    public static String[] getNames() {
        // One name per species, in the order the registry returns them.
        return PixelmonSpecies.getAll().stream().map(Species::getName).toArray(String[]::new);
    }

    public static class UI {
        public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "brasarel");
        public static final DeferredHolder<MenuType<?>, MenuType<RandomChestContainer>> RANDOM_CHEST = MENUS.register("random_chest",
                () -> IMenuTypeExtension.create((id, inventory, buf) -> new RandomChestContainer(id, inventory, new SimpleContainer(27))));
        // The server writes the block position with the menu; the client finds its block entity there.
        public static final DeferredHolder<MenuType<?>, MenuType<ContainerFixed>> FIXED = MENUS.register("fixed",
                () -> IMenuTypeExtension.create((id, inventory, buf) -> new ContainerFixed(id,
                        (Objects.PokeFixed.TileEntityPokeFixed) inventory.player.level().getBlockEntity(buf.readBlockPos()))));

        /**
         * The 27 random-chest items that a creative player edits, above the player's inventory.
         */
        public static class RandomChestContainer extends ChestMenu {
            public RandomChestContainer(int id, Inventory inventory, Container items) {
                // Three rows of nine make 27 slots, so the container passed in must hold at least
                // 27.
                super(RANDOM_CHEST.get(), id, inventory, items, 3);
            }
        }

        public static class ContainerFixed extends AbstractContainerMenu {
            /**
             * The block entity this menu edits, as found on the side that built the menu.
             */
            public final Objects.PokeFixed.TileEntityPokeFixed tileEntity;

            public ContainerFixed(int id, Objects.PokeFixed.TileEntityPokeFixed tileEntity) {
                super(FIXED.get(), id);
                this.tileEntity = tileEntity;
            }

            @Override
            public ItemStack quickMoveStack(Player player, int index) {
                return ItemStack.EMPTY;
            }

            @Override
            public boolean stillValid(Player player) {
                // The menu is not closed for distance or for a broken block.
                return true;
            }
        }
    }
}
