/*
 * Holds a subscription identifier, kept as a nullable string.
 */
package com.pritetia.models.UserData

/**
 * A missing up_id key leaves the field null.
 */
data class Subscription(
    val up_id: String? = null
)
