/*
 * Shows a banner slider and a server-supplied list of areas as radio buttons, then opens the next
 * screen for the flow named by the "tag" extra once the user picks an area. onCreate turns that
 * tag into a banner type and loads the banner once, while onResume reloads the area list every
 * time the screen comes back into view. Both requests parse their JSON replies with Gson and, on
 * most non-success outcomes, send the user to Login in a cleared task. ctx and banner_type must be
 * set in onCreate before getBanner runs, because the request and its callbacks read them.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.SliderAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityAreaSelectorBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.CarService.AreaData
import com.pritetia.models.CarService.AreaResponse
import com.pritetia.models.Sliders.SliderListResponse
import com.pritetia.utility.Util
import com.smarteist.autoimageslider.SliderAnimations

class AreaSelector : AppCompatActivity() {
    private lateinit var binding: ActivityAreaSelectorBinding
    private lateinit var ctx: Context
    /**
     * The radio group built in getArea; it stays null until the first successful area reply and is
     * replaced by a new group on each later one.
     */
    var rg: RadioGroup? = null
    /**
     * Banner category passed to serviceSliderList: "CAR", "S" or "F" depending on the incoming
     * tag, left empty when no tag matches.
     */
    private var banner_type: String = ""
    /**
     * Button tint by state: the negated attribute matches unchecked buttons (black) and the second
     * entry matches checked ones (blue); the first state that matches is used.
     */
    var colorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(
                    Color.BLACK,
                    Color.BLUE)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView, and every later view access goes
        // through it.
        binding = ActivityAreaSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@AreaSelector
        binding.back.setOnClickListener(View.OnClickListener { v: View? ->
            onBackPressed()
        })
        // A missing "tag" extra gives null, and null.equals(...) with a non-null string is false,
        // so no branch matches and banner_type stays empty.
        if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_car_booking_tag), ignoreCase = true)) {
            banner_type = "CAR"
        } else if (intent.getStringExtra("tag").equals(resources.getString(R.string.home_app_service_tag), ignoreCase = true)) {
            banner_type = "S"
        } else if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_food_delivery_tag), ignoreCase = true)) {
            banner_type = "F"
        }
        // Called only here, so the banner loads once per activity instance, unlike the area list,
        // which reloads in onResume.
        getBanner()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getArea() {
        try {
            UtilMethods.getArea(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(message, AreaResponse::class.java)
                            if (response.success) {
                                // Clears the previous group so that a reload on resume does not
                                // stack duplicate lists.
                                binding.radio.removeAllViews()
                                rg = RadioGroup(applicationContext)
                                rg!!.orientation = RadioGroup.VERTICAL
                                for (i in response.data.indices) {
                                    val data: AreaData = response.data[i]
                                    val rdbtn = RadioButton(applicationContext)
                                    // The area id becomes the button id, and the listener reads it
                                    // back as the "id" extra; for example area id "12" gives
                                    // button id 12 and extra "12". Ids must be numeric strings and
                                    // unique in the view hierarchy.
                                    rdbtn.id = response.data[i].id.toInt()
                                    // The label joins area and state, for example "North , East",
                                    // and is forwarded later as the "name" extra.
                                    rdbtn.text = response.data[i].name + " , " + response.data[i].state_name
                                    // The state name is kept as the tag and forwarded as the "tag"
                                    // extra to the next screen.
                                    rdbtn.tag = response.data[i].state_name
                                    rdbtn.textSize = 15f
                                    rdbtn.buttonTintList = colorStateList
                                    rdbtn.setBackgroundResource(R.drawable.area_select_bg)
                                    // Padding and margins are raw pixels, not dp, so spacing
                                    // changes with screen density.
                                    rdbtn.setPadding(0, 20, 20, 20)
                                    rdbtn.setTextColor(resources.getColor(R.color.black))
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                                    params.setMargins(10, 10, 10, 10)
                                    rdbtn.layoutParams = params
                                    rg!!.addView(rdbtn)
                                }
                                binding.radio.addView(rg)
                                // Each new check fires this listener, and the activity's own tag
                                // decides whether CarSelector, ServiceSelector or FoodCategory
                                // opens next; if no tag matches, nothing opens.
                                rg!!.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                                    val radioButton = findViewById<RadioButton>(checkedId)
                                    // The condition reads the activity's intent, while the val
                                    // declared inside each branch shadows that name for the Intent
                                    // being built.
                                    if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_car_booking_tag), ignoreCase = true)) {
                                        val intent = Intent(ctx, CarSelector::class.java)
                                                .putExtra("tag", radioButton.tag.toString())
                                                .putExtra("name", radioButton.text.toString())
                                                .putExtra("id", radioButton.id.toString())
                                        startActivity(intent)
                                    } else if (intent.getStringExtra("tag").equals(resources.getString(R.string.home_app_service_tag), ignoreCase = true)) {
                                        val intent = Intent(ctx, ServiceSelector::class.java)
                                                .putExtra("tag", radioButton.tag.toString())
                                                .putExtra("name", radioButton.text.toString())
                                                .putExtra("id", radioButton.id.toString())
                                        startActivity(intent)
                                    } else if (intent.getStringExtra("tag").equals(resources.getString(R.string.new_food_delivery_tag), ignoreCase = true)) {
                                        val intent = Intent(ctx, FoodCategory::class.java)
                                                .putExtra("tag", radioButton.tag.toString())
                                                .putExtra("name", radioButton.text.toString())
                                                .putExtra("id", radioButton.id.toString())
                                        startActivity(intent)
                                    }
                                }
                            }
                        }
                        // Session rejected: stored preferences are cleared, and NEW_TASK with
                        // CLEAR_TASK makes Login the only activity on the back stack.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Unlike the other failure paths, this one shows the message and goes to Login
                // without clearing preferences.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                // Only 400, 401 and 500 send the user to Login; any other error code leaves the
                // screen as it is.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    /**
     * Reloading here rebuilds the group, so a return from the next screen shows the list again
     * with no button checked.
     */
    override fun onResume() {
        super.onResume()
        getArea()
    }

    /**
     * Loads banner images for banner_type and shows them in the auto-cycling slider, or hides the
     * slider when the server reports failure.
     */
    private fun getBanner() {
        try {
            UtilMethods.serviceSliderList(ctx, banner_type, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Unlike getArea, the body is parsed before the status code is checked.
                    val response = Gson().fromJson(message, SliderListResponse::class.java)
                    when (code) {
                        200 -> {
                            if (response.success) {
                                val arr: MutableList<*> = ArrayList<Any>()
                                val sliderlist = ArrayList<String>()
                                // An empty data list still goes through the success path and sets
                                // an adapter with no images.
                                for (i in response.data.indices) {
                                    val sliderPath = response.data[i].image
                                    // Image paths are relative and joined onto the base URL. For
                                    // example, "img/a.png" becomes Constant.MainBase_URL followed
                                    // by "img/a.png".
                                    sliderlist.add(Constant.MainBase_URL + sliderPath)
                                }
                                // The adapter gets full URLs built from the relative paths above.
                                val adapter = SliderAdapter(ctx, sliderlist)
                                binding.imageSlider.setSliderAdapter(adapter)
                                // Auto-cycling is enabled and then explicitly started, so the
                                // slides begin turning right away.
                                binding.imageSlider.setAutoCycle(true)
                                binding.imageSlider.startAutoCycle()
                                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                                // The slider is shown only after the adapter and animation are
                                // set.
                                binding.imageSlider.visibility=View.VISIBLE
                            } else {
                                // Server-side failure hides the slider so no empty banner space
                                // remains, and the server's message is shown as a toast.
                                binding.imageSlider.visibility=View.GONE
                                Util().showToast(ctx,response.message)
                            }
                        }
                        // Same session reset as in getArea: preferences are cleared and Login
                        // opens in a fresh task.
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Shows the message and goes to Login, keeping stored preferences as they are.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                // Only 400, 401 and 500 trigger the reset; other codes leave the banner area
                // unchanged.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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
}
