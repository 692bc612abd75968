/*
 * Greets by name and builds a FileVo for the path; building it fails when the file is missing.
 */
package com.lorrilio.im.example;

import com.lorrilio.im.base.form.FileVo;

public class FileServiceImpl implements FileService {

	public String hello(String name) {
		return "你好, " + name;
	}

	public FileVo getFile(String path, String uid) {
		return new FileVo(path, uid);
	}
}
