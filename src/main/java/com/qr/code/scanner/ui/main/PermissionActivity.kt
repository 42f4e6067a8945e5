/*
 * Sends the user on from a camera-permission screen. They go to the language screen if no language
 * is stored, or else to the main screen, and this screen then closes. Tapping the access button
 * skips the system request when permission is already granted. Otherwise the answer arrives in
 * onRequestPermissionsResult, matched by requestCheckSetting.
 */
package com.qr.code.scanner.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

import com.qr.code.scanner.R
import com.qr.code.scanner.common.showSnackBar
import com.qr.code.scanner.databinding.ActivityPermissionBinding
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.langauge.LanguageActivity

class PermissionActivity :
    BaseActivity<ActivityPermissionBinding>(ActivityPermissionBinding::inflate) {

    /**
     * Request code passed to requestCameraPermissions; results carrying any other code are ignored
     * here.
     */
    private val requestCheckSetting = 1001

    override fun setListeners() {
        // Grant users camera permissions
        binding.btnAccess.setOnClickListener {
            if (checkCameraPermissions())
                openActivity()
            else requestCameraPermissions(requestCheckSetting)
        }
    }

    private fun openActivity() {
        // An empty stored language sends the user to LanguageActivity first; finish() then drops
        // this screen so back does not return to it.
        if (sharedPrefs.language.isEmpty()) startActivity(
            Intent(
                activity,
                LanguageActivity::class.java
            )
        ) else startActivity(Intent(activity, MainActivity::class.java))
        finish()
    }

    @Suppress("Deprecation")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {
        if (requestCode == requestCheckSetting) {
            // Reads the permission state directly rather than grantResults; on denial the snackbar
            // shows and the user stays here to tap again.
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            )
                openActivity() else window.decorView.showSnackBar(getString(R.string.denied_msg))
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun initUi() {}
}
