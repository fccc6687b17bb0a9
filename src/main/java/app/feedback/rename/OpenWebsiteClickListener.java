/*
 * Opens a fixed website through an ACTION_VIEW intent started from the owner's context. Any
 * exception from building or starting the intent is caught, for example when no installed app can
 * handle it, and an error toast is shown instead.
 */
package app.feedback.rename;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.player.ui.ToastHelper;
import de.brabera.radi_oh.R;

import kotlin.jvm.internal.Intrinsics;

public final class OpenWebsiteClickListener implements View.OnClickListener {
    public final FindStationsDialog owner;

    public OpenWebsiteClickListener(FindStationsDialog findStationsDialog) {
        this.owner = findStationsDialog;
    }

    @Override
    public final void onClick(View view) {
        // Throws right away if the listener was built with a null owner, before any intent is
        // made.
        Intrinsics.checkNotNullParameter(owner, "owner");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://fmstream.org/"));
            owner.context.startActivity(intent);
        } catch (Exception e) {
            // The toast reuses the owner's context for both the message string and the display.
            ToastHelper.showToastWithDefaults(owner.context, R.drawable.ic_stat_close, owner.context.getString(R.string.error), 0, 8);
        }
    }
}
