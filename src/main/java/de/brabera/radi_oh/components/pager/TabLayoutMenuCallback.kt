/*
 * Tab configuration strategy that the mediator calls once per tab position.
 */
package de.brabera.radi_oh.components.pager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.brabera.radi_oh.components.main.ViewPagerFragment

/**
 * Tab setup for the main view pager; the tab icons are set by [ViewPagerFragment] once the
 * mediator is attached.
 */
class TabLayoutMenuCallback(private val fragment: ViewPagerFragment) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The body is empty, so tabs get no text or icon at this point.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
