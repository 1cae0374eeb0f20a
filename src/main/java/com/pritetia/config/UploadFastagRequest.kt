/*
 * Uploads vehicle details with up to two image files as a multipart request and hands the result
 * to shared success and failure handlers. The endpoint depends on which paths are non-empty: both,
 * front only, back only, or neither. The Retrofit call runs synchronously with execute on the
 * caller's dispatcher, and the response then goes to uploadFastagSuccess on the main thread. Any
 * exception, including one thrown inside the success handler, reaches the catch block, which hides
 * the progress bar and calls uploadFastagFailure on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun uploadFastag(
    path1: String,
    path2: String,
    chesis: String,
    vehical: String,
    name: String,
    mobile: String,
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    // OkHttp reads each file only when execute writes the body, so a missing or unreadable file
    // surfaces as an exception from execute and lands in the catch.
    try {
        // An empty path means no image for that side; for example, path1 set and path2 empty skips
        // this branch and sends only front_file through uploadFastag1.
        val response = if (path1 != "" && path2 != "") {
            val file1 = File(path1)
            val reqFile1 = file1.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The part name comes from the slot the file fills, while the filename sent is the
            // local file's name.
            val body1 = MultipartBody.Part.createFormData("front_file", file1.name, reqFile1)

            val file2 = File(path2)
            val reqFile2 = file2.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body2 = MultipartBody.Part.createFormData("back_file", file2.name, reqFile2)

            RetrofitFactory.retrofitInstance.create(GetData::class.java).uploadFastag(
                token,
                MultipartBody.Part.createFormData("chassisno", chesis),
                MultipartBody.Part.createFormData("vehicleno", vehical),
                MultipartBody.Part.createFormData("name", name),
                MultipartBody.Part.createFormData("mobile", mobile),
                body1, body2
            ).execute()
        } else if (path1 != "") {
            val file1 = File(path1)
            val reqFile1 = file1.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body1 = MultipartBody.Part.createFormData("front_file", file1.name, reqFile1)

            RetrofitFactory.retrofitInstance.create(GetData::class.java).uploadFastag1(
                token,
                MultipartBody.Part.createFormData("chassisno", chesis),
                MultipartBody.Part.createFormData("vehicleno", vehical),
                MultipartBody.Part.createFormData("name", name),
                MultipartBody.Part.createFormData("mobile", mobile),
                body1
            ).execute()
        } else if (path2 != "") {
            val file2 = File(path2)
            val reqFile2 = file2.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body2 = MultipartBody.Part.createFormData("back_file", file2.name, reqFile2)

            RetrofitFactory.retrofitInstance.create(GetData::class.java).uploadFastag2(
                token,
                MultipartBody.Part.createFormData("chassisno", chesis),
                MultipartBody.Part.createFormData("vehicleno", vehical),
                MultipartBody.Part.createFormData("name", name),
                MultipartBody.Part.createFormData("mobile", mobile),
                body2
            ).execute()
        } else {
            // With no images, the text fields go as plain arguments rather than multipart parts.
            RetrofitFactory.retrofitInstance.create(GetData::class.java).uploadFastag3(token, chesis, vehical, name, mobile)
                .execute()
        }
        withContext(Dispatchers.Main) {
            uploadFastagSuccess(
                progressBar,
                response,
                callBackResponse
            )
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            uploadFastagFailure(
                e,
                callBackResponse,
                context
            )
        }
    }
}
