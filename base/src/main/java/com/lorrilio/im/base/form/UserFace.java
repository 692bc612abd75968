/*
 * Serializable carrier for a user's picture: raw image bytes with a format name, a size and a
 * colour-type number, tagged with a user id and a mac string. It has only getters and setters, and
 * no field is checked or derived from another, so any of them may be null.
 */
package com.lorrilio.im.base.form;

import java.io.Serializable;

public class UserFace implements Serializable {

	private String userId;
	private Integer imgSize;
	private String imgFormatName;
	private byte[] imageBYTES;
	private String mac;
	private Integer imgColorTYP;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Integer getImgSize() {
		return imgSize;
	}

	public void setImgSize(Integer imgSize) {
		this.imgSize = imgSize;
	}

	public String getImgFormatName() {
		return imgFormatName;
	}

	public void setImgFormatName(String imgFormatName) {
		this.imgFormatName = imgFormatName;
	}

	public byte[] getImageBYTES() {
		return imageBYTES;
	}

	/**
	 * The array is kept by reference and the getter returns that same array, so the caller and
	 * this object share it.
	 */
	public void setImageBYTES(byte[] imageBYTES) {
		this.imageBYTES = imageBYTES;
	}

	public Integer getImgColorTYP() {
		return imgColorTYP;
	}

	public void setImgColorTYP(Integer imgColorTYP) {
		this.imgColorTYP = imgColorTYP;
	}

}
