// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

public class PokemonFactory {
    public static Pokemon create(Species species) { return new Pokemon(species); }
}
