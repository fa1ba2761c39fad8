// Stand-in for the game server: its entry point, and a console that loads the plug-in and turns typed lines into player events.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import fr.xephi.authme.events.LoginEvent;

public class Bukkit {

	static Server server = new Server();

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces the server on every call, whereas Bukkit's setServer throws once a server is set.
	 */
	public static void setServer(Server s) {
		server = s;
	}

	/**
	 * Bukkit has no main method; this one enables the main class named in plugin.yml and turns
	 * console lines into events.
	 */
	public static void main(String[] args) throws Exception {
		if (List.of(args).contains("authme")) {
			server.getPluginManager().addPlugin("AuthMe", new Plugin() {
			});
		}
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] a = in.nextLine().split(" ", 3);
			String text = a.length > 2 ? a[2] : "";
			String[] n = text.split(" ");
			try {
				Player p = a[0].equals("join") ? new Player(a[1], at(n)) : players.get(a[1]);
				PlayerEvent e = new LoginEvent(p);
				if (a[0].equals("join")) {
					players.put(a[1], p);
					if (n.length > 3) {
						p.permissions.add(n[3]);
					}
					e = new PlayerJoinEvent(p);
				} else if (a[0].equals("move")) {
					p.teleport(at(n));
					e = new PlayerMoveEvent(p);
				} else if (a[0].equals("chat")) {
					e = new AsyncPlayerChatEvent(p, text);
				} else if (a[0].equals("command")) {
					e = new PlayerCommandPreprocessEvent(p, text);
				} else if (!a[0].equals("login")) {
					throw new IllegalArgumentException();
				}
				server.getPluginManager().callEvent(e);
				Location l = p.getLocation();
				System.out.println("cancelled: " + e.isCancelled() + "; " + p.getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
			} catch (RuntimeException x) {
				System.out.println("use: join|move NAME X Y Z, login NAME, chat|command NAME TEXT");
			}
		}
	}

	static Location at(String[] n) {
		return new Location(null, Double.parseDouble(n[0]), Double.parseDouble(n[1]), Double.parseDouble(n[2]));
	}
}
