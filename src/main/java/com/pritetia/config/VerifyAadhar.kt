/*
 * Checks an Aadhar number with the GetData service, passing the token, and hands the reply to the
 * callback on the main thread. The request blocks the calling coroutine's thread; only hiding the
 * progress bar and the callbacks move to Main.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyAadhar(token: String, number: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context :Context){
    try{
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val res = getData.verifyAadhar(token,number).execute()
        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            val jsonObject = res.body()
            if (res.isSuccessful && jsonObject != null) {
                if(jsonObject.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsonObject.toString(),res.code())
                }else{
                    callBackResponse.fail(jsonObject.get("message").asString)
                }
            } else {
                // Reached for a non-2xx status or an empty body; only the status code is passed
                // on.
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
