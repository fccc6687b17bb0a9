/*
 * Observes a LiveData of Resource results until a final one arrives. On SUCCESS or ERROR it calls
 * the callback and then detaches itself from source. Any other status leaves it attached and
 * waiting.
 */
package app.ui.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import billing.verify.Resource
import billing.verify.ResourceStatus

class ResultObserver(
    private val callback: (Resource<Any>) -> Unit,
    private val source: LiveData<Resource<Any>>
) : Observer<Resource<Any>> {

    override fun onChanged(resource: Resource<Any>?) {
        // A null value throws here because of the non-null assertion.
        when (resource!!.status) {
            ResourceStatus.SUCCESS -> {
                callback(resource)
                source.removeObserver(this)
            }
            ResourceStatus.ERROR -> {
                callback(resource)
                source.removeObserver(this)
            }
            else -> {}
        }
    }
}
