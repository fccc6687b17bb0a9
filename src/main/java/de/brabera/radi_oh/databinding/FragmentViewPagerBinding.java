package de.brabera.radi_oh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.brabera.radi_oh.R;

/**
 * Views of the pager page (fragment_view_pager): the background image, the top divider, the pager
 * and its tab layout.
 */
public final class FragmentViewPagerBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView appBackground;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ViewPager2 mainViewPager;

    @NonNull
    public final TabLayout tabLayout;

    public FragmentViewPagerBinding(@NonNull ConstraintLayout root, @NonNull ImageView appBackground,
                                    @NonNull View topDivider, @NonNull ViewPager2 mainViewPager,
                                    @NonNull TabLayout tabLayout) {
        this.root = root;
        this.appBackground = appBackground;
        this.topDivider = topDivider;
        this.mainViewPager = mainViewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentViewPagerBinding((ConstraintLayout) view,
                (ImageView) view.findViewById(R.id.appBackground),
                view.findViewById(R.id.topDivider),
                (ViewPager2) view.findViewById(R.id.mainViewPager),
                (TabLayout) view.findViewById(R.id.tabLayout));
    }
}
