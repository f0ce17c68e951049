/*
 * Runs the AntiAfk plugin against the stub server and checks its output. Each test starts a fresh
 * server whose plugins folder is a temporary folder, and captures standard output to check the
 * banner and the kick lines. Time passes only when the test ticks the stub scheduler. Players join
 * after onEnable at 0, 64, 0 in "world", and only the one named Op holds antiafk.exempt. Kicks
 * show as names gone from the server's player map, which keeps join order.
 */
package com.zaltarel.antiafk;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntiAfkTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private AntiAfk plugin;

    /**
     * Output is redirected before onEnable so the banner printed on enable is captured.
     */
    private void start(String... players) {
        System.setOut(new PrintStream(console, true));
        Bukkit.setServer(server = new Server(plugins.getRoot()));
        plugin = new AntiAfk();
        plugin.onEnable();
        for (String name : players) {
            server.players.put(name, new Player(name, new Location("world", 0, 64, 0), name.equals("Op") ? "antiafk.exempt" : ""));
        }
    }

    /**
     * Time runs at 1200 ticks a minute (20 a second). For example, minutes(6) runs every timer
     * 7200 times, then returns the names still online.
     */
    private String minutes(int minutes) {
        server.getScheduler().tick(minutes * 1200L);
        return server.players.keySet().toString();
    }

    private void move(String name, String world, double x) {
        server.players.get(name).teleport(new Location(world, x, 64, 0));
    }

    @Test
    public void enablePrintsTheBannerAndWritesTheConfig() {
        start();
        assertEquals("========================\nAntiAfk\nby Zaltarel\nKicks players who stay AFK\nExempt: antiafk.exempt\n"
                + "Enabled\n========================\n", console.toString());
        assertTrue(new File(plugins.getRoot(), "AntiAfk/config.yml").exists());
    }

    @Test
    public void aPlayerStandingStillIsKickedWithTheMessage() {
        start("Steve");
        assertEquals("[Steve]", minutes(6));
        // Steve is still online after 6 minutes and gone by the 7th.
        assertEquals("[]", minutes(1));
        assertTrue(console.toString().endsWith("Steve lost connection: \u00a7cYou were kicked for being AFK.\n"));
    }

    @Test
    public void theOwnersConfigIsUsed() throws Exception {
        // The file is written before start, so saveDefaultConfig leaves it in place and getConfig
        // lays its values over the defaults.
        Files.write(new File(plugins.newFolder("AntiAfk"), "config.yml").toPath(), "time: 1\ndistance: 10\nkick-message: '&aBye'".getBytes());
        start("Steve");
        minutes(1);
        move("Steve", "world", 9);
        // After 9 blocks against a distance of 10, Steve is still kicked two minutes later. The
        // expected text shows '&a' turned into the section-sign code.
        assertEquals("[]", minutes(2));
        assertTrue(console.toString().endsWith("Steve lost connection: \u00a7aBye\n"));
    }

    @Test
    public void noCheckRunsAfterDisable() {
        start("Steve");
        plugin.onDisable();
        // Steve is still online after 20 minutes, which shows the check's timer stopped on
        // disable.
        assertEquals("[Steve]", minutes(20));
    }

    @Test
    public void movingDistanceBlocksOrChangingWorldStartsOverAndTheExemptStay() {
        start("Mover", "Traveller", "Op");
        minutes(5);
        move("Mover", "world", 3);
        move("Traveller", "nether", 0);
        // The check is at minute 11: Mover's 3-block step and Traveller's change of world at the
        // same coordinates both restarted their time. At minute 12 both are kicked, and Op, being
        // exempt, stays.
        assertEquals("[Mover, Traveller, Op]", minutes(6));
        assertEquals("[Op]", minutes(1));
    }
}
