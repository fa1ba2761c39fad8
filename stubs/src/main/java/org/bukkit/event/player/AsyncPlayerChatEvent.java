// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	/**
	 * Takes no async flag or recipient set, unlike Bukkit's constructor.
	 */
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
