/*
 * Loads plug-in images as SWT images and keeps each one in the plug-in's image registry under a
 * key made of a bundle symbolic name and a path. `getImage` is the central lookup. It checks the
 * `cached` key set first, then builds the image by path suffix: hover, builder, palette and drag
 * images are converted from Swing `BufferedImage`s, SVG files are rendered through
 * `ImageGenerator`, and anything else is loaded from a bundle URL. `createSWTImage` copies AWT
 * pixels into 24-bit SWT image data. `getImageDescriptor` either wraps a built image in
 * `MyImageDescriptor` or returns a URL descriptor.
 */
package com.bea.alsb.process.common.core.swt;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.graph.ImageConstants;
import com.bea.alsb.process.common.core.graph.ImageGenerator;
import com.bea.alsb.process.common.core.graph.SwingImages;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

public class SWTImages
{
	private static final SWTImages INSTANCE = new SWTImages();
	/**
	 * A direct palette whose masks put red in the high byte, green in the middle byte and blue in
	 * the low byte, which matches the byte order `createSWTImage` writes.
	 */
	private static final PaletteData PALETTE_DATA = new PaletteData( 0xff0000, 0x00ff00, 0x0000ff);
	private static final int DEFAULT_TRANSPARENT_COLOR = 0x000;

	public static final String XSD_GLOBAL_TYPE_IMG_PATH = "images/util/xml_global_type.gif";
	public static final String XSD_ELEMENT_IMG_PATH = "images/util/element.gif";
	public static final String XSD_MESSAGE_TYPE_IMG_PATH = "images/util/msgtype.gif";
	public static final String BPEL_PROPERTY_IMG_PATH = "images/util/prop_ps.gif";

	public static final String WARNING_IMG_PATH	= "images/util/warning_obj.gif";

    public static final String ADD_IMG_PATH		= "images/util/add.gif";
	public static final String DELETE_IMG_PATH	= "images/util/delete.gif";
	public static final String UP_IMG_PATH		= "images/util/up.gif";
	public static final String DOWN_IMG_PATH	= "images/util/down.gif";

	public static final String PARTNER_LINK_IMG_PATH			= "images/util/partner.gif";
	public static final String PARTNER_LINK_TYPE_IMG_PATH		= "images/util/partner_linktype.gif";

    public static final String PARTNER_LINK_INCOMING_PATH 		= "images/util/incomingpartner.gif";
    public static final String PARTNER_LINK_OUTGOING_PATH		= "images/util/outgoingpartner.gif";
    public static final String VARIABLE_INCOMING_PATH	 		= "";
    public static final String VARIABLE_OUTGOING_PATH			= "";
    public static final String EXPRESSION_IMG_PATH 				= "images/util/expression.gif";
    public static final String LITERAL_IMG_PATH	 				= "images/util/literal.gif";
    public static final String INCOMING_VAR_IMG_PATH 			= "images/util/incomingvariable.gif";
    public static final String OUTGOING_VAR_IMG_PATH 			= "images/util/outgoingvariable.gif";
    public static final String EDIT_IMG_PATH 					= "images/util/form_edit.gif";
    public static final String VARIABLE_IMG_PATH					= "images/util/variable.gif";

	/**
	 * Holds every registry key already looked up or built, including keys whose image came out
	 * null, so a failed load is not retried and later calls get whatever the registry holds for
	 * that key.
	 */
	private Set<String> cached = new HashSet<String>();

	private SWTImages()
	{

	}


    public ImageDescriptor getImageDescriptor( final String path )
	{
        return getImageDescriptor( path, CorePlugin.getDefault().getBundle() );
	}

    /**
     * Paths with the SVG extension or one of the four generated-image suffixes are built through
     * `getImage` and wrapped. Other paths resolve to a URL in the given bundle, falling back to
     * the core plug-in bundle when the given bundle has no such entry.
     */
    public ImageDescriptor getImageDescriptor( final String path, final Bundle bundle )
    {
        Image image = null;
	    if( path.toLowerCase().endsWith( ".svg" ) )
	    {
	        image = getImage( path );
	    }
        else if( path.endsWith(ImageConstants.HOVER_SUFFIX) )
        {
            image = getImage( path, true, bundle );
        }
        else if( path.endsWith(ImageConstants.BUILDER_SUFFIX) )
        {
            image = getImage( path, true, bundle );
        }
        else if( path.endsWith(ImageConstants.PALETTE_SUFFIX) )
        {
            image = getImage( path, true, bundle );
        }
        else if( path.endsWith(ImageConstants.DRAG_SUFFIX) )
        {
            image = getImage( path, true, bundle );
        }
		else if( path.toLowerCase().endsWith( ".svg" ) )
		{
		    image = getSVGImage( path );
		}
        else
        {
            URL url = FileLocator.find( bundle, new Path( path ), null );

            if( url == null )
            {
                url = FileLocator.find( CorePlugin.getDefault().getBundle(), new Path(path), null );
			}
            return ImageDescriptor.createFromURL( url );
		}

		// Null here means the image could not be built, and the caller gets a null descriptor
		// rather than one that would fail later.
		if( image != null )
		{
			return new MyImageDescriptor( image );
		}

		return null;
	}

	public Image getImage( final String path )
	{
		return getImage( path, true );
	}

	public Image getImage( final String path, final boolean create )
	{
        return getImage( path, create, CorePlugin.getDefault().getBundle() );
    }

	/**
	 * Synchronized because the `cached` set is a plain `HashSet` shared by every caller of the
	 * singleton. Passing `create` as false turns this into a pure lookup that returns null for
	 * anything not yet cached.
	 */
	public synchronized Image getImage( final String path, final boolean create, final Bundle bundle )
	{
		// Ok if might be Null!
		if( path == null )
		{
			return null;
		}

		// The key depends on which bundle actually contains the path, so the same path asked for
		// with different bundles can share one registry entry.
		final String cachedResourcePath = getCachedResourcePath( path, bundle );

		if( cached.contains( cachedResourcePath ) )
		{
			return CorePlugin.getDefault().getImageRegistry().get( cachedResourcePath ); 
		}

		if( create == false )
		{
			return null;
		}

		Image image = null;

		if( path.endsWith( ImageConstants.HOVER_SUFFIX ) )
		{
            image = getHoverImage( path );
		}
		else if( path.endsWith( ImageConstants.BUILDER_SUFFIX ) )
		{
            image = getBuilderImage( path );
		}
		else if( path.endsWith( ImageConstants.PALETTE_SUFFIX ) )
		{
            image = getPaletteImage( path );
        }
		else if( path.endsWith( ImageConstants.DRAG_SUFFIX ) )
       	{
            image = getDragImage( path );
        }
		else if( path.toLowerCase().endsWith( ".svg" ) )
		{
		    image = getSVGImage( path );
		}
		else
		{
			final ImageDescriptor desc = getImageDescriptor( path, bundle );
			image = desc.createImage();
			if( desc != null )
			{
				CorePlugin.getDefault().getImageRegistry().put( cachedResourcePath, image );
			}
			// The key is recorded even when no registry entry was stored, so this path is never
			// resolved again.
			cached.add( cachedResourcePath );
			return image;
		}

		// The registry only receives real images, but the key is still marked as cached below.
		if( image != null )
		{
			CorePlugin.getDefault().getImageRegistry().put( cachedResourcePath, image );
		}

		cached.add( cachedResourcePath );
		return image;
	}

    private Image getSVGImage(String path)
    {
        BufferedImage bf = ImageGenerator.convertSVGToImage( path);
        if( bf != null )
        {
        	return createSWTImage(bf);
        }
        return null;
    }

    /**
     * Builds 24-bit SWT image data at the same size and writes three bytes per pixel taken from
     * the ARGB integers. Alpha is dropped, and only pixels equal to `DEFAULT_TRANSPARENT_COLOR`
     * become transparent.
     */
    private Image createSWTImage(BufferedImage bufferedImage)
    {
    	int width = bufferedImage.getWidth();
		int height = bufferedImage.getHeight();

        ImageData data = new ImageData( width, height, 24, PALETTE_DATA);
        // SWT leaves out every pixel whose value equals this one when it draws the image.
        data.transparentPixel = DEFAULT_TRANSPARENT_COLOR;
        int[] pixels = new int[width * height];
		int x = 0;
		int y = 0;
		int w = width;
		int h = height;
		int bytesPerPixel = data.depth / 8;
		byte[] pixelData = data.data;
		bufferedImage.getRGB(x, y, w, h, pixels, 0, w);
		for (int i = 0; i < h; i++) {
			// Each row starts at its own `bytesPerLine` offset rather than at `row * width * 3`,
			// because SWT pads scanlines. For example, a width of 5 needs 15 bytes, but the line
			// is padded to 16.
			int index = ((i + y) * data.bytesPerLine) + (x * bytesPerPixel);
			for (int j = 0; j < w; j++) {
				int pixel = pixels[j+i*w];
				// With a depth of 24, `k` takes the values 16, 8 and 0, so the pixel 0xFF336699 is
				// written as the bytes 0x33, 0x66 and 0x99, and the alpha byte is ignored.
				int k = data.depth - 8;
				while (k >= 0) {
					pixelData[index++] = (byte) ((pixel >> k) & 0xFF);
					k -= 8;
				}
			}
		}

		return new Image( Display.getDefault(), data ); 
    }
    
    public Image getImageFromSwing(String path )
    {
    	// The `true` argument asks `SwingImages` to create the image if it is not already held
    	// there.
    	BufferedImage bufferedImage = SwingImages.get().getImage( path, true );
    	if(bufferedImage != null)
		{
    		return createSWTImage( bufferedImage );
		}
		return null;
    }
    
	private Image getDragImage( String path)
    {
        return getImageFromSwing(path);
    }

    private Image getPaletteImage( String path)
    {
        return getImageFromSwing( path );
    }

    private Image getBuilderImage( String path)
    {
        return getImageFromSwing( path );
    }

    private Image getHoverImage( String path)
    {
        return getImageFromSwing( path );
    }

	public static SWTImages get()
	{
		return INSTANCE;
	}

    public void addImage( String path, Image image )
    {
        addImage( path, image, CorePlugin.getDefault().getBundle() );
    }

	/**
	 * Only registers the image when the registry has nothing under the key. The key is marked
	 * cached even if the image is null, so later `getImage` calls return the registry's value
	 * instead of loading from the bundle.
	 */
	public void addImage( String path, Image image, Bundle bundle )
	{
        String cachedResourcePath = getCachedResourcePath( path, bundle );
        if( CorePlugin.getDefault().getImageRegistry().get( cachedResourcePath ) == null )
		{
			cached.add( cachedResourcePath );
			if( image != null )
			{
                CorePlugin.getDefault().getImageRegistry().put( cachedResourcePath, image ); 
			}
		}
	}

    /**
     * Produces a key of the form `<symbolic name>/<path>`. When the path is not found in the given
     * bundle, the core plug-in bundle's name is used, matching the fallback in
     * `getImageDescriptor`.
     */
    private static String getCachedResourcePath( String path, Bundle bundle )
    {
        final URL url = FileLocator.find( bundle, new Path( path ), null ); 
        if( url == null )
        {
            bundle = CorePlugin.getDefault().getBundle();
        }

        return (new StringBuilder()).append( bundle.getSymbolicName() ).append( "/" ).append( path ).toString();
    }

    /**
     * An image descriptor for an image that already exists, so generated images can be handed to
     * APIs that expect descriptors. Each request for image data reads it from the wrapped image.
     */
    public class MyImageDescriptor extends ImageDescriptor
    {
		private Image image;

		MyImageDescriptor( final Image image )
		{
			this.image = image;
		}

		@Override
		public ImageData getImageData()
		{
			return image.getImageData();
		}
    }
}
