/*
 * Turns the outcome of a purchase-token verification into an entitlement flag for the service's
 * entitlementCallback and logs each step to preferences. A success decides from the returned
 * purchaseState and stores that decision. An error falls back to the decision stored at the last
 * success, and an in-progress state reports the flag given to the constructor. As a function type,
 * the handler can be passed wherever a Resource callback is expected.
 */
package app.billing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.util.PrefsUtil
import billing.verify.Resource
import de.brabera.radi_oh.api.models.GApiResponse

class VerificationResultHandler(private val service: BillingHelper, val entitled: Boolean) : (Resource<Any>) -> Unit {

    /**
     * Handles the result of a purchase token verification and reports the entitlement to the service's callback.
     */
    override fun invoke(result: Resource<Any>) {
        // Every branch uses the context, so without one nothing is reported at all.
        service.context ?: return

        when (result.status) {
            Resource.Status.SUCCESS -> {
                val response = (result.data as GApiResponse?)
                // A null response or null state becomes -1, and only 0 counts as active; state 1,
                // for example, stores false and an empty ACTIVE_SKU.
                val purchaseState = response?.purchaseState ?: -1
                val active = when(purchaseState) {
                    0 -> true
                    else -> false
                }

                PrefsUtil.appendLog(service.context, "TOKEN VERIFICATION *SUCCESS*: "
                    + "${result.message}"
                    + "\npurchaseState == 0 ? "
                    + "${purchaseState == 0} [$purchaseState]")

                PrefsUtil.putPref(service.context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", active)
                PrefsUtil.putPref(service.context, "ACTIVE_SKU", if (active) "+" else "")

                service.entitlementCallback?.invoke(active)
                return
            }
            Resource.Status.ERROR -> {
                PrefsUtil.appendLog(service.context, "TOKEN VERIFICATION ERROR: "
                    + "${result.message}"
                    + "\nDATA = ${result.data}")

                // The connectivity check uses NetworkCapabilities on Q and newer and the older
                // activeNetworkInfo below that; its outcome only goes to the log.
                val sdk = Build.VERSION.SDK_INT
                var isOnline = false
                val connectivityManager = service.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (sdk >= Build.VERSION_CODES.Q) {
                    val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    isOnline = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                } else {
                    isOnline = connectivityManager.activeNetworkInfo?.isConnected ?: false
                }

                PrefsUtil.appendLog(service.context, "isOnline: $isOnline")

                // Defaults to false when no successful check was ever stored.
                val errorEn = PrefsUtil.getPref(service.context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false) as Boolean
                PrefsUtil.appendLog(service.context, "errorEn: $errorEn")

                service.entitlementCallback?.invoke(errorEn)
                return
            }
            Resource.Status.IN_PROGRESS -> {
                PrefsUtil.appendLog(service.context, "TOKEN VERIFICATION ___IN_PROGRESS___: ${result.message}")
                service.entitlementCallback?.invoke(entitled)
                return
            }
        }
    }
}
