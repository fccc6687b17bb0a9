package app.station.viewmodel

import androidx.fragment.app.Fragment

/**
 * Base of the pager and its pages.
 */
open class SubscriptionBase : Fragment()
