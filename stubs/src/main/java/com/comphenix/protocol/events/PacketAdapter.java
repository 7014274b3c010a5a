// Stand-in for ProtocolLib's PacketAdapter.
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter implements PacketListener {
	/**
	 * Ignores all arguments, which ProtocolLib's keeps.
	 */
	public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, Iterable<? extends PacketType> types, ListenerOptions... options) {
	}

	public void onPacketSending(PacketEvent event) {
	}
}
