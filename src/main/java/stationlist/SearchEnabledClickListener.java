package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener that re-enables searching on text changes.
 */
public final class SearchEnabledClickListener implements View.OnClickListener {
    public SearchEnabledClickListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets searchOnTextChange so that the next text change searches immediately instead of being
     * absorbed by SearchTextWatcher.
     */
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.searchOnTextChange = true;
    }

    public final StationListFragment fragment;
}
