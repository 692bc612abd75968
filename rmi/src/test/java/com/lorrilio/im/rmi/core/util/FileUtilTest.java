/*
 * Tests FileUtil: creating nested directories, saving and reading bytes, null for a missing file,
 * and recursive listing with each file's name, parent path and length.
 */
package com.lorrilio.im.rmi.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrilio.im.rmi.core.util.file.FileInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void saveReadAndList() throws Exception {
		String root = tmp.getRoot().getPath();
		FileUtil.MkDir(root + "/a/b");
		// 3000 bytes with a nonzero last byte show that the whole file is read back, not a partial
		// buffer.
		byte[] data = new byte[3000];
		data[2999] = 7;
		FileUtil.saveFile(root + "/a/b/f.bin", data);
		FileUtil.saveFile(root + "/g.txt", new byte[] { 1 });
		assertArrayEquals(data, FileUtil.readFile(root + "/a/b/f.bin"));
		assertNull(FileUtil.readFile(root + "/none"));

		List<FileInfo> files = FileUtil.getDirFiles(root);
		// Directories are not listed: only the two files appear, one of them nested two levels
		// down.
		assertEquals(2, files.size());
		for (FileInfo f : files) {
			if ("f.bin".equals(f.getFileName())) {
				assertEquals(root + "/a/b", f.getFilePath());
				assertEquals(3000, f.getFileLength());
			} else {
				assertEquals(root, f.getFilePath());
				assertEquals(1, f.getFileLength());
			}
		}
	}
}
