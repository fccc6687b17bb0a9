/*
 * Replays the service's last played favorite through requestAudioFocusAndPlay, passing false as
 * the second argument. If there is no last favorite, the service is shut down instead.
 */
package app.player.background;

import de.brabera.radi_oh.api.models.Favorite;
import de.brabera.radi_oh.shared.services.PlayerForegroundService;

public final class ResumePlaybackRunnable implements Runnable {
    public final PlayerForegroundService service;

    @Override public final void run() {
        final Favorite playFav = service.getLastPlayedFavorite();
        if (playFav != null) service.requestAudioFocusAndPlay(playFav, false);
        else                 service.shutdown();
    }

    public ResumePlaybackRunnable(PlayerForegroundService playerForegroundService) { this.service = playerForegroundService; }
}
