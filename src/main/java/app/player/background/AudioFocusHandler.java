/*
 * Reacts to audio-focus changes on the player service. Any transient loss drops the player to a
 * tenth of full volume and sets the service's volumeDucked flag. A permanent loss shuts the
 * service down, and a gain resumes playback through onFocusRegained. The flag links these calls:
 * after a duck, only a full AUDIOFOCUS_GAIN clears it, so a transient gain resumes playback only
 * if no duck came before it.
 */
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
        // Both kinds of transient loss are handled alike, so even a loss that only permits ducking
        // lowers the volume here.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                // focus gained
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        service.volumeDucked = false;
                    }
                    // A transient gain after a duck leaves volumeDucked true and so does not
                    // resume playback; focus codes outside the listed loss and gain values are
                    // ignored.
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
