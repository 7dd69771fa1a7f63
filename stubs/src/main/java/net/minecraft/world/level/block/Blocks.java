// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    /**
     * A bare block with a block entity, without the game's chest facing, type and waterlogged
     * properties.
     */
    public static final Block CHEST = new WithEntity(ChestBlockEntity::new);

    /** A block with a block entity, as the chest and Pixelmon's trade machine are. */
    public static class WithEntity extends Block implements EntityBlock {
        private final BiFunction<BlockPos, BlockState, BlockEntity> entity;

        public WithEntity(BiFunction<BlockPos, BlockState, BlockEntity> entity) {
            super(BlockBehaviour.Properties.of());
            this.entity = entity;
        }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return entity.apply(pos, state); }
    }
}
