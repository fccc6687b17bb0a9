/*
 * Stops all playback through PlayerRegistry.clearAll whenever audio focus is lost, whether
 * briefly, briefly with ducking allowed, or for good. Focus gains and any other codes are ignored.
 */
package stationlist;

import android.media.AudioManager;

import app.player.ui.PlayerRegistry;

/**
 * Clears the PlayerRegistry on all transient/permanent audio focus losses.
 */
public final class AudioFocusLossListener implements AudioManager.OnAudioFocusChangeListener {
    /**
     * The class holds no state, so one shared instance serves every registration.
     */
    public static final AudioFocusLossListener INSTANCE = new AudioFocusLossListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            PlayerRegistry.clearAll();
        }
    }
}
