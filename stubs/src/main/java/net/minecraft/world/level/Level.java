// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A level's blocks, block entities and entities; the client's level shares them with the server's. */
public class Level {
    public final boolean isClientSide;
    public final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities;
    public final RandomSource random;

    protected Level(boolean clientSide, Level shared) {
        this.isClientSide = clientSide;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
        this.random = shared == null ? new RandomSource() : shared.random;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets the block; a block entity stays while the block stays the same, as in the game. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the result is always true, unlike the game, which uses flags for
        // updates and sync and gives false when nothing changes.
        BlockState old = blocks.put(pos, state);
        if (old == null || old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock block) {
                BlockEntity entity = block.newBlockEntity(pos, state);
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * True for every position here, unlike the game, which checks that the chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    public RandomSource getRandom() { return random; }

    public List<? extends Player> players() { return List.of(); }

    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        standin.Play.say("spawned " + entity + " at " + entity.blockPosition());
        return true;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        standin.Play.say("sound " + sound.location());
    }
}
