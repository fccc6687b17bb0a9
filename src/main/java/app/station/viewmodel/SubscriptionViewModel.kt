/*
 * Holds two observable values; isEntitled and unlockPrice return the very same objects as entitled
 * and price, so values posted through either name reach the same observers.
 */
package app.station.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.request.NetworkHolder

/**
 * Shared view model of the licence state: whether the user is entitled and the unlock price.
 */
class SubscriptionViewModel(val networkHolder: NetworkHolder) : ViewModel() {

    val entitled = MutableLiveData<Boolean>()

    val price = MutableLiveData<String>()

    val isEntitled: MutableLiveData<Boolean> get() = entitled

    val unlockPrice: MutableLiveData<String> get() = price
}
