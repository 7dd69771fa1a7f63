// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import java.util.ArrayList;
import java.util.List;

public class PlayerPartyStorage {
    public final List<Pokemon> pokemon = new ArrayList<>();

    /** Every Pokémon of the party gets its full health back. */
    public void heal() { pokemon.forEach(p -> p.setHealth(p.getMaxHealth())); }
}
