/*
 * Submits the token, Aadhar number and OTP to the GetData service and routes the reply to the
 * callback on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyAadharOTP(token: String, number: String,otp:String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context :Context){
    try{
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val res = getData.verifyAadharOTP(token,number,otp).execute()
        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            val jsonObject = res.body()
            if (res.isSuccessful && jsonObject != null) {
                if(jsonObject.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsonObject.toString(),res.code())
                }else{
                    // The server's message is forwarded as is when success is false; a missing
                    // message field throws, and the catch then reports the local request_failed
                    // string instead.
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
            // Any exception, whether from the network or from reading the JSON, ends here with the
            // localized failure text.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
