/*
 * Shows a short toast with the locked-widgets message when a broadcast carries the
 * WIDGET_LOCKED_TOAST extra. A null intent, a missing extras bundle or an absent key shows
 * nothing.
 */
package de.brabera.radi_oh.shared.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import de.brabera.radi_oh.R;

public final class WidgetToastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras;
        // Only whether the key is present counts; its value is never read.
        boolean showToast = intent != null && (extras = intent.getExtras()) != null && extras.containsKey("WIDGET_LOCKED_TOAST");
        
        if (showToast) {
            Toast.makeText(context, context == null ? null : context.getString(R.string.locked_feature_widgets_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
