// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();

    /** As in the game, a mob whose type was given no attributes cannot be made. */
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!AttributeSupplier.FOR_TYPE.containsKey(type)) {
            throw new IllegalStateException("no attributes for " + this);
        }
        registerGoals();
    }

    protected void registerGoals() {
    }

    public static AttributeSupplier.Builder createMobAttributes() { return new AttributeSupplier.Builder(); }
}
