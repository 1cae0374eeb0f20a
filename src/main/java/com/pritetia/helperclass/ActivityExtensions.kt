/*
 * Static helpers for activities and forms. They check mobile-number and pin-code input, read this
 * app's package info, open store and share intents, reformat timestamp strings and round numeric
 * strings. openPlayStore and referApp both build their store link from getAppId. No state is
 * shared between calls. Each helper catches its own failures and returns an empty string or null,
 * or opens nothing, instead of throwing.
 */
package com.pritetia.helperclass

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.pritetia.R
import com.pritetia.config.Constant

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ActivityExtensions {

    companion object {
        /**
         * Only adds the fullscreen flag to the activity's window; nothing here clears it again.
         */
        fun fullscreen(activity: AppCompatActivity) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        fun isValidMobile(mobile: String): Boolean {
            // Only the length and the first character are checked: "9876543210" passes, while
            // "5876543210" and "987654321" fail.
            return (mobile.length == 10 && (mobile.startsWith("6") || mobile.startsWith("7") || mobile.startsWith("8") || mobile.startsWith("9")))
        }

        fun isValidPincode(zip: String): Boolean {
            // Length is the only rule, so any six characters pass and five or seven fail.
            return (zip.length == 6)
        }

        /**
         * Returns null when the package lookup throws NameNotFoundException; otherwise it returns
         * whatever versionName the package info holds.
         */
        fun getAppVersionName(context: Context): String? {
            var version: String? = null
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                version = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

        fun getAppVersionCode(context: Context): String? {
            var version: String? = null
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // The integer version code becomes its decimal text, so 12 gives "12".
                version = pInfo.versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return version
        }

        /**
         * Returns null if the lookup fails. In openPlayStore and referApp, a null result is joined
         * into the link as the text "null".
         */
        fun getAppId(context: Context): String? {
            var appId: String? = null
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appId = pInfo.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return appId
        }

        /**
         * The store link is Constant.googlePlay_URL followed by this app's package name. Without an
         * app for it, the store app's market:// link is tried; without that either, nothing opens.
         */
        fun openPlayStore(context: Context) {
            try {
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Constant.googlePlay_URL + getAppId(context))
                )
                context.startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                try {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getAppId(context))
                    )
                    context.startActivity(marketIntent)
                } catch (ex: ActivityNotFoundException) {
                    // When neither link has a handler, the failure is only printed and nothing
                    // opens.
                    ex.printStackTrace()
                }
            }
        }

        fun referApp(mcontext: Context) {
            // Every exception is caught, so a failed share is only printed.
            try {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                // The shared text is just the store link for this app; the chooser is titled with
                // the app name.
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    Constant.googlePlay_URL + getAppId(mcontext)
                )
                mcontext.startActivity(
                    Intent.createChooser(
                        i,
                        mcontext.resources.getString(R.string.app_name)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The input is parsed as UTC and printed as day/month/year in the device zone. East of
         * UTC, a late-evening input can therefore show the next day. Null or unparsable input
         * gives "".
         */
        fun dateFormat(value: String?): String {
            var data = ""
            try {
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = formatter.parse(value)
                val dateformatter = SimpleDateFormat("dd/MM/yyyy")
                dateformatter.timeZone = TimeZone.getDefault()
                data = dateformatter.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }


        fun dateFormat3(value: String?): String {
            var data = ""
            try {
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // A string that parses but is not UTC-based is still read as UTC, so the shown
                // time shifts by the device's offset.
                val date: Date = formatter.parse(value)
                // hh is the 12-hour clock that the a marker goes with, e.g. "02:05 PM".
                val dateformatter = SimpleDateFormat("dd/MM/yyyy hh:mm a")
                dateformatter.timeZone = TimeZone.getDefault()
                data = dateformatter.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Neither formatter sets a zone, so both use the device zone and the clock time is not
         * shifted. The input uses a space instead of 'T'. The output has the month as a short name
         * in the default locale.
         */
        fun dateFormat2(value: String?): String {
            var data = ""
            try {
                val formatter = SimpleDateFormat("dd MMM yyyy")
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = inputFormat.parse(value)
                data = formatter.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Same UTC-to-device-zone conversion as dateFormat, but only the time is kept. For
         * example, 08:30:00 UTC on a UTC+5:30 device gives "02:00 PM".
         */
        fun timeFormat(value: String?): String {
            var data = ""
            try {
                val formatter =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val date: Date = formatter.parse(value)
                val dateformatter = SimpleDateFormat("hh:mm a")
                dateformatter.timeZone = TimeZone.getDefault()
                data = dateformatter.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return data
        }


        /**
         * Formats to at most two decimals, rounding toward positive infinity, then parses that
         * text back and prints the Double. For example, 2.341 gives "2.35", 3 gives "3.0" and
         * -2.349 gives "-2.34". Null or non-numeric input gives "".
         */
        fun amoutnFormet(value: String?): String {
            var data = ""
            try {
                val df = DecimalFormat("#.##")
                df.roundingMode = RoundingMode.CEILING
                val s = df.format(value!!.toDouble())
                data = df.parse(s)!!.toDouble().toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        /**
         * Uses the same CEILING rounding as amoutnFormet but returns the formatted text directly.
         * So 3 gives "3", 2.5 gives "2.5" and 2.341 gives "2.35". The decimal separator follows
         * the default locale.
         */
        fun round(value: String?): String {
            var data: String = ""
            try {
                val twoDForm = DecimalFormat("#.##")
                twoDForm.roundingMode = RoundingMode.CEILING
                data = twoDForm.format(value!!.toDouble()).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }
    }

}
