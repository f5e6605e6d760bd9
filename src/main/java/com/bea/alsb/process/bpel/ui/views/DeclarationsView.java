/*
 * View that shows, for each workbench part, the declarations page the part supplies by adapting to
 * IDeclarationsViewPage. Parts without such a page get no page record. getMessage reads the
 * "errorMsg" text from the declarations view resource bundle.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class DeclarationsView extends AbstractPageBookView {
	
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.views.declarationsview");

	protected PageRec doCreatePage(IWorkbenchPart part) {
		Object adapter = part.getAdapter(IDeclarationsViewPage.class);

		if (adapter instanceof IDeclarationsViewPage) {
			IDeclarationsViewPage particularPropertySheetPage = (IDeclarationsViewPage) adapter;

			if (particularPropertySheetPage instanceof IPageBookViewPage)
				initPage((IPageBookViewPage) particularPropertySheetPage);

			particularPropertySheetPage.createControl(getPageBook());

			return new PageRec(part, particularPropertySheetPage);
		}

		return null;
	}

	public Object getAdapter(Class adapter) {
        // Reports no property sheet page for this view; every other adapter request goes to the
        // superclass.
        if (adapter == IPropertySheetPage.class) {
			return null;
		}
        return super.getAdapter(adapter);
	}

    protected String getMessage() {
        return PROPS.getString("errorMsg");
    }
}
