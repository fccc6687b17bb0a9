/*
 * Opens the StationListFragment's request dialog on each click, the same action as
 * RequestButtonClickListener. The clicked view is not read.
 */
package stationlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener that shows the request dialog.
 */
public final class RequestTextClickListener implements View.OnClickListener {
    public RequestTextClickListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the request dialog through showRequestDialog. No search state changes here.
     */
    @Override
    public final void onClick(View view) {
        // A null fragment throws here, before the dialog call.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.showRequestDialog();
    }

    public final StationListFragment fragment;
}
