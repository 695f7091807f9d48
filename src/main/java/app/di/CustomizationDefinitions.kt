/*
 * Registers four singletons and the CustomizationViewModel factory in the given Koin module, and
 * each singleton is created the first time something asks for its type. The view model's second
 * argument comes from get(), so Koin picks the definition that matches that parameter's type.
 */
package app.di

import app.checkin.CheckInHelper
import app.customization.viewmodel.CustomizationViewModel
import app.wallpaper.core.AppContainer
import app.wallpaper.data.ImageDataSource
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WallpaperEffectDataSourceImpl
import app.wallpaper.repository.WallpaperEffectRepository
import com.example.imaging.filters.blur.BlurEffect
import com.example.imaging.filters.brightness.BrightnessEffect
import device.DeviceFeatures
import helper.SetWallpaperHelper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** What the customization screen (CustomizationActivityV5) and its pages get from Koin. */
fun Module.customizationDefinitions() {
    single<ImageDataSource> { ImageDataSourceImpl.getInstance(androidContext()) }
    single { CheckInHelper.instance }
    single { DeviceFeatures(androidContext()) }
    single { SetWallpaperHelper(AppContainer.getInstance(androidContext())) }
    // Each owner gets its own view model, built with fresh BlurEffect and BrightnessEffect
    // instances.
    viewModel {
        CustomizationViewModel(
            WallpaperEffectRepository(WallpaperEffectDataSourceImpl.getInstance(androidContext())),
            get(),
            AppContainer.getInstance(androidContext()),
            BlurEffect(androidContext()),
            BrightnessEffect()
        )
    }
}
