// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Monster> ZOMBIE = new EntityType<>(Monster::new);
    public static final EntityType<Monster> SKELETON = new EntityType<>(Monster::new);
    public static final EntityType<Monster> CREEPER = new EntityType<>(Monster::new);
    public static final EntityType<Monster> SPIDER = new EntityType<>(Monster::new);
    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) { this.factory = factory; }

    public T create(Level level) { return factory.create(this, level); }

    /**
     * Never null here and with no spawn setup, unlike the game's, which can fail and return null.
     */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = create(level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /**
         * Width and height are dropped, as is the category given to of, where the game's builder
         * keeps them.
         */
        public Builder<T> sized(float width, float height) { return this; }

        public EntityType<T> build(String name) { return new EntityType<>(factory); }
    }
}
