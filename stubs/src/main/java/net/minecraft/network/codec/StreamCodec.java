// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Payloads are handed over without encoding here, so a codec only has to exist. */
public interface StreamCodec<B, V> {
    static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>() { }; }

    /**
     * The encoder and decoder are ignored here, where the game's codec calls them to write and
     * read the buffer.
     */
    static <B, V> StreamCodec<B, V> of(Encoder<B, V> encoder, Decoder<B, V> decoder) { return new StreamCodec<>() { }; }

    /**
     * These composites ignore their field codecs, getters and constructor, where the game's encode
     * each field and rebuild the value.
     */
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<?, T1> c1, Function<C, T1> g1, Function<T1, C> make) { return new StreamCodec<>() { }; }

    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<?, T1> c1, Function<C, T1> g1, StreamCodec<?, T2> c2, Function<C, T2> g2,
            BiFunction<T1, T2, C> make) { return new StreamCodec<>() { }; }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<?, T1> c1, Function<C, T1> g1, StreamCodec<?, T2> c2, Function<C, T2> g2,
            StreamCodec<?, T3> c3, Function<C, T3> g3, Make3<T1, T2, T3, C> make) { return new StreamCodec<>() { }; }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<?, T1> c1, Function<C, T1> g1, StreamCodec<?, T2> c2, Function<C, T2> g2,
            StreamCodec<?, T3> c3, Function<C, T3> g3, StreamCodec<?, T4> c4, Function<C, T4> g4, Make4<T1, T2, T3, T4, C> make) { return new StreamCodec<>() { }; }

    interface Encoder<B, V> {
        void encode(B buf, V value);
    }

    interface Decoder<B, V> {
        V decode(B buf);
    }

    interface Make3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    interface Make4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }
}
