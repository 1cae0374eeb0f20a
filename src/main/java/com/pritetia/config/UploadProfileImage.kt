/*
 * Uploads a profile image given as Base64 text: it decodes the bytes to a bitmap, re-encodes it as
 * WEBP into a cache file, and sends that file as a multipart part through the GetData Retrofit
 * service. The response goes to showProfileImageResponse, and any exception to
 * showProfileImageError, both on the main thread.
 */
package com.pritetia.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadProfileImage(
    context: Context, encodedImage: String, token: String,
    progressBar: CustomProgressBar, callBackResponse: MCallBackResponse
) {
    try {
        // The same fixed file name is reused, so each upload overwrites the previous cache file.
        val imageFile = File(context.cacheDir, "profileimage")
        imageFile.createNewFile()

        // The image arrives Base64-encoded; it is re-compressed as WEBP into a cache file for upload
        val imageBytes = Base64.decode(encodedImage, Base64.DEFAULT)
        // Undecodable bytes yield a null bitmap, so compress below throws and the catch reports a
        // failure.
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        val bos = ByteArrayOutputStream()
        decodedImage.compress(Bitmap.CompressFormat.WEBP, 100, bos)
        val bitmapdata = bos.toByteArray()

        FileOutputStream(imageFile).use { fos ->
            fos.write(bitmapdata)
            fos.flush()
        }

        val requestFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val imagePart = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)

        // execute() blocks the running thread until the server replies.
        val response =
            RetrofitFactory.retrofitInstance.create(GetData::class.java)
                .ProfileImageUpdate(token, imagePart).execute()

        withContext(Dispatchers.Main) {
            showProfileImageResponse(progressBar, response, callBackResponse)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            showProfileImageError(e, callBackResponse, context)
        }
    }
}
