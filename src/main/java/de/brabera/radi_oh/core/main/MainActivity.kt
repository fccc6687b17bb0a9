package de.brabera.radi_oh.core.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.audio.player.screens.main.EntitlementObserver
import app.station.viewmodel.RestartCallback
import app.station.viewmodel.SubscriptionViewModel
import app.ui.core.Screen
import app.billing.BillingHelper
import app.player.ui.ComponentKind
import app.player.ui.ToastHelper
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.components.main.ViewPagerFragment
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity class which contains the [ViewPagerFragment].
 *
 * It also sets the theme, updates the preferences to the current device and
 * uses [BillingHelper] for license checking.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Use the shared ViewModel
     */
    val viewModel: SubscriptionViewModel by viewModel()

    /**
     * Finishes this activity and launches it again as a relaunch.
     */
    val restartApp: () -> Unit = {
        finish()
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("INTENT_NAME_APP_RELAUNCH", true)
        )
    }

    /**
     * Set theme, divider color and preference constant values.
     * Implement license checking if necessary.
     * Gets the current screen size and sets it to the preferences.
     *
     * @see BillingHelper
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // save first app launch timestamp
        if (!PrefsUtil.hasPref(this, "FIRST_APP_LAUNCH_TIME_STAMP")) {
            PrefsUtil.putPref(this, "FIRST_APP_LAUNCH_TIME_STAMP", System.currentTimeMillis())
        }

        // save statistics reset timestamp
        if (!PrefsUtil.hasPref(this, "STATS_RESET_TIME_STAMP")) {
            PrefsUtil.putPref(this, "STATS_RESET_TIME_STAMP", System.currentTimeMillis())
        }

        // set default theme preference
        if (!PrefsUtil.hasPref(this, "PREFS_COLOR_THEME_ID"))
            // Stores DEFAULT_THEME_INDEX, the same value the read further down falls back to.
            PrefsUtil.putPref(this, "PREFS_COLOR_THEME_ID", DEFAULT_THEME_INDEX)

        // set default favorite number preference
        if (!PrefsUtil.hasPref(this, "PREFS_SHOW_FAVORITE_NUMBERS")) {
            PrefsUtil.putPref(this, "PREFS_SHOW_FAVORITE_NUMBERS", false)
        }

        // get currently saved theme id
        val theme = (PrefsUtil.getPref(
                this, "PREFS_COLOR_THEME_ID",
                DEFAULT_THEME_INDEX
        ) as? Int
                ?: DEFAULT_THEME_INDEX)

        // entitlement checking for the WasEntitled value
        val wasEntitled = Ref.BooleanRef()
        wasEntitled.element = PrefsUtil.getPref(this, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false) as Boolean

        PrefsUtil.appendLog(this, "onCreate() WAS: " + (if (wasEntitled.element) "[+]" else "[-]"))

        // Posted to the main looper with a 1 ms delay, so RestartCallback runs after onCreate has
        // returned rather than during it. It gets the BooleanRef holder itself, not a copy of the
        // flag.
        Handler(Looper.getMainLooper()).postDelayed(
            RestartCallback(wasEntitled, this, theme), 1
        )

        // set theme depending on theme id
        when (theme) {
            // Ids 1 to 23 each select a style. Any other value, including the read fallback 0,
            // uses AppTheme. This happens before setContentView, so the layout inflates with the
            // chosen style.
            1 -> setTheme(R.style.AppThemeDark)
            2 -> setTheme(R.style.LightChampagneTheme)
            3 -> setTheme(R.style.DarkChampagneTheme)
            4 -> setTheme(R.style.LightGreenTheme)
            5 -> setTheme(R.style.DarkGreenTheme)
            6 -> setTheme(R.style.LightGreenTheme2)
            7 -> setTheme(R.style.DarkGreenTheme2)
            8 -> setTheme(R.style.LightBlueAppTheme)
            9 -> setTheme(R.style.DarkBlueAppTheme)
            10 -> setTheme(R.style.LightBlueAppTheme2)
            11 -> setTheme(R.style.DarkBlueAppTheme2)
            12 -> setTheme(R.style.LightPurpleAppTheme)
            13 -> setTheme(R.style.DarkPurpleAppTheme)
            14 -> setTheme(R.style.LightPinkAppTheme)
            15 -> setTheme(R.style.DarkPinkAppTheme)
            16 -> setTheme(R.style.LightRoseAppTheme)
            17 -> setTheme(R.style.DarkRoseAppTheme)
            18 -> setTheme(R.style.LightRedAppTheme)
            19 -> setTheme(R.style.DarkRedAppTheme)
            20 -> setTheme(R.style.LightOrangeAppTheme)
            21 -> setTheme(R.style.DarkOrangeAppTheme)
            22 -> setTheme(R.style.LightYellowAppTheme)
            23 -> setTheme(R.style.DarkYellowAppTheme)
            else -> setTheme(R.style.AppTheme)
        }

        // set divider colors
        if (theme % 2 == 0) {
            // light variation
            PrefsUtil.putPref(
                this, "PREFS_DIVIDER_COLOR",
                ContextCompat.getColor(
                        this,
                        R.color.colorDividerLight
                )
            )

            // Even theme ids (0, 2 ... 22) are the light variants, e.g. 2 is LightChampagneTheme
            // and 3 is DarkChampagneTheme. Below API 27 the platform has no dark navigation bar
            // icons, so the bar is forced black on light themes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                window.navigationBarColor = Color.BLACK
            }
        } else {
            // dark variation
            PrefsUtil.putPref(
                this, "PREFS_DIVIDER_COLOR",
                ContextCompat.getColor(
                        this,
                        R.color.colorDividerDark
                )
            )
        }

        // set generic primary color
        val primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)

        // set custom primary color from the current theme
        try {
            val value = TypedValue()
            val attribute = intArrayOf(R.attr.colorPrimary)
            val typedArray = obtainStyledAttributes(value.data, attribute)
            // Yields 0 when the style does not resolve colorPrimary.
            val color = typedArray.getColor(0, 0)
            // The TypedArray is released here and must not be read afterwards.
            typedArray.recycle()

            PrefsUtil.putPref(this, "PREFS_CURRENT_PRIMARY_COLOR", color)
        } catch (e: Exception) {
            // On any exception the static colorPrimary resource is stored instead.
            PrefsUtil.putPref(this, "PREFS_CURRENT_PRIMARY_COLOR", primaryColor)
        }


        // get current screen width

        val screenWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets =
                    windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // Width without the left and right system bars, counted even while hidden. Example:
            // bounds 2400 px with a 126 px bar on the right gives 2274.
            screenWidth = windowMetrics.bounds.width() -
                    insets.left -
                    insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(displayMetrics)

            screenWidth = displayMetrics.widthPixels
        }

        PrefsUtil.putPref(this, "PREFS_CURRENT_SCREEN_WIDTH", screenWidth)

        // enable full screen
        val fullScreenEnabled: Boolean? = (PrefsUtil.getPref(
                this,
                "PREFS_LAUNCH_FULL_SCREEN",
                false
        ) as? Boolean)
        // A missing or non-Boolean value gives null and leaves full screen off.
        if (fullScreenEnabled == true) {
            // requestWindowFeature must come before setContentView, or the platform throws an
            // AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // set content view (main UI view)
        setContentView(R.layout.activity_main)

        // observe the license state
        viewModel.entitled.observe(this, EntitlementObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only when the activity is really finishing, not when it is destroyed for a configuration
        // change such as rotation, is the pager reset to the player screen.
        if (super.isFinishing) {
            ViewPagerFragment.setCurrentScreen(Screen.PLAYER)
        }
    }

    /**
     * Callback method to handle key down event system calls.
     *
     * @param keyCode   Code of the key pressed
     * @param event     Event happened
     *
     * @see KeyEvent
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Volume keys are intercepted only while the service runs, plays and is fading
                // out. Otherwise they keep their normal behaviour.
                if (PlayerForegroundService.isRunning &&
                    PlayerForegroundService.isPlaying) {
                    // stop fade out on volume change
                    if (PlayerForegroundService.isFadingOut) {
                        // First stop the fade in progress, then cancel the alarm that would start
                        // it again.
                        val stopFadeIntent = Intent(this, PlayerForegroundService::class.java)
                        stopFadeIntent.putExtra("SERVICE_STOP_VOLUME_DECREASE", true)
                        startService(stopFadeIntent)

                        val timerIntent = Intent(this, PlayerForegroundService::class.java)
                        timerIntent.putExtra("SERVICE_START_VOLUME_DECREASE", true)
                        val pendingIntent = PrefsUtil.pendingService(
                                this,
                                1912,
                                timerIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT,
                                ComponentKind.SERVICE
                        )

                        val alarmManager =
                                getSystemService(Context.ALARM_SERVICE)
                                        as AlarmManager
                        // The cancel only finds the scheduled alarm if this PendingIntent matches
                        // the one it was set with: same request code 1912 and same target. Extras
                        // are not compared.
                        alarmManager.cancel(pendingIntent)

                        PrefsUtil.putPref(
                                this, "PREFS_TIMER_TIME_STAMP",
                                -1L
                        )
                        // Consumes the key, so this press only stops the fade and does not change
                        // the volume.
                        return true
                    }
                }
                return super.onKeyDown(keyCode, event)
            }
            else ->
                return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Runs on resume and checks the license.
     * Updates the shared ViewModel with the last saved license value and
     * creates the [BillingHelper] controller if needed.
     *
     * @see [BillingHelper]
     */
    override fun onResume() {
        super.onResume()
        PrefsUtil.updateWidgets(applicationContext)

        // remove the window background
        window.setBackgroundDrawable(null)

        // check license
            viewModel.entitled.setValue(
                    PrefsUtil.getPref(
                            this,
                            "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK",
                            false
                    ) as Boolean
            )
            // A new BillingHelper is built on every resume, because onPause drops the previous
            // one.
            if (controller == null) {
                // The entitlement and price callbacks feed the shared ViewModel, which the
                // observer set up in onCreate watches.
                val entitlementObserver = { result: Boolean ->
                    viewModel.entitled.setValue(result)
                }

                val priceObserver = { price: String ->
                    viewModel.price.setValue(price)
                }

                val errorMessageObserver = { message: String ->
                    ToastHelper.showToast(
                            this, R.drawable.img_stop2,
                            message, Toast.LENGTH_LONG
                    )
                }

                controller = BillingHelper(
                        this, entitlementObserver, priceObserver,
                        errorMessageObserver, this
                )
            }
    }

    /**
     * Dispose [BillingHelper] controller
     */
    override fun onPause() {
        super.onPause()
            // Dropping the reference here means no controller is kept while the activity is
            // paused.
            controller?.billingClient?.endConnection()
            controller = null
    }

    /**
     * Instance of the BillingHelper to handle license checking.
     */
    var controller: BillingHelper? = null

    companion object {
        /**
         * 0 has no case in the theme switch, so it selects AppTheme. Being even, it also gets the
         * light divider color.
         */
        const val DEFAULT_THEME_INDEX: Int = 0
    }
}
