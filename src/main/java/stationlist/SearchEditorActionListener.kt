/*
 * Runs a search when Enter goes down in the search field. It hides the keyboard, normalizes the
 * typed text and cancels pending restore and search work. It then filters the fragment's stations
 * by that text and the country code, submits the results and writes the normalized text back into
 * the field. It returns true only in that case, so other editor actions are left to default
 * handling.
 */
package stationlist

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import shared.common.util.ext.filterStations
import java.util.Locale

class SearchEditorActionListener(val searchFragment: StationListFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        var handled = false

        // Editor actions that arrive without a KeyEvent, and key-up events, are not handled here.
        if (searchFragment.context != null && event != null && (event.action == KeyEvent.ACTION_DOWN) &&
            (event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {

            val imm =
                searchFragment.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchFragment.binding.searchField.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            var userSearch = searchFragment.binding.searchField.text.toString()

            // Characters outside the class become spaces and runs of spaces then collapse: "Rock &
            // Roll!" becomes "Rock   Roll ", then "Rock Roll ", then "rock roll " after
            // lowercasing, keeping the trailing space.
            userSearch = userSearch.replace(Regex("[^\\w\\s-.]"), " ")
            userSearch = userSearch.replace(Regex(" +"), " ")
            userSearch = userSearch.lowercase(Locale.getDefault())

            // Clearing both handlers drops delayed work queued on them, so it cannot later replace
            // the results set here.
            searchFragment.restoreHandler.removeCallbacksAndMessages(null)
            searchFragment.searchHandler.removeCallbacksAndMessages(null)

            searchFragment.viewModel.stationName = userSearch
            searchFragment.viewModel.searchResults = filterStations(
                userSearch,
                searchFragment.stations,
                searchFragment.viewModel.countryCode
            )
            searchFragment.stationAdapter?.submitList(searchFragment.viewModel.searchResults,
                EnterResultCountRunnable(searchFragment)
            )

            // setText puts the cursor at the start, so setSelection moves it back to the end of
            // the new text.
            searchFragment.binding.searchField.setText(userSearch)
            searchFragment.binding.searchField.setSelection(userSearch.length)

            handled = true
        }
        return handled
    }
}
