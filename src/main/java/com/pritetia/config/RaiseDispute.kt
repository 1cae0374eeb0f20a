/*
 * Raises a dispute for an id with a message via GetData.raiseDispute, splitting the flow into a
 * blocking request, a response handler and a failure handler. raiseDispute executes the call, then
 * hands the Response to raiseDisputeResponse inside Dispatchers.Main; any exception, including one
 * thrown by that handler, is routed to raiseDisputeFailure.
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

suspend fun raiseDispute(
    token: String,
    id: String,
    message: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val instance = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val response = instance.raiseDispute(token, id, message).execute()
        withContext(Dispatchers.Main) {
            raiseDisputeResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            raiseDisputeFailure(e, callBackResponse, context)
        }
    }
}

/**
 * raiseDispute calls this inside Dispatchers.Main; it dismisses the bar, then chooses success,
 * fail or error from the HTTP status and the JSON success flag.
 */
suspend fun raiseDisputeResponse(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {

        val mJsonObj = response.body()!!

        if (mJsonObj["success"].asBoolean) {

            callBackResponse.success("strresponse",mJsonObj.toString(), response.code())
        } else {
            callBackResponse.fail(mJsonObj["message"].asString)
        }

    } else {
        // An HTTP failure or empty body forwards only the status code, for example 404.
        callBackResponse.error(response.code())
    }
}

/**
 * Turns any thrown exception into the localized request_failed string, so the callback never
 * receives the exception itself.
 */
suspend fun raiseDisputeFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context){
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
