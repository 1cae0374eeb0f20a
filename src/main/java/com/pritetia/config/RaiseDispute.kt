package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

/**
 * This takes an already executed response and does not switch dispatcher, so call it on Main
 * because it hides the progress bar.
 */
suspend fun raiseDisputeResponse(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {

        val mJsonObj = response.body() as JsonObject

        if (mJsonObj["success"].asBoolean) {

            callBackResponse.success("strresponse",mJsonObj.toString(), response.code())
        } else {
            callBackResponse.fail(mJsonObj["message"].asString)
        }

    } else {
        callBackResponse.error(response.code())
    }
}

/**
 * Listeners get only the generic request_failed text, never the exception detail.
 */
suspend fun raiseDisputeFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context){
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
