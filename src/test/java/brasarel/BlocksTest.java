/*
 * Tests the blocks, spawn eggs and creative tab by driving the game with Play. Play.run starts
 * with the commands given, Play.more continues that run, and both return the printed text.
 * Settings.set takes name and value pairs. Most tests set one chance to 100, so the roll in
 * Objects.chance or the shares in PokeFixed.open always land, then read the outcome from the
 * spawn, drop and look lines.
 */
package brasarel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Play;

class BlocksTest {
    /** Breaks a freshly placed block under the given settings and returns what happened. */
    private static String breakWith(String block, Object... settings) throws Exception {
        // Each call starts over, so settings from an earlier call do not carry into this block.
        Play.run("creative");
        Settings.set(settings);
        return Play.more("place 0 64 0 brasarel:" + block, "break 0 64 0", "look 0 64 0");
    }

    @Test
    void eachAllRandomShareAtFullOdds() throws Exception {
        // With a share at 100, every roll from 1 to 100 falls into it.
        assertTrue(breakWith("blockrandmon", "pre_pokemon", 100).contains("spawned pixelmon:"));
        assertTrue(breakWith("blockrandmon", "pre_mob", 100).matches("(?s).*spawned minecraft:(zombie|skeleton|creeper|spider) .*"));
        String rocket = breakWith("blockrandmon", "pre_rocket", 100);
        assertTrue(rocket.contains("spawned brasarel:musashi") && rocket.contains("spawned brasarel:kojiro"));
        // With pre_monschest at 100, the second roll always picks the Monster; without it, a real
        // chest is placed.
        assertTrue(breakWith("blockrandmon", "pre_chest", 100, "pre_monschest", 100).contains("spawned brasarel:monster"));
        assertTrue(breakWith("blockrandmon", "pre_chest", 100).contains("minecraft:chest ChestBlockEntity"));
        // With no settings given, the block yields neither a spawn nor a chest.
        String nothing = breakWith("blockrandmon");
        assertFalse(nothing.contains("spawned") || nothing.contains("chest"));
    }

    @Test
    void legendAndBeastBlocksAtFullAndNoOdds() throws Exception {
        assertTrue(breakWith("legendrand", "pre_legend", 100).matches("(?s).*spawned pixelmon:(Mewtwo|Lugia|Rayquaza) .*"));
        assertTrue(breakWith("beastrand", "pre_beast", 100).matches("(?s).*spawned pixelmon:(Nihilego|Buzzwole) .*"));
        // Each block reads only its own setting, so the other one at 100 spawns nothing.
        assertFalse(breakWith("legendrand", "pre_beast", 100).contains("spawned"));
        assertFalse(breakWith("beastrand", "pre_legend", 100).contains("spawned"));
    }

    /** Each part block drops its own part with its own setting at 100 %, and none at 0 %. */
    @Test
    void partBlocksDropTheirPart() throws Exception {
        // Block ids drop the underscore: back_case is placed as blockbackcase and drops
        // brasarel:back_case.
        List<String> parts = List.of("back_case", "battery", "circuits", "front_case", "monitor");
        for (String part : parts) {
            Play.run();
            // One part setting is at 100 per pass, so exactly one of the five blocks must drop its
            // part.
            Settings.set("pre_" + part, 100);
            for (String block : parts) {
                String out = Play.more("place 0 64 0 brasarel:block" + block.replace("_", ""), "break 0 64 0");
                assertEquals(block.equals(part), out.contains("dropped 1 brasarel:" + block), part + " at " + block);
            }
        }
    }

    @Test
    void theNetherSeesTheOverworldsSettings() throws Exception {
        Play.run("creative");
        Settings.set("pre_monitor", 100);
        // A setting made in the overworld also governs a block broken in the Nether.
        assertTrue(Play.more("dim the_nether", "place 0 64 0 brasarel:blockmonitor", "break 0 64 0").contains("dropped 1 brasarel:monitor"));
    }

    /** The fixed menu saves the name and enables the block, which then spawns that Pokémon. */
    @Test
    void aFixedBlockSpawnsItsChosenPokemon() throws Exception {
        // The search narrows the list to Pikachu, which is picked; Fixing then saves the name and
        // enables the block, and the button turns inactive.
        String out = Play.run("creative", "place 1 64 0 brasarel:blockrandmon", "useblock 1 64 0", "click PokeSearchableDropDown",
                "type pika", "screen", "clickat 220 85", "click Fixing", "look 1 64 0", "break 1 64 0");
        assertTrue(out.contains("screen GuiFixed"));
        assertTrue(out.contains("widget Button \"Fixing\" at 118,90 inactive"));
        assertTrue(out.contains("brasarel:blockrandmon[enabled=true] TileEntityPokeFixed {selectedPokeName=Pikachu}"));
        assertTrue(out.contains("spawned pixelmon:Pikachu"));
    }

    @Test
    void onlyACreativePlayerOpensTheLuckyBlock() throws Exception {
        // Neither a plain use nor a sneaking use opens a menu in survival.
        String out = Play.run("survival", "place 1 64 0 brasarel:blockrandmon", "useblock 1 64 0", "sneak on", "useblock 1 64 0");
        assertFalse(out.contains("menu "));
    }

    /** A player who has left creative mode with the fixed menu or the editor open changes neither. */
    @Test
    void aPlayerNoLongerInCreativeChangesNoLuckyBlock() throws Exception {
        // The player drops to survival before clicking Fixing, and again before pressing key 69 in
        // the editor, so neither the block nor the editor keeps the change.
        String out = Play.run("creative", "place 1 64 0 brasarel:blockrandmon", "useblock 1 64 0", "click PokeSearchableDropDown",
                "type pika", "clickat 220 85", "survival", "click Fixing", "look 1 64 0", "creative", "sneak on", "useblock 1 64 0",
                "give minecraft:stone 5", "slot 54", "slot 3", "survival", "key 69", "creative", "useblock 1 64 0", "screen");
        assertTrue(out.contains("brasarel:blockrandmon[enabled=false] TileEntityPokeFixed {selectedPokeName=}"));
        // Only the output after the last screen command is checked, where the reopened editor
        // holds no items.
        assertTrue(out.substring(out.lastIndexOf("> screen")).contains("slots []"));
    }

    /** The editor's items, saved with E, come back in their own slots in a chest outcome. */
    @Test
    void randomChestItemsComeBackInTheirSlots() throws Exception {
        // Slot 54 is the first hotbar slot of a three-row chest menu, after 27 chest and 27
        // inventory slots, so the stone moves from there to chest slot 3.
        Play.run("creative", "place 2 64 0 brasarel:blockrandmon", "sneak on", "useblock 2 64 0", "give minecraft:stone 5",
                "slot 54", "slot 3", "key 69");
        Settings.set("pre_chest", 100);
        String out = Play.more("break 2 64 0", "look 2 64 0");
        assertTrue(out.contains("minecraft:chest ChestBlockEntity {Slot3=5 minecraft:stone}"));
    }

    @Test
    void spawnEggsSpawnTheirEntitiesDrawnByTheirRenderers() throws Exception {
        // Each egg is used on the block at 0 63 0, so each entity appears above it at 0 64 0.
        String out = Play.run("give brasarel:spawn_musashi", "useblock 0 63 0", "give brasarel:spawn_kojiro", "useblock 0 63 0",
                "give brasarel:spawn_moster", "useblock 0 63 0", "entities");
        assertTrue(out.contains("brasarel:musashi at 0 64 0, drawn: [texture brasarel:textures/entity/musashi.png]"));
        assertTrue(out.contains("brasarel:kojiro at 0 64 0, drawn: [texture brasarel:textures/entity/kojiro.png]"));
        assertTrue(out.contains("brasarel:monster at 0 64 0, drawn: [item 1 minecraft:chest]"));
    }

    @Test
    void theCreativeTabHoldsEveryItem() throws Exception {
        // The listed order is the order in which Objects.Items declares its items.
        assertTrue(Play.run("tabs").contains("tab creativetab.luckytab: [brasarel:blockrandmon, brasarel:blockbackcase, brasarel:blockbattery, "
                + "brasarel:blockcircuits, brasarel:blockfrontcase, brasarel:blockmonitor, brasarel:legendrand, brasarel:beastrand, "
                + "brasarel:pokephone, brasarel:back_case, brasarel:battery, brasarel:circuits, brasarel:front_case, brasarel:monitor, "
                + "brasarel:spawn_musashi, brasarel:spawn_kojiro, brasarel:spawn_moster]"));
    }
}
