package com.bea.alsb.process.bpel.ui.views;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * A view showing a page of the active editor (the editor's adapter of the view's page type, made
 * by doCreatePage), or the view's message while the editor has none.
 */
public abstract class AbstractPageBookView extends PageBookView {

    /** The text shown while no editor gives a page. */
    protected abstract String getMessage();

    protected IPage createDefaultPage(PageBook book) {
        MessagePage page = new MessagePage();
        initPage(page);
        page.createControl(book);
        page.setMessage(getMessage());
        return page;
    }

    protected void doDestroyPage(IWorkbenchPart part, PageRec pageRec) {
        pageRec.page.dispose();
        pageRec.dispose();
    }

    protected IWorkbenchPart getBootstrapPart() {
        IWorkbenchPage page = getSite().getPage();
        return page != null ? page.getActiveEditor() : null;
    }

    /** Only editors give pages, so activating another view keeps the page shown. */
    protected boolean isImportant(IWorkbenchPart part) {
        return part instanceof IEditorPart;
    }
}
