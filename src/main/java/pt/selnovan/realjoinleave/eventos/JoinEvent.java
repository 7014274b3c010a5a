/*
 * Replaces the default join message with the configured lines: each Config.Join-Broadcast line
 * goes to everyone, and each Config.Join-Message line goes only to the joining player, both with
 * player placeholders filled in.
 */
package pt.selnovan.realjoinleave.eventos;

import java.io.IOException;
import java.net.MalformedURLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pt.selnovan.realjoinleave.config.ConfigYML;
import pt.selnovan.realjoinleave.placeholders.PlaceHolders;
import pt.selnovan.utils.StringEdit;

public class JoinEvent implements Listener {
	@EventHandler
	public void join(PlayerJoinEvent e) throws MalformedURLException, IOException {
		e.setJoinMessage(null);
		for(String s : ConfigYML.ficheiro().getStringList("Config.Join-Broadcast")){
			Bukkit.broadcastMessage(StringEdit.addcor(PlaceHolders.setPlaceHolders(e.getPlayer(), s)));
		}
		for(String s : ConfigYML.ficheiro().getStringList("Config.Join-Message")){
			// There is no addcor here, but setPlaceHolders already turns & into §, so color codes
			// in these lines still work.
			e.getPlayer().sendMessage(PlaceHolders.setPlaceHolders(e.getPlayer(), s));
		}
	}

}
