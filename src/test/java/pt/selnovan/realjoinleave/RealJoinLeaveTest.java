/*
 * Each test builds a fresh CraftServer that prints into the printed buffer and loads the compiled
 * plugin from target/classes, with its data folder in a temporary directory. It then acts through
 * the server's join, quit, op, money, group, ping, command and tick methods and checks the text
 * printed since the last out call. Player messages arrive as lines prefixed with the player's
 * bracketed name, and ping prints motd and hover lines. The plugin's static state is reached by
 * reflection through call, using the plugin object's own class loader. start must run before
 * anything else, and edit needs Ana online and op'd first.
 */
package pt.selnovan.realjoinleave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_9_R1.CraftServer;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plugin as the stand-in server loads and enables it, reading what the server prints.
 */
class RealJoinLeaveTest {
	/**
	 * JUnit gives each test a new directory; load puts the plugin's data folder at
	 * folder/<plugin.yml name>, which the assertions expect to be RealJoinLeave.
	 */
	@TempDir
	File folder;
	/**
	 * Collects everything the server and its players print; UTF-8 keeps § and ❤ intact.
	 */
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	CraftServer server;
	ClassLoader plugin;

	/**
	 * The CraftServer constructor clears all registered listeners and installs itself as Bukkit's
	 * server, so nothing carries over from an earlier test; vault false leaves out the Vault
	 * plugin and its services.
	 */
	void start(boolean vault) throws Exception {
		server = new CraftServer(new PrintStream(printed, true, "UTF-8"), vault);
		plugin = server.load(new File("target/classes"), folder).getClass().getClassLoader();
	}

	/** Calls a static method of the plugin's classes, as the server loaded them. */
	Object call(String type, String name, Object... args) throws Exception {
		// Takes the first public method with that name, so overloads are not told apart; invoking
		// with a null target needs the method to be static.
		for (Method method : plugin.loadClass("pt.selnovan." + type).getMethods()) {
			if (method.getName().equals(name)) {
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	String out() throws Exception {
		String s = printed.toString("UTF-8");
		// Resetting means each assertion sees only the output since the previous read.
		printed.reset();
		return s;
	}

	/** Writes config.yml on disk and has the op'd player Ana reload it. */
	void edit(String yaml) throws Exception {
		// The RealJoinLeave folder must already exist, which it does only once the plugin has
		// written config.yml at enable; otherwise Files.write fails.
		Files.write(new File(folder, "RealJoinLeave/config.yml").toPath(), yaml.getBytes("UTF-8"));
		server.command("Ana", "realjoinandleave", "reload");
	}

	@Test
	void enableWritesConfigAndRegistersCommand() throws Exception {
		start(true);
		assertTrue(new File(folder, "RealJoinLeave/config.yml").exists());
		// op looks the player up among those online, so the join must come first.
		server.join("Ana");
		server.op("Ana");
		server.command("Ana", "realjoinandleave");
		assertTrue(out().contains("[Ana] \u00a7c/realjoinandleave reload"));
	}

	@Test
	void withoutVaultPluginEndsDisabled() throws Exception {
		start(false);
		assertFalse(new File(folder, "RealJoinLeave/config.yml").exists());
		server.join("Ana");
		server.op("Ana");
		server.command("Ana", "realjoinandleave");
		// The exact match shows that only the default join message was printed and the command
		// answered nothing.
		assertEquals("[Ana] \u00a7eAna joined the game\n", out());
	}

	@Test
	void joinBroadcastsToAllAndMessagesTheJoiner() throws Exception {
		start(true);
		server.join("Rui");
		server.money("Ana", 12.5);
		server.group("Ana", "vip");
		out();
		server.join("Ana");
		String joined = out();
		// 2/20 is online players over the server's fixed maximum of 20.
		assertTrue(joined.contains("[Rui] \u00a7a+ \u00a7fAna \u00a77joined (2/20)\n"));
		assertTrue(joined.contains("[Ana] \u00a7a+ \u00a7fAna \u00a77joined (2/20)\n"));
		assertTrue(joined.contains("[Ana] \u00a7eWelcome, Ana! Money: 12.5, group: vip, health: \u00a7c"));
		assertFalse(joined.contains("[Rui] \u00a7eWelcome"));
		assertFalse(joined.contains("joined the game"));
	}

	@Test
	void quitBroadcastsToThoseOnline() throws Exception {
		start(true);
		server.join("Ana");
		server.join("Rui");
		out();
		server.quit("Ana");
		assertTrue(out().contains("[Rui] \u00a7c- \u00a7fAna \u00a77left\n"));
	}

	@Test
	void serverListShowsMotdAndHoverLines() throws Exception {
		start(true);
		server.join("Ana");
		server.op("Ana");
		server.ping();
		String ping = out();
		assertTrue(ping.contains("motd: A Minecraft Server\n\u00a771/20 online at "));
		assertTrue(ping.contains("hover: \u00a76Welcome!\nhover: \u00a77Version 1.9-R0.1-SNAPSHOT\n"));
		assertFalse(ping.contains("hover: Ana"));
		edit("Config:\n  Motd:\n    Normal-Motd: ['&aOne']\n");
		server.ping();
		assertTrue(out().endsWith("motd: \u00a7aOne\n"));
		edit("Config:\n  Motd:\n    Normal-Motd: [a, b, c]\n");
		server.ping();
		assertTrue(out().endsWith("motd: \u00a7cThe Motd Only can contain 2 lines!\n"));
	}

	@Test
	void commandNeedsPermissionShowsHelpAndReloads() throws Exception {
		start(true);
		server.join("Ana");
		out();
		server.command("Ana", "realjoinandleave");
		server.command("console", "realjoinandleave", "reload");
		assertEquals("", out());
		server.op("Ana");
		// Empty, unknown and differently cased arguments all get the help, so reload is matched
		// case-sensitively.
		for (String[] args : new String[][] { {}, { "other" }, { "Reload" } }) {
			server.command("Ana", "realjoinandleave", args);
			String help = out();
			assertTrue(help.contains("[Ana] \u00a7c/realjoinandleave reload\n"));
			assertFalse(help.contains("reloaded"));
		}
		edit("Config:\n  Join-Broadcast: ['&bHi %name%']\n");
		assertTrue(out().contains("[Ana]   \u00a76The config as been reloaded!\n"));
		server.join("Rui");
		assertTrue(out().contains("[Ana] \u00a7bHi Rui\n"));
	}

	@Test
	void stopLeavesJoinsToTheServer() throws Exception {
		start(true);
		Listener other = new Listener() {};
		server.registerEvents(other, () -> folder);
		server.stop();
		assertTrue(HandlerList.listeners.containsKey(other));
		server.join("Ana");
		assertEquals("[Ana] \u00a7eAna joined the game\n", out());
	}

	@Test
	void rainbowMovesThroughTheColoursEachTick() throws Exception {
		start(true);
		server.join("Ana");
		server.op("Ana");
		edit("Config:\n  Motd:\n    Normal-Motd: ['%rainbow%R']\n");
		for (char colour : "c6eab3dc".toCharArray()) {
			server.tick(1);
			server.ping();
			assertTrue(out().endsWith("motd: \u00a7" + colour + "R\n"));
		}
	}

	@Test
	void tpsIsComputedFromTheTicks() throws Exception {
		start(true);
		server.tick(10);
		assertEquals(20.0, call("realjoinleave.placeholders.PlaceHolders", "pegarTPS", 10));
		server.tick(10);
		Thread.sleep(500);
		// Ten ticks 50 ms apart, then half a second without ticks: about 10 ticks a second.
		double tps = (Double) call("realjoinleave.placeholders.PlaceHolders", "pegarTPS", 10);
		assertTrue(tps > 5 && tps < 10.5, "TPS " + tps);
	}

	@Test
	void lifeShowsOneRedHeartPerTwoHealth() throws Exception {
		start(true);
		CraftPlayer ana = server.join("Ana");
		String hearts = "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
		// Health 9 gives five red hearts (the half heart counts as red) and five grey; 1 gives one
		// red and nine grey; 0 has no red part at all.
		String[] expected = { "&c" + hearts, "&c" + hearts.substring(5) + "&7" + hearts.substring(5),
				"&c" + hearts.substring(9) + "&7" + hearts.substring(1), "&7" + hearts };
		int[] health = { 20, 9, 1, 0 };
		for (int i = 0; i < health.length; i++) {
			ana.health = health[i];
			assertEquals(expected[i], call("realjoinleave.placeholders.PlaceHolders", "pegarVida", ana));
		}
	}

	@Test
	void headsFollowShowHead() throws Exception {
		start(true);
		server.join("Ana");
		server.op("Ana");
		assertEquals(false, call("utils.HeadManager", "HeadsEnabled"));
		assertEquals(0, call("utils.HeadManager", "getHeadSize"));
		edit("Config:\n  Show-Head: true\n  Head-Size: 8\n");
		assertEquals(true, call("utils.HeadManager", "HeadsEnabled"));
		assertEquals(8, call("utils.HeadManager", "getHeadSize"));
	}
}
