/*
 * Holds app-wide strings: base addresses for the backend API and site, Google web services and the
 * Play Store, plus short key names, policy page path segments and endpoint paths. All are var, so
 * reassigning one changes what every later reader gets.
 */
package com.pritetia.config

object Constant {
    /**
     * Ends with a slash, so appending an endpoint such as walletreport yields a path under api/.
     */
    var mainBase_URL_API = "https://app-backend.example/api/"
    var MainBase_URL = "https://app-backend.example/"
    /**
     * Host of Google's web services (Places autocomplete, Directions); request paths are appended to it.
     */
    var googleMaps_URL = "https://maps.googleapis.com/"
    /**
     * Ends with id=, so only an application id needs to be appended to complete the store link.
     */
    var googlePlay_URL = "https://play.google.com/store/apps/details?id="

    var login="login"
    var token="token"
    var token_type="token_type"
    var kyc_verified="kyc_verified"
    var cus_id="cus_id"
    var cus_code="cus_code"

    var sponsor_id="sponsor_id"
    var sponsor_code="sponsor_code"
    var name="name"
    var cus_mwallet="cus_mwallet"
    var image="image"
    var email="email"
    var mobile="mobile"
    var address="address"
    var aadharno="aadharno"
    var referrer="referrer"
    var amt1="amt1"
    var amt2="amt2"
    var amt3="amt3"
    var amt4="amt4"
    var tpin="tpin"

    var notcount="notcount"

    var refund_policy="cancellation-and-refund"
    var terms_conditions="terms-and-conditions"
    var shipping_policy="shipping-policy"
    var privacy_policy="privacy-policy"

    var recharge="rechargeRequestByApiName"
    var walletreport="walletreport"
    var news="newsfeed"
    var updateBank="update_bank"
    /**
     * Unlike the other endpoints, this path has two segments.
     */
    var billFetch="customer/billfetch"
}
