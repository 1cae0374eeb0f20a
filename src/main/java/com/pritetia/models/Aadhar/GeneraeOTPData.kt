/*
 * Payload of the generate response, holding a request_id plus its own status and message strings.
 */
package com.pritetia.models.Aadhar

data class GeneraeOTPData(val request_id:String,
val status:String,
val message:String)
