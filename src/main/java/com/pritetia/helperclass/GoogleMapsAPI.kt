package com.pritetia.helperclass

import android.os.Handler
import android.os.Looper

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit client for the Google Maps web services at the base URL the caller passes.
 * Replies are read as plain text (the caller parses the JSON itself), and callbacks run on the main
 * thread, as the callers update their views in them.
 */
class GoogleMapsAPI {

    fun getClient(baseUrl: String): Retrofit? {
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
