/*
 * Gives screens one entry point per server request. Each public method of the UtilMethods object
 * first asks isNetworkAvailable whether the device has a validated internet connection. If not, it
 * shows a short check_internet toast and returns without starting anything. If so, most methods
 * create a CustomProgressBar, show it on the calling thread, and launch a coroutine on
 * Dispatchers.IO that hands the inputs, the bar, the MCallBackResponse and usually the Context to
 * a request function or request class. No state is shared between calls, and every method returns
 * Unit before the request runs, so the caller can only learn a result through the callback.
 */
package com.pritetia.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UtilMethods {

    /**
     * Returns true only when there is an active network whose capabilities include both INTERNET
     * and VALIDATED; a null active network or null capabilities gives false. VALIDATED is set by
     * the system once it has reached the internet through that network, so Wi-Fi held behind an
     * unanswered sign-in page counts as unavailable. Reading the active network needs the
     * ACCESS_NETWORK_STATE permission, and the cast throws if the service is not a
     * ConnectivityManager.
     */
    private fun Context.isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With airplane mode on or no connection at all, activeNetwork is null and the check ends
        // here with false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // INTERNET alone only says the network claims internet access; requiring VALIDATED as well
        // means a joined but unreachable network also leads the caller into its toast branch.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Sends the version string to checkVersionRequest. A second call while the first is pending
     * starts a second request with its own bar, since nothing here tracks calls in flight.
     */
    fun checkVersion(context: Context, version: String, callBackResponse: MCallBackResponse) {
        if (context.isNetworkAvailable()) {
            // A fresh bar per call; the request gets this same instance, so dismissing it after
            // the response is left to that code and nothing in this object hides it.
            val customProgressBar = CustomProgressBar()
            // showProgress runs on the caller's thread before the coroutine is launched, so the
            // bar is up before any network work begins.
            customProgressBar.showProgress(context)
            // CoroutineScope(Dispatchers.IO) builds a scope with no parent job that nothing keeps,
            // so the launched work is not tied to the calling screen's lifecycle and this method
            // returns at once.
            CoroutineScope(Dispatchers.IO).launch {
                checkVersionRequest(version, customProgressBar, callBackResponse, context)
            }
        } else {
            // Toast.makeText needs a thread with a Looper, so this method, like every one here, is
            // meant to be called from the main thread; on this path no request starts and the
            // callback is never invoked.
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registration sends sponsor, name, mobile number, email and address in signature order to a
     * DoRegisterCoroutine, then calls its run inside the IO coroutine; empty or malformed fields
     * pass through unchanged because nothing here checks them.
     */
    fun doRegister(
        context: Context,
        sponsor: String,
        name: String,
        mobilenumber: String,
        email: String,
        address: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // The request object is built and run inside the coroutine, so its constructor
                // also runs on an IO thread, not on the caller's.
                DoRegisterCoroutine(
                    sponsor, name, mobilenumber, email, address,
                    customProgressBar, callBackResponse, context
                ).run()
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a mobile number and OTP to the server check; no length or digit check happens here, so
     * an empty OTP is still sent.
     */
    fun validateOTP(
        context: Context,
        mobileNo: String,
        otp: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // This five-argument call cannot be the enclosing four-parameter member, so Kotlin
                // resolves it to another validateOTP that takes the number and OTP first and the
                // Context last.
                validateOTP(
                    mobileNo, otp, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks for an OTP for the given number through fetchOtp; calling it twice sends two requests
     * and shows two bars.
     */
    fun getOTP(
        context: Context,
        number: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                fetchOtp(
                    number, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches account details for a token; the token is passed as given, and nothing here checks
     * for an empty or expired value.
     */
    fun userDetails(
        context: Context,
        token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // Like validateOTP, the inner call has a different argument list from the
                // enclosing member (token first, Context last), so it resolves to another
                // userDetails, not back to this one.
                userDetails(
                    token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Needs no token. The Context serves only the network check, the toast and the bar, because
     * sliderListRequest receives just the bar and the callback.
     */
    fun sliderList(
        context: Context,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                sliderListRequest(
                    customProgressBar, callBackResponse
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the operator list for the given mode string, forwarded unchanged to
     * getOperatorRequest.
     */
    fun getOperator(
        context: Context,
        mode: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getOperatorRequest(
                    mode, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a CustInfoRequest from token, number and operator in signature order and runs it on
     * the IO coroutine.
     */
    fun getCustInfo(
        context: Context,
        token: String,
        number: String,
        operator: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                CustInfoRequest(
                    token, number, operator, customProgressBar, callBackResponse, context
                ).run()
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the token to the logout request; the inner doLogout call takes the bar and Context as
     * well, so overload resolution picks another function.
     */
    fun doLogout(
        context: Context,
        token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                doLogout(
                    token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The signature takes number, type, token, but requestOperatorCheck receives token first, then
     * number and type, so a change to either parameter list has to keep this mapping.
     */
    fun operatorCheck(
        context: Context,
        number: String,
        type: String,
        token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                requestOperatorCheck(
                    token, number, type, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The signature order is opcode, tag, token, number, while the inner planList receives opcode,
     * tag, number, token; the swap of the last two is intended by this call and must be kept in
     * step with the callee.
     */
    fun planList(
        context: Context,
        opcode: String,
        tag: String,
        token: String,
        number: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                planList(
                    opcode, tag, number, token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards token, operator, number, amount, fetchid and tpin in signature order to a
     * DoRechargeCoroutine; the amount stays a String, so a value such as "10.50" reaches the
     * request unparsed and unrounded.
     */
    fun doRecharge(
        context: Context,
        token: String,
        operator: String,
        number: String,
        amount: String,
        fetchid: String,
        tpin: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // The recharge request object is created and run only after the network check has
                // passed; without a connection no attempt is made and only the toast is shown.
                DoRechargeCoroutine(
                    token, operator, number, amount, fetchid, tpin,
                    customProgressBar, callBackResponse, context
                ).run()
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes the date range strings as given to walletReportCall; nothing here checks their format
     * or that fromdt is not after todt.
     */
    fun walletReport(
        context: Context,
        token: String,
        fromdt: String,
        todt: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                walletReportCall(
                    token, fromdt, todt, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same date range handling as walletReport, forwarded to the inner rechergeReport with token
     * first and Context last.
     */
    fun rechergeReport(
        context: Context,
        token: String,
        fromdt: String,
        todt: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                rechergeReport(
                    token, fromdt, todt, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the field definitions for one biller through the inner getFields, whose argument
     * list differs from this member's.
     */
    fun getFields(
        context: Context,
        biller: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getFields(
                    biller, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends token, amount and gatewaymode to the inner getPGOrder in signature order; the amount
     * is forwarded as text.
     */
    fun getPGOrder(
        context: Context,
        token: String,
        amount: String,
        gatewaymode: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getPGOrder(
                    token, amount, gatewaymode, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends a number to requestMobileValidate without a token, so it can be called before login.
     */
    fun mobileValidate(
        context: Context,
        number: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                requestMobileValidate(
                    number, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Passes token, number and amount to transferAmountTask in signature order; an amount of "0"
     * or an empty string is forwarded as is.
     */
    fun transferAmount(
        context: Context,
        token: String,
        number: String,
        amount: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                transferAmountTask(
                    token, number, amount, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards sMode, transid and apTransactionID after the token, keeping their signature order,
     * to addWalletRequest.
     */
    fun addWallet(
        context: Context, token: String, sMode: String,
        transid: String, apTransactionID: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                addWalletRequest(
                    token, sMode, transid, apTransactionID, customProgressBar,
                    callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts the first step of the Aadhar check by sending token and number to the inner
     * verifyAadhar.
     */
    fun verifyAadhar(
        context: Context,
        token: String,
        number: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                verifyAadhar(
                    token, number, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Second step, adding the OTP after token and number; nothing here ties it to an earlier
     * verifyAadhar call, so the order between the two steps is up to the caller.
     */
    fun verifyAadharOTP(
        context: Context,
        token: String,
        number: String,
        otp: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                verifyAadharOTP(
                    token, number, otp, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends name, mail and addr after the token to the inner updateProfile; every field is sent,
     * even if unchanged or empty.
     */
    fun updateProfile(
        context: Context,
        token: String,
        name: String,
        mail: String,
        addr: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                updateProfile(
                    token, name, mail, addr, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads configuration without a token, so only the bar, callback and Context reach the
     * request.
     */
    fun getConfig(
        context: Context,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getConfig(
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads contact data the same way as getConfig, with no inputs beyond the Context and
     * callback.
     */
    fun getContact(
        context: Context,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getContact(
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a DownlinesRequest from the token and runs it on the IO coroutine.
     */
    fun getDownlines(
        context: Context,
        token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                DownlinesRequest(
                    token, customProgressBar, callBackResponse, context
                ).run()
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The signature lists token, name, mobile, chesis, vehical, path1, path2, but the inner
     * uploadFastag receives path1, path2, chesis, vehical, name, mobile, token; all are Strings,
     * so a slip in this mapping would still compile.
     */
    fun uploadFastag(
        context: Context,
        token: String,
        name: String,
        mobile: String,
        chesis: String,
        vehical: String,
        path1: String,
        path2: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // Both paths are passed as strings; any file reading they need happens in the
                // request, which runs on an IO thread.
                uploadFastag(
                    path1, path2, chesis, vehical, name, mobile, token,
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the report for the token through fastagReportRequest, with no date range.
     */
    fun fastagReport(
        context: Context, token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                fastagReportRequest(
                    token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends token, biller, number, amount and option1 in signature order to the inner billFetch;
     * option1 may be empty, and nothing here checks it.
     */
    fun billFetch(
        context: Context, token: String, biller: String,
        number: String, amount: String, option1: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                billFetch(
                    token, biller, number, amount, option1, customProgressBar,
                    callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends token, biller and number to the inner custInfo; this path takes a biller, while
     * getCustInfo takes an operator and uses a request class.
     */
    fun custInfo(
        context: Context, token: String,
        biller: String, number: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                custInfo(
                    token,
                    biller, number, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the dispute id and message after the token to the inner raiseDispute.
     */
    fun raiseDispute(
        context: Context, token: String,
        id: String, message: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                raiseDispute(
                    token, id, message, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards token, mode, id, txn and date in signature order to the inner
     * upiGatewayStstusCheck.
     */
    fun upiGatewayStstusCheck(
        context: Context,
        token: String,
        mode: String,
        id: String,
        txn: String,
        date: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            // Unlike most methods here, the bar is created but showProgress is not called, so the
            // request receives a bar that has not been shown.
            val customProgressBar = CustomProgressBar()
            CoroutineScope(Dispatchers.IO).launch {
                upiGatewayStstusCheck(
                    token,
                    mode,
                    id,
                    txn,
                    date,
                    customProgressBar,
                    callBackResponse,
                    context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends token and id to ccavenueStatusCheckRequest; the request's name is spelled differently
     * from this method's.
     */
    fun ccavenueStstusCheck(
        context: Context,
        token: String,
        id: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            // As in upiGatewayStstusCheck, the bar is passed along without being shown first.
            val customProgressBar = CustomProgressBar()
            CoroutineScope(Dispatchers.IO).launch {
                ccavenueStatusCheckRequest(
                    token,
                    id,
                    customProgressBar,
                    callBackResponse,
                    context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates an order for the amount through createOrder_upigatewayRequest, with the amount
     * forwarded as text.
     */
    fun createOrder_upigateway(
        context: Context,
        token: String,
        amount: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                createOrder_upigatewayRequest(
                    token, amount, customProgressBar,
                    callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads blog entries without a token; blogRequest receives the bar, callback and Context.
     */
    fun getBlog(context: Context, callBackResponse: MCallBackResponse) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                blogRequest(customProgressBar, callBackResponse, context)
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * fetchTicketReport takes the Context first, then token and the date range, with the bar and
     * callback last, so the usual trailing Context pattern does not hold for this call.
     */
    fun TicketReport(
        context: Context, token: String,
        fromdate: String, todate: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                fetchTicketReport(
                    context, token, fromdate, todate, customProgressBar,
                    callBackResponse
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses named arguments for raiseTicket, so the order of the seven values here does not matter,
     * but each name must still match a parameter of the callee.
     */
    fun raiseTicket(
        context: Context,
        token: String,
        path: String,
        sub: String,
        msg: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                raiseTicket(
                    path = path,
                    token = token,
                    sub = sub,
                    msg = msg,
                    progressBar = customProgressBar,
                    callBackResponse = callBackResponse,
                    context = context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Here the context goes first, then the encoded image and token, with the bar and callback last. Everywhere
     * else the context comes last.
     */
    fun ProfileImageUpdate(
        context: Context,
        token: String,
        encodedImage: String,
        callBackResponse: MCallBackResponse
    ) {

        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // The encoded image goes through as a single String with no size check here, so a
                // large image is held in memory for the whole request.
                uploadProfileImage(context, encodedImage, token, customProgressBar, callBackResponse)
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The request takes the path first, then token, ticket id and message.
     */
    fun addTicketReply(
        context: Context,
        token: String,
        ticketid: String,
        msg: String,
        path: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // Named order matters here because every value is a String; passing token where
                // path is expected would still compile.
                addTicketReplyRequest(
                    path,
                    token,
                    ticketid,
                    msg,
                    customProgressBar,
                    callBackResponse,
                    context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Fetches one ticket by tktid for the token through singleTicketReportRequest.
     */
    fun singleTicketReport(
        context: Context, token: String, tktid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                singleTicketReportRequest(
                    token,
                    tktid,
                    customProgressBar,
                    callBackResponse,
                    context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches notifications for the token through fetchNotification, with Context last as usual.
     */
    fun getNotification(
        context: Context, token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                fetchNotification(
                    token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the session token and the fcm value to the inner insertTokenInDB; calling it again
     * sends the same pair again, since nothing here checks for duplicates.
     */
    fun insertTokenInDB(
        context: Context,
        token: String,
        fcm: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                insertTokenInDB(
                    token, fcm, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Works like sliderList: no token, and sliderList2Task receives just the bar and callback.
     */
    fun sliderList2(
        context: Context,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                sliderList2Task(
                    customProgressBar, callBackResponse
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The form fields are forwarded in signature order.
     */
    fun postServiceForm(
        context: Context,
        token: String, name: String,
        mobile: String, mail: String,
        msg: String, type: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                // Context is the only value that follows the bar and callback here, matching most
                // other calls.
                postServiceForm(
                    token, name, mobile, mail, msg, type, customProgressBar,
                    callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards ten form values in signature order to the inner postTicketForm.
     */
    fun postTicketForm(
        context: Context,
        token: String, name: String,
        mobile: String, mail: String,
        msg: String, type: String,
        adult: String, boarding: String,
        destination: String, date: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            // No progress bar is created on this path, so the request receives only the form
            // values, the callback and the Context.
            CoroutineScope(Dispatchers.IO).launch {
                postTicketForm(
                    token, name, mobile, mail, msg, type, adult, boarding, destination, date,
                    callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends only the token to the inner resendPin.
     */
    fun resendPin(
        context: Context,
        token: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                resendPin(
                    token, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes newpin before oldpin, matching the signature; both are Strings, so swapping them in a
     * caller would still compile.
     */
    fun resetPin(
        context: Context, token: String,
        newpin: String, oldpin: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                resetPin(
                    token, newpin, oldpin, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the token and newpin to the inner createPin; no length or digit check on the pin
     * happens here.
     */
    fun createPin(
        context: Context,
        token: String,
        newpin: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                createPin(
                    token, newpin, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the services report for the token and type through the inner getServicesReport.
     */
    fun getServicesReport(
        context: Context,
        token: String,
        type: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getServicesReport(
                    token, type, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the token and the data string to the inner postToken unchanged.
     */
    fun postToken(
        context: Context, token: String,
        data: String, callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                postToken(
                    token, data, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the area list through areaRequest without a token.
     */
    fun getArea(
        context: Context,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                areaRequest(
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads cars for one areaid through the inner getCares, keeping the signature order.
     */
    fun getCares(
        context: Context,
        areaid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getCares(
                    areaid, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards all nine booking values after the token, in signature order, to the inner bookCars;
     * km stays a String, so "12.5" reaches the request unparsed.
     */
    fun bookCars(
        context: Context,
        token: String,
        area_id: String,
        car_id: String,
        km: String,
        from_address: String,
        to_address: String,
        message: String,
        name: String,
        mobile: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                bookCars(
                    token,
                    area_id, car_id, km, from_address, to_address,
                    message, name, mobile,
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the services for an areaid through the inner getServicrs, spelled as in this method's
     * name.
     */
    fun getServicrs(
        context: Context, areaid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getServicrs(
                    areaid, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends areaid then serviceid to the inner getServiceProvider, matching the signature order.
     */
    fun getServiceProvider(
        context: Context,
        areaid: String,
        serviceid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getServiceProvider(
                    areaid, serviceid, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards the booking values after the token in signature order; date and address are sent as
     * text with no format check here.
     */
    fun bookService(
        context: Context,
        token: String,
        area_id: String,
        servicetypeid: String,
        serviceproviderid: String,
        date: String,
        address: String,
        message: String,
        name: String,
        mobile: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                bookService(
                    token,
                    area_id, servicetypeid, serviceproviderid, date, address,
                    message, name, mobile,
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads food categories; the inner getFoodCategory receives only the bar, callback and
     * Context.
     */
    fun getFoodCategory(
        context: Context,
        areaid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getFoodCategory(
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The signature takes catid then areaid, but the inner getFoodItems receives areaid then
     * catid; both are Strings, so a swap would still compile.
     */
    fun getFoodItems(
        context: Context,
        catid: String,
        areaid: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getFoodItems(
                    areaid, catid, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Forwards menus, price and the delivery details after the token, in signature order, to the
     * inner orderFood; price stays a String.
     */
    fun orderFood(
        context: Context,
        token: String,
        area_id: String,
        menus: String,
        price: String,
        message: String,
        address: String,
        name: String,
        mobile: String,
        type: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                orderFood(
                    token,
                    area_id, menus, price, message, address,
                    name, mobile, type,
                    customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the date range for the token to carServiceReportRequest, in signature order and
     * without checking the dates.
     */
    fun carServiceReport(
        context: Context, token: String,
        fromdt: String, todt: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                carServiceReportRequest(
                    token, fromdt, todt, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the home report for the date range through fetchHomeReport, in the same order as the
     * other date-range reports.
     */
    fun getHomeReport(
        context: Context, token: String,
        fromdt: String, todt: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                fetchHomeReport(
                    token, fromdt, todt, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the commission list for one servicetype through commissionListRequest without a token.
     */
    fun commissionList(
        context: Context,
        servicetype: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                commissionListRequest(
                    servicetype, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the slider for one type; serviceSliderListRequest gets no Context, only the type, the
     * bar and the callback.
     */
    fun serviceSliderList(
        context: Context,
        type: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                serviceSliderListRequest(
                    type, customProgressBar, callBackResponse
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the order report for the date range through getOrderReportRequest, token first and
     * Context last.
     */
    fun getOrderReport(
        context: Context, token: String,
        fromdt: String, todt: String,
        callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getOrderReportRequest(
                    token, fromdt, todt, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the ticket report for a type, not a date range, through the inner getTicketReport,
     * which differs from TicketReport above.
     */
    fun getTicketReport(
        context: Context, token: String,
        type: String, callBackResponse: MCallBackResponse
    ) {
        if (context.isNetworkAvailable()) {
            val customProgressBar = CustomProgressBar()
            customProgressBar.showProgress(context)
            CoroutineScope(Dispatchers.IO).launch {
                getTicketReport(
                    token, type, customProgressBar, callBackResponse, context
                )
            }
        } else {
            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
