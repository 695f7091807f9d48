/*
 * Builds one customization page as a LinearLayout holding a button for each effect its PageType
 * argument lists, labelled through EFFECT_NAMES. A click replaces the view model's current
 * WallpaperEffect with a copy that differs only in effect type. The view model used is the one
 * passed to bindViewModel if there is one, else the activity-scoped one from Koin.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.customization.viewmodel.CustomizationViewModel
import app.wallpaper.EffectType
import app.wallpaper.WallpaperEffect
import com.motorola.livewallpaper3.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import picker.PhotoPickerListener
import pages.PageType

/**
 * One customization page: a button per effect of its page type. A click makes that effect the
 * screen's current one, which its preview shows.
 */
class CustomizationFragment : Fragment() {

    var onPhotoPickerListener: PhotoPickerListener? = null

    private val activityModel: CustomizationViewModel by activityViewModel()
    private var boundModel: CustomizationViewModel? = null
    /**
     * This is read on every use, so a model bound after the views exist still receives later
     * clicks.
     */
    private val viewModel get() = boundModel ?: activityModel

    fun bindViewModel(viewModel: CustomizationViewModel) {
        boundModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The PAGE_TYPE argument must hold a PageType; with no arguments or another type,
        // requireArguments or the cast throws.
        val pageType = requireArguments().getSerializable(PAGE_TYPE) as PageType
        val page = LinearLayout(inflater.context)
        pageType.effects.forEach { type ->
            page.addView(Button(inflater.context).apply {
                // getValue throws for a type missing from EFFECT_NAMES, so every effect a PageType
                // lists needs an entry there.
                setText(EFFECT_NAMES.getValue(type))
                setOnClickListener { onEffectClicked(type) }
            })
        }
        return page
    }

    private fun onEffectClicked(type: EffectType) {
        // With no current effect there is nothing to copy the image source from, so the click does
        // nothing.
        val current = viewModel.currentWallpaperEffect.value ?: return
        // The image source and home-swipe flag carry over. For example, (photo, RIPPLE, true)
        // followed by a BLUR click gives (photo, BLUR, true).
        viewModel.currentWallpaperEffect.value = WallpaperEffect(current.imageSource, type, current.hasHomeSwipe)
    }

    companion object {
        const val PAGE_TYPE = "page_type"

        private val EFFECT_NAMES = mapOf(
            EffectType.NO_EFFECT to R.string.none_effect_name,
            EffectType.ZOOM_INOUT to R.string.zoom_effect_name,
            EffectType.PERSPECTIVE to R.string.sway_effect_name,
            EffectType.RIPPLE to R.string.ripple_effect_name,
            EffectType.BLUR to R.string.blur_effect_label,
            EffectType.BRIGHTNESS to R.string.brightness_effect_label
        )
    }
}
