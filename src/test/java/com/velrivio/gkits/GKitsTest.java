/*
 * Drives the GKits plug-in end to end through the Server in stubs. Every test first calls start,
 * which can seed plugins/GKits/kits.yml and then builds a Server that enables the plug-in in a
 * fresh temporary folder. The test then feeds typed action lines to Server.handle through run and
 * checks three things: the captured console text, the YAML files the plug-in wrote, and its
 * in-memory state through GKits.getInstance(). Because run uses the server field, start must come
 * before any run.
 */
package com.velrivio.gkits;

import com.velrivio.gkits.commands.GKitCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs the plug-in in the stand-in server, as the start command does, on typed lines.
 */
public class GKitsTest {

    /**
     * JUnit gives each test a new root folder and deletes it afterwards, so config, kits and users
     * files from one test never reach the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by start; run dereferences it, so running lines before start throws a
     * NullPointerException.
     */
    private Server server;

    /** Starts the server; kits, when given, is written to kits.yml first. */
    private void start(String kits) throws Exception {
        if (kits != null) {
            // The plug-in's data folder does not exist before it is enabled, so it is made here;
            // the file must exist before the Server constructor enables the plug-in, so that the
            // plug-in reads these kits.
            data("kits.yml").getParentFile().mkdirs();
            Files.write(data("kits.yml").toPath(), kits.getBytes(StandardCharsets.UTF_8));
        }
        // Enabling happens inside this constructor, so start-up output goes to the real System.out
        // and not into what run captures.
        server = new Server(folder.getRoot());
    }

    private File data(String name) {
        return new File(folder.getRoot(), "plugins/GKits/" + name);
    }

    /** What the lines print, colour codes dropped. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The stubs print everything players are sent or shown to System.out, so redirecting it is
        // the only way to see the plug-in's output; autoflush keeps nothing buffered when the text
        // is read.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines) {
                server.handle(line);
            }
        } finally {
            // Restored in finally so that, if handle throws anything it does not catch, later
            // tests still print to the console.
            System.setOut(console);
        }
        return out.toString("UTF-8").replaceAll("\u00A7.", "");
    }

    private void assertPrints(String expected, String out) {
        // A containment check, so surrounding lines do not matter; on failure the message shows
        // the whole output.
        assertTrue("expected <" + expected + "> in:\n" + out, out.contains(expected));
    }

    @Test
    public void startWritesTheFilesLoadsTheKitsAndRegistersTheCommand() throws Exception {
        start(null);
        for (String name : new String[] {"config.yml", "kits.yml", "lang.yml", "users.yml"}) {
            assertTrue(name, data(name).isFile());
        }
        assertTrue(GKits.getInstance().getCommand("gkit").getExecutor() instanceof GKitCommand);
        assertEquals(1, GKits.getInstance().getKitManager().getKits().size());
        // With no kits.yml given, the written default holds one kit, starter, shown in slot 13 as
        // a STONE_SWORD named Starter.
        assertPrints("[Steve] opens Kits\n  slot 13: STONE_SWORD x1 'Starter'", run("join Steve gkits.use gkits.admin", "Steve /gkit"));
    }

    @Test
    public void menuShowsEachKitsLoreAndRefusesConsoleAndPlayersWithoutUse() throws Exception {
        start(null);
        // Steve holds gkits.starter and sees it unlocked; Alex has only gkits.use and may just
        // preview; Bob lacks gkits.use; the console is refused for not being a player.
        String out = run("join Steve gkits.use gkits.starter", "join Alex gkits.use", "join Bob", "Steve /gkit", "Alex /gkit", "Bob /gkit", "console /gkit");
        assertPrints("[Steve] opens Kits\n  slot 13: STONE_SWORD x1 'Starter' [Unlocked, Left click to claim, Right click to preview]\n", out);
        assertPrints("[Alex] opens Kits\n  slot 13: STONE_SWORD x1 'Starter' [Locked, Right click to preview]\n", out);
        assertPrints("[Bob] You do not have permission to do that.", out);
        assertPrints("[console] You must be a player.", out);
    }

    @Test
    public void menuSkipsKitsOnOutOfRangeOrTakenSlotsAndShowsTheRest() throws Exception {
        // Kits a and b both ask for slot 2, and only the first, a, gets it; c asks for slot 27 and
        // is rejected, while d's slot 26 is shown.
        start("kits:\n"
                + "  a: {displayName: A, displayItem: APPLE, slotInGUI: 2, delay: 0, items: []}\n"
                + "  b: {displayName: B, displayItem: BREAD, slotInGUI: 2, delay: 0, items: []}\n"
                + "  c: {displayName: C, displayItem: CHEST, slotInGUI: 27, delay: 0, items: []}\n"
                + "  d: {displayName: D, displayItem: DIAMOND, slotInGUI: 26, delay: 0, items: []}\n");
        String out = run("join Steve gkits.use", "Steve /gkit");
        assertPrints("There is already an item in slot 2 (problem with kit b)", out);
        assertPrints("Kit c slot in the gui is not setup correctly", out);
        // Menu lines come out in ascending slot order because Inventory.toString walks the slots
        // from 0.
        assertPrints("[Steve] opens Kits\n  slot 2: APPLE x1 'A' [Locked, Right click to preview]\n  slot 26: DIAMOND x1 'D'", out);
    }

    @Test
    public void leftClickClaimsTheKitOnceUntilItsCooldownEnds() throws Exception {
        start(null);
        String out = run("join Steve gkits.use gkits.starter", "join Alex gkits.use", "Steve /gkit", "Steve click 13 left",
                "Steve /gkit", "Steve click 13 left", "Alex /gkit", "Alex click 13 left", "Steve inventory");
        assertPrints("[Steve] You received the kit starter. It can be used again in 300 seconds.", out);
        assertPrints("[Steve] You must wait before using this kit again.", out);
        assertPrints("[Alex] You do not have permission to do that.", out);
        // The inventory is printed last and holds exactly one sword and one bread stack, so the
        // second click during the cooldown gave nothing.
        assertTrue(out, out.endsWith("Inventory\n  slot 0: STONE_SWORD x1\n  slot 1: BREAD x16\n"));
        // users.yml keys the expiry time in milliseconds by UUID and kit; the UUID comes from the
        // name alone, so a new Player named Steve gives the same key.
        long until = YamlConfiguration.loadConfiguration(data("users.yml")).getLong("users." + new Player("Steve", Collections.<String>emptyList()).getUniqueId() + ".starter");
        // A 300-second delay puts the expiry near now + 300000 ms at claim time; 290000 leaves 10
        // s of slack for the time the test takes.
        assertTrue(until > System.currentTimeMillis() + 290000);
        // One join, 35 gives of APPLE and one /gkit make 37 lines; the apples fill slots 0 to 34
        // of the 36-slot inventory.
        String[] fill = new String[37];
        Arrays.fill(fill, "Bob give APPLE");
        fill[0] = "join Bob gkits.use gkits.starter";
        fill[36] = "Bob /gkit";
        run(fill);
        // The sword takes the last free slot, 35; the bread no longer fits and is dropped at Bob's
        // location.
        assertPrints("[world] BREAD x16 dropped where Bob stands", run("Bob click 13 left"));
    }

    @Test
    public void rightClickPreviewsTheKitAndClicksInThePreviewAreCancelled() throws Exception {
        start(null);
        // A right click on slot 13 opens the preview; the final click lands in the preview, not in
        // the menu.
        String out = run("join Steve gkits.use", "Steve /gkit", "Steve click 13 right", "Steve click 0 left");
        assertPrints("Click on slot 13 of Kits cancelled.", out);
        assertPrints("[Steve] opens Kit starter\n  slot 0: STONE_SWORD x1\n  slot 1: BREAD x16\n", out);
        assertPrints("Click on slot 0 of Kit starter cancelled.", out);
    }

    @Test
    public void quitDropsTheUserAndJoinReadsTheCooldownBack() throws Exception {
        start(null);
        run("join Steve gkits.use gkits.starter", "Steve /gkit", "Steve click 13 left", "quit Steve");
        assertTrue(GKits.getInstance().getUserManager().getUsers().isEmpty());
        // Just under 300 seconds remain after the rejoin, and the lore shows this as 4 minutes;
        // this proves the cooldown was read back from users.yml after quit emptied the users.
        assertPrints("'Starter' [Available again in 4 minutes", run("join Steve gkits.use gkits.starter", "Steve /gkit"));
    }

    @Test
    public void createSavesTheInventoryAsAKitThatShowsAndGivesAtOnce() throws Exception {
        start("kits: {}\n");
        // A create with no name gives the usage line; "pvp 60" creates the kit; "PVP" is refused
        // as existing, so names match regardless of case.
        String out = run("join Steve gkits.use gkits.admin gkits.pvp", "Steve give DIAMOND 3", "Steve give APPLE 5",
                "Steve /gkit create", "Steve /gkit create pvp 60", "Steve /gkit create PVP");
        assertPrints("[Steve] /gkit create <name> (delay)", out);
        assertPrints("[Steve] That gkit already exists.", out);
        YamlConfiguration kits = YamlConfiguration.loadConfiguration(data("kits.yml"));
        assertEquals(60, kits.getInt("kits.pvp.delay"));
        assertEquals("pvp", kits.getString("kits.pvp.displayName"));
        // No display item was given, so the created kit falls back to DIAMOND_SWORD, and its
        // display name is the kit name.
        assertEquals("DIAMOND_SWORD", kits.getString("kits.pvp.displayItem"));
        assertEquals("[DIAMOND x3, APPLE x5]", kits.get("kits.pvp.items").toString());
        // The plug-in chooses the slot, so the test reads it back rather than assuming it.
        int slot = kits.getInt("kits.pvp.slotInGUI");
        out = run("Steve /gkit", "Steve click " + slot + " left", "Steve inventory");
        assertPrints("slot " + slot + ": DIAMOND_SWORD x1 'pvp' [Unlocked", out);
        // Creating left the originals in slots 0 and 1; the claim adds copies in slots 2 and 3
        // even though the delay is 60, since this is the first claim.
        assertTrue(out, out.endsWith("Inventory\n  slot 0: DIAMOND x3\n  slot 1: APPLE x5\n  slot 2: DIAMOND x3\n  slot 3: APPLE x5\n"));
    }

    @Test
    public void removeDeletesTheKitFromTheFileAndTheMenu() throws Exception {
        start(null);
        // In order: no name gives the usage line, an unknown name is refused, and "Starter"
        // removes kit starter regardless of case.
        String out = run("join Steve gkits.use gkits.admin", "Steve /gkit remove", "Steve /gkit remove nothing", "Steve /gkit remove Starter", "Steve /gkit");
        assertPrints("[Steve] /gkit remove <name>", out);
        assertPrints("[Steve] That gkit doesn't exist!", out);
        assertNull(YamlConfiguration.loadConfiguration(data("kits.yml")).get("kits.starter"));
        // The output ends right after the title, so the menu has no slot left filled.
        assertTrue(out, out.endsWith("[Steve] opens Kits\n"));
    }

    @Test
    public void reloadReadsEditedFilesKeepsCreatedItemsAndHandlesAClaimOnce() throws Exception {
        start(null);
        // The pvp kit is created from the single DIAMOND x3 stack; the edits below change the
        // files behind the plug-in's back.
        run("join Steve gkits.use gkits.admin gkits.starter gkits.pvp", "Steve give DIAMOND 3", "Steve /gkit create pvp");
        YamlConfiguration kits = YamlConfiguration.loadConfiguration(data("kits.yml"));
        kits.set("kits.starter.displayName", "Basic");
        kits.set("kits.starter.delay", 10);
        kits.set("kits.pvp.slotInGUI", 0);
        kits.save(data("kits.yml"));
        // lang.yml is overwritten with only the kit-used message, whose %kit% and %delay%
        // placeholders the assertion below expects filled.
        Files.write(data("lang.yml").toPath(), "kit-used: 'Got %kit% for %delay% s'\n".getBytes(StandardCharsets.UTF_8));
        String out = run("Steve /gkit reload", "Steve /gkit", "Steve click 13 left", "Steve /gkit", "Steve click 0 left", "Steve inventory");
        assertPrints("slot 13: STONE_SWORD x1 'Basic'", out);
        // Splitting on the message yields one more piece than there are occurrences, so this
        // checks the claim after reload printed exactly once.
        assertEquals(1, out.split("Got starter for 10 s").length - 1);
        // The DIAMOND x3 in slot 3 comes from claiming pvp at its new slot 0, so its item survived
        // being written to and read back from the file.
        assertTrue(out, out.endsWith("Inventory\n  slot 0: DIAMOND x3\n  slot 1: STONE_SWORD x1\n  slot 2: BREAD x16\n  slot 3: DIAMOND x3\n"));
    }

    @Test
    public void aKitWithAMissingOrUnknownFieldIsLoadedWithDefaultsAndWrittenBack() throws Exception {
        start("kits:\n"
                + "  broken: {displayName: Broken, displayItem: NOT_A_MATERIAL, slotInGUI: 4, delay: 5, items: []}\n"
                + "  bare: {displayName: Bare}\n");
        YamlConfiguration kits = YamlConfiguration.loadConfiguration(data("kits.yml"));
        for (String kit : new String[] {"broken", "bare"}) {
            // Both given names are capitalised, yet the written-back displayName must equal the
            // lower-case key.
            assertEquals(kit, kits.getString("kits." + kit + ".displayName"));
            assertEquals("DIAMOND_SWORD", kits.getString("kits." + kit + ".displayItem"));
            assertEquals("[]", kits.get("kits." + kit + ".items").toString());
        }
        // The valid delay is kept, while the unknown material and the missing fields take
        // defaults.
        assertEquals(5, kits.getInt("kits.broken.delay"));
    }
}
