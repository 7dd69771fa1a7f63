// Stand-in for Pixelmon: only what the mod calls.
package com.pixelmonmod.pixelmon.comm.packetHandlers;

public enum EnumGuiScreen {
    PC, TRADING
}
