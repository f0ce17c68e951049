// Stand-in for the Bukkit API's scheduler: ticks pass only when the server's start or a test says so.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();

    /**
     * The plugin argument is ignored; Bukkit checks it.
     */
    public BukkitTask runTaskTimer(Object plugin, Runnable task, long delay, long period) {
        BukkitTask timer = new BukkitTask(task, delay, period);
        tasks.add(timer);
        return timer;
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tasks.forEach(BukkitTask::tick);
        }
    }
}
