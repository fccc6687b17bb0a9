/*
 * Click handler for the station list's filter button. It hides the keyboard, then switches the
 * filter container between shown and gone. BackPressCallback closes the same container, so both
 * must keep treating View.VISIBLE as the shown state.
 */
package stationlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.views.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener for filter toggle
 */
public final class FilterToggleListener implements View.OnClickListener {
    public FilterToggleListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The null checks run on each click, so a null fragment only fails when the button is
        // pressed.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ConstraintLayout root = fragment.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "_binding.root");
        // The keyboard is hidden on every click, whether the panel opens or closes.
        ViewExtensionsKt.hideKeyboard(root, true);

        View filterListContainer = fragment.getBinding().filterListContainer;
        Intrinsics.checkNotNullExpressionValue(filterListContainer, "_binding.filterListContainer");
        // Only VISIBLE counts as shown, so an INVISIBLE container counts as hidden and gets shown.
        boolean wasVisible = filterListContainer.getVisibility() == View.VISIBLE;
        LinearLayout filterList = fragment.getBinding().filterListContainer;
        Intrinsics.checkNotNullExpressionValue(filterList, "_binding.filterListContainer");
        if (wasVisible) {
            ViewExtensionsKt.gone(filterList);
        } else {
            ViewExtensionsKt.visible(filterList);
        }
    }

    public final StationListFragment fragment;
}
