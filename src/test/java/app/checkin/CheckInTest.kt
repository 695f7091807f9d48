/*
 * Robolectric tests of the check-in pipeline running in the real application. They cover: whether
 * the unique CheckInWorker work is scheduled at start and on boot, depending on the check-in
 * permission; wallpaper events recorded into the DailyStatsEvent keys; uploads by the worker; and
 * the path taken on older SDKs. startWithCheckIn restarts the app with the permission and waits
 * for the work and all seven keys. waitFor polls while draining the main looper, and reads go
 * straight to CheckInDatabase or the legacy content URI.
 */
package app.checkin

import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.model.KeyModel
import app.checkin.storage.CheckInRepository
import app.resolver.LegacyValueStore
import com.motorola.instrumentation.api.CheckInWorker
import com.motorola.instrumentation.storage.CheckInDatabase
import com.motorola.livewallpaper3.MLW3Application
import host.SystemCheckInProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class CheckInTest {
    /**
     * The application Robolectric already created and started; tests restart it by calling
     * onCreate again.
     */
    private val app = RuntimeEnvironment.getApplication() as MLW3Application
    private val permission = "com.motorola.permission.ACCESS_CHECKIN"

    @Before
    fun setUp() {
        // Registered before each test so that queries to the system check-in authority resolve.
        Robolectric.setupContentProvider(SystemCheckInProvider::class.java, SystemCheckInProvider.AUTHORITY)
    }

    private fun startWithCheckIn() {
        shadowOf(app).grantPermissions(permission)
        // Koin refuses to start while already started, so it is stopped before onCreate runs
        // again.
        GlobalContext.stopKoin()
        app.onCreate()
        waitFor { uniqueWork().isNotEmpty() }
        // All seven DailyStatsEvent keys existing means setup has finished, so the tests can
        // record into them.
        waitFor { keys().size == 7 }
    }

    private fun uniqueWork(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CheckInWorker").get()

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 tries 25 ms apart, about 5 s in all. The main looper is drained before each
        // check so that posted work can run.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(25) }
        throw AssertionError("condition not met")
    }

    private fun keys(): Map<String, KeyModel> = runBlocking {
        // getKeys suspends, so runBlocking waits for it on the test thread. associateBy keeps the
        // last key when two share a name.
        CheckInRepository(CheckInDatabase.instance!!).getKeys("DailyStatsEvent").associateBy { it.keyName }
    }

    private fun runWorker(): WorkInfo {
        // A one-off run, separate from the daily unique work, so the test can wait on this
        // request's own id.
        val request = OneTimeWorkRequest.from(CheckInWorker::class.java)
        WorkManager.getInstance(app).enqueue(request)
        var info: WorkInfo? = null
        // Polls until the run is finished: SUCCEEDED, FAILED or CANCELLED.
        waitFor { info = WorkManager.getInstance(app).getWorkInfoById(request.id).get(); info!!.state.isFinished }
        return info!!
    }

    private fun uploadedRows(): List<Map<String, String?>> {
        // A null cursor fails the test here through the non-null assertion.
        val cursor = app.contentResolver.query(LegacyValueStore.CHECKIN_URI, null, null, null, null)!!
        val rows = mutableListOf<Map<String, String?>>()
        // Each row becomes a map from column name to string; getString gives null for a null cell.
        while (cursor.moveToNext()) rows += cursor.columnNames.associateWith { cursor.getString(cursor.getColumnIndex(it)) }
        return rows
    }

    /** The system's boot broadcast: the manifest decides which receivers get it. */
    private fun boot() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Draining the looper delivers the broadcast to its receivers before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootSchedulesDailyWorkOnlyWithPermission() {
        waitFor { uniqueWork().isNotEmpty() } // scheduled by the application's own start
        // Cancelled first, so an ENQUEUED entry seen later can only come from a boot below.
        WorkManager.getInstance(app).cancelUniqueWork("CheckInWorker").result.get()
        shadowOf(app).denyPermissions(permission)
        boot()
        // waitFor cannot prove that something is absent, so a fixed pause gives the denied boot
        // time to schedule anything it would.
        Thread.sleep(300)
        assertTrue(uniqueWork().none { it.state == WorkInfo.State.ENQUEUED })
        shadowOf(app).grantPermissions(permission)
        boot()
        waitFor { uniqueWork().any { it.state == WorkInfo.State.ENQUEUED } }
    }

    @Test
    fun listenerRecordsWallpaperEventsAfterSetUp() {
        // Cleared so that the first call finds no check-in manager; the assert then shows that the
        // early call did not create one.
        CheckInHelper.checkInManager = null
        CheckInWallpaperListener.instance.onWallpaperApplied("early")
        assertNull(CheckInHelper.checkInManager)
        startWithCheckIn()
        CheckInWallpaperListener.instance.onWallpaperApplied("com.example.wall")
        // The applied component name lands in both c and wi; a swipe then sets s to 1.
        waitFor { keys()["c"]?.value == "com.example.wall" }
        assertEquals("com.example.wall", keys()["wi"]?.value)
        CheckInWallpaperListener.instance.onWallpaperSwiped()
        waitFor { keys()["s"]?.value == "1" }
    }

    @Test
    fun recordedValuesSurviveARestart() {
        startWithCheckIn()
        CheckInWallpaperListener.instance.onWallpaperApplied("com.example.wall")
        waitFor { keys()["c"]?.value == "com.example.wall" }
        // Ids of the work already scheduled; after the restart the test waits for an ENQUEUED
        // entry not among them.
        val before = uniqueWork().map { it.id }
        GlobalContext.stopKoin()
        app.onCreate() // the events are registered again before the work is scheduled again
        waitFor { uniqueWork().any { it.id !in before && it.state == WorkInfo.State.ENQUEUED } }
        // The restart's setup kept the value that was recorded before it.
        assertEquals("com.example.wall", keys()["wi"]?.value)
    }

    @Test
    fun workerUploadsEventsWithValuesAndMarksKeysDone() {
        startWithCheckIn()
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        // The first run finds only keys without values, so it uploads no rows.
        assertTrue("keys without values are not uploaded", uploadedRows().isEmpty())

        CheckInWallpaperListener.instance.onWallpaperApplied("com.example.wall")
        waitFor { keys()["c"]?.value == "com.example.wall" }
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        // single() requires exactly one uploaded row: the one event whose key now has a value.
        val row = uploadedRows().single()
        assertEquals("com.example.wall", row["wi"])
        assertEquals("DailyStats", row["_event"])
        assertEquals("WALLPAPER", row["_tag"])
        // After the upload every key is marked done and has its value cleared.
        waitFor { keys().values.all { it.isDone && it.value == null } }
    }

    @Test
    fun aKeyMarkedDoneReadsDoneOnceTheCallReturns() {
        startWithCheckIn()
        val repository = CheckInRepository(CheckInDatabase.instance!!)
        keys().values.forEach { key ->
            val read = runBlocking { repository.markKeyDone(key.id); repository.getKeys("DailyStatsEvent") }
            assertTrue(key.keyName, read.single { it.keyName == key.keyName }.isDone)
        }
    }

    @Test
    fun olderDevicesUploadThroughTheLegacyStore() {
        startWithCheckIn()
        CheckInWallpaperListener.instance.onWallpaperApplied("com.example.old")
        waitFor { keys()["c"]?.value == "com.example.old" }
        // SDK_INT 29 sends the worker down the older-device path. The finally block restores 35,
        // the value the other tests run with, even if the run throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // On this path the uploaded row carries the c key's value.
        assertEquals("com.example.old", uploadedRows().single()["c"])
    }
}
