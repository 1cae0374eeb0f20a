package com.pritetia.helperclass

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit client for the Google Maps web services at the base URL the caller passes.
 * Replies are read as plain text (the caller parses the JSON itself).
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
            .build()
    }
}
