// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    public float squish;
    public float oSquish;

    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }

    /**
     * Fixed at 1, where the game reads the slime's synced size.
     */
    public int getSize() { return 1; }
}
