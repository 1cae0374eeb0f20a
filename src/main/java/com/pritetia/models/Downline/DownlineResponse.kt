/*
 * Wraps a list of downline entries with a success flag; only message has a default.
 */
package com.pritetia.models.Downline

data class DownlineResponse(
    val data: List<DownlineData>,
    val message: String = "",
    val success: Boolean
)
