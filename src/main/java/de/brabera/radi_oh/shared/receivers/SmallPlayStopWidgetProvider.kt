/*
 * Draws every placed copy of the small, non-round play/stop home-screen widget and sets its tap
 * action, with the same color and access rules as the round variant. onUpdate reads the
 * dark-widget, colored-widget and theme preferences and the active SKU, computes a tint and a
 * background, and fills a RemoteViews from widget_small_play_stop_1 for each widget id. If the SKU
 * check passes, the status-bar style icon follows PlayerForegroundService.isPlaying and a tap asks
 * the service to toggle playback. If it fails, the widget shows a locked title and a tap
 * broadcasts to WidgetToastReceiver. onEnabled forwards a non-null context to onWidgetEnabled.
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
class SmallPlayStopWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val componentName = ComponentName(context, SmallPlayStopWidgetProvider::class.java)
        // The ids come from getAppWidgetIds for this component, so every placed copy is refreshed,
        // whichever ids the system passed in.
        for (appWidgetId in appWidgetManager.getAppWidgetIds(componentName)) {
            // A stored value that is not a Boolean falls back to true instead of throwing on the
            // cast.
            val darkWidgets = getPref(
                context = context,
                "PREFS_DARK_WIDGETS",
                true
            )
                .run { this as? Boolean } // boolean is object, therefore need to set this
                ?: true
            val views = RemoteViews(context.packageName, R.layout.widget_small_play_stop_1)
            // set data only if sku is active
            val activeSKU: String = getPref(context, "ACTIVE_SKU", "") as String
            // This flag decides the icon, the label and where a tap is routed further down.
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
            // The parity of the theme id sets lightness: 0 and 2 are light, 1 and 3 are dark.
            val lightTheme = colorThemeId % 2 == 0
            // The tint is the accent color for colored widgets. Otherwise it is smoke white over
            // the dark background or dark gray over the light one.
            val tintColor = if (coloredWidgets) getAccentColor(context)
                            else {
                                if (darkWidgets) context.getColor(R.color.smokeWhite)
                                else Color.DKGRAY
                            }
            // For colored widgets the background is the default widget color below Android 12 (S).
            // From S on it is smoke white (light theme) or the brandmark background (dark theme).
            // Plain widgets get smoke white unless dark widgets is on, which gives the brandmark
            // background. Example: colored on, S or later, theme 5 gives the brandmark background.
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
            // When locked, the icon is not replaced and keeps the layout default.
            if (accessAllowed) {
                views.setImageViewResource(
                    R.id.smallWidgetPlayStop1,
                    if (PlayerForegroundService.isPlaying) R.drawable.ic_stat_stop else R.drawable.ic_stat_play_arrow
                )
            }
            views.setInt(
                R.id.linLay1,
                "setBackgroundColor",
                backgroundColor
            )
            // background
            if (coloredWidgets) {
                // The backdrop drawable is picked by theme lightness.
                views.setImageViewResource(
                    R.id.miniWidgetBg,
                    if (lightTheme)
                        R.drawable.bg_rounded_widget_light_solid
                    else
                        R.drawable.bg_rounded_widget_dark_solid
                )
                // Below S or in a light theme the backdrop is tinted with the tint color at alpha
                // 15 (nearly transparent). On S and later in a dark theme it uses the full
                // background color.
                views.setInt(
                    R.id.miniWidgetBg, "setColorFilter",
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || lightTheme)
                        ColorUtils.setAlphaComponent(tintColor, 15)
                    else backgroundColor
                )
            } else {
                // Passing 0 removes the backdrop image for plain widgets.
                views.setImageViewResource(R.id.miniWidgetBg, 0)
            }
            // colorize RemoteView Image
            views.setInt(R.id.smallWidgetPlayStop1, "setColorFilter", tintColor)
            // Locked widgets get their label and toast tap, are pushed, and then skip the playback
            // click.
            if (!accessAllowed) {
                views.setTextViewText(
                    R.id.notificationStationName,
                    "- "
                            + context.getString(R.string.dialog_locked_feature_title)
                            + " -"
                )
                // Request code 2013 separates this broadcast PendingIntent from the service one
                // with code 2000.
                val toastIntent = Intent(context, WidgetToastReceiver::class.java)
                    .putExtra("WIDGET_LOCKED_TOAST", true)
                views.setOnClickPendingIntent(
                    R.id.smallWidgetPlayStopClickHelper1,
                    getPendingIntent(
                        context = context, 2013, toastIntent,
                        pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT,
                        componentKind = ComponentKind.BROADCAST
                    )
                )
                // The update is pushed here because continue bypasses the final updateAppWidget.
                appWidgetManager.updateAppWidget(appWidgetId, views)

                continue
            }

            // set playback service intent
            val playbackIntent = Intent(context, PlayerForegroundService::class.java)
            // This extra marks the start as a play/stop toggle.
            playbackIntent.putExtra("SERVICE_PLAY_STOP_TOGGLE", true)
            // With request code 2000 and FLAG_UPDATE_CURRENT, every copy shares one PendingIntent
            // whose extras are replaced on each update.
            views.setOnClickPendingIntent(
                R.id.smallWidgetPlayStopClickHelper1,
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
        // The context is nullable in this override, so a null one ends the call before
        // onWidgetEnabled.
        context ?: return
        onWidgetEnabled(context)
    }
}
