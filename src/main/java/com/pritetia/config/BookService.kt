/*
 * Books a service with a chosen provider on a date, following the same flow. It makes a blocking
 * Retrofit call with the token, area, service type, provider, date, address, message and contact
 * details, then delivers one callback outcome on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookService(
    token: String,
    area_id: String,
    servicetypeid: String,
    serviceproviderid: String,
    date: String,
    address: String,
    message: String,
    name: String,
    mobile: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .bookService(
                token,
                area_id,
                servicetypeid,
                serviceproviderid,
                date,
                address,
                message,
                name,
                mobile
            )
        val response = call.execute()
        withContext(Dispatchers.Main) {
            // The progress bar is hidden before the callback fires, so the callback finds it
            // already dismissed for both success and error.
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                callBackResponse.success("strresponse", response.body().toString(), response.code())
            } else {
                // Non-2xx codes such as 401 or 500 reach the callback here unchanged, leaving the
                // caller to decide how to react.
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
