/*
 * Registration result: a required success flag, with message and error code defaulting to empty.
 */
package com.pritetia.models.Register

data class RegisterResponse(
    val message: String = "",
    val errorcode: String = "",
    val success: Boolean
)
