// Stand-in for the portal framework (com.bea.netuix): a book as its backing files see it.
package com.bea.netuix.servlets.controls.page;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;

public class BookBackingContext extends PageBackingContext {
    public BookBackingContext(BookPresentationContext book) {
        super(book);
    }

    /**
     * The innermost book around the control the request is working on; for a control outside any
     * book, the desktop's main book.
     */
    public static BookBackingContext getBookBackingContext(HttpServletRequest request) {
        BookPresentationContext book = BookPresentationContext.getBookPresentationContext(request);
        if (book == null) {
            DesktopPresentationContext desktop = DesktopPresentationContext.getDesktopPresentationContext(request);
            book = desktop == null ? null : desktop.getBookPresentationContext();
        }
        return book == null ? null : new BookBackingContext(book);
    }
}
