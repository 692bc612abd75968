package com.lorrilio.im.base.form;

import java.io.Serializable;

/**
 * 值对象基类，可序列化以便通过RMI传递
 */
public class BaseVo implements Serializable {

}
