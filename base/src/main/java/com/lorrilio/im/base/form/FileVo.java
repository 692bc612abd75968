/*
 * Describes a file or directory for transfer. The path constructor reads name, paths, size, date,
 * extension, a hash key and a system icon from disk, while the setters let a receiving side fill
 * the same fields. Directories keep only names and paths; their contents are attached with
 * addChildFile, and getFileTreeSize walks that tree recursively to total the sizes. getFileIcon
 * turns stored icon bytes back into a Swing image.
 */
package com.lorrilio.im.base.form;

import com.lorrilio.im.base.exception.BaseException;
import com.lorrilio.im.base.util.ImageTools;
import com.lorrilio.im.base.util.StringUtil;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import sun.awt.shell.ShellFolder;

public class FileVo extends BaseVo {

	private Long fileSize;
	private String fileName;
	private String extPath;
	private String fileFullName;
	private String filePath;
	private Date fileDate;
	private String md5;
	private String fileExtName;
	private String fromUid;
	private String receiveUid;
	private boolean isDir;
	/**
	 * Created lazily by addChildFile and stays null until the first child is added, so callers of
	 * getChilds must handle null.
	 */
	private List<FileVo> childs;

	private Date tranDate;
	
	/**
	 * PNG bytes of the system icon, filled by the path constructor when the icon lookup succeeds
	 * and null otherwise.
	 */
	private byte[] icon;
	
	public boolean isDir() {
		return isDir;
	}

	public void setDir(boolean isDir) {
		this.isDir = isDir;
	}

	public List<FileVo> getChilds() {
		return childs;
	}

	public void addChildFile(FileVo f) {
		if (null == childs) {
			childs = new ArrayList<FileVo>();
		}
		childs.add(f);
	}

	public FileVo() {
		
	}

	public String getFromUid() {
		return fromUid;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public String getReceiveUid() {
		return receiveUid;
	}

	public void setReceiveUid(String receiveUid) {
		this.receiveUid = receiveUid;
	}

	public Long getFileSize() {
		// A null size counts as 0, so directories, which never get a size from the path
		// constructor, add nothing of their own to tree totals.
		return null == fileSize ? 0 : fileSize;
	}
	
	public Long getFileTreeSize(){
		Long l = getFileSize();
		return getChildFileTreeSize(this,l);
	}
	
	/**
	 * Adds each child's size to the running total l and descends into children marked as
	 * directories. For example, a directory holding a 10-byte file and a subdirectory with a
	 * 5-byte file gives 0 + 10 + 0 + 5 = 15. With no children, l comes back unchanged.
	 */
	private Long getChildFileTreeSize(FileVo p,Long l){
		if (null != p.getChilds() && !p.getChilds().isEmpty()) {
			for(FileVo f : p.getChilds()){
				l+=f.getFileSize();
				// Only children flagged isDir are descended, so children attached to a
				// non-directory entry are not counted.
				if(f.isDir){
					l = getChildFileTreeSize(f,l);
				}
			}
			return l;
		}
		return l;
	}
	

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Date getFileDate() {
		return fileDate;
	}

	public void setFileDate(Date fileDate) {
		this.fileDate = fileDate;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getFileExtName() {
		return fileExtName;
	}

	public void setFileExtName(String fileExtName) {
		this.fileExtName = fileExtName;
	}

	/**
	 * 初始化文件属性对象 extPath{uid}/{md5},extPath 下接文件路径或文件夹路径 ,请直接给文件夹路径
	 * 
	 * @param file
	 */
	public FileVo(String file, String extPath) {
		File f = new File(file);
		if (!f.exists()) {
			BaseException.throwException("文件不存在");
		}
		this.fileFullName = f.getPath();
		this.fileName = f.getName();
		this.filePath = f.getParent();
		// Directories stop here, keeping extPath exactly as passed and leaving size, date,
		// extension, md5 and icon unset.
		if(f.isDirectory()){
			this.extPath = extPath;
			this.isDir = true;
			return;
		}
		// For files, extPath is not stored as given but built with StringUtil.replace from the
		// "{}/" pattern.
		this.extPath = StringUtil.replace("{}/", extPath);
		this.fileSize = f.length();
		this.fileDate = new Date(f.lastModified());
		this.fileExtName = getFileExt(f);
		// The md5 key is taken from length, name and modification time joined together, not from
		// the file's contents, so two files that match on all three share a key.
		this.md5 = StringUtil.getMd5(f.length() + f.getName() + f.lastModified());
		try {
			// ShellFolder comes from the internal sun.awt.shell package; a FileNotFoundException
			// here leaves icon null and the constructor still completes.
			ShellFolder shellFolder = ShellFolder.getShellFolder(f);
			Image img = shellFolder.getIcon(true);
			icon = ImageTools.getImageBYTES(img, "png");
		} catch (FileNotFoundException e) {
		}
	}

	/**
	 * For regular files, returns the text after the last dot with the dot kept: "a.tar.gz" gives
	 * ".gz", ".bashrc" gives ".bashrc", while "readme" or a directory give "".
	 */
	public String getFileExt(File file) {
		if (file.isFile()) {
			String[] names = file.getName().split("\\.");
			if (null != names && names.length >= 2) {
				return "." + names[names.length - 1];
			}
		}
		return "";
	}

	public String getFileFullName() {
		return fileFullName;
	}

	public void setFileFullName(String fileFullName) {
		this.fileFullName = fileFullName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getExtPath() {
		return extPath;
	}

	public void setExtPath(String extPath) {
		this.extPath = extPath;
	}

	public Date getTranDate() {
		return tranDate;
	}

	public void setTranDate(Date tranDate) {
		this.tranDate = tranDate;
	}

	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}
	
	public ImageIcon getFileIcon(){
		if(null == icon){
			return null;
		}
		return new ImageIcon(icon);
	}

	
	
}
