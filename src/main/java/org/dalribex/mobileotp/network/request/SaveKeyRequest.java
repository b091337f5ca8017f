/*
 * Bundles the device and client details sent along with a secret key: client ID, app and OS
 * versions, device model, push token, device ID and the key itself, all as strings. Each setter
 * stores the StringUtil.normalize result of its argument, so the getters hand back normalized
 * text, and fields left unset remain null.
 */
package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

/***
 * This class is used for saving key on back-end.
 */
@SuppressWarnings("unused")
public final class SaveKeyRequest {

	/***
	 * Client ID.
	 */
	private String cId;

	/***
	 * Client application version.
	 */
	private String clientVersion;

	/***
	 * The client device model.
	 */
	private String deviceModel;

	/***
	 * The client device operating system.
	 */
	private String osVersion;

	/***
	 * Native device push token.
	 */
	private String pushToken;

	/***
	 * Unique device ID.
	 */
	private String udId;

	/***
	 * Client secret key.
	 */
	private String secretKey;


	public final String getCId() {

		return cId;
	}


	/**
	 * No setter reads another field, so they can be called in any order.
	 */
	public final void setCId(String cId) {

		this.cId = StringUtil.normalize(cId);
	}


	public final String getClientVersion() {

		return clientVersion;
	}


	public final void setClientVersion(String clientVersion) {

		this.clientVersion = StringUtil.normalize(clientVersion);
	}


	public final String getDeviceModel() {

		return deviceModel;
	}


	public final void setDeviceModel(String deviceModel) {

		this.deviceModel = StringUtil.normalize(deviceModel);
	}


	public final String getOsVersion() {

		return osVersion;
	}


	public final void setOsVersion(String osVersion) {

		this.osVersion = StringUtil.normalize(osVersion);
	}


	public final String getPushToken() {

		return pushToken;
	}


	public final void setPushToken(String pushToken) {

		this.pushToken = StringUtil.normalize(pushToken);
	}


	public final String getUdId() {

		return udId;
	}


	public final void setUdId(String udId) {

		this.udId = StringUtil.normalize(udId);
	}


	public final String getSecretKey() {

		return secretKey;
	}


	/**
	 * The secret key goes through the same normalization as every other field, so whatever
	 * normalize changes also changes the key a reader gets back.
	 */
	public final void setSecretKey(String secretKey) {

		this.secretKey = StringUtil.normalize(secretKey);
	}
}
