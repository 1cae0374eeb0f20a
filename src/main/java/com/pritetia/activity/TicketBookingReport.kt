/*
 * Loads the signed-in user's rail ticket report from the server and lists it in a pull-to-refresh
 * screen. getList runs once on create and again on each refresh, sending the stored token and the
 * fixed type "Rail" to UtilMethods.getTicketReport. Its callback parses the JSON reply with Gson,
 * refills alist, and switches between the list and the no-record layout. A 401 from either the
 * success or error path clears stored preferences and returns to Login.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.TravelReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityTravelReportBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Travel.TravelReportData
import com.pritetia.models.Travel.TravelReportResponse
import com.pritetia.utility.Util

class TicketBookingReport : AppCompatActivity(), View.OnClickListener {
	var status: String = ""
	private var ctx: Context? = null
	private var binding: ActivityTravelReportBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityTravelReportBinding.inflate(layoutInflater)
		setContentView(binding!!.root)
		ctx = this
		binding!!.container.setOnRefreshListener {
			// The spinner stops as soon as the refresh starts, not when the reply arrives.
			binding!!.container.isRefreshing = false
			getList()
		}
		binding!!.back.setOnClickListener(this)
		getList()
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

	/**
	 * alist is reused across loads: each successful reply clears it before refilling, so a refresh
	 * does not duplicate rows.
	 */
	private var alist = ArrayList<TravelReportData>()
	private var flag = ""

	private fun getList() {
		try {
			// Any exception thrown while starting the request is caught and printed below, and
			// nothing is shown to the user.
			UtilMethods.getTicketReport(ctx!!, Util().getToken(ctx!!),"Rail", object :MCallBackResponse{
				override fun success(from: String, message: String, code: Int) {
					// Code 200 only means a reply arrived; objResponse.success then decides
					// between the rows and the no-record layout with the server's message.
					when(code){
						200->{
							val objResponse: TravelReportResponse = Gson().fromJson(message, TravelReportResponse::class.java)
							if (objResponse.success) {
								if (!alist.isEmpty()) alist.clear()
								// Null entries in data are skipped, so alist can be shorter than
								// data; for example, three entries with one null give two rows.
								for (i in objResponse.data.indices) {
									if (objResponse.data[i] != null) {
										alist.add(objResponse.data[i])
									}
								}
								binding!!.noRecordLayout.visibility = View.GONE
								binding!!.container.visibility = View.VISIBLE
								// Only a non-empty result attaches a new adapter; an empty one empties
								// the adapter already shown.
								if (alist.size > 0) {
									// A grid with a span of one lays rows out as a single vertical
									// list.
									val gridLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(ctx, 1)
									binding!!.list.visibility = View.VISIBLE
									binding!!.list.layoutManager = gridLayoutManager
									binding!!.list.adapter = TravelReportAdapter(ctx!!, alist, TravelReportAdapter.OnClickListener { map ->

									})
								} else {
									binding!!.list.adapter?.notifyDataSetChanged()
								}
							} else {
								binding!!.noRecordLayout.visibility = View.VISIBLE
								binding!!.container.visibility = View.GONE
								Util().showToast(ctx, objResponse.message)
							}
						}
						// On 401, stored preferences are cleared and Login starts as a new task;
						// CLEAR_TASK removes this screen from the back stack. Other codes keep the
						// session and say that the request failed.
						401->{
							Util().removePref(ctx!!)
							val intent = Intent(applicationContext, Login::class.java)
							intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
							startActivity(intent)
							finish()

						}
						else->{
							Util().showToast(ctx, resources.getString(R.string.request_failed))
						}
					}

				}

				// A failure shows its message as given and keeps the session.
				override fun fail(message: String) {
					Util().showToast(ctx,message)
				}

				// As in success(): 401 logs out, a temporary server error or any other code keeps the
				// session and says that the request failed.
				override fun error(code: Int) {
					if (code == 401) {
						Util().removePref(ctx!!)
						val intent = Intent(applicationContext, Login::class.java)
						intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
						startActivity(intent)
						finish()
					} else {
						Util().showToast(ctx, resources.getString(R.string.request_failed))
					}
				}

			})

		} catch (e: Exception) {
			e.printStackTrace()
		}
	}




	/**
	 * Only the back button is registered with this listener, and it closes the screen through
	 * onBackPressed.
	 */
	override fun onClick(v: View?) {

		if (v == binding!!.back)
			onBackPressed()
	}

	override fun onBackPressed() {
		super.onBackPressed()

	}
}
