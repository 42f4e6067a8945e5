package com.controlhippo.retrofit

import android.content.Context
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The product service's base URL comes from the "product.api.url" setting; the default is the
 * real service. Callbacks run on the main thread, as Retrofit does by itself only on a device.
 */
object RetrofitClient {
    fun retrofitInstance(context: Context): Retrofit? {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("product.api.url", "https://api.upcitemdb.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
    }
}
