/*
 * Checks the two outcomes of PermissionActivity's CAMERA request. A denial shows the denied_msg
 * snackbar and keeps the screen open, while a grant starts LanguageActivity. The answer helper
 * clicks btnAccess and checks that the request asked for CAMERA alone. It then feeds the result
 * back by hand through onRequestPermissionsResult, using the recorded request code.
 */
package com.qr.code.scanner.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.qr.code.scanner.R
import com.qr.code.scanner.snackbarText
import com.qr.code.scanner.ui.langauge.LanguageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen as the splash opens it: its button asks for CAMERA, and the answer comes back. */
    private fun answer(granted: Boolean): PermissionActivity {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.binding.btnAccess.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        shadowOf(activity).nextStartedActivity // the system's permission dialog
        // The grant is made in the shadow app before the callback, so the app-wide permission
        // state matches the GRANTED result passed in.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Uses the request's own code and permission array, so the activity matches the result to
        // the request it made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // Lets posted work, such as showing the snackbar or starting the next activity, run before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun deniedShowsSnackbarAndStays() {
        val activity = answer(granted = false)
        assertEquals(app.getString(R.string.denied_msg), snackbarText(activity))
        // A denial starts nothing and does not finish, so the user stays on this screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun grantedOpensLanguagePicker() {
        val activity = answer(granted = true)
        assertEquals(LanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
