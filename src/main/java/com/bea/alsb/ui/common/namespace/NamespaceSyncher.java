package com.bea.alsb.ui.common.namespace;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Namespace syncher that listens to the namespace context and updates the
 * viewer accordingly.
 */
public class NamespaceSyncher {
	/**
	 * Table viewer to update
	 */
	private TableViewer viewer;
	
	/**
	 * Context to listen to
	 */
	private INamespaceContext context;
	
	/**
	 * Listen to context changes
	 */
	private INamespaceListener listener;
	
	/**
	 * Construct syncher
	 * 
	 * @param viewer viewer to update
	 * @param context namespace context to listen to
	 */
	public NamespaceSyncher(TableViewer viewer, INamespaceContext context) {
		this.viewer = viewer;
		this.context = context;
		// The listener is built once, so deactivate removes the same instance that activate added.
		createListeners();
	}
	
	/**
	 * Start listening to namespace context changes
	 */
	public void activate() {
		this.context.addNamespaceListener(listener);
	}
	
	/**
	 * Stop listening to namespace context changes
	 */
	public void deactivate() {
		this.context.removeNamespaceListener(listener);
	}
	
	/**
	 * Create listeners
	 */
	private void createListeners() {
		listener = new INamespaceListener() {
			public void namespaceAdded(INamespace namespace) {
				// Every kind of change triggers a full refresh. This reruns getElements and
				// re-sorts, so a prefix change can move its row.
				viewer.refresh();
			}

			public void namespaceRemoved(INamespace namespace) {
				viewer.refresh();
			}

			public void prefixChanged(INamespace namespace) {
				viewer.refresh();
			}

			public void uriChanged(INamespace namespace) {
				viewer.refresh();
			}
		};		
	}
}
