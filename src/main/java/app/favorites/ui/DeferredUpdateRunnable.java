/*
 * Runnable that saves the fragment's favorites through persistFavorites(null), but only when
 * isFragmentAlive returns a non-null result and the fragment's orderSaved flag is still false.
 */
package app.favorites.ui;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Persists favorites unless a stop is pending.
 */
public final class DeferredUpdateRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public DeferredUpdateRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // When orderSaved is already true, this run writes nothing.
            if (!fragment.orderSaved) {
                fragment.persistFavorites(null);
            }
        }
    }
}
