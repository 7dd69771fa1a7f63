/*
 * Tests the phone's apps through Play runs: the PC and ender chest, remote trading, healing, the
 * bank and hacking. Some tests send Network packets straight to the server to check its limits
 * apart from the client's checks. The hack helper first sets up Alex as the target, and the
 * settings passed to it decide which hack outcome comes up.
 */
package brasarel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import standin.Play;

class PhoneTest {
    /**
     * Gives the player a phone; each test then uses it to open the phone screen.
     */
    private static final String PHONE = "give brasarel:pokephone";

    @Test
    void thePcAndTheOwnEnderChestOpen() throws Exception {
        // The phone is used again between apps, because each app opens a screen of its own.
        String out = Play.run(PHONE, "use", "click pokebutton", "use", "click enderbutton", "screen");
        assertTrue(out.contains("pixelmon PC opened for Steve"));
        assertTrue(out.contains("menu container.enderchest opened for Steve"));
        assertTrue(out.contains("screen ContainerScreen \"container.enderchest\""));
    }

    @Test
    void tradeOpensAtAMachineFromAfar() throws Exception {
        // The three coordinates go into separate fields before Remote Machine is clicked.
        String out = Play.run("place 5 64 -7 pixelmon:trade_machine", PHONE, "use", "click tradingbutton",
                "type 5", "key 258", "type 64", "key 258", "type -7", "click Remote Machine");
        assertTrue(out.contains("pixelmon TRADING opened for Steve at [5, 64, -7]"));
    }

    /** The client's checks close the phone with a message; the server closes it when it finds no machine. */
    @Test
    void tradeWithoutAMachineClosesThePhone() throws Exception {
        String none = Play.run(PHONE, "use", "click tradingbutton", "type 1", "key 258", "type 2", "key 258", "type 3", "click Remote Machine");
        assertTrue(none.contains("screen closed\nchat to Steve: Have not Trade Machine"));
        String letters = Play.run(PHONE, "use", "click tradingbutton", "type 1", "key 258", "click Remote Machine");
        assertTrue(letters.contains("screen closed\nchat to Steve: Use number only"));
        // This packet skips the client's checks and names 1 2 3, where there is no machine, so the
        // server closes the phone the client had open.
        Play.run(PHONE, "use", "click tradingbutton");
        Network.sendToServer(new Network.Server.GetTrade(1, 2, 3));
        assertTrue(Play.more("screen").contains("cannot: no screen open"));
    }

    @Test
    void healRestoresTheParty() throws Exception {
        // party hurt leaves each Pokémon at 5 of 20, and healing brings both back to 20.
        String out = Play.run("party add Pikachu", "party add Mewtwo", "party hurt", PHONE, "use", "click healbutton", "inv");
        assertTrue(out.contains("party [Pikachu 5/20, Mewtwo 5/20]"));
        assertTrue(out.contains("party [Pikachu 20/20, Mewtwo 20/20]"));
    }

    /** Deposit, withdraw and a transfer to Alex while both are online; more than the balance is refused. */
    @Test
    void bankMovesMoneyBetweenWalletBankAndPlayers() throws Exception {
        // Trace: 500 in the wallet; depositing 300 leaves 200 with 300 in the bank; withdrawing
        // 100 gives 300 and 200; paying Alex 150 leaves the bank at 50. A deposit of 301 exceeds
        // the 300 in the wallet, so its button stays inactive.
        String out = Play.run("money 500", PHONE, "use", "click bankbutton", "click Deposit", "type 300", "click Deposit",
                "click Withdraw", "type 100", "click Withdraw", "click Transfer", "type Alex", "click Next", "type 150", "click Pay",
                "click Deposit", "type 301", "click Deposit", "screen", "inv", "as Alex", "inv");
        assertTrue(out.contains("text \"Wallet : 300\""));
        assertTrue(out.contains("clicked Deposit (inactive)"));
        assertTrue(out.contains("money 300, bank [WalletData[bank=50]]"));
        assertTrue(out.contains("money 0, bank [WalletData[bank=150]]"));
        assertFalse(out.contains("error"));
    }

    @Test
    void theServerRefusesMoreThanTheBalance() throws Exception {
        Play.run("money 100");
        // With 100 in the wallet and 0 in the bank, each packet asks for more than there is or
        // names an unknown player, so nothing changes.
        Network.sendToServer(new Network.Server.Deposit(101));
        Network.sendToServer(new Network.Server.Withdraw(1));
        Network.sendToServer(new Network.Server.Transfer("Alex", 1));
        Network.sendToServer(new Network.Server.Transfer("Nobody", 0));
        assertTrue(Play.more("inv").contains("money 100, bank [WalletData[bank=0]]"));
    }

    @Test
    void theBankSurvivesDeath() throws Exception {
        // All 70 are deposited first, so after death the wallet is 0 and the bank still holds 70.
        String out = Play.run("money 70", PHONE, "use", "click bankbutton", "click Deposit", "type 70", "click Deposit", "die", "inv");
        assertTrue(out.contains("money 0, bank [WalletData[bank=70]]"));
    }

    /** Alex keeps a phone in his ender chest and 500 in the bank; Steve hacks him, mending a typo with backspace. */
    private static String hack(Object... settings) throws Exception {
        Play.run("as Alex", "money 500", PHONE, "use", "click bankbutton", "click Deposit", "type 500", "click Deposit",
                "use", "click enderbutton", "slot 54", "slot 0", "key 256", "as Steve");
        Settings.set(settings);
        // Alxx with two backspaces becomes Al, and typing ex makes Alex.
        return Play.more(PHONE, "use", "click hackbutton", "type Alxx", "key 259", "key 259", "type ex", "click Enter", "screen", "inv", "as Alex", "inv");
    }

    @Test
    void hackStealsMoneyOrOpensTheEnderChestOrBreaksThePhone() throws Exception {
        // With success at 100 and a cap of 100, the stolen sum lies from 1 to 100 and moves from
        // Alex's bank to Steve's.
        String money = hack("can_hack", true, "hack_success_chance", 100, "hack_max_money", 100);
        assertTrue(money.contains("text \"System >Success "));
        int stolen = Integer.parseInt(money.replaceAll("(?s).*System >Success (\\d+) Pokedollars.*", "$1"));
        assertTrue(stolen >= 1 && stolen <= 100);
        assertTrue(money.contains("bank [WalletData[bank=" + stolen + "]]") && money.contains("bank [WalletData[bank=" + (500 - stolen) + "]]"));
        // The ender-chest outcome shows Alex's ender chest, with the phone he stored in slot 0.
        String chest = hack("can_hack", true, "hack_success_chance", 100, "hack_enderchest_chance", 100);
        assertTrue(chest.contains("screen ContainerScreen") && chest.contains("slots [0: 1 brasarel:pokephone, "));
        // The broken outcome plays the item-break sound and leaves Steve's hand empty.
        String broken = hack("can_hack", true, "hack_broken_chance", 100);
        assertTrue(broken.contains("sound minecraft:entity.item.break"));
        assertTrue(broken.matches("(?s).*hand empty, inventory \\[\\d: [^,]*, \\d: [^,]*, \\d: [^,]*, \\d: [^,]*\\], ender chest.*"));
    }

    @Test
    void hackFailsAtZeroSuccessAndStealsNothingWithMaxMoneyOff() throws Exception {
        // With no success chance given, the hack reports Failed.
        assertTrue(hack("can_hack", true).contains("text \"System >Failed\""));
        String off = hack("can_hack", true, "hack_success_chance", 100);
        // Success with no money cap steals 0, and Alex keeps all 500.
        assertTrue(off.contains("text \"System >Success 0 Pokedollars\""));
        assertTrue(off.contains("bank [WalletData[bank=500]]"));
    }

    @Test
    void theHackAppIsClosedWhenTheSettingsForbidIt() throws Exception {
        Play.run();
        Settings.set("can_hack", false, "hack_success_chance", 100);
        // With can_hack false, the phone screen stays open instead of the hack app.
        assertTrue(Play.more(PHONE, "use", "click hackbutton", "screen").contains("screen PokePhone"));
    }
}
