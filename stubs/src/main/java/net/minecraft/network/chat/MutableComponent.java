// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    public MutableComponent append(String more) {
        text.append(more);
        return this;
    }

    /**
     * Flattens to text; the game keeps a sibling component.
     */
    public MutableComponent append(Component more) { return append(more.getString()); }

    @Override
    public String getString() { return text.toString(); }
}
