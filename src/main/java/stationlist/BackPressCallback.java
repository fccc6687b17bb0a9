/*
 * Back-press handler for the station list. While enabled it takes every back press: it closes the
 * filter panel if the panel is showing, and otherwise moves the fragment's ViewPager2 to page 1.
 */
package stationlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.views.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnBackPressedCallback for back press on filter.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(StationListFragment fragment) {
        // Enabled from construction, so the system's default back navigation does not run while
        // this callback is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        View filterListContainer = fragment.getBinding().filterListContainer;
        Intrinsics.checkNotNullExpressionValue(filterListContainer, "_binding.filterListContainer");
        if (filterListContainer.getVisibility() == View.VISIBLE) {
            LinearLayout filterList = this.fragment.getBinding().filterListContainer;
            Intrinsics.checkNotNullExpressionValue(filterList, "_binding.filterListContainer");
            ViewExtensionsKt.gone(filterList);
        } else {
            ViewPager2 viewPager = this.fragment.viewPager;
            // With no pager, the press is still consumed and nothing changes.
            if (viewPager != null) {
                viewPager.setCurrentItem(1, true);
            }
        }
    }

    public final StationListFragment fragment;
}
