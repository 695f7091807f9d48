/*
 * Reads the LAUNCH_FROM extra and dispatches on it. "photo" checks storage access, then either
 * opens an image picker, shows a dialog that leads to app settings, or asks for the permission; a
 * picked image goes to AddEffectsCoroutine on the IO dispatcher before the activity finishes.
 * "home" and "lock" read the stored wallpaper type and start the static preview coroutine, the
 * customization preview or a live preview. Both result launchers are registered in onCreate before
 * anything can launch them, and onDestroy unregisters them.
 */
package com.motorola.livewallpaper3.ui

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.preview.customization.CustomizationWallpaperPreviewActivity
import com.motorola.livewallpaper3.ui.preview.live.LiveWallpaperPreviewActivity
import app.wallpaper.core.AppContainer
import app.wallpaper.core.common.PreferenceHolder
import app.wallpaper.core.WallpaperType
import app.wallpaper.core.BuildInfo
import app.wallpaper.data.ImageDataSourceImpl
import app.trampoline.AddEffectsCoroutine
import app.trampoline.SetUserAskedCoroutine
import app.trampoline.StaticPreviewCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
Routes a LAUNCH_FROM request ("home", "lock" or "photo") to the matching wallpaper
preview or to the image picker, then finishes.
 */

class MotoWallpaperTrampolineActivity : AppCompatActivity() {
    internal lateinit var mode: String
    /**
     * Assigned only on the "home"/"lock" path; the "photo" path never reads it.
     */
    private lateinit var wallpaperType: WallpaperType
    private lateinit var permissionResultLauncher: ActivityResultLauncher<String>
    private lateinit var imagePickResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onCreate only after LAUNCH_FROM has been read, so hasUserBeenAsked must not run
     * on the early-exit paths.
     */
    internal lateinit var preferenceHolder: PreferenceHolder

    /**
     * Both are built on first access from the application context rather than the activity.
     */
    internal val wallpaperController by lazy { AppContainer.getInstance(applicationContext) }
    internal val imageDataSource by lazy { ImageDataSourceImpl.getInstance(applicationContext) }

    private fun logD(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[MotoWallpaperTrampolineActivity] $message")
        }
    }

    private fun finishActivity() {
        logD("request to finish")
        finish()
    }

    /**
     * Internal entry point that finishes through the same logged path as the rest of this class.
     */
    internal fun finishTrampoline() = finishActivity()

    /**
     * Each wrapper builds a helper around this activity and invokes it; staticPreview also passes
     * lifecycleScope.
     */
    private suspend fun setUserAsked() = SetUserAskedCoroutine(this)()

    private suspend fun addEffects(uri: Uri) = AddEffectsCoroutine(this, uri)()

    private suspend fun staticPreview() = StaticPreviewCoroutine(lifecycleScope, this)()

    private fun hasUserBeenAsked(): Boolean {
        val asked = preferenceHolder.isUserAsked()
        logD("booleanResult is $asked")
        return asked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An extra that is present but null or not a String fails the check below instead, and
        // also finishes.
        if (!intent.hasExtra("LAUNCH_FROM")) {
            logD("No LAUNCH_FROM extra found: Finishing")
            finishActivity()
            return
        }
        intent.getStringExtra("LAUNCH_FROM")?.let {
            mode = it
        } ?: run {

            finishActivity()
            return
        }

        preferenceHolder = PreferenceHolder(this)
        // Registration has to happen before the activity is started, which is why both launchers
        // are set up here in onCreate.
        permissionResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    logD("requestReadExternalPermission: Granted")
                    launchImagePicker()
                } else {
                    logD("requestReadExternalPermission: Not granted")
                    // The denial is passed to setUserAsked on the IO dispatcher, and the activity
                    // is finished without waiting for that coroutine.
                    lifecycleScope.launch(Dispatchers.IO) {
                        setUserAsked()
                    }
                    finishActivity()
                }
            }

        imagePickResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    logD("pickImg OK")
                    // A RESULT_OK with no data URI falls through to the finish at the bottom of
                    // the callback.
                    val imageUri = result.data?.data
                    if (imageUri != null) {
                        logD("startAddEffects")

                        // Here finishing waits until addEffects returns, and the return below
                        // keeps the callback from finishing a second time.
                        lifecycleScope.launch(Dispatchers.IO) {
                            addEffects(imageUri)
                            finishActivity()
                        }
                        return@registerForActivityResult
                    }
                } else {
                    logD("pickImg NOT OK")
                }
                finishActivity()
            }

        if (mode == "photo") {
            // Guarded so the preference read is skipped when debug logging is off.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                logD("callIfExternalPermGranted: is asked ${hasUserBeenAsked()}")
            }
            // Access counts as granted when both READ_WALLPAPER_INTERNAL and READ_EXTERNAL_STORAGE
            // are held, or READ_MEDIA_IMAGES alone. For example, READ_EXTERNAL_STORAGE granted
            // without READ_WALLPAPER_INTERNAL and without READ_MEDIA_IMAGES goes on to the
            // rationale check.
            if ((checkSelfPermission("android.permission.READ_WALLPAPER_INTERNAL") == PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) ||
                checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED
            ) {

                logD("getCurrentStaticWallpaper with perm && Permission PERMISSION_GRANTED")
                launchImagePicker()
            } else if (hasUserBeenAsked() || ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                logD("Showing rationale dialog for permission: $storagePermission")

                showExplainPermissionDialog()
            } else {
                logD("Showing permission dialog")
                requestReadExternalPermission()
            }
            return
        } else if (mode == "home" || mode == "lock") {

            logD("startWallpaperPreview")

            // getWallpaperType(true) reads the lock-screen setting and getWallpaperType(false) the
            // home-screen one.
            wallpaperType = wallpaperController.getWallpaperType(mode == "lock")
            when (wallpaperType) {
                WallpaperType.STATIC -> {
                    logD("startStaticWallpaperPreviewAndFinish")
                    // This branch does not call finishActivity itself; the static preview helper
                    // runs with lifecycleScope and this activity.
                    lifecycleScope.launch(Dispatchers.IO) {
                        staticPreview()
                    }
                }

                WallpaperType.CUSTOM -> {
                    logD("startCustomWallpaperPreviewAndFinish")
                    val customIntent = Intent(this, CustomizationWallpaperPreviewActivity::class.java)
                    startActivity(customIntent)
                    finishActivity()
                }

                WallpaperType.LIVE -> {
                    // A null WallpaperInfo skips both previews and just finishes.
                    val info = wallpaperController.wallpaperInfo
                    info?.let { wallpaperInfo ->
                        if (checkSelfPermission(Manifest.permission.BIND_WALLPAPER) == PackageManager.PERMISSION_GRANTED) {
                            logD("startLiveWallpaperPreviewAndFinish")
                            Intent(this, LiveWallpaperPreviewActivity::class.java).apply {
                                putExtra("android.live_wallpaper.info", wallpaperInfo)
                                startActivity(this)
                                finishActivity()
                            }
                        } else {
                            logD("No permission of ${Manifest.permission.BIND_WALLPAPER}")
                            logD("startAOSPLiveWallpaperPreviewAndFinish")
                            if (Log.isLoggable(TAG, Log.DEBUG)) {
                                Log.d(TAG, "[AOSPLiveWallpaperPreviewHelper] startActivity")
                            }
                            val aospIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            aospIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaperInfo.component)
                            // startActivity throws when nothing handles the action; the error is
                            // logged and the activity still finishes below.
                            try {
                                startActivity(aospIntent)
                            } catch (e: Exception) {
                                Log.e(TAG, "[AOSPLiveWallpaperPreviewHelper] Error when launching AOSP preview", e)
                            }
                            finishActivity()
                        }
                    } ?: run {
                        finishActivity()
                    }
                }
            }
            return
        }

        // Any other LAUNCH_FROM value ends here.
        finishActivity()
    }

    override fun onDestroy() {
        logD("onDestroy")
        // Finished before the launchers were registered (no LAUNCH_FROM string): nothing to unregister.
        if (!::permissionResultLauncher.isInitialized) return super.onDestroy()
        // Only the permission launcher is checked, because both launchers are assigned together,
        // one right after the other.
        permissionResultLauncher.unregister()
        imagePickResultLauncher.unregister()
        super.onDestroy()
    }

    private fun launchImagePicker() {
        logD("pickImg")
        imagePickResultLauncher.launch(Intent().apply {
            action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MediaStore.ACTION_PICK_IMAGES
            } else {
                Intent.ACTION_PICK
            }
            type = "image/*"
        })
    }

    /**
     * Picks the permission for the running SDK: READ_MEDIA_IMAGES from API 33,
     * READ_EXTERNAL_STORAGE below it. It is used for the rationale check and for the request,
     * while the grant check in onCreate tests both sets whatever the SDK.
     */
    private val storagePermission: String
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }

    private fun requestReadExternalPermission() {
        logD("requestReadExternalPermission")
        permissionResultLauncher.launch(storagePermission)
    }

    private fun showExplainPermissionDialog() {
        logD("showExplainPermissionDialog")
        MaterialAlertDialogBuilder(this, R.style.PermissionDialogTheme).apply {
            setTitle(R.string.app_name)
            // The message is chosen against API 33, read here from BuildInfo.sdkVersion rather
            // than Build.VERSION.
            setMessage(
                if (BuildInfo.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    R.string.explain_files_and_video_permission
                } else {
                    R.string.explain_files_and_media_permission
                }
            )
            // Every way out of the dialog ends the activity: the negative button and cancel finish
            // directly, and the positive path finishes after opening settings.
            setNegativeButton(R.string.dialog_info_button) { _, _ ->
                finishActivity()
            }
            setPositiveButton(R.string.dialog_explain_info_positive_button) { _, _ ->
                openAppSettings()
            }
            setOnCancelListener {
                finishActivity()
            }
        }.show()
    }

    /**
     * Opens this package's app-details screen in Settings, with the fragment-args extras attached,
     * then finishes.
     */
    private fun openAppSettings() {
        logD("Opening application detail settings")
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            // Inside this apply, this is the Bundle, while putExtra resolves to the enclosing
            // Intent, so the bundle is attached to the Intent under
            // ":settings:show_fragment_args".
            Bundle().apply {
                putString(":settings:fragment_args_key", "permission_settings")
                putExtra(":settings:show_fragment_args", this)
            }
            startActivity(this)
            finishActivity()
        }
    }

    companion object {
        private const val TAG = "MLW3"
    }
}
