package com.pritetia.helperclass

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Google Maps web services reached with a full request URL, e.g. the Directions request that
 * CarBooking builds; the reply body is the raw JSON text.
 */
interface IGoogleAPI {
    @GET
    fun getPath(@Url url: String): Call<String?>?
}
