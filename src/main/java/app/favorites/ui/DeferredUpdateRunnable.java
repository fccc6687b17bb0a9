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
        FavoritePlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            alive.booleanValue();
            if (!fragment.orderSaved) {
                fragment.persistFavorites(null);
            }
        }
    }
}
