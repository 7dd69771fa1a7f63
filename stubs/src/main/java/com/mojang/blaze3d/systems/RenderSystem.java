// Stand-in for Mojang's libraries of Minecraft 1.21.1: only what the mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void enableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void defaultBlendFunc() {
    }
}
