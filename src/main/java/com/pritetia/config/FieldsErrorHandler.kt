/*
 * Handles a fields request exception by printing its stack trace and sending the localized
 * request_failed string to the callback's fail method.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

class FieldsErrorHandler(
    private val e: Exception,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {
    fun handle() {
        e.printStackTrace()
        callBackResponse.fail(context.resources.getString(R.string.request_failed))
    }
}
