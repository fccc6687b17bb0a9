/*
 * Builds the larger player widget, with previous, play/stop, next and kill buttons, for every
 * placed instance of this provider. Tint comes from the accent color or the dark/light preference,
 * and the background from theme index parity and SDK level. Station name, metadata and timer come
 * from the companion fields and are written only when hasActiveSku holds for the stored
 * ACTIVE_SKU. Visibility of the kill button, metadata line and timer placeholder follows
 * PlayerForegroundService.isKillShown and the companion values at update time. Locked, every tap
 * target sends the WIDGET_LOCKED_TOAST broadcast; unlocked, the buttons send extras to
 * PlayerForegroundService and the text areas open MainActivity.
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

class NotificationPlayerWidgetProvider : AppWidgetProvider() {
    /**
     * Shared by every instance of this widget and read on each update. These are separate from the
     * compact widget's fields of the same names, so each provider's copies must be set for its own
     * widget.
     */
    companion object {
        @JvmField var stationName: String = ""
        @JvmField var metaData: String? = null
        @JvmField var timerText: String? = null
    }

    /**
     * Each pass starts from a blank RemoteViews per widget, so every text, color, visibility and
     * click handler is set again rather than inherited.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Uses every ID registered for this provider, not only appWidgetIds, so one update
        // refreshes all placed instances.
        val allWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, this.javaClass)
        )

        for (widgetId in allWidgetIds) {
            // An empty name is replaced by the stored last played favourite, or by "-" when that
            // value is absent or not a String, and the result is kept in the companion field.
            if (stationName.isEmpty()) stationName =
                context.getPref("LAST_PLAYED_FAV_NAME", "-") as? String ?: "-"
            // construct RemoteViews item based on package name and layout resource
            val views = RemoteViews(context.packageName, R.layout.widget_notification_player)
            val sku = context.getPref("ACTIVE_SKU", "") as String
            val isSubscribed = sku.hasActiveSku()

            // widget drawables
            val isDarkWidgetPref = context.getPref("PREFS_DARK_WIDGETS", true) as? Boolean ?: true
            // Locked widgets always show play; stop appears only while unlocked and the service
            // reports playing.
            val playDrawable =
                if (isSubscribed && PlayerForegroundService.isPlaying) R.drawable.ic_stat_stop
                else R.drawable.ic_stat_play_arrow
            views.setImageViewResource(R.id.bigWidgetButtonPlayStop, playDrawable)
            views.setImageViewResource(R.id.bigWidgetButtonKill, R.drawable.ic_stat_close)
            views.setImageViewResource(R.id.bigWidgetButtonPrev, R.drawable.ic_stat_skip_previous)
            views.setImageViewResource(R.id.bigWidgetButtonNext, R.drawable.ic_stat_skip_next)

            // colors
            val colorThemeIndex = context.getPref("PREFS_COLOR_THEME_ID", MainActivity.DEFAULT_THEME_INDEX) as? Int
                ?: MainActivity.DEFAULT_THEME_INDEX
            val useAccent = context.getPref("PREFS_COLORED_WIDGETS", true) as? Boolean ?: true
            // Tint for icons and text: the accent color when colored widgets are on, otherwise
            // smokeWhite for dark widgets and dark gray for light ones.
            val bgTintColor =
                if (useAccent) context.getAccentColor()
                else if (isDarkWidgetPref) ContextCompat.getColor(context, R.color.smokeWhite)
                else Color.DKGRAY
            // Background filter used unless the faint-accent case below applies. With accent on
            // S+, it is smokeWhite for even theme indices and brandmarkBackground for odd ones;
            // without accent it follows the dark-widget preference.
            val bgImageColor = if (useAccent) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (colorThemeIndex % 2 == 0) ContextCompat.getColor(context, R.color.smokeWhite)
                    else ContextCompat.getColor(context, R.color.brandmarkBackground)
                } else context.getDefaultWidgetColor()
            } else {
                if (isDarkWidgetPref) ContextCompat.getColor(context, R.color.brandmarkBackground)
                else ContextCompat.getColor(context, R.color.smokeWhite)
            }
            // Theme index parity picks light (even) or dark (odd) when colored widgets are on. The
            // SDK level picks the simple rounded drawables before S and the solid ones from S on.
            // Example: index 0 below S gives widget_light_simple_rounded_big.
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

            views.setImageViewResource(R.id.bigWidgetBackgroundImage, backgroundRes)
            // Applies the faint accent (alpha 15) when colored and either pre-S or an even index.
            // For index 1 on S+, the dark solid drawable gets brandmarkBackground instead.
            views.setInt(
                R.id.bigWidgetBackgroundImage,
                "setColorFilter",
                if (useAccent && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || colorThemeIndex % 2 == 0))
                    ColorUtils.setAlphaComponent(bgTintColor, 15)
                else bgImageColor
            )
            views.setInt(R.id.bigWidgetButtonPrev, "setColorFilter", bgTintColor)
            views.setInt(R.id.bigWidgetButtonPlayStop, "setColorFilter", bgTintColor)
            views.setInt(R.id.bigWidgetButtonNext, "setColorFilter", bgTintColor)
            views.setInt(R.id.bigWidgetButtonKill, "setColorFilter", bgTintColor)
            // INVISIBLE rather than GONE keeps the kill button's layout space while it is hidden.
            views.setViewVisibility(
                R.id.bigWidgetButtonKill,
                if (PlayerForegroundService.isKillShown) View.VISIBLE else View.INVISIBLE
            )
            views.setTextColor(R.id.bigWidgetAppName, bgTintColor)
            if (isSubscribed)
                views.setTextViewText(R.id.bigWidgetStationName, stationName)
            views.setTextColor(R.id.bigWidgetStationName, bgTintColor)
            if (isSubscribed)
                views.setTextViewText(R.id.bigWidgetStationMetaData, metaData)
            views.setTextColor(R.id.bigWidgetStationMetaData, bgTintColor)
            views.setTextColor(R.id.bigWidgetTimer, bgTintColor)
            if (isSubscribed)
                views.setTextViewText(R.id.bigWidgetTimer, timerText)
            // The placeholder below the timer collapses when there is no timer text and shows
            // otherwise.
            views.setViewVisibility(
                R.id.bigWidgetTimerBottomPlaceHolder,
                if (timerText.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            // The metadata line is removed from the layout when metaData is empty. This is decided
            // from metaData even in locked mode, where its text is later blanked.
            views.setViewVisibility(
                R.id.bigWidgetStationMetaData,
                if (metaData.isNullOrEmpty()) View.GONE else View.VISIBLE
            )

            // Locked mode replaces the background image chosen above with a solid black or white
            // drawable, picked by the dark-widget preference.
            if (!isSubscribed) {
                views.setImageViewResource(
                    R.id.bigWidgetBackgroundImage,
                    if (isDarkWidgetPref) R.drawable.widget_black_solid_rounded_big else R.drawable.widget_white_solid_rounded_big
                )
                views.setTextViewText(
                    R.id.bigWidgetStationName,
                    "- " + context.getString(R.string.dialog_locked_feature_title) + " -"
                )
                // Blanks the metadata text; the station name above shows the locked-feature title
                // between dashes.
                views.setTextViewText(R.id.bigWidgetStationMetaData, "")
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
                // Every tap target, including the four button helpers, is cleared and then bound
                // to the same WIDGET_LOCKED_TOAST broadcast. As a result, no player action reaches
                // the service while the widget is locked.
                views.setOnClickPendingIntent(R.id.bigWidgetRoot, null)
                views.setOnClickPendingIntent(R.id.bigWidgetStationName, null)
                views.setOnClickPendingIntent(R.id.bigWidgetStationMetaData, null)
                views.setOnClickPendingIntent(R.id.bigWidgetPreviousClickHelper, null)
                views.setOnClickPendingIntent(R.id.bigWidgetPlayStopClickHelper, null)
                views.setOnClickPendingIntent(R.id.bigWidgetNextClickHelper, null)
                views.setOnClickPendingIntent(R.id.bigWidgetKillClickHelper, null)
                views.setOnClickPendingIntent(R.id.bigWidgetRoot, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetStationName, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetStationMetaData, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetPreviousClickHelper, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetPlayStopClickHelper, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetNextClickHelper, piActivate)
                views.setOnClickPendingIntent(R.id.bigWidgetKillClickHelper, piActivate)
            } else {
                // The root loses its locked-mode click so that only the specific targets below
                // react.
                views.setOnClickPendingIntent(R.id.bigWidgetRoot, null)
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
                views.setOnClickPendingIntent(R.id.bigWidgetKillClickHelper, piKill)

                val playStopIntent: Intent = Intent(context, PlayerForegroundService::class.java)
                    .putExtra("SERVICE_PLAY_STOP_TOGGLE", true)
                val piPlayStop: PendingIntent =
                    context.getPendingIntent(
                        2000,
                        playStopIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.SERVICE
                    )
                views.setOnClickPendingIntent(R.id.bigWidgetPlayStopClickHelper, piPlayStop)

                // Previous and next follow the same pattern as play/stop: an intent to
                // PlayerForegroundService marked by one boolean extra and bound to its
                // click-helper view.
                val previousIntent: Intent = Intent(context, PlayerForegroundService::class.java)
                    .putExtra("SERVICE_PREV", true)
                val piPrev: PendingIntent =
                    context.getPendingIntent(
                        2011,
                        previousIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.SERVICE
                    )
                views.setOnClickPendingIntent(R.id.bigWidgetPreviousClickHelper, piPrev)

                val nextIntent: Intent = Intent(context, PlayerForegroundService::class.java)
                    .putExtra("SERVICE_NEXT", true)
                val piNext: PendingIntent =
                    context.getPendingIntent(
                        2012,
                        nextIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.SERVICE
                    )
                views.setOnClickPendingIntent(R.id.bigWidgetNextClickHelper, piNext)

                // The text areas and app name open MainActivity, while the buttons keep their
                // service actions.
                val openIntent: Intent =
                    Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val piOpen: PendingIntent =
                    context.getPendingIntent(
                        1911,
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        ComponentKind.ACTIVITY
                    )
                views.setOnClickPendingIntent(R.id.bigWidgetStationName, piOpen)
                views.setOnClickPendingIntent(R.id.bigWidgetStationMetaData, piOpen)
                views.setOnClickPendingIntent(R.id.bigWidgetTimer, piOpen)
                views.setOnClickPendingIntent(R.id.bigWidgetTimerBottomPlaceHolder, piOpen)
                views.setOnClickPendingIntent(R.id.bigWidgetAppName, piOpen)
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Skips onWidgetEnabled when the nullable context is null.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context == null) return
        context.onWidgetEnabled()
    }
}
