/*
 * Editor for jar resources that adds exactly one page. It adds the jar page when the resource has
 * a container and a no-container page when it does not. save does nothing, and any exception while
 * adding pages is only logged.
 */
package com.bea.alsb.ui.resources.jar.editor;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbNoContainerEditorPage;

public class AlsbJarEditor extends AlsbEditor {

	public AlsbJarEditor() {
	}
	
	@Override
	public String getContributorId() {
		return null;
	}

	protected void addPages() {
		try {
			IContainer container = getResourceContainer();
			if ( container != null ) {
				addPage(new AlsbJarEditorPage(this, container, this.file));
			} else {
				addPage(new AlsbNoContainerEditorPage(this));
			}
		} catch (Exception e) {
			// The failure is logged with an empty message, and the editor keeps whatever pages
			// were added before the exception.
			CommonPlugin.logError("com.bea.alsb.ui", "", e);
		}
	}
	
	@Override
	protected int addAlsbPages() {
		return -1;
	}

	@Override
	protected void save() throws Exception {
	}
}
