// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;

public interface ByteBufCodecs {
    /**
     * Unit codecs here; the game's really encode values.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.unit(0);
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.unit("");
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.unit(new CompoundTag());
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.unit(false);
}
