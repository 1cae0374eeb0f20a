/*
 * Mutable name and data pair; the custom setter on data only stores the value.
 */
package com.pritetia.models.Recharge

class TabModel {
    var name: String = ""
    var data: String = ""
        set(value) {
            field = value
        }
}
