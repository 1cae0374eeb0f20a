package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertTokenInDB(
    token:String,
    fcm:String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
){
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .insertTokenInDB(token,fcm).execute()

        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            if (response.isSuccessful && response.body()!=null){
                val jsondata = response.body()!!
                if (jsondata.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsondata.toString(), response.code())
                } else{
                    // The server's own message is passed to fail, so a false flag reaches the
                    // caller as readable text rather than a status code.
                    val msg = jsondata.get("message").asString
                    callBackResponse.fail(msg)
                }
            }else{
                callBackResponse.error(response.code())
            }
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            e.printStackTrace()
            // Network and parsing exceptions alike are reported with the localized request_failed
            // string, not with the exception text.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
