/*
 * Shared constants: a success return code, default user group codes, a department group prefix, a
 * client connection timeout and integer codes for user online status.
 */
package com.lorrilio.im.base;

public class BaseConstants {

	/**
	 * 交易返回成功标示编码
	 */
	public static final String TRAN_SUCCESS_CODE = "0000";

	/**
	 * Group code "0000" is the same string as TRAN_SUCCESS_CODE but a separate constant, so each
	 * comparison must name the one it means.
	 */
	public static final String DEFAULT_USER_GROUP_0000 = "0000";
	public static final String DEFAULT_USER_GROUP_0001 = "0001";
	public static final String DEFAULT_USER_GROUP_0002 = "0002";
	public static final String DEFAULT_USER_GROUP_9999 = "9999";
	/** 部门群头标示 **/
	public static final String DEFAULT_DEP_USER_GROUP_HEAD = "DEP";

	/**
	 * Value is in milliseconds, so 10000 is ten seconds.
	 */
	public static final int CLIENT_CONNECT_TIME_OUT = 10000; // 客户端链接超时（毫秒）

	public static final String REMOTE_CALL_SUCCESS_MSG = "SUCCESS";

	/** 用户在线状态 **/
	public static class USER_ONLINE_STATUS {
		public static final int USER_OFFLINE = 0; // 下线
		public static final int USER_ONLINE = 1; // 上线
		public static final int USER_HIDDEN = 2; // 隐身
		public static final int USER_BUSY = 3; // 忙碌
		/**
		 * The status codes jump from 3 to 5; no code 4 is defined here.
		 */
		public static final int USER_LEAVE = 5; // 离开
	}

}
