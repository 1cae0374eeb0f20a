/*
 * Describes one input field for operator_name; even field_max and field_position are strings.
 */
package com.pritetia.models.BBPS

data class FieldData(
    val operator_name: String="",
    val field_name: String = "",
    val field_type: String = "",
    val field_placeholder: String = "",
    val field_max: String = "",
    val field_position: String = "")
