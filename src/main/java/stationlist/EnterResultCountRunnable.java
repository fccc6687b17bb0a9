/*
 * Calls updateResultCount on the fragment it holds each time it runs, and keeps no other state.
 */
package stationlist;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that triggers the result count update.
 */
public final class EnterResultCountRunnable implements Runnable {
    public EnterResultCountRunnable(StationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is read only when this runs, so the count reflects the state at that moment.
     */
    @Override
    public final void run() {
        // A null fragment throws here rather than inside updateResultCount.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.updateResultCount();
    }

    public final StationListFragment fragment;
}
