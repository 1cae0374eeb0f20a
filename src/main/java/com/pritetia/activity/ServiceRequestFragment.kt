/*
 * Collects name, mobile, email and message, checks them in that order, and if the device is online
 * sends them with the session token and the stored service tag through
 * UtilMethods.postServiceForm. An anonymous MCallBackResponse handles the reply. A 200 reply is
 * parsed and its message shown, and if success is set the task is cleared and Home opens. Other
 * reply codes, a failure message containing "authentication failed", and error codes 400, 401 and
 * 500 clear preferences and restart at Login. onCreateView must run before any click, because
 * validation and posting read the binding.
 */
package com.pritetia.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityOtherServiceFormBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

/**
 * Form fragment that posts a service request for the service identified by serviceTag (see newInstance).
 * The value travels in the fragment's arguments, so the system can re-create the fragment, and is
 * kept in tag and sent with every submission.
 */
class ServiceRequestFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Stores both values under the "tag" and "name" keys that onCreateView reads back; a
         * fragment built without this has no arguments, so requireArguments throws there.
         */
        fun newInstance(serviceTag: String, serviceName: String) = ServiceRequestFragment().apply {
            arguments = Bundle().apply { putString("tag", serviceTag); putString("name", serviceName) }
        }
    }

    /**
     * Filled from the arguments in onCreateView. If the key is missing, getString returns null and
     * toString turns it into the text "null", so the field itself is never null.
     */
    private var tag: String = ""
    private var name: String = ""

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through !!, so each use
     * relies on the view being there.
     */
    private var _binding: ActivityOtherServiceFormBinding? = null
    /**
     * Null outside the view's lifetime; because callers use !!, a use after onDestroyView throws,
     * and inside validateForm or postData that exception is caught and printed.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityOtherServiceFormBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        tag = requireArguments().getString("tag").toString()
        name = requireArguments().getString("name").toString()

        // The update button is the only view given this listener, so onClick ignores which view it
        // receives.
        binding!!.update.setOnClickListener(this)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        validateForm()
    }

    /**
     * Checks the fields top to bottom and stops at the first problem, focusing that field and
     * setting its error, so each click shows at most one error. Name, email and message only need
     * to be non-blank after trimming; the mobile text goes to isValidMobile untrimmed. Example:
     * name "Ann", a valid mobile and mail "  " gives the mail field focus and email_error, and
     * message is not checked.
     */
    private fun validateForm() {
        try {
            if (binding!!.name.text.toString().trim().isEmpty()) {
                binding!!.name.requestFocus()
                binding!!.name.error = resources.getString(R.string.name_error)
            } else if (!ActivityExtensions.isValidMobile(binding!!.mobile.text.toString())) {
                binding!!.mobile.requestFocus()
                binding!!.mobile.error = resources.getString(R.string.mobilenumber_error)
            } else if (binding!!.mail.text.toString().trim().isEmpty()) {
                binding!!.mail.requestFocus()
                binding!!.mail.error = resources.getString(R.string.email_error)
            } else if (binding!!.message.text.toString().trim().isEmpty()) {
                binding!!.message.requestFocus()
                binding!!.message.error = resources.getString(R.string.message_error)
            }
            else {

                // Connectivity is checked only after all four fields pass; offline, a toast is
                // shown and nothing is sent.
                if (Util().internet_check(requireActivity())) {
                    postData()
                } else {
                    Util().showToast(
                        requireActivity(), resources.getString(R.string.check_internet)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception, such as a missing binding or a detached activity, is printed and the
            // click simply ends.
            e.printStackTrace()
        }
    }

    /**
     * Sends the trimmed field values with the token and tag; the answer comes through the callback
     * object, whose methods may run after the user has left, hence the isAdded checks in each.
     */
    private fun postData() {
        try {
            UtilMethods.postServiceForm(requireActivity(),
                Util().getToken(requireActivity()),
                binding!!.name.text.toString().trim(),
                binding!!.mobile.text.toString().trim(),
                binding!!.mail.text.toString().trim(),
                binding!!.message.text.toString().trim(),tag,
                object : MCallBackResponse {

                    override fun success(from: String, message: String, code: Int) {
                        // The user may have left the screen before the answer came.
                        if (!isAdded) return
                        // 200 is the only code that keeps the user signed in; every other code
                        // clears preferences and goes to Login.
                        when (code) {
                            200 -> {
                                val model: RegisterResponse = Gson().fromJson(
                                    message, RegisterResponse::class.java
                                )

                                // The server message is shown whether or not success is set; a 200
                                // reply with success false leaves the user on the form.
                                Util().showToast(requireActivity(), model.message)

                                if (model.success) {

                                    // CLEAR_TASK together with NEW_TASK drops the back stack so
                                    // Back cannot return to the form; finish also ends the host
                                    // activity.
                                    startActivity(
                                        Intent(
                                            requireActivity(), Home::class.java
                                        ).setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                    )

                                    requireActivity().finish()
                                }
                            }

                            401 -> {
                                // Preferences are removed before Login starts, so the next screen
                                // finds no stored session.
                                Util().removePref(requireActivity())
                                val intent =
                                    Intent(
                                        requireActivity(), Login::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                startActivity(intent)
                                requireActivity().finish()
                            }

                            else -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(
                                    requireActivity(), Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    }

                    // The message is always shown. Only a message containing "authentication
                    // failed", matched ignoring case, also logs out: "Authentication Failed: token
                    // expired" logs out, while "timeout" only shows the toast.
                    override fun fail(message: String) {
                        if (!isAdded) return
                        Util().showToast(requireActivity(), message)
                        if (message.contains(
                                "authentication failed", true
                            )
                        ) {
                            Util().removePref(requireActivity())
                            val intent =
                                Intent(
                                    requireActivity(), Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            startActivity(intent)
                            requireActivity().finish()
                        }
                    }

                    override fun error(code: Int) {
                        if (!isAdded) return

                        // 400, 401 and 500 each log out the same way; any other code falls through
                        // with no message.
                        when (code) {
                            400 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(
                                    requireActivity(), Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()
                            }

                            401 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(
                                    requireActivity(), Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()
                            }

                            500 -> {
                                Util().removePref(requireActivity())
                                val intent = Intent(
                                    requireActivity(), Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }

                    }

                })

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
