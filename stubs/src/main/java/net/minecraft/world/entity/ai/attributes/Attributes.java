// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String MOVEMENT_SPEED = "movement_speed";
    public static final String ATTACK_DAMAGE = "attack_damage";
}
