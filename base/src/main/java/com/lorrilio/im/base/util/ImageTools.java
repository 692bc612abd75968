/*
 * Redraws any AWT image onto an ARGB buffer and encodes it with ImageIO in the named format. It
 * returns null for a null image or when writing fails.
 */
package com.lorrilio.im.base.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageTools {

	/**
	 * 图片转换为指定格式的字节数组，图片为空或无法写出时返回null
	 */
	public static byte[] getImageBYTES(Image img, String formatName) {
		if (null == img) {
			return null;
		}
		// Copying into a BufferedImage is needed because ImageIO.write accepts a RenderedImage,
		// not a plain Image.
		BufferedImage bi = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(bi, formatName, out);
		} catch (IOException e) {
			return null;
		}
		return out.toByteArray();
	}
}
