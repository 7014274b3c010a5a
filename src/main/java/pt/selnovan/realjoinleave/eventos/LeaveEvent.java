/*
 * Suppresses the default quit message and broadcasts each Config.Leave-Broadcast line with the
 * leaving player's placeholders filled in and colors applied; if the list is empty or missing, the
 * quit stays silent.
 */
package pt.selnovan.realjoinleave.eventos;

import java.io.IOException;
import java.net.MalformedURLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import pt.selnovan.realjoinleave.config.ConfigYML;
import pt.selnovan.realjoinleave.placeholders.PlaceHolders;
import pt.selnovan.utils.StringEdit;

public class LeaveEvent implements Listener {

	@EventHandler
	public void leave(PlayerQuitEvent e) throws MalformedURLException, IOException {
		e.setQuitMessage(null);
		for(String s : ConfigYML.ficheiro().getStringList("Config.Leave-Broadcast")){
			Bukkit.broadcastMessage(StringEdit.addcor(PlaceHolders.setPlaceHolders(e.getPlayer(), s)));
		}
	}

}
