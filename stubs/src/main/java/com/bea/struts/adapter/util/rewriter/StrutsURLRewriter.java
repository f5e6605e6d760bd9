// Stand-in for the portal framework's Struts adapter (com.bea.struts.adapter.util.rewriter): the kinds
// of action URL it makes.
package com.bea.struts.adapter.util.rewriter;

public final class StrutsURLRewriter {
    public static final String ACTION_SECURE = "action-secure";
    public static final String ACTION_UNSECURE = "action";

    private StrutsURLRewriter() {
    }
}
