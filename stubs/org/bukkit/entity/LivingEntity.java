// Stand-in for Bukkit's LivingEntity (not served here).
package org.bukkit.entity;

public interface LivingEntity {

    String getName();

    double getHealth();

    String getCustomName();
}
