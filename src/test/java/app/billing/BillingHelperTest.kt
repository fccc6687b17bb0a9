package app.billing

import android.os.Looper
import android.widget.TextView
import app.api.request.ApiRequest
import app.api.request.NetworkHolder
import app.ui.core.ResultObserver
import app.util.PrefsUtil
import billing.verify.Resource
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import de.brabera.radi_oh.api.models.GApiResponse
import de.brabera.radi_oh.core.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StationListStandIn
import app.player.background.StationServer
import de.brabera.radi_oh.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BillingHelperTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun resumeWithoutBillingServiceLeavesTheAppUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val controller = activity.controller
        assertNotNull(controller)
        // the billing client answers itself: no Play Store service on this device
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, controller!!.responseCode)
        assertNull(controller.skuDetails)
        assertEquals(false, activity.viewModel.entitled.value)
        assertNull(activity.viewModel.price.value)
        assertEquals(false, PrefsUtil.getPref(activity, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
        assertEquals("", PrefsUtil.getPref(activity, "ACTIVE_SKU", ""))
    }

    @Test
    fun failedPurchaseUpdateShowsTheResponseCodeToast() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val result = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).setDebugMessage("x").build()

        PurchasesUpdatedListener(activity.controller!!).onPurchasesUpdated(result, null)

        val toastText = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.customToastTextView)
        assertEquals("1 - x - Abbruch durch Benutzer", toastText.text.toString())
        assertEquals(false, activity.viewModel.entitled.value)
    }

    @Test
    fun verificationAnswersSetTheEntitlement() {
        val context = RuntimeEnvironment.getApplication()
        val entitled = ArrayList<Boolean>()
        val helper = BillingHelper(context, { entitled.add(it) }, null, null, null)

        // SUCCESS with purchaseState 0: active
        VerificationResultHandler(helper, false).invoke(Resource(Resource.Status.SUCCESS, GApiResponse(0), "ok"))
        assertEquals(listOf(true), entitled)
        assertEquals(true, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
        assertEquals("+", PrefsUtil.getPref(context, "ACTIVE_SKU", ""))

        // ERROR keeps the stored flag (true here)
        VerificationResultHandler(helper, false).invoke(Resource(Resource.Status.ERROR, null, "offline"))
        assertEquals(listOf(true, true), entitled)

        // SUCCESS with any other purchaseState: not active, flag and SKU cleared
        VerificationResultHandler(helper, true).invoke(Resource(Resource.Status.SUCCESS, GApiResponse(1), "ok"))
        assertEquals(listOf(true, true, false), entitled)
        assertEquals(false, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", true))
        assertEquals("", PrefsUtil.getPref(context, "ACTIVE_SKU", "x"))

        // ERROR with the stored flag false
        VerificationResultHandler(helper, true).invoke(Resource(Resource.Status.ERROR, null, "offline"))
        assertEquals(listOf(true, true, false, false), entitled)
    }

    @Test
    fun verificationAgainstTheStandInLeavesTheAppUnpaid() {
        val context = RuntimeEnvironment.getApplication()
        val server = StationListStandIn(0, File("stubs/stations.txt"))
        PrefsUtil.putPref(context, StationServer.PREFS_STATION_SERVER, server.baseUrl())
        try {
            val entitled = ArrayList<Boolean>()
            val helper = BillingHelper(context, { entitled.add(it) }, null, null, null)
            val holder = GlobalContext.get().get(NetworkHolder::class, null, null)

            // the request checkEntitlements sends for each purchase token
            val state = ApiRequest(holder, "token-1").asLiveData()
            state.observeForever(ResultObserver(VerificationResultHandler(helper, false), state))
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (entitled.isNotEmpty()) break
                Thread.sleep(50)
            }

            assertEquals(listOf(false), entitled)
            assertEquals(false, PrefsUtil.getPref(context, "WAS_ENTITLED_ON_LAST_SUCCESSFUL_CHECK", false))
            assertEquals("", PrefsUtil.getPref(context, "ACTIVE_SKU", ""))
        } finally {
            server.stop()
        }
    }
}
