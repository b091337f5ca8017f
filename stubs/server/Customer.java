// Stand-in for the bank's server: one customer of its data file (stubs/server/customers.json).
package server;

/**
 * A bank customer as the stand-in server holds it. An Iranian customer has a national code, a
 * foreign one a universal id; both have the token (serial, activation password) the bank issued.
 */
public final class Customer {

    /** Client number (CID), at least 8 digits. */
    public long cId;

    /** Serial of the customer's TOTP token, 12 to 20 digits. */
    public String serial;

    /** Six-digit activation password issued with the token. */
    public String activationPassword;

    /** Ten-digit national code; null for a foreign customer. */
    public String nationalCode;

    /** Eight-digit universal id; null for an Iranian customer. */
    public Long universalId;

    /** Birth date as YYYYMMDD (Jalali for Iranian customers). */
    public String birthDate;

    public String firstname;

    public String lastname;

    public String fathername;

    public String latinFirstName;

    public String latinLastName;

    public String genderType;

    /** Mobile number in the form the app sends, 98 followed by ten digits. */
    public String phone;
}
