package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This model is used for sending user mobile number to network service.
 */
@SuppressWarnings("unused")
public final class SendPhoneNumberRequest {

	/***
	 * User mobile number.
	 */
	private String mobile;

	/***
	 * User unique device ID.
	 */
	private String udId;


	/**
	 * Both fields are normalized when set. Getters return null until then.
	 */
	public final String getMobile() {

		return mobile;
	}


	public final void setMobile(String mobile) {

		this.mobile = StringUtil.normalize(mobile);
	}


	public final String getUdId() {

		return udId;
	}


	public final void setUdId(String udId) {

		this.udId = StringUtil.normalize(udId);
	}
}
