/*
 * One membership row linking a uid to a crowdid. It carries a join date, an isadmin flag, a
 * message-receive permission and an optional attached UserVo, all set independently.
 */
package com.lorrilio.im.base.im.form;

import com.lorrilio.im.base.form.BaseVo;

import java.util.Date;

public class CrowdMemberVo extends BaseVo{
	private Date indate;
	/**
	 * Stored as an Integer rather than a boolean; which value means admin is not fixed here, and
	 * the field may be null.
	 */
	private Integer isadmin;
	private String crowdid;
	private String uid;
	private Integer msgqx; // 消息接收权限
	/**
	 * Independent of uid; nothing ensures that userInfo describes the same user.
	 */
	private UserVo userInfo;
	
	public Date getIndate() {
		return indate;
	}
	public void setIndate(Date indate) {
		this.indate = indate;
	}
	public Integer getIsadmin() {
		return isadmin;
	}
	public void setIsadmin(Integer isadmin) {
		this.isadmin = isadmin;
	}
	public String getCrowdid() {
		return crowdid;
	}
	public void setCrowdid(String crowdid) {
		this.crowdid = crowdid;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public UserVo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserVo userInfo) {
		this.userInfo = userInfo;
	}
	public Integer getMsgqx() {
		return msgqx;
	}
	public void setMsgqx(Integer msgqx) {
		this.msgqx = msgqx;
	}
	
	
}
