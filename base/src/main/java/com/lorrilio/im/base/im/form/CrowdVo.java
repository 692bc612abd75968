/*
 * Describes a crowd by id, name, owner id, creation date, a dis text and an isneedcheck flag, and
 * can carry its members as a list of CrowdMemberVo. This class neither creates that list nor keeps
 * it in step with the other fields.
 */
package com.lorrilio.im.base.im.form;

import com.lorrilio.im.base.form.BaseVo;

import java.util.Date;
import java.util.List;

public class CrowdVo extends BaseVo{
	private String crowdid;
	private String crowdname;
	private String ownerid;
	private Date   crddate;
	private String dis;
	/**
	 * Integer flag rather than a boolean, and null when never set.
	 */
	private Integer isneedcheck;
	/**
	 * Null until setMbList is called. The list is stored as given, so later changes the caller
	 * makes show up here, and members' crowdid values are not checked against this crowdid.
	 */
	private List<CrowdMemberVo> mbList;
	
	public String getCrowdid() {
		return crowdid;
	}
	public void setCrowdid(String crowdid) {
		this.crowdid = crowdid;
	}
	public String getCrowdname() {
		return crowdname;
	}
	public void setCrowdname(String crowdname) {
		this.crowdname = crowdname;
	}
	public String getOwnerid() {
		return ownerid;
	}
	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}
	public Date getCrddate() {
		return crddate;
	}
	public void setCrddate(Date crddate) {
		this.crddate = crddate;
	}
	public String getDis() {
		return dis;
	}
	public void setDis(String dis) {
		this.dis = dis;
	}
	public Integer getIsneedcheck() {
		return isneedcheck;
	}
	public void setIsneedcheck(Integer isneedcheck) {
		this.isneedcheck = isneedcheck;
	}
	public List<CrowdMemberVo> getMbList() {
		return mbList;
	}
	public void setMbList(List<CrowdMemberVo> mbList) {
		this.mbList = mbList;
	}
	

}
