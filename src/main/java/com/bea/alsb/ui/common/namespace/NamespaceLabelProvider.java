/*
 * Supplies the cell text for the three-column namespace table set up by NamespaceComposite. Column
 * 0 shows the namespace's category, looked up in the context, column 1 its prefix and column 2 its
 * URI. Every image is null, the listener methods do nothing, and isLabelProperty always returns
 * false, so no property change is reported as affecting a label.
 */
package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Namespace label provider
 */
public class NamespaceLabelProvider implements ITableLabelProvider {
	
	/**
	 * Namespace context
	 */
	private INamespaceContext context;

	/**
	 * Construct label provider with namespace context
	 * 
	 * @param context namespace context
	 */
	public NamespaceLabelProvider(INamespaceContext context) {
		// Kept only so column 0 can ask which of the context's namespace sets holds the element.
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Any element that is not an INamespace gets a null label in every column.
		if (!(element instanceof INamespace))
			return null;
		INamespace namespace = (INamespace) element;
		String text = null;
		if (columnIndex == 0) {
			// The order of checks decides the label: system wins over variable, and variable over
			// user. A namespace found in none of the three sets, or any column index past 2,
			// leaves the text null.
			if (context.inSystemNamespaces(namespace))
				text = NamespaceMessages.TableSystemType;
			else if (context.inVariableNamespaces(namespace))
				text = NamespaceMessages.TableVariableType;
			else if (context.inUserNamespaces(namespace))
				text = NamespaceMessages.TableUserType;
		} else if (columnIndex == 1) {
			text = namespace.getPrefix();
		} else if (columnIndex == 2) {
			text = namespace.getURI();
		}
		
		return text;
	}
	
	/**
	 * Do nothing
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Do nothing
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}
	
	/**
	 * Do nothing
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}	

	/**
	 * Do nothing
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}	
}
