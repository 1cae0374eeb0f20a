/*
 * Pairs a nullable place identifier with full text, defaulting to empty.
 */
package com.pritetia.utility

data class PlaceDataModel(
    var placeId: String?,
    var fullText: String = ""
)
