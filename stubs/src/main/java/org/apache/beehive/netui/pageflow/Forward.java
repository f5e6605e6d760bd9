// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): what a page flow
// action returns: the name of one of its forwards (or a URI of its own), with the form bean the next
// page shows.
package org.apache.beehive.netui.pageflow;

import java.net.URI;

import org.apache.struts.action.ActionForward;

public class Forward extends ActionForward {
    private static final long serialVersionUID = 1L;
    private final Object outputForm;

    public Forward(String name) {
        this(name, null);
    }

    public Forward(String name, Object outputForm) {
        setName(name);
        this.outputForm = outputForm;
    }

    public Forward(URI uri, boolean redirect) {
        setPath(uri.toString());
        setRedirect(redirect);
        this.outputForm = null;
    }

    /** The form bean the next page shows, or null. */
    public Object getOutputForm() {
        return outputForm;
    }
}
