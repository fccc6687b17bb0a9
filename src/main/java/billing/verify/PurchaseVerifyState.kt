/*
 * Base for verification requests. asLiveData publishes IN_PROGRESS on a MediatorLiveData, then
 * forwards every Resource the subclass's createCall emits, widened to Resource<Any>.
 */
package billing.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A verification request: its state is IN_PROGRESS until the answer of [createCall] arrives.
 */
abstract class PurchaseVerifyState<T : Any> {

    private val result = MediatorLiveData<Resource<Any>>()

    protected abstract fun createCall(): LiveData<Resource<T>>

    fun asLiveData(): LiveData<Resource<Any>> {
        // Setting value requires the main thread, and this IN_PROGRESS value reaches observers
        // before any answer. Each further asLiveData call adds another createCall source to the
        // same mediator.
        result.value = Resource(Resource.Status.IN_PROGRESS, null, null)
        result.addSource(createCall()) { result.value = it }
        return result
    }
}
