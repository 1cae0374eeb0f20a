/*
 * Handles a version check exception by printing its stack trace and sending the localized
 * request-failed text to fail.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

suspend fun checkVersionError(
    ex: Exception, callBackResponse: MCallBackResponse,
    context: Context,
) {
    ex.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
