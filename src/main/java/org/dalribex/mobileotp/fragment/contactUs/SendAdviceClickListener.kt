/*
 * Click handler for the send button. It checks the subject, then email presence, email format, the
 * normalized phone and the message, in that order. At the first failure it shows a snackbar and
 * stops. Otherwise it re-reads the fields and passes them to ContactUsFragment.sendMessage.
 */
package org.dalribex.mobileotp.fragment.contactUs

import android.view.View
import android.widget.EditText

import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds
import org.dalribex.mobileotp.utils.StringUtil
import org.dalribex.mobileotp.utils.helpers.showSnackbar

internal class SendAdviceClickListener(private val fragment: ContactUsFragment): View.OnClickListener {
    override fun onClick(view: View) {
        val subject = fragment.requireView().findViewById<EditText>(ViewIds.subject)

        // Only an empty field fails; text made only of whitespace passes.
        if (subject.text.isEmpty()) {
            showSnackbar(fragment.requireView(), fragment.resources.getString(R.string.subject_error))

            return
        }


        val email = fragment.requireView().findViewById<EditText>(ViewIds.email)

        if (email.text.isEmpty()) {
            showSnackbar(
                fragment.requireView(),
                fragment.resources.getString(R.string.email_empty_error)
            )

            return
        }


        val emailString = fragment.requireView().findViewById<EditText>(ViewIds.email)

        // This check is reached only with a non-empty email, so the format check never sees an
        // empty string.
        if (!StringUtil.isValidEmail(emailString.text.toString())) {
            showSnackbar(fragment.requireView(), fragment.getString(R.string.email_format_error))

            return
        }

        val phoneNumber = fragment.requireView().findViewById<EditText>(ViewIds.phoneNumber)
        var phone = StringUtil.normalizePhoneNumber(phoneNumber.text.toString())

        val phoneCheck = fragment.requireView().findViewById<EditText>(ViewIds.phoneNumber)
        // The normalized number must be exactly 12 characters long, so one of 11 or 13 is
        // rejected. An empty result has length 0 and fails either way.
        if (phone.isEmpty() or (StringUtil.normalizePhoneNumber(phoneCheck.text.toString()).length != 12)) {
            showSnackbar(fragment.requireView(), fragment.resources.getString(R.string.phone_error))

            return
        }

        val message = fragment.requireView().findViewById<EditText>(ViewIds.messageBody)

        if (message.text.isEmpty()) {
            showSnackbar(
                fragment.requireView(),
                fragment.resources.getString(R.string.comment_error)
            )

            return
        }

        // All checks have passed at this point, so subject, email and message are non-empty, which
        // meets the !! use in sendMessage.
        val emailSend = fragment.requireView().findViewById<EditText>(ViewIds.email).text.toString()
        val messageBody = fragment.requireView().findViewById<EditText>(ViewIds.messageBody).text.toString()
        val subjectSend = fragment.requireView().findViewById<EditText>(ViewIds.subject).text.toString()
        // The phone is sent in normalized form, the same form whose length was checked.
        val phoneSend = StringUtil.normalizePhoneNumber(fragment.requireView().findViewById<EditText>(ViewIds.phoneNumber).text.toString())

        fragment.sendMessage(emailSend, messageBody, subjectSend, phoneSend)
    }
}
