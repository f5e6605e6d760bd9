package com.bea.alsb.ui.common.editor;

import org.eclipse.core.runtime.IStatus;

/**
 * An editor whose content is valid or not: its status, with the changes reported to the
 * "STATUS_PROPERTY" listeners.
 */
public interface IStatusEditor extends IEditor {

    IStatus getStatus();
}
