/*
 * Holds players in place until they type a configured unlock phrase in chat. On enable it writes
 * default settings when config.yml is absent, sets Use_AuthMe from whether the AuthMe plugin is
 * loaded, and registers AuthMec only then. onJoin locks players only when Use_AuthMe is false, so
 * normally just one of the two paths locks a player. Locked players share the jogadores list and
 * the join coordinates in saves.yml. onMove pulls them back, onCommand blocks commands, and onChat
 * blocks chat until the phrase matches, which releases them.
 */
package com.draletro.lantihack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Vector's methods are synchronized, and onChat reaches this list from the asynchronous chat
	 * thread while other handlers use the main thread.
	 */
	Vector<Player> jogadores = new Vector<Player>();
	ArrayList<String> ignorar = new ArrayList<String>();
	File saves = new File(getDataFolder(), "saves.yml");
	/**
	 * Loaded at construction, before onEnable; if saves.yml does not exist yet the configuration
	 * is empty and getDouble on a missing key returns 0.
	 */
	YamlConfiguration savesYml = YamlConfiguration.loadConfiguration(saves);
	/**
	 * Set in onEnable so AuthMec can reach the config, jogadores and saves.yml through it.
	 */
	public static Main plugin;

	@Override
	public void onEnable() {
		plugin = this;

		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		File config = new File(getDataFolder(), "config.yml");
		// Defaults are written only when no config.yml exists; an existing file keeps its values.
		if (config.exists()) {
			getLogger().info("Carregando configurações....");
		} else {
			try {

				getConfig().set("DevLight.AntiHack.Use_AuthMe", false);
				getConfig().set("DevLight.AntiHack.By_Pass_Permission", "lantihack.bypass");
				getConfig().set("DevLight.AntiHack.Menssagem.1",
						"&7Você foi selecionado pelo nosso sistema para poder digitar no chat a palavra.");
				getConfig().set("DevLight.AntiHack.Menssagem.2", "&7Digite no chat:");
				getConfig().set("DevLight.AntiHack.Menssagem.3",
						"&7Após você digitar, você vai ser desbloqueado.");
				getConfig().set("DevLight.AntiHack.Menssagem_Desbloqueio",
						"&7Você foi desbloqueado, obrigado por não usar hack");
				getConfig().set("DevLight.AntiHack.Palavra", "desbloquear");
				saveConfig();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Use_AuthMe is overwritten on every enable from AuthMe's presence, so a hand-edited value
		// does not last past a restart.
		if (Bukkit.getServer().getPluginManager().getPlugin("AuthMe") != null) {
			getConfig().set("DevLight.AntiHack.Use_AuthMe", true);
			saveConfig();
			getLogger().info(
					ChatColor.GREEN + "Sistema do Authme Ativado, pois foi encontrado o authme!");
			
			Bukkit.getServer().getPluginManager().registerEvents(new AuthMec(), this);

		}else {
			getConfig().set("DevLight.AntiHack.Use_AuthMe", false);
			saveConfig();
			getLogger().info(
					ChatColor.RED + "Sistema do Authme Desativado, pois nao foi encontrado o authme!");
			
			
		}

	}

	@Override
	public void onDisable() {

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// With AuthMe present this is skipped and AuthMec.onLogin locks the player after login
		// instead.
		if (!getConfig().getBoolean("DevLight.AntiHack.Use_AuthMe")
				&& !p.hasPermission(
						getConfig().getString("DevLight.AntiHack.By_Pass_Permission"))) {
			jogadores.add(p);
			p.setNoDamageTicks(400000);
			p.hidePlayer(p);
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 99999, 15));

			// Same keys as AuthMec.onLogin; saving right away writes the coordinates to disk.
			savesYml.set("Location.Join" + p.getName() + ".X", p.getLocation().getX());
			savesYml.set("Location.Join" + p.getName() + ".Y", p.getLocation().getY());
			savesYml.set("Location.Join" + p.getName() + ".Z", p.getLocation().getZ());
			try {
				savesYml.save(saves);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	// Keeps locked players at their saved join position until they type the unlock word.
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (jogadores.contains(p)) {
			// Any difference from the stored coordinates sends the player back and repeats the
			// instructions.
			if (p.getLocation().getX() != savesYml.getDouble("Location.Join" + p.getName() + ".X")
					|| p.getLocation().getY() != savesYml
							.getDouble("Location.Join" + p.getName() + ".Y")
					|| p.getLocation().getZ() != savesYml
							.getDouble("Location.Join" + p.getName() + ".Z")) {
				// Only X, Y and Z are stored, so the current world is used and this constructor
				// sets yaw and pitch to 0.
				Location loc = new Location(p.getWorld(),
						savesYml.getDouble("Location.Join" + p.getName() + ".X"),
						savesYml.getDouble("Location.Join" + p.getName() + ".Y"),
						savesYml.getDouble("Location.Join" + p.getName() + ".Z"));
				p.teleport(loc);
				// Each & in the configured text becomes §, the chat colour prefix, so &7 codes
				// take effect.
				p.sendMessage(getConfig().getString("DevLight.AntiHack.Menssagem.1").replace("&",
						"§"));
				// The phrase shown is .say plus Palavra, the same text onChat compares, e.g. .say
				// desbloquear with the defaults.
				p.sendMessage(
						getConfig().getString("DevLight.AntiHack.Menssagem.2").replace("&", "§")
								+ "§9 .say §9"
								+ getConfig().getString("DevLight.AntiHack.Palavra"));
				p.sendMessage(getConfig().getString("DevLight.AntiHack.Menssagem.3").replace("&",
						"§"));

			}
		}
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if (jogadores.contains(p)) {
			// Every command is cancelled while locked, so only chat can unlock the player.
			e.setCancelled(true);
			p.sendMessage(getConfig().getString("DevLight.AntiHack.Menssagem.1").replace("&", "§"));
			p.sendMessage(getConfig().getString("DevLight.AntiHack.Menssagem.2").replace("&", "§")
					+ "§9 .say §9" + getConfig().getString("DevLight.AntiHack.Palavra"));
			p.sendMessage(getConfig().getString("DevLight.AntiHack.Menssagem.3").replace("&", "§"));
		}

	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		for (String ing : ignorar) {
			e.getMessage().replace(ing, "");
		}
		if (jogadores.contains(p)) {
			// The whole message must match, ignoring case: .SAY Desbloquear unlocks, .say
			// desbloquear! does not.
			if (e.getMessage().equalsIgnoreCase(
					".say " + getConfig().getString("DevLight.AntiHack.Palavra"))) {
				// The correct phrase is cancelled as well, so other players never see it.
				e.setCancelled(true);
				p.removePotionEffect(PotionEffectType.INVISIBILITY);
				p.setNoDamageTicks(0);
				p.sendMessage(" ");
				// Removing the player from jogadores ends the move, command and chat checks for
				// them.
				jogadores.remove(p);
				p.sendMessage(
						getConfig().getString("DevLight.AntiHack.Menssagem_Desbloqueio").replace("&",
								"§"));
			} else {
				// Any other message is suppressed and the instructions are sent again.
				e.setCancelled(true);
				p.sendMessage(
						getConfig().getString("DevLight.AntiHack.Menssagem.1").replace("&", "§"));
				p.sendMessage(
						getConfig().getString("DevLight.AntiHack.Menssagem.2").replace("&", "§")
								+ "§9 .say §9"
								+ getConfig().getString("DevLight.AntiHack.Palavra"));
				p.sendMessage(
						getConfig().getString("DevLight.AntiHack.Menssagem.3").replace("&", "§"));
			}
		}

	}
}
