/*
 * A single shared cache of images, keyed by resource path. A key may end in one of the
 * ImageConstants suffixes. In that case getImage strips the suffix, fetches the base image (which
 * is itself loaded and cached), and derives a variant from it: a hover tint, a rounded builder
 * tile, a 16×16 palette icon, or a drag copy with a white background. Plain paths are loaded
 * through FileBufferedImage. Each successful result is cached under the full requested key, so
 * later calls return the same instance.
 */
package com.bea.alsb.process.common.core.graph;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Map;

/**
 * Singleton providing images for Swing components. Images are
 * cached for faster access. Supports image requests of several
 * types by using a suffix appended to the requested icon path.
 * 
 */
public class SwingImages {

	// -------------------------------------------------------------------------------------------
	// Attributes

	private static SwingImages INSTANCE = new SwingImages();

	/**
	 * The key includes any suffix. Entries are only added or replaced, never removed.
	 */
	private Map<String, BufferedImage> images;

	// -------------------------------------------------------------------------------------------
	// Constructors

	private SwingImages() {
		images = new Hashtable<String, BufferedImage>();
	}

	// -------------------------------------------------------------------------------------------
	// Public

	public BufferedImage getImage(String iconPath) {
		return getImage(iconPath, true);
	}

	// -------------------------------------------------------------------------------------------
	// Private

	private BufferedImage getHoverImage(String iconPath) {
		// The tint is drawn over the full image in dark blue with alpha 150 out of 255, so the
		// original still shows through.
		BufferedImage image = getImage(iconPath, true);
		if (image != null) {

			int imageWidth = image.getWidth();
			int imageHeight = image.getHeight();
			BufferedImage dualImage = new BufferedImage(imageWidth,
					imageHeight, BufferedImage.TYPE_INT_ARGB);
			Graphics g = dualImage.getGraphics();
			g.drawImage(image, 0, 0, null);
			g.setColor(new Color(10, 16, 135, 150));
			g.fillRect(0, 0, imageWidth, imageHeight);
			// The image is cached here under the suffixed key. getImage then stores the same image
			// under that key again.
			SwingImages.get().putImage(iconPath + ImageConstants.HOVER_SUFFIX,
					dualImage);
			return dualImage;
		}
		return null;
	}

	private BufferedImage getBuilderImage(String iconPath) {

		BufferedImage origImage = getImage(iconPath);
		BufferedImage roundIcon = null;
		if (origImage != null) {
			final int IconWidth = origImage.getWidth();
			final int IconHeight = origImage.getHeight();
			// For example, a 32×32 icon becomes a 36×36 tile. The icon is drawn at offset (2, 2),
			// and the corners use an arc of 15.
			final int ExtraSpace = 4;
			final int RoundBY = 5;

			// Resize icon, add shading and rounded corners around border.
			roundIcon = new BufferedImage(IconWidth + ExtraSpace, IconHeight
					+ ExtraSpace, BufferedImage.TYPE_4BYTE_ABGR);

			Graphics2D g2d = (Graphics2D) roundIcon.getGraphics();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			GradientPaint grad = new GradientPaint(0, 0, new Color(255, 255,
					255), 0, IconWidth + ExtraSpace, new Color(222, 222, 222));
			g2d.setPaint(grad);
			// The width and height are reduced by one so that the outline drawn next stays inside
			// the image bounds.
			g2d.fillRoundRect(0, 0, IconWidth + ExtraSpace - 1, IconHeight
					+ ExtraSpace - 1, RoundBY * 3, RoundBY * 3);

			g2d.setColor(new Color(177, 177, 175));
			g2d
					.drawRoundRect(0, 0, IconWidth + ExtraSpace - 1, IconHeight
							+ ExtraSpace - 1, RoundBY * 3, RoundBY * 3);
			g2d.drawImage(origImage, (ExtraSpace / 2), (ExtraSpace / 2),
					IconWidth, IconHeight, null);
		}
		return roundIcon;
	}

	private BufferedImage getDragImage(String iconPath) {
		BufferedImage origIcon = getImage(iconPath);
		BufferedImage dIcon = null;
		if (origIcon != null) {
			dIcon = new BufferedImage(origIcon.getWidth(), origIcon.getHeight(),
					BufferedImage.TYPE_4BYTE_ABGR);
			Graphics g = dIcon.getGraphics();
			// Passing Color.white makes transparent pixels of the source come out white in the
			// drag image.
			g.drawImage(origIcon, 0, 0, origIcon.getWidth(),
					origIcon.getHeight(), Color.white, null);
		}
		return dIcon;
	}

	private BufferedImage getPaletteImage(String iconPath) {
		BufferedImage origIcon = getImage(iconPath);
		BufferedImage palIcon = null;
		if (origIcon != null) {
			// The source is scaled to exactly 16×16 whatever its size or aspect ratio.
			final int NormalIconSize = 16;
			palIcon = new BufferedImage(NormalIconSize, NormalIconSize,
					BufferedImage.TYPE_4BYTE_ABGR);
			palIcon.getGraphics().drawImage(
					origIcon,
					0,
					0,
					NormalIconSize,
					NormalIconSize,
					null);
		}
		return palIcon;
	}

	// -------------------------------------------------------------------------------------------
	// Public

	/**
	 * 
	 * Returns <code>Image</code> for the specified <code>iconPath</code>. If
	 * no image exist and the <code>load</code> flag is set to true the path
	 * for this image will be used to create a default one.
	 * 
	 */
	public BufferedImage getImage(String iconPath, boolean load) {

		if (iconPath == null) {
			return null;
		}

		BufferedImage image = images.get(iconPath);

		// When load is false, only the cache is consulted, so a miss returns null.
		if (image == null && load) {
			// Only the final suffix is stripped. The base path goes back through getImage, so
			// stacked suffixes work: for example, "x.gif<--DRAG--><--HOVER-->" yields the hover
			// tint of the drag image.
			if (iconPath.endsWith(ImageConstants.HOVER_SUFFIX)) {
				image = getHoverImage(iconPath.substring(0, iconPath
						.length()
						- ImageConstants.HOVER_SUFFIX.length()));
			} else if (iconPath.endsWith(ImageConstants.BUILDER_SUFFIX)) {
				image = getBuilderImage(iconPath.substring(0, iconPath
						.length()
						- ImageConstants.BUILDER_SUFFIX.length()));
			} else if (iconPath.endsWith(ImageConstants.PALETTE_SUFFIX)) {
				image = getPaletteImage(iconPath.substring(0, iconPath
						.length()
						- ImageConstants.PALETTE_SUFFIX.length()));
			} else if (iconPath.endsWith(ImageConstants.DRAG_SUFFIX)) {
				image = getDragImage(iconPath.substring(0, iconPath.length()
						- ImageConstants.DRAG_SUFFIX.length()));
			} else if (iconPath.length() > 0) {
				image = FileBufferedImage.getFileImage(iconPath);
			}

			// Failed loads are not cached, so the next request tries again.
			if (image != null) {
				images.put(iconPath, image);
			}
		}
		return image;
	}

	/**
	 * Places an image in the cache.
	 * 
	 */
	public void putImage(String iconPath, BufferedImage icon) {
		// Replaces any existing entry for the same key.
		images.put(iconPath, icon);
	}

	/**
	 * 
	 * Returns SwingImages singleton.
	 * 
	 */
	public static SwingImages get() {
		return INSTANCE;
	}
}
