/*
 * Client-side display code for the brasarel mod: entity renderers for three custom entities, a
 * creative tab, a set of phone screens, a settings editor, two container screens and the custom
 * widgets they use. The screens read cached client values from Data.Client, such as wallet, bank
 * and world settings, and send Network.Server messages for any change. Server replies arrive
 * elsewhere and update that cache, or call back into a screen as Hack.handleResponse does.
 * Subscreens keep the screen that opened them and return to it with setScreen. That re-runs the
 * parent's init, which is how Bank refreshes its figures. Most screens hold their EditBoxes
 * outside the widget list, so they forward keys, typed characters and clicks to those boxes by
 * hand and draw the typed text themselves.
 */
package brasarel;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractOptionSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.SlimeOuterLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Has no fields of its own; every part is a static nested class, and only the Screens class holds
 * static state, the creative-tab register and its holder.
 */
public class Display {
    /**
     * Renderers for the entity types declared in Characters, one class per type.
     */
    static class Character {
        /**
         * Draws Characters.Musashi as a player-shaped humanoid with one fixed skin, whatever the
         * entity's state.
         */
        static class RenderMusashi extends HumanoidMobRenderer<Characters.Musashi, HumanoidModel<Characters.Musashi>> {
            public RenderMusashi(EntityRendererProvider.Context renderManagerIn) {
                // Bakes the vanilla player model layer, so this entity has the same shape and
                // animations as a player. 0.5F is the shadow radius.
                super(renderManagerIn, new HumanoidModel<>(renderManagerIn.bakeLayer(ModelLayers.PLAYER)), 0.5F);
            }

            @Override
            public ResourceLocation getTextureLocation(Characters.Musashi entity) {
                // The texture is resolved in the brasarel namespace, so the file must sit under
                // assets/brasarel/textures/entity.
                return ResourceLocation.fromNamespaceAndPath("brasarel", "textures/entity/musashi.png");
            }
        }

        /**
         * Same setup as RenderMusashi; only the entity type and the texture file differ.
         */
        static class RenderKojiro extends HumanoidMobRenderer<Characters.Kojiro, HumanoidModel<Characters.Kojiro>> {
            public RenderKojiro(EntityRendererProvider.Context renderManagerIn) {
                super(renderManagerIn, new HumanoidModel<>(renderManagerIn.bakeLayer(ModelLayers.PLAYER)), 0.5F);
            }

            @Override
            public ResourceLocation getTextureLocation(Characters.Kojiro entity) {
                // Fixed texture for every Kojiro instance, looked up in the brasarel namespace.
                return ResourceLocation.fromNamespaceAndPath("brasarel", "textures/entity/kojiro.png");
            }
        }

        /**
         * Renderer for Characters.Monster. It is built on the slime model, but its render method
         * draws the entity as a chest block item.
         */
        static class RenderMonster extends LivingEntityRenderer<Characters.Monster, SlimeModel<Characters.Monster>> {
            public RenderMonster(EntityRendererProvider.Context renderManagerIn) {
                // Slime body model with a 0.25 shadow; the outer layer is added on top, though the
                // render override below draws neither.
                super(renderManagerIn, new SlimeModel<>(renderManagerIn.bakeLayer(ModelLayers.SLIME)), 0.25F);
                this.addLayer(new SlimeOuterLayer<>(this, renderManagerIn.getModelSet()));
            }

            @Override
            public ResourceLocation getTextureLocation(Characters.Monster entity) {
                // Read only by the model-based drawing path of the base renderer.
                return ResourceLocation.fromNamespaceAndPath("brasarel", "textures/entity/monster.png");
            }

            /**
             * Its parameter list matches the base renderer's render method, so it replaces the
             * whole model draw. The entity is shown as a vanilla chest item, raised half a block
             * and turned to face the entity's head yaw. The third argument is in the slot where
             * the base passes the partial tick.
             */
            public void render(Characters.Monster entity, float entityYaw, float ageInTicks, PoseStack posestack,
                    MultiBufferSource multibuff, int light) {
                // The push/pop pair keeps the translation and rotation inside this call, so later
                // draws that share the pose stack are unaffected.
                posestack.pushPose();

                // Moves the drawing origin half a block up from the entity's feet before the
                // rotation is applied, so the chest turns about a point at that height.
                posestack.translate(0.0F, 0.5F, 0.0F);
                // Turns about the positive Y axis by the head yaw in degrees, so the chest follows
                // the way the head faces rather than the body.
                posestack.mulPose(Axis.YP.rotationDegrees(entity.getYHeadRot()));
                // A new chest ItemStack is built every frame. The NONE display context applies no
                // item-frame or in-hand transform. The final argument is the seed the item
                // renderer uses for model variation.
                Minecraft.getInstance().getItemRenderer().renderStatic(new ItemStack(Blocks.CHEST),
                        ItemDisplayContext.NONE,
                        light, OverlayTexture.NO_OVERLAY, posestack, multibuff, entity.level(), 1);
                // Restores the pose saved by pushPose, which undoes the translate and the
                // rotation.
                posestack.popPose();
            }

            /**
             * Slime-style squash and stretch. Size scales the model evenly, and the interpolated
             * squish widens or narrows it while the height changes the other way. Example: size 1
             * with squish 0.5 gives f1 = 0.5 / 1.5 = 0.333 and f2 = 0.75, so x and z scale by 0.75
             * and y by 1.333.
             */
            @Override
            protected void scale(Characters.Monster entity, PoseStack poseStack, float partialTick) {
                // Shrinks the model by one part in a thousand and lifts it by 0.001, so its bottom
                // face sits just above the ground plane instead of on it.
                poseStack.scale(0.999F, 0.999F, 0.999F);
                poseStack.translate(0.0, 0.001F, 0.0);
                // The entity's size, not its squish, is the even base scale applied to all three
                // axes below.
                float squish = entity.getSize();
                // Interpolates from last tick's squish to this tick's by the partial tick, then
                // divides by size*0.5+1, so bigger entities squish less. Size 2 divides by 2; size
                // 4 divides by 3.
                float f1 = Mth.lerp(partialTick, entity.oSquish, entity.squish) / (squish * 0.5F + 1.0F);
                // For f1 = 0, f2 is 1 and the shape is unchanged. Positive f1 gives f2 below 1,
                // and negative f1 gives f2 above 1.
                float f2 = 1.0F / (f1 + 1.0F);
                // Multiplying width and depth by f2 and height by 1/f2 keeps the stretched shape's
                // proportions balanced, and every axis is also multiplied by the size.
                poseStack.scale(f2 * squish, 1.0F / f2 * squish, f2 * squish);
            }
        }
    }

    /**
     * Client GUI code: the Screens class holds every screen and the creative tab, and the Buttons
     * class holds the custom widgets they place.
     */
    public static class UI {
        public static class Screens {
            /**
             * Creative tabs registered here are created only when the deferred register fires its
             * registry event, so the holder below must not be read before then.
             */
            public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister
                    .create(Registries.CREATIVE_MODE_TAB, "brasarel");
            /**
             * The tab's icon and contents are supplied lazily, so every Objects.Items holder is
             * read only when the tab is built or displayed, after item registration.
             */
            public static final DeferredHolder<CreativeModeTab, CreativeModeTab> luckytab = TABS.register("luckytab",
                    () -> CreativeModeTab.builder().icon(() -> new ItemStack(Objects.Items.blockrandmon.get()))
                            .title(Component.translatable("creativetab.luckytab"))
                            .displayItems((parameters, output) -> {
                                // The order of these accept calls is the order the items appear in
                                // the tab; each holder's get must already resolve when the tab
                                // fills.
                                output.accept(Objects.Items.blockrandmon.get());
                                output.accept(Objects.Items.blockbackcase.get());
                                output.accept(Objects.Items.blockbattery.get());
                                output.accept(Objects.Items.blockcircuits.get());
                                output.accept(Objects.Items.blockfrontcase.get());
                                output.accept(Objects.Items.blockmonitor.get());
                                output.accept(Objects.Items.legendrand.get());
                                output.accept(Objects.Items.beastrand.get());
                                output.accept(Objects.Items.pokephone.get());
                                output.accept(Objects.Items.back_case.get());
                                output.accept(Objects.Items.battery.get());
                                output.accept(Objects.Items.circuits.get());
                                output.accept(Objects.Items.front_case.get());
                                output.accept(Objects.Items.monitor.get());
                                output.accept(Objects.Items.spawn_musashi.get());
                                output.accept(Objects.Items.spawn_kojiro.get());
                                // The name spawn_moster is used as the item holder defines it.
                                output.accept(Objects.Items.spawn_moster.get());
                            }).build());

            /**
             * Phone home screen: seven texture-only app buttons that open the other phone screens,
             * send requests to the server, or close the phone.
             */
            static class PokePhone extends Screen {
                protected PokePhone() {
                    // An empty translation key is used as the title, and no title is drawn by
                    // render.
                    super(Component.translatable(""));
                    // Sent from the constructor, so the request goes out once for each new phone
                    // screen, not again when init re-runs on a window resize.
                    Network.sendToServer(new Network.Server.CallRandomData());
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    // Draw order: dimmed background, then the phone image, then the app buttons,
                    // then the labels, so each label sits on top of the image.
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    // Copies a 250x250 area of the 256x256 image, placed 130 pixels left of and
                    // above the centre. With width 400 and height 300, the image covers x 70 to
                    // 320 and y 20 to 270.
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/pokephone.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0.0f, 0.0f, 250, 250, 256, 256);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    // The labels sit in two columns, at centre-36 and centre+5, in three rows 40
                    // pixels apart. Each label sits just under its 20-pixel-tall button, which
                    // starts 20 pixels higher.
                    graphics.drawString(this.font, "Poke ", this.width / 2 - 36, this.height / 2 - 40, 0xFFFFFF);
                    graphics.drawString(this.font, "Ender", this.width / 2 + 5, this.height / 2 - 40, 0xFFFFFF);
                    graphics.drawString(this.font, "Bank", this.width / 2 - 36, this.height / 2, 0xFFFFFF);
                    graphics.drawString(this.font, "Hack", this.width / 2 + 5, this.height / 2, 0xFFFFFF);
                    // These two labels are nudged a few pixels inward so the shorter words sit
                    // over their buttons.
                    graphics.drawString(this.font, "ReT", this.width / 2 - 32, this.height / 2 + 40, 0xFFFFFF);
                    graphics.drawString(this.font, "Heal", this.width / 2 + 8, this.height / 2 + 40, 0xFFFFFF);
                }

                @Override
                public void init() {
                    // Empties the drawn-widget list before the seven buttons are added, so a
                    // second init does not draw two copies of each button.
                    this.renderables.clear();
                    // Home button at bottom centre. It closes the screen and grabs the mouse
                    // again, so the player regains camera control without a click.
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 - 14, this.height / 2 + 65, 18, 20,
                            "iphbutton", (e) -> {
                                this.minecraft.setScreen(null);
                                this.minecraft.mouseHandler.grabMouse();
                            }));
                    // The PC and ender requests leave the phone open; whatever the server shows
                    // next replaces it.
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 - 33, this.height / 2 - 60, 18, 20,
                            "pokebutton", (e) -> Network.sendToServer(new Network.Server.GetPC())));
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 + 9, this.height / 2 - 60, 18, 20,
                            "enderbutton", (e) -> Network.sendToServer(new Network.Server.GetEnder())));
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 - 33, this.height / 2 - 20, 18, 20,
                            "bankbutton", (e) -> this.minecraft.setScreen(new Bank())));
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 + 9, this.height / 2 - 20, 18, 20,
                            "hackbutton", (e) -> {
                                // Reads the can_hack value held by the client at the moment of the
                                // click. When it is false the press does nothing visible.
                                if (Data.Client.World.can_hack) {
                                    this.minecraft.setScreen(new Hack());
                                }
                            }));
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 - 33, this.height / 2 + 20, 18, 20,
                            "tradingbutton", (e) -> this.minecraft.setScreen(new Trading())));
                    this.addRenderableWidget(new Buttons.PhoneApp(this.width / 2 + 9, this.height / 2 + 20, 18, 20,
                            "healbutton", (e) -> {
                                // The heal request is sent before the screen closes and the mouse
                                // is grabbed, so it goes out even though the phone disappears at
                                // once.
                                Network.sendToServer(new Network.Server.GetHeal());
                                this.minecraft.setScreen(null);
                                this.minecraft.mouseHandler.grabMouse();
                            }));
                    // Called after the buttons are added, so any setup in the base init sees them.
                    super.init();
                }

                @Override
                public boolean isPauseScreen() {
                    // Returning false keeps a single-player world running while the phone is open;
                    // every screen here does the same.
                    return false;
                }
            }

            /**
             * Banking menu showing the cached wallet and bank balances, with buttons to the
             * Deposit, Withdraw and Transfer subscreens. Each subscreen returns to this screen.
             */
            protected static class Bank extends Screen {
                protected Bank() {
                    super(Component.translatable(""));
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    // The blit has no texture size arguments, so it assumes a 256x256 texture,
                    // like the phone image.
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/bank.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    graphics.drawString(this.font, this.getTitle(), mouseY, mouseX, mouseY);
                    // Drawn in black with no shadow, in the same spot as the other phone screens'
                    // headings.
                    graphics.drawString(this.font, "Banking App", this.width / 2 - 32, this.height / 2 - 88, 0, false);
                    // "#,###.##" groups thousands with commas and shows at most two decimals with
                    // no trailing zeros. 1234567 prints as 1,234,567 and 12.5 prints as 12.5.
                    DecimalFormat format = new DecimalFormat("#,###.##");
                    // The balance is read from the client cache every frame, so the figure changes
                    // as soon as a server reply updates the cache.
                    graphics.drawString(this.font, "Wallet : " + format.format(Data.Client.Player.getWallet()),
                            this.width / 2 - 80, this.height / 2 - 72, 0xFFFF00);
                    graphics.drawString(this.font, "Bank : " + format.format(Data.Client.Player.getBank()),
                            this.width / 2 - 80, this.height / 2 - 50, 0xFFFF00);
                }

                @Override
                public void init() {
                    // Sent on every init. That includes a resize and each return from a subscreen,
                    // because setScreen runs init on the screen it shows, so the balances refresh
                    // after every deposit, withdrawal or transfer.
                    Network.sendToServer(new Network.Server.UpdateBank());
                    this.renderables.clear();
                    // Three 50-wide buttons, 60 pixels apart, starting at centre-85. Each passes
                    // this screen so its Back or submit action can return here.
                    this.addRenderableWidget(Button.builder(Component.translatable("Deposit"), (e) -> {
                        this.minecraft.setScreen(new Deposit(this));
                    }).bounds(this.width / 2 - 85, this.height / 2 - 30, 50, 20).build());
                    this.addRenderableWidget(Button.builder(Component.translatable("Withdraw"), (e) -> {
                        this.minecraft.setScreen(new Withdraw(this));
                    }).bounds(this.width / 2 - 25, this.height / 2 - 30, 50, 20).build());
                    this.addRenderableWidget(Button.builder(Component.translatable("Transfer"), (e) -> {
                        this.minecraft.setScreen(new Transfer(this));
                    }).bounds(this.width / 2 + 35, this.height / 2 - 30, 50, 20).build());
                    super.init();
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Three-line hacking prompt. Each Enter press sends the text of the box for that
             * attempt, together with the attempt number. The server's reply comes back through
             * handleResponse, which fills in the result line and moves the focus on. The three
             * EditBoxes are not registered widgets; this screen forwards input to them and draws
             * their text.
             */
            protected static class Hack extends Screen {
                /**
                 * Result text for the first and second attempts, filled in by handleResponse and
                 * drawn after the matching Enter press.
                 */
                String notify1 = "";
                String notify2 = "";
                /**
                 * True draws the matching result line in green, false in red.
                 */
                boolean color1;
                boolean color2;
                /**
                 * Each box is created in init. Its own position is used only for click
                 * hit-testing, because render draws its text on the prompt lines.
                 */
                EditBox input1;
                EditBox input2;
                EditBox input3;
                /**
                 * Number of Enter presses so far. It starts at 0 and is never reset, even by init.
                 */
                int attempt = 0;

                public Hack() {
                    super(Component.translatable(""));
                }

                /**
                 * Applies the server's reply for one attempt. The attempt parameter hides the
                 * field and is the number the server echoes back. Example: a reply with succ true,
                 * money 500 and attempt 2 sets notify2 to "Success 500 Pokedollars", turns it
                 * green, and moves the focus from the second box to the third.
                 */
                public void handleResponse(boolean succ, boolean isBroken, int money, int attempt) {
                    if (attempt == 1) {
                        // On failure the money value is ignored.
                        notify1 = succ ? "Success " + money + " Pokedollars" : "Failed";
                        color1 = succ;
                        input1.setFocused(false);
                        input2.setFocused(true);
                    } else if (attempt == 2) {
                        notify2 = succ ? "Success " + money + " Pokedollars" : "Failed";
                        color2 = succ;
                        input2.setFocused(false);
                        input3.setFocused(true);
                    }
                    // Closes the screen after the third reply, or on any reply flagged as broken.
                    // A broken flag on the first attempt ends the session at once.
                    if (attempt >= 3 || isBroken) {
                        this.minecraft.setScreen(null);
                        this.minecraft.mouseHandler.grabMouse();
                    }
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/guihacking.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    // Black heading with no shadow, drawn over the image above the prompt lines.
                    graphics.drawString(this.font, "Random Hack Bank or Ender Chest", this.width / 2 - 86,
                            this.height / 2 - 88, 0, false);

                    // The first prompt line adds a blinking underscore while its box is focused.
                    // currentTimeMillis()/500 % 2 flips every half second: at 1250 ms, 1250/500 =
                    // 2, which is even, so "_" shows.
                    graphics.drawString(this.font, "You need hack who >" + input1.getValue()
                            + (input1.isFocused() ? System.currentTimeMillis() / 500 % 2 == 0 ? "_" : "" : ""),
                            this.width / 2 - 90, this.height / 2 - 60, 0x00FF00, false);
                    // attempt counts Enter presses, so each new line appears as soon as Enter is
                    // pressed, before the server answers.
                    if (attempt > 0) {
                        graphics.drawString(this.font, "System >" + this.notify1, this.width / 2 - 90,
                                this.height / 2 - 50,
                                color1 ? 0x00FF00 : 0xFF0000, false);
                        graphics.drawString(this.font,
                                "System >" + input2.getValue()
                                        + (input2.isFocused() ? System.currentTimeMillis() / 500 % 2 == 0 ? "_" : ""
                                                : ""),
                                this.width / 2 - 90, this.height / 2 - 40, 0x00FF00, false);
                    }
                    if (attempt > 1) {
                        graphics.drawString(this.font, "System >" + this.notify2, this.width / 2 - 90,
                                this.height / 2 - 30, color2 ? 0x00FF00 : 0xFF0000, false);
                        graphics.drawString(this.font,
                                "System >" + input3.getValue()
                                        + (input3.isFocused() ? System.currentTimeMillis() / 500 % 2 == 0 ? "_" : ""
                                                : ""),
                                this.width / 2 - 90, this.height / 2 - 20, 0x00FF00, false);
                    }
                }

                @Override
                public void init() {
                    // Clears any earlier widgets and recreates all three boxes, so a resize
                    // empties what was typed while attempt keeps its count.
                    this.clearWidgets();
                    // The counter is raised before the box is chosen, so the first press sends
                    // input1 as attempt 1. After the third press the name is empty but the message
                    // is still sent with the higher count.
                    this.addRenderableWidget(Button.builder(Component.translatable("Enter"), (c) -> {
                        attempt++;
                        String name = attempt == 1 ? input1.getValue()
                                : attempt == 2 ? input2.getValue() : attempt == 3 ? input3.getValue() : "";
                        Network.sendToServer(new Network.Server.GetHack(name, attempt));
                    }).bounds(this.width / 2 - 70, this.height / 2 + 9, 140, 20).build());
                    // The boxes are not added as widgets, so they are neither drawn nor given
                    // focus automatically; the key, char and click overrides below drive them.
                    input1 = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    // The first box starts focused, so typing goes to it until handleResponse
                    // moves the focus on.
                    input1.setFocused(true);
                    input2 = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 35, 45, 20,
                            Component.translatable(""));
                    input3 = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 15, 45, 20,
                            Component.translatable(""));
                    // Runs after the Enter button has been added.
                    super.init();
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // The boxes are not widgets, so backspace is passed to the focused one by
                    // hand.
                    if (keyCode == InputConstants.KEY_BACKSPACE) {
                        if (input1.isFocused()) {
                            input1.deleteChars(-1);
                        }

                        if (input2.isFocused()) {
                            input2.deleteChars(-1);
                        }

                        if (input3.isFocused()) {
                            input3.deleteChars(-1);
                        }
                    }

                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int modifiers) {
                    // Each focused box gets the character. handleResponse unfocuses the previous
                    // box as it focuses the next, so normally only one box receives it.
                    if (input1.isFocused()) {
                        input1.charTyped(codePoint, modifiers);
                    }

                    if (input2.isFocused()) {
                        input2.charTyped(codePoint, modifiers);
                    }

                    if (input3.isFocused()) {
                        input3.charTyped(codePoint, modifiers);
                    }

                    // Still passed on, so the registered Enter button can react to keyboard input
                    // as well.
                    return super.charTyped(codePoint, modifiers);
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    // Every box gets the click whatever its result, so a box can move its cursor
                    // or change its own focus; the return values are ignored.
                    input1.mouseClicked(mouseX, mouseY, button);
                    input2.mouseClicked(mouseX, mouseY, button);
                    input3.mouseClicked(mouseX, mouseY, button);

                    return super.mouseClicked(mouseX, mouseY, button);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Remote trading form: three boxes for X, Y and Z that accept digits and '-'. The
             * button checks the client's world for a trade machine at that position and, if there
             * is one, sends GetTrade. Otherwise, or when a coordinate is not a number, the screen
             * closes with a chat message.
             */
            protected static class Trading extends Screen {
                EditBox inputX;
                EditBox inputY;
                EditBox inputZ;

                protected Trading() {
                    super(Component.translatable(""));
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/poketrading.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    graphics.drawString(this.font, "Remote Trading", this.width / 2 - 37, this.height / 2 - 88, 0,
                            false);
                    // The three axis labels are 60 pixels apart, each above its box, which starts
                    // 10 pixels further left.
                    graphics.drawString(this.font, "Pos X", this.width / 2 - 70, this.height / 2 - 65, 0, false);
                    graphics.drawString(this.font, "Pos Y", this.width / 2 - 10, this.height / 2 - 65, 0, false);
                    graphics.drawString(this.font, "Pos Z", this.width / 2 + 50, this.height / 2 - 65, 0, false);
                    // These boxes are drawn through their own render, unlike the Hack boxes whose
                    // text is drawn as plain strings.
                    inputX.render(graphics, mouseX, mouseY, partialTicks);
                    inputY.render(graphics, mouseX, mouseY, partialTicks);
                    inputZ.render(graphics, mouseX, mouseY, partialTicks);
                }

                @Override
                public void init() {
                    this.renderables.clear();
                    // The base init runs before the button and boxes are added here.
                    super.init();
                    this.addRenderableWidget(Button.builder(Component.translatable("Remote Machine"), (c) -> {
                        try {
                            // An empty box or a lone '-' makes parseInt throw
                            // NumberFormatException, which goes to the catch below instead of the
                            // world lookup.
                            if (checkMachine(this.minecraft.level,
                                    new BlockPos(Integer.parseInt(inputX.getValue()), Integer.parseInt(inputY.getValue()),
                                            Integer.parseInt(inputZ.getValue())))) {
                                // The same strings are parsed again, so the sent coordinates equal
                                // the ones just checked.
                                Network.sendToServer(new Network.Server.GetTrade(Integer.parseInt(inputX.getValue()),
                                        Integer.parseInt(inputY.getValue()), Integer.parseInt(inputZ.getValue())));
                            } else {
                                this.minecraft.setScreen(null);
                                this.minecraft.mouseHandler.grabMouse();
                                // The message goes to the local player only. A translatable
                                // component whose key has no translation shows the key text
                                // itself.
                                this.minecraft.player.sendSystemMessage(Component.translatable("Have not Trade Machine"));
                            }
                        } catch (NumberFormatException e) {
                            this.minecraft.setScreen(null);
                            this.minecraft.mouseHandler.grabMouse();
                            this.minecraft.player.sendSystemMessage(Component.translatable("Use number only"));
                        }
                    }).bounds(this.width / 2 - 70, this.height / 2, 140, 20).build());
                    // Created after the widgets, and focus is given only to X. Tab, backspace,
                    // typing and clicks are all routed by the overrides below.
                    inputX = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    inputY = new EditBox(this.font, this.width / 2 - 20, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    inputZ = new EditBox(this.font, this.width / 2 + 40, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    inputX.setFocused(true);
                }

                /**
                 * Looks only at the client's copy of the world. A position whose block entity is
                 * missing returns null, which fails the instanceof test and counts as no machine.
                 */
                public boolean checkMachine(Level world, BlockPos pos) {
                    return world.getBlockEntity(pos) instanceof TradeMachineTileEntity;
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // Tab cycles the focus X, Y, Z, then back to X; if no box has focus, Tab does
                    // nothing.
                    if (keyCode == InputConstants.KEY_TAB) {
                        if (inputX.isFocused()) {
                            inputX.setFocused(false);
                            inputY.setFocused(true);
                        } else if (inputY.isFocused()) {
                            inputY.setFocused(false);
                            inputZ.setFocused(true);
                        } else if (inputZ.isFocused()) {
                            inputZ.setFocused(false);
                            inputX.setFocused(true);
                        }
                    } else if (keyCode == InputConstants.KEY_BACKSPACE) {
                        // Only the focused box loses a character.
                        if (inputX.isFocused()) {
                            inputX.deleteChars(-1);
                        }

                        if (inputY.isFocused()) {
                            inputY.deleteChars(-1);
                        }

                        if (inputZ.isFocused()) {
                            inputZ.deleteChars(-1);
                        }
                    }

                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int modifiers) {
                    // Only digits and '-' reach the boxes. '-' may be typed anywhere, so text such
                    // as "1-2" can form; it fails to parse and is handled on submit.
                    if (java.lang.Character.isDigit(codePoint) || codePoint == '-') {
                        if (inputX.isFocused()) {
                            inputX.insertText(java.lang.Character.toString(codePoint));
                        }

                        if (inputY.isFocused()) {
                            inputY.insertText(java.lang.Character.toString(codePoint));
                        }

                        if (inputZ.isFocused()) {
                            inputZ.insertText(java.lang.Character.toString(codePoint));
                        }
                    }

                    // Still passed on, so the registered button sees the character too.
                    return super.charTyped(codePoint, modifiers);
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    // EditBox.mouseClicked returns true for a hit inside its bounds. The box that
                    // was hit becomes the only focused one, so typing and Tab continue from it.
                    if (inputX.mouseClicked(mouseX, mouseY, button)) {
                        inputX.setFocused(true);
                        inputY.setFocused(false);
                        inputZ.setFocused(false);
                    }

                    if (inputY.mouseClicked(mouseX, mouseY, button)) {
                        inputX.setFocused(false);
                        inputY.setFocused(true);
                        inputZ.setFocused(false);
                    }

                    if (inputZ.mouseClicked(mouseX, mouseY, button)) {
                        inputX.setFocused(false);
                        inputY.setFocused(false);
                        inputZ.setFocused(true);
                    }

                    // Passed on so the Remote Machine button still receives clicks.
                    return super.mouseClicked(mouseX, mouseY, button);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Deposit form: a digits-only amount box whose Deposit button is enabled only for 0 <
             * amount <= wallet. Pressing it sends the amount and returns to the parent screen,
             * whose init then asks the server for fresh balances.
             */
            public static class Deposit extends Screen {
                EditBox input;
                Button deposit;
                /**
                 * The screen to return to from Back and from a completed deposit.
                 */
                Screen screen;

                protected Deposit(Screen screen) {
                    super(Component.translatable(""));
                    this.screen = screen;
                }

                @Override
                public void tick() {
                    try {
                        // Checked every tick. With wallet 300, an amount of 250 enables the button
                        // and 350 disables it. Text that does not parse throws and leaves the
                        // button as it was. Render then resets such text to "0", which fails the >
                        // 0 test on the next tick.
                        deposit.active = Data.Client.Player.getWallet() >= Integer.parseInt(input.getValue())
                                && Integer.parseInt(input.getValue()) > 0;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/bank.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    graphics.drawString(this.font, "Banking Deposit", this.width / 2 - 36, this.height / 2 - 88, 0,
                            false);
                    DecimalFormat format = new DecimalFormat("#,###.##");
                    // Shows 0 when the box cannot be parsed.
                    int money = 0;
                    try {
                        // Text longer than an int can hold, such as "3000000000", throws here as
                        // well, so render replaces it with "0".
                        money = Integer.parseInt(input.getValue());
                    } catch (Exception ex) {
                        // Digits typed after the reset are added after the 0, so "0" then "5"
                        // gives "05", which parses as 5.
                        input.setValue("0");
                    }
                    graphics.drawString(this.font, "Wallet : " + format.format(Data.Client.Player.getWallet()),
                            this.width / 2 - 80, this.height / 2 - 72, 0xFFFF00);
                    // The amount turns red once it is more than the cached wallet, the same limit
                    // that tick uses to disable the button.
                    graphics.drawString(this.font,
                            "Deposit : " + format.format(money)
                                    + (System.currentTimeMillis() / 500 % 2 == 0 ? "_" : ""),
                            this.width / 2 - 80, this.height / 2 - 50,
                            money > Data.Client.Player.getWallet() ? 0xFF0000 : 0xFFFF00);
                }

                @Override
                public void init() {
                    this.renderables.clear();
                    this.addRenderableWidget(Button.builder(Component.translatable("< Back"), (c) -> {
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 - 70, this.height / 2 - 30, 65, 20).build());
                    // The button is assigned inside the call so tick can switch it on and off.
                    this.addRenderableWidget(deposit = Button.builder(Component.translatable("Deposit"), (c) -> {
                        // Parses the text at click time. Because tick enables the button only
                        // after a successful parse of a positive amount, this parse normally
                        // succeeds.
                        Network.sendToServer(new Network.Server.Deposit(Integer.parseInt(input.getValue())));
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 + 10, this.height / 2 - 30, 65, 20).build());
                    // The box is never registered as a widget or focused. Every digit typed goes
                    // to it directly, and its text is shown only through the "Deposit :" line.
                    input = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    super.init();
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // There is only one box, so backspace always deletes the character before its
                    // cursor.
                    if (keyCode == InputConstants.KEY_BACKSPACE) {
                        input.deleteChars(-1);
                    }

                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int keyCode) {
                    // Only digits are inserted, so the amount can never carry a sign or a decimal
                    // point.
                    if (java.lang.Character.isDigit(codePoint)) {
                        input.insertText(java.lang.Character.toString(codePoint));
                    }
                    return super.charTyped(codePoint, keyCode);
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    this.input.mouseClicked(mouseX, mouseY, button);
                    return super.mouseClicked(mouseX, mouseY, button);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }

            }

            /**
             * Withdraw form: the same layout and rules as Deposit, except the amount is checked
             * against the cached bank balance and a Withdraw message is sent.
             */
            protected static class Withdraw extends Screen {
                EditBox input;
                Button withdraw;
                Screen screen;

                protected Withdraw(Screen screen) {
                    super(Component.translatable(""));
                    this.screen = screen;
                }

                @Override
                public void tick() {
                    try {
                        // Enabled only for 0 < amount <= bank. As in Deposit, text that does not
                        // parse leaves the button's state unchanged until render resets the text
                        // to "0".
                        withdraw.active = Data.Client.Player.getBank() >= Integer.parseInt(input.getValue())
                                && Integer.parseInt(input.getValue()) > 0;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    graphics.blit(ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/bank.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    graphics.drawString(this.font, "Banking Withdraw", this.width / 2 - 40, this.height / 2 - 88, 0,
                            false);
                    DecimalFormat format = new DecimalFormat("#,###.##");
                    int money = 0;
                    try {
                        // A failed parse, from empty or oversized text, shows 0 and resets the
                        // box. Digits typed next are added after that 0.
                        money = Integer.parseInt(input.getValue());
                    } catch (Exception ex) {
                        input.setValue("0");
                    }
                    graphics.drawString(this.font, "Bank : " + format.format(Data.Client.Player.getBank()),
                            this.width / 2 - 80, this.height / 2 - 72, 0xFFFF00);
                    // Red when the amount is more than the cached bank balance.
                    graphics.drawString(this.font, "Withdraw : " + format.format(money)
                            + (System.currentTimeMillis() / 500 % 2 == 0 ? "_" : ""), this.width / 2 - 80,
                            this.height / 2 - 50, money > Data.Client.Player.getBank() ? 0xFF0000 : 0xFFFF00);
                }

                @Override
                public void init() {
                    this.renderables.clear();
                    this.addRenderableWidget(Button.builder(Component.translatable("< Back"), (c) -> {
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 - 70, this.height / 2 - 30, 65, 20).build());
                    this.addRenderableWidget(withdraw = Button.builder(Component.translatable("Withdraw"), (c) -> {
                        // Sends the amount parsed at click time and returns to the parent screen,
                        // which then asks the server for fresh balances.
                        Network.sendToServer(new Network.Server.Withdraw(Integer.parseInt(input.getValue())));
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 + 10, this.height / 2 - 30, 65, 20).build());
                    input = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    super.init();
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    if (keyCode == InputConstants.KEY_BACKSPACE) {
                        input.deleteChars(-1);
                    }
                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int keyCode) {
                    // Digits only, so the amount is never negative or fractional.
                    if (java.lang.Character.isDigit(codePoint)) {
                        input.insertText(java.lang.Character.toString(codePoint));
                    }
                    return super.charTyped(codePoint, keyCode);
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    this.input.mouseClicked(mouseX, mouseY, button);
                    return super.mouseClicked(mouseX, mouseY, button);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Two-step transfer form. Step 0 takes a recipient name, and Next is enabled only for
             * another player loaded in the client world. Step 1 takes an amount, and Pay is
             * enabled only for 0 < amount <= bank. Back returns from step 1 to step 0, or from
             * step 0 to the parent screen.
             */
            protected static class Transfer extends Screen {
                EditBox name;
                EditBox money;
                /**
                 * 0 while the name is entered, 1 while the amount is entered. Only the Back and
                 * Next buttons change it.
                 */
                int step = 0;
                Button next;
                Screen screen;

                public Transfer(Screen screen) {
                    super(Component.translatable(""));
                    this.screen = screen;
                }

                @Override
                public void tick() {
                    // Focus is set again on every tick from the step, so the blinking cursor
                    // always follows the current step.
                    if (step == 0) {
                        name.setFocused(true);
                        money.setFocused(false);
                        // getPlayerEntityByName returns null when no player matches, and
                        // contains(null) is then false. Typing your own scoreboard name also keeps
                        // Next disabled.
                        next.active = this.getMinecraft().level.players()
                                .contains(getPlayerEntityByName(this.getMinecraft().level, name.getValue()))
                                && !name.getValue().equals(this.getMinecraft().player.getScoreboardName());
                    } else if (step == 1) {
                        name.setFocused(false);
                        money.setFocused(true);
                        try {
                            // The same amount rule as Withdraw. Text that does not parse leaves
                            // Pay in its previous state until render resets it to "0".
                            next.active = Data.Client.Player.getBank() >= Integer.parseInt(money.getValue())
                                    && Integer.parseInt(money.getValue()) > 0;
                        } catch (Exception e) {

                        }
                    }
                }

                /**
                 * Linear scan over the client world's players, comparing scoreboard names exactly
                 * and with case. The first match is returned, or null if none matches.
                 */
                @Nullable
                public AbstractClientPlayer getPlayerEntityByName(ClientLevel world, String name) {
                    for (int i = 0; i < world.players().size(); i++) {
                        if (name.equals(world.players().get(i).getScoreboardName())) {
                            return world.players().get(i);
                        }
                    }
                    return null;
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    graphics.blit(
                            ResourceLocation.fromNamespaceAndPath("brasarel", "textures/gui/bank_transfer.png"),
                            this.width / 2 - 130, this.height / 2 - 130, 0, 0, 250, 250);
                    for (Renderable renderable : this.renderables) {
                        renderable.render(graphics, mouseX, mouseY, partialTicks);
                    }
                    graphics.drawString(this.font, "Banking Transfer", this.width / 2 - 40, this.height / 2 - 88, 0,
                            false);
                    DecimalFormat format = new DecimalFormat("#,###.##");
                    graphics.drawString(this.font, "Bank : " + format.format(Data.Client.Player.getBank()),
                            this.width / 2 - 80, this.height / 2 - 72, 0xFFFF00);
                    // A failed parse shows 0 and resets the box, so digits typed next follow a
                    // leading 0.
                    int dollar = 0;
                    try {
                        dollar = Integer.parseInt(money.getValue());
                    } catch (Exception ex) {
                        money.setValue("0");
                    }
                    // Yellow when the name matches a loaded player, otherwise red. This colour
                    // check does not exclude your own name, which tick does, so your name shows
                    // yellow while Next stays disabled.
                    graphics.drawString(this.font, "Player Name : " + name.getValue()
                            + (name.isFocused() ? System.currentTimeMillis() / 500 % 2 == 0 ? "_" : "" : ""),
                            this.width / 2 - 80, this.height / 2 - 51,
                            this.getMinecraft().level.players()
                                    .contains(getPlayerEntityByName(this.getMinecraft().level, name.getValue())) ? 0xFFFF00
                                            : 0xFF0000);
                    // Red when the amount is more than the cached bank balance.
                    graphics.drawString(this.font, "Money : " + format.format(dollar)
                            + (money.isFocused() ? System.currentTimeMillis() / 500 % 2 == 0 ? "_" : "" : ""),
                            this.width / 2 - 80, this.height / 2 - 29,
                            dollar > Data.Client.Player.getBank() ? 0xFF0000 : 0xFFFF00);
                }

                @Override
                public void init() {
                    this.renderables.clear();
                    // In step 1 this returns to step 0 and restores the Next label, and the typed
                    // amount is kept.
                    this.addRenderableWidget(Button.builder(Component.translatable("< Back"), (c) -> {
                        if (step == 0) {
                            this.getMinecraft().setScreen(screen);
                        } else if (step == 1) {
                            step = 0;
                            next.setMessage(Component.translatable("Next >"));
                        }
                    }).bounds(this.width / 2 - 70, this.height / 2 - 14, 65, 20).build());
                    // The first press moves to step 1 and relabels the button Pay. The second
                    // press sends the name and the parsed amount, then returns to the parent
                    // screen.
                    this.addRenderableWidget(next = Button.builder(Component.translatable("Next >"), (c) -> {
                        if (step == 0) {
                            step = 1;
                            next.setMessage(Component.translatable("Pay"));
                        } else if (step == 1) {
                            // The name and amount are those shown on screen at the moment of the
                            // press.
                            Network.sendToServer(new Network.Server.Transfer(name.getValue(),
                                    Integer.parseInt(money.getValue())));
                            this.getMinecraft().setScreen(screen);
                        }
                    }).bounds(this.width / 2 + 10, this.height / 2 - 14, 65, 20).build());
                    // Neither box is registered as a widget or drawn. Render shows their text on
                    // the labelled lines, and tick decides which one holds focus.
                    name = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    money = new EditBox(this.font, this.width / 2 - 80, this.height / 2 - 55, 45, 20,
                            Component.translatable(""));
                    super.init();
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // Backspace deletes from whichever box belongs to the current step.
                    if (keyCode == InputConstants.KEY_BACKSPACE) {
                        // In step 0 only the name loses a character; in step 1 only the amount
                        // does.
                        if (step == 0) {
                            name.deleteChars(-1);
                        }
                        if (step == 1) {
                            money.deleteChars(-1);
                        }
                    }
                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int keyCode) {
                    // The name box takes any character, while the amount box takes digits only.
                    if (step == 0) {
                        name.insertText(java.lang.Character.toString(codePoint));
                    }
                    if (step == 1 && java.lang.Character.isDigit(codePoint)) {
                        money.insertText(java.lang.Character.toString(codePoint));
                    }
                    return super.charTyped(codePoint, keyCode);
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    // Both boxes receive every click, and the results are ignored.
                    this.name.mouseClicked(mouseX, mouseY, button);
                    this.money.mouseClicked(mouseX, mouseY, button);
                    return super.mouseClicked(mouseX, mouseY, button);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Vanilla options screen with an extra button that opens the brasarel settings, shown
             * only to players in creative mode.
             */
            public static class PokeOption extends OptionsScreen {
                public PokeOption(Screen screen, Options option) {
                    super(screen, option);
                    // Asks the server for the current settings when the options screen is created,
                    // so PokeOptions can build its sliders from fresh cached values.
                    Network.sendToServer(new Network.Server.CallRandomData());
                }

                @Override
                public void init() {
                    // Checked at every init, so switching game mode takes effect the next time the
                    // options screen is laid out.
                    if (this.getMinecraft().player.isCreative()) {
                        this.addRenderableWidget(
                                Button.builder(Component.translatable("BrasaRel Setting"), (c) -> this.getMinecraft()
                                        .setScreen(new Display.UI.Screens.PokeOptions(this)))
                                        .bounds(this.width / 2 - 155, this.height / 6 + 24 - 6, 310, 20).build());
                    }
                    super.init();
                }
            }

            /**
             * Settings editor. Init builds one slider per cached percentage in Data.Client.World,
             * plus a switch for can_hack, and stacks them with header rows in a scrolling list.
             * Confirm packs every value into a CompoundTag and sends it, then asks the server for
             * the saved data again. Cancel leaves without sending anything.
             */
            @OnlyIn(Dist.CLIENT)
            public static class PokeOptions extends Screen {
                Screen screen;
                /**
                 * Passed as the last argument to each PokeSlider, which goes to the slider base as
                 * its starting position; the PokeSlider constructor then replaces that position
                 * with the cached value.
                 */
                float maxValue = 1;
                /**
                 * Sums recomputed in render and read by the header rows to choose their colour.
                 */
                int commonTotal;
                int specialTotal;
                // Common
                Buttons.PokeSlider Pokemon;
                Buttons.PokeSlider Mob;
                Buttons.PokeSlider GankRocket;
                Buttons.PokeSlider Chest;
                // Special
                Buttons.PokeSlider Legend;
                Buttons.PokeSlider Beast;
                Buttons.PokeSlider MonsChest;

                Buttons.PokeSwitch hackToggle;
                Buttons.PokeSlider HackBrokenChance;
                Buttons.PokeSlider HackSuccessChance;
                Buttons.PokeSlider HackEnderchestChance;
                Buttons.PokeSlider HackMaxMoney;

                Buttons.PokeSlider BackCase;
                Buttons.PokeSlider Battery;
                Buttons.PokeSlider Circuits;
                Buttons.PokeSlider FrontCase;
                Buttons.PokeSlider Monitor;

                private PokeOptionList optionList;

                public PokeOptions(Screen screen) {
                    super(Component.literal("Brasarel Options"));
                    this.screen = screen;
                }

                @Override
                protected void init() {
                    // Removes earlier widgets and the earlier list, so a resize rebuilds
                    // everything from the cached values and drops unsaved slider moves.
                    this.clearWidgets();

                    // The list starts at y 20 and is 60 pixels shorter than the screen, which
                    // leaves room for the title above and the two buttons at height-28 below. Each
                    // row is 24 pixels tall.
                    this.optionList = new PokeOptionList(this.minecraft, this.width, this.height - 60, 20, 24);
                    this.addRenderableWidget(this.optionList);

                    // Each slider starts from the cached whole percentage and is built at 0,0; its
                    // row moves it to the right place every frame.
                    Pokemon = new Buttons.PokeSlider(this.minecraft, "Pokemon", Data.Client.World.pre_pokemon, 0, 0,
                            0f,
                            this.maxValue);
                    Mob = new Buttons.PokeSlider(this.minecraft, "Mob", Data.Client.World.pre_mob, 0, 0,
                            0f, this.maxValue);
                    GankRocket = new Buttons.PokeSlider(this.minecraft, "Gank Rocket", Data.Client.World.pre_rocket,
                            0, 0, 0f,
                            this.maxValue);
                    Chest = new Buttons.PokeSlider(this.minecraft, "Chest", Data.Client.World.pre_chest, 0, 0, 0f,
                            this.maxValue);
                    Legend = new Buttons.PokeSlider(this.minecraft, "Legend Pokemon", Data.Client.World.pre_legend, 0,
                            0, 0f,
                            this.maxValue);
                    Beast = new Buttons.PokeSlider(this.minecraft, "Beast Pokemon", Data.Client.World.pre_beast, 0,
                            0, 0f, this.maxValue);
                    MonsChest = new Buttons.PokeSlider(this.minecraft, "Monster Chest", Data.Client.World.pre_monschest,
                            0, 0, 0f,
                            this.maxValue);

                    // The switch starts from the cached can_hack flag and is also placed by its
                    // row when drawn.
                    hackToggle = new Buttons.PokeSwitch(0, 0,
                            Data.Client.World.can_hack);
                    HackBrokenChance = new Buttons.PokeSlider(this.minecraft, "Hack Break Chance",
                            Data.Client.World.hack_broken_chance, 0, 0, 0f, this.maxValue);
                    HackSuccessChance = new Buttons.PokeSlider(this.minecraft, "Hack Success Chance",
                            Data.Client.World.hack_success_chance, 0, 0, 0f, this.maxValue);
                    HackEnderchestChance = new Buttons.PokeSlider(this.minecraft, "Hack EnderChest Chance",
                            Data.Client.World.hack_enderchest_chance, 0, 0, 0f, this.maxValue);
                    HackMaxMoney = new Buttons.PokeSlider(this.minecraft, "Hack Max Money",
                            Data.Client.World.hack_max_money, 0, 0, 0f, this.maxValue);

                    BackCase = new Buttons.PokeSlider(this.minecraft, "Back Case",
                            Data.Client.World.pre_back_case, 0, 0, 0f, this.maxValue);
                    Battery = new Buttons.PokeSlider(this.minecraft, "Battery", Data.Client.World.pre_battery, 0, 0,
                            0f,
                            this.maxValue);
                    Circuits = new Buttons.PokeSlider(this.minecraft, "Circuits", Data.Client.World.pre_circuits,
                            0, 0, 0f,
                            this.maxValue);
                    FrontCase = new Buttons.PokeSlider(this.minecraft, "Front Case",
                            Data.Client.World.pre_front_case, 0, 0, 0f, this.maxValue);
                    Monitor = new Buttons.PokeSlider(this.minecraft, "Monitor", Data.Client.World.pre_monitor, 0, 0,
                            0f,
                            this.maxValue);

                    // Header codes used by PokeTextRow: 1 is the common total, 2 the special
                    // total, 0 a blank spacer, 4 the hacking heading, and 3 the phone-parts
                    // heading.
                    this.optionList.addCustomEntry(new PokeTextRow(1));
                    this.optionList.addCustomEntry(new PokeOptionRow(Pokemon));
                    this.optionList.addCustomEntry(new PokeOptionRow(Mob));
                    this.optionList.addCustomEntry(new PokeOptionRow(GankRocket));
                    this.optionList.addCustomEntry(new PokeOptionRow(Chest));

                    this.optionList.addCustomEntry(new PokeTextRow(2));
                    this.optionList.addCustomEntry(new PokeOptionRow(Legend));
                    this.optionList.addCustomEntry(new PokeOptionRow(Beast));
                    this.optionList.addCustomEntry(new PokeTextRow(0));
                    this.optionList.addCustomEntry(new PokeOptionRow(MonsChest));

                    // The switch row comes before the hacking heading and its four sliders.
                    this.optionList.addCustomEntry(new PokeToggleRow(hackToggle));
                    this.optionList.addCustomEntry(new PokeTextRow(4));
                    this.optionList.addCustomEntry(new PokeOptionRow(HackBrokenChance));
                    this.optionList.addCustomEntry(new PokeOptionRow(HackSuccessChance));
                    this.optionList.addCustomEntry(new PokeOptionRow(HackEnderchestChance));
                    this.optionList.addCustomEntry(new PokeOptionRow(HackMaxMoney));
                    this.optionList.addCustomEntry(new PokeTextRow(3));
                    this.optionList.addCustomEntry(new PokeOptionRow(BackCase));
                    this.optionList.addCustomEntry(new PokeOptionRow(Battery));
                    this.optionList.addCustomEntry(new PokeOptionRow(Circuits));
                    this.optionList.addCustomEntry(new PokeOptionRow(FrontCase));
                    this.optionList.addCustomEntry(new PokeOptionRow(Monitor));

                    // Confirm: each key gets the slider's whole-percent value, from 0 to 100, or
                    // the switch's flag.
                    this.addRenderableWidget(Button.builder(Component.translatable("Confirm"), (c) -> {
                        CompoundTag tag = new CompoundTag();
                        tag.putInt("pre_pokemon", Pokemon.sliderValue);
                        tag.putInt("pre_mob", Mob.sliderValue);
                        tag.putInt("pre_rocket", GankRocket.sliderValue);
                        tag.putInt("pre_chest", Chest.sliderValue);
                        tag.putInt("pre_legend", Legend.sliderValue);
                        tag.putInt("pre_beast", Beast.sliderValue);
                        tag.putInt("pre_monschest", MonsChest.sliderValue);
                        tag.putBoolean("can_hack", hackToggle.enabled);
                        tag.putInt("hack_broken_chance", HackBrokenChance.sliderValue);
                        tag.putInt("hack_success_chance", HackSuccessChance.sliderValue);
                        tag.putInt("hack_enderchest_chance", HackEnderchestChance.sliderValue);
                        tag.putInt("hack_max_money", HackMaxMoney.sliderValue);
                        tag.putInt("pre_back_case", BackCase.sliderValue);
                        tag.putInt("pre_battery", Battery.sliderValue);
                        tag.putInt("pre_circuits", Circuits.sliderValue);
                        tag.putInt("pre_front_case", FrontCase.sliderValue);
                        tag.putInt("pre_monitor", Monitor.sliderValue);
                        // The save is sent before the new request, so the data the server sends
                        // back includes the values just saved.
                        Network.sendToServer(new Network.Server.SaveRandomData(tag));
                        Network.sendToServer(new Network.Server.CallRandomData());
                        // Returns to the screen that opened the editor.
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 - 155, this.height - 28, 150, 20).build());

                    // Nothing is written to the client cache by the sliders, so leaving here
                    // discards all changes.
                    this.addRenderableWidget(Button.builder(Component.translatable("Cancel"), (c) -> {
                        this.getMinecraft().setScreen(screen);
                    }).bounds(this.width / 2 + 5, this.height - 28, 150, 20).build());
                }

                @Override
                public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                    // The totals are added up before super.render draws the list rows, so the
                    // header rows show this frame's sums.
                    commonTotal = Pokemon.sliderValue + Mob.sliderValue + GankRocket.sliderValue + Chest.sliderValue;
                    specialTotal = Legend.sliderValue + Beast.sliderValue;
                    // The base render draws the option list and the two buttons; the title is
                    // drawn afterwards so it sits on top.
                    super.render(guiGraphics, mouseX, mouseY, partialTicks);
                    guiGraphics.drawCenteredString(this.font, "Brasarel Options", this.width / 2, 7, 0xFFFFFF);
                }

                @Override
                public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    // Draws only the menu background, with no separate dimming pass.
                    this.renderMenuBackground(guiGraphics);
                }

                /**
                 * Scrolling list of PokeListEntry rows. Rows are 310 wide, matching the sliders,
                 * and the scrollbar sits at centre+160, just right of a row's right edge at
                 * centre+155.
                 */
                public class PokeOptionList extends ContainerObjectSelectionList<PokeListEntry> {
                    public PokeOptionList(Minecraft mcIn, int widthIn, int heightIn, int topIn, int slotHeightIn) {
                        super(mcIn, widthIn, heightIn, topIn, slotHeightIn);
                    }

                    /**
                     * Public wrapper so the screen can add rows, because addEntry is protected in
                     * the list base class.
                     */
                    public void addCustomEntry(PokeListEntry entry) {
                        this.addEntry(entry);
                    }

                    @Override
                    public int getRowWidth() {
                        return 310;
                    }

                    @Override
                    protected int getScrollbarPosition() {
                        return width / 2 + 160;
                    }
                }

                /**
                 * Base row with no children and no narration. Rows that hold a widget override
                 * both so the list can route input to it.
                 */
                public abstract class PokeListEntry extends ContainerObjectSelectionList.Entry<PokeListEntry> {
                    @Override
                    public List<? extends GuiEventListener> children() {
                        return Collections.emptyList();
                    }

                    @Override
                    public List<? extends NarratableEntry> narratables() {
                        return Collections.emptyList();
                    }
                }

                /**
                 * Row holding one slider. The slider is moved to the row's top and to centre-155
                 * every frame, so it scrolls with the list.
                 */
                public class PokeOptionRow extends PokeListEntry {
                    private final Buttons.PokeSlider slider;

                    public PokeOptionRow(Buttons.PokeSlider slider) {
                        this.slider = slider;
                    }

                    @Override
                    public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                            int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                        if (slider != null) {
                            slider.setY(top);
                            slider.setX(PokeOptions.this.width / 2 - 155);
                            slider.render(guiGraphics, mouseX, mouseY, partialTicks);
                        }
                    }

                    @Override
                    public List<? extends GuiEventListener> children() {
                        // Returning the slider as a child lets the list pass clicks and drags to
                        // it.
                        return List.of(slider);
                    }

                    @Override
                    public List<? extends NarratableEntry> narratables() {
                        return List.of(slider);
                    }
                }

                /**
                 * Header or spacer row whose text and colour depend on the type code given to it.
                 */
                public class PokeTextRow extends PokeListEntry {
                    private final int textType;

                    public PokeTextRow(int type) {
                        this.textType = type;
                    }

                    @Override
                    public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                            int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                        // The common header is red unless its total is exactly 100, while the
                        // special header is red only above 100. Example: 40+30+20+10 = 100 is
                        // white, 95 is red; for special, 60+50 = 110 is red.
                        int color = commonTotal != 100 ? 0xFF0000 : 0xFFFFFF;
                        int color2 = specialTotal > 100 ? 0xFF0000 : 0xFFFFFF;
                        if (textType == 0) {
                            // Type 0 draws empty text, so the row only adds vertical space.
                            guiGraphics.drawCenteredString(PokeOptions.this.font,
                                    "", PokeOptions.this.width / 2, top + 8, color);
                        } else if (textType == 1) {
                            guiGraphics.drawCenteredString(PokeOptions.this.font,
                                    "All Random " + commonTotal + " %", PokeOptions.this.width / 2, top + 8, color);
                        } else if (textType == 2) {
                            guiGraphics.drawCenteredString(PokeOptions.this.font,
                                    "Special Random " + specialTotal + " %", PokeOptions.this.width / 2, top + 8, color2);
                        } else if (textType == 3) {
                            // The phone-parts heading uses the special total's colour, so it turns
                            // red along with that header.
                            guiGraphics.drawCenteredString(PokeOptions.this.font,
                                    "Phone Parts", PokeOptions.this.width / 2, top + 8, color2);
                        }else if(textType == 4){
                            guiGraphics.drawCenteredString(PokeOptions.this.font,
                                    "Hacking Settings", PokeOptions.this.width / 2, top + 8, 0xFFFFFF);
                        }
                    }
                }

                /**
                 * Row with a fixed label on the left and, on the right, the switch with an Enable
                 * or Disable status text beside it.
                 */
                public class PokeToggleRow extends PokeListEntry {
                    private final Buttons.PokeSwitch toggle;
                    private final String text = "Hack App on Poke Phone";

                    public PokeToggleRow(Buttons.PokeSwitch toggle) {
                        this.toggle = toggle;
                    }

                    @Override
                    public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height,
                            int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                        Minecraft mc = Minecraft.getInstance();
                        Font font = mc.font;

                        int textX = PokeOptions.this.width / 2 - 155;
                        // Centres the label in the row's height. With a height of 20 and a font
                        // line height of 9, the text sits 5 pixels below the top.
                        int textY = top + (height - font.lineHeight) / 2;

                        guiGraphics.drawString(font, text, textX, textY, 0xFFFFFF, true);

                        boolean isEnabled = toggle.enabled;
                        String statusText = isEnabled ? "Enable" : "Disable";

                        // Green for enabled and red for disabled, both drawn with a shadow.
                        int statusColor = isEnabled ? 0x55FF55 : 0xFF5555;

                        int textWidth = mc.font.width(statusText);

                        if (toggle != null) {
                            // The switch's right edge is at centre+155, the same as a slider's
                            // right edge, since sliders start at centre-155 and are 310 wide.
                            toggle.setX(PokeOptions.this.width / 2 + 155 - 20);
                            toggle.setY(top + (height - toggle.getHeight()) / 2);
                            // The status text ends 8 pixels left of the switch; its width is
                            // measured so the right edge stays fixed when the word changes.
                            guiGraphics.drawString(font, statusText,
                                    toggle.getX() - textWidth - 8, textY, statusColor, true);

                            toggle.render(guiGraphics, mouseX, mouseY, partialTicks);
                        }
                    }

                    @Override
                    public List<? extends GuiEventListener> children() {
                        // Exposing the switch as a child lets the list pass clicks, drags and
                        // releases to it.
                        return List.of(toggle);
                    }

                    @Override
                    public List<? extends NarratableEntry> narratables() {
                        return List.of(toggle);
                    }
                }

            }

            /**
             * Chest-style container screen using the vanilla 54-slot texture, with the height set
             * from the container's row count. Pressing E or Escape sends the container's items to
             * the server before the screen closes.
             */
            protected static class RandomChestGuiScreen extends AbstractContainerScreen<Process.UI.RandomChestContainer>
                    implements MenuAccess<Process.UI.RandomChestContainer> {
                private static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation
                        .withDefaultNamespace("textures/gui/container/generic_54.png");
                private int containerRows;
                /**
                 * Kept so keyPressed can read the items to send.
                 */
                Process.UI.RandomChestContainer container;

                public RandomChestGuiScreen(Process.UI.RandomChestContainer screenContainer, Inventory inv,
                        Component titleIn) {
                    super(screenContainer, inv, titleIn);
                    container = screenContainer;
                    this.containerRows = screenContainer.getRowCount();
                    // Each row adds 18 pixels on a 114-pixel base: 3 rows give 168 and 6 rows give
                    // 222. The inventory label sits 94 pixels above the bottom, at 74 for 3 rows.
                    this.imageHeight = 114 + this.containerRows * 18;
                    this.inventoryLabelY = this.imageHeight - 94;
                }

                @Override
                public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
                    this.renderBackground(graphics, mouseX, mouseY, partialTicks);
                    super.render(graphics, mouseX, mouseY, partialTicks);
                    // Tooltips are drawn after everything else so they appear above the slots.
                    this.renderTooltip(graphics, mouseX, mouseY);
                }

                @Override
                protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
                    // Resets any tint so the texture draws with its own colours.
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    int i = (this.width - this.imageWidth) / 2;
                    int j = (this.height - this.imageHeight) / 2;
                    // The top part covers the title strip plus the slot rows: 17 + rows*18 pixels
                    // from the top of the texture, 71 pixels for 3 rows.
                    graphics.blit(CONTAINER_BACKGROUND, i, j, 0, 0, this.imageWidth, this.containerRows * 18 + 17);
                    // The 96-pixel player inventory part is taken from y 126 of the texture and
                    // placed right under the rows, so any row count joins into one panel.
                    graphics.blit(CONTAINER_BACKGROUND, i, j + this.containerRows * 18 + 17, 0, 126, this.imageWidth, 96);
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // The raw keys E and Escape trigger the save, not the inventory key binding. The save is sent before super.keyPressed because that call
                    // closes the screen.
                    if (keyCode == InputConstants.KEY_E || keyCode == InputConstants.KEY_ESCAPE)
                        Network.sendToServer(new Network.Server.SaveItemsRandomData(
                                this.container.getItems()));
                    // The base class then handles the key, including closing the screen.
                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean isPauseScreen() {
                    return false;
                }
            }

            /**
             * Screen for a PokeFixed block: a searchable dropdown of names from Process.getNames
             * and a Fixing button. Fixing is enabled only when the search text equals one of the
             * names exactly, with case. It then sends the block position and the name to the
             * server and closes the screen.
             */
            public static class GuiFixed extends AbstractContainerScreen<Process.UI.ContainerFixed> {

                private Buttons.PokeSearchableDropDown selectName;
                /**
                 * Empty until init fills it. updateButton compares the search text against it.
                 */
                private String[] myOptions = {};
                private Button fixed;
                /**
                 * Taken from the container, so the Fixing message can name this block's position.
                 */
                private final Objects.PokeFixed.TileEntityPokeFixed tile;
                private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("brasarel",
                        "textures/gui/poketrading.png");

                public GuiFixed(Process.UI.ContainerFixed screenContainer, Inventory inv, Component titleIn) {
                    super(screenContainer, inv, titleIn);
                    this.tile = screenContainer.tileEntity;
                }

                @Override
                public void init() {
                    super.init();
                    int startX = (this.width - this.imageWidth) / 2;
                    int startY = (this.height - this.imageHeight) / 2;
                    // The names are fetched at each init, and a resize builds a new dropdown with
                    // an empty search field.
                    this.myOptions = Process.getNames();
                    this.selectName = this.addRenderableWidget(
                            new Buttons.PokeSearchableDropDown(this.font, startX + 90, startY + 20, 80, 20,
                                    myOptions));
                    this.fixed = this.addRenderableWidget(Button.builder(Component.literal("Fixing"), button -> {
                        // Uses the text in the search box, which is the chosen option after a
                        // click or whatever was typed.
                        String selectedName = selectName.getSearchField().getValue();
                        Network.sendToServer(
                                new Network.Server.SetPokeFixedState(tile.getBlockPos(), selectedName));
                        this.onClose();
                    }).bounds(this.width / 2 - 95, this.height / 2 - 30, 80, 20).build());
                    this.addRenderableWidget(Button.builder(Component.literal("Exit"), button -> {

                        this.onClose();
                    }).bounds(this.width / 2 - 95, this.height / 2, 80, 20).build());
                    // Starts disabled. It changes only through updateButton after a key, a typed
                    // character or a click.
                    this.fixed.active = false;
                }

                @Override
                public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                    renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
                    super.render(guiGraphics, mouseX, mouseY, partialTicks);
                    this.renderTooltip(guiGraphics, mouseX, mouseY);
                }

                @Override
                protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

                @Override
                protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
                    guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    int startX = (width - imageWidth) / 2;
                    int startY = (height - imageHeight) / 2;
                    // The image is placed around the screen centre, not at the container's left
                    // and top, so it lines up with the buttons' centre-based bounds.
                    guiGraphics.blit(TEXTURE, width / 2 - 130, height / 2 - 130, 0, 0, 250, 250);
                    guiGraphics.drawString(font, "Brasarel Fixed", width / 2 - 37,
                            height / 2 - 88, 0, false);
                    guiGraphics.drawString(font, "Name: ", startX + 60, startY + 25, 0, false);
                    guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // Escape closes the screen at once and is not passed to the dropdown.
                    if (keyCode == InputConstants.KEY_ESCAPE) {
                        this.onClose();
                        return true;
                    }
                    // The base container screen closes on the inventory key, so that key is
                    // swallowed while the dropdown has focus. The letter still arrives through
                    // charTyped and goes into the search text.
                    if (this.selectName != null && this.selectName.isFocused() && this.minecraft.options.keyInventory.matches(keyCode, scanCode)) {
                        return true;
                    }
                    boolean result = super.keyPressed(keyCode, scanCode, modifiers);
                    updateButton();
                    return result;
                }

                @Override
                public boolean charTyped(char codePoint, int modifiers) {
                    boolean result = super.charTyped(codePoint, modifiers);
                    updateButton();
                    return result;
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    boolean result = super.mouseClicked(mouseX, mouseY, button);
                    updateButton();
                    return result;
                }

                /**
                 * Enabled only when the search text equals an option exactly. "alpha" does not
                 * match an option "Alpha".
                 */
                private void updateButton() {
                    if (this.selectName != null && this.fixed != null) {
                        this.fixed.active = Arrays.asList(this.myOptions)
                                .contains(this.selectName.getSearchField().getValue());
                    }
                }
            }
        }

        static class Buttons {
            /**
             * Button drawn only from a texture named after the button, with its vertical texture
             * offset chosen by state. The press is handed to the OnPress callback.
             */
            protected static class PhoneApp extends AbstractButton {
                protected final OnPress onPress;
                String buttonTexture;

                public PhoneApp(int x, int y, int widthIn, int heightIn, String buttonTexture, OnPress onPressIn) {
                    // The texture name is also used as the button's message, which is what
                    // narration reads out.
                    super(x, y, widthIn, heightIn, Component.translatable(buttonTexture));
                    this.buttonTexture = buttonTexture;
                    this.onPress = onPressIn;
                }

                /**
                 * The offset is -19 when inactive, 19 when hovered or focused, and 0 otherwise.
                 * Added to 67, this reads the texture from y 48, 86 or 67.
                 */
                private int getTextureY() {
                    return !this.active ? -19 : (this.isHoveredOrFocused() ? 19 : 0);
                }

                public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                    if (this.visible) {
                        // The button's alpha is applied as a tint and reset to opaque afterwards,
                        // so later draws are not faded.
                        guiGraphics.setColor(1.0f, 1.0f, 1.0f, this.alpha);
                        RenderSystem.enableBlend();
                        RenderSystem.enableDepthTest();
                        // Loads textures/gui/<name>.png in the brasarel namespace and draws an
                        // area the size of the button, assuming a 256x256 texture.
                        guiGraphics.blit(
                                ResourceLocation.fromNamespaceAndPath("brasarel",
                                        "textures/gui/" + this.buttonTexture + ".png"),
                                this.getX(), this.getY(), 0, 67 + this.getTextureY(), this.width, this.height);
                        guiGraphics.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                    }
                }

                public void onPress() {
                    // Passes itself, so a callback can tell which button was pressed.
                    this.onPress.onPress(this);
                }

                @Override
                protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
                    this.defaultButtonNarrationText(narrationElementOutput);
                }

                @OnlyIn(Dist.CLIENT)
                public interface OnPress {
                    void onPress(PhoneApp pButton);
                }
            }

            /**
             * Percentage slider, 310 by 20. The base keeps a position from 0 to 1, and sliderValue
             * holds it as a whole percent from 0 to 100, which is what the settings screen reads.
             */
            protected static class PokeSlider extends AbstractOptionSliderButton {
                /**
                 * Whole percent read by the settings screen's Confirm and its totals.
                 */
                protected int sliderValue;
                protected String name;

                public PokeSlider(Minecraft mc, String name, int value, int x, int y, float minValueIn,
                        float maxValue) {
                    // The last argument goes to the slider base as its starting position and is
                    // replaced on the next line.
                    super(mc.options, x, y, 310, 20, maxValue);
                    // Turns the stored percent into a position: 37 becomes 0.37.
                    this.value = (value / 100f);
                    // Rounds back to a whole percent, so 37 stays 37.
                    this.sliderValue = (int) Math.round(this.value * 100);
                    this.name = name;
                    // Values below 1 show the vanilla OFF label. Any other value shows as text
                    // such as "37%", which appears as written because there is no translation key
                    // for it.
                    Component component = this.sliderValue < 1 ? CommonComponents.OPTION_OFF
                            : Component.translatable(this.sliderValue + "%");
                    this.setMessage(Component.translatable(name).append(": ").append(component));
                }

                @Override
                protected void updateMessage() {
                    Component component = this.sliderValue < 1 ? CommonComponents.OPTION_OFF
                            : Component.translatable(this.sliderValue + "%");
                    this.setMessage(Component.translatable(this.name).append(": ").append(component));
                }

                /**
                 * Stores the slider position as a whole percentage.
                 */
                @Override
                protected void applyValue() {
                    // The slider base calls this when the value changes, followed by
                    // updateMessage, which reads the rounded number. A position of 0.456 gives
                    // 45.6, which rounds to 46.
                    this.sliderValue = (int) Math.round(this.value * 100);
                }

                /**
                 * Returns 0 when inactive, 2 when hovered, otherwise 1.
                 */
                public int getYImage(boolean isHovered) {
                    int i = 1;
                    if (!this.active) {
                        i = 0;
                    } else if (isHovered) {
                        i = 2;
                    }

                    return i;
                }
            }

            /**
             * Search box with a dropdown list. Typing filters the options by case-insensitive
             * substring. The first five matches are drawn as rows under the box, and clicking one
             * copies it into the box and closes the list.
             */
            public static class PokeSearchableDropDown extends AbstractWidget {
                private final String[] allOptions; // Tất cả các lựa chọn ban đầu, được truyền vào constructor
                private List<String> filteredOptions; // Danh sách các lựa chọn đã được lọc
                private final EditBox searchField; // Trường tìm kiếm
                public boolean isExpanded = false; // Trạng thái mở rộng của dropdown
                private final int maxVisibleItems = 5; // Số lượng lựa chọn tối đa hiển thị khi mở rộng
                public String selectedOption = ""; // Giá trị được chọn cuối cùng
                private final Font font; // Đối tượng Font để vẽ chữ

                public PokeSearchableDropDown(Font font, int x, int y, int width, int height, String[] options) {
                    super(x, y, width, height, Component.empty());
                    this.font = font;
                    this.allOptions = options; // Lưu trữ danh sách đầy đủ
                    // Copied into an ArrayList because the list from Arrays.asList cannot be
                    // cleared, and updateFilter clears and refills this list.
                    this.filteredOptions = new ArrayList<>(Arrays.asList(allOptions)); // Sao chép ban đầu

                    // Khởi tạo trường tìm kiếm (EditBox)
                    this.searchField = new EditBox(font, x, y, width, height, Component.empty());
                    this.searchField.setMaxLength(50); // Giới hạn số ký tự
                    this.searchField.setBordered(true); // Có viền
                    // Các thao tác nhập liệu, hiển thị con trỏ nhấp nháy, đã được xử lý
                    // bên trong lớp EditBox.
                }

                // Đồng bộ focus của EditBox với dropdown
                @Override
                public void setFocused(boolean focused) {
                    // The base focus is set first, so isFocused, which keyPressed and charTyped
                    // check, agrees with the box's own focus.
                    super.setFocused(focused);
                    this.searchField.setFocused(focused); // Kiểm soát focus cho EditBox
                }

                @Override
                public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                    if (this.visible) {
                        // Render EditBox. Nó sẽ tự động xử lý việc hiển thị chữ, con trỏ, v.v.
                        this.searchField.render(guiGraphics, mouseX, mouseY, partialTicks);

                        // Render nút mũi tên
                        guiGraphics.drawString(this.font,
                                this.isExpanded ? "▲" : "▼",
                                this.getX() + this.getWidth() - 12, this.getY() + (this.getHeight() - 8) / 2,
                                0xFF888888, false);

                        if (this.isExpanded) {
                            // At most five rows are shown and there is no scrolling, so matches
                            // after the fifth appear only once the filter narrows the list.
                            int optionsToShow = Math.min(filteredOptions.size(), maxVisibleItems);
                            for (int i = 0; i < optionsToShow; i++) {
                                // Each row is as tall as the widget and stacked under the box.
                                // With y 50 and height 20, rows start at 70, 90, 110 and so on.
                                int optionY = this.getY() + this.getHeight() + i * this.getHeight();
                                boolean isOptionHovered = mouseX >= this.getX()
                                        && mouseX < this.getX() + this.getWidth()
                                        && mouseY >= optionY && mouseY < optionY + this.getHeight();

                                // The row under the mouse gets a grey background, the others
                                // black.
                                int bgColor = isOptionHovered ? 0xFF666666 : 0xFF000000;
                                guiGraphics.fill(this.getX(), optionY, this.getX() + this.getWidth(),
                                        optionY + this.getHeight(), bgColor);

                                // Sử dụng drawString có shadow
                                guiGraphics.drawString(this.font,
                                        filteredOptions.get(i),
                                        this.getX() + 4, optionY + (this.getHeight() - 8) / 2,
                                        0xFFFFFFFF, true); // Shadow = true
                            }

                            // With the list open and no matches, a single black row says "No
                            // results" in red.
                            if (optionsToShow == 0) {
                                // Vẽ nền cho "No results"
                                guiGraphics.fill(this.getX(), this.getY() + this.getHeight(),
                                        this.getX() + this.getWidth(), this.getY() + this.getHeight() * 2,
                                        0xFF000000);
                                // Sử dụng drawString có shadow
                                guiGraphics.drawString(this.font,
                                        "No results",
                                        this.getX() + 4, this.getY() + this.getHeight() + (this.getHeight() - 8) / 2,
                                        0xFFFF5555, true);
                            }
                        }
                    }
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    if (this.active && this.visible) {
                        // The hit test covers only the box itself; the option rows below are
                        // tested separately.
                        boolean clickedInsideSelf = mouseX >= this.getX() && mouseX < this.getX() + this.getWidth()
                                && mouseY >= this.getY() && mouseY < this.getY() + this.getHeight();

                        if (clickedInsideSelf) {
                            // Để EditBox xử lý sự kiện click (ví dụ: đặt con trỏ)
                            this.searchField.mouseClicked(mouseX, mouseY, button);
                            // Any click on the box opens the list and reports the click as
                            // handled.
                            this.isExpanded = true;
                            return true;
                        }

                        // Xử lý click vào các tùy chọn khi dropdown mở rộng
                        if (this.isExpanded) {
                            // Uses the same geometry as renderWidget, so a click matches the row
                            // drawn at that spot.
                            int optionsToShow = Math.min(filteredOptions.size(), maxVisibleItems);
                            for (int i = 0; i < optionsToShow; i++) {
                                int optionY = this.getY() + this.getHeight() + i * this.getHeight();
                                if (mouseX >= this.getX() && mouseX < this.getX() + this.getWidth()
                                        && mouseY >= optionY && mouseY < optionY + this.getHeight()) {
                                    // The value is remembered in selectedOption and also written
                                    // into the search box, which is where GuiFixed reads the name.
                                    selectedOption = filteredOptions.get(i);
                                    searchField.setValue(selectedOption); // Cập nhật EditBox bằng tùy chọn đã chọn
                                    this.isExpanded = false;
                                    return true;
                                }
                            }
                        }

                        // Click vào bên ngoài -> thu gọn
                        this.isExpanded = false;
                        // Returning false lets other widgets handle a click outside the dropdown.
                        return false;
                    }
                    return false;
                }

                @Override
                public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                    // Keys are handled only while focused. The filter is rebuilt after every key,
                    // even keys that do not change the text.
                    if (this.isFocused()) {
                        // Cho EditBox xử lý phím và sau đó cập nhật bộ lọc
                        boolean handled = this.searchField.keyPressed(keyCode, scanCode, modifiers);
                        isExpanded = true; // Giữ dropdown mở rộng khi đang nhập
                        // After refiltering, row indices point into the new list, so the next
                        // click selects from what is shown.
                        updateFilter();
                        return handled;
                    }
                    return super.keyPressed(keyCode, scanCode, modifiers);
                }

                @Override
                public boolean charTyped(char codePoint, int modifiers) {
                    // Characters go to the box only while focused. The list then reopens and is
                    // filtered again.
                    if (this.isFocused()) {
                        // Cho EditBox xử lý ký tự và sau đó cập nhật bộ lọc
                        boolean handled = this.searchField.charTyped(codePoint, modifiers);
                        isExpanded = true; // Giữ dropdown mở rộng khi đang nhập
                        updateFilter();
                        return handled;
                    }
                    return super.charTyped(codePoint, modifiers);
                }

                /**
                 * Cập nhật danh sách các lựa chọn đã lọc dựa trên giá trị hiện tại của
                 * searchField.
                 */
                public void updateFilter() {
                    // Lower-cases both sides, so matching ignores case. With options "Alpha",
                    // "Alpine" and "Beta", the query "al" keeps "Alpha" and "Alpine".
                    String query = searchField.getValue().toLowerCase(); // Lấy giá trị từ EditBox
                    filteredOptions.clear();
                    for (String opt : allOptions) { // Lặp qua allOptions, là String[]
                        if (opt.toLowerCase().contains(query)) {
                            filteredOptions.add(opt);
                        }
                    }
                }

                /**
                 * Phương thức công khai để truy cập EditBox.
                 */
                public EditBox getSearchField() {
                    return searchField;
                }

                /**
                 * Lấy giá trị đã chọn cuối cùng.
                 */
                public String getSelectedOption() {
                    return selectedOption;
                }

                /**
                 * Triển khai trống: widget này không cung cấp narration.
                 */
                @Override
                protected void updateWidgetNarration(NarrationElementOutput output) {
                }

            }

            /**
             * Two-state switch, 20 by 10. A click or drag sets the state from the pointer's x
             * position, with the left half meaning on, and the settings screen reads the enabled
             * field.
             */
            public static class PokeSwitch extends AbstractWidget {
                public boolean enabled;
                /**
                 * True only between a click inside the switch and the next mouse release, so drags
                 * that start elsewhere do not change it.
                 */
                public boolean dragging;
                private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("brasarel",
                        "textures/gui/pokeswitch.png");

                public PokeSwitch(int x, int y, boolean value) {
                    super(x, y, 20, 10, Component.empty());
                    this.enabled = value;
                }

                @Override
                protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
                    // The widget base passes drags here. The state follows the pointer only while
                    // a drag that began on the switch is still held.
                    if (this.visible && this.dragging) {
                        this.applyValue(mouseX);
                    }
                }

                @Override
                public boolean mouseClicked(double mouseX, double mouseY, int button) {
                    // The base returns true only for an active, visible switch clicked inside its
                    // bounds with a valid button. Only then is the state changed and dragging
                    // started.
                    if (super.mouseClicked(mouseX, mouseY, button)) {
                        this.applyValue(mouseX);
                        this.dragging = true;
                        return true;
                    } else {
                        return false;
                    }
                }

                // Nửa trái của công tắc là bật, nửa phải là tắt
                private void applyValue(double mouseX) {
                    // Measures across the 12 pixels between 4-pixel margins. For x = 100, a
                    // pointer at 107 gives 3/12 = 0.25, which means on, and 112 gives 8/12 = 0.67,
                    // which means off. The clamp maps points outside to 0 or 1.
                    float f = (float) (mouseX - (this.getX() + 4)) / (float) (this.getWidth() - 8);
                    f = Mth.clamp(f, 0.0F, 1.0F);
                    this.enabled = f < 0.5;
                }

                @Override
                public boolean mouseReleased(double mouseX, double mouseY, int button) {
                    // Cleared on any release, whether or not the pointer is over the switch.
                    this.dragging = false;
                    return super.mouseReleased(mouseX, mouseY, button);
                }

                @Override
                protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
                    // Draws the track in two halves, then an 8-pixel handle in two 4-pixel pieces.
                    // The handle sits at the left edge when enabled and 12 pixels (width 20 minus
                    // 8) further right when disabled.
                    if (this.visible) {
                        // Đảm bảo alpha blending hoạt động
                        RenderSystem.enableBlend();
                        RenderSystem.defaultBlendFunc();

                        // 1. Render Biên/Nút nền của thanh trượt
                        guiGraphics.blit(TEXTURE, this.getX(), this.getY(), 0, 77, this.getWidth() / 2, this.getHeight());
                        guiGraphics.blit(TEXTURE,
                                this.getX() + this.getWidth() / 2,
                                this.getY(),
                                200 - this.getWidth() / 2,
                                77,
                                this.getWidth() / 2,
                                this.getHeight());

                        // 2. Xác định trạng thái (active)
                        int textureYOffset = this.active ? 67 : 77; // Y cho nút kích hoạt (67) hoặc bị vô hiệu hóa (77)

                        // 3. Vẽ Nút Thanh Trượt (Slider Handle)
                        // Vị trí tính theo giá trị BOOL( enabled ).
                        int handleOffset = (this.enabled ? 0 : 1) * (this.getWidth() - 8);

                        // 4. Render Slider Handle (Nút kéo) - Phần 1
                        // X: this.getX() + handleOffset (Vị trí) -> 0 (Tọa độ trong Texture)
                        // Y: this.getY() -> textureYOffset (Tọa độ trong Texture)
                        // W: 4, H: 10 (Kích thước trong Atlas)
                        guiGraphics.blit(TEXTURE, this.getX() + handleOffset, this.getY(), 0, textureYOffset, 4, 10);

                        // 5. Render Slider Handle (Nút kéo) - Phần 2
                        // X: this.getX() + handleOffset + 4 (Vị trí) -> 196 (Tọa độ trong Texture)
                        // Y: this.getY() -> textureYOffset (Tọa độ trong Texture)
                        // W: 4, H: 10 (Kích thước trong Atlas)
                        guiGraphics.blit(TEXTURE, this.getX() + handleOffset + 4, this.getY(), 196, textureYOffset, 4, 10);
                    }
                }

                @Override
                protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
                    // Uses the standard button narration built from the message, which is empty
                    // for this switch.
                    this.defaultButtonNarrationText(narrationElementOutput);
                }
            }
        }
    }
}
