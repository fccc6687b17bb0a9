/*
 * Rewrites a full URL so that it points at the configured station server while keeping its path
 * and query.
 */
package app.player.background;

import android.content.Context;

import app.util.PrefsUtil;
import de.brabera.radi_oh.R;

/**
 * The station list server setting: the pref PREFS_STATION_SERVER (default: the resource
 * station_server_url) holds a base URL that takes the place of the scheme and host of the
 * server URLs named in the code; when empty, those URLs are used as they are.
 */
public final class StationServer
{
    public static final String PREFS_STATION_SERVER = "PREFS_STATION_SERVER";

    public static String url(Context context, String url) {
        String base = (String) PrefsUtil.getPref(context, PREFS_STATION_SERVER, context.getString(R.string.station_server_url));
        if (base == null || base.length() == 0) {
            return url;
        }
        // One trailing slash is dropped so that it does not double up with the slash that starts
        // the path.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return base + url.substring(pathStart);
    }
}
