/*
 * Shows one transaction's details, read from the launching intent's string extras, and can save
 * the on-screen receipt as an image. onCreate fills the views and picks a status icon. The back
 * button and system back both return to Home as a fresh task. The download button goes through
 * permission(), which either saves at once or asks the user. onRequestPermissionsResult then calls
 * saveInvoice() once every requested permission comes back granted, and saveInvoice() draws the
 * layout holding the transaction id into a bitmap and writes it to the public Downloads folder.
 */
package com.pritetia.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.pritetia.R
import com.pritetia.databinding.ActivityTransactionReciptBinding
import com.pritetia.helperclass.ActivityExtensions.Companion.dateFormat3
import com.pritetia.helperclass.ActivityExtensions.Companion.getAppId
import com.pritetia.utility.Util
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.Delegates

class TransactionRecipt : AppCompatActivity(), View.OnClickListener {
    private var permissionAll = 0
    private var binding: ActivityTransactionReciptBinding? = null
    private var ctx: Context? = null
    /**
     * Delegates.notNull throws if this is read before it is set; every branch of the status check
     * below assigns it before setImageResource reads it.
     */
    private var res by Delegates.notNull<Int>()
    private var number: String = ""
    private var opcode: String = ""
    private var operator: String = ""
    private var operatorimage: String = ""
    private var validity: String = ""
    private var desc: String = ""
    private var amount: String = ""
    private var tag: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionReciptBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        /*--------------------- Button On Click Listners ------------------*/
        binding!!.back.setOnClickListener(this)
        binding!!.downloadInvoice.setOnClickListener(this)
        // Linkify marks links it finds in the button's text, and LinkMovementMethod lets those
        // links respond to taps.
        binding!!.downloadInvoice.movementMethod = LinkMovementMethod.getInstance()
        Linkify.addLinks(binding!!.downloadInvoice, Linkify.ALL)

        /*----------------- set the Transaction details ----------------*/
        binding!!.tid.text = intent.getStringExtra("tid")
        // The raw date extra is passed through dateFormat3 rather than shown as it arrives.
        binding!!.tdate.text = dateFormat3(intent.getStringExtra("date"))
        binding!!.category.text = intent.getStringExtra("msg")
        binding!!.operator.text = intent.getStringExtra("operator")
        binding!!.number.text = intent.getStringExtra("number")
        // Example: an amount extra of "250" is shown as the currency string, a space, then "250".
        binding!!.amount.text = resources.getString(R.string.currency) + " " + intent.getStringExtra("amount")

         binding!!.status.text = intent.getStringExtra("status")

        // Status is matched ignoring case, so "SUCCESS" maps to the "done" drawable. A null or
        // unrecognised status falls to the last branch and shows the same "pending" drawable as an
        // explicit pending. getIdentifier looks the drawable up by name in the package returned by
        // getAppId.
        if (intent.getStringExtra("status").equals("pending",true))
            res = resources.getIdentifier("pending", "drawable", getAppId(ctx!!))
        else if (intent.getStringExtra("status").equals("failed",true))
            res = resources.getIdentifier("failed", "drawable", getAppId(ctx!!))
        else if (intent.getStringExtra("status").equals("success",true))
            res = resources.getIdentifier("done", "drawable", getAppId(ctx!!))
        else
            res = resources.getIdentifier("pending", "drawable", getAppId(ctx!!))

        binding!!.userImg.setImageResource(res)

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
        // The binding is released here, so every binding!! access in this class depends on running
        // before the activity is destroyed.
        if (binding != null) binding = null
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the binding, so only these two views trigger
        // actions.
        if (v === binding!!.back) {
            onBackPressed()
        } else if (v === binding!!.downloadInvoice) {
            permission()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // NEW_TASK with CLEAR_TASK empties the task before Home starts, so Home is left as the
        // only activity and back from Home does not return here.
        startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /*----------------- Check Permission Fun -----------------*/
    private fun permission() {
        val PERMISSIONS = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES in place of the
        // external-storage pair; this array is the one that is both checked and requested.
        val PERMISSIONS2 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.INTERNET
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET
                )
            }

        // When all are already held, the receipt is saved at once. Otherwise the request uses
        // permissionAll as its code, which onRequestPermissionsResult must match before it saves.
        if (!Util().hasPermissions(this, *PERMISSIONS2)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS2, permissionAll)
        } else saveInvoice()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionsMap = java.util.HashMap<String, Int>()
        var j = 0
        // Results are read in request order, and the loop stops at the first denied permission.
        // The map holds only entries up to and including that one. Once the last one is granted,
        // the invoice is saved.
        for (i in permissions) {
            permissionsMap[i] = grantResults[j]
            if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == permissionAll && j == grantResults.lastIndex) {
                    saveInvoice()
                }
            } else break
            j++
        }
    }

    /*----------------- Save the receipt as a PNG in Downloads -----------------*/
    private fun saveInvoice() {
        // The receipt image is whatever layout directly contains the tid view, drawn at its
        // current size. That layout must already be measured, because Bitmap.createBitmap rejects
        // a zero width or height.
        val receipt = binding!!.tid.parent as View
        val bitmap = Bitmap.createBitmap(receipt.width, receipt.height, Bitmap.Config.ARGB_8888)
        receipt.draw(Canvas(bitmap))
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        // The file is named after the displayed transaction id, so saving the same receipt again
        // overwrites the earlier PNG in Downloads.
        val file = File(dir, binding!!.tid.text.toString() + ".png")
        // use closes the stream even if compress throws; the quality value has no effect for
        // lossless PNG.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Util().showToast(ctx, "Invoice saved to " + file.absolutePath)
    }
}
