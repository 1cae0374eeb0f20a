/*
 * Immutable holder pairing a message text with an integer status code.
 */
package com.pritetia.model.MobileVerify

data class MobileVerifyResponse(
        val message: String,
        val status: Int
)
