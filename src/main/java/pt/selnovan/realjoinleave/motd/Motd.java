/*
 * Builds the server-list response on each ping: the MOTD text comes from Config.Motd.Normal-Motd
 * and the hover player sample from Config.Motd.PlayerCounter-Motd, both with server placeholders
 * filled in. The MOTD is set on the Bukkit event directly, but the sample needs ProtocolLib. So
 * the first ping registers one async packet listener, which writes the latest sample into each
 * outgoing server-info packet.
 */
package pt.selnovan.realjoinleave.motd;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

import pt.selnovan.realjoinleave.central.Central;
import pt.selnovan.realjoinleave.config.ConfigYML;
import pt.selnovan.realjoinleave.placeholders.PlaceHolders;
import pt.selnovan.utils.StringEdit;

public class Motd implements Listener {

	/**
	 * Volatile because the ping handler assigns a new list here while ProtocolLib's async thread
	 * reads this field; the handler swaps in a fresh list rather than editing the current one.
	 */
	private volatile List<WrappedGameProfile> playerSample = new ArrayList<WrappedGameProfile>();
	private PacketAdapter packetAdapter;

	@EventHandler
	public void onServerListPing(ServerListPingEvent e) {
		List<String> normalmotd = ConfigYML.ficheiro().getStringList("Config.Motd.Normal-Motd");
		List<String> svnlistalinhas = new ArrayList<String>();
		for(String s : normalmotd){
			svnlistalinhas.add(StringEdit.addcor(PlaceHolders.setServerPlaceHolders(s)));
		}
		int length = svnlistalinhas.size();
		// Only one or two configured lines are used; zero lines, or three and more, show the error
		// text instead.
		if(length == 1){
			e.setMotd(svnlistalinhas.get(0));
		}else
		if(length == 2){
			e.setMotd(svnlistalinhas.get(0) + "\n" + svnlistalinhas.get(1));
		}else{
			e.setMotd(StringEdit.addcor("&cThe Motd Only can contain 2 lines!"));
		}
		List<WrappedGameProfile> sample = new ArrayList<WrappedGameProfile>();
		List<String> playercounter = ConfigYML.ficheiro().getStringList("Config.Motd.PlayerCounter-Motd");
		for(String line : playercounter){
			// Each line becomes a fake profile with the same id "1", whose name is the colored
			// text shown in the hover list.
			WrappedGameProfile gameProfile = new WrappedGameProfile("1", ChatColor.translateAlternateColorCodes('&', PlaceHolders.setServerPlaceHolders(line)));
			sample.add(gameProfile);
		}
		playerSample = sample;
		registerPacketListener();
	}

	/**
	 * Synchronized together with the null check so the listener is added once, even if pings race.
	 */
	private synchronized void registerPacketListener() {
		if (packetAdapter != null) {
			return;
		}
		packetAdapter = new PacketAdapter(Central.pl, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC) {
			public void onPacketSending(PacketEvent event) {
				WrappedServerPing serverPing = event.getPacket().getServerPings().read(0);
				serverPing.setPlayers(playerSample);
			}
		};
		ProtocolLibrary.getProtocolManager().addPacketListener(packetAdapter);
	}

}
