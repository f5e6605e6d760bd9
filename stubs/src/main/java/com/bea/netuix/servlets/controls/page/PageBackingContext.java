// Stand-in for the portal framework (com.bea.netuix): a page as its backing files see it.
package com.bea.netuix.servlets.controls.page;

public class PageBackingContext {
    private final PagePresentationContext page;

    public PageBackingContext(PagePresentationContext page) {
        this.page = page;
    }

    public String getLabel() {
        return page.getLabel();
    }

    public String getDefinitionLabel() {
        return page.getDefinitionLabel();
    }
}
