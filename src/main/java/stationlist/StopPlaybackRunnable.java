/*
 * Shared runnable that clears PlayerRegistry. ProgressRunnable posts it to the main looper once a
 * progress bar fills.
 */
package stationlist;

import app.player.ui.PlayerRegistry;

// Runnable that clears the PlayerRegistry
public final class StopPlaybackRunnable implements Runnable {
    public static final StopPlaybackRunnable INSTANCE = new StopPlaybackRunnable();

    @Override
    public final void run() {
        PlayerRegistry.clearAll();
    }
}
