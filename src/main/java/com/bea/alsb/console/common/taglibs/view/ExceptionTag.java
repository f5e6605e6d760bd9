package com.bea.alsb.console.common.taglibs.view;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * This is exception tag class.
 */
public class ExceptionTag extends OamBaseTag {

	/** 
     * Construct a new instance
     */
    public ExceptionTag() {
    	// Starts every attribute at null, so doStartTag uses the default styles until a setter is
    	// called.
    	reset();
	}

    
    @Override
    public void release() {
    	// Clears this tag's attributes after the base class release, so a reused handler carries
    	// no values from an earlier use.
    	super.release();
    	reset();
    }
    
    private void reset() {
    	this.header = null; 
    	this.exception = null;
    	this.tdStyle = null;
    	this.exceptionStyle = null;
    	this.headerStyle = null;
    }
	
	/**
     * Property setter
     *
     * @param hdr new value
     */
    public void setHeader(Object hdr) {
    	this.header = hdr;
    }

    /**
     * Property setter
     *
     * @param msg new value
     */
    public void setException(String msg) {
    	this.exception = msg;
    }


	/**
	 * header is either a BaseText, resolved for the current locale, or a plain String. Any other
	 * type fails the cast, and doStartTag rethrows that failure as a JspException.
	 */
	private String getHeader() {		
		if (header instanceof BaseText) {
			return ((BaseText)header).get(getLocale());
		} else {
			return (String)header;
		}
	}

	/**
	 * @return td style.
	 */
    public String getTdStyle() {
		return tdStyle;
	}

    /**
     * @param tdStyle td style
     */
	public void setTdStyle(String tdStyle) {
		this.tdStyle = tdStyle;
	}

    /**
     * @return header style
     */
	public String getHeaderStyle() {
		return headerStyle;
	}

    /**
     * @param headerStyle header style
     */
	public void setHeaderStyle(String headerStyle) {
		this.headerStyle = headerStyle;
	}

    /**
     * @return exception style
     */
	public String getExceptionStyle() {
		return exceptionStyle;
	}

    /**
     * @param exceptionStyle exception style
     */
	public void setExceptionStyle(String exceptionStyle) {
		this.exceptionStyle = exceptionStyle;
	}


    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
    		
        try {
        	
            javax.servlet.jsp.JspWriter writer = pageContext.getOut();

        	String html = loadHtmlProperties("view.properties",  HTML_VIEW_EXCEPTION);
        	
        	html = insertValue(html, ATTR_CONTEXT,  getContextPath());        	
            html = insertValue(html, ATTR_HEADER, getHeader());
            html = insertValue(html, ATTR_EXCEPTION, exception);
            // Each style falls back to its DEF_ constant only when it is null. An empty string
            // counts as set and is inserted as is.
            html = insertValue(html, ATTR_TD_STYLE, (tdStyle != null ? tdStyle : DEF_TD_STYLE));
            html = insertValue(html, ATTR_HEADER_STYLE, (headerStyle != null ? headerStyle : DEF_HEADER_STYLE));
            html = insertValue(html, ATTR_EXCEPTION_STYLE, (exceptionStyle != null ? exceptionStyle  : DEF_EXCEPTION_STYLE ));

        	writer.print(html);

        	
        } catch(Exception e) {
        	// Cast and write failures are wrapped, so callers only ever see a JspException.
        	throw new JspException(e);
        }
        
        // The tag renders only its template, and any body content is never evaluated.
        return SKIP_BODY;
	}


    /** 
     * Html properties 
     */
    private static final String HTML_VIEW_EXCEPTION = "oam.view.exception";

    /**
     * Attribute name for header.
     */
    private static final String ATTR_HEADER = "HEADER";

    /**
     * Attribute name for message to display.
     */
    private static final String ATTR_EXCEPTION = "EXCEPTION";
    
    /**
     * Attribute name for header font style.
     */
    private static final String ATTR_HEADER_STYLE = "HEADER_STYLE";

    /**
     * Attribute name for exception style.
     */
    private static final String ATTR_EXCEPTION_STYLE = "EXCEPTION_STYLE";

    private static final String ATTR_TD_STYLE = "TDSTYLE";
    
    private static final String ATTR_CONTEXT = "CONTEXT";

    // Initialized defaults. Can be overwritten
    private static final String DEF_HEADER_STYLE = "text";
    private static final String DEF_EXCEPTION_STYLE = "statusmessageerror";

    private static final String DEF_TD_STYLE = "formrow1_error0";
    
    /**
     * Serial version id to make javac warnings free. 
     */
    public static final long serialVersionUID = 1L;
    
    
    private Object header;

    private String exception;
    
    private  String tdStyle;

    private  String headerStyle;
    
    private String exceptionStyle;
        

}
