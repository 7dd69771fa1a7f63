// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.server.level.ServerLevel;

public class Pokemon {
    private final Species species;
    private int health = 20;

    public Pokemon(Species species) { this.species = species; }

    public Species getSpecies() { return species; }

    /**
     * Always 20 in this stub; Pixelmon derives it from the Pokémon's stats.
     */
    public int getMaxHealth() { return 20; }

    public void setHealth(int health) { this.health = health; }

    public PixelmonEntity getOrSpawnPixelmon(ServerLevel level, double x, double y, double z) {
        PixelmonEntity entity = new PixelmonEntity(level, this);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @Override
    public String toString() { return species.getName() + " " + health + "/" + getMaxHealth(); }
}
