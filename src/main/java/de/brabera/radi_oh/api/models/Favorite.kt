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
