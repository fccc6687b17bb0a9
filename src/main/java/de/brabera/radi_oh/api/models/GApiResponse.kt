/*
 * Holds a single integer purchaseState and has no other fields.
 */
package de.brabera.radi_oh.api.models

data class GApiResponse(
        val purchaseState: Int
)
