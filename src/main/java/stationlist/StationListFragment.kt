/*
 * Shows a searchable list of radio stations, a country filter panel, a result count and a dialog
 * for requesting a missing stream, with shared state kept in the shared StationViewModel.
 * onCreateView inflates the binding. onViewCreated colors the views, wires the listeners, restores
 * the saved search text and observes stationList. onResume registers the back-press callback and
 * the favorites observer, and onPause removes the callback, hides the keyboard and filter panel
 * and saves the search text if the user opted in. Typed text goes through scheduleSearch, which
 * debounces SearchRunnable, while the search button runs it at once.
 */
package stationlist

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import de.brabera.radi_oh.R
import de.brabera.radi_oh.api.models.RadioStation
import app.station.viewmodel.StationViewModel
import app.station.viewmodel.SubscriptionBase
import de.brabera.radi_oh.components.main.ViewPagerFragment
import de.brabera.radi_oh.databinding.FragmentStationListBinding
import app.ui.core.Screen
import app.feedback.rename.FeedbackDialog
import app.feedback.rename.UserFeedbackDialog
import app.player.ui.KeyboardResizeHelper
import app.player.ui.PlayerRegistry
import app.util.PrefsUtil.autoCleared
import app.util.PrefsUtil.getAccentColor
import app.util.PrefsUtil.getBackgroundColor
import app.util.PrefsUtil.getPref
import app.util.PrefsUtil.hasText
import app.util.PrefsUtil.isReady
import app.util.PrefsUtil.putPref
import app.ui.views.FocusRunnable
import app.ui.views.gone
import app.ui.views.hideKeyboard
import kotlin.jvm.internal.Ref
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StationListFragment : SubscriptionBase() {

    val viewModel: StationViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView, and every other method reads it, so they may only run while the
     * view exists.
     */
    private var _binding: FragmentStationListBinding by autoCleared()
    val binding: FragmentStationListBinding
        get() = _binding

    @JvmField var viewPager: ViewPager2? = null
    @JvmField var stationAdapter: StationAdapter? = null
    @JvmField var countryAdapter: CountryFilterAdapter? = null
    /**
     * Kept apart from searchHandler so that cancelling a pending search never drops a pending
     * restore, and the reverse; both post to the main looper, so their runnables may touch views.
     */
    @JvmField val restoreHandler = Handler(Looper.getMainLooper())
    @JvmField val searchHandler = Handler(Looper.getMainLooper())
    @JvmField var purchaseDialog: FeedbackDialog? = null
    @JvmField var stations = ArrayList<RadioStation>()

    /**
     * Stays -1 if the setup block in onViewCreated is skipped, and StationAdapter is then built
     * with -1.
     */
    @JvmField var accentColor = -1
    @JvmField var backgroundColor = -1

    /**
     * Set true only in onResume when the field is focused automatically.
     */
    @JvmField var searchOnTextChange = false
    @JvmField var requestDialog: UserFeedbackDialog? = null
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null

    override fun onPause() {
        super.onPause()
        // Removed so the paused fragment no longer receives back presses; onResume registers a new
        // one.
        viewModel.backPressedCallback?.remove()
        purchaseDialog?.dismiss()
        _binding.searchField.hideKeyboard(false)
        _binding.filterListContainer.gone()
        PlayerRegistry.clearAll()
        // Rebinds every row after PlayerRegistry is cleared.
        stationAdapter?.notifyDataSetChanged()
        requestDialog?.dismissDialog()
        // Save all what is required...
        val ctx = context ?: return
        // A stored value that is missing or not a Boolean counts as off, so nothing is saved.
        val savePreferences = getPref(ctx, "PREFS_SAVE_SEARCH_FILTER", false) as? Boolean
        if (savePreferences == true) {
            putPref(ctx, "PREFS_SEARCH_FILTER_TEXT", viewModel.stationName)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewPagerFragment.setCurrentScreen(Screen.STATION_LIST)
        // Removing the old callback first means repeated resumes never stack several callbacks on
        // the dispatcher.
        viewModel.backPressedCallback?.remove()
        viewModel.backPressedCallback = BackPressCallback(this)
        activity?.onBackPressedDispatcher?.addCallback(viewModel.backPressedCallback!!)
        // Likewise the observer of an earlier resume is removed, so only one handles each change.
        viewModel.favorites.removeObservers(viewLifecycleOwner)
        viewModel.favorites.observe(viewLifecycleOwner, FavoriteListObserver(this))
        viewModel.checkForUpdates()
        // Auto-focus happens only when the field is empty and there are no favorites, for example
        // on a first start with nothing saved.
        if (_binding.searchField.text.toString().isEmpty() && viewModel.favorites.value.isNullOrEmpty()) {
            _binding.searchField.let {
                // Focused without a tap, so the first typed character must already search.
                searchOnTextChange = true
                it.requestFocus()
                it.requestFocusFromTouch()
                it.postDelayed(FocusRunnable(it), 200L)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        audioFocusListener = AudioFocusLossListener.INSTANCE

        // If isReady returns null, all coloring and listener wiring below is skipped.
        isReady(this)?.let {
            activity?.let {
                // Posted, so LetterIndexSetup runs only after onViewCreated has returned.
                Handler(Looper.getMainLooper()).post(LetterIndexSetup(this))
                KeyboardResizeHelper(activity!!)
                accentColor = getAccentColor(context!!)
                backgroundColor = getBackgroundColor(context!!)
                _binding.searchFieldCard.setCardBackgroundColor(accentColor)
                _binding.searchFieldLayout.setBackgroundColor(backgroundColor)
                _binding.searchField.setTextColor(accentColor)
                _binding.searchField.setOnClickListener(SearchEnabledClickListener(this))
                _binding.searchField.setOnEditorActionListener(SearchEditorActionListener(this))
                _binding.searchField.addTextChangedListener(SearchTextWatcher(this))
                _binding.clearSearchButton.setOnClickListener(ClearSearchListener(this))
                // The search button searches the field's text at once; StationListObserver clicks it
                // to show each newly loaded station list.
                _binding.searchButton.setOnClickListener {
                    var userSearch = _binding.searchField.text.toString().replace("[^\\w\\s-.]".toRegex(), " ")
                    userSearch = userSearch.replace(" +".toRegex(), " ").lowercase(Locale.getDefault())
                    // Cancels any debounced search from scheduleSearch so it cannot run later and
                    // replace this result.
                    searchHandler.removeCallbacksAndMessages(null)
                    SearchRunnable(this, Ref.ObjectRef<String>().also { it.element = userSearch }).run()
                }

                // Shows the view model's text first; a saved filter text below overrides it when
                // saving is enabled.
                if (hasText(viewModel.stationName)) {
                    _binding.searchField.setText(viewModel.stationName)
                }

                _binding.requestButton.setOnClickListener(RequestButtonClickListener(this))
                _binding.requestText.setOnClickListener(RequestTextClickListener(this))

                context?.let {
                    val savePreferences = getPref(it, "PREFS_SAVE_SEARCH_FILTER", false) as? Boolean ?: false
                    _binding.saveFilterCheckBox.isChecked = savePreferences
                    _binding.saveFilterCheckBox.setTextColor(accentColor)
                    if (savePreferences) {
                        // Returns from the let block without touching the field if the context is
                        // gone by now.
                        viewModel.stationName = getPref(context ?: return@let, "PREFS_SEARCH_FILTER_TEXT", "") as? String ?: ""
                        _binding.searchField.setText(viewModel.stationName)
                    }
                    _binding.saveFilterCheckBox.setOnClickListener(SaveFilterClickListener(this, _binding))
                    // Filter list
                    _binding.filterButton.setTextColor(backgroundColor)
                    // The button label then reads the filter title, a colon and the current code.
                    if (hasText(viewModel.countryCode)) {
                        val curCountry = getString(R.string.button_filter_by_country_title) + ": " + viewModel.countryCode
                        _binding.filterButton.text = curCountry
                    }
                    _binding.filterListCard.setCardBackgroundColor(backgroundColor)
                    _binding.filterButton.setOnClickListener(FilterToggleListener(this))
                }
            }
        }

        // Reads the binding once before the station list is set up
        _binding

        // Created after the setup block so it receives the loaded accent color.
        stationAdapter = StationAdapter(FavoriteClickHandler(this), accentColor, audioFocusListener)
        val recycler = _binding.stationRecycler

        if (context != null) {
            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recycler.adapter = stationAdapter
            // The observer is attached only with a context, so without one the list is never
            // filled.
            viewModel.stationList.observe(viewLifecycleOwner, StationListObserver(this))
        }

        isReady(this)?.let {
            // Even theme ids get the light surface and odd ids the dark one; a missing or non-Int
            // value counts as 0, so light.
            val theme = getPref(context!!, "PREFS_COLOR_THEME_ID", 0) as? Int
            context?.let {
                // Shadows the field and is read fresh from the preferences.
                val accentColor = getAccentColor(it)
                if ((theme ?: 0) % 2 == 0) {
                    _binding.filterListContainer.setBackgroundColor(Color.parseColor("#80000000"))
                    _binding.dialogBackgroundImage.setImageResource(R.drawable.simple_surface_light1_small)
                } else {
                    _binding.filterListContainer.setBackgroundColor(Color.parseColor("#80000000"))
                    _binding.dialogBackgroundImage.setImageResource(R.drawable.simple_surface_dark1_small)
                }
                _binding.dialogBackgroundImage.alpha = 0.95f
                _binding.dialogBackgroundImage.setColorFilter(accentColor, PorterDuff.Mode.OVERLAY)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Cleared on each new view, before any search can run.
        viewModel.lastSearch = ""
        _binding = FragmentStationListBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        // The listener is nulled inside the try, after the focus is abandoned; any exception is
        // ignored.
        try {
            if (context != null) {
                val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioFocusListener?.let { audioManager.abandonAudioFocus(it) }
            }
            audioFocusListener = null
        } catch (e: Exception) {}
    }

    /**
     * Does nothing unless isReady passes; any previous dialog is dismissed first, so only one is
     * shown at a time.
     */
    fun showRequestDialog() {
        isReady(this) ?: return
        // Action for the go-settings choice: marks an update as running and scrolls the pager to
        // page 0, which is skipped while viewPager is null.
        val onReqManually: () -> Unit = {
            requestDialog?.dismissDialog()
            viewModel.isUpdateRunning = true
            viewPager?.setCurrentItem(0, true)
        }
        requestDialog?.dismissDialog()
        requestDialog = UserFeedbackDialog(
            context!!,
            null,
            getString(R.string.request_stream_do_manually_title),
            getString(R.string.request_stream_do_manually),
            true,
            null,
            getString(R.string.request_stream_do_manually_go_settings),
            onReqManually,
            getString(R.string.request_stream_do_manually_request_and_wait),
            {
                // The remark dialog is posted 200 ms later, after this dialog has been dismissed.
                requestDialog?.dismissDialog()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(ShowRemarkDialogRunnable(this), 200L)
            },
            false, false, 0
        )
        requestDialog?.showDialog()
    }

    /**
     * Every call cancels both pending runnables, so typing "jazz" quickly starts only the search
     * for "jazz", 400 ms after the last key, and only one restore, 5000 ms after it.
     */
    fun scheduleSearch(inputText: String) {
        // Strip special characters and collapse spaces before searching
        var stationName = inputText.replace("[^\\w\\s-.]".toRegex(), " ")
        stationName = stationName.replace(" +".toRegex(), " ")
        stationName = stationName.lowercase(Locale.getDefault())
        restoreHandler.removeCallbacksAndMessages(null)
        restoreHandler.postDelayed(RestoreSearchRunnable(this, Ref.ObjectRef<String>().also { it.element = stationName }), 5000)
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed(SearchRunnable(this, Ref.ObjectRef<String>().also { it.element = stationName }), 400)
    }

    /**
     * Scrolls to the first country whose code starts with the letter, ignoring case; with codes
     * [DE, FR, FI], "f" gives index 1. Without an adapter or any match the index is -1 and nothing
     * scrolls.
     */
    fun scrollToLetter(letter: String) {
        val index = countryAdapter?.currentList?.indexOfFirst { it.countryCode[0].toString().equals(letter, ignoreCase = true) } ?: -1
        if (index != -1) {
            _binding.filterListRecycler.smoothScrollToPosition(index)
        }
    }

    /**
     * Takes the count from the adapter after it has been filled. Zero results show the request row
     * in the fail color. Text longer than one character shows it in the success color. Otherwise
     * it is hidden. So "a" with 12 results hides it, "ab" with 12 shows it in green, and any text
     * with 0 shows it in red.
     */
    fun updateResultCount() {
        val count = stationAdapter?.itemCount ?: 0
        val text = "${getString(R.string.found)} $count ${resources.getQuantityString(R.plurals.stations, count, count)}"
        // Brings every new result list back to the top.
        _binding.stationRecycler.scrollToPosition(0)
        _binding.resultTextView.text = text
        if (count == 0 || _binding.searchField.text.length > 1) {
            _binding.requestLayout.visibility = View.VISIBLE
            if (count == 0) {
                _binding.statusAndRequestLayout.setBackgroundColor(ContextCompat.getColor(_binding.root.context, R.color.fail))
            } else {
                _binding.statusAndRequestLayout.setBackgroundColor(ContextCompat.getColor(_binding.root.context, R.color.success))
            }
        } else {
            _binding.requestLayout.visibility = View.GONE
            _binding.statusAndRequestLayout.setBackgroundColor(ContextCompat.getColor(_binding.root.context, R.color.success))
        }
    }
}
