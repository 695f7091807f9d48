/*
 * Supplies TabLayoutMediator with each tab's text: the title of the page type that the pager's
 * PageAdapter holds at that position.
 */
package tabs

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import adapter.PageAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.motorola.livewallpaper3.R

/** Names each tab after the page type that the pager shows at its position. */
class PageTitleProvider(private val activity: Activity) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The pager is looked up in the activity on each call. It must be in the current layout
        // with a PageAdapter set whenever tabs are configured, or the lookup or the cast fails.
        val adapter = activity.findViewById<ViewPager2>(R.id.viewpager_slides).adapter as PageAdapter
        tab.setText(adapter.pageTypes[position].title)
    }
}
