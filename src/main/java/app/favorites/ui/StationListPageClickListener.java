/*
 * Click handler that takes the fragment's pager to one fixed page.
 */
package app.favorites.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the pager to page index 2 with a smooth scroll. It does nothing while viewPager is
 * null.
 */
public final class StationListPageClickListener implements View.OnClickListener {
    public final FavoritePlayerFragment fragment;

    public StationListPageClickListener(FavoritePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoritePlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Read at click time, so a pager set after construction is used.
        ViewPager2 viewPager = fragment.viewPager;
        if (viewPager != null) {
            // Index 2 is zero-based, so it is the third page.
            viewPager.setCurrentItem(2, true);
        }
    }
}
