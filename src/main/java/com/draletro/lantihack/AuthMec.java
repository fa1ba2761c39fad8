/*
 * Locks a player after AuthMe reports a login, if the config's AuthMe mode is on and the player
 * lacks the bypass permission. It adds the player to Main's shared jogadores list, grants damage
 * immunity and invisibility, and stores the login position in saves.yml, where Main's handlers
 * read it.
 */
package com.draletro.lantihack;

import fr.xephi.authme.events.LoginEvent;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AuthMec implements Listener {
	
	

	@EventHandler
	public void onLogin(LoginEvent e) {
		Player p = e.getPlayer();

		if (Main.plugin.getConfig().getBoolean("DevLight.AntiHack.Use_AuthMe")
				&& !p.hasPermission(
						Main.plugin.getConfig().getString("DevLight.AntiHack.By_Pass_Permission"))) {
			Main.plugin.jogadores.add(p);
			p.setNoDamageTicks(400000);
			p.hidePlayer(p);
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999, 15));

			// Keys join Location.Join and the name with no separator, e.g. Location.JoinSteve.X;
			// Main.onMove reads these exact keys.
			Main.plugin.savesYml.set("Location.Join" + p.getName() + ".X", p.getLocation().getX());
			Main.plugin.savesYml.set("Location.Join" + p.getName() + ".Y", p.getLocation().getY());
			Main.plugin.savesYml.set("Location.Join" + p.getName() + ".Z", p.getLocation().getZ());
			try {
				Main.plugin.savesYml.save(Main.plugin.saves);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

}
