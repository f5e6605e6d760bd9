// Stand-in for the portal framework (com.bea.netuix): the menu of a book (its page tabs and buttons).
package com.bea.netuix.servlets.controls.page;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class MenuPresentationContext extends PresentationContext {
    public static final String TYPE = "page:menu";

    public MenuPresentationContext() {
        super(TYPE);
    }

    public static MenuPresentationContext getMenuPresentationContext(HttpServletRequest request) {
        return current(request, MenuPresentationContext.class);
    }
}
