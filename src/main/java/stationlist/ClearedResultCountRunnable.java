/*
 * Refreshes the result count of the StationListFragment it was built with, once each time it runs.
 */
package stationlist;

import kotlin.jvm.internal.Intrinsics;

// Runnable that calls updateResultCount on the fragment once a new station list is submitted
public final class ClearedResultCountRunnable implements Runnable {
    /**
     * Passed to submitList as the commit callback.
     */
    public final StationListFragment fragment;

    public ClearedResultCountRunnable(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A null fragment throws here, before updateResultCount is reached.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Runs once the submitted list has been committed, so the count matches what the adapter
        // now holds.
        fragment.updateResultCount();
    }
}
