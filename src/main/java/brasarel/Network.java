/*
 * Defines the mod's custom network payloads and registers each one with its wire codec and
 * handler. Payloads in Server travel from client to server: their handlers read or write world and
 * player state through Data and Process, such as bank balances, world settings, hack attempts and
 * block edits. Payloads in Client travel the other way and update Data.Client fields or the open
 * screen. Some server handlers reply through sendToClient: Server.CallRandomData answers with
 * Client.CallRandomData, Server.UpdateBank with Client.UpdateBank, and GetHack with
 * GetHackResponse. registers must run during the payload registration event, before any payload is
 * sent.
 */
package brasarel;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Network {

	/**
	 * Registrar obtained in registers and used only there to bind every payload type to its codec
	 * and handler.
	 */
	private static PayloadRegistrar DISPATCHER;

	/**
	 * Payloads sent from client to server; registers binds each of them with playToServer, so
	 * their handlers run on the server side.
	 */
	public static class Server {

		/**
		 * Request with no body; the handler only needs to know which player sent it.
		 */
		public record GetPC () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetPC> TYPE = new CustomPacketPayload.Type<GetPC>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_pc" ) );
			/**
			 * A unit codec writes zero bytes, and decoding always yields this one shared instance.
			 */
			public static final StreamCodec<ByteBuf, GetPC> STREAM_CODEC = StreamCodec.unit( new GetPC() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetPC payload, IPayloadContext context ) {
				// enqueueWork defers the body to the main server thread, so Process.pc runs where
				// world and player state may be changed.
				context.enqueueWork( () -> {
					// For a server-bound payload the context player is the sender; anything that
					// is not a ServerPlayer is ignored.
					if ( context.player() instanceof ServerPlayer player ) {
						Process.pc( player );
					}
				});
			}
		}
	
		/**
		 * Request with no body that opens the sender's own ender chest inventory.
		 */
		public record GetEnder () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetEnder> TYPE = new CustomPacketPayload.Type<GetEnder>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_ender" ) );
			public static final StreamCodec<ByteBuf, GetEnder> STREAM_CODEC = StreamCodec.unit( new GetEnder() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetEnder payload, IPayloadContext context ) {
		        PlayerEnderChestContainer inventoryenderchest = context.player().getEnderChestInventory();
				// The menu provider builds a three-row chest menu over the sender's ender chest
				// container under the standard ender chest title.
				context.player().openMenu(new SimpleMenuProvider(
					(id, inventory, player) -> {
						return ChestMenu.threeRows(id, inventory, inventoryenderchest);
					}
					, Component.translatable("container.enderchest")
				));
				// Counts the opening in the same statistic that a placed ender chest updates.
				context.player().awardStat(Stats.OPEN_ENDERCHEST);
			}
		}
	
		/**
		 * Block position sent as three separate ints rather than a packed BlockPos.
		 */
		public record GetTrade ( int x, int y, int z ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetTrade> TYPE = new CustomPacketPayload.Type<GetTrade>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_trade" ) );
			/**
			 * Fields are written as VarInts in the order x, y, z and read back in the same order
			 * into the constructor; reordering either side would swap coordinates.
			 */
			public static final StreamCodec<ByteBuf, GetTrade> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, GetTrade::x,
				ByteBufCodecs.VAR_INT, GetTrade::y,
				ByteBufCodecs.VAR_INT, GetTrade::z,
				GetTrade::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetTrade payload, IPayloadContext context ) {
				if ( context.player() instanceof ServerPlayer player ) {
					// Rebuilds the position from the decoded ints before passing it to
					// Process.trading.
					Process.trading( player, new BlockPos( payload.x, payload.y, payload.z ) );
				}
			}
		}
	
		/**
		 * Request with no body; the handler passes the sending player to Process.heal.
		 */
		public record GetHeal () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetHeal> TYPE = new CustomPacketPayload.Type<GetHeal>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_heal" ) );
			public static final StreamCodec<ByteBuf, GetHeal> STREAM_CODEC = StreamCodec.unit( new GetHeal() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetHeal payload, IPayloadContext context ) {
				if ( context.player() instanceof ServerPlayer player ) {
					Process.heal( player );
				}
			}
		}
	
		/**
		 * Request with no body; the server replies to the sender with the current world settings.
		 */
		public record CallRandomData () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<CallRandomData> TYPE = new CustomPacketPayload.Type<CallRandomData>( ResourceLocation.fromNamespaceAndPath( "brasarel", "call_random_data_server" ) );
			public static final StreamCodec<ByteBuf, CallRandomData> STREAM_CODEC = StreamCodec.unit( new CallRandomData() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( CallRandomData payload, IPayloadContext context ) {
                if ( context.player() instanceof ServerPlayer player ) {
					// Packs 17 world settings (16 ints and the can_hack flag) under fixed keys.
					// The same key strings are read back in Client.CallRandomData.handle and
					// SaveRandomData.handle; a key spelled differently would read as 0 or false
					// there.
					CompoundTag tag = new CompoundTag();
						tag.putInt( "pre_pokemon", Data.Server.World.getPrePokemon( player.serverLevel() ) );
						tag.putInt( "pre_mob", Data.Server.World.getPreMob( player.serverLevel() ) );
						tag.putInt( "pre_rocket", Data.Server.World.getPreRocket( player.serverLevel() ) );
						tag.putInt( "pre_chest", Data.Server.World.getPreChest( player.serverLevel() ) );
						tag.putInt( "pre_legend", Data.Server.World.getPreLegend( player.serverLevel() ) );
						tag.putInt( "pre_beast", Data.Server.World.getPreBeast( player.serverLevel() ) );
						tag.putInt( "pre_monschest", Data.Server.World.getPreMonschest( player.serverLevel() ) );
						tag.putBoolean( "can_hack", Data.Server.World.getCanHack( player.serverLevel() ) );
						tag.putInt( "pre_back_case", Data.Server.World.getPreBackCase( player.serverLevel() ) );
						tag.putInt( "pre_battery", Data.Server.World.getPreBattery( player.serverLevel() ) );
						tag.putInt( "pre_circuits", Data.Server.World.getPreCircuits( player.serverLevel() ) );
						tag.putInt( "pre_front_case", Data.Server.World.getPreFrontCase( player.serverLevel() ) );
						tag.putInt( "pre_monitor", Data.Server.World.getPreMonitor( player.serverLevel() ) );
						tag.putInt( "hack_broken_chance", Data.Server.World.getHackBrokenChance( player.serverLevel() ) );
						tag.putInt( "hack_success_chance", Data.Server.World.getHackSuccessChance( player.serverLevel() ) );
						tag.putInt( "hack_enderchest_chance", Data.Server.World.getHackEnderchestChance( player.serverLevel() ) );
						tag.putInt( "hack_max_money", Data.Server.World.getHackMaxMoney( player.serverLevel() ) );
					// The reply goes only to the player who asked.
					Network.sendToClient( new Client.CallRandomData( tag ), player );
				}
			}
		}
	
		/**
		 * Carries a full settings tag, built with the same keys that Server.CallRandomData writes.
		 */
		public record SaveRandomData ( CompoundTag nbt ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<SaveRandomData> TYPE = new CustomPacketPayload.Type<SaveRandomData>( ResourceLocation.fromNamespaceAndPath( "brasarel", "save_random_data" ) );
			public static final StreamCodec<ByteBuf, SaveRandomData> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.COMPOUND_TAG, SaveRandomData::nbt,
				SaveRandomData::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( SaveRandomData message, IPayloadContext context ) {
				context.enqueueWork( () -> {
					// Only a creative-mode sender can change the settings; any other sender is
					// ignored with no reply.
					if ( context.player() instanceof ServerPlayer player && player.isCreative() ) {
						// getInt and getBoolean return 0 and false for absent keys, so a tag
						// missing a key sets that setting to 0 or false rather than leaving it
						// unchanged.
						CompoundTag tag = message.nbt();
						ServerLevel level = player.serverLevel();
						Data.Server.World.setPrePokemon( level, tag.getInt("pre_pokemon") );
						Data.Server.World.setPreMob( level, tag.getInt("pre_mob") );
						Data.Server.World.setPreRocket( level, tag.getInt("pre_rocket") );
						Data.Server.World.setPreChest( level, tag.getInt("pre_chest") );
						Data.Server.World.setPreLegend( level, tag.getInt("pre_legend") );
						Data.Server.World.setPreBeast( level, tag.getInt("pre_beast") );
						Data.Server.World.setPreMonschest( level, tag.getInt("pre_monschest") );
						Data.Server.World.setCanHack( level, tag.getBoolean("can_hack") );
						Data.Server.World.setPreBackCase( level, tag.getInt("pre_back_case") );
						Data.Server.World.setPreBattery( level, tag.getInt("pre_battery") );
						Data.Server.World.setPreCircuits( level, tag.getInt("pre_circuits") );
						Data.Server.World.setPreFrontCase( level, tag.getInt("pre_front_case") );
						Data.Server.World.setPreMonitor( level, tag.getInt("pre_monitor") );
						Data.Server.World.setHackBrokenChance( level, tag.getInt("hack_broken_chance") );
						Data.Server.World.setHackSuccessChance( level, tag.getInt("hack_success_chance") );
						Data.Server.World.setHackEnderchestChance( level, tag.getInt("hack_enderchest_chance") );
						Data.Server.World.setHackMaxMoney( level, tag.getInt("hack_max_money") );
					}
				});
			}
		}
	
		/**
		 * Carries an item list whose positions matter: index i in the list becomes slot i in the
		 * stored data.
		 */
		public record SaveItemsRandomData ( List<ItemStack> items ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<SaveItemsRandomData> TYPE = new CustomPacketPayload.Type<SaveItemsRandomData>( ResourceLocation.fromNamespaceAndPath( "brasarel", "save_items_random_data" ) );
			/**
			 * The optional list codec accepts empty stacks, so gaps keep their positions.
			 * ItemStack encoding needs registry access, hence RegistryFriendlyByteBuf.
			 */
			public static final StreamCodec<RegistryFriendlyByteBuf, SaveItemsRandomData> STREAM_CODEC = StreamCodec.composite(
				ItemStack.OPTIONAL_LIST_STREAM_CODEC, SaveItemsRandomData::items,
				SaveItemsRandomData::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( SaveItemsRandomData message, IPayloadContext context ) {
                // Only creative-mode senders can replace the stored item list.
                if ( context.player() instanceof ServerPlayer player && player.isCreative() ) {
					ListTag listTag = new ListTag();
					// Empty stacks are skipped, but their indices still count. For example,
					// [apple, empty, stick] becomes entries with Slot 0 and Slot 2. The byte cast
					// keeps only the low 8 bits, so an index of 128 would be stored as -128.
					for ( int i = 0; i < message.items().size(); i++ ) {
						ItemStack stack = message.items().get( i );
						if ( !stack.isEmpty() ) {
							CompoundTag slot = new CompoundTag();
							slot.putByte( "Slot", (byte) i );
							// save writes the stack's data into the prepared slot tag and returns
							// that tag for the list.
							listTag.add( stack.save( player.registryAccess(), slot ) );
						}
					}
					// Replaces the whole stored list with the new one, so slots absent from the
					// message are gone afterwards.
					Data.Server.World.setRandomItems( player.serverLevel(), listTag );
				}
			}
		}
	
		/**
		 * Request with no body; the handler replies with the sender's wallet, from
		 * Process.getWallet, and their bank balance.
		 */
		public record UpdateBank () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<UpdateBank> TYPE = new CustomPacketPayload.Type<UpdateBank>( ResourceLocation.fromNamespaceAndPath( "brasarel", "update_bank" ) );
			public static final StreamCodec<ByteBuf, UpdateBank> STREAM_CODEC = StreamCodec.unit( new UpdateBank() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( UpdateBank message, IPayloadContext context ) {
                if ( context.player() instanceof ServerPlayer player ) {
					Network.sendToClient( new Client.UpdateBank( Process.getWallet( player ), Data.Server.Player.Bank.getBank( player ) ), player );
				}
			}
		}
	
		/**
		 * Moves the given amount from the sender's wallet into their bank balance.
		 */
		public record Deposit ( int money ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<Deposit> TYPE = new CustomPacketPayload.Type<Deposit>( ResourceLocation.fromNamespaceAndPath( "brasarel", "deposit" ) );
			public static final StreamCodec<ByteBuf, Deposit> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Deposit::money,
				Deposit::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( Deposit message, IPayloadContext context ) {
                if ( context.player() instanceof ServerPlayer player ) {
					// Rejects zero, negative and overdrawn amounts with no reply. With a wallet of
					// 50, a deposit of 80 is ignored; a deposit of 30 leaves 20 in the wallet and
					// adds 30 to the bank.
					if ( message.money <= 0 || message.money > Process.getWalletServer( player ) ) {
						return;
					}
					// The wallet is debited first, reading its current value again, and then the
					// bank is credited.
					Process.setMoney( player, (Process.getWalletServer( player ) - message.money ) );
					Data.Server.Player.Bank.setBank( player, Data.Server.Player.Bank.getBank( player ) + message.money );
				}
			}
		}
	
		/**
		 * Reverse of Deposit: moves the amount from the sender's bank balance into their wallet.
		 */
		public record Withdraw ( int money ) implements CustomPacketPayload{
			public static final CustomPacketPayload.Type<Withdraw> TYPE = new CustomPacketPayload.Type<Withdraw>( ResourceLocation.fromNamespaceAndPath( "brasarel", "withdraw" ) );
			public static final StreamCodec<ByteBuf, Withdraw> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Withdraw::money,
				Withdraw::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}

			public static void handle ( Withdraw message, IPayloadContext context ) {
                if ( context.player() instanceof ServerPlayer player ) {
					// Amounts must be positive and at most the bank balance. With a bank of 100,
					// withdrawing 40 leaves 60 there and adds 40 to the wallet; withdrawing 150
					// changes nothing.
					if ( message.money <= 0 || message.money > Data.Server.Player.Bank.getBank( player ) ) {
						return;
					}
					Data.Server.Player.Bank.setBank( player, Data.Server.Player.Bank.getBank( player ) - message.money );
					Process.setMoney( player, (Process.getWalletServer( player ) + message.money ));
				}
			}
		}
	
		/**
		 * Bank-to-bank transfer from the sender to a player named by scoreboard name.
		 */
		public record Transfer ( String name, int money ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<Transfer> TYPE = new CustomPacketPayload.Type<Transfer>( ResourceLocation.fromNamespaceAndPath( "brasarel", "transfer" ) );
			public static final StreamCodec<ByteBuf, Transfer> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, Transfer::name,
				ByteBufCodecs.VAR_INT, Transfer::money,
				Transfer::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( Transfer message, IPayloadContext context ) {
                if ( context.player() instanceof ServerPlayer sender ) {
					// The lookup only searches players in the sender's own level, so a player in
					// another dimension counts as not found.
					ServerPlayer receiver = Network.getPlayerEntityByName( sender.serverLevel(), message.name );
					// Unknown recipients get nothing and the sender keeps the money
					if ( receiver != null && message.money > 0 && message.money <= Data.Server.Player.Bank.getBank( sender ) ) {
						// The sender is debited before the receiver is credited, and each step
						// reads the current balance. If the sender names themself, a bank of 100
						// sending 30 goes to 70 and then back to 100.
						Data.Server.Player.Bank.setBank( sender, Data.Server.Player.Bank.getBank( sender ) - message.money );
						Data.Server.Player.Bank.setBank( receiver, Data.Server.Player.Bank.getBank( receiver ) + message.money );
					}
				}
			}
		}
	
		/**
		 * Hack attempt against a named player; attempt is not used on the server but is echoed
		 * back in the response.
		 */
		public record GetHack (String name, int attempt) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetHack> TYPE = new CustomPacketPayload.Type<GetHack>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_hack" ) );
			public static final StreamCodec<RegistryFriendlyByteBuf, GetHack> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, GetHack::name,
				ByteBufCodecs.VAR_INT, GetHack::attempt,
				GetHack::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetHack message, IPayloadContext context ) {
				context.enqueueWork( () -> {
					// When hacking is switched off in the world settings, the handler does nothing
					// and sends no response.
					if ( context.player() instanceof ServerPlayer sender && Data.Server.World.getCanHack( sender.serverLevel() ) ) {
						// All four rolls below draw from the level's shared random source.
						RandomSource rand = sender.serverLevel().getRandom();
						ServerPlayer stealPlayer = Network.getPlayerEntityByName( sender.serverLevel(), message.name );
						int brokenChance = Data.Server.World.getHackBrokenChance( sender.serverLevel() );
						int successChance = Data.Server.World.getHackSuccessChance( sender.serverLevel() );
						int enderChestChance = Data.Server.World.getHackEnderchestChance( sender.serverLevel() );
						int maxMoney = Data.Server.World.getHackMaxMoney( sender.serverLevel() );
						// Each chance is a percentage: nextInt(100) + 1 ranges over 1 to 100, so a
						// chance of 30 passes for 30 of the 100 values. A chance of 0 or less
						// never passes, and 100 or more always passes.
						boolean isBroken = rand.nextInt( 100 ) + 1 <= brokenChance;
						// Success also requires that the named target was found; a missing target
						// always counts as a failure.
						boolean succ = rand.nextInt( 100 ) + 1 <= successChance && stealPlayer != null;
						boolean chestRand = rand.nextInt( 100 ) + 1 <= enderChestChance;
						// Rolls 1 to maxMoney inclusive. The guard keeps a non-positive maximum at
						// 0, because nextInt needs a positive bound.
						int money = maxMoney > 0 ? rand.nextInt( maxMoney ) + 1 : 0;
						// On success, the ender chest roll decides between opening the target's
						// ender chest for the sender and taking money from the target's bank.
						if ( succ && stealPlayer != null ) {
							if ( chestRand ) {
								// Opens the target's ender chest container, not the sender's,
								// using the same menu shape as GetEnder.
								PlayerEnderChestContainer inventoryenderchest = stealPlayer.getEnderChestInventory();
								sender.openMenu(new SimpleMenuProvider(
									(id, inventory, player) -> {
										return ChestMenu.threeRows(id, inventory, inventoryenderchest);
									}
									, Component.translatable("container.enderchest")
								));
								sender.awardStat(Stats.OPEN_ENDERCHEST);
							}
							else {
								// Caps the amount at the target's balance so it cannot go below
								// zero: a roll of 80 against a bank of 50 moves 50.
								money = Math.min( money, Data.Server.Player.Bank.getBank( stealPlayer ) );
								// The sender is credited before the target is debited, and each
								// step rereads the balance.
								Data.Server.Player.Bank.setBank( sender, Data.Server.Player.Bank.getBank( sender ) + money );
								Data.Server.Player.Bank.setBank( stealPlayer, (Data.Server.Player.Bank.getBank( stealPlayer ) - money ) );
							}
						}
						// Breakage is rolled independently of success, so the device can break on
						// a success or a failure alike.
						if ( isBroken ) {
							// Removes one item from whatever stack is in the sender's main hand.
							if ( !sender.getMainHandItem().isEmpty() ) {
								sender.getMainHandItem().shrink( 1 );
							}
							// A broken device gives back all its parts except one random part
							int itemRand = rand.nextInt( 5 );
							// Copies into an ArrayList because the list from Arrays.asList has a
							// fixed size and would throw on remove.
							List<Item> items = new ArrayList<Item>( Arrays.asList( Objects.Items.battery.get(), Objects.Items.back_case.get(), Objects.Items.circuits.get(), Objects.Items.front_case.get(), Objects.Items.monitor.get() ) );
								// itemRand is an int, so this calls remove(int index) rather than
								// remove(Object).
								items.remove( itemRand );
							for ( Item item : items ) {
								sender.getInventory().add( new ItemStack( item, 1 ) );
							}
							// A null player argument plays the sound to every nearby player, the
							// sender included.
							sender.serverLevel().playSound( null, sender.getX(), sender.getY(), sender.getZ(), SoundEvents.ITEM_BREAK, SoundSource.BLOCKS, 0.7f, 1.0f );
						}
						// Sent whenever hacking is enabled, whatever the rolls gave, carrying the
						// sender's attempt value unchanged.
						Network.sendToClient( new Client.GetHackResponse( succ, isBroken, money, message.attempt ), sender );
					}
				});
			}
		}
	
		/**
		 * Sets a block's enabled state and its chosen name at a position; uses a hand-written
		 * codec on FriendlyByteBuf.
		 */
		public record SetPokeFixedState( BlockPos pos, String pokeName ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<SetPokeFixedState> TYPE = new CustomPacketPayload.Type<SetPokeFixedState>( ResourceLocation.fromNamespaceAndPath( "brasarel", "set_poke_fixed" ) );
			public static final StreamCodec<FriendlyByteBuf, SetPokeFixedState> STREAM_CODEC = StreamCodec.of(
				( buf, msg ) -> SetPokeFixedState.encode( buf, msg ),
				( buf ) -> SetPokeFixedState.decode( buf )
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}

			/**
			 * Writes the position first and then the name; decode reads the fields in this same
			 * order.
			 */
			private static void encode( FriendlyByteBuf buf, SetPokeFixedState msg ) {
				buf.writeBlockPos( msg.pos() );
				buf.writeUtf( msg.pokeName() );
			}
			private static SetPokeFixedState decode( FriendlyByteBuf buf ) {
				return new SetPokeFixedState( buf.readBlockPos(), buf.readUtf() );
			}

			public static void handle( SetPokeFixedState message, IPayloadContext context ) {
				context.enqueueWork( () -> {
					// Only creative-mode senders may change the block.
					if ( context.player() instanceof ServerPlayer sender && sender.isCreative() ) {
						Level level = sender.level();
						// Positions in unloaded chunks are ignored, so the request cannot cause a
						// chunk to load.
						if ( level.isLoaded( message.pos() ) ) {
							BlockState state = level.getBlockState( message.pos() );
							if ( state.getBlock() instanceof Objects.PokeFixed ) {
								// Sets ENABLED to true on the existing state. UPDATE_ALL notifies
								// neighbouring blocks and sends the change to clients.
								level.setBlock( message.pos(), state.setValue( Objects.PokeFixed.ENABLED, true ), Block.UPDATE_ALL );
							}
							// The block entity lookup runs whatever the block check found; the
							// name is stored only if the entity has the expected type.
							BlockEntity te = level.getBlockEntity( message.pos() );
							if ( te instanceof Objects.PokeFixed.TileEntityPokeFixed tile ) {
								tile.setSelectedPokeName( message.pokeName() );
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Payloads sent from server to client; registers binds each of them with playToClient.
	 */
	public static class Client {

		public record CallRandomData ( CompoundTag nbt ) implements CustomPacketPayload {
			/**
			 * Uses a different id from Server.CallRandomData, since every payload type needs a
			 * unique id.
			 */
			public static final CustomPacketPayload.Type<CallRandomData> TYPE = new CustomPacketPayload.Type<CallRandomData>( ResourceLocation.fromNamespaceAndPath( "brasarel", "call_random_data_client" ) );
			public static final StreamCodec<ByteBuf, CallRandomData> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.COMPOUND_TAG, CallRandomData::nbt,
				CallRandomData::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( CallRandomData message, IPayloadContext context ) {
				// Copies each setting into the static Data.Client.World fields on the client main
				// thread; absent keys read as 0 or false.
				context.enqueueWork( () -> {
					CompoundTag tag = message.nbt();
					Data.Client.World.pre_pokemon = tag.getInt("pre_pokemon");
					Data.Client.World.pre_mob = tag.getInt("pre_mob");
					Data.Client.World.pre_rocket = tag.getInt("pre_rocket");
					Data.Client.World.pre_chest = tag.getInt("pre_chest");
					Data.Client.World.pre_legend = tag.getInt("pre_legend");
					Data.Client.World.pre_beast = tag.getInt("pre_beast");
					Data.Client.World.pre_monschest = tag.getInt("pre_monschest");
					Data.Client.World.can_hack = tag.getBoolean("can_hack");
					Data.Client.World.pre_back_case = tag.getInt("pre_back_case");
					Data.Client.World.pre_battery = tag.getInt("pre_battery");
					Data.Client.World.pre_circuits = tag.getInt("pre_circuits");
					Data.Client.World.pre_front_case = tag.getInt("pre_front_case");
					Data.Client.World.pre_monitor = tag.getInt("pre_monitor");
					Data.Client.World.hack_broken_chance = tag.getInt("hack_broken_chance");
					Data.Client.World.hack_success_chance = tag.getInt("hack_success_chance");
					Data.Client.World.hack_enderchest_chance = tag.getInt("hack_enderchest_chance");
					Data.Client.World.hack_max_money = tag.getInt("hack_max_money");
				});
			}
		}
	
		/**
		 * Carries the wallet amount and the bank balance, both encoded as VarInts.
		 */
		public record UpdateBank( int money, int bank ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<UpdateBank> TYPE = new CustomPacketPayload.Type<UpdateBank>( ResourceLocation.fromNamespaceAndPath( "brasarel", "update_bank_client" ) );
			public static final StreamCodec<ByteBuf, UpdateBank> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, UpdateBank::money,
				ByteBufCodecs.VAR_INT, UpdateBank::bank,
				UpdateBank::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}

			/**
			 * Overwrites both cached client values with the server's figures.
			 */
			public static void handle( UpdateBank message, IPayloadContext context ) {
				Data.Client.Player.setWallet( message.money );
				Data.Client.Player.setBank( message.bank );
			}
		}
	
		public record CloseGui () implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<CloseGui> TYPE = new CustomPacketPayload.Type<CloseGui>( ResourceLocation.fromNamespaceAndPath( "brasarel", "close_gui" ) );
			public static final StreamCodec<ByteBuf, CloseGui> STREAM_CODEC = StreamCodec.unit( new CloseGui() );
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			/**
			 * Closes any open screen and grabs the mouse again, returning the player to normal
			 * gameplay control.
			 */
			public static void handle ( CloseGui message, IPayloadContext context ) {
				Minecraft.getInstance().setScreen( null );
				Minecraft.getInstance().mouseHandler.grabMouse();
			}
		}
	
		/**
		 * Result of a hack attempt; the field order in the codec must match what the server
		 * encodes.
		 */
		public record GetHackResponse ( boolean succ, boolean isBroken, int money, int attempt ) implements CustomPacketPayload {
			public static final CustomPacketPayload.Type<GetHackResponse> TYPE = new CustomPacketPayload.Type<GetHackResponse>( ResourceLocation.fromNamespaceAndPath( "brasarel", "get_hack_response" ) );
			public static final StreamCodec<RegistryFriendlyByteBuf, GetHackResponse> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.BOOL, GetHackResponse::succ,
				ByteBufCodecs.BOOL, GetHackResponse::isBroken,
				ByteBufCodecs.VAR_INT, GetHackResponse::money,
				ByteBufCodecs.VAR_INT, GetHackResponse::attempt,
				GetHackResponse::new
			);
			@Override
			public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
				return TYPE;
			}
	
			public static void handle ( GetHackResponse message, IPayloadContext context ) {
				context.enqueueWork( () -> {
					// Reads the screen that is open when the queued work runs, not the one open
					// when the packet arrived.
					Screen screen = Minecraft.getInstance().screen;
					// The result is used only if the Hack screen is still open; otherwise it is
					// dropped.
					if ( screen instanceof Display.UI.Screens.Hack gui ) {
						gui.handleResponse( message.succ, message.isBroken, message.money, message.attempt );
					}
				});
			}
		}
	}

	/**
	 * Must be called from the payload registration event. The version string is compared between
	 * client and server, and every payload type is registered exactly once, in the direction its
	 * enclosing class names.
	 */
	public static void registers ( RegisterPayloadHandlersEvent event ) {
		DISPATCHER = event.registrar( "brasarel" ).versioned( "1.0" );

		DISPATCHER.playToServer( Server.GetPC.TYPE, Server.GetPC.STREAM_CODEC, ( payload, context ) -> Server.GetPC.handle( payload, context ) );
		DISPATCHER.playToServer( Server.GetEnder.TYPE, Server.GetEnder.STREAM_CODEC, ( payload, context ) -> Server.GetEnder.handle( payload, context ) );
		DISPATCHER.playToServer( Server.GetTrade.TYPE, Server.GetTrade.STREAM_CODEC, ( payload, context ) -> Server.GetTrade.handle( payload, context ) );
		DISPATCHER.playToServer( Server.GetHeal.TYPE, Server.GetHeal.STREAM_CODEC, ( payload, context ) -> Server.GetHeal.handle( payload, context ) );
		DISPATCHER.playToServer( Server.CallRandomData.TYPE, Server.CallRandomData.STREAM_CODEC, ( payload, context ) -> Server.CallRandomData.handle( payload, context ) );
		DISPATCHER.playToClient( Client.CallRandomData.TYPE, Client.CallRandomData.STREAM_CODEC, ( payload, context ) -> Client.CallRandomData.handle( payload, context ) );
		DISPATCHER.playToServer( Server.SaveRandomData.TYPE, Server.SaveRandomData.STREAM_CODEC, ( payload, context ) -> Server.SaveRandomData.handle( payload, context ) );
		DISPATCHER.playToServer( Server.SaveItemsRandomData.TYPE, Server.SaveItemsRandomData.STREAM_CODEC, ( payload, context ) -> Server.SaveItemsRandomData.handle( payload, context ) );
		DISPATCHER.playToServer( Server.UpdateBank.TYPE, Server.UpdateBank.STREAM_CODEC, ( payload, context ) -> Server.UpdateBank.handle( payload, context ) );
		DISPATCHER.playToClient( Client.UpdateBank.TYPE, Client.UpdateBank.STREAM_CODEC, ( payload, context ) -> Client.UpdateBank.handle( payload, context ) );
		DISPATCHER.playToServer( Server.Deposit.TYPE, Server.Deposit.STREAM_CODEC, ( payload, context ) -> Server.Deposit.handle( payload, context ) );
		DISPATCHER.playToServer( Server.Withdraw.TYPE, Server.Withdraw.STREAM_CODEC, ( payload, context ) -> Server.Withdraw.handle( payload, context ) );
		DISPATCHER.playToServer( Server.Transfer.TYPE, Server.Transfer.STREAM_CODEC, ( payload, context ) -> Server.Transfer.handle( payload, context ) );
		DISPATCHER.playToServer( Server.GetHack.TYPE, Server.GetHack.STREAM_CODEC, ( payload, context ) -> Server.GetHack.handle( payload, context ) );
		DISPATCHER.playToClient( Client.GetHackResponse.TYPE, Client.GetHackResponse.STREAM_CODEC, ( payload, context ) -> Client.GetHackResponse.handle( payload, context ) );
		DISPATCHER.playToClient( Client.CloseGui.TYPE, Client.CloseGui.STREAM_CODEC, ( payload, context ) -> Client.CloseGui.handle( payload, context ) );
		DISPATCHER.playToServer( Server.SetPokeFixedState.TYPE, Server.SetPokeFixedState.STREAM_CODEC, ( payload, context ) -> Server.SetPokeFixedState.handle( payload, context ) );
	}

	/**
	 * Sends to one player's connection; callable only on the server side.
	 */
	public static <MSG extends CustomPacketPayload> void sendToClient ( MSG message, ServerPlayer player ) {
		PacketDistributor.sendToPlayer( player, message );
	}

	/**
	 * Sends from the client to the server it is connected to.
	 */
	public static <MSG extends CustomPacketPayload> void sendToServer ( MSG message ) {
		PacketDistributor.sendToServer( message );
	}
	
	/**
	 * Scans the players in the given level in list order and returns the first one whose
	 * scoreboard name exactly matches, case included, or null if none does. A null name throws,
	 * because equals is called on it.
	 */
	@Nullable
	public static ServerPlayer getPlayerEntityByName(ServerLevel world, String name) {
		for ( int i = 0; i < world.players().size(); i++ ) {
			ServerPlayer player = world.players().get( i );
			if ( name.equals( player.getScoreboardName() ) ) return player;
		}
		return null;
	}
}
