// Stand-in for Mojang's libraries of Minecraft 1.21.1: only what the mod calls.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() { };

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
}
