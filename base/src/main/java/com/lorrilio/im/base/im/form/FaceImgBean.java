/*
 * Adds a raw image byte buffer, with plain get and set, to the fields inherited from
 * BaseFaceImgBean.
 */
package com.lorrilio.im.base.im.form;

public class FaceImgBean extends BaseFaceImgBean {

	private byte[] imgbuffer;

	public byte[] getImgbuffer() {
		return imgbuffer;
	}

	public void setImgbuffer(byte[] imgbuffer) {
		this.imgbuffer = imgbuffer;
	}

	
}
