/*
 * Declares the mod's three entity types and gives them their attributes. The types are built
 * lazily through a deferred register that the mod constructor attaches to the mod bus, and
 * attributes() runs on the attribute-creation event, once the holders are filled. Musashi and
 * Kojiro share Rocket's goals and attribute set. Monster keeps the slime's own behaviour and gets
 * the base monster attributes with a slower movement speed.
 */
package brasarel;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class Characters {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "brasarel");
    /**
     * Both Rocket types use the player's hitbox of 0.6 wide by 1.8 high.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Musashi>> MUSASHI = ENTITIES.register("musashi",
            () -> EntityType.Builder.of(Musashi::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("musashi"));
    public static final DeferredHolder<EntityType<?>, EntityType<Kojiro>> KOJIRO = ENTITIES.register("kojiro",
            () -> EntityType.Builder.of(Kojiro::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("kojiro"));
    public static final DeferredHolder<EntityType<?>, EntityType<Monster>> MONSTER = ENTITIES.register("monster",
            () -> EntityType.Builder.of(Monster::new, MobCategory.MONSTER).sized(0.52F, 0.52F).build("monster"));

    /**
     * Every type registered above needs an entry here. Each call to createAttributes makes a new
     * builder, so Musashi and Kojiro get separate suppliers.
     */
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(MUSASHI.get(), Rocket.createAttributes().build());
        event.put(KOJIRO.get(), Rocket.createAttributes().build());
        event.put(MONSTER.get(), net.minecraft.world.entity.monster.Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.2D).build());
    }

    /**
     * Team Rocket: hostile humanoids that go for the nearest player and hit in melee.
     */
    public static class Rocket extends net.minecraft.world.entity.monster.Monster {
        protected Rocket(EntityType<? extends Rocket> type, Level level) {
            super(type, level);
        }

        @Override
        protected void registerGoals() {
            // Both goals have priority 1. The melee goal walks at normal speed and stops following
            // a target it can no longer see. The target goal picks the nearest player in sight.
            this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, false));
            this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }

        /**
         * Base monster attributes plus 0.3 movement speed and 3 attack damage, against Monster's
         * 0.2 speed and no added damage.
         */
        static AttributeSupplier.Builder createAttributes() {
            return net.minecraft.world.entity.monster.Monster.createMonsterAttributes()
                    .add(Attributes.MOVEMENT_SPEED, 0.3D).add(Attributes.ATTACK_DAMAGE, 3.0D);
        }
    }

    public static class Musashi extends Rocket {
        public Musashi(EntityType<? extends Musashi> type, Level level) {
            super(type, level);
        }
    }

    public static class Kojiro extends Rocket {
        public Kojiro(EntityType<? extends Kojiro> type, Level level) {
            super(type, level);
        }
    }

    /**
     * The Monster Chest: a slime that hops and attacks as a slime does, drawn as a chest.
     */
    public static class Monster extends Slime {
        public Monster(EntityType<? extends Monster> type, Level level) {
            super(type, level);
        }
    }
}
