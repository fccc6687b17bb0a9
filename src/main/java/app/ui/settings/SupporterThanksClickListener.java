/*
 * Click handler that shows a supporter thank-you toast through ToastHelper, with a crown drawable
 * and a localized message.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;

import app.player.ui.ToastHelper;

import de.brabera.radi_oh.R;

public final class SupporterThanksClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the click is then ignored instead of building the
        // toast.
        if (context != null) {
            Integer icon = R.drawable.lorbeer_crown_2_96;
            String message = fragment.getString(R.string.supporter_status_thanks_msg);
            ToastHelper.showToast(context, icon, message, 0);
        }
    }

    public SupporterThanksClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
