/*
 * Holds the StationListFragment and asks it to recount its results each time it runs. The body is
 * the same as the other result-count runnables in this package.
 */
package stationlist;

import kotlin.jvm.internal.Intrinsics;

// Runnable that calls updateResultCount on the fragment
public final class SearchResultCountRunnable implements Runnable {
    /**
     * Posted work that refreshes the fragment's result count.
     */
    public final StationListFragment fragment;

    public SearchResultCountRunnable(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A null fragment fails at this point.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Refreshes the result count from the fragment's current state.
        fragment.updateResultCount();
    }
}
