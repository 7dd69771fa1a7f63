// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component OPTION_OFF = Component.literal("OFF");
}
