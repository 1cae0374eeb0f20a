/*
 * Mutable holder of four strings, each starting empty; type's setter only stores the value.
 */
package com.pritetia.models.Recharge

class PlanModel {
    var rs: String = ""
    var validity: String = ""
    var desc: String = ""
    var type: String = ""
        set(value) {
            field = value
        }
}
