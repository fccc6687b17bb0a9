/*
 * Carries a signature and a token as two immutable strings.
 */
package de.brabera.radi_oh.api.models

data class VerifyPurchaseRequest(
        val signature: String,
        val token: String
)
