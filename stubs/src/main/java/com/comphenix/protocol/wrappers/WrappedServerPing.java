// Stand-in for ProtocolLib's WrappedServerPing.
package com.comphenix.protocol.wrappers;

public class WrappedServerPing {
	private Iterable<? extends WrappedGameProfile> players;

	public Iterable<? extends WrappedGameProfile> getPlayers() {
		return players;
	}

	public void setPlayers(Iterable<? extends WrappedGameProfile> profile) {
		this.players = profile;
	}
}
