/*
 * Answers whether the device has internet access now, using the capabilities API on API 29 and
 * later and the older NetworkInfo API below that.
 */
package app.player.background;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Tells whether a network with internet access is available.
 */
public final class ConnectivityHelper
{
    public final Context context;

    public ConnectivityHelper(Context context) {
        super();
        this.context = context;
    }

    public final boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 29) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // No active network or no capabilities gives false; the INTERNET capability means the
            // network claims internet access, not that it has been validated.
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Below API 29, a missing active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
