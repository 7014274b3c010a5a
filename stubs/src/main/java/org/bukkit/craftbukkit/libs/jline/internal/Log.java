// Stand-in for the jline Log that CraftBukkit bundles.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	public static void info(Object... messages) {
		StringBuilder line = new StringBuilder("[INFO]");
		for (Object message : messages) {
			line.append(' ').append(message);
		}
		System.out.println(line);
	}
}
