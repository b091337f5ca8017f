/*
 * Holds the values for an account activation: a numeric client ID, plus TOTP serial, device ID and
 * activation password strings. The string setters store the StringUtil.normalize result, while the
 * ID setter sends its Long through text and back.
 */
package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for activation of user account.
 */
@SuppressWarnings("unused")
public final class SendActivateInfoRequest {

    /***
     * The user ID.
     */
    private Long cId;

    /***
     * The TOTP serial.
     */
    private String totpSerial;

    /***
     * The user device unique ID.
     */
    private String udId;

    /***
     * The activation password.
     */
    private String activationPassword;


    public final Long getCId() {

        return cId;
    }


    public final String getTotpSerial() {

        return totpSerial;
    }


    public final String getUdId() {

        return udId;
    }


    public final String getActivationPassword() {

        return activationPassword;
    }


    public final void setCId(Long cId) {

        // The Long is turned into text with String.valueOf, normalized, then parsed back with
        // StringUtil.toLongValue. A null argument becomes the text "null" before normalization, so
        // what gets stored depends on how toLongValue handles it.
        this.cId = StringUtil.toLongValue(StringUtil.normalize(String.valueOf(cId)));
    }


    public final void setTotpSerial(String totpSerial) {

        this.totpSerial = StringUtil.normalize(totpSerial);
    }


    public final void setUdId(String udId) {

        this.udId = StringUtil.normalize(udId);
    }


    public final void setActivationPassword(String activationPassword) {

        this.activationPassword = StringUtil.normalize(activationPassword);
    }
}
