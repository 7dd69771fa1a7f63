// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation("player");
    public static final ModelLayerLocation SLIME = new ModelLayerLocation("slime");
}
