// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {

	PotionEffectType type;

	/**
	 * Drops duration and amplifier, which Bukkit's PotionEffect keeps.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
