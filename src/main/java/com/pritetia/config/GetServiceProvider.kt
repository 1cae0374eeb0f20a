/*
 * Looks up service providers for an area and service id with a blocking Retrofit call. On the main
 * thread it hides the progress bar and reports through MCallBackResponse: success with the body as
 * a string, error with the HTTP code, or fail with a localized message when the call throws.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getServiceProvider(
    areaid: String,
    serviceid: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
){
    try {
        val response = RetrofitFactory.retrofitInstance
            .create(GetData::class.java)
            .getServiceProvider(areaid, serviceid)
            .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // A non-2xx status, or a 2xx status with no body, goes to error, so a 200 with an
            // empty body reports error(200).
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                callBackResponse.success("strresponse", responseBody.toString(), response.code())
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
