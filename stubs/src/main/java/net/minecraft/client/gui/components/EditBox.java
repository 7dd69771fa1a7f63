// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public String getValue() { return value; }

    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public void setMaxLength(int length) { maxLength = length; }

    public void setBordered(boolean bordered) {
    }

    public void insertText(String text) { setValue(value + text); }

    /** Deletes characters before the cursor (at the end) for a negative count. */
    public void deleteChars(int count) {
        if (count < 0) value = value.substring(0, Math.max(0, value.length() + count));
    }

    /** A focused box takes the character when it may stand in chat (no control characters). */
    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!isFocused() || codePoint < ' ' || codePoint == 127 || codePoint == 167) return false;
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused() || keyCode != 259) return false;
        deleteChars(-1);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(null, value, getX(), getY(), 0xE0E0E0);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
