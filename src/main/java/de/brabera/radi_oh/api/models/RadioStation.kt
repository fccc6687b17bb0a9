/*
 * Station data whose fields are read-only except isFavorite, which is mutable and defaults to
 * false.
 */
package de.brabera.radi_oh.api.models

data class RadioStation(
        val id: Long,
        val countryCode: String,
        val name: String,
        val url: String,
        val genres: String,
        val bitrate: String,
        val keywords: String,
        var isFavorite: Boolean = false
)
