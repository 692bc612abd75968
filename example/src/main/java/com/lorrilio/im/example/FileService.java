/*
 * Remote service contract: a greeting, and file details for a path and user.
 */
package com.lorrilio.im.example;

import com.lorrilio.im.base.form.FileVo;

/**
 * 示例服务接口
 */
public interface FileService {

	public String hello(String name);

	/**
	 * 服务器上文件的信息
	 */
	public FileVo getFile(String path, String uid);
}
