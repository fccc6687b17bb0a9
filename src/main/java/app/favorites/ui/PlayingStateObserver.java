/*
 * Reacts to the service's playing-state LiveData by updating the fragment's play button. On a stop
 * it clears the metadata and refreshes the list. On play it posts ScrollToPlayingRunnable to
 * rootLayout 50 ms later. Nothing is done unless isFragmentAlive returns non-null.
 */
package app.favorites.ui;

import androidx.lifecycle.Observer;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PlayingStateObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public PlayingStateObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean playing = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // A null value throws NullPointerException here, before the Boolean is unboxed.
            Intrinsics.checkNotNullExpressionValue(playing, "it");
            boolean isPlaying = playing;
            fragment.updatePlayButton(isPlaying);
            if (Intrinsics.areEqual(playing, Boolean.FALSE)) {
                fragment.clearStationMetadata();
                // The list is drawn again, so no row stays highlighted after a stop.
                fragment.postUiRefresh();
            } else {
                fragment.getBinding().rootLayout.postDelayed(new ScrollToPlayingRunnable(fragment), 50L);
            }
        }
    }
}
