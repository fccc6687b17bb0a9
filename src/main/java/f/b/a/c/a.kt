package f.b.a.c

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.player.ui.ComponentKind
import app.util.PrefsUtil
import app.util.PrefsUtil.autoCleared
import kotlin.properties.ReadWriteProperty

/**
 * The app's helper under its short names; each member is the [PrefsUtil] function of the same job.
 */
object a {

    @JvmStatic
    fun S0(context: Context, key: String): Boolean = PrefsUtil.hasPref(context, key)

    @JvmStatic
    fun Y0(context: Context, key: String, value: Any) = PrefsUtil.putPref(context, key, value)

    @JvmStatic
    fun a0(context: Context, key: String, default: Any): Any? = PrefsUtil.getPref(context, key, default)

    @JvmStatic
    fun C1(context: Context, message: String) = PrefsUtil.appendLog(context, message)

    @JvmStatic
    fun W(context: Context?, requestCode: Int, intent: Intent, flags: Int, componentKind: ComponentKind): PendingIntent =
        PrefsUtil.pendingService(context, requestCode, intent, flags, componentKind)

    @JvmStatic
    fun z1(context: Context) = PrefsUtil.updateWidgets(context)

    @JvmStatic
    fun <T : Any> k(fragment: Fragment): ReadWriteProperty<Fragment, T> = fragment.autoCleared()

    @JvmStatic
    fun C(fragment: Fragment): Boolean? = PrefsUtil.isFragmentAlive(fragment)

    @JvmStatic
    fun Q(context: Context): Int = PrefsUtil.getBackgroundColor(context)

    @JvmStatic
    fun g0(context: Context): Int = PrefsUtil.getThemeColor(context)

    @JvmStatic
    fun K(task: () -> Any?) = PrefsUtil.runInBackground(task)

    @JvmStatic
    fun v0(context: Context): Boolean = PrefsUtil.isLandscape(context)

    @JvmStatic
    fun z0(text: String?): Boolean = PrefsUtil.hasText(text)

    @JvmStatic
    fun <T : Comparable<*>> B(a: T?, b: T?): Int = PrefsUtil.compareValues(a, b)
}
