// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
