package app.ui.settings;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Only opens the stats dialog; the clicked view is ignored.
        fragment.showStats();
    }

    public ActionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
