/*
 * The activity shows installed and available wallpapers in two grids, fed by LiveData from
 * WallpaperListViewModel into two list adapters. Taps come back through the adapters' listener
 * refs into the public click methods, which post one-shot Events or change selection state in the
 * repository. A long press starts an ActionMode selection that keeps its own selectedWallpapers
 * list, and the remove dialog uninstalls that list. A cancel-install dialog is tracked in
 * cancelDialogHolder and closes once its module appears among the installed wallpapers. Repository
 * status is refreshed on resume and after a successful preview result.
 */
package com.motorola.livewallpaper3.ui.menu

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.UserManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.wallpaper.databinding.ActivityWallpaperMenuBinding
import app.core.decoration.GridItemDecoration
import bundle.install.BundleManagerFactory
import bundle.install.WallpaperBundleInstaller
import bundle.install.BundleStateListener as WallpaperBundleManager
import bundle.install.WallpaperBundleManagerImpl
import app.wallpaper.data.ImageDataSource
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.live.data.source.WallpaperDataSource
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.Wallpaper
import app.wallpaper.WatercolorStyle
import app.wallpaper.WatercolorWallpaperEffect
import app.wallpaper.repository.WallpaperRepository
import app.wallpaper.repository.WallpaperRepositoryImpl
import app.wallpaper.menu.ShowCancelInstallDialogLambda
import app.wallpaper.menu.AvailableItemClickRef
import app.wallpaper.menu.DownloadErrorHandler
import app.wallpaper.menu.InsertScrollObserver
import app.wallpaper.menu.InstalledItemClickRef
import app.wallpaper.menu.InstalledItemLongClickRef
import app.wallpaper.menu.OpenWatercolorCustomizationLambda
import app.wallpaper.menu.PreviewLauncher
import app.wallpaper.menu.WallpaperListAdapter
import app.watercolor.viewmodel.WallpaperListViewModel
import app.watercolor.viewmodel.WallpaperViewModelFactory
import app.wallpaper.core.AppContainer
import app.wallpaper.core.Event
import app.wallpaper.core.EventObserver
import app.wallpaper.core.NetworkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.motorola.livewallpaper3.R

/**
 * Log tag for every message here; debug lines are only written when Log.isLoggable reports DEBUG
 * for this tag.
 */
private const val TAG = "MLW3"
/**
 * onActivityResult only acts on results that carry this request code; being internal, it can be
 * shared with other code in the module.
 */
internal const val PREVIEW_REQUEST_CODE = 1000

class WallpaperMenuActivity : AppCompatActivity() {
    lateinit var binding: ActivityWallpaperMenuBinding
    /**
     * Holds the last toast so showToast can cancel it before showing the next one.
     */
    private var toast: Toast? = null
    /**
     * Set in onCreateActionMode; until then it is null, and the title updates and finish calls
     * through safe calls do nothing.
     */
    private var actionMode: ActionMode? = null
    /**
     * Mirrors the last value given to setSelectionMode, so delete mode can be applied again when
     * the available list changes.
     */
    private var isSelectionModeActive = false
    /**
     * Wallpapers picked for removal; its size becomes the action mode title, and it is filled and
     * emptied through wallpaperManager.
     */
    private val selectedWallpapers = mutableListOf<Wallpaper>()
    /**
     * The open cancel-install dialog with its module, or null when none is showing; JvmField
     * exposes it as a plain field.
     */
    @JvmField var cancelDialogHolder: CancelBundleDialogHolder? = null

    /**
     * Built on first use, which happens when the view model factory below runs, from the data
     * source, bundle provider, bundle manager and controller.
     */
    private val wallpaperRepository: WallpaperRepository by lazy {
        WallpaperRepositoryImpl.create(
            WallpaperDataSource(applicationContext),
            bundleProvider,
            bundleManager,
            wallpaperController
        )
    }

    /**
     * The factory lambda runs only when the view model is first created, on its first access in
     * onCreate.
     */
    private val viewModel by viewModels<WallpaperListViewModel> {
        WallpaperViewModelFactory(wallpaperRepository, bundleManager)
    }

    private val wallpaperController by lazy {
        AppContainer.getInstance(applicationContext)
    }

    /**
     * The two adapters differ only in view type; the installed one also gets a long-click
     * listener.
     */
    private val installedAdapter by lazy {
        WallpaperListAdapter(WallpaperListAdapter.ViewType.WALLPAPER_INSTALLED)
    }

    private val availableAdapter by lazy {
        WallpaperListAdapter(WallpaperListAdapter.ViewType.WALLPAPER_AVAILABLE)
    }

    private val bundleProvider by lazy {
        BundleManagerFactory.getBundleManager(applicationContext)
    }

    /**
     * The manager is kept in BundleManagerFactory.instance and shared with anything else that
     * reads it; the elvis throw only handles instance still being null when it is read back.
     */
    private val bundleManager: WallpaperBundleManager by lazy {
        val appContext = applicationContext
        // The bundle manager is shared, so it is only created once
        if (BundleManagerFactory.instance == null) {
            val splitInstallManager = SplitInstallManagerFactory.create(appContext)
            BundleManagerFactory.instance = WallpaperBundleManagerImpl(
                appContext,
                WallpaperBundleInstaller(splitInstallManager, NetworkManager.getInstance(appContext))
            )
        }
        BundleManagerFactory.instance
            ?: throw UninitializedPropertyAccessException(
                "lateinit property WallpaperBundleManagerInstance has not been initialized"
            )
    }

    /**
     * Read once from UserManager on first access and cached by the lazy delegate.
     */
    private val isManagedProfile: Boolean by lazy {
        (applicationContext.getSystemService(Context.USER_SERVICE) as UserManager).isManagedProfile
    }

    /**
     * Used by openWatercolorCustomization to store the decoded shader bitmap.
     */
    private val imageDataSource: ImageDataSource by lazy {
        ImageDataSourceImpl.getInstance(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the recyclers and observers below are set up on it.
        binding = DataBindingUtil
            .setContentView<ActivityWallpaperMenuBinding>(
                this,
                R.layout.activity_wallpaper_menu
            ).apply {
                supportActionBar?.apply {
                    setTitle(R.string.dynamic_tittle)
                    setDisplayHomeAsUpEnabled(true)
                }
            }

        binding.apply {
            this.viewModel = this@WallpaperMenuActivity.viewModel
            // Both grids share the span count and margin, so their columns and spacing line up;
            // the decoration also takes the current layout direction.
            val spanCount = resources.getInteger(R.integer.wallpaper_span_count)
            val tileMargin =
                resources.getDimension(R.dimen.wallpaper_tile_margin).toInt()

            this.installedRecycler.apply {
                adapter = installedAdapter.apply {
                    itemClickListener = InstalledItemClickRef(this@WallpaperMenuActivity)
                    itemLongClickListener =
                        InstalledItemLongClickRef(this@WallpaperMenuActivity)
                }
                layoutManager = GridLayoutManager(this@apply.context, spanCount)
                addItemDecoration(
                    GridItemDecoration(
                        tileMargin,
                        spanCount,
                        isLayoutRtl
                    )
                )
            }

            this.availableRecycler.apply {
                adapter = availableAdapter.apply {
                    itemClickListener = AvailableItemClickRef(this@WallpaperMenuActivity)
                }
                layoutManager = GridLayoutManager(this@apply.context, spanCount)
                addItemDecoration(
                    GridItemDecoration(
                        tileMargin,
                        spanCount,
                        isLayoutRtl
                    )
                )
                // Turning off change animations redraws an item that changes in place without the
                // default cross-fade.
                itemAnimator = DefaultItemAnimator().apply {
                    supportsChangeAnimations = false
                }
            }

            this@WallpaperMenuActivity.viewModel.apply {
                getInstalledWallpapers().observe(this@WallpaperMenuActivity) { wallpapers ->
                    binding.setInstalledWallpapers(wallpapers)
                    installedAdapter.submitList(wallpapers)
                    cancelDialogHolder?.let { holder ->
                        // Once the pending module shows up as installed, its cancel dialog is obsolete
                        if (wallpapers.any { it.module == holder.module }) {
                            dismissCancelDialog()
                        }
                    }
                }
                getAvailableWallpapers().observe(this@WallpaperMenuActivity) { wallpapers ->
                    binding.setAvailableWallpapers(wallpapers)
                    availableAdapter.submitList(wallpapers)
                }
                // EventObserver delivers each Event once, so a preview, customize or download
                // error is not handled again after a configuration change.
                previewEvent.observe(this@WallpaperMenuActivity, EventObserver(PreviewLauncher(this@WallpaperMenuActivity)))
                customizeEvent.observe(this@WallpaperMenuActivity, EventObserver(OpenWatercolorCustomizationLambda(this@WallpaperMenuActivity)))
                repository.downloadState.observe(this@WallpaperMenuActivity, EventObserver(DownloadErrorHandler(this@WallpaperMenuActivity)))
            }

            // InsertScrollObserver watches the installed adapter for data changes.
            installedAdapter.apply {
                registerAdapterDataObserver(
                    InsertScrollObserver(this@WallpaperMenuActivity)
                )
            }

            // These observers are added to the same LiveData as those above; on each change both
            // sets run, in the order they were added.
            this@WallpaperMenuActivity.viewModel.apply {
                cancelInstallEvent.observe(this@WallpaperMenuActivity, EventObserver(ShowCancelInstallDialogLambda(this@WallpaperMenuActivity)))
                // selectionChanged is used here only as a refresh signal. Each postValue(true)
                // after a select or deselect updates the title to the selected count, for example
                // three selected wallpapers give the title "3".
                selectionChanged.observe(this@WallpaperMenuActivity) {
                    actionMode?.title = selectedWallpapers.size.toString()
                }
                // An empty installed list ends the action mode, and its onDestroyActionMode then
                // runs clearSelection.
                getInstalledWallpapers().observe(this@WallpaperMenuActivity) { wallpapers ->
                    if (wallpapers.isEmpty()) {
                        actionMode?.finish()
                    }
                }
                // Any change to the available list while selection is active sends
                // setDeleteMode(true) to the repository again.
                getAvailableWallpapers().observe(this@WallpaperMenuActivity) {
                    if (isSelectionModeActive) {
                        setSelectionMode(true)
                    }
                }
            }
        }
    }

    /**
     * Status is refreshed on each return to the screen, for example after an install ran in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        viewModel.repository.refreshStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PREVIEW_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // runCatching covers both the refresh and the toast; a failure in either is only
                // logged.
                runCatching {
                    viewModel.repository.refreshStatus()
                    Toast.makeText(applicationContext, R.string.wallpaper_set_successfully_message, Toast.LENGTH_SHORT).show()
                }.onFailure {
                    Log.e(TAG, "[WallpaperMenuActivity] Toast cannot be shown: ${it.message}", it)
                }
            } else {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "[WallpaperMenuActivity] Activity result code is not ok, resultCode: $resultCode")
                }
            }
        }
    }

    /**
     * clearSelection runs before super.onDestroy, so repository delete mode and selection flags
     * are reset while the view model is still reachable.
     */
    override fun onDestroy() {
        toast = null
        clearSelection()
        super.onDestroy()
    }

    /**
     * Drives the selection ActionMode opened by a long press; any way it ends resets the
     * selection.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            this@WallpaperMenuActivity.actionMode = mode
            this@WallpaperMenuActivity.menuInflater.inflate(R.menu.menu, menu)
            // On a fresh long press nothing is selected yet, so the title starts as "0".
            this@WallpaperMenuActivity.actionMode?.title = selectedWallpapers.size.toString()
            return true
        }

        // Returning false reports that the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
            // Only the delete item is handled; returning false for any other item leaves it to
            // default handling.
            return when (item?.itemId) {
                R.id.delete_wallpaper_icon -> {
                    showRemoveDialog()
                    true
                }
                else -> {
                    false
                }
            }
        }

        // Runs whenever the mode ends, whether by back press, finish or an emptied installed list.
        override fun onDestroyActionMode(mode: ActionMode) {
            clearSelection()
        }
    }

    /**
     * The repository flag switches item views into delete mode; the local flag lets later list
     * updates apply it again.
     */
    private fun setSelectionMode(enabled: Boolean) {
        viewModel.repository.setDeleteMode(enabled)
        isSelectionModeActive = enabled
    }

    /**
     * Order: leave delete mode, clear repository flags, empty the local list, then post so the
     * selectionChanged observer sets the title to "0".
     */
    private fun clearSelection() {
        setSelectionMode(enabled = false)
        viewModel.repository.clearSelection()
        viewModel.wallpaperManager.clearWallpapers(selectedWallpapers)
        viewModel.selectionChanged.postValue(true)
    }

    /**
     * The negative button only closes the dialog; the positive button removes every selected
     * wallpaper.
     */
    private fun showRemoveDialog() {
        val dialog = MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.dialog_remove_wallpaper_title))
            setNegativeButton(getString(R.string.dialog_cancel_negative_button)) { dialog, _ ->
                dialog.dismiss()
            }
            setPositiveButton(getString(R.string.dialog_remove_wallpaper_button)) { dialog, _ ->
                // A copy: the last uninstall empties the installed list, whose observer ends the
                // action mode and clears selectedWallpapers while the manager still walks it.
                viewModel.wallpaperManager.uninstallWallpapers(selectedWallpapers.toList())
                viewModel.selectionChanged.postValue(true)
                viewModel.wallpaperManager.clearWallpapers(selectedWallpapers)
                viewModel.selectionChanged.postValue(true)
                dialog.dismiss()
                // clearSelection here resets delete mode; finish then ends the action mode, whose
                // onDestroyActionMode runs clearSelection once more.
                clearSelection()
                actionMode?.finish()
            }
        }.create()
        dialog.show()
    }

    /**
     * Only a tap on the download icon acts; other taps on an available tile are ignored.
     */
    fun onClickAvailableWallpaperItem(view: View, wallpaper: Wallpaper) {
        if (view.id == R.id.download_icon) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[WallpaperMenuActivity] onClickAvailableWallpaperItem:${wallpaper.module} : ${wallpaper.title}")
            }
            viewModel.dispatchWallpaper(wallpaper)
        }
    }

    /**
     * The tapped view's id picks the action; select and deselect update both the repository flag
     * and the local list, then refresh the title.
     */
    fun onClickInstalledWallpaperItem(view: View, wallpaper: Wallpaper) {
        when (view.id) {
            R.id.check_delete_button -> {
                viewModel.repository.setSelected(true, wallpaper)
                viewModel.wallpaperManager.addWallpaper(wallpaper, selectedWallpapers)
                viewModel.selectionChanged.postValue(true)
            }
            R.id.customize_icon -> {
                // Assigning value directly is a main-thread set, so the EventObserver gets the
                // Event at once.
                viewModel.customizeEvent.value = Event(wallpaper)
            }
            R.id.installed_wallpaper_tile -> {
                viewModel.previewEvent.value = Event(wallpaper)
            }
            R.id.uncheck_delete_button -> {
                viewModel.repository.setSelected(false, wallpaper)
                viewModel.wallpaperManager.removeWallpaper(wallpaper, selectedWallpapers)
                viewModel.selectionChanged.postValue(true)
            }
            else -> {
            }
        }
    }

    /**
     * The pressed wallpaper's shouldDelete flag toggles the mode: an unmarked tile starts
     * selection, a marked one clears it and ends the action mode.
     */
    fun onLongClickInstalledWallpaperItem(wallpaper: Wallpaper) {
        if (!wallpaper.shouldDelete) {
            setSelectionMode(true)
            delegate.startSupportActionMode(actionModeCallback)
        } else {
            clearSelection()
            actionMode?.finish()
        }
    }

    /**
     * The negative button sends the cancel request for the module; the positive button keeps the
     * install going and only closes the dialog.
     */
    fun showCancelInstallDialog(wallpaper: Wallpaper) {
        val module = wallpaper.module
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[WallpaperMenuActivity] showing cancel install dialog for $module")
        }
        val dialog = MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.dialog_cancel_title))
            setMessage(getString(R.string.dialog_cancel_message))
            setNegativeButton(getString(R.string.dialog_cancel_negative_button)) { dialog, _ ->
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "[WallpaperMenuActivity] cancel confirmed for $module. send cancel install request")
                }
                viewModel.wallpaperManager.cancelInstall(module)
                dialog.dismiss()
            }
            setPositiveButton(getString(R.string.dialog_cancel_positive_button)) { dialog, _ ->
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "[WallpaperMenuActivity] cancel aborted for $module. do nothing")
                }
                dialog.dismiss()
            }
            // Clearing the holder on any dismissal means dismissCancelDialog and the
            // installed-list check stop seeing a closed dialog.
            setOnDismissListener {
                cancelDialogHolder = null
            }
        }.create()
        dialog.show()
        // The holder is stored after show; the dismiss listener above clears it again.
        cancelDialogHolder = CancelBundleDialogHolder(dialog, module)
    }

    /**
     * Decodes the honey shader resource, saves it through imageDataSource, and opens
     * WatercolorCustomizationActivity with a HONEY effect that wraps the saved source.
     */
    internal suspend fun openWatercolorCustomization() {
        val honeyBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.honey_cloud_shader
        )

        val honeySource = imageDataSource.saveImage(
            ImageSource("", ImageSourceType.MEM),
            honeyBitmap
        )

        // When saveImage returns null no activity is started.
        honeySource?.let {
            startActivity(
                Intent(this, WatercolorCustomizationActivity::class.java).apply {
                    putExtra(
                        "watercolor_effect",
                        WatercolorWallpaperEffect(
                            honeySource,
                            WatercolorStyle.HONEY
                        )
                    )
                }
            )
        }
    }

    /**
     * Dismissing fires the dialog's dismiss listener, which sets cancelDialogHolder back to null.
     */
    fun dismissCancelDialog() {
        cancelDialogHolder?.let { holder ->
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[WallpaperMenuActivity] dismiss cancel dialog for bundle ${holder.module}")
            }
            holder.dialog.dismiss()
        }
    }

    /**
     * Pairs the dialog with its module so the installed-list observer can match it against
     * wallpaper.module.
     */
    data class CancelBundleDialogHolder(val dialog: Dialog, val module: String)

    /**
     * Read from the current configuration on each access, so it follows a change of layout
     * direction.
     */
    private val isLayoutRtl: Boolean
        get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Cancelling the previous toast first keeps quick repeated calls from queueing several
     * messages.
     */
    fun showToast(resId: Int) {
        toast?.cancel()
        toast = Toast.makeText(applicationContext, resId, Toast.LENGTH_LONG).apply {
            show()
        }
    }
}
