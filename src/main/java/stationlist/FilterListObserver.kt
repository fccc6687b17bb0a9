package stationlist

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.PrefsUtil.hasText
import app.util.PrefsUtil.isReady
import de.brabera.radi_oh.api.models.RadioStation
import java.util.Locale

/**
 * Observer that shows the loaded stations and builds the country filter list.
 *
 * @param fragment the fragment that shows the stations
 */
class FilterListObserver(
    private val fragment: StationListFragment
) : Observer<List<RadioStation>> {
    /**
     * Null emissions are ignored, so the previously shown stations stay in place.
     */
    override fun onChanged(stations: List<RadioStation>?) {
        stations ?: return

        // Step 1: Showing the Radio Stations displayed
        fragment.stations.clear()

        // Ordered by country code, then by station name.
        fragment.stations.addAll(
            stations.sortedWith(compareBy(CountryCodeSelector.INSTANCE, StationNameSelector.INSTANCE))
        )

        // With saved search text and selected countries, the text is only put back into the input.
        // In every other case the search button's listener runs against the refreshed list.
        if (fragment.viewModel.stationName.isNotEmpty()) {
            // Restore the search text when countries are selected
            if (fragment.viewModel.countryCode.isNotEmpty()) {
                fragment.binding.searchInput.setText(fragment.viewModel.stationName)
            } else {
                fragment.binding.searchButton.performClick()
            }
        } else {
            fragment.binding.searchButton.performClick()
        }

        // Step 2: Showing the filter list
        if (stations.isEmpty()) {
            // The station list was already replaced above; an empty result skips only the filter
            // list.
            return
        }
        val isListNew: Boolean? = isReady(fragment)
        if (isListNew == null) {
            return
        }

        fragment.binding.resetButton.setOnClickListener(ResetFilterListener(fragment))
        fragment.binding.doneButton.setOnClickListener(NoOpClickListener.INSTANCE_)

        val countryActionHandler =
            CountrySelectedHandler(
                fragment
            )

        // A new adapter is built on every emission, replacing the previous one.
        fragment.letterAdapter =
            CountryFilterAdapter(
                onFilterClickCallback = countryActionHandler,
                titleColor = fragment.accentColor,
                countryCodeColor = fragment.backgroundColor
            )

        val recycler = fragment.binding.filterListRecycler
        // Without a context, the adapter is already stored on the fragment but is not attached,
        // and no filter list is built.
        if (fragment.context == null) {
            return
        }
        recycler.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
        }.adapter = fragment.letterAdapter

        // Create the filter list
        val filterList: MutableList<CountryModel> = mutableListOf()
        // The empty start value makes the first station always open an entry. Entries are added
        // only when the code differs from the previous station's code, so equal codes must be
        // adjacent after sorting.
        var lastLetter = ""
        // The sentinel enables the first entry. A later entry is enabled only when its first
        // letter changes. For example, AT, AU, DE gives AT enabled, AU disabled (both start with
        // "a") and DE enabled.
        var lastFiltered = "-"
        fragment.stations.sortedWith(CountryComparator<RadioStation>())
            .forEach { station: RadioStation ->
                if (station.countryCode != lastLetter) {
                    // Add this entry to the list of filtered items
                    val currentFiltered = station.countryCode.lowercase(Locale.getDefault())[0].toString()
                    val newFilter = CountryModel(
                        station.countryCode,
                        currentFiltered != lastFiltered
                    )
                    lastLetter = station.countryCode
                    lastFiltered = currentFiltered
                    filterList.add(newFilter)
                }
            }
        fragment.letterAdapter?.submitList(filterList)

        // Step 3: Apply a preselected country
        if (hasText(fragment.viewModel.countryCode)) {
            // Re-read as a non-null value so it can be passed to the handler.
            val selectedCode = fragment.viewModel.countryCode
            countryActionHandler.invoke(selectedCode)
        }
    }
}
