/*
 * Top-level UI helpers: one returns the first 16 characters of a password encoded through Cliper
 * with the application context, and three show a short snackbar anchored at the given view, with a
 * red, green or default background.
 */
package org.dalribex.mobileotp.utils.helpers

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.R
import org.dalribex.mobileotp.network.Cliper

fun encodePassword(password: String): String {
    val encoded = Cliper().encodeUP(password, OTPApplication.appContext())
    // An encoded result shorter than 16 characters makes substring throw.
    return encoded.substring(0, 16)
}

fun showErrorSnackbar(parentLayout: View, message: String) {
    val snackBar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
    val snackbarView = snackBar.view
    // The colour is resolved through the anchor view's own context.
    snackbarView.setBackgroundColor(ContextCompat.getColor(parentLayout.context, R.color.snack_bar_red_back))
    snackBar.show()
}

fun showSuccessSnackbar(parentLayout: View, message: String) {
    val snackBar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
    val snackbarView = snackBar.view
    snackbarView.setBackgroundColor(ContextCompat.getColor(parentLayout.context, R.color.snack_bar_green_back))
    snackBar.show()
}

fun showSnackbar(parentLayout: View, message: String) {
    val snackBar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
    snackBar.show()
}
