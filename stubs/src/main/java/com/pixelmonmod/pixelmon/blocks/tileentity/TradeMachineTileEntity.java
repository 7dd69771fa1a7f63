// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.blocks.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TradeMachineTileEntity extends BlockEntity {
    /**
     * A fresh, unregistered type, not Pixelmon's own.
     */
    public TradeMachineTileEntity(BlockPos pos, BlockState state) { super(new BlockEntityType<>(), pos, state); }
}
