// Stand-in for the AuthMe plug-in's LoginEvent: a player has logged in.
package fr.xephi.authme.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class LoginEvent extends PlayerEvent {

	public LoginEvent(Player player) {
		super(player, null);
	}
}
