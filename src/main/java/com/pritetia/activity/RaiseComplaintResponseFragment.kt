/*
 * Shows the signed-in user's complaint report for the last 60 days and lets them reply to any
 * entry or open a chat on it. onCreateView fills the date range and calls raiseTicketReport, whose
 * callback parses the JSON into tlist and hands that list to TicketReportAdapter. A row click
 * stores ticketid and then either opens the reply dialog, whose submit stores msg and calls
 * addTicketReply, or starts the Chat activity. Both requests handle their outcomes the same way:
 * authentication failures and several error codes clear stored preferences and restart at Login in
 * a fresh task, while 404 only shows a maintenance message.
 */
package com.pritetia.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.TicketReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.crm.model.Ticket.RaiseTicketReportResponse
import com.pritetia.databinding.ActivityReportListBinding
import com.pritetia.databinding.TicketReplyDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OpData
import com.pritetia.models.Ticket.Data
import com.pritetia.utility.Util

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RaiseComplaintResponseFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter stays nullable, so
     * callbacks can check it to see whether the view still exists.
     */
    private var _binding: ActivityReportListBinding? = null
    /**
     * Views of the reply dialog, replaced on every reply call and read by its submit listener.
     */
    var binding1: TicketReplyDialogBinding? = null

    private val binding get() = _binding

    /**
     * Holds the created dialog rather than a builder, so the submit listener can dismiss it.
     */
    private var dialogBuilder: AlertDialog? = null
    private var mode = "";
    private var tag = "";
    private var name = "";
    private var type = "";
    /**
     * Set from the tapped row before reply or Chat runs; addTicketReply reads it later, so it must
     * be assigned before reply is called.
     */
    var ticketid="";
    /**
     * Trimmed reply text captured on submit and sent by addTicketReply.
     */
    private var msg="";

    /**
     * Both dates are yyyy-MM-dd strings and are the range sent with the report request.
     */
    private var fromdt = "";
    private var todt = "";

    private val alist = ArrayList<OpData>()

    private val templist = ArrayList<OpData>()


    /**
     * Rows shown in the list; the adapter is given this same list, which is cleared and refilled
     * on each successful report.
     */
    private val tlist = ArrayList<Data>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root and the container attaches
        // it.
        _binding = ActivityReportListBinding.inflate(inflater, container, false)

        val root: View = binding!!.root
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Start of the range is 60 days before now; on day 100 of a year this formats day 40.
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(getDaysAgo(60))
        // End of the range is today, taken from the Calendar read just above.
        todt = sdf.format(Date(cal.timeInMillis))

        // The fields only display the range; the request below uses fromdt and todt, not the
        // fields' text.
        binding!!.fromDt.setText(Editable.Factory.getInstance().newEditable(fromdt))
        binding!!.toDt.setText(Editable.Factory.getInstance().newEditable(todt))

        // Started after the range is set; results arrive later through the callback.
        raiseTicketReport();

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding makes late callbacks see binding == null and return without touching
        // views.
        _binding = null
    }

    /**
     * Calendar.add rolls into earlier months and years, so subtracting 60 days on day 30 of a year
     * lands in the previous year.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.getTime()
    }


    private fun raiseTicketReport() {
        try {

            UtilMethods.TicketReport(
                requireActivity(),
                Util().getToken(requireActivity()),fromdt,todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The user may have left the screen, or its view, before the answer came.
                        if (!isAdded || binding == null) return
                        // Only 200 is parsed; 401 and any other code clear preferences and go to
                        // Login.
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(
                                    message,
                                    RaiseTicketReportResponse::class.java
                                )

                                // When success is false nothing changes, so the previous list or
                                // no-record state stays on screen.
                                if (response.success) {
                                    // Cleared first so a repeated load does not append duplicate
                                    // rows.
                                    if (tlist.isNotEmpty()) {
                                        tlist.clear()
                                    }

                                    // Null entries are skipped, so data with three entries, one of
                                    // them null, gives two rows.
                                    for (i in response.data.indices) {
                                        val item = response.data[i]
                                        if (item != null) {
                                            tlist.add(item)
                                        }
                                    }
                                    // If every entry was null or data was empty, the no-record
                                    // layout is shown instead of the list.
                                    if (tlist.size > 0) {

                                        binding!!.noRecordLayout.visibility = View.GONE
                                        binding!!.container.visibility = View.VISIBLE

                                        // A span count of 1 lays the grid out as a single column.
                                        val layoutManager = GridLayoutManager(requireActivity(), 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        binding!!.list.adapter = TicketReportAdapter(
                                            requireActivity(),
                                            tlist, TicketReportAdapter.OnClickListener { ticket: Data, action: String ->
                                                ticketid=ticket.id.toString()

                                                // Actions are matched ignoring case; any other
                                                // action only updates ticketid.
                                                if (action.equals("R", true)) {
                                                    reply()
                                                } else if (action.equals("V", true)) {
                                                    // Chat receives the id under the "tktid" extra.
                                                    startActivity(Intent(requireActivity(), Chat::class.java).putExtra("tktid", ticketid.toString()))
                                                }
                                            }
                                        )


                                    } else {
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                    }


                                }
                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                // Finishing the current activity, together with CLEAR_TASK, keeps
                                // Back from returning to this screen.
                                requireActivity().finish()

                            }
                            else -> {
                                // Any code other than 200 and 401 is handled the same way as 401.
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                        }
                    }

                    override fun fail(message: String) {
                        // Same guard as success, because this branch changes view visibility.
                        if (!isAdded || binding == null) return
                        Util().showToast(requireActivity(), message)
                        binding!!.noRecordLayout.visibility = View.VISIBLE
                        binding!!.container.visibility = View.GONE
                        // Case-insensitive substring match, so any failure text containing the
                        // phrase also logs the user out.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            // set the new task and clear flags
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()

                        }
                    }

                    override fun error(code: Int) {
                        // Only isAdded is checked here, because no branch touches the binding,
                        // only the activity and resources.
                        if (!isAdded) return

                        when (code) {
                            400 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            // 500 follows the same path as 400 and 401.
                            500 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            // 404 keeps the user on this screen and only shows the maintenance
                            // message.
                            404 -> {
                                Util().showToast(
                                    requireActivity(),
                                    resources.getString(R.string.maintainance_mode)
                                )
                            }
                            else -> {

                            }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            // An exception thrown inside the try, such as requireActivity while detached, is
            // printed and the screen stays as it is.
            e.printStackTrace()

        }
    }

    /**
     * Opens a modal reply dialog for the row whose id is already in ticketid.
     */
    fun reply() {
        try {
            // create() returns the dialog itself, which is why the field is typed AlertDialog.
            dialogBuilder = AlertDialog.Builder(requireActivity()).create()
            // 80 percent of the screen height; on a 2000 px tall screen this is 1600.
            val layoutHeight = (resources.displayMetrics.heightPixels * .80).toInt()
            val window = dialogBuilder!!.window!!

            //for Alignment Center
            window.setGravity(Gravity.CENTER)
            dialogBuilder!!.window?.setLayout(
                resources.displayMetrics.widthPixels,
                layoutHeight
            )


            // This call comes after the sized one, so the window is match_parent in both
            // directions when shown.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            binding1 =
                TicketReplyDialogBinding.inflate(LayoutInflater.from(requireActivity()))
            val view = binding1!!.root
            // The window background comes from the drawable resource rather than the default
            // dialog frame.
            dialogBuilder!!.window
                ?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(view)
            // Not cancelable, so back presses and outside taps do not close it and submit is the
            // only button the code provides.
            dialogBuilder!!.setCancelable(false)


            // The listener is attached after show; it binds to views already inside the dialog.
            dialogBuilder!!.show()

            binding1!!.submit.setOnClickListener {

                // The dialog is dismissed before the text is read; the binding still holds the
                // EditText, so the text stays readable.
                dialogBuilder!!.dismiss()
                // Blank input becomes an empty msg and is still sent.
                msg=binding1!!.msg.text.toString().trim();
                addTicketReply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends ticketid and msg with an empty third argument and parses the reply with the same
     * response class as the report.
     */
    private fun addTicketReply() {
        try {
            UtilMethods.addTicketReply(
                requireActivity(),
                Util().getToken(requireActivity()),
                ticketid,msg,"",
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only isAdded is checked, since this callback shows toasts and may start
                        // Login but never touches the binding.
                        if (!isAdded) return
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(
                                    message,
                                    RaiseTicketReportResponse::class.java
                                )

                                // The server's message is shown whether success is true or false,
                                // and the list is not reloaded.
                                Util().showToast(requireActivity(), response.message)
                                if (response.success) {
                                }
                            }
                            // Only 401 leaves the screen; unlike the report callback, other codes
                            // are ignored here.
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            else -> {

                            }
                        }
                    }

                    // Shows the failure text, then logs out only when it contains the
                    // authentication phrase.
                    override fun fail(message: String) {
                        if (!isAdded) return
                        Util().showToast(requireActivity(), message)
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(requireActivity())
                            val intent = Intent(requireActivity(), Login::class.java)
                            // set the new task and clear flags
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            requireActivity().finish()

                        }
                    }

                    // Maps codes exactly as the report request does: 400, 401 and 500 log out, and
                    // 404 shows the maintenance message.
                    override fun error(code: Int) {
                        if (!isAdded) return

                        when (code) {
                            400 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            500 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(requireActivity(), Login::class.java)
                                // set the new task and clear flags
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                requireActivity().finish()

                            }
                            404 -> {
                                Util().showToast(
                                    requireActivity(),
                                    resources.getString(R.string.maintainance_mode)
                                )
                            }
                            else -> {

                            }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            // Setup exceptions are printed and swallowed, so the typed reply is lost and no toast
            // appears.
            e.printStackTrace()

        }
    }


}
