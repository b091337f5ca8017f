package org.dalribex.mobileotp.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.Group

/**
 * Sets the listener on every view the group references (a Group itself takes no clicks).
 */
fun Group.setAllOnClickListener(listener: (View) -> Unit) {
    // The referenced views live in the Group's parent; the cast throws when the Group has no
    // parent.
    val layout = parent as View
    referencedIds.forEach { id ->
        layout.findViewById<View>(id)?.setOnClickListener(listener)
    }
}

/**
 * Gives Java callers a static method that takes the group first.
 */
@JvmName("setAllOnClickListenerOf")
fun setAllOnClickListener(group: Group, listener: (View) -> Unit) = group.setAllOnClickListener(listener)

/**
 * Calls the block with the whole text on every change of it.
 */
fun EditText.addOnTextChangedListener(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null s becomes the text "null", since Kotlin's toString() is null-safe.
            block(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * Gives Java callers a static method that takes the EditText first.
 */
@JvmName("addOnTextChangedListenerOf")
fun addOnTextChangedListener(editText: EditText, block: (String) -> Unit) = editText.addOnTextChangedListener(block)

/**
 * Calls the block with the whole text once each change has been applied.
 */
fun EditText.addAfterTextChangedListener(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null s becomes the text "null", as in onTextChanged.
            block(s.toString())
        }
    })
}
