/*
 * Listener with no handlers, so registering it reacts to no events.
 */
package com.velrivio.gkits.listeners;

import org.bukkit.event.Listener;

public class SettingsListener implements Listener {
}
