/*
 * Checks a payment status by id with a blocking execute call, then passes the response to
 * ccavenueStatusCheckResult on the main dispatcher. Any exception, including one raised while
 * parsing the result, hides the progress bar and goes to ccavenueStatusCheckError.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun ccavenueStatusCheckRequest(
    token: String,
    id: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    val response: Response<JsonObject>
    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        response = getData.ccavenueStstusCheck(token, id).execute()
        // The progress bar is hidden only in the catch branch, because the result handler is not
        // given it.
        withContext(Dispatchers.Main) {
            ccavenueStatusCheckResult( response,callBackResponse)
        }
    } catch (ex: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            ccavenueStatusCheckError(ex, callBackResponse,context)
        }
    }
}
