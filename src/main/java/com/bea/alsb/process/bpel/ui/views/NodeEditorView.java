/*
 * Workbench view that keeps one message page per editor part. The page reads "yes" when the part's
 * workbench page has an SOMultiPageEditor active, and "No BPEL node selected" otherwise.
 * PageBookView drives it: getBootstrapPart supplies the starting editor, isImportant limits page
 * creation to editors, doCreatePage builds each page and doDestroyPage releases it.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;

import java.util.ResourceBundle;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class NodeEditorView extends PageBookView {
	
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.views.declarationsview");

    protected IPage createDefaultPage(PageBook book) {
    	MessagePage page = new MessagePage();

		// initPage attaches the page to this view's site before its widget is built; doCreatePage
		// follows the same order.
		initPage(page);
		page.createControl(book);
		page.setMessage("No BPEL node selected");

		return page;
	}

    protected PageRec doCreatePage(IWorkbenchPart part) {
		
    	// The message depends on which editor is active when the page is created, not on the part
    	// passed in.
    	IEditorPart activeEditor = part.getSite().getPage().getActiveEditor();
    	
		MessagePage page = new MessagePage();

		initPage(page);

		if (activeEditor instanceof SOMultiPageEditor)
			page.setMessage("yes");
		else
			page.setMessage("No BPEL node selected");
		
		page.createControl(getPageBook());

		return new PageRec(part, page);
	}

    public Object getAdapter(Class adapter) {
		if (adapter == IPropertySheetPage.class) {
			return null;
		}
		return super.getAdapter(adapter);
	}
    
    /**
     * Disposes the page first, then the PageRec that held it.
     */
    protected void doDestroyPage(IWorkbenchPart part, PageRec pageRec) {
        // We must dispose of our parts.
        pageRec.page.dispose();
        pageRec.dispose();
	}

    /**
     * Returns null when the view has no workbench page yet, so there is no editor to start from.
     */
    protected IWorkbenchPart getBootstrapPart() {
        IWorkbenchPage page = getSite().getPage();
        if (page != null) {
            return page.getActiveEditor();
        } else {
            return null;
        }
    }

    /*
     * @see org.eclipse.ui.part.PageBookView#isImportant(org.eclipse.ui.IWorkbenchPart)
     */
    protected boolean isImportant(IWorkbenchPart part) {
        // Only editors get a page of their own, so activating another view leaves the current page
        // showing.
        return (part instanceof IEditorPart);
    }
}
