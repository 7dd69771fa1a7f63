// Stand-in for NeoForge 21.1: only what the mod calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    /**
     * Overwrites duplicates silently, where NeoForge throws on them.
     */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) { AttributeSupplier.FOR_TYPE.put(type, attributes); }
}
