// Stand-in for Bukkit's player events: the player, the chat or command text, and a cancelled flag.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

	Player player;
	String message;
	boolean cancelled;

	public PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
