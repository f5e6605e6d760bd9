package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.CorePlugin;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The <code>FileBufferedImage</code> class describes an image with an
 * accessible buffer of image data loaded from a file resource.
 */
public class FileBufferedImage extends BufferedImage {
	Image _image = null;
	String _file = null;

	/**
	 * Creates a <code>FileBufferedImage</code> of the specified width and
	 * height.
	 * 
	 * @param width
	 *            the width of the <code>FileBufferedImage</code>
	 * @param height
	 *            the height of the <code>FileBufferedImage</code>
	 * @param imageType
	 *            the type of the <code>FileBufferedImage</code>
	 */
	public FileBufferedImage(int width, int height, int imageType) {
		super(width, height, imageType);
	}

	public void setFile(String file) {
		_file = file;
	}

	public Image getImage() {
		return _image;
	}

	public String getFile() {
		return _file;
	}

	/**
	 * Buffer an image into a new FileBufferedImage
	 */
	public static FileBufferedImage bufferFileImage(Image image) {
		// Null in gives null out.
		FileBufferedImage bufferedImage = null;
		if (image != null) {
			// ImageIcon waits until the image has loaded, so the width and height are known before
			// the buffer is sized.
			ImageIcon theIcon = new ImageIcon(image);
			bufferedImage = new FileBufferedImage(
					theIcon.getIconWidth(),
					theIcon.getIconHeight(),
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = bufferedImage.createGraphics();
			// Src copies pixels, alpha included, instead of blending them onto the empty buffer.
			g2.setComposite(AlphaComposite.Src);
			g2.drawImage(image, 0, 0, null);
			g2.dispose();
		}
		return bufferedImage;
	}

	public static FileBufferedImage getFileImage(String iconPath) {
		// Returns null when the resource is not found.
		URL imageURL = CorePlugin.getResource(iconPath);
		if (imageURL != null) {
			FileBufferedImage image = FileBufferedImage
					.bufferFileImage(Toolkit.getDefaultToolkit().getImage(
							imageURL));
			// Keeps the resource path so the image can be traced back to the path it came from.
			image.setFile(iconPath);
			return image;
		}

		return null;
	}

}
