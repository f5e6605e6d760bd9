package com.bea.wli.ide.typesystem.ui;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Images of type-system objects, from the workbench's shared images.
 */
public final class TypeSystemUI {

    private TypeSystemUI() {
    }

    /** The image of a type-system object, or null for an object of no known kind. */
    public static Image getImageForTypeSystemObject(Object object) {
        String key = null;
        if (object instanceof IXSDTypeSystem || object instanceof IContainer) {
            key = ISharedImages.IMG_OBJ_FOLDER;
        } else if (object instanceof IXSDSchema || object instanceof IFile) {
            key = ISharedImages.IMG_OBJ_FILE;
        } else if (object instanceof IXSDComponent) {
            key = ISharedImages.IMG_OBJ_ELEMENT;
        }
        if (key == null || !PlatformUI.isWorkbenchRunning()) {
            return null;
        }
        return PlatformUI.getWorkbench().getSharedImages().getImage(key);
    }
}
