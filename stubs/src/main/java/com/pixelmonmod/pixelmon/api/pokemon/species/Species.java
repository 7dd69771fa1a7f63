// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.pokemon.species;

public record Species(String getName, boolean isLegendary, boolean isUltraBeast) {
}
