package com.bea.alsb.process.bpel.ui.editor;

/**
 * BPEL Editor. 
 * 
 */
public class BPELMultipageEditor extends SOMultiPageEditor {

}
