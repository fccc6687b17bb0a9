/*
 * Builds and runs the settings page. onCreateView inflates the layout and gathers its views into a
 * SettingsScreenBinding. onViewCreated checks the radio buttons from saved preferences, attaches
 * click listeners (the font family and size listeners receive appRestartCallback), and registers
 * an observer on SubscriptionViewModel.entitled tied to the view lifecycle. bindSettingsItems
 * wires the switches, colour swatches and font locks according to entitlement. addCustomStream
 * test-plays a typed stream address with an ExoPlayer before offering to save it as a favourite.
 * The binding exists only between onCreateView and onDestroyView. onPause removes the back
 * callback, any pending handler posts and the audio focus.
 */
package app.ui.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.feedback.rename.FeedbackDialog
import app.feedback.rename.FeedbackDialogState
import app.feedback.rename.FindStationsDialog
import app.feedback.rename.StatsDialog
import app.feedback.rename.UserFeedbackDialog
import app.player.ui.PlayerRegistry
import app.player.ui.StreamTestPlayerListener
import app.player.ui.ToastHelper
import app.station.viewmodel.StationViewModel
import app.station.viewmodel.SubscriptionViewModel
import app.ui.views.gone
import app.ui.views.hideKeyboard
import app.ui.views.visible
import app.util.PrefsUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.database.AppDatabase
import de.brabera.radi_oh.shared.views.SettingsItem
import de.brabera.radi_oh.shared.views.SettingsItemColor
import de.brabera.radi_oh.viewbinding.SettingsScreenBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import stationlist.EmptyCallback

/**
 * Settings page (pager page 0): colour theme, font, alignment, clock, switches, custom stream,
 * statistics, share, licences and unlock.
 */
class SettingsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun getDatabase(fragment: SettingsFragment): AppDatabase = fragment.database

        // theme ids 0-23 in the order MainActivity sets them (even = light, odd = dark)
        private val themes = intArrayOf(
            R.style.AppTheme, R.style.AppThemeDark,
            R.style.LightChampagneTheme, R.style.DarkChampagneTheme,
            R.style.LightGreenTheme, R.style.DarkGreenTheme,
            R.style.LightGreenTheme2, R.style.DarkGreenTheme2,
            R.style.LightBlueAppTheme, R.style.DarkBlueAppTheme,
            R.style.LightBlueAppTheme2, R.style.DarkBlueAppTheme2,
            R.style.LightPurpleAppTheme, R.style.DarkPurpleAppTheme,
            R.style.LightPinkAppTheme, R.style.DarkPinkAppTheme,
            R.style.LightRoseAppTheme, R.style.DarkRoseAppTheme,
            R.style.LightRedAppTheme, R.style.DarkRedAppTheme,
            R.style.LightOrangeAppTheme, R.style.DarkOrangeAppTheme,
            R.style.LightYellowAppTheme, R.style.DarkYellowAppTheme
        )
    }

    // view pager, set by the pager fragment
    @JvmField
    var viewPager: ViewPager2? = null

    /**
     * Cleared in onDestroyView. binding's !! throws if it is read before onCreateView or after the
     * view is destroyed, which is why callbacks that may outlive the view use _binding?. instead.
     */
    private var _binding: SettingsScreenBinding? = null
    val binding: SettingsScreenBinding
        get() = _binding!!

    /**
     * Koin resolves these lazily on first access. sharedViewModel scopes the view models to the
     * activity, so other fragments of the same activity get the same instances.
     */
    private val database: AppDatabase by inject()
    private val stationViewModel: StationViewModel by sharedViewModel()
    private val subscriptionViewModel: SubscriptionViewModel by sharedViewModel()

    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread; onPause removes
     * everything still queued.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var messageDialog: UserFeedbackDialog? = null

    @JvmField
    var statsDialog: StatsDialog? = null

    @JvmField
    var findStationsDialog: FindStationsDialog? = null

    // stream address handed in by a view intent ("sa" query parameter)
    @JvmField
    var sharedUrl: String? = null

    @JvmField
    val favorites: MutableList<Favorite> = ArrayList()

    /**
     * Kept on the fragment so it outlives addCustomStream; it is assigned only on API 26 and
     * above.
     */
    @JvmField
    var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Set to AudioFocusListener.INSTANCE on every addCustomStream call, at any API level.
     */
    @JvmField
    var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Registered in onResume and removed in onPause, so it intercepts back presses only while the
     * page is resumed.
     */
    private val backPressCallback = BackPressCallback(this)

    // relaunches the app so a new font, size or theme applies everywhere
    private val appRestartCallback: () -> Unit = { handler.post(RelaunchAppRunnable(this)) }

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the view. The root
     * must be a ConstraintLayout, or the cast below throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        // Views are passed by position, so this order must match SettingsScreenBinding's
        // constructor parameters; two views of the same type swapped in this list still compile.
        _binding = SettingsScreenBinding(
            root as ConstraintLayout,
            root.findViewById<Button>(R.id.addButton),
            root.findViewById<EditText>(R.id.addressField),
            root.findViewById<LinearLayout>(R.id.analogueClock),
            root.findViewById<ImageView>(R.id.analogueClockIcon),
            root.findViewById<RadioButton>(R.id.analogueClockRb),
            root.findViewById<ImageView>(R.id.appIcon),
            root.findViewById<SettingsItemColor>(R.id.colorThemeDefaultLight),
            root.findViewById<SettingsItemColor>(R.id.colorThemeDefaultDark),
            root.findViewById<View>(R.id.divider1),
            root.findViewById<View>(R.id.divider2),
            root.findViewById<View>(R.id.divider3),
            root.findViewById<View>(R.id.divider4),
            root.findViewById<View>(R.id.divider5),
            root.findViewById<View>(R.id.divider6),
            root.findViewById<View>(R.id.divider7),
            root.findViewById<LinearLayout>(R.id.settingsContent),
            root.findViewById<ProgressBar>(R.id.progressIndicator),
            root.findViewById<TextView>(R.id.favoriteAlignmentPortraitTitle),
            root.findViewById<LinearLayout>(R.id.fontSizeLargeRow),
            root.findViewById<LinearLayout>(R.id.fontMonoRow),
            root.findViewById<CardView>(R.id.colorsCard),
            root.findViewById<LinearLayout>(R.id.colorsBlock),
            root.findViewById<LinearLayout>(R.id.headerRow),
            root.findViewById<TextView>(R.id.colorsSubTitle),
            root.findViewById<TextView>(R.id.colorsTitle),
            root.findViewById<CardView>(R.id.customStreamCard),
            root.findViewById<ConstraintLayout>(R.id.customStreamLayout),
            root.findViewById<TextView>(R.id.customStreamTitle),
            root.findViewById<LinearLayout>(R.id.digitalClock),
            root.findViewById<TextView>(R.id.digitalClockIcon),
            root.findViewById<RadioButton>(R.id.digitalClockRb),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentCenter),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentCenterHorizontal),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentLeft),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentLeftHorizontal),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentRight),
            root.findViewById<RadioButton>(R.id.favoriteAlignmentRightHorizontal),
            root.findViewById<TextView>(R.id.favoriteAlignmentTitle),
            root.findViewById<Button>(R.id.findOnlineButton),
            root.findViewById<RadioButton>(R.id.fontDefault),
            root.findViewById<RadioButton>(R.id.fontMono),
            root.findViewById<RadioButton>(R.id.fontSans),
            root.findViewById<RadioButton>(R.id.fontSerif),
            root.findViewById<RadioButton>(R.id.fontSizeLarge),
            root.findViewById<RadioButton>(R.id.fontSizeNormal),
            root.findViewById<RadioButton>(R.id.fontSizeSmall),
            root.findViewById<TextView>(R.id.fontSizeSubTitle),
            root.findViewById<TextView>(R.id.fontSizeTitle),
            root.findViewById<TextView>(R.id.fontSubTitle),
            root.findViewById<TextView>(R.id.fontTitle),
            root.findViewById<ImageView>(R.id.fontLockIcon),
            root.findViewById<LinearLayout>(R.id.fontTitleRow),
            root.findViewById<ImageView>(R.id.fontSansIcon),
            root.findViewById<ImageView>(R.id.fontSerifIcon),
            root.findViewById<ImageView>(R.id.fontMonoIcon),
            root.findViewById<ImageView>(R.id.fontSizeSmallIcon),
            root.findViewById<ImageView>(R.id.fontSizeNormalIcon),
            root.findViewById<ImageView>(R.id.fontSizeLargeIcon),
            root.findViewById<ImageView>(R.id.fontSizeExtraIconOne),
            root.findViewById<ImageView>(R.id.fontSizeExtraIconTwo),
            root.findViewById<LinearLayout>(R.id.fontSansRow),
            root.findViewById<LinearLayout>(R.id.fontSerifRow),
            root.findViewById<Button>(R.id.legalButton),
            root.findViewById<View>(R.id.divider8),
            root.findViewById<EditText>(R.id.nameField),
            root.findViewById<LinearLayout>(R.id.noClock),
            root.findViewById<TextView>(R.id.noClockIcon),
            root.findViewById<RadioButton>(R.id.noClockRb),
            root.findViewById<LinearLayout>(R.id.fontSizeSmallRow),
            root.findViewById<LinearLayout>(R.id.fontSizeNormalRow),
            root.findViewById<SettingsItem>(R.id.settingAutoPlay),
            root.findViewById<LinearLayout>(R.id.settingBlockOne),
            root.findViewById<RadioGroup>(R.id.settingGroupOne),
            root.findViewById<TextView>(R.id.settingClockTitle),
            root.findViewById<SettingsItem>(R.id.settingColoredWidgets),
            root.findViewById<SettingsItem>(R.id.settingDarkWidgets),
            root.findViewById<SettingsItem>(R.id.settingExtra),
            root.findViewById<SettingsItem>(R.id.settingFavoriteNumbers),
            root.findViewById<LinearLayout>(R.id.settingBlockTwo),
            root.findViewById<RadioGroup>(R.id.settingGroup3),
            root.findViewById<RadioGroup>(R.id.settingGroup4),
            root.findViewById<RadioGroup>(R.id.settingGroup5),
            root.findViewById<RadioGroup>(R.id.settingGroup6),
            root.findViewById<SettingsItem>(R.id.settingFullScreen),
            root.findViewById<SettingsItem>(R.id.settingHideNavigation),
            root.findViewById<SettingsItem>(R.id.settingSeven),
            root.findViewById<SettingsItem>(R.id.settingEight),
            root.findViewById<ScrollView>(R.id.settingsScrollView),
            root.findViewById<ImageView>(R.id.shareIcon),
            root.findViewById<ImageView>(R.id.statsIcon),
            root.findViewById<ImageView>(R.id.supporterIcon),
            root.findViewById<ImageView>(R.id.spareIconOne),
            root.findViewById<ImageView>(R.id.spareIconTwo),
            root.findViewById<SettingsItemColor>(R.id.colorTheme2),
            root.findViewById<SettingsItemColor>(R.id.colorTheme3),
            root.findViewById<SettingsItemColor>(R.id.colorTheme4),
            root.findViewById<SettingsItemColor>(R.id.colorTheme5),
            root.findViewById<SettingsItemColor>(R.id.colorTheme6),
            root.findViewById<SettingsItemColor>(R.id.colorTheme7),
            root.findViewById<SettingsItemColor>(R.id.colorTheme8),
            root.findViewById<SettingsItemColor>(R.id.colorTheme9),
            root.findViewById<SettingsItemColor>(R.id.colorTheme10),
            root.findViewById<SettingsItemColor>(R.id.colorTheme11),
            root.findViewById<SettingsItemColor>(R.id.colorTheme12),
            root.findViewById<SettingsItemColor>(R.id.colorTheme13),
            root.findViewById<SettingsItemColor>(R.id.colorTheme14),
            root.findViewById<SettingsItemColor>(R.id.colorTheme15),
            root.findViewById<SettingsItemColor>(R.id.colorTheme16),
            root.findViewById<SettingsItemColor>(R.id.colorTheme17),
            root.findViewById<SettingsItemColor>(R.id.colorTheme18),
            root.findViewById<SettingsItemColor>(R.id.colorTheme19),
            root.findViewById<SettingsItemColor>(R.id.colorTheme20),
            root.findViewById<SettingsItemColor>(R.id.colorTheme21),
            root.findViewById<SettingsItemColor>(R.id.colorTheme22),
            root.findViewById<SettingsItemColor>(R.id.colorTheme23),
            root.findViewById<ConstraintLayout>(R.id.legalLayout),
            root.findViewById<Button>(R.id.unlockButton),
            root.findViewById<TextView>(R.id.versionName)
        )
        // Returns the inflated root itself, the same view the binding holds.
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists at this point, so the fragment is attached and requireContext does not
        // throw.
        val ctx = requireContext()

        // a view intent may carry a stream address to prefill ("sa")
        val intent = activity?.intent
        // Only ACTION_VIEW intents are read. For a URI without an sa parameter, getQueryParameter
        // returns null, sharedUrl stays null, and onResume skips the prefill.
        if (intent?.action == Intent.ACTION_VIEW) {
            sharedUrl = intent.data?.getQueryParameter("sa")
        }

        binding.apply {
            // check the radios from the saved values
            val fontType = PrefsUtil.getPref(ctx, "FONT_TYPE", 0) as? Int ?: 0
            // The as? Int ?: fallbacks turn a stored value of another type, or null, into the same
            // default. Types map to 0 default, 1 sans, 2 serif and 3 mono; sizes map to 0 small, 1
            // normal and 2 large. Any other value leaves that whole group unchecked.
            val fontSize = PrefsUtil.getPref(ctx, "FONT_SIZE_ENUM_ORDINAL", 1) as? Int ?: 1
            fontDefault.isChecked = fontType == 0
            fontSans.isChecked = fontType == 1
            fontSerif.isChecked = fontType == 2
            fontMono.isChecked = fontType == 3
            fontSizeSmall.isChecked = fontSize == 0
            fontSizeNormal.isChecked = fontSize == 1
            fontSizeLarge.isChecked = fontSize == 2

            // Portrait alignment defaults to 1 and landscape alignment to 0. Each value checks
            // exactly one of three radios; a stored 2, for example, checks only the right button.
            val alignment = PrefsUtil.getPref(ctx, "PREFS_FAVORITE_LIST_ALIGNMENT", 1) as? Int ?: 1
            favoriteAlignmentLeft.isChecked = alignment == 0
            favoriteAlignmentCenter.isChecked = alignment == 1
            favoriteAlignmentRight.isChecked = alignment == 2
            val alignmentHorizontal = PrefsUtil.getPref(ctx, "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 0) as? Int ?: 0
            favoriteAlignmentLeftHorizontal.isChecked = alignmentHorizontal == 0
            favoriteAlignmentCenterHorizontal.isChecked = alignmentHorizontal == 1
            favoriteAlignmentRightHorizontal.isChecked = alignmentHorizontal == 2
            // Clock type 0 is analogue, 1 digital and 2 none, and the default is none.
            val clockType = PrefsUtil.getPref(ctx, "PREFS_LANDSCAPE_CLOCK_TYPE", 2) as? Int ?: 2
            analogueClockRb.isChecked = clockType == 0
            digitalClockRb.isChecked = clockType == 1
            noClockRb.isChecked = clockType == 2

            // font family and size
            fontDefault.setOnClickListener(DefaultFontClickListener(fontType, this@SettingsFragment, appRestartCallback))
            // These font radios get listeners built from the binding. Their rows are wired
            // separately in bindSettingsItems, depending on entitlement.
            fontSans.setOnClickListener(SansButtonClickListener(this))
            fontSerif.setOnClickListener(FontSerifClickDelegate(this))
            fontMono.setOnClickListener(MonoButtonClickListener(this))
            fontSizeSmall.setOnClickListener(FontSizeSmallClickDelegate(this))
            fontSizeNormal.setOnClickListener(FontSizeNormalClickDelegate(this))
            fontSizeLarge.setOnClickListener(FontSizeLargeClickDelegate(this))
            // The rows capture fontSize as it was read above. Their no-op check therefore compares
            // against the value at view creation, not the latest saved one.
            fontSizeSmallRow.setOnClickListener(SmallFontSizeClickListener(fontSize, this@SettingsFragment, appRestartCallback))
            fontSizeNormalRow.setOnClickListener(NormalFontSizeClickListener(fontSize, this@SettingsFragment, appRestartCallback))
            fontSizeLargeRow.setOnClickListener(LargeFontSizeClickListener(fontSize, this@SettingsFragment, appRestartCallback))

            // favourite list alignment, portrait and landscape
            favoriteAlignmentLeft.setOnClickListener(VerticalAlignClickListener(this, this@SettingsFragment))
            favoriteAlignmentCenter.setOnClickListener(FavoriteAlignmentOneListener(this, this@SettingsFragment))
            favoriteAlignmentRight.setOnClickListener(FavoriteAlignmentTwoListener(this, this@SettingsFragment))
            favoriteAlignmentLeftHorizontal.setOnClickListener(FavoriteAlignmentHorizontalZeroListener(this, this@SettingsFragment))
            favoriteAlignmentCenterHorizontal.setOnClickListener(FavoriteAlignmentHorizontalOneListener(this, this@SettingsFragment))
            favoriteAlignmentRightHorizontal.setOnClickListener(HorizontalAlignClickListener(this, this@SettingsFragment))

            // landscape clock
            analogueClock.setOnClickListener(LandscapeClockTypeZeroListener(this, this@SettingsFragment))
            digitalClock.setOnClickListener(LandscapeClockTypeOneListener(this, this@SettingsFragment))
            noClock.setOnClickListener(LandscapeClockTypeTwoListener(this, this@SettingsFragment))
            // Each clock option's icon and radio share one delegate class, so clicking either acts
            // the same; the row itself has its own listener.
            analogueClockIcon.setOnClickListener(AnalogueClockClickDelegate(this))
            analogueClockRb.setOnClickListener(AnalogueClockClickDelegate(this))
            digitalClockIcon.setOnClickListener(DigitalClockClickDelegate(this))
            digitalClockRb.setOnClickListener(DigitalClockClickDelegate(this))
            noClockIcon.setOnClickListener(NoClockClickDelegate(this))
            noClockRb.setOnClickListener(NoClockClickDelegate(this))

            // buttons and icons
            shareIcon.setOnClickListener(ShareAppClickListener(this@SettingsFragment))
            statsIcon.setOnClickListener(ActionClickListener(this@SettingsFragment))
            supporterIcon.setOnClickListener(SupporterThanksClickListener(this@SettingsFragment))
            fontLockIcon.setOnClickListener(LockedFontToastClickListener(this@SettingsFragment))
            legalButton.setOnClickListener(LicenseInfoClickListener(this@SettingsFragment))
            findOnlineButton.setOnClickListener(ShowFindStationsClickListener(this@SettingsFragment))
            // The lambda calls addCustomStream on click, and input validation happens there.
            addButton.setOnClickListener { addCustomStream() }
            // Does nothing when the activity is not a MainActivity or has no controller.
            unlockButton.setOnClickListener { (activity as? MainActivity)?.controller?.launchPurchaseFlow() }

            // Reads the version name of the app's own package, with no extra flags.
            versionName.text = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        }

        // Posted, so it runs on a later main-loop turn after onViewCreated returns; onPause can
        // still cancel it.
        handler.post(ApplyThemeRunnable(this))
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never sees a null binding.
        @Suppress("UNCHECKED_CAST")
        subscriptionViewModel.entitled.observe(viewLifecycleOwner, ResultObserver(this) as Observer<Boolean>)
        // Favourites are loaded off the main thread through PrefsUtil.runInBackground.
        PrefsUtil.runInBackground(LoadSortedFavoritesAction(this))
    }

    /**
     * Binds the switch rows, the colour swatches and the font locks; again on every entitlement
     * change.
     */
    fun bindSettingsItems() {
        // Returns early when the fragment is detached, because context is null then and nothing
        // can be bound.
        val ctx = context ?: return
        // An entitlement not yet known is treated as false, so the locked state shows until the
        // view model delivers a value.
        val entitled = subscriptionViewModel.entitled.value ?: false
        // Only the two widget switches get this callback, so toggling them refreshes the widgets;
        // the other switches pass null.
        val refreshWidgets: () -> Unit = { PrefsUtil.updateWidgets(ctx) }
        binding.apply {
            // Each row is bound to a preference key with its default; PREFS_COLORED_WIDGETS, for
            // example, defaults to true.
            settingAutoPlay.bind("PREFS_AUTO_PLAY_LAST_STATION", false, null)
            settingColoredWidgets.bind("PREFS_COLORED_WIDGETS", true, refreshWidgets)
            settingDarkWidgets.bind("PREFS_DARK_WIDGETS", true, refreshWidgets)
            settingFavoriteNumbers.bind("PREFS_SHOW_FAVORITE_NUMBERS", false, null)
            settingFullScreen.bind("PREFS_LAUNCH_FULL_SCREEN", false, null)
            settingHideNavigation.bind("PREFS_HIDE_NAVIGATION_BAR", false, null)

            // colour themes 0-23; ids above 5 are locked without the full version
            val swatches = arrayOf(
                colorThemeDefaultLight, colorThemeDefaultDark, colorTheme2, colorTheme3, colorTheme4,
                colorTheme5, colorTheme6, colorTheme7, colorTheme8, colorTheme9, colorTheme10,
                colorTheme11, colorTheme12, colorTheme13, colorTheme14, colorTheme15, colorTheme16,
                colorTheme17, colorTheme18, colorTheme19, colorTheme20, colorTheme21, colorTheme22,
                colorTheme23
            )
            // One shared lambda shows the locked-colour toast, and every swatch receives it along
            // with the entitlement flag.
            val onLockedClick: () -> Unit = {
                ToastHelper.showToast(ctx, R.drawable.lorbeer_crown_2_96, getString(R.string.locked_feature_color_toast_msg), 0)
            }
            // The array index is the theme id, so swatch order must match themes. For id 7
            // (colorTheme7), 7 % 2 is 1, so its label is white on the primary colour of themes[7].
            swatches.forEachIndexed { id, swatch ->
                val textColor = if (id % 2 == 0) Color.BLACK else Color.WHITE
                swatch.bind(id, "PREFS_COLOR_THEME_ID", appRestartCallback, textColor, themeColor(ctx, id), entitled, onLockedClick)
            }

            // font families other than the default come with the full version
            val fontType = PrefsUtil.getPref(ctx, "FONT_TYPE", 0) as? Int ?: 0
            // fontType is re-read here rather than taken from onViewCreated, so each rebinding
            // captures the currently saved family in the new listeners.
            if (entitled) {
                fontSansRow.setOnClickListener(SansFontClickListener(fontType, this@SettingsFragment, appRestartCallback))
                fontSerifRow.setOnClickListener(SerifFontClickListener(fontType, this@SettingsFragment, appRestartCallback))
                fontMonoRow.setOnClickListener(MonoFontClickListener(fontType, this@SettingsFragment, appRestartCallback))
                // With entitlement, all lock icons hide, the supporter icon shows and the unlock
                // button disappears; the else branch does exactly the reverse.
                listOf(fontLockIcon, fontSansIcon, fontSerifIcon, fontMonoIcon).forEach { it.gone() }
                supporterIcon.visible()
                unlockButton.gone()
            } else {
                // Without entitlement, every family row gets a LockedFontToastClickListener
                // instead of a listener that writes FONT_TYPE.
                fontSansRow.setOnClickListener(LockedFontToastClickListener(this@SettingsFragment))
                fontSerifRow.setOnClickListener(LockedFontToastClickListener(this@SettingsFragment))
                fontMonoRow.setOnClickListener(LockedFontToastClickListener(this@SettingsFragment))
                listOf(fontLockIcon, fontSansIcon, fontSerifIcon, fontMonoIcon).forEach { it.visible() }
                // a locked choice keeps showing the saved family
                fontSans.isChecked = fontType == 1
                fontSerif.isChecked = fontType == 2
                fontMono.isChecked = fontType == 3
                supporterIcon.gone()
                unlockButton.visible()
            }
        }
    }

    // the primary colour of theme id
    private fun themeColor(ctx: Context, id: Int): Int {
        // themes[id] throws ArrayIndexOutOfBoundsException for ids outside 0-23; only the 24
        // swatch indices from bindSettingsItems reach this method.
        val typedArray = ctx.obtainStyledAttributes(themes[id], intArrayOf(R.attr.colorPrimary))
        // Gray is the fallback when the theme defines no colorPrimary.
        val color = typedArray.getColor(0, Color.GRAY)
        // The TypedArray must be recycled after reading, as the framework requires for
        // obtainStyledAttributes.
        typedArray.recycle()
        return color
    }

    /**
     * Opens the statistics: computes them in the background and shows the dialog (the pieces
     * call this when the statistics must be shown again, e.g. after a reset).
     */
    fun showStats() {
        // Runs synchronously on the calling thread; the runnable is not posted.
        ComputeStatsRunnable(this).run()
    }

    /** Highlights the "find stations online" button (inverted) or shows it normally. */
    fun applyStatusColors(inverted: Boolean) {
        // Returns early when the fragment is detached.
        val ctx = context ?: return
        val accent = PrefsUtil.getThemeColor(ctx)
        // The two colours swap: inverted gives a white background with accent text, and normal
        // gives an accent background with white text.
        binding.findOnlineButton.setBackgroundColor(if (inverted) Color.WHITE else accent)
        binding.findOnlineButton.setTextColor(if (inverted) accent else Color.WHITE)
    }

    // tests the entered stream with a player and offers to save it as a favourite
    private fun addCustomStream() {
        val ctx = requireContext()
        val name = binding.nameField.text.toString().trim()
        val url = binding.addressField.text.toString().trim()
        // Both fields are trimmed first. A name of only spaces therefore counts as empty and is
        // rejected, as is any address that PrefsUtil.isValidUrl refuses.
        if (name.isEmpty() || !PrefsUtil.isValidUrl(url)) {
            ToastHelper.showToast(ctx, null, getString(R.string.custom_stream_invalid), 0)
            return
        }
        // The keyboard and spinner change only after validation passes; the spinner is hidden by
        // onReady, which is handed to StreamTestPlayerListener.
        binding.addressField.hideKeyboard(true)
        binding.progressIndicator.visible()

        val audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Transient gain is requested for the test playback, and the same listener instance serves
        // both the field and the focus request.
        audioFocusListener = AudioFocusListener.INSTANCE
        // AudioFocusRequest exists from API 26; older versions use the deprecated stream-based
        // requestAudioFocus with the same transient gain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(AudioFocusListener.INSTANCE)
                .build()
            // Stored so that the same request object is available when focus is abandoned.
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(AudioFocusListener.INSTANCE, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        // Releases any player left from an earlier test before the new one is registered in
        // PlayerRegistry.
        PlayerRegistry.releaseDialogPlayer()
        val player = SimpleExoPlayer.Builder(ctx).build()
        PlayerRegistry.dialogPlayer = player
        // Uses _binding?. because the player may report after the view has been destroyed.
        val onReady: () -> Unit = { _binding?.progressIndicator?.gone() }
        // Entitlement is read once here, so a purchase made during the test does not change it for
        // this favourite.
        val entitled = subscriptionViewModel.entitled.value == true
        // The count check and the insert run on the background runner, and over the limit the
        // dialog is posted back to the main thread. For example, without entitlement and with 10
        // stored stations, 10 < 10 is false, so nothing is inserted and the dialog shows. The
        // fields are cleared right away, whether or not the insert happens.
        val onFavorite: (Favorite) -> Unit = { favorite ->
            PrefsUtil.runInBackground {
                // without the full version the station list's limit of 10 favourites holds here too
                if (entitled || database.getStationDao().getAll().size < 10) database.getStationDao().insertFavorite(favorite)
                else handler.post { showFavoriteLimitDialog() }
            }
            _binding?.nameField?.setText("")
            _binding?.addressField?.setText("")
        }
        // The listener is attached before prepare, so no early state change is missed.
        player.addListener(StreamTestPlayerListener(onReady, ctx, onFavorite, name, url))
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        // playWhenReady starts playback as soon as buffering allows, which is what exercises the
        // stream.
        player.playWhenReady = true
    }

    // the station list's dialog for an 11th favourite without the full version
    private fun showFavoriteLimitDialog() {
        // Returns early when detached. This method is reached through a handler post and may run
        // after the fragment has left its activity.
        val ctx = context ?: return
        // The constructor's result is not kept; the dialog shown is whatever
        // FeedbackDialogState.currentDialog holds afterwards. The limit 10 fills the text, and a
        // price not yet known shows as empty.
        FeedbackDialog(
            ctx, null, getString(R.string.dialog_locked_feature_title),
            getString(R.string.dialog_locked_feature_max_favs_text1, 10), getString(R.string.dialog_locked_features_text2),
            true, EmptyCallback.instance, getString(R.string.dialog_unlock_button_positive, subscriptionViewModel.unlockPrice.value ?: ""),
            { (activity as? MainActivity)?.controller?.launchPurchaseFlow() },
            getString(R.string.dialog_unlock_button_negative), null, false, 0
        )
        FeedbackDialogState.currentDialog?.show()
    }

    override fun onResume() {
        super.onResume()
        // Added on each resume and removed on each pause, so the callback is registered once while
        // the page is visible.
        requireActivity().onBackPressedDispatcher.addCallback(backPressCallback)
        // a shared stream address is typed into the address field
        if (sharedUrl != null) {
            // Run directly, then sharedUrl is cleared so the same address is not applied again on
            // the next resume.
            PendingUpdateRunnable(this).run()
            sharedUrl = null
        }
        // the station list asked to look for stations online: scroll down and blink
        if (stationViewModel.isUpdateRunning) {
            // The flag is reset before scrolling, so a later resume does not repeat the scroll.
            stationViewModel.isUpdateRunning = false
            PostScrollRunnable(this).run()
        }
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
        // Clears all queued runnables, including a pending ApplyThemeRunnable, an app relaunch
        // from appRestartCallback and a favourite-limit dialog that has not run yet.
        handler.removeCallbacksAndMessages(null)
        // Restores the normal button colours, so no highlight remains when the page returns.
        applyStatusColors(false)
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The focus release is queued on the background runner, with the AudioManager fetched
        // while the context is still available.
        PrefsUtil.runInBackground(AbandonAudioFocusAction(this, audioManager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree while the fragment instance itself may live on.
        _binding = null
    }
}
