/*
 * Shows the user's rail ticket reports as a one-column list, or a no-record layout when there are
 * none. onCreateView inflates the view, fills the two date fields with a range from 60 days ago to
 * today, then calls getList. getList asks UtilMethods.getTicketReport for "Rail" reports using the
 * stored token. A 200 reply is parsed into TravelReportResponse, its non-null rows refill alist,
 * and the list or the no-record layout is shown. Other replies either show a toast or clear the
 * preferences and restart Login as a new task.
 */
package com.pritetia.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.TravelReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityReportListBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Travel.TravelReportData
import com.pritetia.models.Travel.TravelReportResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RailResponseFragment : Fragment() {

    /**
     * Returns the nullable _binding, which onCreateView sets. Each caller unwraps it with !!, so
     * reading it before then throws a NullPointerException.
     */
    private val binding
        get() = _binding
    private var _binding: ActivityReportListBinding?=null
    private var fromdt = ""
    private var todt = ""
    /**
     * Reused across replies and cleared before each refill, so rows from one reply never stack on
     * those from an earlier one.
     */
    private var alist = ArrayList<TravelReportData>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityReportListBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // getDaysAgo keeps the current time of day, and the pattern writes only the date part,
        // with digits from the default locale.
        fromdt = sdf.format(getDaysAgo(60))
        // Taken from a Calendar created at view creation, so the range ends at the moment the view
        // was built.
        todt = sdf.format(Date(cal.timeInMillis))

        // Editable.Factory wraps the plain strings so they can be assigned to the fields' Editable
        // text property.
        binding!!.fromDt.text = Editable.Factory.getInstance().newEditable(fromdt)
        binding!!.toDt.text = Editable.Factory.getInstance().newEditable(todt)

        getList()
        return root
    }
    /**
     * Subtracts the days through DAY_OF_YEAR, and Calendar rolls back across month and year
     * boundaries. A count of 0 returns the current moment.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }
    private fun getList() {
        try {

            // The try covers only this call, so an exception thrown while building it is printed
            // rather than crashing. This includes requireActivity() failing when the fragment has
            // no activity.
            UtilMethods.getTicketReport(requireActivity(), Util().getToken(requireActivity()),
                "Rail",
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The user may have left the screen before the answer came.
                        if (!isAdded) return
                        when (code) {
                            200 -> {
                                val data = Gson().fromJson(
                                    message,
                                    TravelReportResponse::class.java
                                )
                                if (data.success) {
                                    if (alist.isNotEmpty()) {
                                        alist.clear()
                                    }

                                    // Null entries in the reply are skipped, so alist can end up
                                    // shorter than data.data.
                                    for (i in 0 until data.data.size) {
                                        val item = data.data[i]
                                        if (item != null) {
                                            alist.add(item)
                                        }
                                    }

                                    // A successful reply with no usable rows shows the same
                                    // no-record layout as a failed one, but without the toast.
                                    if (alist.size > 0) {
                                        binding!!.noRecordLayout.visibility = View.GONE
                                        binding!!.container.visibility = View.VISIBLE
                                        // The layout manager and a new adapter are set on every
                                        // reply that has rows, and a span count of 1 gives a
                                        // single column.
                                        binding!!.list.layoutManager =
                                            GridLayoutManager(requireActivity(), 1)

                                        binding!!.list.adapter = TravelReportAdapter(
                                            requireActivity(),
                                            alist, TravelReportAdapter.OnClickListener { map ->
                                            })
                                    } else {
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                    }
                                } else {
                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(
                                        requireActivity(),
                                        data.message
                                    )
                                }
                            }
                            // CLEAR_TASK together with NEW_TASK empties the back stack before
                            // Login opens, and finish() then closes the host activity.
                            401 -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }
                            else -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }
                        }

                    }

                    // Only a toast is shown here, so whatever list or layout was already visible
                    // stays as it was.
                    override fun fail(message: String) {
                        if (!isAdded) return
                        Util().showToast(requireActivity(), message)
                    }

                    override fun error(code: Int) {
                        if (!isAdded) return
                        // As the sibling screens: 400, 401 and 500 log out, 404 shows the maintenance message.
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }
                            404 -> Util().showToast(requireActivity(), resources.getString(R.string.maintainance_mode))
                        }
                    }


                })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
