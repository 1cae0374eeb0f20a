/*
 * Loads the report entries for the tag taken from the arguments through
 * UtilMethods.getServicesReport with the session token, and shows them in a RecyclerView inside a
 * refresh container. On a 200 reply with success set, alist is refilled from the parsed data,
 * skipping null entries, and handed to a new adapter. A reply with success false hides the
 * container and shows the no-record layout with the server message. Other reply codes and error
 * codes 400, 401 and 500 clear preferences and restart at Login.
 */
package com.pritetia.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.ServiceReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityServicesReportBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Services.ServiceReportData
import com.pritetia.models.Services.ServiceReportResponse
import com.pritetia.utility.Util

/**
 * Lists service report entries for the service identified by serviceTag (see newInstance), which travels
 * in the fragment's arguments so the system can re-create the fragment. The list reloads on
 * pull-to-refresh.
 */
class ServiceResponseFragment : Fragment() {

    companion object {
        /**
         * The "tag" and "name" keys written here are the ones onCreateView reads; requireArguments
         * throws if the fragment was built without them.
         */
        fun newInstance(serviceTag: String, serviceName: String) = ServiceResponseFragment().apply {
            arguments = Bundle().apply { putString("tag", serviceTag); putString("name", serviceName) }
        }
    }

    /**
     * toString on a missing key yields the text "null", so tag is never null when sent.
     */
    private var tag: String = ""
    private var name: String = ""

    private var _binding: ActivityServicesReportBinding? = null
    private val binding get() = _binding
    /**
     * Belongs to the fragment object, not its view, so entries outlast onDestroyView; each
     * successful load clears it before refilling.
     */
    private val alist: ArrayList<ServiceReportData> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityServicesReportBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        tag = requireArguments().getString("tag").toString()
        name = requireArguments().getString("name").toString()

        // The spinner is stopped at once, before the request, so it never waits for the reply;
        // getList then starts a fresh load.
        binding!!.container.setOnRefreshListener {
            binding!!.container.isRefreshing = false; getList()
        }

        // The first load starts as soon as the view exists; its reply is handled by the callback
        // below.
        getList()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getList() {
        try {

            UtilMethods.getServicesReport(
                requireActivity(),
                Util().getToken(requireActivity()),
                tag,
                object : MCallBackResponse {
                    override fun success(
                        from: String,
                        message: String,
                        code: Int
                    ) {
                        // The user may have left the screen, or its view, before the answer came.
                        if (!isAdded || binding == null) return
                        // Only code 200 updates the list; any other code logs the user out.
                        when (code) {
                            200 -> {

                                val model: ServiceReportResponse = Gson().fromJson(
                                    message,
                                    ServiceReportResponse::class.java
                                )
                                if (model.success) {


                                    // Clearing before adding stops a refresh from appending to old
                                    // entries: 3 loaded, then a refresh returning 2, leaves 2, not
                                    // 5.
                                    if (alist.isNotEmpty()) {
                                        alist.clear()
                                    }

                                    // The index loop keeps server order and drops null entries:
                                    // data [a, null, b] gives alist [a, b].
                                    for (i: Int in model.data.indices) {
                                        if (model.data[i] != null) {
                                            alist.add(model.data[i])
                                        }
                                    }

                                    // Shows the refresh container again in case an earlier
                                    // success-false reply hid it.
                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE

                                    // A new layout manager and adapter are created on each
                                    // non-empty load. The single-column grid acts as a vertical
                                    // list. An empty load empties the adapter already shown.
                                    if (alist.size > 0) {
                                        val layoutManager: RecyclerView.LayoutManager =
                                            GridLayoutManager(requireActivity(), 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        binding!!.list.adapter =
                                            ServiceReportAdapter(
                                                requireActivity(),
                                                alist,
                                                // item clicks are ignored
                                                ServiceReportAdapter.OnClickListener { map ->
                                                }
                                            )
                                    } else {
                                        binding!!.list.adapter?.notifyDataSetChanged()
                                    }

                                } else {
                                    // The list is hidden along with its container rather than
                                    // emptied, and the server's message explains why.
                                    binding!!.noRecordLayout.visibility =
                                        View.VISIBLE
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(requireActivity(), model.message)
                                }
                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        Login::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                                requireActivity().finish()
                            }
                            else -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        Login::class.java
                                    )
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                )
                                requireActivity().finish()
                            }
                        }
                    }

                    // Failures only show the message; unlike the request screen, no failure text
                    // leads to a logout.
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
