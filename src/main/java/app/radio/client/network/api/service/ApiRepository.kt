/*
 * Satisfies NetworkManager by passing each purchase token straight to ApiService and returning its
 * LiveData unchanged.
 */
package app.radio.client.network.api.service

import app.api.network.NetworkManager

class ApiRepository(private val apiService: ApiService) : NetworkManager {

    override fun verifyPurchase(token: String) = apiService.verifyPurchase(token)
}
