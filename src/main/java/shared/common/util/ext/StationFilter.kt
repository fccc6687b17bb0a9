/*
 * Filters a station list by search words and an optional country code, and keeps the input order.
 */
package shared.common.util.ext

import de.brabera.radi_oh.api.models.RadioStation
import java.util.Locale

/**
 * The stations whose name, genres or keywords contain every word of the [query] (an empty query
 * keeps all) and, when [country] is not empty, whose country code is that country.
 */
fun filterStations(query: String, stations: List<RadioStation>, country: String): ArrayList<RadioStation> {
    // Splitting on single spaces leaves empty pieces wherever spaces repeat, and the filter drops
    // them. For example, "  Rock  FM " gives ["rock", "fm"].
    val words = query.trim().lowercase(Locale.getDefault()).split(" ").filter { it.isNotEmpty() }
    val result = ArrayList<RadioStation>()
    for (station in stations) {
        if (country.isNotEmpty() && !station.countryCode.equals(country, ignoreCase = true)) {
            continue
        }
        // A word may match inside a longer word, so "fm" also keeps a station whose text contains
        // "fm4".
        val text = "${station.name} ${station.genres} ${station.keywords}".lowercase(Locale.getDefault())
        if (words.all { text.contains(it) }) {
            result.add(station)
        }
    }
    return result
}
