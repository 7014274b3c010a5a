/*
 * Exposes the head-display settings by reading "Config.Show-Head", "Config.Head-Size" and
 * "Config.Head-Character" from ConfigYML.ficheiro() on every call, with nothing cached.
 */
package pt.selnovan.utils;

import pt.selnovan.realjoinleave.config.ConfigYML;

public class HeadManager {
    public static boolean sendHead() {
        if (ConfigYML.ficheiro().getBoolean("Config.Show-Head")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives 0 when Show-Head is off, so callers see no size even if Head-Size is set.
     */
    public static int getHeadSize() {
        if (ConfigYML.ficheiro().getBoolean("Config.Show-Head")) {
            return ConfigYML.ficheiro().getInt("Config.Head-Size");
        } else {
            return 0;
        }
    }

    /**
     * Needs a non-empty Head-Character value, because only chars[0] is returned.
     */
    public static char getHeadCharacter() {
        String text = ConfigYML.ficheiro().getString("Config.Head-Character");
        char[] chars = text.toCharArray();
        return chars[0];

    }

    public static boolean HeadsEnabled() {
        // Since version is always true, the result depends only on Show-Head.
        boolean version = true;
        boolean showHead = ConfigYML.ficheiro().getBoolean("Config.Show-Head");

        if (showHead && version) {
            return true;
        } else {
            return false;
        }
    }
}
