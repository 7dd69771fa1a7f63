// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public abstract ResourceLocation getTextureLocation(T entity);

    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        // Records, not draws, the texture name, marked MISSING when the brasarel file is absent.
        boolean missing = getTextureLocation(entity).getNamespace().equals("brasarel")
                && EntityRenderer.class.getClassLoader().getResource("assets/brasarel/" + getTextureLocation(entity).getPath()) == null;
        buffer.drawn.add((missing ? "MISSING texture " : "texture ") + getTextureLocation(entity));
    }
}
