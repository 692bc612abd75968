/*
 * Holds one page of query results as a list, together with the PageForm that describes the page.
 * putResoult and add both append to the same list, which starts empty.
 */
package com.lorrilio.im.base.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询返回类辅助类
 */
public class PageResoult<T> implements Serializable {

	private List<T> resoult = new ArrayList<T>();
	private PageForm pageForm;

	public PageResoult() {

	}

	public PageResoult(PageForm form) {
		pageForm = form;
	}

	public void putResoult(T e) {
		resoult.add(e);
	}

	public List<T> getResoult() {
		return resoult;
	}

	/**
	 * Replaces the list outright; if null is passed, later putResoult or add calls throw
	 * NullPointerException.
	 */
	public void setResoult(List<T> resoult) {
		this.resoult = resoult;
	}

	public PageForm getPageForm() {
		return pageForm;
	}

	public void setPageForm(PageForm pageForm) {
		this.pageForm = pageForm;
	}

	public void add(T t) {
		this.resoult.add(t);
	}
}
