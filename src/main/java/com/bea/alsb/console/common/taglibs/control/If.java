package com.bea.alsb.console.common.taglibs.control;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * Only renders the body if the supplied condition is set to true.
 */
public class If extends OamBaseTag {

    public static final long serialVersionUID = 1L;

    /**
     * The condition defaults to true, so an If with no condition attribute renders its body.
     */
    private boolean condition = true;

    public int doStartTag() throws JspException {
        return condition ? EVAL_PAGE : SKIP_BODY;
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

}
