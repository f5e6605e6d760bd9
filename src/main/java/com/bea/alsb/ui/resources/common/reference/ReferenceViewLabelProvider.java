/*
 * Labels the reference tree: groups get their own icon and a text carrying their size, files get a
 * project-qualified path, and other elements fall back to the shared resource label provider.
 */
package com.bea.alsb.ui.resources.common.reference;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.alsb.ui.resources.common.Messages;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ReferenceViewLabelProvider extends LabelProvider {

    private AlsbResourceLabelProvider resourceProvider = new AlsbResourceLabelProvider();

    @Override
    public Image getImage(Object element) {
        // EmptyData is tested before the generic ReferenceData case so it gets no icon instead of
        // the folder.
        if (element instanceof EmptyData) {
            return null;
        }
        else if (element instanceof ReferencesData) {
            return ImagesRegistry.getImage(ImagesRegistry.REFERENCE_REFERENCES);
        }
        else if (element instanceof ReferencedByData) {
            return ImagesRegistry.getImage(ImagesRegistry.REFERENCE_REFERENCED_BY);
        }
        else if (element instanceof ReferenceData) {
            // Any other ReferenceData subclass falls back to the shared folder image.
            return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
        }

        return resourceProvider.getImage(element);
    }

    @Override
    public String getText(Object element) {
        String text;
        // The group's size fills the message pattern's first argument, e.g. a group of 3 resources
        // formats with 3.
        if (element instanceof ReferencesData) {
            text =
                   MessageFormat.format(Messages.ReferenceViewReferencesText,
                           ((ReferencesData) element).getSize());
        }
        else if (element instanceof ReferencedByData) {
            text =
                   MessageFormat.format(Messages.ReferenceViewReferencedByText,
                           ((ReferencedByData) element).getSize());
        }
        else if (element instanceof EmptyData) {
            text = Messages.ReferenceViewEmptyText;
        }
        else if (element instanceof IFile) {
            // Files show as project name, a slash, then the project-relative path, e.g. project P
            // and path a/b.proxy give P/a/b.proxy.
            IFile file = (IFile) element;
            String projectName = file.getProject().getName();
            text = projectName + '/' + file.getProjectRelativePath().toString();
        }
        else {
            text = resourceProvider.getText(element);
        }

        return text;
    }

}
