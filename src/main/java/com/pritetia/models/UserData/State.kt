/*
 * Holds a single state name as a nullable string.
 */
package com.pritetia.models.UserData

/**
 * The property name must match the JSON key exactly.
 */
data class State(
    val state_name: String? = null
)
