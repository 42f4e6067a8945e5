package com.qr.code.scanner.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Product lookup by the scanned UPC/EAN code.
 */
interface ProductService {
    @GET("prod/trial/lookup")
    fun getProductInfo(@Query("upc") upc: String): Call<ProductResponse>
}
