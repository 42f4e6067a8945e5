// Stand-in for the device's back camera: one camera registered with Robolectric's CameraManager,
// so that CameraX, as ScanFragment binds it, finds a camera with a flash and a zoom range.
package com.qr.code.scanner.stubs

import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Looper
import android.util.Range
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.qr.code.scanner.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

object StandInCamera {
    /** HAL_PIXEL_FORMAT_IMPLEMENTATION_DEFINED, which preview streams use. */
    private const val FORMAT_PRIVATE = 0x22

    /**
     * Registers the camera. CameraX keeps one provider per process, and Robolectric empties the
     * CameraManager between tests, so the old provider is shut down first.
     */
    fun install(context: Context) {
        ProcessCameraProvider.shutdown().get()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED
        )
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams())
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadow.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 8f))
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera("0", characteristics)
    }

    /**
     * Runs the main looper until ScanFragment has bound this camera, which CameraX does on its own
     * threads; the flash control shows once it is bound.
     */
    fun awaitBound(activity: Activity) {
        val flash = activity.findViewById<View>(R.id.ivFlash)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (flash.visibility == View.VISIBLE) return
            Thread.sleep(20)
        }
    }

    private fun streams(): StreamConfigurationMap {
        val configurations = listOf(FORMAT_PRIVATE, ImageFormat.YUV_420_888).flatMap { format ->
            listOf(StreamConfiguration(format, 640, 480, false), StreamConfiguration(format, 320, 240, false))
        }.toTypedArray()
        val none = emptyArray<StreamConfigurationDuration>()
        return StreamConfigurationMap(
            configurations, none, none,
            null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, false
        )
    }
}
