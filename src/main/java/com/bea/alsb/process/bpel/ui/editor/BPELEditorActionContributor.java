package com.bea.alsb.process.bpel.ui.editor;

/**
 * Manages the installation/deinstallation of global actions for multi-page editors. Responsible
 * for the redirection of global actions to the active editor. Multi-page contributor replaces the
 * contributors for the individual editors in the multi-page editor.
 *  
 */

public class BPELEditorActionContributor extends SOEditorActionContributor {
  
}
