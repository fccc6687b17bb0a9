/*
 * Each function forwards straight to the matching extension, which in turn reaches PrefsUtil. The
 * preference file, the pending-intent flags and the refresh timing are therefore all decided
 * there.
 */
package com.player.shared.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.player.ui.ComponentKind
import common.utils.shared.extensions.getAccentColor
import common.utils.shared.extensions.getPendingIntent
import common.utils.shared.extensions.getPref
import common.utils.shared.extensions.getDefaultWidgetColor
import common.utils.shared.extensions.hasActiveSku
import common.utils.shared.extensions.onWidgetEnabled

/**
 * The widgets' helper set as plain functions, the same helpers as the Context extensions in
 * common.utils.shared.extensions.
 */
fun getPref(context: Context, key: String, default: Any): Any? = context.getPref(key, default)

/**
 * FLAG_IMMUTABLE is added to pendingIntentFlag further down, and a service kind starts as a
 * foreground service from API 26.
 */
fun getPendingIntent(
    context: Context,
    requestCode: Int,
    intent: Intent,
    pendingIntentFlag: Int,
    componentKind: ComponentKind
): PendingIntent = context.getPendingIntent(requestCode, intent, pendingIntentFlag, componentKind)

fun getAccentColor(context: Context): Int = context.getAccentColor()

fun getDefaultWidgetColor(context: Context): Int = context.getDefaultWidgetColor()

/**
 * True for any non-empty string.
 */
fun isSkuActive(activeSku: String): Boolean = activeSku.hasActiveSku()

/**
 * Posts the refresh and returns before any widget is redrawn.
 */
fun onWidgetEnabled(context: Context) = context.onWidgetEnabled()
