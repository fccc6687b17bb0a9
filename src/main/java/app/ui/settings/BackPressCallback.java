/*
 * Claims every Back press from the moment it is built; with no pager, the press is still consumed
 * and nothing happens.
 */
package app.ui.settings;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Handles Back by smoothly scrolling the fragment's pager to page 1.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final SettingsFragment fragment;

    @Override
    public void handleOnBackPressed() {
        ViewPager2 pager = fragment.viewPager;
        if (pager != null)
            pager.setCurrentItem(1, true);
    }

    public BackPressCallback(SettingsFragment fragment) {
        // true registers the callback as enabled right away.
        super(true);
        this.fragment = fragment;
    }
}
