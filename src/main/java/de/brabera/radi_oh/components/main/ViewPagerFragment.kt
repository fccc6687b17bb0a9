package de.brabera.radi_oh.components.main

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.PrefsUtil
import app.util.PrefsUtil.autoCleared
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.brabera.radi_oh.R
import app.station.viewmodel.SubscriptionBase
import de.brabera.radi_oh.components.pager.TabLayoutMenuCallback
import de.brabera.radi_oh.components.pager.ViewPagerAdapter
import de.brabera.radi_oh.core.main.MainActivity
import app.favorites.ui.FavoritePlayerFragment
import app.ui.settings.SettingsFragment
import stationlist.StationListFragment
import de.brabera.radi_oh.databinding.FragmentViewPagerBinding
import app.ui.core.Screen
import app.ui.views.gone
import app.ui.views.visible

/**
 * Hosts the settings, player and station list pages in a ViewPager2 with a tab layout
 */
class ViewPagerFragment : SubscriptionBase() {

    companion object {
        var startTab = Screen.PLAYER

        fun setCurrentScreen(screen: Screen) {
            startTab = screen
        }
    }

    // view binding
    var binding: FragmentViewPagerBinding by autoCleared()

    // view pager
    private var viewPager: ViewPager2? = null

    // adapter holding the pages
    private var pagerAdapter: ViewPagerAdapter? = null

    // tab mediator to bind the tab layout to the view pager
    private var tabMediator: TabLayoutMediator? = null

    // settings
    private var settingsPage: SettingsFragment? = null

    // player
    private var playerPage: FavoritePlayerFragment? = null

    // station list
    private var stationListPage: StationListFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The result of super is not used; the returned view always comes from the binding.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentViewPagerBinding.inflate(inflater, container, false)

        // returning the layout file after inflating
        // from it
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the mediator first so it stops listening to the pager and adapter before the
        // adapter is removed.
        tabMediator?.detach()
        tabMediator = null
        // Drop the adapter and page references so the destroyed view does not keep the page
        // fragments reachable.
        viewPager?.adapter = null
        pagerAdapter = null
        viewPager = null
        settingsPage = null
        playerPage = null
        stationListPage = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PrefsUtil.isFragmentAlive(this) != null) {
            binding.topDivider.setBackgroundColor(
                PrefsUtil.getBackgroundColor(context!!))
        }

        var hasStreamAddress = false
        val intent: Intent? =
            activity?.intent

        val action: String =
            if (intent != null) (intent.action ?: "") else ""

        // Missing intent data becomes an empty Uri, which the isNotEmpty check below rejects.
        val intentUriData: Uri =
            activity?.intent?.data ?: Uri.parse("")

        // a view intent carrying an "sa" query parameter opens the first page
        if (action.isNotEmpty() && action == Intent.ACTION_VIEW) {
            if (intentUriData.toString().isNotEmpty()) {
                // Only the presence of a non-empty "sa" value matters; the value itself is not
                // used.
                val streamAddress = intentUriData.getQueryParameter("sa") ?: ""
                if (streamAddress.isNotEmpty()) {
                    hasStreamAddress = true
                }
            }
        }

        // view pager
        viewPager = binding.mainViewPager
        if (PrefsUtil.isFragmentAlive(this) != null) {
            viewPager?.let {
                // hacky way to double the touch slop of the view pager's inner recycler view
                try {
                    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                    recyclerViewField.isAccessible = true
                    val pagerRecycler: RecyclerView = recyclerViewField[it] as RecyclerView
                    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                    touchSlopField.isAccessible = true
                    touchSlopField[pagerRecycler] = (touchSlopField[pagerRecycler] as Int) * 2
                } catch (e: Exception) {
                    // keep the default touch slop
                }

                // create the view pager adapter
                pagerAdapter = ViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
                // make it scrollable horizontal
                viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // set view pager adapter
                viewPager?.adapter = pagerAdapter

                // create settings page
                settingsPage = SettingsFragment()
                settingsPage?.viewPager = viewPager

                // create player page
                playerPage = FavoritePlayerFragment()
                playerPage?.viewPager = viewPager

                // create station list page
                stationListPage = StationListFragment()
                stationListPage?.viewPager = viewPager

                // set offscreen limit to keep fragments alive
                viewPager?.offscreenPageLimit = 2
                // The pager does not save or restore its own state, so after recreation the
                // current page always comes from the intent or startTab choice below.
                viewPager?.isSaveEnabled = false

                // add pages
                pagerAdapter?.add(settingsPage ?: return@let)
                pagerAdapter?.add(playerPage ?: return@let)
                pagerAdapter?.add(stationListPage ?: return@let)

                // tab layout
                val tabLayout: TabLayout = binding.tabLayout

                // tab mediator to connect the pages with TabLayout and ViewPager
                tabMediator = TabLayoutMediator(tabLayout, viewPager!!,
                    TabLayoutMenuCallback(this)
                )
                // attach mediator
                tabMediator!!.attach()

                // change icon settings
                binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.img_settings)

                // change icon player
                binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.img_radio)

                // change icon station list
                binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.img_list)

                // set tab layout background transparent
                binding.tabLayout.setBackgroundColor(0)

                // open the first page for a view intent, else the start tab
                if (hasStreamAddress) {
                    viewPager!!.setCurrentItem(0, true)
                } else {
                    // startTab.ordinal is used as a page index, so Screen's order must match the
                    // add order below: settings 0, player 1, station list 2.
                    viewPager!!.setCurrentItem(startTab.ordinal, false)
                }

                // show or hide navigation bar
                if (PrefsUtil.getPref(context!!,
                        "PREFS_HIDE_NAVIGATION_BAR", false) == true) binding.tabLayout.gone() else binding.tabLayout.visible()

                // hide top divider
                binding.topDivider.gone()
            }
        }

        if (PrefsUtil.isFragmentAlive(this) != null) {
            val themeId =
                PrefsUtil.getPref(context!!,
                    "PREFS_COLOR_THEME_ID", MainActivity.DEFAULT_THEME_INDEX) as? Int
                    ?: MainActivity.DEFAULT_THEME_INDEX

            val orientation = resources.configuration.orientation

            context?.let { ctx ->
                val themeColor =
                    PrefsUtil.getThemeColor(ctx)

                // Even theme ids, including the default 0, get the white background and light
                // surface; odd ids such as 3 (3 % 2 = 1) get black and dark.
                val themeIsLight = themeId % 2 == 0

                val resId = if (themeIsLight) {
                    binding.root.setBackgroundColor(Color.WHITE)
                    R.drawable.simple_surface_light1
                } else {
                    binding.root.setBackgroundColor(Color.BLACK)
                    R.drawable.simple_surface_dark1
                }

                binding.appBackground.setImageResource(resId)

                // OVERLAY blends the theme colour into the surface drawable rather than replacing
                // its pixels.
                binding.appBackground.setColorFilter(themeColor,
                    PorterDuff.Mode.OVERLAY)
            }
        }
    }
}
