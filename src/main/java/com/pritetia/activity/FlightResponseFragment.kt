/*
 * Shows the user's flight ticket report in a single-column list. On creation it fills the from and
 * to date fields with the date 60 days ago and today's date, then calls getList. getList asks
 * UtilMethods.getTicketReport for the "Flight" report using the saved token. A successful answer
 * is parsed from JSON with Gson into alist, which backs the adapter, and switches between the list
 * and the no-record layout. Other responses, or failures, either show a toast or clear saved
 * preferences and return to Login on a fresh task.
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

class FlightResponseFragment : Fragment() {

    /**
     * Holds the view binding, which is set in onCreateView and is nullable so it can be assigned
     * there rather than at construction.
     */
    private var _binding: ActivityReportListBinding? = null
    /**
     * Non-null accessor for _binding; it throws if read before onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Start and end of the displayed date range as yyyy-MM-dd text, both filled in onCreateView.
     */
    private var fromdt = ""
    private var todt = ""
    /**
     * Report rows given to TravelReportAdapter; getList refills this same list on each successful
     * load.
     */
    private val alist = ArrayList<TravelReportData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityReportListBinding.inflate(inflater, container, false)        // Inflate the layout for this fragment
        val view = binding.root

        val cal = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Formats the date 60 days before now with the same pattern as todt, so both fields read
        // alike.
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getDaysAgo(60))
        todt = sdf2.format(Date(cal.timeInMillis))

        // The date fields take Editable values, so the strings are wrapped through
        // Editable.Factory.
        binding.fromDt.text = Editable.Factory.getInstance().newEditable(fromdt)
        binding.toDt.text = Editable.Factory.getInstance().newEditable(todt)
        getList()

        return view
    }

    /**
     * Returns the current moment moved back by daysAgo days, keeping the time of day; Calendar.add
     * carries into month and year, so 60 days back from an early-January date lands in the
     * previous year's November.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    private fun getList(){
        try {

            // The callback may run after the request finishes, so each handler first checks
            // isAdded before it touches requireActivity or the binding.
            UtilMethods.getTicketReport(context=requireActivity(),token= Util().getToken(requireActivity()),type="Flight", callBackResponse = object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // The user may have left the screen before the answer came.
                    if (!isAdded) return

                    // Only a 200 code shows data; every other code passed to success logs the user
                    // out, the same as 401.
                    when(code){
                        200->{
                            val response = Gson().fromJson(
                                message,
                                TravelReportResponse::class.java
                            )
                            if (response.success) {
                                // Clearing first means a repeated load replaces the rows instead
                                // of adding them twice.
                                if (alist.isNotEmpty())
                                    alist.clear()
                                for (i in 0 until response.data.size) {
                                    val item = response.data[i]
                                    // Null entries in response.data are skipped, so alist.size
                                    // counts only real rows.
                                    if (item != null) {
                                        alist.add(item)
                                    }
                                }
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE
                                // An empty but successful report shows the no-record layout
                                // instead of an empty list.
                                if (alist.size > 0) {
                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE
                                    val gridLayoutManager = GridLayoutManager(
                                        requireActivity(),
                                        1
                                    )
                                    binding.list.layoutManager = gridLayoutManager
                                    binding.list.adapter = TravelReportAdapter(
                                        requireActivity(),
                                        alist,
                                        TravelReportAdapter.OnClickListener {

                                        })
                                } else {
                                    binding.noRecordLayout.visibility = View.VISIBLE
                                    binding.container.visibility = View.GONE
                                }
                            } else {
                                binding.noRecordLayout.visibility = View.VISIBLE
                                binding.container.visibility = View.GONE
                                // When the server answers 200 but marks the response as
                                // unsuccessful, its message is shown and the list is hidden.
                                Util().showToast(requireActivity(), response.message)
                            }
                        }
                        401 -> {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            // Clearing the task removes every screen of the signed-in session from
                            // the back stack, so Back cannot return to them.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                        else ->{
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    if (!isAdded) return
                    // A transport failure only shows the message; the current list and layout stay
                    // as they are.
                    Util().showToast(requireActivity(),message)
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
                        // Codes other than 400, 401, 404 and 500 are ignored.
                        404 -> Util().showToast(requireActivity(), resources.getString(R.string.maintainance_mode))
                    }
                }
            })

        }catch(e: Exception){
            e.printStackTrace()
        }
    }
}
