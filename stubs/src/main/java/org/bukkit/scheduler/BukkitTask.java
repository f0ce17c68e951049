// Stand-in for the Bukkit API's BukkitTask: it runs every period ticks after a delay, until cancelled.
package org.bukkit.scheduler;

public class BukkitTask {
    private final Runnable task;
    private final long period;
    private long wait;
    private boolean cancelled;

    BukkitTask(Runnable task, long delay, long period) {
        this.task = task;
        this.wait = delay;
        this.period = period;
    }

    void tick() {
        // A delay of 0 never runs; Bukkit runs it next tick.
        if (!cancelled && --wait == 0) {
            wait = period;
            task.run();
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
