/*
 * FragmentStateAdapter over a list that only grows. add appends a fragment and notifies the pager
 * of the new last position, and createFragment returns the stored instance.
 */
package de.brabera.radi_oh.components.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Holds the pages of the main view pager in the order they are added.
 */
class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pages = ArrayList<Fragment>()

    fun add(fragment: Fragment) {
        pages.add(fragment)
        // The list is grown first, so the index is valid; for example, adding the third page
        // notifies position 2.
        notifyItemInserted(pages.size - 1)
    }

    override fun getItemCount(): Int = pages.size

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
