/*
 * Wraps a tag body in a styled frame: doStartTag prints the opening markup from view.properties
 * with its CLASS placeholder filled, the container then writes the body, and doEndTag prints the
 * closing markup. The style set by the page is the only state, and release clears it.
 */
package com.bea.alsb.console.common.taglibs.view;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * This is frame tag class.
 */
public class Frame extends OamBaseTag {

	  /** 
     * Construct a new instance
     */
    public Frame() {
    
    }

    
    @Override
    public void release() {
    	super.release();
    	reset();
    }
    
    /**
     * Clearing style lets a pooled instance reused for another tag fall back to the default css
     * class.
     */
    private void reset() {
    	style = null;
    }
    
    /**
     * @param frameStyle css class
     */
    public void setStyle(String frameStyle) {
    	this.style = frameStyle;
    }
        
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		 
	        try {
	            javax.servlet.jsp.JspWriter writer = pageContext.getOut();

	         	String html = loadHtmlProperties("view.properties", HTML_VIEW_FRAME_BEGIN);	         		         	
	        	// A style that is null, whether never set or cleared by release, puts "table_bg"
	        	// into the markup.
	        	html = insertValue(html, ATTR_CLASS, (style == null ?  DEFAULT_STYLE : style));	        	
	        	writer.print(html);	        	
	        } catch(Exception e) {
	        	// Failures in loading or printing reach the container as a JspException.
	        	throw new JspException(e);
	        }
	        
	        // The body is written between the begin and end markup.
	        return EVAL_BODY_INCLUDE;
	}	
		    
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {

        try {
        	
            javax.servlet.jsp.JspWriter writer = pageContext.getOut();
            
            writer.print(loadHtmlProperties("view.properties", HTML_VIEW_FRAME_END));
            
        } catch(Exception e) {
        	throw new JspException(e);
        }
        
        return SKIP_BODY;
    }
    
    
    private String style;

    /** 
     * Html properties
     */
    private static final String HTML_VIEW_FRAME_BEGIN = "oam.viewframe.begin";

    private static final String HTML_VIEW_FRAME_END = "oam.viewframe.end";
    
    
    /** 
     * Attribute class name
     */
    private static final String ATTR_CLASS = "CLASS";
    
    /**
     * Default css class name
     */
    private static final String DEFAULT_STYLE = "table_bg";
    
    
    /**
     * Serial version id to make javac warnings free. 
     */
    public static final long serialVersionUID = 1L;

}
