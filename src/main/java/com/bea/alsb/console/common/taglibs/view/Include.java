package com.bea.alsb.console.common.taglibs.view;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * This is include tag class.
 */
public class Include extends OamBaseTag {

	/** 
     * Construct a new instance
     */
    public Include() {
		reset();
    }


    @Override
    public void release() {
    	super.release();
    	// Clears all four attributes after the base release, so a reused handler starts from the
    	// same defaults as a new one.
    	reset();
    }
    
    private void reset() {
    	this.label = null;
    	this.style = null;
    	this.labelWidth = null;
    	this.align = null;
    }
    
	
	/**
     * Property setter
     *
     * @param aLabel a property value
     *
     */
    public void setLabel(Object aLabel) {
    	this.label = aLabel;
    }
    
    /**
     * Property setter for style
     *
     * @param aStyle
     *
     */
    public void setStyle(String aStyle) {
    	this.style = aStyle;
    }

    /**
     * Property setter for label width
     *
     * @param aWidth new value
     *
     */
    public void setLabelWidth(String aWidth) {
    	this.labelWidth = aWidth;
    }
    
    /**
     * Property setter for align
     *
     * @param aAlign new value
     *
     */
    public void setAlign(String aAlign) {
    	this.align = aAlign;
    }

    
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {

        try {
            javax.servlet.jsp.JspWriter writer = pageContext.getOut();

            // label picks the layout. With a label the row has a label column and a content
            // column; without one it has a single column.
            if (label != null) {

                //label is given. Two columns for each include
            	String html = loadHtmlProperties("view.properties", HTML_INCLUDE_WITH_LABEL_BEGIN);
            	
            	html = insertValue(html, "LABEL", getLabel());
            	html = insertValue(html, ATTR_CLASS, (style == null ? DEFAULT_STYLE : style));
            	// The label column width defaults to "30%" when unset. Any other string, such as
            	// "120px", is inserted as given.
            	html = insertValue(html, ATTR_WIDTH, (labelWidth == null ? "30%" : labelWidth));
            	
            	writer.print(html);
            	
            } else {
            	//label is not given. one column for each include
            	String html = loadHtmlProperties("view.properties", HTML_INCLUDE_BEGIN);
            	
            	html = insertValue(html, ATTR_CLASS, (style == null ? DEFAULT_STYLE : style));
            	// The align text is inserted only when align is set. For example, "right" becomes
            	// align="right".
            	if (align != null) {
            		String strAlign = "align="+"\""+ align + "\"";
            		html = insertValue(html, ATTR_ALIGN, strAlign);
            	}
            			
            	writer.print(html);
            }

        } catch(Exception e) {
        	throw new JspException(e);
        }
        
        // The body is included between this begin fragment and the end fragment from doEndTag.
        // Both layouts share that end fragment.
        return EVAL_BODY_INCLUDE;
	}

	
	/**
	 * label is either a BaseText, resolved for the current locale, or a plain String. Any other
	 * type fails the cast, and doStartTag rethrows that failure as a JspException.
	 */
	private String getLabel() {
		if (label instanceof BaseText) {
			return ((BaseText)label).get(getLocale());
		} else {
			return (String)label;
		}
	}


    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        
        try {
            javax.servlet.jsp.JspWriter writer = pageContext.getOut();
        	
            writer.print(loadHtmlProperties("view.properties", HTML_INCLUDE_END));

        } catch(Exception e) {
        	throw new JspException(e);
        }
        
        return SKIP_BODY;
    }
    
    
	private Object label;

	private String style;

	private String labelWidth;

	private String align;
	
    /** 
     * Html properties
     */
    private static final String HTML_INCLUDE_BEGIN = "oam.viewincludenolabel.begin";
    private static final String HTML_INCLUDE_WITH_LABEL_BEGIN ="oam.viewincludewithlabel.begin";       
    private static final String HTML_INCLUDE_END = "oam.viewinclude.end";
    
    /**
     * Attribute name for style
     */
    private static final String ATTR_CLASS = "CLASS";
    
    /**
     * Attribute name for label width
     */
    private static final String ATTR_WIDTH ="WIDTH"; 
    
    /**
     * Attribute name for alignment
     */
    private static final String ATTR_ALIGN ="ALIGN";
    
    /**
     * Default css class
     */
    private static final String DEFAULT_STYLE = "viewrow_default";
    
    /**
     * Serial version id to make javac warnings free. 
     */
    public static final long serialVersionUID = 1L;
}
