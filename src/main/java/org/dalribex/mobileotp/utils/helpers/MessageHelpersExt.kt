package org.dalribex.mobileotp.utils.helpers

import android.view.View

// Receiver forms of the snackbar helpers in MessageHelpers.kt; each delegates to the plain form
// there. The receiver is nullable for callers holding a Fragment's view, which must exist by then.

fun View?.showErrorSnackbar(message: String) = showErrorSnackbar(this!!, message)

/**
 * A null receiver throws NullPointerException here, before any snackbar is made.
 */
fun View?.showSnackbar(message: String) = showSnackbar(this!!, message)
