/*
 * Acknowledges a purchase through the billing client. When the client answers OK, it stores the
 * purchase's first SKU in preferences and asks BillingHelper to recheck entitlements. The inner
 * job turns the client's callback into a suspending call, so handle can wait for the reply.
 */
package app.billing

import app.util.PrefsUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandlePurchaseJob(private val purchase: Purchase, private val service: BillingHelper) {

    suspend fun handle() {
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).let {
            withContext(Dispatchers.IO) {
                // A null result, which comes from a missing billing client, matches no branch, so
                // nothing is stored.
                AckPurchaseJob(service = service, builder = it).acknowledge()
            }.also { response ->
                when (response?.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Reads the first SKU, so the purchase must carry at least one; an empty
                        // list throws here.
                        PrefsUtil.putPref(service.context, "ACTIVE_SKU", purchase.skus[0])
                        BillingHelper.checkEntitlements(service)
                    }
                }
            }
        }
    }

    class AckPurchaseJob(val service: BillingHelper, val builder: AcknowledgePurchaseParams.Builder) {

        suspend fun acknowledge(): BillingResult? {
            val client: BillingClient = service.billingClient ?: return null
            val ackPurchaseParams: AcknowledgePurchaseParams = builder.build()
            // The listener completes the deferred, which lets await suspend until the client
            // replies.
            val deferred = CompletableDeferred<BillingResult>()
            val listener = AcknowledgePurchaseResponseListener { result: BillingResult ->
                deferred.complete(result)
            }
            client.acknowledgePurchase(ackPurchaseParams, listener)
            return deferred.await()
        }

    }

}
