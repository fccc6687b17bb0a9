/*
 * Runnable that, once isFragmentAlive returns non-null, scrolls stationRecycler 75 pixels further
 * toward its end, but only when position is below itemCount minus 2.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.util.PrefsUtil;

public final class RecyclerScrollUpRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;
    public final Integer position;
    public final int itemCount;

    public RecyclerScrollUpRunnable(FavoritePlayerFragment fragment, Integer position, int itemCount) {
        this.fragment = fragment;
        this.position = position;
        this.itemCount = itemCount;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // With itemCount 10 the limit is 8, so positions up to 7 scroll and the last two do
            // not.
            if (position.intValue() < itemCount - 2) {
                RecyclerView stationRecycler = fragment.stationRecycler;
                if (stationRecycler != null) {
                    stationRecycler.smoothScrollBy(0, 75);
                }
            }
        }
    }
}
