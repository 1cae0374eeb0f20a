/*
 * Sends a support-ticket reply, as plain fields when no attachment path is given or as a multipart
 * upload when one is, and hands the result to showTicketReplyResponse on the main thread.
 * Call.execute() blocks the calling thread, so the network call runs on the caller's dispatcher
 * and only the result handling switches to Main. Any exception ends with the progress bar hidden
 * and the generic request_failed message sent to fail.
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
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

internal suspend fun addTicketReplyRequest(
    path: String,
    token: String,
    ticketid: String,
    msg: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context,
) {

    val response: Response<JsonObject>
    try {
        // An empty path means there is no attachment, so only the token, ticket id and message are
        // sent.
        if (path.equals("")) {
            response =
                RetrofitFactory.retrofitInstance.create(GetData::class.java).addTicketReply(token,ticketid, msg)
                    .execute()
        } else {

            // Reply with an attachment is sent as a multipart request
            val file = File(path)
            val requestFile =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The file goes in a part named "userfile", using the file's own name as its filename.
            val fileToUpload =
                MultipartBody.Part.createFormData("userfile", file.name, requestFile)
            val ticketIdPart: MultipartBody.Part =
                MultipartBody.Part.createFormData("ticket_id", ticketid)
            val description: MultipartBody.Part =
                MultipartBody.Part.createFormData("message", msg)
            response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
                .addTicketReplyWI(token,ticketIdPart, description, fileToUpload).execute()
        }
        withContext(Dispatchers.Main) {
            showTicketReplyResponse(progressBar, response, callBackResponse)
        }
    } catch (e: java.lang.Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Any failure, such as an unreadable file or a network error, reaches the caller only
            // as this generic string.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }

}
