/*
 * Retries after a playback error: while the service's errorCount is at most maxErrorCount the
 * favorite is started again, otherwise the service shuts down.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

/**
 * Retries playback of a favorite as long as the service's
 * error count is within its limit, otherwise stops the service.
 */
public final class FavoriteRetryTask implements Runnable
{
    public final PlayerForegroundService service;
    public final Favorite favorite;

    public FavoriteRetryTask(PlayerForegroundService service, Favorite favorite) {
        super();
        this.service = service;
        this.favorite = favorite;
    }

    @Override
    public final void run() {
        int errorCount = service.errorCount;
        // The bound is inclusive, so with maxErrorCount 3 retries run at counts 0 to 3 and the
        // first run at count 4 shuts down; this task never changes the count itself.
        if (errorCount <= service.maxErrorCount) {
            PlayerForegroundService.startPlaybackWithDefaults(service, favorite, false, true, 2);
        } else {
            // too many errors: give up
            service.shutdown();
        }
    }
}
