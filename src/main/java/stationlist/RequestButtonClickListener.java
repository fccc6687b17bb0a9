/*
 * Opens the fragment's request dialog whenever the view it is attached to is clicked. The clicked
 * view itself is not used.
 */
package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Click listener that calls showRequestDialog on the fragment
public final class RequestButtonClickListener implements View.OnClickListener {
    public final StationListFragment fragment;

    public RequestButtonClickListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null fragment throws here, before any dialog code runs.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Every click opens the request dialog. No state is checked first.
        fragment.showRequestDialog();
    }
}
