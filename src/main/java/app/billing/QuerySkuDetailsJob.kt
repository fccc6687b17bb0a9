package app.billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetailsResult
import f.a.a.a.a0
import f.a.a.a.r
import f.a.a.a.s
import f.a.a.a.y
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the SKU details, stores them in the service sorted by price and hands each price to the
 * service's callback.
 */
class QuerySkuDetailsJob(private val service: BillingHelper, private val skuParams: SkuDetailsParams) {

    class PriceComparator : Comparator<SkuDetails> {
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
        service.skuDetails = skuDetailsResult?.skuDetailsList
            ?.sortedWith(PriceComparator())

        service.skuDetails?.forEach { sd ->
            service.errorCallback?.invoke(sd.price)
        }

        BillingHelper.checkEntitlements(service)
    }

    class SkuDetailsResultJob(private val service: BillingHelper, private val skuParams: SkuDetailsParams) {

        suspend fun fetch(): SkuDetailsResult? {
            val client: BillingClient = service.billingClient ?: return null
            val skuType: String = skuParams.skuType
                ?: throw IllegalArgumentException("SKU type must be set")
            val skuList: List<String> =
                skuParams.skusList ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")

            val deferred = CompletableDeferred<SkuDetailsResult>()

            val listener = SkuDetailsResponseListener { result: BillingResult, skuDetailsList: MutableList<SkuDetails>? ->
                deferred.complete(SkuDetailsResult(result, skuDetailsList))
            }
            val clientImpl = client as BillingClientImpl
            when {
                !clientImpl.isReady() -> {                                  //service disconnected
                    listener.onSkuDetailsResponse(r.l, null)
                }
                TextUtils.isEmpty(skuType) -> {                             //sku type empty
                    f.b.a.b.a.a.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    listener.onSkuDetailsResponse(r.f, null)
                }
                else -> {
                    val skuItemList = ArrayList<s>()
                    for (skuItem in skuList) {
                        if (TextUtils.isEmpty(skuItem)) {                   //sku empty
                            throw IllegalArgumentException("SKU must be set.")
                        }
                        skuItemList.add(s(skuItem))
                    }
                    if (clientImpl.e(
                            y(clientImpl, skuType, skuItemList, listener),
                            30000L,
                            a0(listener),
                            clientImpl.b()
                        ) == null ) {
                        listener.onSkuDetailsResponse(
                            clientImpl.d(), null)
                    }
                }
            }

            return deferred.await()
        }

    }

}
