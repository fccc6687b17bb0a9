/*
 * Builds the compact player widget for every placed instance of this provider. Its text comes from
 * the companion fields, the play/stop icon from PlayerForegroundService.isPlaying, and its colors
 * and backgrounds from stored preferences plus the device SDK level. Each onUpdate pass reads the
 * preferences afresh, so a change to them or to the companion fields appears only after the next
 * update runs. The result of hasActiveSku on the stored ACTIVE_SKU splits the widget into two
 * modes. Locked, the texts are replaced and taps send a broadcast to WidgetToastReceiver;
 * unlocked, taps reach PlayerForegroundService or open MainActivity.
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
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.player.ui.ComponentKind
import common.utils.shared.extensions.getAccentColor
import common.utils.shared.extensions.getPendingIntent
import common.utils.shared.extensions.getPref
import common.utils.shared.extensions.getDefaultWidgetColor
import common.utils.shared.extensions.hasActiveSku
import common.utils.shared.extensions.onWidgetEnabled
import de.brabera.radi_oh.R
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.shared.services.PlayerForegroundService

class NotificationPlayerSmallWidgetProvider : AppWidgetProvider() {
    /**
     * Process-wide state shared by all instances of this widget. onUpdate only reads these, except
     * that an empty stationName is filled from preferences, so whatever they hold when an update
     * runs is what every instance displays.
     */
    companion object {
        @JvmField var stationName: String = ""
        @JvmField var metaData: String? = null
        @JvmField var timerText: String? = null
    }

    /**
     * Builds a fresh RemoteViews for each widget and pushes it with updateAppWidget. Nothing from
     * a previous update carries over, so every view property the widget relies on must be set
     * again here.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Looks up all IDs bound to this provider instead of using appWidgetIds, so an update
        // meant for one instance redraws every instance.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, this.javaClass)
        )
        for (widgetId in allWidgetIds) {
            // Falls back to the last played favourite's name, or "-" if that preference is missing
            // or not a String. Storing it in the companion field means later passes skip this
            // lookup until the field is emptied again.
            if (stationName.isEmpty()) stationName =
                context.getPref("LAST_PLAYED_FAV_NAME", "-") as? String ?: "-"

            val views = RemoteViews(context.packageName, R.layout.widget_notification_player_small)
            val sku = context.getPref("ACTIVE_SKU", "") as String
            // Decides every locked/unlocked branch below.
            val isSubscribed = sku.hasActiveSku()

            // widget drawables
            val isDarkWidgetPref = context.getPref("PREFS_DARK_WIDGETS", true) as? Boolean ?: true
            // The stop icon appears only when unlocked and the service reports playing; a locked
            // widget always shows the play icon.
            val playDrawable =
                if (isSubscribed && PlayerForegroundService.isPlaying) R.drawable.ic_stat_stop
                else R.drawable.ic_stat_play_arrow
            views.setImageViewResource(R.id.notificationButtonPlayStop, playDrawable)
            views.setImageViewResource(R.id.smallIcon, R.drawable.ic_stat_music_note)
            views.setImageViewResource(R.id.buttonKill, R.drawable.ic_stat_close)

            // colors
            val colorThemeIndex = context.getPref("PREFS_COLOR_THEME_ID", MainActivity.DEFAULT_THEME_INDEX) as? Int
                ?: MainActivity.DEFAULT_THEME_INDEX
            // When true, the accent color tints icons and text and the parity of the theme index
            // picks the background. When false, the dark-widget preference alone decides both.
            val useAccent = context.getPref("PREFS_COLORED_WIDGETS", true) as? Boolean ?: true
            // Icon and text tint: the accent color, else smokeWhite on a dark widget, else dark
            // gray on a light one.
            val bgTintColor =
                if (useAccent) context.getAccentColor()
                else if (isDarkWidgetPref) ContextCompat.getColor(context, R.color.smokeWhite)
                else Color.DKGRAY
            // Candidate color filter for the background image, applied only when the condition at
            // the setColorFilter call below does not choose the faint accent.
            val bgImageColor = if (useAccent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (colorThemeIndex % 2 == 0) ContextCompat.getColor(context, R.color.smokeWhite)
                    else ContextCompat.getColor(context, R.color.brandmarkBackground)
                } else context.getDefaultWidgetColor()
            } else {
                if (isDarkWidgetPref) ContextCompat.getColor(context, R.color.brandmarkBackground)
                else ContextCompat.getColor(context, R.color.smokeWhite)
            }
            // Even theme indices take the light background and odd ones the dark background. Below
            // Android S the simple rounded drawables are used, from S on the solid ones. Example:
            // useAccent true with index 3 on S+ gives bg_rounded_widget_dark_solid.
            val backgroundRes =
                if (useAccent) {
                    if (colorThemeIndex % 2 == 0)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.drawable.widget_light_simple_rounded_big
                        else R.drawable.bg_rounded_widget_light_solid
                    else
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.drawable.widget_dark_simple_rounded_big
                        else R.drawable.bg_rounded_widget_dark_solid
                } else {
                    if (isDarkWidgetPref) R.drawable.bg_rounded_widget_dark_solid
                    else R.drawable.bg_rounded_widget_light_solid
                }

            views.setImageViewResource(R.id.notificationBackgroundImage, backgroundRes)
            // With accent colors, pre-S devices or an even theme index get the accent at alpha 15
            // of 255, a faint wash; otherwise bgImageColor applies. Example: index 3 on S+ puts
            // brandmarkBackground on the dark drawable, while index 2 on S+ puts the faint accent
            // over the light drawable.
            views.setInt(R.id.notificationBackgroundImage, "setColorFilter",
                if (useAccent && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || colorThemeIndex % 2 == 0))
                    ColorUtils.setAlphaComponent(bgTintColor, 15)
                else bgImageColor
            )

            views.setInt(
                R.id.notificationButtonPlayStop,
                "setColorFilter",
                bgTintColor
            )
            views.setInt(R.id.smallIcon, "setColorFilter", bgTintColor)
            views.setInt(R.id.buttonKill, "setColorFilter", bgTintColor)
            views.setTextColor(R.id.appName, bgTintColor)
            // Texts are written only when unlocked; the locked branch below overwrites them with
            // placeholders.
            if (isSubscribed) views.setTextViewText(R.id.notificationStationName, stationName)
            views.setTextColor(R.id.notificationStationName, bgTintColor)
            if (isSubscribed) views.setTextViewText(R.id.notificationStationMetaData, metaData)
            views.setTextColor(R.id.notificationStationMetaData, bgTintColor)
            views.setTextColor(R.id.notificationTimer, bgTintColor)
            if (isSubscribed) views.setTextViewText(R.id.notificationTimer, timerText)
            // A null or empty metaData shows an em dash instead of blank space; the locked branch
            // later replaces it with "-".
            if (metaData.isNullOrEmpty())
                views.setTextViewText(R.id.notificationStationMetaData, "—")
            else
                views.setViewVisibility(R.id.notificationStationMetaData, View.VISIBLE)

            // Locked: the station name becomes the locked-feature title between dashes, and the
            // main tap targets all send the same broadcast carrying WIDGET_LOCKED_TOAST to
            // WidgetToastReceiver.
            if (!isSubscribed) {
                views.setTextViewText(
                    R.id.notificationStationName,
                    StringBuilder("- ").append(context.getString(R.string.dialog_locked_feature_title)).append(" -").toString()
                )
                views.setTextViewText(R.id.notificationStationMetaData, "-")
                val activateToastIntent: Intent =
                    Intent(context, WidgetToastReceiver::class.java)
                        .putExtra("WIDGET_LOCKED_TOAST", true)
                val piActivate: PendingIntent =
                    context.getPendingIntent(
                        2013,
                        activateToastIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.BROADCAST
                    )
                views.setOnClickPendingIntent(R.id.notificationRoot, piActivate)
                views.setOnClickPendingIntent(R.id.notificationStationName, piActivate)
                views.setOnClickPendingIntent(R.id.notificationStationMetaData, piActivate)
                views.setOnClickPendingIntent(R.id.playStopClickHelper, piActivate)
            } else {
                // Clears the root's locked-mode click so that, once unlocked, only the specific
                // targets below react.
                views.setOnClickPendingIntent(R.id.notificationRoot, null)
                // set intents
                val killIntent: Intent =
                    Intent(context, PlayerForegroundService::class.java)
                        .putExtra("SERVICE_KILL", true)
                val piKill: PendingIntent =
                    context.getPendingIntent(
                        2010,
                        killIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.SERVICE
                    )
                // Kill and play/stop are bound to click-helper views. Both intents target
                // PlayerForegroundService and differ only by their boolean extra.
                views.setOnClickPendingIntent(R.id.killClickHelper, piKill)

                val playStopIntent: Intent = Intent(context, PlayerForegroundService::class.java)
                    .putExtra("SERVICE_PLAY_STOP_TOGGLE", true)
                val piPlayStop: PendingIntent =
                    context.getPendingIntent(
                        2000,
                        playStopIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.SERVICE
                    )
                views.setOnClickPendingIntent(R.id.playStopClickHelper, piPlayStop)

                // Opening the app is bound to the text areas, leaving the icons to their own
                // actions.
                val openIntent: Intent =
                    Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val piOpen: PendingIntent =
                    context.getPendingIntent(
                        1911,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.ACTIVITY
                    )
                views.setOnClickPendingIntent(R.id.notificationStationName, piOpen)
                views.setOnClickPendingIntent(R.id.notificationStationMetaData, piOpen)
                views.setOnClickPendingIntent(R.id.notificationTimer, piOpen)
                views.setOnClickPendingIntent(R.id.timerBottomPlaceHolder, piOpen)
                views.setOnClickPendingIntent(R.id.appName, piOpen)
            }
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * The context parameter is nullable, so it is checked before onWidgetEnabled is called on it.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context == null) return
        context.onWidgetEnabled()
    }
}
