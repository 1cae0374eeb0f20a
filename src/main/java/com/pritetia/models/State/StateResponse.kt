/*
 * Wraps a list of State Data entries with a message and an integer status.
 */
package com.pritetia.models.State

data class StateResponse(
    val data: List<Data>,
    val message: String,
    val status: Int
)
