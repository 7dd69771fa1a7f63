// Stand-in for Mojang's libraries of Minecraft 1.21.1: only what the mod calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static class Instance<O> {
        public <F1> Group<O, F1> group(RecordCodecBuilder<O, F1> field) { return new Group<>(); }
    }

    public static class Group<O, F1> {
        /**
         * Ignores make; the real builder decodes records with it.
         */
        public Codec<O> apply(Instance<O> instance, Function<F1, O> make) { return new Codec<>() { }; }
    }
}
