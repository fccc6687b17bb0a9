package stationlist;

import android.media.AudioManager;

import app.player.ui.PlayerRegistry;
import kotlin.reflect.KProperty;

/**
 * Clears the PlayerRegistry on all transient/permanent audio focus losses.
 */
public final class AudioFocusLossListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusLossListener INSTANCE_ = new AudioFocusLossListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
        KProperty<Object>[] f2Objs = StationListFragment.delegatedProperties;
        // The values -1, -2 and -3 are the platform's loss, transient loss and transient loss with
        // ducking. All three stop every player.
        if (focusChange == -3 || focusChange == -2 || focusChange == -1) {
            PlayerRegistry.clearAll();
        }
    }
}
