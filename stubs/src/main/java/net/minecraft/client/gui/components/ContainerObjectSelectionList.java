// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A scrolling list of rows; only the rows that fit are drawn and take clicks. */
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private double scrollAmount;
    private E clicked;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int getRowWidth() { return 220; }

    protected int getScrollbarPosition() { return width / 2 + 124; }

    private int rowTop(int index) { return getY() + 4 + index * itemHeight - (int) scrollAmount; }

    private boolean fits(int index) { return rowTop(index) >= getY() && rowTop(index) + itemHeight <= getY() + height; }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = getX() + width / 2 - getRowWidth() / 2 + 2;
        for (int i = 0; i < entries.size(); i++) {
            // Hovered is always false here, whereas Minecraft passes true for the row under the
            // mouse; rows cut by the edges are skipped, not clipped.
            if (fits(i)) entries.get(i).render(graphics, i, rowTop(i), left, getRowWidth(), itemHeight - 4, mouseX, mouseY, false, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (int i = 0; i < entries.size(); i++) {
            // Only the row's height is tested; Minecraft also needs mouseX within the row's width.
            if (fits(i) && mouseY >= rowTop(i) && mouseY < rowTop(i) + itemHeight && entries.get(i).mouseClicked(mouseX, mouseY, button)) {
                clicked = entries.get(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return clicked != null && clicked.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        double max = Math.max(0, entries.size() * itemHeight + 8 - height);
        scrollAmount = Math.max(0, Math.min(max, scrollAmount - scrollY * itemHeight / 2.0));
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler {
        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY,
                boolean hovered, float partialTick);

        public abstract List<? extends NarratableEntry> narratables();
    }
}
