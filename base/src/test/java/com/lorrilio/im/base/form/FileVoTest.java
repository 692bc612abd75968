/*
 * Tests FileVo: describing a file from its path and uid, refusing a missing path with a
 * BaseException, summing sizes over a folder tree, and decoding an icon from PNG bytes. A
 * temporary folder rule gives each test fresh files and deletes them afterwards.
 */
package com.lorrilio.im.base.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrilio.im.base.exception.BaseException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileVoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes size zero bytes to a new file in dir, so the test controls the exact length that
	 * FileVo reports.
	 */
	private File write(File dir, String name, int size) throws Exception {
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		return f;
	}

	@Test
	public void describesFile() throws Exception {
		File f = write(tmp.getRoot(), "a.tar.gz", 12);
		FileVo vo = new FileVo(f.getPath(), "u1");
		assertEquals("a.tar.gz", vo.getFileName());
		assertEquals(f.getPath(), vo.getFileFullName());
		assertEquals(tmp.getRoot().getPath(), vo.getFilePath());
		assertEquals(Long.valueOf(12), vo.getFileSize());
		assertEquals(f.lastModified(), vo.getFileDate().getTime());
		// The extension keeps only the part after the last dot, dot included: a.tar.gz gives .gz.
		assertEquals(".gz", vo.getFileExtName());
		// A file's extra path is the uid plus a slash, while a folder's extra path is the bare
		// uid, as the folder test shows.
		assertEquals("u1/", vo.getExtPath());
		// The expected MD5 is taken over size, name and mtime joined as text, for example
		// "12a.tar.gz" followed by the millisecond timestamp.
		byte[] d = MessageDigest.getInstance("MD5").digest((12 + "a.tar.gz" + f.lastModified()).getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, d)), vo.getMd5());
	}

	@Test
	public void missingFileIsRefused() {
		try {
			new FileVo(new File(tmp.getRoot(), "none").getPath(), "u1");
			fail();
		} catch (BaseException e) {
			assertEquals("文件不存在", e.getMessage());
		}
	}

	@Test
	public void folderTreeSize() throws Exception {
		File sub = tmp.newFolder("sub");
		FileVo dir = new FileVo(tmp.getRoot().getPath(), "u1");
		assertTrue(dir.isDir());
		assertEquals("u1", dir.getExtPath());
		FileVo subVo = new FileVo(sub.getPath(), "u1");
		subVo.addChildFile(new FileVo(write(sub, "b", 4).getPath(), "u1"));
		dir.addChildFile(new FileVo(write(tmp.getRoot(), "a", 3).getPath(), "u1"));
		dir.addChildFile(subVo);
		// Tree size sums the leaf files through nested children: 3 bytes at the root plus 4 in sub
		// gives 7.
		assertEquals(Long.valueOf(7), dir.getFileTreeSize());
	}

	@Test
	public void fileIcon() throws Exception {
		FileVo vo = new FileVo();
		assertNull(vo.getFileIcon());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_ARGB), "png", png);
		vo.setIcon(png.toByteArray());
		assertEquals(5, vo.getFileIcon().getIconWidth());
	}
}
