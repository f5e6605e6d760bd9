/*
 * Extends the forms details page with access to its main control, current validation error and
 * selected node.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;

public interface IPolicyDetailsPage extends IDetailsPage 
{
	public Composite getMainControl();
	public String getErrorMessage();
	public ITreeNode getNode();

}
