/*
 * Runnable that marks the fragment's stationMetaData view as selected once isFragmentAlive returns
 * non-null; a TextView ellipsized as a marquee scrolls only while selected.
 */
package app.favorites.ui;

import app.util.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class MarqueeStartRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;

    public MarqueeStartRunnable(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            fragment.getBinding().stationMetaData.setSelected(true);
        }
    }
}
