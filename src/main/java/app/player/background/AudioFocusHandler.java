package app.player.background;

import android.media.AudioManager;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Ducks the player volume on a transient loss of audio focus,
 * stops the service on a permanent loss and resumes when the
 * focus is gained again.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener
{
    public final PlayerForegroundService service;

    public AudioFocusHandler(PlayerForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        PlayerForegroundService service = this.service;
        if (focusChange != -3 && focusChange != -2) {
            if (focusChange != -1) {
                // focus gained
                if (focusChange == 1 || focusChange == 2 || focusChange == 3 || focusChange == 4) {
                    if (focusChange == 1) {
                        service.volumeDucked = false;
                    }
                    if (!service.volumeDucked) {
                        service.onFocusRegained();
                    }
                }
            } else {
                // focus lost for good
                service.shutdown();
            }
        } else {
            // transient loss: lower the volume
            SimpleExoPlayer player = service.player;
            if (player != null) {
                player.setVolume(0.1F);
            }
            service.volumeDucked = true;
        }
    }
}
