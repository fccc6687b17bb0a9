/*
 * Connects to Google Play Billing, loads details for one in-app product, starts its purchase, and
 * turns the user's current purchases into an entitlement state. Construction builds a
 * BillingClient wired to a PurchasesUpdatedListener and starts the connection. Once setup
 * succeeds, a main-dispatcher coroutine runs QuerySkuDetailsJob. checkEntitlements reads owned
 * in-app purchases: with none it reports false and clears the stored state; otherwise it sends
 * each purchase token for verification and stores the active SKU. Non-OK response codes are turned
 * into a readable message for resultCallback.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.api.request.ApiRequest
import app.ui.core.ResultObserver
import app.util.PrefsUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is only used to launch the purchase flow; with a null activity, launchPurchaseFlow
 * does nothing. resultCallback receives the messages built by reportResponseCode.
 */
class BillingHelper(internal val context: Context, internal val entitlementCallback: ((entitled: Boolean) -> Unit)?, internal val errorCallback: ((responseCode: String) -> Unit)?, private val resultCallback: ((message: String) -> Unit)?, private val activity: Activity?) {

    companion object {
        /**
         * Calls google billing api to retrieve current entitlements.
         */
        fun checkEntitlements(billingHelper: BillingHelper) {
            // queryPurchases returns its result directly. A null client gives a null result, which
            // counts as not entitled below and resets the stored state.
            val purchasesResult = billingHelper.billingClient?.queryPurchases(BillingClient.SkuType.INAPP)

            PrefsUtil.appendLog(billingHelper.context, "***PURCHASES***\n")

            // A null result and a null list both count as not entitled.
            val entitled = purchasesResult?.purchasesList?.isNotEmpty() ?: false

            if (!entitled) {
                // wenn keine Entitlements vorhanden sind, gespeicherten Status zurücksetzen
                billingHelper.entitlementCallback?.invoke(false)
                PrefsUtil.savePref(billingHelper.context, "ACTIVE_SKU", "")
                // Clearing this flag means later verification handlers are built with false.
                PrefsUtil.savePref(billingHelper.context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false)
                PrefsUtil.appendLog(billingHelper.context, "---")
            } else {
                // The -1 fallback only prints if the list is null.
                PrefsUtil.appendLog(billingHelper.context, "_________NUMBER OF PURCHASES: ${purchasesResult?.purchasesList?.size ?: -1}")

                // Each purchase starts its own verification request. The stored flag is read
                // inside the loop, so each handler gets the value current at that point.
                purchasesResult?.purchasesList?.forEachIndexed { _, purchase ->
                    val wasEntitledOnLastSuccessfulCheck = PrefsUtil.loadPref(billingHelper.context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false) as Boolean

                    // The BillingServiceLocator is created on the first purchase that needs it and
                    // reused after that.
                    val abo = ApiRequest(billingHelper.repositoryLazy.value.billingService.value, purchase.purchaseToken).asLiveData()
                    // observeForever observes without a lifecycle owner. ResultObserver gets both
                    // the handler and the LiveData it observes.
                    abo.observeForever(ResultObserver(VerificationResultHandler(billingHelper, wasEntitledOnLastSuccessfulCheck), abo))

                    // With several purchases this is overwritten each time, so ACTIVE_SKU ends up
                    // as the first SKU of the last purchase.
                    PrefsUtil.savePref(billingHelper.context, "ACTIVE_SKU", purchase.skus[0])
                }
            }
        }
    }

    /**
     * launchPurchaseFlow only proceeds when this holds exactly one entry.
     */
    var skuDetails: List<SkuDetails>? = null

    /**
     * This is the only product queried, as type INAPP.
     */
    private val skuIds = listOf("radi_oh_one")

    @JvmField
    var responseCode: Int = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
    @JvmField
    var debugMessage: String = ""

    private val repositoryLazy = lazy { BillingServiceLocator() }

    private var billingListener: PurchasesUpdatedListener? = null

    internal var billingClient: BillingClient? = null

    /**
     * Billing Api
     * init listener and instantiates
     * and establishes connection
     */
    init {
        if (billingClient == null || billingListener == null) {
            billingListener = PurchasesUpdatedListener(this)
            if (billingClient == null)
                // The billing library requires enablePendingPurchases before build.
                billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(billingListener!!).build()
        }
        if (billingClient != null)
            establishConnection()
    }

    fun establishConnection() {
        // startConnection is asynchronous, and its outcome arrives in the listener below.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The code is stored even on failure, so it reflects the latest setup attempt.
                responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuParamsBuilder = SkuDetailsParams.newBuilder().also { it.setSkusList(skuIds); it.setType(BillingClient.SkuType.INAPP) }
                    // This scope is not tied to any lifecycle, so nothing cancels the job.
                    CoroutineScope(Dispatchers.Main).launch {
                        // loads the price and then checks the entitlements
                        QuerySkuDetailsJob(this@BillingHelper, skuParamsBuilder.build()).query()
                    }
                }
            }

            // Each disconnect while online starts another connection attempt. While offline,
            // nothing reconnects until establishConnection is called again.
            override fun onBillingServiceDisconnected() {
                // reconnect only while a network with internet capability is available
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // API 29 and up checks the active network's capabilities; older versions use
                // NetworkInfo.
                val connected = if (Build.VERSION.SDK_INT >= 29) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo != null && activeNetworkInfo.isConnected
                }
                if (connected && billingClient != null)
                    establishConnection()
            }
        })
    }

    fun launchPurchaseFlow() {
        val details = skuDetails
        // Zero or several loaded details both leave item null and end the flow here.
        val item = if (details != null && details.size == 1) {
            details[0]
        } else {
            null
        }

        if (item == null)
            return
        val params = BillingFlowParams.newBuilder().setSkuDetails(item).build()
        activity?.let {
            billingClient?.launchBillingFlow(it, params)
        }
    }

    /**
     * A null code counts as not OK and is printed as "-".
     */
    fun reportResponseCode(responseCode: Int?) {
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // Codes not listed below keep this default reason.
            var reason = "Fehler"
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> reason = "Kein Fehler - OK" // 0
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> reason = "Timeout" // -3
                BillingClient.BillingResponseCode.ERROR -> reason = "Fehler" // 6
                BillingClient.BillingResponseCode.USER_CANCELED -> reason = "Abbruch durch Benutzer" // 1
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> reason = "Abrechnung nicht verfügbar" // 3
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> reason = "Bereits erworben" // 7
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> reason = "Item nicht verfügbar" // 4
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> reason = "Interner Fehler" // 5
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> reason = "Item nicht erworben" // 8
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> reason = "Service nicht verfügbar" // 2
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> reason = "Verbindung getrennt" // -1
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> reason = "Abrechnung nicht unterstützt" // -2
            }

            // For example, code 7 with an empty debugMessage gives "7 - Bereits erworben", and
            // null gives "- - Fehler".
            val msg = (responseCode?.toString() ?: "-") + (if (debugMessage.isNotEmpty()) " - $debugMessage" else "") + (if (reason.isNotEmpty()) " - $reason" else "")

            resultCallback?.invoke(msg)
        }
    }

}
