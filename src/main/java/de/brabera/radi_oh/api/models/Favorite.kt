package de.brabera.radi_oh.api.models

/**
 * manualSortingId defaults to Long.MAX_VALUE, so unordered favorites sort after all assigned
 * values ascending.
 */
data class Favorite(
        val id: Long,
        var manualSortingId: Long = Long.MAX_VALUE,
        var name: String,
        var url: String,
        var isPlaying: Boolean
)

/**
 * A new favorite for the station: same id, name and url, not sorted yet, not playing.
 */
fun fromRadioStation(station: RadioStation): Favorite =
        Favorite(station.id, Long.MAX_VALUE, station.name, station.url, false)
