/*
 * Marker page type that workbench parts adapt to so ProjectTypesView can show them.
 */
package com.bea.alsb.process.bpel.ui.views;

import org.eclipse.ui.part.IPage;

public interface IProjectTypesViewPage extends IPage {
    

}
