/*
 * Draws every placed copy of a small round play/stop home-screen widget and sets what a tap on it
 * does. onUpdate reads the dark-widget, colored-widget and theme preferences and the active SKU,
 * then works out a tint and a background color and builds one RemoteViews per widget id. If the
 * SKU check passes, the icon follows PlayerForegroundService.isPlaying and a tap sends a toggle
 * request to that service. If it fails, the widget shows a locked title and a tap broadcasts a
 * toast request to WidgetToastReceiver. onEnabled passes a non-null context to onWidgetEnabled.
 */
package de.brabera.radi_oh.shared.receivers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.graphics.ColorUtils
import app.player.ui.ComponentKind
import com.player.shared.util.getAccentColor
import com.player.shared.util.getDefaultWidgetColor
import com.player.shared.util.getPendingIntent
import com.player.shared.util.getPref
import com.player.shared.util.isSkuActive
import com.player.shared.util.onWidgetEnabled
import de.brabera.radi_oh.R
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.shared.services.PlayerForegroundService

/**
 * Implementation of App Widget functionality.
 */
class SmallPlayStopRoundWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val componentName = ComponentName(context, SmallPlayStopRoundWidgetProvider::class.java)
        // Loops over all ids registered for this provider, not only the appWidgetIds argument, so
        // one update redraws every placed copy.
        for (appWidgetId in appWidgetManager.getAppWidgetIds(componentName)) {
            // The safe cast with a fallback means a stored value of another type becomes true
            // instead of throwing.
            val darkWidgets = getPref(
                context = context,
                "PREFS_DARK_WIDGETS",
                true
            )
                .run { this as? Boolean } // boolean is object, therefore need to set this
                ?: true
            val views = RemoteViews(context.packageName, R.layout.widget_small_play_stop_2)
            // set data only if sku is active
            val activeSKU: String = getPref(context, "ACTIVE_SKU", "") as String
            // accessAllowed controls the icon, the locked label and which component a tap reaches.
            val accessAllowed = isSkuActive(activeSKU)
            // selected color theme
            val colorThemeId = getPref(
                context = context,
                "PREFS_COLOR_THEME_ID",
                MainActivity.DEFAULT_THEME_INDEX
            )
                .run { this as? Int }
                ?: MainActivity.DEFAULT_THEME_INDEX
            // background decision
            val coloredWidgets = getPref(
                context = context,
                "PREFS_COLORED_WIDGETS",
                true
            )
                .run { this as? Boolean }
                ?: true
            // Even theme ids count as light and odd ones as dark, so id 4 is light and id 3 is
            // dark.
            val lightTheme = colorThemeId % 2 == 0
            // With colored widgets the icon takes the accent color. Otherwise it is smoke white on
            // dark widgets and dark gray on light ones, so it contrasts with the background picked
            // below.
            val tintColor = if (coloredWidgets) getAccentColor(context)
            else {
                if (darkWidgets) context.getColor(R.color.smokeWhite)
                else Color.DKGRAY
            }
            // Colored widgets use the default widget color below Android 12 (S). On S and later
            // they use smoke white for a light theme and the brandmark background for a dark one.
            // Plain widgets use smoke white when dark widgets is off and the brandmark background
            // when it is on. Example: colored off and dark on gives a brandmark background with a
            // smoke white icon.
            val backgroundColor = when {
                coloredWidgets -> {
                    if (
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    ) {
                        getDefaultWidgetColor(context)
                    } else {
                        if (lightTheme)
                            context.getColor(R.color.smokeWhite)
                        else
                            context.getColor(R.color.brandmarkBackground)
                    }
                }
                !darkWidgets -> context.getColor(R.color.smokeWhite)
                else -> context.getColor(R.color.brandmarkBackground)

            }
            // Without access no icon is set here, so the layout's own image stays.
            if (accessAllowed) {
                views.setImageViewResource(
                    R.id.smallWidgetPlayStop2,
                    if (PlayerForegroundService.isPlaying) R.drawable.img_stop else R.drawable.img_play
                )
            }
            views.setInt(
                R.id.linLay2,
                "setBackgroundColor",
                backgroundColor
            )
            // background
            if (coloredWidgets) {
                // The rounded backdrop drawable matches the theme's lightness.
                views.setImageViewResource(
                    R.id.miniRoundWidgetBg,
                    if (lightTheme)
                        R.drawable.bg_rounded_widget_light_solid
                    else
                        R.drawable.bg_rounded_widget_dark_solid
                )
                // Below S, or with a light theme, the backdrop gets the tint at alpha 15 of 255, a
                // faint wash. On S and later with a dark theme it takes the opaque background
                // color instead.
                views.setInt(
                    R.id.miniRoundWidgetBg, "setColorFilter",
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || lightTheme)
                        ColorUtils.setAlphaComponent(tintColor, 15)
                    else backgroundColor
                )
            } else {
                // Resource id 0 clears the rounded backdrop when colored widgets is off.
                views.setImageViewResource(R.id.miniRoundWidgetBg, 0)
            }
            // colorize RemoteView Image
            views.setInt(R.id.smallWidgetPlayStop2, "setColorFilter", tintColor)
            // Locked path: set the label, route a tap to a toast, push the views, then skip the
            // playback wiring.
            if (!accessAllowed) {
                views.setTextViewText(
                    R.id.notificationStationName,
                    "- "
                            + context.getString(R.string.dialog_locked_feature_title)
                            + " -"
                )
                // Request code 2013 keeps this broadcast PendingIntent apart from the service one
                // that uses 2000.
                val toastIntent = Intent(context, WidgetToastReceiver::class.java)
                    .putExtra("WIDGET_LOCKED_TOAST", true)
                views.setOnClickPendingIntent(
                    R.id.smallWidgetPlayStopClickHelper2,
                    getPendingIntent(
                        context = context, 2013, toastIntent,
                        pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT,
                        componentKind = ComponentKind.BROADCAST
                    )
                )
                // This update must happen here because the continue below skips the update at the
                // end of the loop.
                appWidgetManager.updateAppWidget(appWidgetId, views)

                continue
            }

            // set playback service intent
            val playbackIntent = Intent(context, PlayerForegroundService::class.java)
            // The extra tells the service to toggle between play and stop rather than start a
            // specific action.
            playbackIntent.putExtra("SERVICE_PLAY_STOP_TOGGLE", true)
            // FLAG_UPDATE_CURRENT with the fixed request code 2000 reuses one PendingIntent for
            // all copies and refreshes its extras.
            views.setOnClickPendingIntent(
                R.id.smallWidgetPlayStopClickHelper2,
                getPendingIntent(
                    context = context, 2000, playbackIntent,
                    pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT,
                    componentKind = ComponentKind.SERVICE
                )
            )

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The platform declares context as nullable here, so a null context returns before
        // onWidgetEnabled is called.
        context ?: return
        onWidgetEnabled(context)
    }
}
