/*
 * Shows installed wallpaper bundles in a horizontal strip and downloadable ones in a grid, fed by
 * view-model LiveData, and routes taps, preview results and install-cancel prompts. onCreate wires
 * both adapters, their click listeners and every observer, each listener object holding this
 * activity so it can call back into the public handlers below. List updates flow into the binding
 * and the adapters, while taps go to the view model or its wallpaperManager. The cancelDialog
 * field is set when the cancel prompt opens, cleared by its dismiss listener, and dismissed early
 * once its bundle shows up installed.
 */
package com.motorola.livewallpaper3.ui.menu

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.UserManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import bundle.install.BundleManagerFactory
import bundle.install.BundleStateListener
import bundle.install.WallpaperBundleInstaller
import bundle.install.WallpaperBundleManagerImpl
import app.wallpaper.Wallpaper
import app.wallpaper.repository.WallpaperRepositoryImpl
import app.wallpaper.live.data.source.WallpaperDataSource
import app.wallpaper.databinding.WallpaperListBinding
import app.core.decoration.GridItemDecoration
import app.core.decoration.LinearItemDecoration
import app.feedback.HelpAppChecker
import app.feedback.LaunchFeedbackCoroutine
import app.wallpaper.menu.DowngradeShowCancelInstallDialogLambda
import app.wallpaper.menu.DowngradeAvailableItemClickRef
import app.wallpaper.menu.DowngradeDownloadErrorHandler
import app.wallpaper.menu.DowngradeInsertScrollObserver
import app.wallpaper.menu.DowngradeInstalledItemClickRef
import app.wallpaper.menu.PreviewWallpaperLambda
import app.wallpaper.menu.ShowDowngradeDialogLambda
import app.wallpaper.menu.StartActivityRef
import app.wallpaper.menu.WallpaperListAdapter
import app.watercolor.viewmodel.WallpaperListViewModel
import app.watercolor.viewmodel.WallpaperViewModelFactory
import app.wallpaper.core.AppContainer
import app.wallpaper.core.Event
import app.wallpaper.core.EventObserver
import app.wallpaper.core.NetworkManager
import app.wallpaper.core.WallpaperController
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.about.AboutScreenActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WallpaperMenuDowngradeActivity : AppCompatActivity() {

    /**
     * Built on first access and only passed into the repository; it comes from a different factory
     * call than bundleManager below.
     */
    private val bundleStore by lazy {
        BundleManagerFactory.getBundleManager(
            applicationContext
        )
    }
    /**
     * Obtained from the application-wide container on first use and handed to the repository.
     */
    private val wallpaperController: WallpaperController by lazy {
        AppContainer.FACTORY.getInstance(applicationContext)
    }
    /**
     * Read from UserManager once on first access and cached for the activity's lifetime.
     */
    val isManagedProfile by lazy {
        (applicationContext.getSystemService(USER_SERVICE) as UserManager).isManagedProfile
    }

    /**
     * The factory block runs only when the view model is first created, which in turn forces the
     * repository and bundleManager lazies; since all three only need applicationContext, first
     * access must come no earlier than onCreate.
     */
    private val viewModel: WallpaperListViewModel by viewModels {
        WallpaperViewModelFactory(
            repository, bundleManager
        )
    }

    /**
     * Combines the data source, both bundle managers and the controller into the single repository
     * the view model and this activity read status from.
     */
    private val repository by lazy {
        WallpaperRepositoryImpl.create(
            WallpaperDataSource(applicationContext), bundleStore, bundleManager, wallpaperController
        )
    }

    /**
     * Assigned in onCreate; any access before that throws.
     */
    lateinit var binding: WallpaperListBinding
    /**
     * Holds the last long toast so a new one can cancel it instead of queueing behind it.
     */
    private var toast: Toast? = null

    private val installedAdapter by lazy {
        WallpaperListAdapter(WallpaperListAdapter.ViewType.WALLPAPER_INSTALLED)
    }
    private val availableAdapter by lazy {
        WallpaperListAdapter(WallpaperListAdapter.ViewType.WALLPAPER_AVAILABLE)
    }

    /**
     * Non-null only while a cancel-install prompt is open, pairing it with the bundle it concerns.
     */
    @JvmField var cancelDialog: CancelBundleDialogHolder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_wallpaper_menu_downgrade
        )
        // Gives the layout's binding expressions direct access to the view model.
        binding.viewModel = viewModel

        // The same span count and tile margin feed both item decorations, so spacing stays
        // consistent between the strip and the grid.
        val spanCount = resources.getInteger(R.integer.wallpaper_span_count)
        val margin = resources.getDimension(R.dimen.wallpaper_tile_margin).toInt()

        binding.installedList.run {
            installedAdapter.itemClickListener = DowngradeInstalledItemClickRef(this@WallpaperMenuDowngradeActivity)
            adapter = installedAdapter
            // Horizontal and not reversed; right-to-left spacing is left to the decoration via
            // isRtl.
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            addItemDecoration(LinearItemDecoration(margin, isRtl))
        }

        binding.availableList.run {
            availableAdapter.itemClickListener = DowngradeAvailableItemClickRef(this@WallpaperMenuDowngradeActivity)
            adapter = availableAdapter
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(GridItemDecoration(margin, spanCount, isRtl))
            // change animations are turned off for this list
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }

        // Both list observers are tied to this activity's lifecycle, so updates stop arriving
        // after it is destroyed.
        viewModel.installedWallpapers.observe(this) { onInstalledListChanged(it) }
        viewModel.availableWallpapers.observe(this) { onAvailableListChanged(it) }

        viewModel.infoEvent.observe(
            this,
            EventObserver(ShowDowngradeDialogLambda(this@WallpaperMenuDowngradeActivity))
        )
        // Preview and download-error events are wrapped in EventObserver around helpers that call
        // back into this activity.
        viewModel.previewEvent.observe(this, EventObserver(PreviewWallpaperLambda(this@WallpaperMenuDowngradeActivity)))
        viewModel.repository.downloadState.observe(this, EventObserver(DowngradeDownloadErrorHandler(this@WallpaperMenuDowngradeActivity)))
        // Registered on the installed adapter, which is already attached to its list here.
        installedAdapter.registerAdapterDataObserver(DowngradeInsertScrollObserver(this@WallpaperMenuDowngradeActivity))
        // Cancel-install events end up in showCancelInstallDialog.
        viewModel.cancelInstallEvent.observe(this, EventObserver(DowngradeShowCancelInstallDialogLambda(this@WallpaperMenuDowngradeActivity)))
    }

    override fun onResume() {
        super.onResume()
        // Refreshes bundle status on every resume, so changes made while the activity was in the
        // background show up.
        viewModel.repository.refreshStatus()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only PREVIEW_REQUEST_CODE is handled; other codes fall through with no action.
        if (requestCode == PREVIEW_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Refresh and toast share one try block, so a Throwable from either skips the
                    // toast and is logged under the toast message.
                    viewModel.repository.refreshStatus()
                    Toast.makeText(
                        applicationContext,
                        R.string.wallpaper_set_successfully_message,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Throwable) {
                    Log.e(TAG, "[WallpaperMenuDowngradeActivity] Toast cannot be shown: ${e.message}", e)
                }
            } else {
                // The debug message is only built when the tag's DEBUG level is loggable.
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG,"[WallpaperMenuDowngradeActivity] Activity result code is not ok, resultCode: $resultCode")
                }
            }
        }
    }

    /**
     * Public entry to the private toast helper for the callback objects created in onCreate.
     */
    fun showToastById(@StringRes id: Int) = showToast(id)

    private fun showToast(@StringRes id: Int) {
        // Cancelling first means rapid messages replace each other rather than stacking up.
        toast?.cancel()
        toast = Toast.makeText(
            applicationContext,
            id,
            Toast.LENGTH_LONG
        ).apply { show() }
    }

    fun onAvailableItemClick(view: View, wallpaper: Wallpaper) {
        // Only the download icon reacts; taps on any other view of an available tile are ignored.
        when (view.id) {
            R.id.download_icon -> {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "[WallpaperMenuDowngradeActivity] onClickAvailableWallpaperItem:${wallpaper.module} : ${wallpaper.downloadStatus.state}")
                }
                viewModel.dispatchWallpaper(wallpaper)
            }
        }
    }

    fun onInstalledItemClick(view: View, wallpaper: Wallpaper) {
        when (view.id) {
            // Setting the value directly triggers the preview observer registered in onCreate, so
            // a tile tap and a previewEvent take the same path.
            R.id.installed_wallpaper_tile -> viewModel.previewEvent.value = Event(wallpaper)
            // Uninstall goes straight to the manager; the installed list updates through its
            // observer, not here.
            R.id.remove_icon -> viewModel.wallpaperManager.uninstallWallpaper(wallpaper.module)
        }
    }

    /**
     * Opened from the cancel-install event observer; the module name is captured so the buttons
     * and list updates can refer to it.
     */
    fun showCancelInstallDialog(wallpaper: Wallpaper) {
        val bundleName = wallpaper.module
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[WallpaperMenuDowngradeActivity] showing cancel install dialog for $bundleName")
        }
        // The negative button sends the cancel request and the positive one only closes the
        // prompt, so button labels must match that mapping.
        val dialog = AlertDialog.Builder(this@WallpaperMenuDowngradeActivity, R.style.AlertDialogCustom)
            .setTitle(getString(R.string.dialog_cancel_title))
            .setMessage(getString(R.string.dialog_cancel_message))
            .setNegativeButton(getString(R.string.dialog_cancel_negative_button)) { dialogInterface, _ ->
                onCancelConfirmed(bundleName, dialogInterface)
            }
            .setPositiveButton(getString(R.string.dialog_cancel_positive_button)) { dialogInterface, _ ->
                onCancelAborted(
                    bundleName,
                    dialogInterface
                )
            }
            .setOnDismissListener { onCancelDialogDismissed(it) }
            .create()
        dialog.show()
        // Recorded after show so onInstalledListChanged can find and close the prompt later.
        cancelDialog = CancelBundleDialogHolder(dialog, bundleName)
    }

    fun onInstalledListChanged(installed: List<Wallpaper>) {
        binding.installedWallpapers = installed
        installedAdapter.submitList(installed)
        // Example: the prompt is open for module "a"; when the next installed list contains a
        // wallpaper with module "a", the prompt is dismissed and its dismiss listener clears
        // cancelDialog.
        cancelDialog?.let { holder ->
            if (installed.any { it.module == holder.module }) {
                // the bundle of the open cancel dialog is installed now => hide the dialog
                dismissCancelDialog()
            }
        }
    }

    fun onAvailableListChanged(available: List<Wallpaper>) {
        binding.availableWallpapers = available
        availableAdapter.submitList(available)
    }

    /**
     * Sends the cancel request before closing the dialog; the dismiss listener then resets
     * cancelDialog.
     */
    fun onCancelConfirmed(bundleName: String, dialog: DialogInterface) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[WallpaperMenuDowngradeActivity] cancel confirmed for $bundleName. send cancel install request")
        }
        viewModel.wallpaperManager.cancelInstall(bundleName)
        dialog.dismiss()
    }

    fun onCancelAborted(bundleName: String, dialog: DialogInterface) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[WallpaperMenuDowngradeActivity] cancel aborted for $bundleName. do nothing")
        }
        dialog.dismiss()
    }

    /**
     * Does not clear the field itself; that happens in onCancelDialogDismissed, which runs from
     * the dialog's dismiss listener.
     */
    fun dismissCancelDialog() {
        cancelDialog?.let {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[WallpaperMenuDowngradeActivity] dismiss cancel dialog for bundle ${it.module}")
            }
            it.dialog.dismiss()
        }
    }

    /**
     * Every way the prompt closes passes through here, keeping cancelDialog null whenever no
     * prompt is visible.
     */
    fun onCancelDialogDismissed(dialog: DialogInterface) {
        cancelDialog = null
    }

    /**
     * Re-read on every access, so each decoration gets the direction current at construction time.
     */
    private val isRtl: Boolean
        get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_downgrade, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.about -> {
                startActivity((Intent(this, AboutScreenActivity::class.java)))
                true
            }

            R.id.feedback -> {
                val startActivityRef = StartActivityRef(this)
                // The feedback launch runs in GlobalScope, so it is not tied to this activity's
                // lifecycle.
                GlobalScope.launch {
                    LaunchFeedbackCoroutine(this@WallpaperMenuDowngradeActivity, startActivityRef::invoke).invoke()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Recomputed each time the menu is prepared; the safe call leaves menus without a feedback
        // item untouched.
        menu.findItem(R.id.feedback)?.isVisible = HelpAppChecker.instance.isAvailable(this)
        return true
    }

    override fun onDestroy() {
        toast = null
        super.onDestroy()
    }

    /**
     * Pairs the shown dialog with its bundle name so list updates can match it to an installed
     * module.
     */
    data class CancelBundleDialogHolder(
        val dialog: Dialog,
        val module: String
    )

    /**
     * Reuses the factory's shared instance if one exists; otherwise builds an installer and
     * manager from the split-install service and network manager and stores it back so later
     * getInstance calls return the same object.
     */
    private val bundleManager: BundleStateListener by lazy {
        var instance = BundleManagerFactory.getInstance()
        if (instance == null) {
            val splitInstallManager = SplitInstallManagerFactory.create(applicationContext)
            val installerInstance = WallpaperBundleInstaller(
                splitInstallManager,
                NetworkManager.getInstance(applicationContext)
            )
            instance = WallpaperBundleManagerImpl(
                applicationContext,
                installerInstance
            )
            BundleManagerFactory.setInstance(instance)
        }
        /**
         * Non-null here because the branch above assigns an instance whenever the factory returned
         * null.
         */
        instance!!
    }

    private companion object {
        /**
         * Shared log tag used by every isLoggable check and log call in this activity.
         */
        const val TAG = "MLW3"
    }

}
