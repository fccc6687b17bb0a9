/*
 * One step of a fade-in: while the player's volume is below 1.0 it adds 0.01, so a fade from 0
 * takes 100 runs. A missing player counts as full volume and is left alone. Nothing here posts the
 * task again.
 */
package app.player.background;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Raises the player volume by a small step until it
 * reaches full volume.
 */
public final class VolumeFadeInTask implements Runnable
{
    public final PlayerForegroundService service;

    public VolumeFadeInTask(PlayerForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        SimpleExoPlayer player = service.player;
        if (!((player == null ? 1.0F : player.getVolume()) >= 1.0F)) {
            player.setVolume(player.getVolume() + 0.01F);
        }
    }
}
