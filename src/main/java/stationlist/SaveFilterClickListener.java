/*
 * Click handler that stores the save-filter checkbox's checked state under
 * PREFS_SAVE_SEARCH_FILTER through PrefsUtil.
 */
package stationlist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.PrefsUtil;
import de.brabera.radi_oh.databinding.FragmentStationListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener for search filter save option.
 */
public final class SaveFilterClickListener implements View.OnClickListener {
    public SaveFilterClickListener(StationListFragment fragment, FragmentStationListBinding filterBinding) {
        this.fragment = fragment;
        this.filterBinding = filterBinding;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(filterBinding, "filterBinding");
        Context context = fragment.getContext();
        // getContext returns null once the fragment is detached; the click is then dropped and
        // nothing is stored.
        if (context != null) {
            // The state is read at click time. If this listener sits on the checkbox itself,
            // CompoundButton toggles before calling click listeners, so the new state is stored.
            PrefsUtil.putPref(context, "PREFS_SAVE_SEARCH_FILTER", filterBinding.saveFilterCheckBox.isChecked());
        }
    }

    public final StationListFragment fragment;
    public final FragmentStationListBinding filterBinding;
}
