/*
 * Holds a token and its type; both are nullable and default to null.
 */
package com.pritetia.models.Login

data class Data(
    val access_token: String? = null,
    val token_type: String? = null
)
