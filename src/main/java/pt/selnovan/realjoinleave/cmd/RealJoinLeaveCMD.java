/*
 * Handles /realjoinandleave for players who hold RealJoinAndLeave.CMD.Main: the single argument
 * reload reloads ConfigYML and confirms it, and any other argument list prints the help. Both
 * replies color each line through StringEdit.addcor and play a sound at the player.
 */
package pt.selnovan.realjoinleave.cmd;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pt.selnovan.realjoinleave.config.ConfigYML;
import pt.selnovan.utils.StringEdit;

public class RealJoinLeaveCMD implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd,
			final String label, final String[] args) {
		// Help and reload send messages and sounds to a Player, so other senders get nothing.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("realjoinandleave")) {
			// Players without the permission get no reply at all.
			if (p.hasPermission("RealJoinAndLeave.CMD.Main")) {
				if (args.length == 0) {
					printHelp(p);
				} else if (args.length == 1) {
					// The match is case-sensitive, so "Reload" falls through to the help.
					if (args[0].equals("reload")) {
						processReload(p);
					} else {
						printHelp(p);
					}
				} else {
					printHelp(p);
				}
			}
		}
		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

	protected void printHelp(final Player p) {
		List<String> lines = Arrays.asList("&7&l&m---------------",
				"&9Real&aJoin&6And&cLeave &5Help", "&7",
				"&c/realjoinandleave reload", "&7&l&m---------------");
		for (String s : lines) {
			p.sendMessage(StringEdit.addcor(s));
		}
		p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 1, 1);
	}

	protected void processReload(final Player p) {
		// The reload runs before the message, so the confirmation is sent only after
		// ConfigYML.reload returns.
		ConfigYML.reload();
		List<String> lines = Arrays.asList("&7&l&m------------------------------",
				"  &6The config as been reloaded!", "&7&l&m------------------------------");
		for (String s : lines) {
			p.sendMessage(StringEdit.addcor(s));
		}
		p.playSound(p.getLocation(), Sound.ENTITY_CAT_PURREOW, 1, 1);
	}
}
