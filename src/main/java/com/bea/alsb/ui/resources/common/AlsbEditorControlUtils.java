/*
 * Answers button sizing queries for the editor control factory by passing each straight to the
 * static methods of EditorControlUtils.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.ui.common.IAlsbControlUtils;
import com.bea.alsb.ui.common.control.EditorControlUtils;

public class AlsbEditorControlUtils implements IAlsbControlUtils {

    public int getButtonHeight() {
        return EditorControlUtils.getButtonHeight();
    }

    @Override
    public int getButtonTopOffset() {
        return EditorControlUtils.getButtonTopOffset();
    }
}
