/*
 * Fetches SKU details off the main thread and keeps them on the service, ordered from cheapest to
 * dearest. It passes each formatted price to the service's errorCallback and then triggers an
 * entitlement check. SkuDetailsResultJob wraps the client's asynchronous query in a deferred so
 * query can await it.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the SKU details, stores them in the service sorted by price and hands each price to the
 * service's callback.
 */
class QuerySkuDetailsJob(private val service: BillingHelper, private val skuParams: SkuDetailsParams) {

    class PriceComparator : Comparator<SkuDetails> {
        /**
         * Sorts ascending by micros, so 990000 comes before 1990000.
         */
        override fun compare(a: SkuDetails, b: SkuDetails) = compareValues(
            a.priceAmountMicros,
            b.priceAmountMicros
        )
    }

    suspend fun query() {
        var skuDetailsResult: SkuDetailsResult? = null
        withContext(Dispatchers.IO) {
            skuDetailsResult = SkuDetailsResultJob(service, skuParams).fetch()
        }
        // A null result or a null list leaves skuDetails null, and the loop below then does
        // nothing.
        service.skuDetails = skuDetailsResult?.skuDetailsList
            ?.sortedWith(PriceComparator())

        service.skuDetails?.forEach { sd ->
            service.errorCallback?.invoke(sd.price)
        }

        // Runs even when no details came back.
        BillingHelper.checkEntitlements(service)
    }

    class SkuDetailsResultJob(private val service: BillingHelper, private val skuParams: SkuDetailsParams) {

        suspend fun fetch(): SkuDetailsResult? {
            // Returns null without querying when the service has no billing client.
            val client: BillingClient = service.billingClient ?: return null
            // Both checks run before the query, so missing parameters throw
            // IllegalArgumentException instead of reaching the client.
            val skuType: String = skuParams.skuType
                ?: throw IllegalArgumentException("SKU type must be set")
            val skuList: List<String> =
                skuParams.skusList ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")

            val deferred = CompletableDeferred<SkuDetailsResult>()

            val listener = SkuDetailsResponseListener { result: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                deferred.complete(SkuDetailsResult(result, skuDetailsList))
            }
            client.querySkuDetailsAsync(skuParams, listener)

            return deferred.await()
        }

    }

}
