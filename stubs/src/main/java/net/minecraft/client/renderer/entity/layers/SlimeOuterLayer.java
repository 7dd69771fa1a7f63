// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class SlimeOuterLayer<T extends LivingEntity> extends RenderLayer<T, SlimeModel<T>> {
    /**
     * Ignores its arguments; draws no outer slime body.
     */
    public SlimeOuterLayer(LivingEntityRenderer<T, SlimeModel<T>> parent, Object models) {
    }
}
