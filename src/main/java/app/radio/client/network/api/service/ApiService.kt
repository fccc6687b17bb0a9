package app.radio.client.network.api.service

import androidx.lifecycle.LiveData
import billing.verify.Resource
import de.brabera.radi_oh.api.models.GApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface of the verification server.
 */
interface ApiService {

    /**
     * Asks the server for the state of the purchase with the given token.
     */
    @GET("verify/{token}")
    fun verifyPurchase(@Path("token") token: String): LiveData<Resource<GApiResponse>>
}
