/*
 * Pairs a state id with its name, both required strings with no defaults.
 */
package com.pritetia.models.State

data class Data(
    val state_id: String,
    val state_name: String
)
