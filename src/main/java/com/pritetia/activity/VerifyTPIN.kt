/*
 * Collects a four-character TPIN and returns it to the screen that started this one for a result.
 * Verify returns RESULT_OK with the trimmed entry in the "result" extra. Back returns
 * RESULT_CANCELED, and a too-short or too-long entry only shows an error toast and keeps the
 * screen open.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pritetia.R
import com.pritetia.databinding.ActivityVerifyTpinBinding
import com.pritetia.utility.Util

class VerifyTPIN : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and nulled in onDestroy; onClick relies on it being set.
     */
    private var binding: ActivityVerifyTpinBinding? = null
    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyTpinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)
        binding!!.verify.setOnClickListener(this)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null)
            binding = null
    }

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the clicked view with the bound views, because both
        // buttons share this single listener.
        if (v == binding!!.back)
            onBackPressed()
        else if (v == binding!!.verify)
            // The length is checked after trimming, and the characters themselves are not checked.
            // For example, "1234 " trims to "1234" and passes, while "12 34" stays five characters
            // and is rejected.
            if (binding!!.tpin.text.toString().trim().length == 4) {
                val returnIntent = Intent()
                // The returned value is the trimmed text, so surrounding spaces never reach the
                // caller.
                returnIntent.putExtra("result", binding!!.tpin.text.toString().trim())
                setResult(RESULT_OK, returnIntent)
                finish()
            } else
                Util().showToast(ctx, resources.getString(R.string.tpin_error))
    }

    override fun onBackPressed() {
        // The empty intent gives callers a non-null data object with no "result" extra; it is set
        // before Back finishes the screen, which delivers the result.
        val returnIntent = Intent()
        setResult(RESULT_CANCELED, returnIntent)
        super.onBackPressed()
        finish()
    }
}
