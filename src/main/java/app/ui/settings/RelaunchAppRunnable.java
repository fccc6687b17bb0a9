/*
 * Restarts the main screen: it finishes the hosting activity, starts MainActivity in a new task
 * with the relaunch extra set to true, then asks PrefsUtil to update widgets.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.util.PrefsUtil;
import de.brabera.radi_oh.core.main.MainActivity;

public final class RelaunchAppRunnable implements Runnable {
    public final SettingsFragment fragment;

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        // finish only schedules the activity's end, so the fragment is still attached here and can
        // start the new activity; the context is read for the Intent and again below.
        fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("INTENT_NAME_APP_RELAUNCH", true));
        Context context = fragment.getContext();
        PrefsUtil.updateWidgets(context);
    }

    public RelaunchAppRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
