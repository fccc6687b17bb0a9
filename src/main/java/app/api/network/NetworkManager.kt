/*
 * Sends a purchase token to the server; the result arrives later through LiveData.
 */
package app.api.network

import androidx.lifecycle.LiveData
import billing.verify.Resource
import de.brabera.radi_oh.api.models.GApiResponse

/**
 * The app's calls to its server.
 */
interface NetworkManager {
    fun verifyPurchase(token: String): LiveData<Resource<GApiResponse>>
}
