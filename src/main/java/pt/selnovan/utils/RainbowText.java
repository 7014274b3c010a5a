/*
 * Cycles through seven colour codes, one per startAnimation call, and getRainbow returns the
 * current one.
 */
package pt.selnovan.utils;

import java.util.Arrays;
import java.util.List;

public class RainbowText {

	private static int i = 0;
	/**
	 * Stays empty until the first startAnimation call.
	 */
	private static String texto = "";

	public static void startAnimation() {
		List<String> lista = Arrays.asList("&c", "&6", "&e", "&a", "&b", "&3", "&d");

		int size = lista.size();

		try {

			// Wraps the index back to 0 after the seventh code.
			if (i >= size) {
				i = 0;
			}

			texto = lista.get(i).replaceAll("&", "§");
			i++;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getRainbow() {
		return texto;
	}
}
