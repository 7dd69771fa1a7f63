// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    /** The attributes given to each entity type at start, through the creation event. */
    public static final Map<EntityType<?>, AttributeSupplier> FOR_TYPE = new HashMap<>();
    public final Map<String, Double> values;

    private AttributeSupplier(Map<String, Double> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
