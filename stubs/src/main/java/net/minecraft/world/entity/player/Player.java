// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    public boolean creative;
    public boolean sneaking;
    protected Inventory inventory;
    protected PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
    public AbstractContainerMenu containerMenu;

    public Player(Level level, String name) {
        // The entity type is null here, where a game player has the player type.
        super(null, level);
        this.name = name;
        this.inventory = new Inventory(this);
    }

    public String getScoreboardName() { return name; }

    public boolean isCreative() { return creative; }

    public boolean isShiftKeyDown() { return sneaking; }

    public Inventory getInventory() { return inventory; }

    public PlayerEnderChestContainer getEnderChestInventory() { return enderChest; }

    /**
     * Always inventory slot 0 here, where the game uses the selected hotbar slot.
     */
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    public ItemStack getItemInHand(InteractionHand hand) { return getMainHandItem(); }

    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) { return openMenu(provider); }

    /**
     * Does nothing, for a ServerPlayer too here, where the game records the stat.
     */
    public void awardStat(ResourceLocation stat) {
    }

    public void sendSystemMessage(Component message) {
        standin.Play.say("chat to " + name + ": " + message.getString());
    }

    @Override
    public String toString() { return name; }
}
