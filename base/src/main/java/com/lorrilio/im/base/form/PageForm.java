package com.lorrilio.im.base.form;

import java.io.Serializable;

/**
 * 分页查询条件
 */
public class PageForm implements Serializable {

}
