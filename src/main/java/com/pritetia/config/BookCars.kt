/*
 * Books a car using the same request-and-callback flow. It sends the token with the area, car,
 * distance, route addresses, message and contact details, then maps the response onto the callback
 * on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookCars(
    token: String,
    area_id: String,
    car_id: String,
    km: String,
    from_address: String,
    to_address: String,
    message: String,
    name: String,
    mobile: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .bookCars(
                token,
                area_id,
                car_id,
                km,
                from_address,
                to_address,
                message,
                name,
                mobile
            )
        val response = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                // The body is passed on as its toString() text under the fixed tag strresponse,
                // along with the HTTP code; a 2xx reply with a null body goes to error instead.
                callBackResponse.success("strresponse", response.body().toString(), response.code())
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Network failures and any exception thrown while building or executing the call all
            // end here and yield the same request_failed string.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
