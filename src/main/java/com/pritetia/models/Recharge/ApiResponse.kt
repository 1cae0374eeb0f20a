/*
 * Wraps a single message string, empty when constructed without arguments.
 */
package com.pritetia.models.Recharge

data class ApiResponse(val msg: String = "")
