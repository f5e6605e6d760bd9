// Stand-in for the portal framework (com.bea.netuix): a page of a book; the book shows one page at a
// time, its active page.
package com.bea.netuix.servlets.controls.page;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;

public class PagePresentationContext extends WindowPresentationContext {
    public PagePresentationContext() {
        this("page");
    }

    protected PagePresentationContext(String type) {
        super(type);
    }

    public static PagePresentationContext getPagePresentationContext(HttpServletRequest request) {
        return current(request, PagePresentationContext.class);
    }

    /** The book this page is a page of. */
    public BookPresentationContext getBook() {
        PresentationContext p = getParent();
        return p instanceof BookPresentationContext ? (BookPresentationContext) p : null;
    }

    /** Whether this page is the page its book shows. */
    public boolean isActive() {
        BookPresentationContext book = getBook();
        return book == null || book.getActivePage() == this;
    }

    public String getActiveImage() {
        return getProperty("activeImage", null);
    }

    public String getInactiveImage() {
        return getProperty("inactiveImage", null);
    }

    public String getRolloverImage() {
        return getProperty("rolloverImage", null);
    }
}
