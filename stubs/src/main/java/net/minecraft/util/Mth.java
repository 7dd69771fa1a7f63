// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.util;

public class Mth {
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }

    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
}
