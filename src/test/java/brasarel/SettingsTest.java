/*
 * Drives the settings screen through the Play console and searches the transcript it returns for
 * widget and text lines. Each test runs one script of commands, except the last, which stores
 * values with Settings.set between its Play.run and Play.more calls.
 */
package brasarel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Play;

class SettingsTest {
    /**
     * Opens the settings screen as a creative player; only the save-and-reload test starts from
     * it.
     */
    private static final String[] OPEN = {"creative", "options", "click BrasaRel Setting"};

    @Test
    void onlyACreativePlayerFindsTheSettingsInTheOptions() throws Exception {
        assertTrue(Play.run("creative", "options", "screen").contains("widget Button \"BrasaRel Setting\""));
        String survival = Play.run("survival", "options", "screen", "click BrasaRel Setting");
        assertTrue(survival.contains("screen PokeOption \"Options\""));
        // The closing quote keeps the echoed click command, which ends without one, from counting
        // as the button.
        assertFalse(survival.contains("BrasaRel Setting\""));
    }

    /** Each slider is clicked at its own percentage; after save and reload the screen shows them all again. */
    @Test
    void confirmStoresEveryValueThroughSaveAndReload() throws Exception {
        String[][] pages = {{"Pokemon", "Mob", "Gank Rocket", "Chest", "Legend Pokemon"}, {"Beast Pokemon", "Monster Chest"},
                {"Hack Break Chance", "Hack Success Chance", "Hack EnderChest Chance"}, {"Hack Max Money", "Back Case", "Battery"},
                {"Circuits", "Front Case", "Monitor"}};
        int[] scrolls = {0, 4, 4, 4, 8};
        List<String> play = new ArrayList<>(List.of(OPEN));
        List<String> expected = new ArrayList<>();
        // Each slider gets the next percentage, 11 up to 26 over the 16 sliders, so a value stored
        // under the wrong key would show.
        int percent = 11;
        for (int page = 0; page < pages.length; page++) {
            play.add("scroll " + scrolls[page]);
            if (page == 1) play.add("click PokeSwitch 0.2");
            for (String slider : pages[page]) {
                // On a slider 310 wide this lands 4 + percent × 3.02 from its left edge, which the
                // slider maps to percent / 100; for 11, (37.22 − 4) / 302 = 0.11.
                play.add(String.format("click %s %.6f", slider, (percent * 3.02 + 4) / 310));
                expected.add(slider + ": " + percent++ + "%");
            }
        }
        play.addAll(List.of("click Confirm", "save", "reload", "options", "click BrasaRel Setting"));
        // Each scroll position gets its own screen dump, since the list draws only the rows that
        // fit.
        for (int scroll : scrolls) play.addAll(List.of("scroll " + scroll, "screen"));
        String out = Play.run(play.toArray(String[]::new));
        // Only output after the reload is searched, so labels drawn before Confirm cannot pass.
        String shown = out.substring(out.lastIndexOf("> reload"));
        expected.forEach(value -> assertTrue(shown.contains("widget PokeSlider \"" + value + "\""), value));
        assertTrue(shown.contains("text \"Enable\""));
    }

    /** Cancel stores nothing, and neither does Confirm by a player who has left creative mode meanwhile. */
    @Test
    void cancelOrASurvivalConfirmStoresNothing() throws Exception {
        String out = Play.run("creative", "options", "click BrasaRel Setting", "click Pokemon 0.99", "click Cancel", "click BrasaRel Setting", "screen");
        assertTrue(out.contains("widget PokeSlider \"Pokemon: OFF\""));
        out = Play.run("creative", "options", "click BrasaRel Setting", "click Pokemon 0.99", "survival", "click Confirm",
                "creative", "options", "click BrasaRel Setting", "screen");
        assertTrue(out.substring(out.lastIndexOf("> screen")).contains("widget PokeSlider \"Pokemon: OFF\""));
    }

    /** The totals are added up before the rows are drawn: the first frame already shows them. */
    @Test
    void theFirstFrameShowsTheTotals() throws Exception {
        Play.run("creative");
        // The four values give one total of 100 and one of 110, expected below in white and in
        // red.
        Settings.set("pre_pokemon", 60, "pre_mob", 40, "pre_legend", 70, "pre_beast", 40);
        String out = Play.more("options", "click BrasaRel Setting", "screen");
        // Each drawn line ends with its colour as six hex digits, hence endsWith.
        assertTrue(out.lines().anyMatch(line -> line.contains("\"All Random 100 %\"") && line.endsWith("colour FFFFFF")));
        assertTrue(out.lines().anyMatch(line -> line.contains("\"Special Random 110 %\"") && line.endsWith("colour FF0000")));
    }
}
