/*
 * Context and String extensions behind the widget helpers. All but two forward to PrefsUtil; the
 * default widget color and the SKU check compute their answer here without reading preferences.
 */
package common.utils.shared.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.player.ui.ComponentKind
import app.util.PrefsUtil

/**
 * The widgets' helper set as Context extensions. The same helpers are plain functions in
 * com.player.shared.util; the preference, PendingIntent, colour and refresh work is the app's one
 * PrefsUtil.
 */
fun Context.getPref(key: String, default: Any): Any? = PrefsUtil.getPref(this, key, default)

/**
 * Forwards to pendingService, which adds FLAG_IMMUTABLE to the given flag.
 */
fun Context.getPendingIntent(
    requestCode: Int,
    intent: Intent,
    pendingIntentFlag: Int,
    componentKind: ComponentKind
): PendingIntent = PrefsUtil.pendingService(this, requestCode, intent, pendingIntentFlag, componentKind)

/**
 * The accent is the theme's primary color, read from PREFS_CURRENT_PRIMARY_COLOR.
 */
fun Context.getAccentColor(): Int = PrefsUtil.getAccentColor(this)

/** Background colour of an accent widget before Android 12, which clips no widget corners. */
fun Context.getDefaultWidgetColor(): Int = Color.TRANSPARENT

/** An empty ACTIVE_SKU means no active purchase. */
fun String.hasActiveSku(): Boolean = isNotEmpty()

/** The first widget of a kind was placed: draw all widgets. */
fun Context.onWidgetEnabled() = PrefsUtil.updateWidgets(this)
