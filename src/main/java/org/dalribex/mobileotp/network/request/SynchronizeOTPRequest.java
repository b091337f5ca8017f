package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for synchronization of generated OTP with back-end service.
 */
@SuppressWarnings("unused")
public final class SynchronizeOTPRequest {
    /***
     * The client's ID.
     */
    private String cId;
    /***
     * The TOTP serial.
     */
    private Long totpSerial;


    /**
     * cId is a normalized String. The TOTP serial is a Long stored as given.
     */
    public final String getCId() {

        return cId;
    }


    public final void setCId(String cId) {

        this.cId = StringUtil.normalize(cId);
    }


    public final Long getTotpSerial() {

        return totpSerial;
    }


    /**
     * No normalization is applied, and null is kept as null.
     */
    public final void setTotpSerial(Long totpSerial) {

        this.totpSerial = totpSerial;
    }
}
