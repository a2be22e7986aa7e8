package com.velrivio.gkits;

import com.velrivio.gkits.commands.GKitCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the plug-in in the stand-in server, as the start command does, on typed lines.
 */
public class GKitsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    /** Starts the server; kits, when given, is written to kits.yml first. */
    private void start(String kits) throws Exception {
        if (kits != null) {
            data("kits.yml").getParentFile().mkdirs();
            Files.write(data("kits.yml").toPath(), kits.getBytes(StandardCharsets.UTF_8));
        }
        server = new Server(folder.getRoot());
    }

    private File data(String name) {
        return new File(folder.getRoot(), "plugins/GKits/" + name);
    }

    /** What the lines print, colour codes dropped. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            for (String line : lines) {
                server.handle(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8").replaceAll("\u00A7.", "");
    }

    private void assertPrints(String expected, String out) {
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
        assertPrints("[Steve] opens Kits\n  slot 13: STONE_SWORD x1 'Starter'", run("join Steve gkits.use gkits.admin", "Steve /gkit"));
    }
}
