/*
 * Creates a UPI gateway order for a token and an amount and answers through MCallBackResponse.
 * execute() blocks, so call this off Main; each outcome reaches the callback on Main after the
 * progress bar is hidden. On success the callback gets the whole JSON body as text, which
 * AddWallet parses for the order id and hands on to UpiGateway.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createOrder_upigatewayRequest(
    token: String,
    amount: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .createOrder_upigateway(token, amount)
            .execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // A missing "success" or "message" field throws here, and the catch below then
                // reports the generic request_failed text.
                if (responseBody["success"].asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    callBackResponse.fail(responseBody["message"].asString)
                }
            } else {
                // A non-2xx code or an empty body passes only the HTTP status to error;
                // AddWallet's callback logs out on 400, 401 or 500.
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
