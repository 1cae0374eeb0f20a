/*
 * Reports a failed bill fetch by printing the stack trace and passing the generic request_failed
 * text to fail.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

internal suspend fun billFetchFailure(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
