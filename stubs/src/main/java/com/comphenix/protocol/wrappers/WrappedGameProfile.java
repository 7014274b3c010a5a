// Stand-in for ProtocolLib's WrappedGameProfile.
package com.comphenix.protocol.wrappers;

public class WrappedGameProfile {
	private final String name;

	/**
	 * Drops the id, which ProtocolLib's keeps.
	 */
	public WrappedGameProfile(String id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
