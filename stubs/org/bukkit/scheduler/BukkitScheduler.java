// Stand-in for Bukkit's scheduler (not served here): runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    // each task with {the tick it runs next, its period or 0}
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        schedule(task, delay, 0);
    }

    void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
    }

    void cancel(Runnable task) {
        tasks.remove(task);
    }

    public void cancelTasks() {
        tasks.clear();
    }

    public void tick() {
        currentTick++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            long[] timing = tasks.get(task);
            if (timing == null || timing[0] > currentTick) {
                continue;
            }
            if (timing[1] > 0) {
                timing[0] += timing[1];
            } else {
                tasks.remove(task);
            }
            // An exception here skips the tick's remaining tasks; Bukkit logs it and runs them.
            task.run();
        }
    }
}
