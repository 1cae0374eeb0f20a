/*
 * Credits a wallet through the addWallet call and turns the reply into one callback outcome. The
 * outcome is success with the raw body and HTTP code when "success" is true, fail with the
 * server's "message" when it is false, and error with the HTTP code when the response is
 * unsuccessful or has no body.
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

internal suspend fun addWalletRequest(
    token: String,
    sMode: String,
    transid: String,
    apTransactionID: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    val response: Response<JsonObject>

    try {
        response =
            RetrofitFactory.retrofitInstance.create(GetData::class.java).addWallet(token,sMode,transid,apTransactionID).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Both checks are needed before the !! below, since an error response has no parsed
            // body.
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body()!!
                // If "success" is absent, asBoolean throws and the catch block reports
                // request_failed.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", response.body().toString(),response.code())
                } else {
                    val strMessage = jsonObject["message"].asString
                    callBackResponse.fail(strMessage)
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
