/*
 * On click, joins the license and imprint strings into one message and shows it in a
 * UserFeedbackDialog titled with licenseInfoTitle, which is also stored in the fragment's
 * messageDialog field.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;

import app.feedback.rename.UserFeedbackDialog;
import de.brabera.radi_oh.R;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseInfoClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public LicenseInfoClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The five strings are appended with no separator, so any spacing or line breaks between
        // sections must come from the string resources themselves.
        StringBuilder sb = new StringBuilder();
        sb.append(fragment.getString(R.string.license0));
        sb.append(fragment.getString(R.string.license1));
        sb.append(fragment.getString(R.string.license2));
        sb.append(fragment.getString(R.string.licenseOFL));
        sb.append(fragment.getString(R.string.imprint));
        String message = sb.toString();
        Context context = fragment.getContext();
        // Without a context the click does nothing, and messageDialog keeps its previous value.
        if (context != null) {
            // Only one button text is supplied; its action is DismissFeedbackAction.
            String infoTitle = fragment.getString(R.string.licenseInfoTitle);
            String dismissText = fragment.getString(R.string.dismiss);
            (fragment.messageDialog = new UserFeedbackDialog(context, null, infoTitle, message, true, null, dismissText, new DismissFeedbackAction(fragment), null, null, true, true, 802))
                    .showDialog();
        }
    }
}
