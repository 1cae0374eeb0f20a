/*
 * Fetches dashboard data for a token with a blocking Retrofit call, then on the main thread hides
 * the progress bar and reports success, fail or error.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun userDetails(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).dashBoardData(token)
            .execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body()!!
                // If the body has no success field, get returns null and asBoolean throws, so the
                // catch reports the generic request_failed string.
                val isSuccess = jsonObject.get("success").asBoolean

                if (isSuccess) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    val errorMsg = jsonObject.get("message").asString
                    callBackResponse.fail(errorMsg)
                }
            } else {
                // A non-2xx status, or a 2xx with no body, passes only the code; for example, a
                // 401 reaches error(401).
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            e.printStackTrace()
            callBackResponse.fail(
                context.resources.getString(R.string.request_failed)
            )
        }
    }
}
