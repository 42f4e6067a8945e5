package com.qr.code.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qr.code.scanner.databinding.ItemHistoryBinding
import com.qr.code.scanner.stubs.StandInCamera
import com.qr.code.scanner.ui.main.MainActivity
import com.qr.code.scanner.utils.sharedPrefs.StoreUserData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app's settings store, opened as its screens open it (tests use it to set and read). */
fun appPrefs(): StoreUserData {
    val app = RuntimeEnvironment.getApplication()
    return StoreUserData(app.getSharedPreferences(StoreUserData.getPrefName(app), Context.MODE_PRIVATE))
}

/** The rows a history or favourites list shows, bound as its adapter binds them. */
fun RecyclerView.historyRows() = (0 until childCount).map { ItemHistoryBinding.bind(getChildAt(it)) }

/** The text of the snackbar the activity shows. */
fun snackbarText(activity: Activity): String =
    activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

/**
 * MainActivity as the app reaches it, camera access granted, once its Scan tab has bound the
 * stand-in camera (a tab switch before the bind would find ScanFragment gone).
 */
fun startMain(): MainActivity = startMainController().get()

/** startMain's controller, for tests that pause, resume or recreate MainActivity. */
fun startMainController(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    StandInCamera.install(app)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    StandInCamera.awaitBound(controller.get())
    return controller
}
