/*
 * Lets the user pick one key alias from a list. Each element is shown with the keystore image and
 * its own toString text.
 */
package com.bea.alsb.ui.resources.skp;

import com.bea.alsb.ui.common.ImagesRegistry;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Displays key pair dialog
 *
 */
public class KeySelectionDialog extends ElementListSelectionDialog {

	public KeySelectionDialog (Shell parent) {
		super(parent, new KeyLabelProvider());
	}

	/**
	 * Uses the same image for every row; only the text differs.
	 */
	private static class KeyLabelProvider extends LabelProvider {
      public Image getImage(Object element) {
        return ImagesRegistry.getImage(ImagesRegistry.RES_KEYSTORE);
      }

      public String getText(Object element) {
        return element.toString();
      }
    }
}
