/*
 * Waits 1.5 seconds on the main looper, then opens the permission screen if camera access is
 * missing. Otherwise it opens the main screen if a language is stored, or else the language
 * screen.
 */
package com.qr.code.scanner.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.qr.code.scanner.databinding.ActivitySplashBinding
import com.qr.code.scanner.ui.base.BaseActivity
import com.qr.code.scanner.ui.langauge.LanguageActivity

class SplashActivity :
    BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun setListeners() {}

    override fun initUi() {
        // Permission is checked before language, so without camera access the stored language is
        // not consulted here.
        if (!checkCameraPermissions()) {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(activity, PermissionActivity::class.java))
            }, 1500)
        } else if (sharedPrefs.language.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(activity, MainActivity::class.java))
            }, 1500)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(
                    Intent(
                        activity,
                        LanguageActivity::class.java
                    )
                )
            }, 1500)
        }
    }
}
