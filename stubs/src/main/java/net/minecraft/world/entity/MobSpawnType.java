// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT, SPAWN_EGG
}
