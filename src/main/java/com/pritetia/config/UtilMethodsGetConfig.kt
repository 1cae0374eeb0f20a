/*
 * Loads the app configuration with a blocking Retrofit request and sends the outcome to the
 * callback on the main thread.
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

internal suspend fun getConfig(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val geConfigCall = RetrofitFactory.retrofitInstance
            .create(GetData::class.java).getConfig()
        val response: Response<JsonObject> = geConfigCall.execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val jsonObject = response.body()
            // The body must be non-null and the code 2xx; otherwise only the status code, such as
            // 500, goes to error().
            if (response.isSuccessful && jsonObject != null) {
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    // The HTTP call succeeded but "success" was false, so the server's own message
                    // is passed to fail().
                    val message: String = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Any exception thrown above, including one from a callback inside withContext, ends here
        // with the localized request_failed text.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
