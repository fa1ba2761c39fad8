// Stand-in for Bukkit's Player: keeps what the plug-in does to him.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {

	String name;
	Location location;
	int noDamageTicks;
	public final Set<String> permissions = new HashSet<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location l) {
		location = l;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public int getNoDamageTicks() {
		return noDamageTicks;
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	/**
	 * Does nothing here; Bukkit's hidePlayer hides the given player from this one.
	 */
	public void hidePlayer(Player p) {
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(e -> e.getType() == type);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
