/*
 * Observer of the playing favorite's id that redraws the fragment's UI on every change, whatever
 * the new id is.
 */
package app.favorites.ui;

import androidx.lifecycle.Observer;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the posted value. Any change from favoriteIdLive only calls postUiRefresh, and only when
 * isFragmentAlive is non-null.
 */
public final class FavoriteIdObserver implements Observer {
    public final FavoritePlayerFragment fragment;

    public FavoriteIdObserver(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast throws ClassCastException if a value other than a Long is posted; null passes.
        Long tick = (Long) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            fragment.postUiRefresh();
        }
    }
}
