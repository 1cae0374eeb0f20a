/*
 * Builds the Retrofit instance that the API interface runs on: an OkHttpClient with a pass-through
 * interceptor, basic logging and 120-second timeouts, pointed at Constant.mainBase_URL_API.
 */
package com.pritetia.config

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
    /**
     * The getter has no backing field, so each access builds a new OkHttpClient and Retrofit;
     * callers wanting one shared client must keep the result.
     */
    val retrofitInstance: Retrofit
        get() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BASIC logs only request and response lines, not headers or bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val client = OkHttpClient.Builder()
                    .addInterceptor(object : Interceptor {
                        // Forwards each request unchanged
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request()
                                    .newBuilder()
                                    .build()
                            return chain.proceed(request)
                        }
                    })
                    .addInterceptor(loggingInterceptor)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .build()
            // Scalars comes first but handles only strings and primitives, so JsonObject replies
            // fall through to Gson.
            return Retrofit.Builder()
                    .baseUrl(Constant.mainBase_URL_API)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
        }
}
