/*
 * Turns an SVG resource into a BufferedImage by using a single shared Batik transcoder.
 * convertSVGToImage opens the resource stream and hands it to the Rasterizer. The Rasterizer's
 * writeImage step captures the rendered ARGB image, which is painted on a white background, and
 * rasterize then returns it. Any failure is logged and the caller gets null.
 */
package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.CorePlugin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.util.XMLResourceDescriptor;

/**
 * Helper class that converts SVG(Scalable Vector Graphics) images into Image
 * 
 */
public class ImageGenerator {

	private static final Rasterizer RASTERIZER;

	static {
		// The parser class is set in the static block before the shared Rasterizer is created, so
		// every later parse uses it.
		XMLResourceDescriptor
				.setXMLParserClassName("com.sun.org.apache.xerces.internal.parsers.SAXParser");
		RASTERIZER = new Rasterizer();
	}

	// ------------------------------------------------------------------------------------
	// Public methods to provide Image input

	/**
	 * Returns an Image from an svg input.
	 * 
	 */
	public static BufferedImage convertSVGToImage(String iconPath) {
		// Every failure path is logged and ends in null: transcoding errors, I/O errors and any
		// other Throwable, including a resource that was not found.
		try {
			URL imageUrl = CorePlugin.getResource(iconPath);
			CorePlugin.logInfo("Trying to load: " + imageUrl);
			InputStream in = imageUrl.openStream();
			try {
				TranscoderInput input = new TranscoderInput(in);
				return RASTERIZER.rasterize(input);
			} finally {
				// The stream is closed whether rasterizing succeeds or throws.
				in.close();
			}
		} catch (TranscoderException ex) {
			CorePlugin.log("Error converting SVG to Image", ex);
		} catch (IOException ex) {
			CorePlugin.log("Error converting SVG to Image", ex);
		} catch (Throwable t) {
			CorePlugin.log("Error converting SVG to Image", t);
		}
		return null;
	}

	// ------------------------------------------------------------------------------------
	// Transcoder Implementation

	/**
	 * Support class that converts svg input to Image.
	 */
	static class Rasterizer extends ImageTranscoder {

		/**
		 * Holds the most recent result between writeImage and the return in rasterize. It is
		 * shared by every caller of the single instance.
		 */
		private BufferedImage image;

		public Rasterizer() {
			hints.put(ImageTranscoder.KEY_BACKGROUND_COLOR, Color.WHITE);
		}

		/**
		 * Synchronized so that one call cannot overwrite the image field before another call has
		 * returned it.
		 */
		public synchronized BufferedImage rasterize(TranscoderInput input)
				throws TranscoderException {
			// No output is needed: writeImage ignores its output argument and only stores the
			// image.
			transcode(input, null);
			return image;
		}

		public BufferedImage createImage(int width, int height) {
			return new BufferedImage(width, height,
					BufferedImage.TYPE_INT_ARGB);
		}

		public void writeImage(BufferedImage image, TranscoderOutput output)
				throws TranscoderException {
			this.image = image;
		}

	}

}
