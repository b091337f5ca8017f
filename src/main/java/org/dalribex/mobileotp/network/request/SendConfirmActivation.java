/*
 * Collects device ID, client ID, mobile number, OS version, device model and client version as
 * strings for confirming an activation. All six setters store the StringUtil.normalize output, and
 * the getters return it without further change, so each field holds normalized text or null if it
 * was never set.
 */
package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for confirmation of users.
 */
@SuppressWarnings("unused")
public final class SendConfirmActivation {

    private String udId;

    private String cId;

    private String mobile;

    private String osVersion;

    private String deviceModel;

    private String clientVersion;


    public final String getUdId() {

        return udId;
    }


    public final String getCId() {

        return cId;
    }


    public final String getMobile() {

        return mobile;
    }


    public final String getOsVersion() {

        return osVersion;
    }


    public final String getDeviceModel() {

        return deviceModel;
    }


    public final String getClientVersion() {

        return clientVersion;
    }


    /**
     * The setters are independent of one another, so callers may fill the fields in any order
     * before the object is used.
     */
    public final void setUdId(String udId) {

        this.udId = StringUtil.normalize(udId);
    }


    public final void setCId(String cId) {

        this.cId = StringUtil.normalize(cId);
    }


    public final void setMobile(String mobile) {

        this.mobile = StringUtil.normalize(mobile);
    }


    public final void setOsVersion(String osVersion) {

        this.osVersion = StringUtil.normalize(osVersion);
    }


    public final void setDeviceModel(String deviceModel) {

        this.deviceModel = StringUtil.normalize(deviceModel);
    }


    public final void setClientVersion(String clientVersion) {

        this.clientVersion = StringUtil.normalize(clientVersion);
    }
}
