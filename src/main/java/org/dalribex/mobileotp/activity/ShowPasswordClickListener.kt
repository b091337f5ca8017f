/*
 * Toggles the password field between masked and plain text and swaps the eye icon to match.
 */
package org.dalribex.mobileotp.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.ViewIds

class ShowPasswordClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val edtPassword = activity.findViewById<EditText>(ViewIds.edtPassword)
        // Kotlin's infix `or` binds tighter than `==`, so this compares against the combined
        // flags. Any other extra input flags fall to the else branch and mask the field.
        if (edtPassword.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            // Example: a masked field becomes plain TYPE_CLASS_TEXT and shows ic_show. The next
            // tap masks it again with ic_hide.
            edtPassword.inputType = InputType.TYPE_CLASS_TEXT
            activity.findViewById<ImageView>(ViewIds.iv_showPass).setImageResource(R.drawable.ic_show)
        } else {
            edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            activity.findViewById<ImageView>(ViewIds.iv_showPass).setImageResource(R.drawable.ic_hide)
        }
    }
}
