// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/** Records what an entity's renderer draws. */
public class MultiBufferSource {
    public final List<String> drawn = new ArrayList<>();
}
