/*
 * Carries only a message, empty by default, and a required success flag.
 */
package com.pritetia.models.Recharge

data class PrepaidMobilePlanResponse(val message: String = "", val success: Boolean)
