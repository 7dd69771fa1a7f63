// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client;

public record KeyMapping(int key) {
    public boolean matches(int keyCode, int scanCode) { return keyCode == key; }
}
