package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getTicketReport(
    token:String,
    type:String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
){
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .getTicketReport(token,type).execute()

        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            if (response.isSuccessful && response.body()!=null){
                val jsondata = response.body()!!
                // When the flag is true, success receives the whole JSON body as text along with
                // the HTTP status code.
                if (jsondata.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsondata.toString(), response.code())
                } else{
                    val msg = jsondata.get("message").asString
                    callBackResponse.fail(msg)
                }
            }else{
                callBackResponse.error(response.code())
            }
        }

    } catch (e: Exception) {
        // This block also catches exceptions thrown inside the main-thread block above, such as a
        // missing "message" key.
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
