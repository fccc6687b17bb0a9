/*
 * Pairs a fixed id with a mutable durationPlayed Long value.
 */
package de.brabera.radi_oh.api.models

data class StationIdWithDurationPlayed(
    val id: Long,
    var durationPlayed: Long
)
