/*
 * Ties a uid to a company id copid and a department id depid with an isadmin flag. It can also
 * carry the full DepVo and CorporationVo objects; every field is set on its own.
 */
package com.lorrilio.im.base.im.form;

import com.lorrilio.im.base.form.BaseVo;

public class UserCompVo extends BaseVo{

	private String uid;
	private String copid;
	private String depid;
	private Integer isadmin;
	/**
	 * Set separately from depid and copid, and nothing keeps dep or comp consistent with those
	 * ids.
	 */
	private DepVo dep;
	private CorporationVo comp;
	
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getCopid() {
		return copid;
	}
	public void setCopid(String copid) {
		this.copid = copid;
	}
	public String getDepid() {
		return depid;
	}
	public void setDepid(String depid) {
		this.depid = depid;
	}
	public Integer getIsadmin() {
		return isadmin;
	}
	public void setIsadmin(Integer isadmin) {
		this.isadmin = isadmin;
	}
	public DepVo getDep() {
		return dep;
	}
	public void setDep(DepVo dep) {
		this.dep = dep;
	}
	public CorporationVo getComp() {
		return comp;
	}
	public void setComp(CorporationVo comp) {
		this.comp = comp;
	}

	
}
