/*
 * Address record built from string parts, where every field except landmark is non-null.
 */
package com.pritetia.models.Aadhar

data class GetAdharAddress(
        val country: String,
        val dist: String,
        val state: String,
        val po: String,
        val loc: String,
        val vtc: String,
        val subdist: String,
        val street: String,
        val house: String,
        val landmark: String? = ""

)
