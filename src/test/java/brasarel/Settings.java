package brasarel;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import standin.Play;

/** Stores the world's settings as the settings screen's Confirm does, in creative mode: pairs of key and value. */
class Settings {
    static void set(Object... pairs) {
        boolean creative = Minecraft.getInstance().player.isCreative();
        Play.more("creative");
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean on) tag.putBoolean((String) pairs[i], on);
            else tag.putInt((String) pairs[i], (Integer) pairs[i + 1]);
        }
        Network.sendToServer(new Network.Server.SaveRandomData(tag));
        if (!creative) Play.more("survival");
    }
}
