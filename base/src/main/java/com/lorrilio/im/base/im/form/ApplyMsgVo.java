/*
 * Value object with a numeric pkid, an integer typ, two user-id strings apuid and rpuid, a date, a
 * message text, five free reference strings, a department name and an attached UserVo. All members
 * are plain get and set with no checks, so any field may be null and nothing ties the attached
 * user to either id.
 */
package com.lorrilio.im.base.im.form;

import com.lorrilio.im.base.form.BaseVo;

import java.util.Date;

public class ApplyMsgVo extends BaseVo{
	/**
	 * Boxed types such as Long and Integer stay null until set, so callers must check before
	 * unboxing to a primitive.
	 */
	private Long pkid;
	private Integer typ;
	private String apuid;
	private String rpuid;
	private Date apdate;
	private String apmsg;
	/**
	 * Five generic string slots whose meaning is not fixed by this class; their content depends on
	 * the code that fills them.
	 */
	private String apref1;
	private String apref2;
	private String apref3;
	private String apref4;
	private String apref5;
	private String depname;
	/**
	 * Set separately from apuid and rpuid, and nothing here checks that it matches either of them.
	 */
	private UserVo user;
	public Long getPkid() {
		return pkid;
	}
	public void setPkid(Long pkid) {
		this.pkid = pkid;
	}
	public Integer getTyp() {
		return typ;
	}
	public void setTyp(Integer typ) {
		this.typ = typ;
	}
	public String getApuid() {
		return apuid;
	}
	public void setApuid(String apuid) {
		this.apuid = apuid;
	}
	public String getRpuid() {
		return rpuid;
	}
	public void setRpuid(String rpuid) {
		this.rpuid = rpuid;
	}
	public Date getApdate() {
		return apdate;
	}
	public void setApdate(Date apdate) {
		this.apdate = apdate;
	}
	public String getApmsg() {
		return apmsg;
	}
	public void setApmsg(String apmsg) {
		this.apmsg = apmsg;
	}
	public String getApref1() {
		return apref1;
	}
	public void setApref1(String apref1) {
		this.apref1 = apref1;
	}
	public String getApref2() {
		return apref2;
	}
	public void setApref2(String apref2) {
		this.apref2 = apref2;
	}
	public String getApref3() {
		return apref3;
	}
	public void setApref3(String apref3) {
		this.apref3 = apref3;
	}
	public String getApref4() {
		return apref4;
	}
	public void setApref4(String apref4) {
		this.apref4 = apref4;
	}
	public String getApref5() {
		return apref5;
	}
	public void setApref5(String apref5) {
		this.apref5 = apref5;
	}
	public UserVo getUser() {
		return user;
	}
	public void setUser(UserVo user) {
		this.user = user;
	}
	public String getDepname() {
		return depname;
	}
	public void setDepname(String depname) {
		this.depname = depname;
	}
	
}
