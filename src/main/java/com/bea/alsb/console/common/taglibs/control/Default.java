package com.bea.alsb.console.common.taglibs.control;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Only renders the body if its parent Switch tag has not already evaluated its
 * own condition to be true and Case tag's condition was also not evaluated to
 * be true
 */
public class Default extends OamBaseTag {

    public static final long serialVersionUID = 1L;

    public int doStartTag() throws JspException {
        // Renders only when no earlier Case under the same Switch matched.
        if (hasBeenEvaluated()) {
            return SKIP_BODY;
        } else {
            return EVAL_PAGE;
        }
    }
    
    @Override
    public int doEndTag() {
      return EVAL_PAGE;
    }

    /**
     * This code searches up the stack to return whether or not the parent Switch tag
     * has already evaluated to true
     * @return boolean is parent tag evaluated true already?
     */
    private boolean hasBeenEvaluated() {
      // Checks the nearest Switch ancestor only. With no Switch above, this returns false, so the
      // Default always renders.
      BodyTagSupport parent = this;
      while (parent != null) {
        parent = (BodyTagSupport) parent.getParent();
        if (parent != null && parent instanceof Switch) {
          return ((Switch) parent).isEvaluated();
        }
      } // end while
       return false;
    }

}
