/*
 * Runnable that, once isFragmentAlive returns non-null, scrolls stationRecycler 75 pixels back
 * toward its start, but only when position lies in the range 2 until itemCount.
 */
package app.favorites.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.util.PrefsUtil;

public final class RecyclerScrollDownRunnable implements Runnable {
    public final FavoritePlayerFragment fragment;
    public final int itemCount;
    public final Integer position;

    public RecyclerScrollDownRunnable(FavoritePlayerFragment fragment, int itemCount, Integer position) {
        this.fragment = fragment;
        this.itemCount = itemCount;
        this.position = position;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Boolean alive = PrefsUtil.isFragmentAlive(fragment);
        if (alive != null) {
            // until excludes its upper end: with itemCount 10, positions 2 through 9 scroll, while
            // 0, 1 and 10 do not.
            if (RangesKt.until(2, itemCount).contains(position)) {
                RecyclerView stationRecycler = fragment.stationRecycler;
                if (stationRecycler != null) {
                    stationRecycler.smoothScrollBy(0, -75);
                }
            }
        }
    }
}
