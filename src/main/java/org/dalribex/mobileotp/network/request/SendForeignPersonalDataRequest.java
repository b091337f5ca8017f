package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for sending Foreign user's information.
 */
@SuppressWarnings("unused")
public final class SendForeignPersonalDataRequest {

	/***
	 * Unique device ID.
	 */
	private String udId;

	/**
	 * User universal ID.
	 */
	private Integer universalId;


	/**
	 * Only udId is normalized. universalId is an Integer and is stored as given.
	 */
	public final String getUdId() {

		return udId;
	}


	public final void setUdId(String udId) {

		this.udId = StringUtil.normalize(udId);
	}


	public final Integer getUniversalId() {

		return universalId;
	}


	/**
	 * No normalization happens here. The Integer, including null, is kept as passed.
	 */
	public final void setUniversalId(Integer universalId) {

		this.universalId = universalId;
	}
}
