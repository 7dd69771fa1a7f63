// Stand-in for Minecraft 1.21.1: only what the mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int menuId;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel serverLevel() { return (ServerLevel) level; }

    @Override
    public OptionalInt openMenu(MenuProvider provider) { return openMenu(provider, buf -> { }); }

    @Override
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) { return openMenu(provider, buf -> buf.writeBlockPos(pos)); }

    /** Builds the server's menu, and the client's from the menu type with the extra data written here. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extra) {
        containerMenu = provider.createMenu(++menuId, inventory, this);
        standin.Play.say("menu " + provider.getDisplayName().getString() + " opened for " + this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extra.accept(buf);
        Minecraft.getInstance().openMenu(this, containerMenu, provider.getDisplayName(), buf);
        return OptionalInt.of(menuId);
    }

    /** The respawned player: attachments with copyOnDeath and the ender chest move to it. */
    public ServerPlayer respawn() {
        ServerPlayer next = new ServerPlayer(serverLevel(), getScoreboardName());
        next.creative = creative;
        next.enderChest = enderChest;
        attachments.forEach((type, value) -> {
            if (type.copyOnDeath) next.attachments.put(type, value);
        });
        return next;
    }
}
