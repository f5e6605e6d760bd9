/*
 * Exports the printable layers of a GEF graphical viewer to an image file. The two-argument save
 * asks for a path in a save dialog, picks an SWT image format from its ending, and passes both to
 * the four-argument save, which renders and writes the image. That save returns false and shows an
 * error dialog on any exception; false also comes back when the dialog is cancelled.
 */
package com.bea.alsb.process.common.core.swt;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorPart;

public class ImageUtils {
    
    public static boolean save(IEditorPart editor, 
            GraphicalViewer viewer, String saveFilePath, int imageFormat) {

        try {
            // Any Exception, such as a ClassCastException for a different root edit part or an
            // SWTException from writing, gets the same generic dialog; the exception itself is not
            // shown.
            saveEditorContentsAsImage(editor, viewer, saveFilePath, imageFormat);

        } catch (Exception e) {
            MessageDialog.openError(editor.getEditorSite().getShell(),
                    Messages.SaveAs_ImageDialog_title,
                    Messages.SaveAs_ImageDialog_message);
            return false;
        }
        return true;
    }

    public static boolean save(IEditorPart editor, GraphicalViewer viewer) {
        int imageFmt = SWT.DEFAULT;
        String path = getSaveFilePath(editor, viewer, imageFmt);
        // A null path means the dialog was cancelled, so nothing is written.
        if (path == null) {
            return false;
        }
        // JPEG is used when the extension is not recognized
        imageFmt = SWT.IMAGE_JPEG;
        // The first matching ending wins, and endsWith is case-sensitive, so a name whose case
        // differs from the bundle's extension matches none and is saved as JPEG.
        if (path.endsWith(Messages.Bitmap_file_extension)) {
            imageFmt = SWT.IMAGE_BMP;
        } else if (path.endsWith(Messages.Gif_file_extension)) {
            imageFmt = SWT.IMAGE_GIF;
        } else if (path.endsWith(Messages.Jpeg_file_extension)) {
            imageFmt = SWT.IMAGE_JPEG;
        } else if (path.endsWith(Messages.Png_file_extension)) {
            imageFmt = SWT.IMAGE_PNG;
        } else if (path.endsWith(Messages.Tiff_file_extension)) {
            imageFmt = SWT.IMAGE_TIFF;
        }
        return save(editor, viewer, path, imageFmt);
    }

    private static String getSaveFilePath(IEditorPart editor, GraphicalViewer viewer, int imageFmt) {

        String path = null;
        FileDialog saveDialog =
            new FileDialog(editor.getEditorSite().getShell(), SWT.SAVE);

        // Filter names and extension filters are parallel arrays, index for index: PNG, JPEG,
        // bitmap; GIF and TIFF are not offered but are still recognized if typed.
        saveDialog.setFilterNames(new String[] {
                NLS.bind(Messages.Png_file_name,
                        Messages.Image_extension_wildcard,
                        Messages.Png_file_extension),
                NLS.bind(Messages.Jpeg_file_name,
                        Messages.Image_extension_wildcard,
                        Messages.Jpeg_file_extension),
                NLS.bind(Messages.Bitmap_file_name,
                        Messages.Image_extension_wildcard,
                        Messages.Bitmap_file_extension) });

        saveDialog.setFilterExtensions(new String[] {
                Messages.Image_extension_wildcard +
                        Messages.Png_file_extension,
                Messages.Image_extension_wildcard +
                        Messages.Jpeg_file_extension,
                Messages.Image_extension_wildcard +
                        Messages.Bitmap_file_extension });
        
        path = saveDialog.open();

        return path;

    }

    private static void saveEditorContentsAsImage(
            IEditorPart editor, GraphicalViewer viewer, String saveFilePath,
            int imageFormat) {       
         // The root is fetched by LayerManager.ID and cast, so a viewer with another root type
         // throws here.
         ScalableRootEditPart root = (ScalableRootEditPart) viewer.getEditPartRegistry().get(LayerManager.ID);
         IFigure figure = root.getLayer(LayerConstants.PRINTABLE_LAYERS);
         // The image takes the figure's bounds; a zero width or height makes the Image constructor
         // throw, which save reports as failure.
         Rectangle r = figure.getBounds();
         Control control = viewer.getControl();
         // This GC only supplies colors, font and line settings so the image GC starts like the
         // on-screen control; creating it requires the UI thread.
         GC gc = new GC(control);
         Image image = null;
         GC imageGC = null;
         try {
             image = new Image(null, r.width, r.height);
             imageGC = new GC(image);
             imageGC.setBackground(gc.getBackground());
             imageGC.setForeground(gc.getForeground());
             imageGC.setFont(gc.getFont());
             imageGC.setLineStyle(gc.getLineStyle());
             imageGC.setLineWidth(gc.getLineWidth());
             imageGC.setXORMode(gc.getXORMode());
             Graphics g = new SWTGraphics(imageGC);
             figure.paint(g);
             ImageData[] imgData = new ImageData[1];
             imgData[0] = image.getImageData();
             ImageLoader imgLdr = new ImageLoader();
             imgLdr.data = imgData;
             // SWT throws SWTException when a format cannot encode this image; a GIF, for example,
             // needs an indexed palette of at most 256 colors.
             imgLdr.save(saveFilePath, imageFormat);
         } finally {
             // gc exists before the try and is always disposed; image and imageGC are null-checked
             // in case their creation failed.
             gc.dispose();
             if (imageGC != null) {
                 imageGC.dispose();
             }
             if (image != null) {
                 image.dispose();
             }
         }
     }

}
