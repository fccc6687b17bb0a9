package app.ui.settings;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Only starts the player service; the clicked view is ignored.
        fragment.startPlayerService();
    }

    public ActionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
