/*
 * Hands both image and text for workspace resources to the shared decorating workbench label
 * provider, so labels include whatever decorations the workbench contributes.
 */
package com.bea.alsb.ui.common.control;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class AlsbResourceLabelProvider extends LabelProvider {
    protected ILabelProvider _defaultProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
    
    @Override
    public Image getImage(Object element) {      
        return _defaultProvider.getImage(element);
    }

    @Override
    public String getText(Object element) {
        return _defaultProvider.getText(element);
    }
}
