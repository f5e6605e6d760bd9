/*
 * Names and draws resource browser nodes: folder nodes use their own display name and icon, while
 * file leaves take the workbench's decorated label and image for the wrapped file. Unknown
 * elements get null for both.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.ui.ProblemsLabelDecorator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ResourceBrowserLabelProvider extends LabelProvider
{
    /**
     * Shared by getText and getImage, so labels and icons follow the same workbench decorators.
     */
    private final ILabelProvider _workbenchLabelProvider = WorkbenchLabelProvider
            .getDecoratingWorkbenchLabelProvider();

    private final ProblemsLabelDecorator _problemsDecorator = new ProblemsLabelDecorator();

    public ResourceBrowserLabelProvider()
    {
    }

    public String getText(Object element)
    {
        if (element instanceof VirtualFolder)
        {
            return ((VirtualFolder) element).getDisplayName();
        } else if (element instanceof AlsbVirtualResource)
        {
            AlsbVirtualResource avr = (AlsbVirtualResource) element;
            return _workbenchLabelProvider.getText(avr.getFileResource());
        } else
        {
            return null;
        }
    }

    public Image getImage(Object element)
    {
        if (element instanceof VirtualFolder)
        {
            return ((VirtualFolder) element).getDisplayIcon();
        } else if (element instanceof AlsbVirtualResource)
        {
            AlsbVirtualResource avr = (AlsbVirtualResource) element;

            IFile fileResource = avr.getFileResource();
            // The workbench image is further overlaid with problem-marker decorations for that
            // file.
            return _problemsDecorator.decorateImage(_workbenchLabelProvider
                    .getImage(fileResource), fileResource);
        } else
        {
            return null;
        }
    }

    /**
     * Both helper providers hold image resources of their own, so they are disposed along with
     * this provider.
     */
    public void dispose()
    {
        super.dispose();
        _problemsDecorator.dispose();
        _workbenchLabelProvider.dispose();
    }
}
