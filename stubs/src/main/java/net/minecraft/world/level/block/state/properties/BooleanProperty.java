// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) implements Property<Boolean> {
    public static BooleanProperty create(String name) { return new BooleanProperty(name); }

    @Override
    public Boolean initial() { return true; }
}
