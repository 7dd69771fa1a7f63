// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) { this.any = any; }

    public S any() { return any; }

    public static class Builder<O, S> {
        public final Map<Property<?>, Comparable<?>> values = new HashMap<>();

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) values.put(property, property.initial());
            return this;
        }

        public StateDefinition<O, S> create(java.util.function.Function<Map<Property<?>, Comparable<?>>, S> factory) {
            // Only one state is built; the game builds one per value combination.
            return new StateDefinition<>(factory.apply(values));
        }
    }
}
