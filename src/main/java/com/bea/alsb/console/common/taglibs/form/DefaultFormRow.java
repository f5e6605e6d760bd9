package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Standard <code>form-row</code> tag.<br>
 * <br>
 *
 *
 * @netui:tag name="default-form-row"
 *  description="Standard row element in a form"
 *  body-content="JSP" 
 *
 */
public class DefaultFormRow extends OamBaseTag
{
/**
 * The row's stripe index comes from its FormTable. The row reports a validation error for its
 * field name, if there is one.
 */
public static final long serialVersionUID = 1L;

	private int     _index   	= 0;
	private String  _name    	= null;
	private int    _colspan 	= 1;
	private boolean _verticalSeparator = true;

	private static final String HTML_ERROR 	 	   = "com.bea.wli.sb.external.core.form.row.error";

	private static final String ATTR_MSG 		   = "MSG";
	private static final String ATTR_COLSPAN       = "COLSPAN";
	private static final String ATTR_CONTEXT 	   = "CONTEXT";

	/**
	 * Odd indexes use CLASS_ROW_1 and even indexes use CLASS_ROW_2. For example, index 3 gives
	 * "formrow_1" and index 4 gives "formrow_2".
	 */
	private static final String CLASS_ROW_1 = "formrow_1";  
	private static final String CLASS_ROW_2 = "formrow_2";	    
	protected static final String CLASS_ROW_ERROR = "formrow_error";	    
	protected static final String CLASS_CELL_SEP_ERROR = "formlabel_separator_top_error";
	protected static final String CLASS_CELL_NO_SEP_ERROR = "formrow1_error0";

    /**
         * Constructor
         */
    public DefaultFormRow() {
        super();
        reset();
    }

    /**
         * Reset attributes
         */
    protected void reset() {
        _index	= 0;
        _name 	= null;
        _colspan     = 1;
        _verticalSeparator = true;
    }

    /**
         * Sets the field name of this row in the form table 
         *
         * @param name the name of the field this row holds
         *
         * @netui:attribute required="false" rtexprvalue="true"
         *                  description="the name of the field this row holds"
         */
    public void setName(String name) {
        _name=name;
    }

    /**
         * Gets the field name of this row in the form table
         *       
	     * @return name the name of the field this row holds
         */
    public String getName() {
        return _name;
    }

    /**
	 * Sets the colspan attribute of this row
	 * in the form table
	 *
	 * @param cols the number of columns that must span this row.
	 *
	 * @netui:attribute required="false" rtexprvalue="true" 
     *                  description="the number of columns in this row"
	 */
	public void setColspan(int cols)
	{
		_colspan=cols;
	}

	/**
	 * Returns the style of the row
	 *
 	 * @return the css class name of this row
	 */
	public String getStyle()
	{
	  // Error Message shown as separate row above the error row.
	  String error = getError();
	  // The error style takes precedence over the stripe style.
	  if (error != null) {
	    return CLASS_ROW_ERROR;
	  }

		return ((_index & 1) == 1) ? CLASS_ROW_1 : CLASS_ROW_2;
	}
	 
	/**
	 * Enables/Disables vertical separator above row in form table
	 *
	 * @param verticalSeparator A boolean that enables(true)/disables(false) vertical separator appearing above form row
	 *
	 * @jsp.attribute required="false" rtexprvalue="true" type="boolean" description="Enables(true)/Disables(false) vertical separator appearing above form row"
	 */
	public void setVerticalSeparator(boolean verticalSeparator)
	{
		_verticalSeparator = verticalSeparator ;
	}
	
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public final int doStartTag() throws JspException 
	{
    	// The row must be a direct child of FormTable. getError() and getStyle() cast the parent
    	// to FormTable, so they rely on this too.
    	if (!(getParent() instanceof FormTable))
    	{
    		throw new JspException ("a form-row must be a direct child of a form-table.");
    	}
    	
        // The index is read before any output, so cells that call getStyle() during the body see
        // this row's index.
        _index=((FormTable)getParent()).getIndex();
    	        
        try {       			  
            JspWriter writer = pageContext.getOut();

            String error = getError();
            // The error message is written as its own complete row before this row's <tr>. It
            // spans _colspan columns and has line breaks encoded for HTML.
            if(error != null)
            {
                String html=loadHtmlProperties("sbcore.properties", HTML_ERROR); 
                html = insertValue(html, ATTR_COLSPAN, _colspan);
                html = insertValue(html, ATTR_CONTEXT, getContextPath());                
                // The vertical separator setting chooses only the CSS class of the error cell.
                html = insertValue(html, "CLASS", _verticalSeparator?CLASS_CELL_SEP_ERROR:CLASS_CELL_NO_SEP_ERROR);                
                html = insertValue(html, ATTR_MSG, HtmlProperties.encodeBreak(error));
                writer.print(html);
            }

            String html="<tr>\n";
            writer = pageContext.getOut();    
            writer.print(html);

            // doStartTag and doEndTag are final, so subclasses add content through _doStartTag and
            // _doEndTag. Those run inside the <tr> wrapper.
            _doStartTag();
            return EVAL_BODY_INCLUDE;
        } catch (JspException jspe) {
         	// A JspException is rethrown unchanged to keep its message. Other exceptions are
         	// wrapped as JspTagException.
         	throw jspe;
         
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        } 
    }

    /**
         * Optional method for subclass to override to render extra
         * content within the wrapper of the FormRow tag.
         * @throws JspException
         * @throws Exception
         */
    protected void _doStartTag() throws JspException, Exception {}

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public final int doEndTag() throws JspException 
	{
        try {
            // Subclass content is written before the closing </tr>.
            _doEndTag();
            
            String html="</tr>\n";            

            JspWriter writer = pageContext.getOut();    
            writer.print(html);
            return EVAL_PAGE;
        } catch (JspException jspe) {             
            throw jspe;         
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        } 
   
    }

    /**
     * Optional method for subclass to override to render extra
     * content within the wrapper of the FormRow tag.
     * @throws JspException
     * @throws Exception
     */
    protected void _doEndTag() throws JspException, Exception {}
    
    
    /**
     * This returns null when the row has no name, the table has no validator, or validation
     * passed. Otherwise it returns the validator's message for this field name.
     */
    protected String getError() {
        ValidationResult result = ((FormTable)getParent()).getValidator();
        if (result!=null && !result.getResult()) {
            return _name==null?null:result.getMsg(_name);
        }

        return null;
    }

    /**
     * Reset the tag
     */
    @Override
    public void release() {
      super.release();
      reset();
    }  

}
