// Stand-in for the portal framework (com.bea.netuix): the base of a backing file, i.e. code a portlet
// (or page) runs on each request before its content: init, then handlePostbackData, then preRender,
// then dispose. Returning false from handlePostbackData or preRender skips the content.
package com.bea.netuix.servlets.controls.content.backing;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractJspBacking implements Serializable {
    private static final long serialVersionUID = 1L;

    public void init(HttpServletRequest request, HttpServletResponse response) {
    }

    public boolean handlePostbackData(HttpServletRequest request, HttpServletResponse response) {
        return true;
    }

    public boolean preRender(HttpServletRequest request, HttpServletResponse response) {
        return true;
    }

    public void dispose() {
    }
}
