// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    public int nextInt(int bound) { return random.nextInt(bound); }

    public void setSeed(long seed) { random.setSeed(seed); }
}
