/*
 * Rebinds the settings items on every change of the observed value. The value is cast to Boolean
 * but not otherwise used, so true, false and null all rebind.
 */
package app.ui.settings;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
    public final SettingsFragment fragment;

    public ResultObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean entitled = (Boolean) t;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.bindSettingsItems();
    }
}
