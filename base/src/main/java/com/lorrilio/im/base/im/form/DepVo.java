/*
 * Empty value object that gets serializability from BaseVo and adds no fields.
 */
package com.lorrilio.im.base.im.form;

import com.lorrilio.im.base.form.BaseVo;

public class DepVo extends BaseVo {

}
