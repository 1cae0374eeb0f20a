/*
 * Wraps a list of FieldData with a message and success flag.
 */
package com.pritetia.models.BBPS

data class FieldResponse(val data: List<FieldData>, val message: String="", val success: Boolean)
