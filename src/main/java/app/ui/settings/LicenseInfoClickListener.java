package app.ui.settings;

import android.content.Context;
import android.view.View;

import app.feedback.rename.UserFeedbackDialog;
import de.brabera.radi_oh.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LicenseInfoClickListener implements View.OnClickListener {
    public final SettingsFragment this$0;

    public LicenseInfoClickListener(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment this$0 = this.this$0;
        KProperty[] $$delegatedProperties = SettingsFragment.bindingDelegates;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The message is the plain concatenation, in this order, of three license texts, the OFL
        // text and the imprint; no separators are added.
        StringBuilder sb = new StringBuilder();
        sb.append(this$0.getString(R.string.license0));
        sb.append(this$0.getString(R.string.license1));
        sb.append(this$0.getString(R.string.license2));
        sb.append(this$0.getString(R.string.licenseOFL));
        sb.append(this$0.getString(R.string.imprint));
        String message = sb.toString();
        Context context = this$0.getContext();
        // A detached fragment makes the click a no-op.
        if (context != null) {
            // Only one button text is supplied; its action is DismissFeedbackAction.
            String infoTitle = this$0.getString(R.string.licenseInfoTitle);
            String dismissText = this$0.getString(R.string.dismiss);
            (this$0.messageDialog = new UserFeedbackDialog(context, null, infoTitle, message, true, null, dismissText, new DismissFeedbackAction(this$0), null, null, true, true, 802))
                    .showDialog();
        }
    }
}
