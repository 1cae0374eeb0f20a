/*
 * Pairs a list of OpData entries with a message and a success flag.
 */
package com.pritetia.models.Recharge

data class OperatorResponse(val data: List<OpData>, val message: String = "", val success: Boolean)
