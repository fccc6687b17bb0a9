package app.billing

import android.os.Looper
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
    fun failedPurchaseUpdateReportsTheResponseCode() {
        val messages = ArrayList<String>()
        val helper = BillingHelper(RuntimeEnvironment.getApplication(), null, null, { messages.add(it) }, null)
        val result = BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).setDebugMessage("x").build()

        PurchasesUpdatedListener(helper).onPurchasesUpdated(result, null)

        assertEquals(listOf("1 - x - Abbruch durch Benutzer"), messages)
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
}
