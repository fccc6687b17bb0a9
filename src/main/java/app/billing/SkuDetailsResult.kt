package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

/**
 * Answer of a SKU details query: its result and the details found.
 */
class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)
