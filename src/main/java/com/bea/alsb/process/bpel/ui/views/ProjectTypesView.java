/*
 * View that shows, for each workbench part, the page the part supplies by adapting to
 * IProjectTypesViewPage. doCreatePage initialises the page when it is an IPageBookViewPage, builds
 * its control inside the page book and records it. A part without such an adapter yields null.
 * getMessage supplies the "errorMsg" text from the project types resource bundle.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;

public class ProjectTypesView extends AbstractPageBookView {
	
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.views.projecttypesview");

    protected PageRec doCreatePage(IWorkbenchPart part) {
		Object adapter = part.getAdapter(IProjectTypesViewPage.class);

		if (adapter instanceof IProjectTypesViewPage) {
			IProjectTypesViewPage particularPropertySheetPage = (IProjectTypesViewPage) adapter;

			if (particularPropertySheetPage instanceof IPageBookViewPage)
				initPage((IPageBookViewPage) particularPropertySheetPage);

			particularPropertySheetPage.createControl(getPageBook());

			return new PageRec(part, particularPropertySheetPage);
		}

		return null;
	}

    protected String getMessage() {
        return PROPS.getString("errorMsg");
    }
}
