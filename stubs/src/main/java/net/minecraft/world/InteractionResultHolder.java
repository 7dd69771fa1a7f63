// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult getResult, T object) {
    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, object); }

    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
}
