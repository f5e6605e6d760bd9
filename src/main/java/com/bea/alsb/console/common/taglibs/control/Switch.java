package com.bea.alsb.console.common.taglibs.control;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * Switch statement tag that allows the flow control tags Case and Default to be
 * placed within this tag. Both alternate flow control tags must have this tag
 * as a parent to function properly. The Switch tag's sole purpose is to set and
 * unset the evaluated condition state.
 */
public class Switch extends OamBaseTag {

    public static final long serialVersionUID = 1L;

    /**
     * Starts false, and the first Case whose condition is true sets it to true. Later Case and
     * Default tags read it to skip their bodies.
     */
    private boolean evaluated = false;

    public int doStartTag() throws JspException {
        this.evaluated = false;
        return EVAL_PAGE;
    }
    
    @Override
    public int doEndTag() {
      return EVAL_PAGE;
    }

    /**
     * set evaluated
     * @param evaluated
     */
    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }
    
    /**
     * Returns whether evaluated
     * @return boolean
     */
    public boolean isEvaluated () {
      return this.evaluated;
    }

}
