/*
 * Sends a mobile number and OTP to the GetData service and reports the outcome through the
 * callback on the main thread: success with the raw JSON and HTTP code, fail with a message, or
 * error with the HTTP code.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun validateOTP(mobileNo: String, otp: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context :Context){
    try{
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val res = getData.validateOTP(mobileNo,otp).execute()
        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            val jsonObject = res.body()
            if (res.isSuccessful && jsonObject != null) {
                // A 2xx reply can still hold success false; a body without that field throws here
                // and falls into the catch below.
                if(jsonObject.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsonObject.toString(),res.code())
                }else{
                    callBackResponse.fail(jsonObject.get("message").asString)
                }
            } else {
                callBackResponse.error(res.code())
            }
        }
    } catch (e: Exception){
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
