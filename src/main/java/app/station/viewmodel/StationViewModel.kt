/*
 * Holds the station screen's state and starts a background check for station updates at most once
 * every two minutes. Favorites and the station list come from the repository's LiveData. Search,
 * naming and playback fields are plain mutable state that the UI reads and writes. checkForUpdates
 * reads the time of the last check from preferences and only logs if it is too soon. Otherwise it
 * gives a LastModifiedChecker, started on a new thread, the stored last-modified value, a callback
 * and shared reference cells that the worker fills in.
 */
package app.station.viewmodel

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.player.background.LastModifiedChecker
import app.player.background.StationRepository
import app.player.background.UpdateCheckCallback
import app.util.PrefsUtil
import de.brabera.radi_oh.api.models.Favorite
import de.brabera.radi_oh.api.models.RadioStation
import kotlin.jvm.internal.Ref

class StationViewModel(
    _repository: StationRepository
) : ViewModel() {

    @JvmField
    val repository = _repository

    var isUpdateRunning: Boolean = false

    @JvmField
    var backPressedCallback: OnBackPressedCallback? = null
    var hasFavorites: Boolean? = null
    var isChecking = false
    var searchResults: ArrayList<RadioStation>? = null
    /**
     * Read once at construction, so observers of favorites watch the LiveData object the
     * repository returned at that time.
     */
    val favorites: LiveData<List<Favorite>> = repository.allFavorites
    val stationList = repository.mediator
    var searchQuery = ""
    var searchText = ""
    var lastSearch = ""
    var stationName = ""
    var countryCode = ""
    var inAppReviewChecked: Boolean? = null
    var isPaused = false
    var versionText: String? = null
    /**
     * Both LiveData fields hold null until something first sets them.
     */
    val timerText = MutableLiveData<String>()
    val playingState = MutableLiveData<Boolean>()

    fun checkForUpdates() {
        val context = repository.context
        // An unset or non-Long preference reads as -1, so the difference is the whole current time
        // and the first call always goes on to check.
        val lastAppInstallTime = PrefsUtil.getPref(context, "PREFS_LAST_STATION_UPDATE_CHECK", -1L) as? Long ?: -1L

        val currentDate = System.currentTimeMillis()

        // At least two minutes between two checks
        if (currentDate - lastAppInstallTime < 120000L)
            log("too early for another update... (last update was: ${(currentDate - lastAppInstallTime) / 1000} seconds ago)")
        else {
            log("* looking for update... (last update was: ${(currentDate - lastAppInstallTime) / 1000} seconds ago)")

            // With no stored value, 0 is passed to the callback as the last-modified time.
            val lastModified = PrefsUtil.getPref(context, "PREFS_LAST_MODIFIED", 0L) as Long
            val callback = UpdateCheckCallback(repository, lastModified)

            // Shared with the worker thread, which fills them in
            val lastModifiedDate = Ref.IntRef()
            // The cells start at -1 before the worker writes them. IntRef and ObjectRef are
            // mutable holders, so the thread can write values back that this code could still
            // read.
            lastModifiedDate.element = -1
            val lastContentSize = Ref.IntRef()
            lastContentSize.element = -1
            val downloadPath = Ref.ObjectRef<String>()
            downloadPath.element = "https://updates.example/alarmclock/lastModified"

            // The thread starts and this method returns at once; results reach UpdateCheckCallback
            // from the worker thread, not the main thread.
            Thread(
                LastModifiedChecker(
                    lastModifiedDate,
                    downloadPath,
                    lastContentSize,
                    context,
                    callback
                )
            ).start()
        }
    }

    override fun onCleared() {
        super.onCleared()
        log("-----ON_CLEARED-----")
    }
}

// Log messages are not written anywhere.
private fun log(msg: String) {
}
