// Stand-in for the Bukkit API's FileConfiguration: the values of a YAML file over the plugin's defaults.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Objects;

public class FileConfiguration extends HashMap<String, Object> {
    public int getInt(String path) {
        // Dotted paths aren't followed as nested sections.
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }
}
