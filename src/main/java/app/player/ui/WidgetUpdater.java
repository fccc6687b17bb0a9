/*
 * Refreshes every placed home-screen widget of four provider classes. For each provider it asks
 * AppWidgetManager for that provider's widget ids and calls onUpdate directly on a new provider
 * instance. Being a Runnable, it can be posted to a handler or executor.
 */
package app.player.ui;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import de.brabera.radi_oh.shared.receivers.NotificationPlayerSmallWidgetProvider;
import de.brabera.radi_oh.shared.receivers.NotificationPlayerWidgetProvider;
import de.brabera.radi_oh.shared.receivers.SmallPlayStopRoundWidgetProvider;
import de.brabera.radi_oh.shared.receivers.SmallPlayStopWidgetProvider;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetUpdater implements Runnable {
    public final Context context;

    public WidgetUpdater(Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(context, "context");
        // getAppWidgetIds returns an empty array when no widget of the provider is placed, and
        // onUpdate then gets that empty array.
        int[] playerIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NotificationPlayerWidgetProvider.class));
        // Calling onUpdate on a new object skips the broadcast path, so the update runs on
        // whatever thread runs this Runnable.
        new NotificationPlayerWidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), playerIds);
        // The providers are updated in a fixed order, and an exception in one skips those after
        // it.
        int[] smallPlayerIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NotificationPlayerSmallWidgetProvider.class));
        new NotificationPlayerSmallWidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), smallPlayerIds);
        int[] playStopIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SmallPlayStopWidgetProvider.class));
        new SmallPlayStopWidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), playStopIds);
        int[] roundPlayStopIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SmallPlayStopRoundWidgetProvider.class));
        new SmallPlayStopRoundWidgetProvider().onUpdate(context, AppWidgetManager.getInstance(context), roundPlayStopIds);
    }
}
