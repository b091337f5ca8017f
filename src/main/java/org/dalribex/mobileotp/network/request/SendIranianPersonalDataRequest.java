package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for sending Iranian user's information.
 */
@SuppressWarnings("unused")
public final class SendIranianPersonalDataRequest {

	/***
	 * Iranian user's national code.
	 */
	private String nationalCode;

	/***
	 * Iranian user's birth date.
	 */
	private String birthDate;

	/***
	 * Unique device ID.
	 */
	private String udId;


	/**
	 * All three fields are Strings that are normalized on set.
	 */
	public final String getNationalCode() {

		return nationalCode;
	}


	/**
	 * The national code and birth date are stored in normalized form. Any format checks must
	 * happen before these setters are called or after the getters.
	 */
	public final void setNationalCode(String nationalCode) {

		this.nationalCode = StringUtil.normalize(nationalCode);
	}


	public final String getBirthDate() {

		return birthDate;
	}


	public final void setBirthDate(String birthDate) {

		this.birthDate = StringUtil.normalize(birthDate);
	}


	public final String getUdId() {

		return udId;
	}


	public final void setUdId(String udId) {

		this.udId = StringUtil.normalize(udId);
	}
}
