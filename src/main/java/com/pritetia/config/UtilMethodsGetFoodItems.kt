/*
 * Requests food items filtered by an area id and a category id, then reports the result through
 * the callback on the main thread.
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

suspend fun getFoodItems(
    areaid: String,
    catid: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse, context: Context
) {

    var response: Response<JsonObject>? = null

    try {

        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        // Both ids are sent as given, and the reply comes back synchronously.
        response = getData.getFoodItems(areaid, catid).execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()

            // Non-2xx replies and 2xx replies with an empty body both go to error with the status
            // code, so a 404 yields error(404).
            if (response!!.isSuccessful && response.body() != null) {

                val responseModel = response.body()!!

                callBackResponse.success("strresponse", responseModel.toString(), response.code())

            } else {
                callBackResponse.error(response.code())
            }

        }
    } catch (e: Exception) {

        progressBar.hideProgress()

        withContext(Dispatchers.Main) {
            // The stack trace is only printed, and the callback receives just the generic message.
            e.printStackTrace()

            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }

    }
}
