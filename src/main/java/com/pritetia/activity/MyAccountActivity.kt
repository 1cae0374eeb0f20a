/*
 * Shows the signed-in user's stored profile and offers links to edit the account and update KYC.
 * onCreate inflates the view binding, stores the activity as ctx, fills the views through
 * populatedata, wires the three buttons to this activity's onClick, and then shows or hides the
 * edit layouts from the stored kyc_verified value. Every value comes from a fresh
 * Util().getUserData(ctx!!) lookup, so ctx has to be set before populatedata or onClick runs.
 */
package com.pritetia.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.app.AppCompatActivity
import com.pritetia.config.Constant
import com.pritetia.databinding.ActivityAccountBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.utility.Util

/**
 * Acts as its own click listener; onClick tells the three buttons apart by comparing the clicked
 * view with the binding's views.
 */
class MyAccountActivity : AppCompatActivity(), OnClickListener {
    private var ctx: Context? = null
    private var binding:ActivityAccountBinding? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        // Must come before populatedata, which dereferences ctx with !!.
        ctx = this@MyAccountActivity
        populatedata()

        binding!!.back.setOnClickListener(this)
        binding!!.editacc.setOnClickListener(this)
        binding!!.kycupdate.setOnClickListener(this)

        // A value of "A" hides both edit layouts and "P" shows them; any other value, or no entry,
        // leaves them as the layout inflated them.
        if (Util().getUserData(ctx!!)[Constant.kyc_verified] == "A") {
            binding!!.editKycLay.visibility = View.GONE
            binding!!.editAccLay.visibility = View.GONE
        } else {
            if (Util().getUserData(ctx!!)[Constant.kyc_verified] == "P") {
                binding!!.editKycLay.visibility = View.VISIBLE
                binding!!.editAccLay.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun populatedata() {
        // One try covers every assignment, so if any lookup or view call throws, the trace is
        // printed and the views after it keep their layout text.
        try {
            // The image address is Constant.MainBase_URL with the stored image value appended as
            // is, with no separator added.
            MyGlide.with(
                ctx,
                Uri.parse(Constant.MainBase_URL + Util().getUserData(ctx!!)[Constant.image]),
                binding!!.userImg
            )
            binding!!.sponsorCode.text = Util().getUserData(ctx!!)[Constant.sponsor_code]
            binding!!.selfCode.text = Util().getUserData(ctx!!)[Constant.cus_code]
            binding!!.name.text = Util().getUserData(ctx!!)[Constant.name]

            // The aadharno view shows "-" when the stored value is null, the literal text "null",
            // or empty.
            if (Util().getUserData(ctx!!)[Constant.aadharno] != null && Util().getUserData(ctx!!)[Constant.aadharno] != "null" &&
                Util().getUserData(ctx!!)[Constant.aadharno] != "") {
                binding!!.aadharno.text = Util().getUserData(ctx!!)[Constant.aadharno]
            } else {
                binding!!.aadharno.text = "-"
            }

            binding!!.mobile.text = Util().getUserData(ctx!!)[Constant.mobile]
            binding!!.address.text = Util().getUserData(ctx!!)[Constant.address]
            binding!!.email.text = Util().getUserData(ctx!!)[Constant.email]

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("Override")
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View) {
        if (view == binding!!.back) {
            onBackPressed()
        }else if (view == binding!!.editacc) {
            startActivity(Intent(ctx,Edit_Account::class.java))
        }else if (view == binding!!.kycupdate) {
            startActivity(Intent(ctx,KYC::class.java))
        }
    }
}
