/*
 * Static file helpers: read a whole file into memory, create directories, write bytes, and list
 * every file under a directory tree. They also derive the web application's root directory and
 * name from the context class loader's classpath root.
 */
package com.lorrilio.im.rmi.core.util;

import com.lorrilio.im.rmi.core.util.file.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

	/**
	 * 读取文件
	 * @param filepath
	 * 		文件路径名称
	 * @return
	 * 		文件内容
	 * @throws IOException
	 */
	public static byte[] readFile(String filepath) throws IOException {
		File f = new File(filepath);
		// A missing file yields null rather than an exception.
		if (!f.exists()) return null;
		FileInputStream fileStream = new FileInputStream(filepath);
		ByteArrayOutputStream readStream = new ByteArrayOutputStream();
		long needread = f.length(),talread=0;
		// Reads 1 KB blocks until the byte count reaches the file's length or the stream ends.
		do {
			byte[] buf = new byte[1024];
			int read = fileStream.read(buf);
			if (read < 0) break;
			talread += read;
			readStream.write(buf,0,read);
		} while (talread<needread);
		fileStream.close();
		byte[] buf = readStream.toByteArray();
		readStream.close();
		return buf;
	}
	
	/**
	 * 创建目录
	 * @param path
	 * 		路径
	 * @throws IOException
	 * 		IO异常
	 */
	public static void MkDir(String path) throws IOException {
		File f = new File(path);
		f.mkdirs();
	}
	
	/**
	 * 保存文件，写入失败时忽略
	 * @param savePath
	 * 		保存路径
	 * @param buf
	 * 		数据串
	 * @throws IOException
	 */
	public static void saveFile(String savePath, byte[] buf) throws IOException {
		FileOutputStream file = null;
		// Failures opening or writing the file are swallowed and the method just returns; only an
		// exception from close in the finally block reaches the caller.
		try {
			file = new FileOutputStream(savePath);
			file.write(buf);
		} catch(Exception ex) {
			return;
		} finally {
			if (file != null) file.close();
		}
	}
	
	/**
	 * 获取目录文件
	 * @param root
	 * 		目录根
	 * @return
	 * 		文件目录列表
	 */
	public static List<FileInfo> getDirFiles(String root) {
		// Recurses into subdirectories and flattens all results into one list; directories
		// themselves are never listed, and a missing root gives an empty list.
		List<FileInfo> list = new ArrayList<FileInfo>();
		File file = new File(root);
		if (!file.exists()) return list;
		File[] subFiles = file.listFiles();
		for(File subFile: subFiles) {
			if (subFile.isDirectory()) {
				List<FileInfo> iList = getDirFiles(root+"/"+subFile.getName());
				for (FileInfo f : iList) {
					list.add(f);
				}
			} else {
				FileInfo fileInfo = new FileInfo();
				fileInfo.setFileName(subFile.getName());
				fileInfo.setFileLength(subFile.length());
				// The stored path is the containing directory, built by joining names with "/".
				fileInfo.setFilePath(root);
				list.add(fileInfo);
			}
		}
		return list;
	}
	
	/**
	 * 获取web应用程序根目录
	 * @return
	 */
	public static String getWebAppRealPath() {
		try {
			// Starts from the decoded path of the classpath root, e.g.
			// "/srv/app/WEB-INF/classes/".
			String file = URLDecoder.decode(Thread.currentThread().getContextClassLoader().getResource("").getPath(),"UTF-8");
			// Removes every "//" and turns backslashes into forward slashes.
			file = file.replaceAll("\\//", "");
			file = file.replaceAll("\\\\", "/");
			if (file.endsWith("/"))
				file = file.substring(0,file.length()-1);
			// Drops the last two segments: "/srv/app/WEB-INF/classes" becomes "/srv/app/WEB-INF"
			// and then "/srv/app".
			file = file.substring(0,file.lastIndexOf("/"));
			return file.substring(0,file.lastIndexOf("/"));
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * 获取web应用程序名称
	 * @return
	 * 		web应用程序名称
	 */
	public static String getWebAppName() {
		String name = FileUtil.getWebAppRealPath();
		// E.g. "/srv/app" gives "app".
		return name.substring(name.lastIndexOf("/")+1);
	}
	

}
