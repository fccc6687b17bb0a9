/*
 * Runs the favorites player screen. It shows the saved favorites in a list that can be reordered,
 * starts or binds the playback foreground service, and sets or cancels a sleep-timer alarm.
 * onCreateView inflates the binding and counts app launches for the in-app review. onViewCreated
 * registers the LiveData observers, builds the adapter, touch helper and service connection, and
 * wires the buttons. onResume binds only to a service that is already running and applies the list
 * alignment and the tablet clock; onPause unbinds, leaves edit mode, clears pending handler work
 * and saves the order. The fields favorites, selectedFavorite, playerService and editMode are
 * shared with the listener and runnable objects that receive this fragment.
 */
package app.favorites.ui

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.core.Screen
import app.ui.views.ViewExtensions
import app.player.background.ConnectivityHelper
import app.player.background.FavoriteSaveAction
import app.feedback.rename.UserFeedbackDialog
import app.player.ui.ComponentKind
import app.player.ui.ReviewPromptCallback
import app.player.ui.ToastHelper
import app.ui.widgets.ClockAnimationTask
import app.station.viewmodel.StationViewModel
import app.station.viewmodel.SubscriptionBase
import com.google.android.play.core.review.ReviewManagerFactory
import app.util.PrefsUtil
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.api.models.RadioStation
import de.brabera.radi_oh.components.main.ViewPagerFragment
import de.brabera.radi_oh.core.main.MainActivity
import de.brabera.radi_oh.viewbinding.FavoriteRowBinding as FragmentFavoritePlayerBinding
import de.brabera.radi_oh.shared.services.PlayerForegroundService
import app.util.PrefsUtil.autoCleared
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The suppression covers the context!! calls, which come after a null check of context in the same
 * method.
 */
@SuppressLint("UseRequireInsteadOfGet")
class FavoritePlayerFragment : SubscriptionBase() {

  /**
   * Obtained with Koin's sharedViewModel, so it is scoped to the hosting activity and state such
   * as backPressedCallback, inAppReviewChecked and versionText lives longer than this fragment's
   * view.
   */
  val viewModel: StationViewModel by sharedViewModel()

  var _binding: FragmentFavoritePlayerBinding by autoCleared()

  /**
   * A read-only alias for _binding. Methods that can run late call PrefsUtil.checkAttached(this)
   * and return on null before they read it.
   */
  val binding: FragmentFavoritePlayerBinding
    get() = _binding

  /**
   * playFavorite asks it whether a connection exists, and showNetworkError reads the airplane-mode
   * setting through its context.
   */
  val connectivityHelper: ConnectivityHelper by inject()

  /**
   * Only one network dialog is kept: showNetworkError dismisses the previous one before it builds
   * a new one, and onPause dismisses it too.
   */
  var errorDialog: UserFeedbackDialog? = null

  @JvmField
  var favoritesAdapter: FavoriteListAdapter? = null

  @JvmField
  var stationRecycler: RecyclerView? = null

  @JvmField
  var presetCardColor: Int? = null
  @JvmField
  var presetTextColor: Int? = null

  /**
   * Attached to stationRecycler only while editMode is true, so rows can be dragged only in edit
   * mode.
   */
  var itemTouchHelper: ItemTouchHelper? = null

  @JvmField
  var editMode = false

  /**
   * Built in onViewCreated when the fragment is attached. While it is null, bindPlayerService
   * returns without binding.
   */
  var serviceConnection: ServiceConnection? = null

  @JvmField
  var playerService: PlayerForegroundService? = null

  @JvmField
  var viewPager: ViewPager2? = null

  @JvmField
  var selectedFavorite: Favorite? = null

  /**
   * Read from LAST_PLAYED_FAV with a default of -1L. The safe cast gives null only when the stored
   * value is not a Long.
   */
  var lastPlayedFavoriteId: Long? = null

  @JvmField
  var orderChanged = false

  @JvmField
  var orderSaved = false

  @JvmField
  var popupMenu: PopupMenu? = null

  var exactAlarmDialog: UserFeedbackDialog? = null

  @JvmField
  var serviceRunningOnResume = false

  @JvmField
  var favorites = ArrayList<Favorite>()
  @JvmField
  var radioStations = ArrayList<RadioStation>()

  @JvmField
  val mainHandler = Handler(Looper.getMainLooper())
  /**
   * A separate handler used only for the edit-mode timeout. Because of this, clearing it never
   * drops unrelated posts.
   */
  val editModeHandler = Handler(Looper.getMainLooper())

  /**
   * Pushes the edit-mode timeout back to 60,000 ms from now. toggleEditMode repeats the same two
   * steps when it enters edit mode.
   */
  fun restartEditModeTimeout() {
    // Clearing all callbacks on editModeHandler ensures that only one 60-second reset is ever
    // pending.
    editModeHandler.removeCallbacksAndMessages(null)
    editModeHandler.postDelayed(EditModeTimeoutRunnable(this), 60000)
  }

  /**
   * Builds new Favorite objects from the field list, with each position set to its index. For
   * example, [A(pos 5), B(pos 2)] is saved as A=0, B=1. The local list shadows the field of the
   * same name.
   */
  fun persistFavorites(favoriteList: List<Favorite>? = null) {
    val favorites = ArrayList<Favorite>()
    // reassign positions by current visual order
    this.favorites.forEachIndexed { index, fav ->
      val updated = Favorite(fav.id, index.toLong(), fav.name, fav.url, fav.isPlaying)
      favorites.add(updated)
    }
    PrefsUtil.runInBackground(FavoriteSaveAction(viewModel.repository, favorites))
    // The renumbered copy is saved in the background. FavoritesSyncRunnable receives the same
    // copy 200 ms later.
    Handler(Looper.getMainLooper())
      .postDelayed(FavoritesSyncRunnable(this, favorites), 200)
  }

  /**
   * With bind=false it binds unconditionally; playFavorite uses this right after starting the
   * service. With bind=true it binds only while PlayerForegroundService.isRunning, which is the
   * case onResume relies on. A null serviceConnection returns before binding.
   */
  fun bindPlayerService(bind: Boolean) {
    if (!bind || (bind && PlayerForegroundService.isRunning)) {
      context?.bindService(
        Intent(requireContext(), PlayerForegroundService::class.java), serviceConnection
          ?: return, Context.BIND_IMPORTANT
      )
    }
  }

  fun postUiRefresh() {
    PrefsUtil.checkAttached(this) ?: return
    // The refresh runs 50 ms later on the root view's queue, and only if the fragment was attached
    // when it was posted.
    binding.root.postDelayed(FavoritesRefreshRunnable(this), 50)
  }

  /**
   * With no connection it shows the network dialog and plays nothing. If the service is running,
   * the favorite goes straight to the bound service, and the call is skipped while playerService
   * is still null. Otherwise the favorite is stored in selectedFavorite, the service is started
   * and then bound.
   */
  fun playFavorite(favorite: Favorite) {
    updateStationTitle()
    ToastHelper.cancelToast()
    if (!connectivityHelper.isConnected()) {
      showNetworkError()
    } else {
      if (PlayerForegroundService.isRunning) {
        playerService?.startPlayback(favorite, false)
      } else {
        // Start foreground service if not already running
        selectedFavorite = favorite
        // From Android 8 (API 26) on, a service started from the background must be started with
        // startForegroundService, and the service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
          context?.startForegroundService(Intent(context, PlayerForegroundService::class.java))
        else
          context?.startService(Intent(context, PlayerForegroundService::class.java))
        bindPlayerService(false)
      }
    }
  }

  /**
   * Setting isSelected to false stops any running marquee on the metadata text. The metadata is
   * then set from the service's live value, and MarqueeStartRunnable is posted 2,500 ms later.
   */
  fun updateStationTitle() {
    binding.stationMetaData.isSelected = false
    binding.stationMetaData.text = playerService?.stationMetadataLive?.value
    Handler(Looper.getMainLooper()).postDelayed(MarqueeStartRunnable(this), 2500)
  }

  fun restoreLastPlayedFavorite() {
    lastPlayedFavoriteId =
      PrefsUtil.getPref(requireContext(), "LAST_PLAYED_FAV", -1L) as? Long
    // The default -1L makes the id non-null whenever no other value is stored, so the fallback to
    // the first favorite also covers "nothing saved". With favorites [A, B] and no match for -1, A
    // is chosen. With an empty list, selectedFavorite keeps its previous value.
    if (lastPlayedFavoriteId != null) {
      selectedFavorite = favorites.firstOrNull { fav -> fav.id == lastPlayedFavoriteId }
      if (selectedFavorite == null) {
        if (favorites.isNotEmpty()) {
          selectedFavorite = favorites[0]
        }
      }
    }
    // A running service supplies its own title, so the name and the metadata are reset only when
    // no service runs.
    if (!PlayerForegroundService.isRunning) {
      binding.stationName.text = selectedFavorite?.name ?: getString(R.string.app_name)
      clearStationMetadata()
    }
  }

  fun showNetworkError() {
    context ?: return
    errorDialog?.dismissDialog()

    // Airplane mode gets its own dialog, which points to the airplane settings. Any other lack of
    // connection points to the data roaming settings.
    if (Settings.System.getInt(connectivityHelper.context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
      errorDialog = UserFeedbackDialog(
        context!!, null, getString(R.string.error_airplane_mode_detected), getString(R.string.error_deactivate_airplane_mode),
        false, null, getString(R.string.error_settings), {
          context?.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
        }, getString(R.string.dismiss), null, false, false, 3584
      )
    } else {
      errorDialog = UserFeedbackDialog(
        context!!, null, getString(R.string.error_no_internet_connection_available), getString(R.string.error_no_internet_connection_send_data),
        false, null, getString(R.string.error_settings), {
          context?.startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
        },
        getString(R.string.dismiss), {
          errorDialog?.dismissDialog()
        }, false, false, 3072
      )
    }
    errorDialog?.showDialog()
  }

  fun setSleepTimer(minutes: Int) {
    // The cast throws if the fragment has no context, since a null result cannot be cast to
    // AlarmManager.
    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // canScheduleExactAlarms is only available on Android 12+
    val canSchedule =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) alarmManager.canScheduleExactAlarms() else true
    // On Android 12+ without the exact-alarm permission, it shows a dialog that leads to the
    // permission screen and returns. The picker stays visible and no alarm is set.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || canSchedule) {
      // already allowed — proceed
    } else {
      context ?: return
      exactAlarmDialog?.dismissDialog()
      exactAlarmDialog = UserFeedbackDialog(
        context!!, null, getString(R.string.error), getString(R.string.alarm_permission_msg), false, null, context!!.getString(R.string.permission_allow),
        {
          startActivity(Intent().apply { action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM })
        }, getString(R.string.dismiss), {
          exactAlarmDialog?.dismissDialog()
        }, false, false, 3072
      )
      exactAlarmDialog!!.showDialog()
      return
    }

    // The picker is hidden only after the permission check has passed.
    ViewExtensions.gone(binding.timeSelectionInvisibleContainer)
    when (minutes) {
      0 -> {
        // A value of 0 minutes means "off" and takes the same path as the cancel action.
        cancelSleepTimer()
      }
      else -> {
        // When nothing is playing, the selected favorite is started first. Without a URL to play,
        // the timer is cancelled and no alarm is set. The alarm is set whether or not playFavorite
        // managed to start playback.
        if (!PlayerForegroundService.isPlaying) {
          if (selectedFavorite?.url != null) {
            playFavorite(selectedFavorite!!)
          } else {
            cancelSleepTimer()
            return
          }
        }
        // The alarm goes off one minute before the selected time
        val gracePeriod = 60_000
        val timerStart = Intent(context, PlayerForegroundService::class.java).apply {
          putExtra("SERVICE_START_VOLUME_DECREASE", true)
        }
        // Request code 1912 and the service component must match in cancelSleepTimer, or its
        // cancel would miss this alarm. An alarm set again with an equal PendingIntent replaces
        // the earlier one.
        val timerIntent = PrefsUtil.pendingService(
          context, 1912, timerStart, PendingIntent.FLAG_UPDATE_CURRENT,
          ComponentKind.SERVICE
        )
        val now = System.currentTimeMillis()
        // For 30 minutes at time T: T + 1,800,000 − 60,000 = T + 1,740,000 ms. minutes * 60_000 is
        // an Int, and the largest picker value, 360, gives 21,600,000, which fits.
        val alarmTimeMillis = now + (minutes * 60_000) - gracePeriod
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeMillis, timerIntent)
        // The stored alarm time marks a running timer. cancelSleepTimer writes -1L here to mark
        // that none is set.
        PrefsUtil.putPref(requireContext(), "PREFS_TIMER_TIME_STAMP", alarmTimeMillis)
      }
    }
  }

  /**
   * Cancels the sleep timer and unschedules any pending alarms.
   */
  fun cancelSleepTimer() {
    // A running service is told to stop any volume decrease already under way.
    if (PlayerForegroundService.isRunning) {
      Intent(context, PlayerForegroundService::class.java).apply {
        putExtra("SERVICE_STOP_VOLUME_DECREASE", true)
        context?.startService(this)
      }
    }
    // Recreate the same PendingIntent to cancel it
    val intent = Intent(context, PlayerForegroundService::class.java).apply {
      putExtra("SERVICE_START_VOLUME_DECREASE", true)
    }
    // PendingIntent matching ignores extras, so the request code and the target component are what
    // make this equal to the one scheduled.
    val pendingIntent = PrefsUtil.pendingService(
      context, 1912, intent, PendingIntent.FLAG_UPDATE_CURRENT,
      ComponentKind.SERVICE
    )
    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pendingIntent)
    // The alarm is already cancelled here, so a detached fragment skips only the stored timestamp
    // and the service updates.
    val currentContext = context ?: return
    PrefsUtil.putPref(currentContext, "PREFS_TIMER_TIME_STAMP", -1L)

    playerService?.timerTextLive?.value = ""
    playerService?.updatePlayTime(false)
  }

  /**
   * Each toggle also saves the list order and refreshes the adapter 200 ms later. Leaving edit
   * mode removes the pending timeout. Entering it restarts the 60-second timeout.
   */
  fun toggleEditMode() {
    if (editMode) {
      editMode = false
      binding.editIcon.setBackgroundResource(R.drawable.ic_stat_edit)
      editModeHandler.removeCallbacksAndMessages(null)
    } else {
      editMode = true
      binding.editIcon.setBackgroundResource(R.drawable.img_stop2)
      editModeHandler.removeCallbacksAndMessages(null)
      editModeHandler.postDelayed(EditModeTimeoutRunnable(this), 60000)
    }
    FavoriteListAdapter.dragEnabled = editMode
    if (editMode) {
      itemTouchHelper?.attachToRecyclerView(stationRecycler) // attaching
    } else {
      itemTouchHelper?.attachToRecyclerView(null)           // detaching
    }
    persistFavorites()
    binding.root.postDelayed(AdapterRefreshRunnable(this), 200)
  }

  fun unbindPlayerService() {
    // It unbinds only when a connection object exists, the service runs and a service reference
    // was received. Any exception from unbindService, such as the one for a connection that is not
    // registered, is swallowed.
    if (serviceConnection != null && PlayerForegroundService.isRunning && playerService != null) {
      try {
        context?.unbindService(serviceConnection!!)
      } catch (e: Exception) {
        // unbinding may fail; ignore
      }
    }
  }

  /**
   * The version string falls back to "Ver. ?" when the package info cannot be read. The review
   * check runs only while inAppReviewChecked is still null on the shared view model.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = FragmentFavoritePlayerBinding.inflate(inflater, container, false)

    if (context != null) {
      val packageContext = requireContext()
      var versionName = "Ver. ?"
      try {
        versionName = "Ver. " + packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).versionName
      } catch (e: PackageManager.NameNotFoundException) {
        // keep the placeholder version
      }
      viewModel.versionText = versionName
    }
    selectedFavorite = null

    if (viewModel.inAppReviewChecked == null && activity != null) {
      countAppLaunchAndHandleInAppReview(requireActivity())
    }

    return binding.root
  }

  /**
   * Counts the application launch and requests the in-app review once it is due.
   *
   * @param activity - hosting activity
   */
  fun countAppLaunchAndHandleInAppReview(activity: FragmentActivity) {
    // Do not count if the app is relaunched through an intent
    if (activity.intent?.extras?.containsKey("INTENT_NAME_APP_RELAUNCH") == true) {
      return
    }

    // Increase app launch count
    val appLaunchesCount = PrefsUtil.getPref(activity, "NUMBER_OF_APP_LAUNCHES", 0L) as Long
    PrefsUtil.putPref(activity, "NUMBER_OF_APP_LAUNCHES", appLaunchesCount + 1L)

    val appLaunchesStatsCount = PrefsUtil.getPref(activity, "NUMBER_OF_APP_LAUNCHES_STATS", 0L) as Long
    PrefsUtil.putPref(activity, "NUMBER_OF_APP_LAUNCHES_STATS", appLaunchesStatsCount + 1L)

    // Both counters are read back after they are written. NUMBER_OF_APP_LAUNCHES_STATS only counts
    // and takes no part in the due test.
    val launchesCount =
      PrefsUtil.getPref(activity, "NUMBER_OF_APP_LAUNCHES", 0L) as Long
    val launchesCountStats =
      PrefsUtil.getPref(activity, "NUMBER_OF_APP_LAUNCHES_STATS", 0L) as Long
    val appLaunchesSinceLastPrompt =
      PrefsUtil.getPref(activity, "APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", 0L) as Long
    val wasDoneOnce = PrefsUtil.getPref(activity, "REVIEW_PROMPT_DONE_ONCE", false) == true
    // With no prompt done and a stored base of 0, the review is due at 15 launches. Once a prompt
    // has been done and the base is 15, it is due at 15 + 25 = 40.
    val isDue = launchesCount >= (if (wasDoneOnce) 25 else 15) + appLaunchesSinceLastPrompt

    // Request the in-app review flow if it is due
    if (isDue) {
      val requestManager = ReviewManagerFactory.create(activity)
      requestManager.requestReviewFlow()
        .addOnCompleteListener(ReviewPromptCallback(requestManager, activity, launchesCount))
    }
    viewModel.inAppReviewChecked = false
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewPager = null
  }

  override fun onPause() {
    super.onPause()
    // Edit mode is left before the save below, so the order is saved once by toggleEditMode and
    // once more here.
    exactAlarmDialog?.dismissDialog()
    unbindPlayerService()
    viewModel.backPressedCallback?.remove()
    if (editMode) toggleEditMode()
    viewModel.isPaused = true
    mainHandler.removeCallbacksAndMessages(null)
    editModeHandler.removeCallbacksAndMessages(null)
    popupMenu?.dismiss()

    // Save (global list)
    persistFavorites()
    errorDialog?.dismissDialog()
    ToastHelper.cancelToast()
    FavoriteListAdapter.dragEnabled = false
    binding.editIcon.setBackgroundResource(R.drawable.ic_stat_edit)
    ViewExtensions.gone(binding.timeSelectionInvisibleContainer)
    PrefsUtil.checkAttached(this) ?: return
    // On tablets with the analogue clock, the clock's coroutine scope is cancelled so ticking
    // stops; onResume creates a fresh scope.
    if (PrefsUtil.isTablet(requireContext())) {
      val clockType = PrefsUtil.getPref(
        requireContext(), "PREFS_LANDSCAPE_CLOCK_TYPE",
        2
      ) as? Int ?: 2
      if (clockType == 0 && binding.analogueClock != null) {
        PrefsUtil.checkAttached(this) ?: return
        binding.analogueClock?.let {
          it.scope?.cancel()
          it.scope = null
          it.isTicking = false
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    ViewPagerFragment.setCurrentScreen(Screen.PLAYER)
    serviceRunningOnResume = PlayerForegroundService.isRunning
    PrefsUtil.checkAttached(this) ?: return

    // The old callback is removed first, so only one callback from this screen stays registered
    // with the dispatcher.
    viewModel.backPressedCallback?.remove()
    viewModel.backPressedCallback = BackPressCloseCallback(this)
    activity?.onBackPressedDispatcher?.addCallback(viewModel.backPressedCallback!!)

    favoritesAdapter?.notifyDataSetChanged()
    updateStationTitle()
    Handler(Looper.getMainLooper()).postDelayed(RefillQueueRunnable(this), 50)

    bindPlayerService(true)
    viewModel.checkForUpdates()
    updatePlayButton(PlayerForegroundService.isPlaying)

    PrefsUtil.checkAttached(this) ?: return
    val isTablet = PrefsUtil.isTablet(requireContext())
    // Tablets default to alignment 0 (start) and phones to 1 (center). Values outside 0–2 fall
    // back to START.
    val alignment = if (isTablet)
      PrefsUtil.getPref(requireContext(), "PREFS_FAVORITE_LIST_ALIGNMENT_HORIZONTAL", 0) as? Int ?: 0 else
      PrefsUtil.getPref(requireContext(), "PREFS_FAVORITE_LIST_ALIGNMENT", 1) as? Int ?: 1
    val layoutGravity: Int = when (alignment) {
      0 -> Gravity.START
      1 -> Gravity.CENTER_HORIZONTAL
      2 -> Gravity.END
      else -> Gravity.START
    }
    binding.stationName.gravity = layoutGravity
    binding.stationMetaData.gravity = layoutGravity
    // The media buttons go to the side opposite the text: end-aligned text (2) puts them at START,
    // and every other value puts them at END.
    binding.mediaButtonContainer.gravity = if (alignment == 2) Gravity.START else Gravity.END
    if (isTablet) {
      val clockType = PrefsUtil.getPref(
        requireContext(), "PREFS_LANDSCAPE_CLOCK_TYPE",
        2
      ) as? Int ?: 2
      val digitalClock = binding.digitalClock
      // Clock type 1 shows the digital clock, 0 shows the analogue one, and any other value,
      // including the default 2, shows neither.
      when (clockType) {
        1 -> {
          digitalClock?.let { ViewExtensions.show(it) }
          binding.analogueClock?.let { ViewExtensions.gone(it) }
        }
        0 -> {
          digitalClock?.let { ViewExtensions.hide(it) }
          binding.analogueClock?.let { ViewExtensions.show(it) }
        }
        else -> {
          digitalClock?.let { ViewExtensions.hide(it) }
          binding.analogueClock?.let { ViewExtensions.gone(it) }
        }
      }
      // An unknown alignment gives START without TOP, unlike the three known values.
      val containerAlignment = when (alignment) {
        0 -> Gravity.TOP or Gravity.START
        1 -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        2 -> Gravity.TOP or Gravity.END
        else -> Gravity.START
      }
      binding.clockContainerAnalogue?.gravity = containerAlignment
      // Each resume gives the analogue clock a new IO scope to tick in. lastParentSize is set to
      // -1f before ClockAnimationTask is launched in that scope. onPause cancels the scope and
      // drops it.
      if (clockType == 0) {
        PrefsUtil.checkAttached(this) ?: return
        binding.analogueClock?.setColor(PrefsUtil.getThemeColor(requireContext()))
        binding.analogueClock?.setGravity(containerAlignment)
        binding.analogueClock?.let {
          it.isTicking = true
          it.lastParentSize = -1f
          val clockScope = CoroutineScope(Dispatchers.IO)
          it.scope = clockScope
          clockScope.launch(block = ClockAnimationTask(it, null))
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The cast throws unless the host is MainActivity, whose view model supplies the entitlement
    // observed at the end.
    val mainActivity = activity as MainActivity
    viewModel.favorites.observe(viewLifecycleOwner, FavoritesObserver(this))
    viewModel.timerText.observe(viewLifecycleOwner, TimerTextObserver(this))
    viewModel.playingState.observe(viewLifecycleOwner, PlayingStateObserver(this))

    // the view binding must be set at this point
    binding

    // These unchecked casts succeed at runtime only if the action classes implement those function
    // types.
    @Suppress("UNCHECKED_CAST")
    val clickListener = PlayFavoriteAction(this) as (Long) -> Unit
    @Suppress("UNCHECKED_CAST")
    val actionListener = ShowFavoriteMenuAction(this) as (Long, Long, View) -> Unit
    val helperCallback = FavoriteTouchCallback(this, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    itemTouchHelper = ItemTouchHelper(helperCallback)
    val themeContext = context
    if (themeContext != null) {
      val colorTheme = PrefsUtil.getPref(themeContext, "PREFS_COLOR_THEME_ID", 0) as? Int ?: 0
      val backgroundContext = context
      if (backgroundContext != null) {
        val themeIndex = colorTheme % 2
        val backgroundColor = ContextCompat.getColor(
          backgroundContext,
          if (themeIndex == 0) R.color.colorCardBackgroundLight else R.color.colorCardBackgroundDark
        )
        val highlightContext = context
        if (highlightContext != null) {
          val highlightColor = ContextCompat.getColor(
            highlightContext,
            if (themeIndex == 0) R.color.colorHighlightFavoriteLight else R.color.colorHighlightFavoriteDark
          )
          presetCardColor = backgroundColor
          presetTextColor = highlightColor
          // The adapter and recycler are set up only when a context is present at each nested
          // check, so favoritesAdapter can stay null.
          favoritesAdapter = FavoriteListAdapter(clickListener, actionListener, itemTouchHelper)
          stationRecycler = binding.stationRecycler
          if (context != null) {
            stationRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            stationRecycler?.addOnScrollListener(ScrollStateListener(this))
            stationRecycler?.adapter = favoritesAdapter
          }
        }
      }
    }

    if (PrefsUtil.checkAttached(this) != null) {
      serviceConnection = PlayerServiceConnection(this)
    }

    val networkContext = context ?: return
    val connectivityManager =
      networkContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 29 on, the internet capability of the active network is checked; older releases use
    // the active NetworkInfo instead. With no connection, the network dialog opens as soon as the
    // view is created.
    val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
      networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else {
      val activeNetworkInfo = connectivityManager.activeNetworkInfo
      activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
    if (!connected) {
      showNetworkError()
    }

    binding.root.postDelayed(NotifyAdapterRunnable(this), 50)

    if (PrefsUtil.checkAttached(this) != null) {
      // Ensure correct theming
      val colorTheme = PrefsUtil.getPref(requireContext(), "PREFS_COLOR_THEME_ID", 0) as? Int ?: 0
      val colorContext = context
      if (colorContext != null) {
        val themeColor = PrefsUtil.getThemeColor(colorContext)
        binding.timeSelectionInvisibleContainer.setBackgroundColor(Color.parseColor("#80000000"))
        // The same theme parity as the card colors picks a light or a dark background image. The
        // image is then tinted with the theme color in overlay mode.
        if (colorTheme % 2 == 0) {
          binding.dialogBackgroundImage.setImageResource(R.drawable.simple_surface_light1_small)
          binding.dialogBackgroundImage.alpha = 0.95f
        } else {
          binding.dialogBackgroundImage.setImageResource(R.drawable.simple_surface_dark1_small)
          binding.dialogBackgroundImage.alpha = 0.90f
        }
        binding.dialogBackgroundImage.setColorFilter(themeColor, PorterDuff.Mode.OVERLAY)
      }
    }

    viewModel.stationList.observe(viewLifecycleOwner, StationListObserver(this))

    // false (tap): search the stream title on the web; true (long press): copy it
    val metaDataCopyOrSearchCallback: (Boolean) -> Unit = { copy ->
      val metaData = binding.stationMetaData.text.toString()
      if (copy) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), metaData))
        // The copy shows a confirmation toast. A web search with no app to handle it is ignored
        // silently.
        ToastHelper.showToast(context, null, getString(R.string.metadata_copied), 0)
      } else {
        try {
          startActivity(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, metaData))
        } catch (e: ActivityNotFoundException) {
          // no app answers web searches
        }
      }
    }

    binding.apply {
      buttonPlayStop.setOnClickListener(PlayStopButtonListener(this@FavoritePlayerFragment))
      editIcon.setOnClickListener(EditModeClickListener(this@FavoritePlayerFragment))
      stationName.setOnClickListener(StationListPageClickListener(this@FavoritePlayerFragment))
      stationMetaData.setOnClickListener(MetaDataSearchClickListener(metaDataCopyOrSearchCallback))
      stationMetaData.setOnLongClickListener(MetaDataCopyLongClickListener(metaDataCopyOrSearchCallback))
      // Sleep timer picker: the timer button opens it (or cancels a running timer), a tap beside
      // the dialog or on its close text hides it, taps on the dialog itself do nothing.
      timerButton.setOnClickListener(SleepTimerResetClickListener(this@FavoritePlayerFragment, this))
      timeSelectionInvisibleContainer.setOnClickListener(HideOnClickListener.INSTANCE)
      dialogBackgroundImage.setOnClickListener(EmptyClickListener.INSTANCE)
      timerSelectionFakeTextView.setOnClickListener(ClickDelegateListener(this))
      timeSeekBar.setOnSeekBarChangeListener(SleepTimerSeekBarListener(this@FavoritePlayerFragment))
      cardTop.setOnClickListener(SleepTimer15ClickListener(this@FavoritePlayerFragment))
      cardSecond.setOnClickListener(SleepTimer30ClickListener(this@FavoritePlayerFragment))
      root.post(TimerLabelUpdater(this@FavoritePlayerFragment, this))
    }

    // The longer presets are built with the entitlement of the moment and built again when it
    // changes.
    mainActivity.viewModel.entitled.observe(viewLifecycleOwner) { entitled ->
      val isPro = entitled == true
      binding.apply {
        cardThird.setOnClickListener(SleepTimerClickListener(isPro, this@FavoritePlayerFragment))
        cardFourth.setOnClickListener(ToggleDelayShortClickListener(isPro, this@FavoritePlayerFragment))
        cardFifth.setOnClickListener(SleepTimer180ClickListener(isPro, this@FavoritePlayerFragment))
        cardSixth.setOnClickListener(SleepTimer240ClickListener(isPro, this@FavoritePlayerFragment))
        cardSeventh.setOnClickListener(ToggleDelayClickListener(isPro, this@FavoritePlayerFragment))
        cardEighth.setOnClickListener(SleepTimer360ClickListener(isPro, this@FavoritePlayerFragment))
        // 5-minute steps: up to 360 minutes when entitled, else up to the free 30 minutes
        timeSeekBar.max = if (isPro) 72 else 6
        root.post(
          ThemeColorRunnable(
            this@FavoritePlayerFragment, this, PrefsUtil.getThemeColor(requireContext()), isPro, Color.DKGRAY
          )
        )
      }
    }
  }

  /**
   * Returns when the fragment is detached. It clears the text before hiding the view, so an old
   * title does not reappear when the view is shown again.
   */
  fun clearStationMetadata() {
    PrefsUtil.checkAttached(this) ?: return
    binding.stationMetaData.text = ""
    ViewExtensions.gone(binding.stationMetaData)
  }

  /**
   * Only the drawable changes here; playback state is not touched.
   */
  fun updatePlayButton(playing: Boolean) {
    binding.buttonPlayStop.setBackgroundResource(
      if (playing) R.drawable.ic_stat_stop else R.drawable.ic_stat_play_arrow
    )
  }

  fun showLockedFeatureDialog() {
    // The locked-feature notice is a toast with an icon, shown only while the fragment is
    // attached.
    PrefsUtil.checkAttached(this) ?: return
    ToastHelper.showToast(
      context, R.drawable.lorbeer_crown_2_96,
      getString(R.string.dialog_locked_feature_title), 0
    )
  }

  /**
   * Both static entries lead to the same restart of the 60-second edit-mode timeout.
   */
  companion object {
    // The row menu exists only in edit mode, so opening it restarts the 60-second reset.
    @JvmStatic
    fun prepareFavoriteMenu(fragment: FavoritePlayerFragment) = fragment.restartEditModeTimeout()

    @JvmStatic
    fun restartEditModeTimeout(fragment: FavoritePlayerFragment) = fragment.restartEditModeTimeout()
  }
}
