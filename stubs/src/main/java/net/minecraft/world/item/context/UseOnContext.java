// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Level getLevel, Player getPlayer, BlockPos getClickedPos) {
    public ItemStack getItemInHand() { return getPlayer.getMainHandItem(); }
}
