// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Records what is drawn: each string with its place and colour, and each texture. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Texture size is dropped and u, v truncated; Minecraft scales by the texture's size.
        blit(texture, x, y, (int) u, (int) v, width, height);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        boolean missing = texture.getNamespace().equals("brasarel")
                && GuiGraphics.class.getClassLoader().getResource("assets/brasarel/" + texture.getPath()) == null;
        drawn.add((missing ? "MISSING texture " : "texture ") + texture + " at " + x + "," + y);
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text + "\" at " + x + "," + y + " colour " + String.format("%06X", color & 0xFFFFFF));
        return x + text.length() * 6;
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }

    /**
     * Draws nothing and leaves no record, where Minecraft fills the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void setColor(float r, float g, float b, float a) {
    }
}
