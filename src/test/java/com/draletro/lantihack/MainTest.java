/*
 * Drives the plug-in class Main through the stubbed server. Before each test, a new Server
 * replaces the old one and config.yml is deleted. Each test then enables a Main and fires player
 * events through the plug-in manager. Last, it checks the locked list jogadores, the effects,
 * messages, damage ticks and position recorded on the stub players, and the saved YAML files.
 */
package com.draletro.lantihack;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.*;

import fr.xephi.authme.events.LoginEvent;

class MainTest {

	File config = new File("plugins/LAntiHack/config.yml");
	/**
	 * JUnit creates a new test instance per method, so permissions and messages added to these
	 * players never reach another test; Bob has no location.
	 */
	Player ana = new Player("Ana", new Location(null, 10.5, 64, -3.2)), bob = new Player("Bob", null);
	Main m;

	@BeforeEach
	void clean() {
		// A new Server has an empty plug-in manager, dropping the listeners and the AuthMe entry
		// left by an earlier test.
		Bukkit.setServer(new Server());
		config.delete();
	}

	void joinAna() {
		m = new Main();
		m.onEnable();
		fire(new PlayerJoinEvent(ana));
	}

	/**
	 * The flag is read after every registered listener has handled the event.
	 */
	boolean fire(PlayerEvent e) {
		Bukkit.getServer().getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	void enableWritesDefaultsAndKeepsAnEditedWord() throws Exception {
		new Main().onEnable();
		YamlConfiguration c = YamlConfiguration.loadConfiguration(config);
		assertEquals("desbloquear false", c.getString("DevLight.AntiHack.Palavra") + " " + c.getString("DevLight.AntiHack.Use_AuthMe"));
		c.set("DevLight.AntiHack.Palavra", "abacaxi");
		c.save(config);
		// Without a fresh server, the listener of the first Main would also handle the events
		// below.
		Bukkit.setServer(new Server());
		joinAna();
		// The edited word unlocks Ana, so onEnable kept the saved value rather than writing the
		// default back.
		fire(new AsyncPlayerChatEvent(ana, ".say abacaxi"));
		assertEquals(List.of(), m.jogadores);
	}

	@Test
	void joinLocksAllButTheBypass() {
		bob.permissions.add("lantihack.bypass");
		joinAna();
		fire(new PlayerJoinEvent(bob));
		assertEquals(List.of(ana), m.jogadores);
		assertEquals(PotionEffectType.INVISIBILITY, ana.effects.get(0).getType());
		assertEquals(400000, ana.getNoDamageTicks());
		// The join position is stored in m.saves under Location.JoinAna as a map of X, Y and Z.
		assertEquals("{X=10.5, Y=64.0, Z=-3.2}", YamlConfiguration.loadConfiguration(m.saves).getString("Location.JoinAna"));
	}

	@Test
	void moveSendsALockedPlayerBack() {
		joinAna();
		ana.teleport(new Location(null, 20, 64, 0));
		fire(new PlayerMoveEvent(ana));
		Location l = ana.getLocation();
		assertEquals("10.5 64.0 -3.2", l.getX() + " " + l.getY() + " " + l.getZ());
		assertEquals("§7Digite no chat:§9 .say §9desbloquear", ana.messages.get(1));
		assertEquals(3, ana.messages.size());
	}

	@Test
	void commandIsCancelledOnlyWhileLocked() {
		joinAna();
		assertTrue(fire(new PlayerCommandPreprocessEvent(ana, "/spawn")));
		assertEquals(3, ana.messages.size());
		// Bob never joined, so he is not locked and his command passes.
		assertFalse(fire(new PlayerCommandPreprocessEvent(bob, "/spawn")));
	}

	@Test
	void chatUnlocksOnlyOnTheWord() {
		joinAna();
		assertTrue(fire(new AsyncPlayerChatEvent(ana, "hello")));
		assertEquals(List.of(ana), m.jogadores);
		// Matching ignores case, and the unlocking chat line is itself cancelled.
		assertTrue(fire(new AsyncPlayerChatEvent(ana, ".SAY DESBLOQUEAR")));
		assertEquals(List.of(), ana.effects);
		assertEquals(0, ana.getNoDamageTicks());
		assertEquals("§7Você foi desbloqueado, obrigado por não usar hack", ana.messages.get(4));
		assertEquals(List.of(), m.jogadores);
	}

	@Test
	void withAuthMeLoginLocksInsteadOfJoin() {
		// With an AuthMe plug-in present at enable, Use_AuthMe turns on and locking waits for
		// LoginEvent instead of join.
		Bukkit.getServer().getPluginManager().addPlugin("AuthMe", new Plugin() {
		});
		joinAna();
		assertTrue(m.getConfig().getBoolean("DevLight.AntiHack.Use_AuthMe"));
		assertEquals(List.of(), m.jogadores);
		fire(new LoginEvent(ana));
		assertEquals(List.of(ana), m.jogadores);
	}
}
