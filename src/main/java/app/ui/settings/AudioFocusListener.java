/*
 * Stateless audio-focus callback, shared through one static INSTANCE, that releases the dialog
 * player held by PlayerRegistry on short, duckable or permanent focus loss.
 */
package app.ui.settings;

import android.media.AudioManager;

import app.player.ui.PlayerRegistry;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener INSTANCE = new AudioFocusListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Any kind of focus loss releases the player; gains need no action
        switch (focusChange) {
            // Ducking is not attempted: even a loss that allows ducking stops playback.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                PlayerRegistry.releaseDialogPlayer();
                break;
            default:
                break;
        }
    }
}
