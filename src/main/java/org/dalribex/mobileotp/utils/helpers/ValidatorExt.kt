package org.dalribex.mobileotp.utils.helpers

// Receiver forms of the validators in Validator.kt; each delegates to the plain form there.

fun String.isValidNationalCode(): Boolean = isValidNationalCode(this)

/**
 * Same result as isValidUniversalId(this). The receiver is a non-null String, so the plain form
 * never gets null from here.
 */
fun String.isValidUniversalId(): Boolean = isValidUniversalId(this)

fun String.isValidNationalCodeChecksum(): Boolean = isValidNationalCodeChecksum(this)

fun String.isNumeric(): Boolean = isNumeric(this)

fun String.isValidPassword(): Boolean = isValidPassword(this)

fun String.isValidPhoneNumber(): Boolean = isValidPhoneNumber(this)

fun String.isValidUserName(): Boolean = isValidUserName(this)
