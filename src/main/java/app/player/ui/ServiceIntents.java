/*
 * Asks PlayerForegroundService to perform a control action by starting it with an intent that
 * carries the action as a true boolean extra.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.brabera.radi_oh.shared.services.PlayerForegroundService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceIntents {
    public static final void sendControlIntent(Context context, String controlAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(controlAction, "controlAction");
        String message = "SEND_INTENT_TO_PLAYER: " + controlAction;
        String paramName = "msg";
        Intrinsics.checkNotNullParameter(message, paramName);
        Intent intent = new Intent(context, PlayerForegroundService.class);
        // The action string is the extra's key, not the intent's action.
        intent.putExtra(controlAction, true);
        // From API 26 on, apps in the background must use startForegroundService; older versions
        // only have startService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }
}
