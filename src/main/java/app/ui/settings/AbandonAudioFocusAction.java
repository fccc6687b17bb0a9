/*
 * Kotlin no-argument function that saves the fragment's favorites through the station DAO, then
 * abandons audio focus, swallowing exceptions from the focus calls and returning Unit.
 */
package app.ui.settings;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AbandonAudioFocusAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;
    public final AudioManager audioManager;

    @Override
    public Object invoke() {
        // The save runs first and outside the try, so a failing save propagates and focus is then
        // not abandoned.
        SettingsFragment.getDatabase(fragment).getStationDao().updateFavorites(fragment.favorites);
        try {
            AudioFocusRequest request;
            // The request form needs API 26; otherwise the stored listener is used, and if neither
            // is stored nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (request = fragment.audioFocusRequest) != null) {
                audioManager.abandonAudioFocusRequest(request);
            } else {
                AudioManager.OnAudioFocusChangeListener listener = fragment.audioFocusListener;
                if (listener != null) {
                    audioManager.abandonAudioFocus(listener);
                }
            }
        } catch (Exception exc) {
        }
        return Unit.INSTANCE;
    }

    public AbandonAudioFocusAction(SettingsFragment fragment, AudioManager audioManager) {
        super(0);
        this.fragment = fragment;
        this.audioManager = audioManager;
    }
}
