/*
 * Implements MCallBackResponse with empty success, fail and error methods, so any reply is
 * ignored.
 */
package com.pritetia.activity

import com.pritetia.interface_.MCallBackResponse

class InsertTokenCallback : MCallBackResponse {
    override fun success(from: String, message: String, code: Int) {
    }

    override fun fail(message: String) {
    }

    override fun error(code: Int) {
    }
}
