// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL that shows
// a window's JSP content in a given mode.
package com.bea.netuix.servlets.jsp.taglib;

public class JspContentURLTag extends WindowURLTag {
    private static final long serialVersionUID = 1L;
}
