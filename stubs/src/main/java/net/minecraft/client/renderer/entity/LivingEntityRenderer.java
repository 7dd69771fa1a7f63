// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadow) {
    }

    /**
     * Layers are dropped and never rendered; the game keeps them in its list and draws each.
     */
    protected boolean addLayer(RenderLayer<T, M> layer) { return true; }

    protected void scale(T entity, PoseStack pose, float partialTick) {
    }

    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        scale(entity, pose, partialTick);
        super.render(entity, yaw, partialTick, pose, buffer, light);
    }
}
