/*
 * Describes the HTTP API as a Retrofit interface, from which Retrofit generates an implementation
 * for the instance built in RetrofitFactory; relative paths resolve against that instance's base
 * URL. Each method only builds a Call<JsonObject>: nothing is sent until the caller executes or
 * enqueues it, and the reply arrives as a raw Gson tree for the caller to read. Authenticated
 * methods take the whole Authorization value as a parameter, so the caller owns the token and its
 * prefix. Several server paths are reached through more than one method, differing in form versus
 * multipart encoding, extra fields or headers.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface GetData {

    //Login, Logout, Register
    @FormUrlEncoded
    @POST("v1/customer/login")
    fun getOTP(@Field("mobile") mobile: String?): Call<JsonObject>

    /**
     * Sends only the mobile field; if mobile is null the form goes out with no fields.
     */
    @FormUrlEncoded
    @POST("v1/customer/mobilevalidate")
    fun mobileValidate(@Field("mobile") mobile: String?): Call<JsonObject>

    /**
     * Both values travel in one form body, mobile first, then otp, following parameter order.
     */
    @FormUrlEncoded
    @POST("v1/customer/otpverify")
    fun validateOTP(@Field("mobile") mobile: String?, @Field("otp") otp: String?): Call<JsonObject>

    /**
     * Posts to the services path with an empty body; the only caller input is the Authorization
     * header.
     */
    @Headers("Accept: application/json")
    @POST("v1/services")
    fun resendPin(@Header("Authorization") authHeader: String?): Call<JsonObject>

    /**
     * Shares the logout path with doLogout, but sends a form body holding fromDate as well as the
     * header.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/logout")
    fun insertTokenInDB(
        @Header("Authorization") authHeader: String?,
        @Field("fromDate") fromDate: String?
    ): Call<JsonObject>

    /**
     * The device id goes under the lowercase key deviceid.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatedevicetoken")
    fun postToken(
        @Header("Authorization") authHeader: String?,
        @Field("deviceid") deviceid: String?
    ): Call<JsonObject>

    /**
     * Carries no Authorization header; any of the five fields that is null is dropped from the
     * form.
     */
    @FormUrlEncoded
    @POST("v1/customer/register")
    fun doRegister(
        @Field("sponsor") sponsor: String?, @Field("name") name: String?,
        @Field("mobile") mobile: String?, @Field("email") email: String?,
        @Field("address") address: String?
    ): Call<JsonObject>

    @Headers("Accept: application/json")
    @POST("v1/customer/logout")
    fun doLogout(
        @Header("Authorization") authHeader: String?
    ): Call<JsonObject>


    //Dashboard
    @POST("v1/webconfig")
    fun getConfig(): Call<JsonObject>

    /**
     * Annotation order does not matter to Retrofit; this is an ordinary form POST of the version
     * string.
     */
    @POST("v1/checkversion")
    @FormUrlEncoded
    fun checkVersion(@Field("version") version: String?): Call<JsonObject>

    /**
     * Authenticated POST with an empty body; the profile data comes back in the JsonObject.
     */
    @Headers("Accept: application/json")
    @POST("v1/customer/profile")
    fun dashBoardData(@Header("Authorization") authHeader: String?): Call<JsonObject>

    /**
     * No parameters, so the POST body is empty and no Authorization header is sent.
     */
    @POST("v1/banners")
    fun sliderList(): Call<JsonObject>

    /**
     * Same shape as sliderList, aimed at the bottom banners path.
     */
    @POST("v1/bottombanners")
    fun sliderList2(): Call<JsonObject>

    /**
     * The servtype value is sent as a form field, not in the path.
     */
    @FormUrlEncoded
    @POST("v1/servicebanners")
    fun serviceSliderList(@Field("servtype") servtype: String?): Call<JsonObject>

    /**
     * Plain GET with no headers or parameters.
     */
    @GET("v1/contactsupport")
    fun getContact(): Call<JsonObject>

    /**
     * Plain GET with no headers or parameters.
     */
    @GET("v1/newsfeed")
    fun getBlog(): Call<JsonObject>

    /**
     * Plain GET with no headers or parameters.
     */
    @GET("v1/areas")
    fun getArea(): Call<JsonObject>

    /**
     * areaid becomes a path segment and is URL-encoded, so "5" yields v1/servicetypes/5, while a
     * value containing "/" is sent as %2F rather than as a new segment.
     */
    @GET("v1/servicetypes/{areaid}")
    fun getServicrs(@Path("areaid") areaid: String?): Call<JsonObject>

    /**
     * Authenticated GET; Retrofit allows no body here, so everything travels in the header.
     */
    @GET("v1/customer/notifications")
    @Headers("Accept: application/json")
    fun getNotification(
        @Header("Authorization") authHeader: String?
    ): Call<JsonObject>


    //Create New Service
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createservice")
    fun createService(
        @Header("Authorization") authHeader: String?,
        @Field("name") name: String?, @Field("mobile") mobile: String?,
        @Field("email") email: String?, @Field("message") message: String?,
        @Field("stype") stype: String?
    ): Call<JsonObject>


    //BASIC SERVICE
    @GET("v1/serviceproviders/{areaid}/{serviceid}")
    fun getServiceProvider(
        @Path("areaid") areaid: String?,
        @Path("serviceid") serviceid: String?
    ): Call<JsonObject>

    /**
     * Unauthenticated GET returning the category list.
     */
    @GET("v1/foodcategories")
    fun getFoodCategory(): Call<JsonObject>

    /**
     * Both values fill path segments in the order they appear: areaid "3" and catid "7" give
     * v1/foodmenus/3/7.
     */
    @GET("v1/foodmenus/{areaid}/{catid}")
    fun getFoodItems(
        @Path("areaid") areaid: String?, @Path("catid") catid: String?
    ): Call<JsonObject>

    /**
     * Every field is a String, so the caller must already have serialized menus and price into
     * whatever text the server expects.
     */
    @Headers("Accept: application/json")
    @POST("v1/customer/foodbooking")
    @FormUrlEncoded
    fun orderFood(
        @Header("Authorization") authHeader: String?,
        @Field("area_id") area_id: String?, @Field("menus") menus: String?,
        @Field("price") price: String?, @Field("message") message: String?,
        @Field("address") address: String?, @Field("name") name: String?,
        @Field("mobile") mobile: String?, @Field("mode") mode: String?
    ): Call<JsonObject>

    /**
     * Nine parameters map one to one onto form keys; the date text is passed through as given.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/servicebooking")
    fun bookService(
        @Header("Authorization") authHeader: String?, @Field("area_id") area_id: String?,
        @Field("servicetype_id") servicetype_id: String?,
        @Field("serviceprovider_id") serviceprovider_id: String?,
        @Field("date") date: String?, @Field("address") address: String?,
        @Field("message") message: String?, @Field("name") name: String?,
        @Field("mobile") mobile: String?
    ): Call<JsonObject>

    /**
     * Date-range report: fromDate and toDate are sent as form text with no format check. The same
     * shape recurs in the other report methods below.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/servicebookings")
    fun getHomeReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>

    //Travel SERVICE
    @GET("v1/cars/{id}")
    fun getCares(
        @Path("id") id: String?
    ): Call<JsonObject>

    /**
     * km is sent as text, so the caller formats any distance before the call.
     */
    @Headers("Accept: application/json")
    @POST("v1/customer/carbooking")
    @FormUrlEncoded
    fun bookCars(
        @Header("Authorization") authHeader: String?, @Field("area_id") area_id: String?,
        @Field("car_id") car_id: String?, @Field("km") km: String?,
        @Field("from_address") from_address: String?, @Field("to_address") to_address: String?,
        @Field("message") message: String?, @Field("name") name: String?, @Field("mobile") mobile: String?
    ): Call<JsonObject>

    /**
     * Same date-range form as getHomeReport, aimed at the car bookings report.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/carbookings")
    fun carServiceReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>


    //Ticket Booking Services
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createservice")
    fun createTicketBooking(
        @Header("Authorization") authHeader: String?, @Field("name") name: String?,
        @Field("mobile") mobile: String?, @Field("email") email: String?,
        @Field("message") message: String?, @Field("stype") stype: String?,
        @Field("adult") adult: String?, @Field("boarding") boarding: String?,
        @Field("destination") destination: String?, @Field("date") date: String?
    ): Call<JsonObject>


    //Recharge Service
    @FormUrlEncoded
    @POST("v1/operator")
    fun getOperator(
        @Field("operatorType") operatorType: String?
    ): Call<JsonObject>

    /**
     * Posts to the same path as getCustInfo but sends operator before mobile and omits the Accept
     * header.
     */
    @FormUrlEncoded
    @POST("v1/customer/cusinfofetch")
    fun custInfo(
        @Header("Authorization") authHeader: String?,
        @Field("operator") operator: String?, @Field("mobile") mobile: String?
    ): Call<JsonObject>

    /**
     * A null fetchBillID or tpin is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/recharge")
    fun doRecharge(
        @Header("Authorization") authHeader: String?, @Field("operatorId") operatorId: String?,
        @Field("mobile") mobile: String?, @Field("amount") amount: String?,
        @Field("fetchBillID") fetchBillID: String?,
        @Field("tpin") tpin: String?
    ): Call<JsonObject>

    /**
     * Date-range report for recharges, same form keys as the other reports.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/recharge")
    fun rechergeReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>

    /**
     * Links the message to a recharge via the rechargeid form key.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/disputerequest")
    fun raiseDispute(
        @Header("Authorization") authHeader: String?, @Field("rechargeid") rechargeid: String?,
        @Field("message") message: String?
    ): Call<JsonObject>


    //Raise Ticket
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun raiseTicketWOA(
        @Header("Authorization") authHeader: String?, @Field("subject") subject: String?,
        @Field("message") message: String?
    ): Call<JsonObject>

    /**
     * Multipart twin of raiseTicketWOA on the same path; each part is prebuilt, so the caller sets
     * the part names, and a null part, such as a missing attachment, is skipped.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun raiseTicketWA1(
        @Header("Authorization") authHeader: String?, @Part subject: MultipartBody.Part?,
        @Part message: MultipartBody.Part?, @Part body: MultipartBody.Part?
    ): Call<JsonObject>

    /**
     * tktid fills the {id} segment, so a null ticket id throws before sending.
     */
    @GET("v1/customer/ticket/{id}")
    @Headers("Accept: application/json")
    fun singleTicketReport(
        @Header("Authorization") authHeader: String?, @Path("id") tktid: String?
    ): Call<JsonObject>

    /**
     * Identical in path, parameters and headers to getServicesReport, so either produces the same
     * request.
     */
    @GET("v1/customer/services/{stype}")
    @Headers("Accept: application/json")
    fun getTicketReport(
        @Header("Authorization") authHeader: String?, @Path("stype") stype: String?
    ): Call<JsonObject>

    /**
     * Date-range report for food bookings.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/foodbookings")
    fun getOrderReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>

    /**
     * Same request as getTicketReport; stype selects the service type through the path.
     */
    @GET("v1/customer/services/{stype}")
    @Headers("Accept: application/json")
    fun getServicesReport(
        @Header("Authorization") authHeader: String?, @Path("stype") stype: String?
    ): Call<JsonObject>

    /**
     * Date-range report for tickets.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/tickets")
    fun TicketReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>

    /**
     * Date-range report for wallet transactions.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/report/transaction")
    fun walletReport(
        @Header("Authorization") authHeader: String?, @Field("fromDate") fromDate: String?,
        @Field("toDate") toDate: String?
    ): Call<JsonObject>

    /**
     * Posts to the ticket generation path; the Kotlin parameter description is sent under the form
     * key message, and ticket_id ties the reply to an existing ticket.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun addTicketReply(
        @Header("Authorization") authHeader: String?, @Field("ticket_id") ticket_id: String?,
        @Field("message") description: String?
    ): Call<JsonObject>

    /**
     * Multipart form of addTicketReply; the caller names each part, and a null attachment part is
     * omitted.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("v1/customer/ticketgenerate")
    fun addTicketReplyWI(
        @Header("Authorization") authHeader: String?, @Part ticketid: MultipartBody.Part?,
        @Part message: MultipartBody.Part?, @Part body: MultipartBody.Part?
    ): Call<JsonObject>


    //Update Profile
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updateprofile")
    fun updateProfile(
        @Header("Authorization") authHeader: String?, @Field("name") name: String?,
        @Field("email") email: String?, @Field("address") address: String?
    ): Call<JsonObject>

    /**
     * Same path as upiGatewayStstusCheck but without the date field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwalletstatuscheck")
    fun addWallet(
        @Header("Authorization") authHeader: String?, @Field("mode") mode: String?,
        @Field("merchant_txn_id") merchant_txn_id: String?, @Field("txn_id") txn_id: String?
    ): Call<JsonObject>

    /**
     * The image part must be built by the caller with its own name and media type; a null part
     * produces a multipart body with no parts.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/updateprofileimg")
    fun ProfileImageUpdate(
        @Header("Authorization") authHeader: String?, @Part image: MultipartBody.Part?
    ): Call<JsonObject>


    //Payin Methods
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwallet")
    fun getPGOrder(
        @Header("Authorization") authHeader: String?,
        @Field("amount") amount: String?,
        @Field("mode") mode: String?
    ): Call<JsonObject>

    /**
     * Only the amount is sent; the gateway order details come back in the JsonObject.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/upigateway")
    fun createOrder_upigateway(
        @Header("Authorization") authHeader: String?,
        @Field("amount") amount: String?
    ): Call<JsonObject>

    /**
     * The id fills the path segment under ccavenuestatuscheck, outside the customer prefix, yet
     * the Authorization header is still sent.
     */
    @GET("v1/ccavenuestatuscheck/{id}")
    @Headers("Accept: application/json")
    fun ccavenueStstusCheck(
        @Header("Authorization") authHeader: String?, @Path("id") id: String?
    ): Call<JsonObject>

    /**
     * Adds a date field to the addWallet request shape on the same path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/addwalletstatuscheck")
    fun upiGatewayStstusCheck(
        @Header("Authorization") authHeader: String?, @Field("mode") mode: String?,
        @Field("merchant_txn_id") merchant_txn_id: String?, @Field("txn_id") txn_id: String?,
        @Field("date") date: String?
    ): Call<JsonObject>


    //TransferOut
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/wallettransfer")
    fun transferAmount(
        @Header("Authorization") authHeader: String?, @Field("user_id") user_id: String?,
        @Field("amount") amount: String?
    ): Call<JsonObject>

    //Commision List
    @FormUrlEncoded
    @POST("v1/opservicecommission")
    fun commissionList(@Field("servicetype") servicetype: String?): Call<JsonObject>


    //Transaction PIN
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/updatetpin")
    fun resetPin(
        @Header("Authorization") authHeader: String?, @Field("tpin") tpin: String?,
        @Field("oldtpin") oldtpin: String?
    ): Call<JsonObject>

    /**
     * Sends only the new tpin; resetPin, by contrast, also sends oldtpin.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createtpin")
    fun createPin(
        @Header("Authorization") authHeader: String?, @Field("tpin") tpin: String?
    ): Call<JsonObject>


    //Referral
    @GET("v1/customer/refferuser")
    @Headers("Accept: application/json")
    fun getDownlines(
        @Header("Authorization") authHeader: String?
    ): Call<JsonObject>


    //Aadhaar verification
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/aadharverify")
    fun verifyAadhar(
        @Header("Authorization") authHeader: String?, @Field("adhar") adhar: String?
    ): Call<JsonObject>

    /**
     * request_id pairs this OTP with an earlier verifyAadhar reply; both go in one form body.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/aadharverifyotp")
    fun verifyAadharOTP(
        @Header("Authorization") authHeader: String?, @Field("request_id") request_id: String?,
        @Field("otp") otp: String?
    ): Call<JsonObject>

    // Fastag Generate
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v1/customer/createfastag")
    fun uploadFastag3(
        @Header("Authorization") authHeader: String?, @Field("chassisno") chassisno: String?,
        @Field("vehicleno") vehicleno: String?, @Field("name") name: String?,
        @Field("mobile") mobile: String?
    ): Call<JsonObject>

    /**
     * One of four methods on the createfastag path; this one sends the four text parts plus body2
     * and no body part.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag2(
        @Header("Authorization") authHeader: String?,
        @Part chassisno: MultipartBody.Part?,
        @Part vehicleno: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
        @Part mobile: MultipartBody.Part?,
        @Part body2: MultipartBody.Part?
    ): Call<JsonObject>

    /**
     * Sends the four text parts plus body; it matches uploadFastag called with a null body2,
     * because Retrofit skips null parts.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag1(
        @Header("Authorization") authHeader: String?,
        @Part chassisno: MultipartBody.Part?,
        @Part vehicleno: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
        @Part mobile: MultipartBody.Part?,
        @Part body: MultipartBody.Part?
    ): Call<JsonObject>

    /**
     * Sends both file parts after the text parts; passing null for either gives the same parts as
     * uploadFastag1 or uploadFastag2.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/customer/createfastag")
    fun uploadFastag(
        @Header("Authorization") authHeader: String?,
        @Part chassisno: MultipartBody.Part?,
        @Part vehicleno: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
        @Part mobile: MultipartBody.Part?,
        @Part body: MultipartBody.Part?,
        @Part body2: MultipartBody.Part?
    ): Call<JsonObject>

    /**
     * Authenticated GET listing the customer's fastags.
     */
    @GET("v1/customer/fastags")
    @Headers("Accept: application/json")
    fun fastagReport(
        @Header("Authorization") authHeader: String?
    ): Call<JsonObject>

    /**
     * The Authorization header is declared last, but parameter position only sets form field
     * order, not where the header goes.
     */
    @FormUrlEncoded
    @POST("v1/customer/findplan")
    @Headers("Accept: application/json")
    fun planList(@Field("operator") operator: String?, @Field("optype") optype: String?,
                @Field("mobile") mobile: String?,@Header("Authorization") authHeader: String?): Call<JsonObject>

    /**
     * Same path as custInfo, but with mobile before operator and an Accept header added.
     */
    @FormUrlEncoded
    @POST("v1/customer/cusinfofetch")
    @Headers("Accept: application/json")
    fun getCustInfo(
        @Header("Authorization") authHeader: String?,
        @Field("mobile") mobile: String?,@Field("operator") operator: String?): Call<JsonObject>


    //Operator Fields
    @GET("v1/operatorfields/{id}")
    fun getFields(
        @Path("id") id: String?
    ): Call<JsonObject>

    /**
     * Sends mobile and optype so the server can look up the operator.
     */
    @FormUrlEncoded
    @POST("v1/customer/operatorfetch")
    @Headers("Accept: application/json")
    fun operatorCheck(@Header("Authorization") authHeader: String?,
                      @Field("mobile") mobile: String?, @Field("optype") optype: String?): Call<JsonObject>

    /**
     * No Accept header here; the last form key is spelled Optional1, with a capital O, exactly as
     * the server receives it.
     */
    @FormUrlEncoded
    @POST("v1/customer/billfetch")
    fun billFetch(@Header("Authorization") authHeader: String?,
           @Field("operatorId") operatorId: String?,
                      @Field("mobile") mobile: String?,
                      @Field("amount") amount: String?,
                      @Field("Optional1") optional1: String?): Call<JsonObject>
}
