package com.qr.code.scanner

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qr.code.scanner.stubs.StandInCamera
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start (README: the start command). Robolectric is the Android host: the manifest's
 * launcher activity starts with the stand-in camera, its routes run (camera access granted, the
 * first language picked with Next) into MainActivity and its tabs, and each screen reached is
 * written as a PNG under target/screens. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    private val screens = File("target/screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        StandInCamera.install(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = Robolectric.buildActivity(activityClass(launch.component!!.className), launch)
            .setup().get()
        screen(activity, "splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        activity = next(activity)
        screen(activity, "permission")
        activity.findViewById<View>(R.id.btnAccess).performClick()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED)
        )

        activity = next(activity)
        screen(activity, "language")
        activity.findViewById<RecyclerView>(R.id.recLang).findViewHolderForAdapterPosition(0)!!
            .itemView.performClick()
        activity.findViewById<View>(R.id.btnNext).performClick()

        activity = next(activity)
        StandInCamera.awaitBound(activity)
        screen(activity, "scan")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        for ((tab, name) in listOf(R.id.tabCreate to "create", R.id.tabHistory to "history", R.id.tabSettings to "settings")) {
            tabs.selectedItemId = tab
            screen(activity, name)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    /** Builds the activity that the given one started last, as Android would. */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(activityClass(intent.component!!.className), intent)
            .setup().get()
    }

    private fun screen(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "${++count}-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file (${activity.javaClass.simpleName})")
    }
}
