// Stand-in for Bukkit's Cancellable (not served here).
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
