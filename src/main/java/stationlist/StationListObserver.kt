/*
 * Reacts to each emitted station list by replacing the fragment's stations, rerunning or restoring
 * the search, and then rebuilding the country filter list. The filter entries come from the
 * fragment's stored stations rather than the emitted list, one per run of equal country codes
 * after sorting. All steps share the fragment's stations, view model and binding, so the stations
 * must be replaced before the search click and the filter pass. A preselected country in the view
 * model is applied last, after the adapter has its entries.
 */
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
class StationListObserver(
    private val fragment: StationListFragment
) : Observer<List<RadioStation>> {
    /**
     * Null emissions are ignored, so the previously shown stations stay in place.
     */
    override fun onChanged(stations: List<RadioStation>?) {
        stations ?: return

        // Show the loaded radio stations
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
                fragment.binding.searchField.setText(fragment.viewModel.stationName)
            } else {
                fragment.binding.searchButton.performClick()
            }
        } else {
            fragment.binding.searchButton.performClick()
        }

        // Show the filter list
        if (stations.isEmpty()) {
            // The station list was already replaced above; an empty result skips only the filter
            // list.
            return
        }
        // A null result from isReady ends the method here. Both filter buttons and the country
        // adapter then stay as they were.
        val ready: Boolean? = isReady(fragment)
        if (ready == null) {
            return
        }

        // These listeners are set again on each emission and replace those from the previous one.
        fragment.binding.clearFilterButton.setOnClickListener(ResetFilterListener(fragment))
        fragment.binding.doneButton.setOnClickListener(NoOpClickListener.INSTANCE)

        // One handler serves both the adapter's clicks and the preselected country at the end.
        val countryActionHandler =
            CountrySelectedHandler(
                fragment
            )

        // A new adapter is built on every emission, replacing the previous one.
        fragment.countryAdapter =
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
        // apply returns the recycler, so the adapter is set after the layout manager. Inside
        // apply, context refers to the recycler's own context.
        recycler.apply {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
        }.adapter = fragment.countryAdapter

        // Create the filter list
        val filterList: MutableList<CountryModel> = mutableListOf()
        // The empty start value makes the first station always open an entry. Entries are added
        // only when the code differs from the previous station's code, so equal codes must be
        // adjacent after sorting.
        var lastCountryCode = ""
        // The sentinel enables the first entry. A later entry is enabled only when its first
        // letter changes. For example, AT, AU, DE gives AT enabled, AU disabled (both start with
        // "a") and DE enabled.
        var lastFirstLetter = "-"
        // sortedWith returns a new list, so fragment.stations keeps its order by country and name.
        fragment.stations.sortedWith(CountryComparator())
            .forEach { station: RadioStation ->
                if (station.countryCode != lastCountryCode) {
                    // Add this entry to the list of filtered items
                    val firstLetter = station.countryCode.lowercase(Locale.getDefault())[0].toString()
                    val countryModel = CountryModel(
                        station.countryCode,
                        firstLetter != lastFirstLetter
                    )
                    lastCountryCode = station.countryCode
                    lastFirstLetter = firstLetter
                    filterList.add(countryModel)
                }
            }
        fragment.countryAdapter?.submitList(filterList)

        // Apply a preselected country
        if (hasText(fragment.viewModel.countryCode)) {
            // Re-read as a non-null value so it can be passed to the handler.
            val selectedCode = fragment.viewModel.countryCode
            // This runs only after the entries have been handed to the adapter.
            countryActionHandler.invoke(selectedCode)
        }
    }
}
