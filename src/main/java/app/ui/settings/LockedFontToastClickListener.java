/*
 * Click handler that ignores the clicked view and changes no setting; it only tells the user,
 * through ToastHelper, that the font feature is locked.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;

import app.player.ui.ToastHelper;
import de.brabera.radi_oh.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the locked-font toast with the crown icon.
 */
public final class LockedFontToastClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // getContext returns null once the fragment is detached; the value is handed to
        // ToastHelper as it is, without a check here.
        Context context = fragment.getContext();
        String message = fragment.getString(R.string.locked_feature_font_toast_msg);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.locked_feature_font_toast_msg)");
        ToastHelper.showToast(context, R.drawable.lorbeer_crown_2_96, message, 0);
    }

    public LockedFontToastClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }
}
