// Stand-in for the Bukkit API's Player: a name, a place and the permissions given at join.
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Player {
    private final String name;
    private final String[] permissions;
    private Location location;

    public Player(String name, Location location, String... permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /**
     * Only the exact names given at join count here, unlike Bukkit, where ops and plugin.yml
     * permission defaults also grant permissions.
     */
    public boolean hasPermission(String permission) {
        return Arrays.asList(permissions).contains(permission);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().players.remove(name);
        System.out.println(name + " lost connection: " + message);
    }
}
