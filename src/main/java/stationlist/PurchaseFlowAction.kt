package stationlist

import de.brabera.radi_oh.core.main.MainActivity

/**
 * Calls the controller of the hosting [MainActivity].
 *
 * @param fragment the instance of the [StationListFragment]
 */
class PurchaseFlowAction(
    private val fragment: StationListFragment
) : () -> Unit {
    /**
     * The cast throws unless the fragment is attached to a MainActivity. A null controller does
     * nothing.
     */
    override fun invoke() {
        (fragment.activity as MainActivity).controller?.launchPurchaseFlow()
    }
}
