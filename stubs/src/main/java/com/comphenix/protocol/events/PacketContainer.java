// Stand-in for ProtocolLib's PacketContainer, holding a status packet.
package com.comphenix.protocol.events;

import java.util.Arrays;

import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedServerPing;

public class PacketContainer {
	private final WrappedServerPing serverPing;

	/**
	 * Wraps a ping directly; ProtocolLib's takes a PacketType.
	 */
	public PacketContainer(WrappedServerPing serverPing) {
		this.serverPing = serverPing;
	}

	public StructureModifier<WrappedServerPing> getServerPings() {
		return new StructureModifier<WrappedServerPing>(Arrays.asList(serverPing));
	}
}
