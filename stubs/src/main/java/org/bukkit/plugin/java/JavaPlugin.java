// Stand-in for the Bukkit API's JavaPlugin: its data folder is the server's plugins/<class name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private FileConfiguration config;

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    private File configFile() {
        // The folder is named after the class's simple name, unlike Bukkit, which uses the plugin
        // name from plugin.yml.
        return new File(new File(getServer().pluginsFolder, getClass().getSimpleName()), "config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            // Only top-level keys are merged, and a file value replaces the whole default under
            // that key.
            config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
            if (configFile().exists()) {
                try (Reader in = new FileReader(configFile())) {
                    config.putAll(new Yaml().load(in));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        if (!configFile().exists()) {
            configFile().getParentFile().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile().toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
