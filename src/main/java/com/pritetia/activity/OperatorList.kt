/*
 * Shows the operators the server returns for one mode and opens the next screen for the one the
 * user taps. onCreate reads the tag, name and type extras, wires the back button and the search
 * box, then calls getOperator, whose callback copies the non-null entries into alist and hands it
 * to populateData. The search watcher builds templist from alist and passes it to the same
 * populateData, which builds a new adapter on each call, so the screen shows whichever list was
 * passed last. Error codes and authentication failures from the server clear the stored
 * preferences and restart at Login in a fresh task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.adapter.OperatorAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityOperatorListBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OpData
import com.pritetia.models.Recharge.OperatorResponse
import com.pritetia.utility.Util

class OperatorList : AppCompatActivity(), View.OnClickListener {

    /**
     * Nullable so onDestroy can drop the views; populateData checks it before touching them,
     * because the server reply can arrive after the activity is destroyed.
     */
    private var binding: ActivityOperatorListBinding? = null
    private lateinit var ctx: Context
    /**
     * Copied from the tag extra in onCreate, then sent to UtilMethods.getOperator and forwarded as
     * the mode extra to the next screen.
     */
    private var mode: String = ""
    private var tag: String = ""
    private var name: String = ""
    /**
     * Chooses the next screen when an operator is tapped: exactly "R" opens DthScreen1, and
     * anything else, including a missing extra, opens BBPSScreen1.
     */
    private var type: String = ""
    /**
     * Full list from the last successful reply; the search filters from it, and an empty search
     * box shows it again.
     */
    private val alist = ArrayList<OpData>()
    /**
     * Holds the current search matches; it is cleared and refilled on every filtering pass, so it
     * never carries matches from an earlier query.
     */
    private val templist = ArrayList<OpData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOperatorListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        tag = intent.getStringExtra("tag").toString()
        name = intent.getStringExtra("name").toString()
        type = intent.getStringExtra("type").toString()
        binding!!.title.text = name
        mode = tag

        binding!!.back.setOnClickListener(this)

        binding!!.operatorsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // With one or two characters neither branch runs, so the previous list stays on
            // screen: deleting back from "air" to "ai" keeps the "air" matches until a third
            // character is typed or the box is emptied.
            override fun afterTextChanged(s: Editable?) {

                // filter once more than two characters are typed, restore the full list when cleared
                if(s!!.length > 2) {
                    templist.clear()

                    // Matching is a case-insensitive substring test on operatorname, so "tel"
                    // matches "Airtel"; entries with a null name never match.
                    for (i in 0 until alist.size) {
                        val value = alist[i].operatorname
                        if (value?.contains(s.toString(), ignoreCase = true) == true)
                            templist.add(alist[i])
                    }
                    populateData(templist)
                } else if (s.isEmpty()) {
                    populateData(alist)
                }

            }
        })

        // Runs once per creation; a search typed before the reply filters an empty alist and shows
        // the no-record layout.
        getOperator()

    }

    override fun onClick(v: View) {
        if (v == binding!!.back)
            onBackPressed()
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
        binding = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getOperator() {
        try {
            UtilMethods.getOperator(ctx, mode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // Only 200 parses the body; a reply whose success flag is false leaves the
                        // current list and screen untouched.
                        200 -> {
                            val response = Gson().fromJson(message, OperatorResponse::class.java)

                            if (response.success) {
                                if (alist.isNotEmpty())
                                    alist.clear()


                                for (i in 0 until response.data.size) {
                                    // Null entries in the parsed data are skipped, so alist holds
                                    // only non-null operators.
                                    if (response.data[i] != null) {
                                        alist.add(response.data[i])
                                    }
                                }

                                populateData(alist)
                            }
                        }
                        // Every code other than 200 ends the session: preferences are cleared and
                        // Login starts with CLEAR_TASK and NEW_TASK, so back cannot return to this
                        // screen.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent =
                                Intent(applicationContext, Login::class.java).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    // The toast shows for every failure, but only a message containing
                    // "authentication failed", in any case, also logs out.
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Codes 400, 401 and 500 each log out the same way; any other code is ignored
                    // and the screen stays as it is.
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            startActivity(intent)
                            finish()
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            startActivity(intent)
                            finish()
                        }
                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //populateData
    private fun populateData(list: ArrayList<OpData>) {
        // The server reply can reach here after onDestroy has set binding to null; returning early
        // avoids touching released views.
        if (binding == null) return
        Util().showLog("" + list.size)
        if (list.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
            // A span count of 1 makes the grid a single column.
            val layoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = layoutManager
            // The tapped OpData supplies the operator name, image, id and mofus extras; mode is
            // passed along unchanged.
            binding!!.list.adapter = OperatorAdapter(ctx, list, OperatorAdapter.OnClickListener {
                if (type == "R")
                    startActivity(
                        Intent(ctx, DthScreen1::class.java).putExtra(
                            "operator", it.operatorname
                        ).putExtra("image", it.operator_image).putExtra("opcode", it.id)
                            .putExtra("mode", mode).putExtra("opcodeezytm", it.mofus)
                    )
                else
                    startActivity(
                        Intent(ctx, BBPSScreen1::class.java).putExtra(
                            "operator", it.operatorname
                        ).putExtra("image", it.operator_image).putExtra("opcode", it.id)
                            .putExtra("mode", mode).putExtra("opcodeezytm", it.mofus)
                    )
            })
        } else {
            // An empty list, from an empty reply or a search with no matches, hides the list and
            // shows the no-record layout.
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.list.visibility = View.GONE
        }
    }

}
