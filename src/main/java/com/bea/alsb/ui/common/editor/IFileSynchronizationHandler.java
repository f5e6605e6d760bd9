package com.bea.alsb.ui.common.editor;

import org.eclipse.core.resources.IFile;

/**
 * What an editor does when its file is moved or changed outside the editor.
 */
public interface IFileSynchronizationHandler {

    /** The file was moved or renamed to newFile. */
    void fileRenamed(IFile newFile) throws Exception;

    /** The file's content changed outside the editor: read it again. */
    void reloadFile() throws Exception;
}
