/*
 * Shows a modal dialog with the custom progress layout on a transparent background that outside
 * taps cannot dismiss. hideProgress dismisses only the dialog from the latest showProgress call,
 * and only while it is showing.
 */
package com.pritetia.helperclass

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.pritetia.R

class CustomProgressBar {

    private var dialog: Dialog? = null
    fun showProgress(context: Context?) {
        dialog = Dialog(context!!)
        dialog!!.setContentView(R.layout.custom_dialog_progress)
        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    fun hideProgress() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
    }
}
