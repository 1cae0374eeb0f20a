/*
 * Submits a support ticket through the Retrofit GetData service, either as plain fields or as a
 * multipart upload with one file, then reports the result on the main thread. The request runs
 * blocking via execute(), so call it from a background coroutine.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

suspend fun raiseTicket(
    path: String,
    token: String,
    sub: String,
    msg: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val instance = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val response: Response<JsonObject>
        // An empty path selects the endpoint with no attachment; any other value is treated as a
        // local file path.
        if (path == "") {
            // No attachment: subject and message only
            response = instance.raiseTicketWOA(token, sub, msg).execute()
        } else {
            val file = File(path)
            val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            // The server receives the file under the form field "userfile" with its own file name,
            // next to the subject and message parts.
            val fileToUpload = MultipartBody.Part.createFormData("userfile", file.name, requestFile)
            val subjectPart = MultipartBody.Part.createFormData("subject", sub)
            val messagePart = MultipartBody.Part.createFormData("message", msg)
            response = instance.raiseTicketWA1(token, subjectPart, messagePart, fileToUpload).execute()
        }
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // A 2xx with a body whose success flag is true goes to success as raw JSON text; a
            // false flag goes to fail with the server's message; anything else goes to error with
            // the HTTP code.
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // A body without "success" or "message" throws here and ends in the catch block.
                if (responseBody["success"].asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        responseBody.toString(),
                        response.code()
                    )
                } else {
                    callBackResponse.fail(responseBody["message"].asString)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Network, file and JSON errors all produce the same localized request_failed text.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
