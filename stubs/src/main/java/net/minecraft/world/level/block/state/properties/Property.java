// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

public interface Property<T extends Comparable<T>> {
    String name();

    T initial();
}
