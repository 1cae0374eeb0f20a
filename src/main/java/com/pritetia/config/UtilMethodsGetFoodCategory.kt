/*
 * Loads the food category list with no parameters, in the same way as the biller field request: a
 * blocking Retrofit call, then a switch to the main thread to hide the progress bar and deliver
 * the result.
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

suspend fun getFoodCategory(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse, context: Context
) {

    var response: Response<JsonObject>? = null

    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        response = getData.getFoodCategory().execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()

            if (response!!.isSuccessful && response.body() != null) {

                val responseModel = response.body()!!

                // The whole JSON body is passed on as a string, tagged "strresponse", together
                // with the HTTP status code.
                callBackResponse.success("strresponse", responseModel.toString(), response.code())

            } else {
                callBackResponse.error(response.code())
            }

        }
    } catch (e: Exception) {

        progressBar.hideProgress()

        withContext(Dispatchers.Main) {
            e.printStackTrace()

            // Any thrown exception, such as a network failure, ends with the localized
            // request_failed message rather than a status code.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }

    }

}
