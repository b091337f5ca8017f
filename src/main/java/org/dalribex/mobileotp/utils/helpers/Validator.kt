/*
 * Each regex function compiles its pattern on every call and requires the whole string to match,
 * while the checksum function checks a national code's tenth digit against its first nine.
 */
package org.dalribex.mobileotp.utils.helpers

import java.util.regex.Pattern

fun isValidNationalCode(nationalCode: String): Boolean {
    val pattern = Pattern.compile("^\\+?[0-9]{10}$")
    val matcher = pattern.matcher(nationalCode)
    return matcher.matches()
}

fun isValidUniversalId(universalId: String): Boolean {
    val pattern = Pattern.compile("^\\+?[0-9]{8}$")
    val matcher = pattern.matcher(universalId)
    return matcher.matches()
}

fun isValidNationalCodeChecksum(nationalCode: String): Boolean {
    var remain: Int
    // Expects at least ten characters with a numeric tail: shorter input makes substring throw,
    // and a non-numeric tail makes parseInt throw.
    val numberWithoutCheckSum = nationalCode.substring(0, 9)
    val checkSum = nationalCode.substring(9)
    var sum = 0
    // Weighted sum of the first nine digits, weights 10 down to 2
    for (i in numberWithoutCheckSum.indices) {
        sum += Character.getNumericValue(numberWithoutCheckSum[i]) * (10 - i)
    }
    remain = sum % 11
    // Remainders 0 and 1 are the check digit itself, and any other remainder gives 11 minus it;
    // for 000000001 the sum is 1×2=2, so the check digit must be 9.
    remain = if (remain < 2) {
        remain
    } else if (remain >= 2) {
        11 - remain
    } else {
        throw IllegalArgumentException("wrong calculating")
    }
    return remain == Integer.parseInt(checkSum)
}

fun isNumeric(number: String): Boolean {
    val pattern = Pattern.compile("^[0-9]+$")
    val matcher = pattern.matcher(number)
    return matcher.matches()
}

fun isValidPassword(password: String): Boolean {
    // Needs at least one digit and one ASCII letter, and allows only letters, digits and #$!@&.
    val pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9#$!@&]+)$")
    val matcher = pattern.matcher(password)
    return matcher.matches()
}

fun isValidPhoneNumber(phoneNumber: String): Boolean {
    val pattern = Pattern.compile("^\\+?[0-9]{12}$")
    val matcher = pattern.matcher(phoneNumber)
    return matcher.matches()
}

fun isValidUserName(userName: String): Boolean {
    val pattern = Pattern.compile("^[a-zA-Z0-9]+$")
    val matcher = pattern.matcher(userName)
    return matcher.matches()
}
