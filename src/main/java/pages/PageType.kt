/*
 * Pairs each tab's title string id with the effects its page lists; CustomizationFragment builds
 * one button per entry, in list order.
 */
package pages

import app.wallpaper.EffectType
import com.motorola.livewallpaper3.R

/** The customization screen's tabs: each one's title and the effects its page offers. */
enum class PageType(val title: Int, val effects: List<EffectType>) {
    /**
     * Each list's order is the order of the buttons on the page; an empty list gives a page with
     * no buttons.
     */
    ANIMATED(R.string.animated_title, listOf(EffectType.ZOOM_INOUT, EffectType.PERSPECTIVE, EffectType.RIPPLE)),
    // This version has no stylize effects; the tab shows only where the system turns it on.
    STYLIZE(R.string.stylize_title, emptyList()),
    OTHERS(R.string.others_title, listOf(EffectType.NO_EFFECT, EffectType.BLUR, EffectType.BRIGHTNESS))
}
