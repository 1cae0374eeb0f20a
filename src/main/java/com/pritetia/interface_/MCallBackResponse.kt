package com.pritetia.interface_

/**
 * How a server call reports back to its screen: success gets the whole JSON reply and the HTTP code,
 * fail a message to show, error the HTTP code of a reply that was not 2xx or had no body.
 */
interface MCallBackResponse {
    fun success(from: String, message: String, code: Int)
    fun fail(message: String)
    fun error(code: Int)
}
