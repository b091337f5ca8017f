/*
 * Carries a client ID and a TOTP serial as strings for an account-disable call. Both setters store
 * the StringUtil.normalize result of their argument, and both getters return the stored values
 * unchanged.
 */
package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This model is used for Disable Service.
 */
@SuppressWarnings("unused")
public final class DisableAccountRequest {

    private String cId;

    private String totpSerial;


    public final String getCId() {

        return cId;
    }


    public final String getTotpSerial() {

        return totpSerial;
    }


    public final void setCId(String cId) {

        this.cId = StringUtil.normalize(cId);
    }


    public final void setTotpSerial(String totpSerial) {

        this.totpSerial = StringUtil.normalize(totpSerial);
    }
}
