/*
 * Wraps device checks and one private SharedPreferences file holding the login session. setToken
 * marks the user logged in and stores the token pair, setHomeUserData stores profile and amount
 * fields, and setRefferer stores a referral code. The getters read these back with fallbacks, and
 * removePref wipes them. The remaining helpers check connectivity and permissions and show logs
 * and toasts.
 */
package com.pritetia.utility

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.pritetia.config.Constant

class Util {
    /**
     * Rebuilt by every getUserData call; nothing else in the class reads it.
     */
    var hm: HashMap<String, String>? = null
    /**
     * Name of the preferences file used by every read, write and clear; changing it leaves earlier
     * saved data unreachable.
     */
    var prfname = "ntsmpay"

    /**
     * True only when the active network carries Wi-Fi or cellular transport; no active network,
     * missing capabilities or another transport such as Ethernet give false.
     */
    fun internet_check(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    /**
     * Returns false at the first permission not granted; a null context or an empty list returns
     * true. A null entry throws NullPointerException.
     */
    fun hasPermissions(context: Context?, vararg allPermissionNeeded: String?): Boolean {
        if (context != null)
            for (permission in allPermissionNeeded)
                if (ActivityCompat.checkSelfPermission(context, permission!!) != PackageManager.PERMISSION_GRANTED) return false
        return true
    }

    /**
     * Also sets the login flag to "1", which getLogin reports until removePref clears the file;
     * apply updates memory at once and writes to disk in the background.
     */
    fun setToken(mContext: Context, token_type: String, token: String) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        val editor = preferences.edit()
        editor.putString(Constant.login, "1")
        editor.putString(Constant.token, token)
        editor.putString(Constant.token_type, token_type)
        editor.apply()
    }

    fun setRefferer(mContext: Context,code:String) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        val editor = preferences.edit()
        editor.putString(Constant.referrer, code)
        editor.apply()
    }

    /**
     * Saves all fields in one edit; balance goes under the cus_mwallet key and kyc_status under
     * kyc_verified, the keys getUserData reads.
     */
    fun setHomeUserData(
        mContext: Context,
        id: String,
        user_code: String,
        balance: String,
        sponsor_id: String,
        sponsor_code: String,
        profileimg: String,
        name: String,
        email: String,
        mobile: String,
        address: String,
        kyc_status: String,
        aadharno: String,
        amt1: String,
        amt2: String,
        amt3: String,
        amt4: String,
        tpin: String,
        notcount: String
    ) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        val editor = preferences.edit()
        editor.putString(Constant.cus_id, id)
        editor.putString(Constant.cus_code, user_code)
        editor.putString(Constant.cus_mwallet, balance)
        editor.putString(Constant.sponsor_id, sponsor_id)
        editor.putString(Constant.sponsor_code, sponsor_code)
        editor.putString(Constant.image, profileimg)
        editor.putString(Constant.name, name)
        editor.putString(Constant.email, email)
        editor.putString(Constant.mobile, mobile)
        editor.putString(Constant.address, address)
        editor.putString(Constant.kyc_verified, kyc_status)
        editor.putString(Constant.aadharno, aadharno)
        editor.putString(Constant.amt1, amt1)
        editor.putString(Constant.amt2, amt2)
        editor.putString(Constant.amt3, amt3)
        editor.putString(Constant.amt4, amt4)
        editor.putString(Constant.tpin, tpin)
        editor.putString(Constant.notcount, notcount)
        editor.apply()
    }

    fun getUserData(mContext: Context):HashMap<String, String>  {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        // A new map per call, so a map returned earlier is not changed by later calls.
        hm = HashMap<String, String>()
        // Text fields missing from the file come back as empty strings.
        hm!!.put(Constant.cus_id, preferences.getString(Constant.cus_id, "").toString())
        hm!!.put(Constant.cus_code, preferences.getString(Constant.cus_code, "").toString())
        hm!!.put(Constant.cus_mwallet, preferences.getString(Constant.cus_mwallet, "").toString())
        hm!!.put(Constant.sponsor_id, preferences.getString(Constant.sponsor_id, "").toString())
        hm!!.put(Constant.sponsor_code, preferences.getString(Constant.sponsor_code, "").toString())
        hm!!.put(Constant.image, preferences.getString(Constant.image, "").toString())
        hm!!.put(Constant.name, preferences.getString(Constant.name, "").toString())
        hm!!.put(Constant.email, preferences.getString(Constant.email, "").toString())
        hm!!.put(Constant.mobile, preferences.getString(Constant.mobile, "").toString())
        hm!!.put(Constant.address, preferences.getString(Constant.address, "").toString())
        hm!!.put(Constant.kyc_verified, preferences.getString(Constant.kyc_verified, "").toString())
        hm!!.put(Constant.aadharno, preferences.getString(Constant.aadharno, "").toString())
        // Amounts, tpin and notcount fall back to "0" instead.
        hm!!.put(Constant.amt1, preferences.getString(Constant.amt1, "0").toString())
        hm!!.put(Constant.amt2, preferences.getString(Constant.amt2, "0").toString())
        hm!!.put(Constant.amt3, preferences.getString(Constant.amt3, "0").toString())
        hm!!.put(Constant.amt4, preferences.getString(Constant.amt4, "0").toString())
        hm!!.put(Constant.tpin, preferences.getString(Constant.tpin, "0").toString())
        hm!!.put(Constant.notcount, preferences.getString(Constant.notcount, "0").toString())
        return hm!!
    }

    fun getToken(mContext: Context): String {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        // Joins type and token with one space, e.g. "Bearer" and "abc" give "Bearer abc".
        return preferences.getString(Constant.token_type, "") + " " + preferences.getString(Constant.token, "")
    }

    fun getRefferer(mContext: Context): String {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        return preferences.getString(Constant.referrer, "").toString()
    }

    fun getLogin(mContext: Context): String {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE);
        // "1" after setToken, "0" when never set or after removePref.
        return preferences.getString(Constant.login, "0").toString()
    }

    /**
     * Clears every key in the file, including token, login flag, referrer and user data.
     */
    fun removePref(mContext: Context) {
        val preferences = mContext.getSharedPreferences(prfname, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    fun showLog(msg: String?) {
        // Logs at error level under tag "logs"; a null message throws.
        Log.e("logs", msg!!)
    }

    fun showToast(mContext: Context?, msg: String?) {
        // Html.fromHtml renders markup, so <b>Done</b> shows as bold Done.
        Toast.makeText(mContext, Html.fromHtml(msg), Toast.LENGTH_SHORT).show()
    }
}
