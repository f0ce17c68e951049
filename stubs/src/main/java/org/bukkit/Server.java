// Stand-in for a Minecraft server; its start loads the plugin that plugin.yml names and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File pluginsFolder;
    public final Map<String, Player> players = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        // This stub returns a copy of the players, while Bukkit returns a view of the online
        // players.
        return new ArrayList<>(players.values());
    }

    /**
     * This stub returns the server itself as the console sender, unlike Bukkit, which returns a
     * separate ConsoleCommandSender.
     */
    public Server getConsoleSender() {
        return this;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Bukkit.setServer(server);
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("wait")) {
                    // A "wait N" line advances N minutes at once, unlike a real server, which
                    // ticks 20 times a second on its own.
                    server.scheduler.tick(Long.parseLong(words[1]) * 1200);
                } else if (words[0].equals("join")) {
                    server.players.put(words[1], new Player(words[1], location(words), Arrays.copyOfRange(words, 6, words.length)));
                } else if (words[0].equals("move")) {
                    server.players.get(words[1]).teleport(location(words));
                } else {
                    throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                System.out.println("Not understood: " + line);
            }
        }
        plugin.onDisable();
    }

    private static Location location(String[] words) {
        return new Location(words[2], Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
    }
}
