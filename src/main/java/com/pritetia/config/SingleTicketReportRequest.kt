/*
 * Fetches one ticket report by token and ticket id with a blocking Retrofit call. Then, on the
 * main dispatcher, it hides the progress bar and sends the JSON body to success, the body's
 * message to fail, or the HTTP code to error.
 */
package com.pritetia.config

import android.content.Context

import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

suspend fun singleTicketReportRequest(
    token: String,
    tktid: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response: Response<JsonObject> = RetrofitFactory.retrofitInstance
            .create(GetData::class.java).singleTicketReport(token, tktid).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // A non-2xx status or an empty body skips the JSON checks and goes to error with only
            // the status code.
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body()!!

                // A missing success or message field throws here, and the outer catch then reports
                // the generic request_failed string.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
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
