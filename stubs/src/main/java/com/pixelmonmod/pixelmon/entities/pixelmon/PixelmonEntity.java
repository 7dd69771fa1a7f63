// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PixelmonEntity extends Entity {
    private final Pokemon pokemon;

    public PixelmonEntity(Level level, Pokemon pokemon) {
        // No entity type, unlike Pixelmon's registered one.
        super(null, level);
        this.pokemon = pokemon;
    }

    @Override
    public String toString() { return "pixelmon:" + pokemon.getSpecies().getName(); }
}
