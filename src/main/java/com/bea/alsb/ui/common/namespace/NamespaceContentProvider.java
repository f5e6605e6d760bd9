package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Namespace content provider that uses the INamespaceListener to make sure
 * namespaces are properly synched in the table viewer.
 */
public class NamespaceContentProvider implements IStructuredContentProvider {
	/**
	 * Namespace syncher
	 */
	private NamespaceSyncher syncher;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// Releases the context listener when the viewer is disposed.
		deactivate();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The old syncher is always detached first, so a viewer never listens to two contexts.
		deactivate();
		// A null input leaves no syncher, and no listener is attached.
		if ((viewer != null) && (newInput != null)) {
			syncher = new NamespaceSyncher((TableViewer) viewer, (INamespaceContext) newInput);
			syncher.activate();
		}
	}

	/**
	 * Don't allow namespace syncher to listen to context when the viewer
	 * is not attached to the context
	 */
	private void deactivate() {
		if (syncher != null) {
			syncher.deactivate();
			syncher = null;
		}			
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// When assertions are disabled, a wrong input type fails at the cast instead.
		assert(inputElement instanceof INamespaceContext);
		INamespaceContext context = (INamespaceContext) inputElement;
		
		List namespaces = new ArrayList();
		
		// Rows are grouped system, variable, then user, and each group is sorted separately. The
		// TreeSet drops namespaces the comparator treats as equal.
		TreeSet col = new TreeSet(new NamespaceComparator());
        for (INamespace namespace : (Collection<INamespace>) (Collection) context.getSystemNamespaces()) {
            col.add(namespace);
        }
        namespaces.addAll(col);
		
		col = new TreeSet(new NamespaceComparator());
        for (INamespace namespace : (Collection<INamespace>) (Collection) context.getVariableNamespaces()) {
            col.add(namespace);
        }
		namespaces.addAll(col);
		
        col = new TreeSet(new NamespaceComparator());
        for (INamespace namespace : (Collection<INamespace>) (Collection) context.getUserNamespaces()) {
            col.add(namespace);
        }
		namespaces.addAll(col);
		
		return namespaces.toArray();
	}
	
	/**
	 * Namespace comparator
	 */
	private class NamespaceComparator implements Comparator<INamespace> {

		public int compare(INamespace namespace1, INamespace namespace2) {
			assert(namespace1 != null);
			assert(namespace2 != null);
			
			// Prefix is compared ignoring case, then URI with case, then prefix with case. For example,
			// "ab" and "AB" with the same URI stay as two rows. A null prefix or URI throws
			// NullPointerException.
			int num = namespace1.getPrefix().compareToIgnoreCase(namespace2.getPrefix());
			if (num == 0)
				num = namespace1.getURI().compareTo(namespace2.getURI());
			if (num == 0)
				num = namespace1.getPrefix().compareTo(namespace2.getPrefix());
			
			return num;
		}
		
	}
}
