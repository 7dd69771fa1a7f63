// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import java.util.List;

public class PixelmonSpecies {
    /**
     * Only ten species, three legendary and two ultra beasts; Pixelmon registers hundreds.
     */
    private static final List<Species> ALL = List.of(new Species("Bulbasaur", false, false), new Species("Charmander", false, false),
            new Species("Squirtle", false, false), new Species("Pikachu", false, false), new Species("Eevee", false, false),
            new Species("Mewtwo", true, false), new Species("Lugia", true, false), new Species("Rayquaza", true, false),
            new Species("Nihilego", false, true), new Species("Buzzwole", false, true));

    public static List<Species> getAll() { return ALL; }
}
