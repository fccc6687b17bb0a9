/*
 * Starts playback of one favorite, requesting audio focus, when run later through the service.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

public final class PlayFavoriteRunnable  implements Runnable {
    public final PlayerForegroundService service;
    public final Favorite favorite;

    @Override public final void run() {
        // This is checked when the runnable runs, not when it is posted, because the service may
        // have stopped in between.
        if (!PlayerForegroundService.isRunning) return;
        service.requestAudioFocusAndPlay(favorite, true);
    }

    public PlayFavoriteRunnable(PlayerForegroundService playerForegroundService, Favorite favorite) { this.service = playerForegroundService; this.favorite = favorite; }
}
