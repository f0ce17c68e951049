package com.zaltarel.antiafk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class AntiAfk extends JavaPlugin {
    private static int[] intConstants;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }
    FileConfiguration config = getConfig();
    private BukkitTask afk;
    private final HashMap<String, Integer> counter;
    private final HashMap<String, Location> locs;
    int time;
    int distance;

    @Override
    public void onEnable() {
        getServer().getConsoleSender().sendMessage(strings[intConstants[2]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[3]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[4]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[5]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[6]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[7]]);
        getServer().getConsoleSender().sendMessage(strings[intConstants[8]]);

        saveDefaultConfig();
        antiAFK();
    }

    public AntiAfk() {
        counter = new HashMap<>();
        locs = new HashMap<>();

        time = getConfig().getInt(strings[intConstants[0]]);
        distance = getConfig().getInt(strings[intConstants[1]]);
    }

    @Override
    public void onDisable() {
        afk.cancel();
    }

    // Every minute, counts how many checks in a row each player stayed within the configured distance
    // and kicks them (unless they hold the exempt permission) once the count reaches the configured time.
    private void antiAFK() {
        afk = Bukkit.getScheduler().runTaskTimer(this, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {

                Location loc = locs.get(player.getName());

                if (!isNull(loc)) {
                    Location now = player.getLocation();
                    if (loc.getWorld().equals(now.getWorld())) {
                        if (compareDoubles(now.distance(loc), distance) < 0) {

                            int count;

                            if(isNotNull(counter.get(player.getName()))) {
                                count = counter.get(player.getName());
                            } else {
                                count = intConstants[0];
                            }

                            if (intEquals(count, time)) {
                                counter.remove(player.getName());
                                locs.remove(player.getName());

                                if (isZero(player.hasPermission(strings[intConstants[9]]) ? 1 : 0))
                                    player.kickPlayer(ChatColor.translateAlternateColorCodes((char) intConstants[10],
                                            Objects.requireNonNull(config.getString(strings[intConstants[11]]))));
                            } else {
                                counter.put(player.getName(), count + intConstants[1]);
                                locs.put(player.getName(), now);
                            }
                        } else {
                            counter.remove(player.getName());
                            locs.put(player.getName(), now);
                        }
                    } else {
                        counter.remove(player.getName());
                        locs.put(player.getName(), now);
                    }
                } else {
                    locs.put(player.getName(), player.getLocation());
                }
            }
        }, 1200L, 1200L);
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKey = new SecretKeySpec(md5.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(md5.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String base64, String key) {
        base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyPos = intConstants[0];
        for (char c : base64.toCharArray()) {
            out.append((char) (c ^ keyChars[keyPos++ % keyChars.length]));
        }
        return String.valueOf(out);
    }

    private static int compareDoubles(double d1, double d2) {return d1 < d2 ? -1 : d1 == d2 ? 0 : 1;}

    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static boolean isNull(Object o) {
        return o == null;
    }
    private static boolean isZero(int i) {
        return i == 0;
    }
    private static boolean intEquals(int i1, int i2) {
        return i1 == i2;
    }

    private static void initStrings() {
        strings = new String[intConstants[12]];

        strings[intConstants[0]] = decryptBlowfish("eNapAYfKyU8=", "Qwmz");
        strings[intConstants[1]] = decryptBlowfish("Y0No8cW+nkpjRkghM9vGEA==", "rPtk");
        strings[intConstants[2]] = decryptBlowfish("Qar1kofQ+zBBqvWSh9D7MEGq9ZKH0PswJanKHZLZ4r4=", "hUcd");
        strings[intConstants[3]] = xorDecode("NzYRJzc+Dg==", "vXeN");
        strings[intConstants[4]] = decryptDes("wLoa1AT5STsV2/dyVKMddg==", "oKjs");
        strings[intConstants[5]] = xorDecode("KT0UGhF0Bx0DLRIDEXQAGQ10BAUDLVcwJB8=", "bTwq");
        strings[intConstants[6]] = xorDecode("CQICCDwOXUUtFBMMLRwMSykCAgg8Dg==", "Lzge");
        strings[intConstants[7]] = xorDecode("JiMRGg8oFA==", "cMpx");
        strings[intConstants[8]] = decryptBlowfish("PZJGzMO1kPA9kkbMw7WQ8D2SRszDtZDw2jDtwLZPZ5U=", "wGbn");
        strings[intConstants[9]] = decryptDes("SUN2ZPBMWW/B2xzrNb6yBw==", "sDfu");
        strings[intConstants[11]] = decryptDes("YXNG4VDRMeMb9ETxVY9jtw==", "zRyq");
    }

    private static void initInts() {
        intConstants = new int[13];

        intConstants[0] = (9 ^ 0x11) & ~(0x1b ^ 3);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x89 ^ 0x82 ^ (0x2a ^ 0x25);
        intConstants[5] = 0x6a ^ 0x26 ^ (0x24 ^ 0x6d);
        intConstants[6] = 125 + 161 - 198 + 87 ^ 24 + 122 - 111 + 134;
        intConstants[7] = 0x99 ^ 0xbb ^ (0x52 ^ 0x77);
        intConstants[8] = 0x18 ^ 0x45 ^ (0x27 ^ 0x72);
        intConstants[9] = 0x9f ^ 0xc6 ^ (0xfe ^ 0xae);
        intConstants[10] = 0xbd ^ 0x9b;
        intConstants[11] = 113 + 67 - 58 + 66 ^ 176 + 48 - 213 + 171;
        intConstants[12] = 80 + 129 - 137 + 77 ^ 100 + 83 - 75 + 50;
    }
}
