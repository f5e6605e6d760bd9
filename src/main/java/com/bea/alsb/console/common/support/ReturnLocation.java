/*
 * Keeps a per-session stack of return URLs, each with an optional back-button tooltip, stored in
 * the session under "returnToLocationStack" and created on first use. A page reached with a
 * "returntourl" parameter pushes it through pushParentReturnInfo, together with any tooltip left
 * in the session by setBackToolTip. popRedirect later pops the top entry and redirects to it,
 * while peek and getBackToolTip read the top entry without removing it.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;

import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Keep track of the page to return to when
 * user clicks on a back button
 */
public class ReturnLocation {

    /**
     * Appended to the context path by getBackToParentUrl.
     */
    private static String BACK_TO_PARENT_ACTION = "/BackToParent.do";

    /**
     * One stack entry; backToolTip is whatever Object was pushed, and getBackToolTip turns a
     * String into Text and casts anything else to Text.
     */
    private static class ReturnInfo {
        String returnUrl;
        Object backToolTip;

        private ReturnInfo (String returnUrl, Object backToolTip) {
            this.returnUrl = returnUrl;
            this.backToolTip = backToolTip;
        }
    }

    private Stack<ReturnInfo> returnStack;

    private ReturnLocation() {
       this.returnStack = new Stack<ReturnInfo>();
    }

    public static String push(HttpSession session, String url) {
        return push(session, url, null);
    }

    public static String push(HttpSession session, String url, Object backToolTip) {
        ReturnLocation returnLocation = getSessionLocation(session);
        ReturnInfo returnInfo = new ReturnInfo(url, backToolTip);
        // Returns the URL just pushed, since Stack.push returns its argument.
        return returnLocation.getStack().push(returnInfo).returnUrl;
    }

    public static String pop(HttpSession session) {
        ReturnLocation returnLocation = getSessionLocation(session);
        Stack<ReturnInfo> stack = returnLocation.getStack();
        // An empty stack yields null rather than an EmptyStackException; popRedirect relies on
        // this to fall back to the context path.
        if(stack.empty()) {
            return null;
        }
        return stack.pop().returnUrl;
    }

    public static String peek(HttpSession session) {
        ReturnLocation returnLocation = getSessionLocation(session);
        Stack<ReturnInfo> stack = returnLocation.getStack();
        // Same empty-stack rule as pop, but the entry stays on the stack.
        if(stack.empty()) {
            return null;
        }
        return stack.peek().returnUrl;
    }

    public static Text getBackToolTip(HttpSession session) {
        ReturnLocation returnLocation = getSessionLocation(session);
        Object backToolTip;
        try {
        	// Stack.peek on an empty stack throws, which is caught so that no entry means no
        	// tooltip.
        	backToolTip = returnLocation.getStack().peek().backToolTip;
        } catch (EmptyStackException ese) {
            // no tool tip
            return null;
        }
        // A String tooltip is converted with Text.hackText; a null tooltip passes the cast and
        // null is returned.
        if(backToolTip instanceof String) {
            backToolTip = Text.hackText((String)backToolTip);
        }
        
        return (Text)backToolTip;
    }

    public static void setBackToolTip(HttpSession session, Object backToolTip) {
        // Does not touch the stack: the value waits under "returntotext" until
        // pushParentReturnInfo attaches it to the next pushed URL.
        session.setAttribute("returntotext", backToolTip);
    }

    public static void clear(HttpSession session) {
        ReturnLocation returnLocation = getSessionLocation(session);
        returnLocation.getStack().clear();
        // Also drops a pending tooltip so it cannot attach to a later push.
        session.removeAttribute("returntotext");
    }

    private Stack<ReturnInfo> getStack() {
        return returnStack;
    }
    private static ReturnLocation getSessionLocation(HttpSession session) {
        // Lazily creates and stores the stack, so every public method also works on a fresh
        // session.
        ReturnLocation returnLocation = (ReturnLocation)session.getAttribute("returnToLocationStack");
        if(returnLocation == null) {
            returnLocation = new ReturnLocation();
            session.setAttribute("returnToLocationStack", returnLocation);
        }
        return returnLocation;
    }

    public static String addReturnUrlParameter(PageContext pageContext, String prefixUrl, String returnUrl){
        return Utils.addParameterWithRewriteName(pageContext, prefixUrl, "returntourl", returnUrl);
    }

    public static String addReturnUrlParameter(String portletName, String prefixUrl, String returnUrl){
        return Utils.addParameterWithRewriteName(portletName, prefixUrl, "returntourl", returnUrl);
    }

    /**
     * Gets the returnurl request parameter from the request
     */
    public static String getReturnUrlParameter(HttpServletRequest request) {
        return request.getParameter("returntourl");
    }

    /**
     * Adds and aptly named parameter to allow return to parent
     * page, will be only seen by the destination page which can
     * choose to ignore it
     */
    public static void pushParentReturnInfo(HttpServletRequest request) {
        String returnUrl = ReturnLocation.getReturnUrlParameter(request);
        // Nothing is pushed when the request has no "returntourl" parameter.
        if(returnUrl != null) {
            Object backText = request.getSession().getAttribute("returntotext");
            if (backText != null) {
                ReturnLocation.push(request.getSession(), returnUrl, backText);
                // The pending tooltip is removed after use so it applies to only this one push.
                request.getSession().removeAttribute("returntotext");
            } else {
                ReturnLocation.push(request.getSession(), returnUrl);
            }
        }
    }

    /**
     * Returns the back to parent url
     */
    public static String getBackToParentUrl(HttpServletRequest request) {

        StringBuffer backUrl = new StringBuffer();
        backUrl.append(request.getContextPath());
        backUrl.append(BACK_TO_PARENT_ACTION);
        // Example: context path "/sbconsole" gives "/sbconsole/BackToParent.do".
        return backUrl.toString();
    }

    /**
     * Pops a url from the location stack and redirects
     */
    public static void popRedirect(HttpServletRequest request, HttpServletResponse response) {
        // A pending tooltip is discarded before leaving the page.
        request.getSession().removeAttribute("returntotext");
        String returnurl = ReturnLocation.pop(request.getSession());
        // make sure we don't get redirected weirdly
        if(returnurl == null) {
            // With an empty stack the user is sent to the application root.
            returnurl = request.getContextPath();
        }
        try {
            //use safe redirect to handle external requests.
            Utils.safeRedirect(request, response, returnurl);
        }catch (IOException ioe) {
            // An IOException from the redirect is logged with a stack dump and rethrown unchecked,
            // since this method declares no checked exceptions.
            Utils.debug("**** INTERNAL CONSOLE ERROR: IOException on return URL ****");
            Thread.dumpStack();
            throw new IllegalStateException("**** INTERNAL CONSOLE ERROR: IOException on return URL ****");
        }
    }
}
