/*
 * Builds a fresh CustomizationFragment for each position and passes that position's page type in
 * its arguments under CustomizationFragment.PAGE_TYPE; the page count follows the list size.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragment.CustomizationFragment
import pages.PageType

/** One effect page per page type, in the order given. */
class PageAdapter(activity: FragmentActivity, val pageTypes: List<PageType>) : FragmentStateAdapter(activity) {

    override fun getItemCount() = pageTypes.size

    override fun createFragment(position: Int) = CustomizationFragment().apply {
        arguments = bundleOf(CustomizationFragment.PAGE_TYPE to pageTypes[position])
    }
}
