/*
 * Gives editor layouts a button height equal to a text field's preferred height plus 4 pixels. The
 * height is computed on the first call and cached in a static field, where -1 means not yet
 * computed, and the top offset is a fixed -2.
 */
package com.bea.alsb.ui.common.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditorControlUtils {

    static int buttonHeight = -1;
    
    public static int getButtonHeight() {
        // Computed once from the preferred height of a text field
        if (buttonHeight == -1){
            Shell s = new Shell();
            buttonHeight = new Text(s,8388608).computeSize(SWT.DEFAULT,SWT.DEFAULT).y + 4; 
        }
        return buttonHeight;
    }

    public static int getButtonTopOffset() {
        return -2;
    }
    
}
