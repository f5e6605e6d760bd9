package com.bea.alsb.console.common.taglibs.control;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Only renders the body if its parent Switch tag has not already evaluated its
 * own condition to be true and Case tag's condition is true
 */
public class Case extends OamBaseTag {

    public static final long serialVersionUID = 1L;

    private boolean condition = false;

    public int doStartTag() throws JspException {
        // The body is rendered only when this condition is true and the nearest Switch has no
        // earlier matching Case. The condition defaults to false, so a Case with no condition
        // never renders.
        if (condition && hasNotBeenEvaluated()) {
            // Marks the Switch so later Case and Default tags under it skip their bodies.
            setEvaluated(true);
            return EVAL_PAGE;
        } 
        return SKIP_BODY;
    } 
    
    @Override
    public int doEndTag() {
      return EVAL_PAGE;
    }

    /**
     * set condition by user
     * @param condition
     */
    public void setCondition(boolean condition) {
        this.condition = condition;
    }

    /**
     * This code searches up the stack to return whether or not the parent Switch tag
     * has already evaluated to true
     * @return boolean is parent tag evaluated true already?
     */
    private boolean hasNotBeenEvaluated() {
      // Walks up to the nearest Switch ancestor only. With no Switch above, this returns false, so
      // the Case never renders.
      BodyTagSupport parent = this;
      while (parent != null) {
        parent = (BodyTagSupport) parent.getParent();
        if (parent != null && parent instanceof Switch) {
          return !((Switch) parent).isEvaluated();
        }
      } // end while
       return false;
    }
    
    /**
     * Only the nearest Switch is updated. Without one, nothing is recorded.
     */
    private void setEvaluated(boolean evaluated) {
      BodyTagSupport parent = this;
        
      while (parent != null) {
        parent = (BodyTagSupport) parent.getParent();
        if (parent != null && parent instanceof Switch) {
          ((Switch) parent).setEvaluated(evaluated);
          break;
        }
      } // end while
    }
}
