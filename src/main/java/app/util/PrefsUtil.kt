/*
 * Central static helper. Every preference read and write goes through one SharedPreferences file,
 * and the log, color and theme helpers build on getPref and putPref. Many members are aliases that
 * forward to a single implementation, so changing that implementation changes every alias. It also
 * builds immutable PendingIntents by component kind, posts widget refreshes to the main looper,
 * launches tasks on the IO dispatcher, and formats durations from milliseconds.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.player.ui.ComponentKind
import app.player.ui.WidgetUpdater
import de.brabera.radi_oh.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's preference and helper functions: preferences, log, pending intents, background
 * tasks, fragment checks, theme colours, time texts and screen checks.
 */
object PrefsUtil {

    /**
     * The file is named from the package plus _preferences, the name the framework's default
     * shared preferences use, and is opened in private mode.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Whether a value is stored under the key. */
    @JvmStatic
    fun hasPref(context: Context, key: String): Boolean = prefs(context).contains(key)

    /** Reads the value stored under the key, typed by the default value. */
    @JvmStatic
    fun getPref(context: Context, key: String, default: Any): Any? {
        val prefs = prefs(context)
        // The default's runtime type picks the typed getter; for example, default 0 calls getInt,
        // so a Long stored under that key makes getInt throw ClassCastException. Defaults of any
        // other type read the raw map and return the default when the key is absent.
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is String -> prefs.getString(key, default)
            else -> prefs.all[key] ?: default
        }
    }

    @JvmStatic
    fun getPreference(context: Context, key: String, default: Any): Any? = getPref(context, key, default)

    @JvmStatic
    fun loadPref(context: Context, key: String, default: Any): Any? = getPref(context, key, default)

    /** Stores the value under the key, keeping its type. */
    @JvmStatic
    fun putPref(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        // The value's type picks the putter, and any other type is stored as its toString; for
        // example, a Double 1.5 is stored as the String "1.5", which must then be read with a
        // String default.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate getPref sees the value but no write error is reported.
        editor.apply()
    }

    @JvmStatic
    fun savePref(context: Context, key: String, value: Any) = putPref(context, key, value)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = putPref(context, key, value)

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) = putPref(context, key, value)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) = putPref(context, key, value)

    /** Context form of [getPref]. */
    fun Context.pref(key: String, default: Any): Any? = getPref(this, key, default)

    /** Appends a line to the log kept in the preference WRITE_TO_LOG. */
    @JvmStatic
    fun appendLog(context: Context, message: String) {
        // Each call reads the whole log and writes it back with the message and a newline
        // appended; nothing here trims it.
        val log = getPref(context, "WRITE_TO_LOG", "") as? String ?: ""
        putPref(context, "WRITE_TO_LOG", log + message + "\n")
    }

    @JvmStatic
    fun logMessage(context: Context, message: String) = appendLog(context, message)

    /**
     * Pending intent for the given component kind; immutable, and for a service a foreground
     * service start from API 26.
     */
    @JvmStatic
    fun pendingService(
        context: Context?,
        requestCode: Int,
        intent: Intent,
        flags: Int,
        componentKind: ComponentKind
    ): PendingIntent {
        // FLAG_IMMUTABLE is added to whatever the caller passes; for example, FLAG_UPDATE_CURRENT
        // ends up with both flags set.
        val immutableFlags = flags or PendingIntent.FLAG_IMMUTABLE
        return when (componentKind) {
            ComponentKind.ACTIVITY -> PendingIntent.getActivity(context, requestCode, intent, immutableFlags)
            ComponentKind.BROADCAST -> PendingIntent.getBroadcast(context, requestCode, intent, immutableFlags)
            // getForegroundService exists only from API 26, and a service started through it must
            // call startForeground soon after starting.
            ComponentKind.SERVICE ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    PendingIntent.getForegroundService(context, requestCode, intent, immutableFlags)
                else
                    PendingIntent.getService(context, requestCode, intent, immutableFlags)
        }
    }

    /** Refreshes every placed widget on the main thread. */
    @JvmStatic
    fun updateWidgets(context: Context) {
        // A fresh main-looper handler is made per call and WidgetUpdater runs later, so this
        // returns before any widget is redrawn.
        Handler(Looper.getMainLooper()).post(WidgetUpdater(context))
    }

    @JvmStatic
    fun refreshNotification(context: Context) = updateWidgets(context)

    /** Runs the task off the main thread. */
    @JvmStatic
    fun runInBackground(task: () -> Any?) {
        // Each call creates its own scope with no parent job, so no screen lifecycle cancels the
        // task, and its return value is dropped.
        CoroutineScope(Dispatchers.IO).launch { task() }
    }

    @JvmStatic
    fun execute(task: () -> Any?) = runInBackground(task)

    @JvmStatic
    fun runTask(task: () -> Any?) = runInBackground(task)

    /** Null when the fragment is not attached to a context, else false. */
    @JvmStatic
    fun isFragmentAlive(fragment: Fragment): Boolean? =
        if (fragment.isAdded && fragment.context != null) false else null

    /**
     * This alias and the ones below forward to isFragmentAlive, where only null-ness matters: null
     * means detached, and an attached fragment gives false, not true. Callers therefore test for
     * null, as isDarkTheme does with an elvis return.
     */
    @JvmStatic
    fun isFragmentReady(fragment: Fragment): Boolean? = isFragmentAlive(fragment)

    @JvmStatic
    fun checkAttached(fragment: Fragment): Boolean? = isFragmentAlive(fragment)

    @JvmStatic
    fun isAttached(fragment: Fragment): Boolean? = isFragmentAlive(fragment)

    @JvmStatic
    fun loadFlag(fragment: Fragment): Boolean? = isFragmentAlive(fragment)

    @JvmStatic
    fun isReady(fragment: Fragment): Boolean? = isFragmentAlive(fragment)

    fun Fragment.ifReady(): Boolean? = isFragmentAlive(this)

    /** Null when the fragment is not attached, else whether the stored theme is a dark one. */
    @JvmStatic
    fun isDarkTheme(fragment: Fragment): Boolean? {
        // A detached fragment returns null here, before requireContext could throw.
        isFragmentAlive(fragment) ?: return null
        // Odd theme ids are dark; for example, id 3 gives true, while a missing id reads as 0 and
        // gives false.
        return (getPref(fragment.requireContext(), "PREFS_COLOR_THEME_ID", 0) as? Int ?: 0) % 2 == 1
    }

    /** A view binding property of the fragment, cleared when the fragment's view is destroyed. */
    fun <T : Any> Fragment.autoCleared(): ReadWriteProperty<Fragment, T> = AutoClearedValue(this)

    /**
     * Stores one value per delegated property. The observers set up in init null it on each view's
     * ON_DESTROY, so reads between the view's destruction and the next assignment throw.
     */
    private class AutoClearedValue<T : Any>(fragment: Fragment) : ReadWriteProperty<Fragment, T> {
        private var value: T? = null

        init {
            // An observer added after ON_CREATE still receives that event, since a Lifecycle
            // replays the events that bring a new observer up to the current state.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Each new view lifecycle gets its own destroy observer. The live data also
                    // emits null once the view is gone, and the safe calls skip that.
                    fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, viewEvent ->
                            if (viewEvent == Lifecycle.Event.ON_DESTROY) value = null
                        })
                    }
                }
            })
        }

        // Reading before the first assignment, or after the view is destroyed, throws
        // IllegalStateException naming the property.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            value ?: throw IllegalStateException("binding ${property.name} used outside the fragment's view lifecycle")

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    /** The primary colour of the current theme, stored by MainActivity. */
    @JvmStatic
    fun getThemeColor(context: Context): Int =
        getPref(context, "PREFS_CURRENT_PRIMARY_COLOR", ContextCompat.getColor(context, R.color.colorPrimary)) as Int

    /**
     * All three aliases return the stored PREFS_CURRENT_PRIMARY_COLOR, falling back to the
     * colorPrimary resource when nothing is stored.
     */
    @JvmStatic
    fun getTintColor(context: Context): Int = getThemeColor(context)

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = getThemeColor(context)

    @JvmStatic
    fun getAccentColor(context: Context): Int = getThemeColor(context)

    /** The divider colour of the current theme, stored by MainActivity. */
    @JvmStatic
    fun getBackgroundColor(context: Context): Int =
        getPref(context, "PREFS_DIVIDER_COLOR", ContextCompat.getColor(context, R.color.colorDividerLight)) as Int

    /**
     * Returns PREFS_DIVIDER_COLOR, falling back to colorDividerLight.
     */
    @JvmStatic
    fun getThemeBackgroundColor(context: Context): Int = getBackgroundColor(context)

    /** Black text on the light (even) themes, white on the dark (odd) ones. */
    @JvmStatic
    fun getTextColor(context: Context): Int =
        if ((getPref(context, "PREFS_COLOR_THEME_ID", 0) as? Int ?: 0) % 2 == 0) Color.BLACK else Color.WHITE

    @JvmStatic
    fun getAccentTextColor(context: Context): Int = getTextColor(context)

    /** A duration as text, e.g. "1 h 30 min"; with days, whole days are counted apart. */
    @JvmStatic
    fun formatDuration(context: Context, millis: Long, withDays: Boolean): String {
        // Integer division drops partial minutes. For example, 91_830_000 ms is 1_530 minutes:
        // with days that is 1 day, 1 hour and 30 minutes, and without days it is 25 hours and 30
        // minutes.
        val totalMinutes = millis / 60_000
        val days = if (withDays) totalMinutes / (24 * 60) else 0
        val hours = (totalMinutes - days * 24 * 60) / 60
        // Taking minutes modulo 60 of the total stays correct with days counted, since a day is a
        // whole number of hours.
        val minutes = totalMinutes % 60
        val text = StringBuilder()
        if (days > 0) text.append(days).append(' ').append(context.getString(R.string.time_unit_days)).append(' ')
        // Hours are written whenever days are, even when zero, giving for example 1 day 0 hours 5
        // minutes. Under one hour only minutes appear, and under one minute the text is 0 minutes.
        if (days > 0 || hours > 0) text.append(hours).append(' ').append(context.getString(R.string.time_unit_hours)).append(' ')
        text.append(minutes).append(' ').append(context.getString(R.string.time_unit_minutes))
        return text.toString()
    }

    @JvmStatic
    fun formatElapsedTime(context: Context, millis: Long, withDays: Boolean): String = formatDuration(context, millis, withDays)

    @JvmStatic
    fun formatTime(context: Context, millis: Long, withDays: Boolean): String = formatDuration(context, millis, withDays)

    /**
     * Never counts days, so long spans show as hours.
     */
    @JvmStatic
    fun formatRemainingTime(context: Context, millis: Long): String? = formatDuration(context, millis, false)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * True exactly when the current orientation is landscape.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean = isLandscape(context)

    /**
     * Uses the system display metrics rather than a context's and truncates the result; for
     * example, 100 px at density 2.75 gives 36.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

    /**
     * matches needs the whole string to fit WEB_URL, and null gives false.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && Patterns.WEB_URL.matcher(url).matches()

    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrEmpty()

    /**
     * null sorts before any value and two nulls compare equal, as in the standard compareValues.
     */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
