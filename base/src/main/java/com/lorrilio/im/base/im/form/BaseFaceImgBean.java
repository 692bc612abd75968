/*
 * Empty serializable type that adds no fields of its own.
 */
package com.lorrilio.im.base.im.form;

import java.io.Serializable;

public class BaseFaceImgBean implements Serializable {

}
