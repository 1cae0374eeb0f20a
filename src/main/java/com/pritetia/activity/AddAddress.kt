/*
 * Collects a name, a mobile number and an address and hands them back to whichever screen started
 * it. The address can be typed in or filled from MapsActivity, which is launched for a result and
 * read back in onActivityResult. Proceed validates the three fields and returns them with
 * RESULT_OK. Back returns RESULT_CANCELED with no data.
 */
package com.pritetia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.pritetia.R
import com.pritetia.databinding.ActivityAddAddressBinding

class AddAddress : AppCompatActivity() {
    private var ctx: Context? = null
    private var binding: ActivityAddAddressBinding? = null
    private var list1 = ArrayList<String>()
    private var list2 = ArrayList<String>()
    private var list3 = ArrayList<String>()
    private var num = ""
    private var PERMISSION_ALL: Int = 0
    private var flag = ""
    private var REQCODE = 1
    /**
     * Only a result for REQCODE whose "flag" extra is "A" fills the address field, using the
     * "addr" extra. If data is null, the safe call gives null and equals("A") is false, so nothing
     * is written.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQCODE) {
                if (data?.getStringExtra("flag").equals("A")) {
                    binding!!.address.setText(data?.getStringExtra("addr"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this@AddAddress

        binding!!.back.setOnClickListener {
            onBackPressed()
        }

        // The flag "A" sent here is the value onActivityResult later requires before it accepts an
        // address.
        binding!!.mapAddress.setOnClickListener {
            flag = "A"
            val it = Intent(this.applicationContext, MapsActivity::class.java)
            it.putExtra("flag",flag)
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(it, REQCODE)
        }

        // Fields are checked in the order name, number, address. The first empty one gets focus
        // and an error, so each tap shows at most one error. TextUtils.isEmpty lets
        // whitespace-only text through.
        binding!!.proceed.setOnClickListener {
            when {
                TextUtils.isEmpty(binding!!.name.text.toString()) -> {
                    binding!!.name.requestFocus()
                    binding!!.name.error = resources.getString(R.string.name_error)
                }

                TextUtils.isEmpty(binding!!.number.text.toString()) -> {
                    binding!!.number.requestFocus()
                    binding!!.number.error = resources.getString(R.string.mobilenumber_error)
                }

                TextUtils.isEmpty(binding!!.address.text.toString()) -> {
                    binding!!.address.requestFocus()
                    binding!!.address.error = resources.getString(R.string.address_error)
                }

                else -> {
                    // The caller receives the values as strings under the keys "name", "mobile"
                    // and "address".
                    val returnIntent = Intent()
                    returnIntent.putExtra("name", binding!!.name.text.toString())
                    returnIntent.putExtra("mobile", binding!!.number.text.toString())
                    returnIntent.putExtra("address", binding!!.address.text.toString())
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }
        }

    }

    /**
     * Every back press, including the header back button, ends with RESULT_CANCELED and an empty
     * intent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }


}
