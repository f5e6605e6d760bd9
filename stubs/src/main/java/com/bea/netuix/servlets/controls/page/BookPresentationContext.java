// Stand-in for the portal framework (com.bea.netuix): a book, i.e. a set of pages (and books) of which
// it shows one, with a menu to switch between them.
package com.bea.netuix.servlets.controls.page;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.application.BodyPresentationContext;

public class BookPresentationContext extends PagePresentationContext {
    private PagePresentationContext activePage;

    public BookPresentationContext() {
        super("book");
    }

    public static BookPresentationContext getBookPresentationContext(HttpServletRequest request) {
        return current(request, BookPresentationContext.class);
    }

    /** The pages (and books) of this book, in their order. */
    public List<PagePresentationContext> getPagePresentationContexts() {
        List<PagePresentationContext> pages = new ArrayList<PagePresentationContext>();
        for (PresentationContext c : getChildren()) {
            if (c instanceof PagePresentationContext) {
                pages.add((PagePresentationContext) c);
            }
        }
        return pages;
    }

    public PagePresentationContext getActivePage() {
        if (activePage == null) {
            String def = getProperty("defaultPage", null);
            for (PagePresentationContext p : getPagePresentationContexts()) {
                if (def == null || def.equals(p.getLabel())) {
                    activePage = p;
                    break;
                }
            }
        }
        return activePage;
    }

    public void setActivePage(PagePresentationContext page) {
        this.activePage = page;
    }

    /** Whether this is the desktop's main book (the one directly in the body). */
    public boolean isDesktopBook() {
        return getParent() instanceof BodyPresentationContext;
    }

    /** Whether the book is laid out like a plain page (its pages' menu is not shown as tabs). */
    public boolean isLikePage() {
        return getPropertyAsBoolean("likePage", false);
    }
}
