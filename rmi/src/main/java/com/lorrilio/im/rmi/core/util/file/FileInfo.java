/*
 * Mutable record of a file's name, its containing directory path and its length in bytes, as
 * returned by FileUtil.getDirFiles.
 */
package com.lorrilio.im.rmi.core.util.file;

/**
 * 文件信息
 */
public class FileInfo {
	private String fileName;
	private String filePath;
	private long fileLength;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}
}
