package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Standard <code>action buttons</code> tag that renders the select
 * and cancel buttons for a browser.
 *
 * @netui:tag name="browser-action-buttons"
 *  description="The select and cancel buttons in the browser footer"
 *
 */
public class BrowserActionButtons extends OamBaseTag
{
	/**
	 * Renders the select, cancel and optional back buttons of a browser footer from a single
	 * template.
	 */
	public static final long serialVersionUID = 1L;

    private static final String HTML = "com.bea.wli.sb.internal.core.form.browser.action.buttons";
    private static final String HTML_BACK = "com.bea.wli.sb.internal.core.form.browser.action.back.button";

    private static final String ATTR_SELECT 	   = "SELECT";
    private static final String ATTR_SELECT_TITLE  = "SELECT_TITLE";
    private static final String ATTR_CANCEL 	   = "CANCEL";
    private static final String ATTR_CANCEL_TITLE  = "CANCEL_TITLE";
    private static final String ATTR_CONTEXT   	   = "CONTEXT";
    private static final String ATTR_DISABLED 	   = "DISABLED";
    private static final String ATTR_SELECT_NAME   = "SELECT_NAME";
    private static final String ATTR_BACK_BUTTON   = "BACK_BUTTON";
    private static final String ATTR_URL       	   = "URL";
    private static final String ATTR_CLASS     	   = "CLASS";

    private static final String DEFAULT_CLASS 	   = "buttons_no_top_border";

    private String _selectTitle;
    private String _cancelTitle;
    private String _disabled;
    private CommandId _backAction = null;
    private String _backUrlTitle = null;
    private String _class;

    public BrowserActionButtons()
    {
    	super();
		reset();
	}

    /**
	* Reset the parameters
	*/
    protected void reset()
    {
      _selectTitle   = null;
      _cancelTitle   = null;
      _disabled      = null;
      _backAction  = null;
      _backUrlTitle  = null;
      // The style class defaults to DEFAULT_CLASS, not null.
      _class         = DEFAULT_CLASS;
    }

    /**
     *
     * @param selectTitle String
     *
     * @netui:attribute required="false" rtexprvalue="true" type="java.lang.Object"
     *                  description="set the title of the select button"
     *
     */
    public void setSelectTitle(Object selectTitle) {
        if (selectTitle instanceof BaseText) {
            // Unlike ActionButton, titles given as BaseText are resolved against the request, not
            // the tag locale.
            _selectTitle = ((BaseText) selectTitle).get(getRequest());
        } else {
            _selectTitle = (String) selectTitle;
        }
    }

    /**
     *
     * @param cancelTitle String
     *
     * @netui:attribute required="false" rtexprvalue="true" type="java.lang.Object"
     *                  description="set the title of the cancel button"
     *
     */
    public void setCancelTitle(Object cancelTitle) {
        if (cancelTitle instanceof BaseText) {
            _cancelTitle = ((BaseText) cancelTitle).get(getRequest());
        } else {
            _cancelTitle = (String) cancelTitle;
        }
    }

    /**
     *
     * @param disabled -
     * possible values:
     * "true",
     * "any other value" or null
     *
     * @netui:attribute required="false" rtexprvalue="true"
     *                  description="disables the select button"
     *
     */
    public void setDisabled(String disabled)
	{
        // Only the exact, case-sensitive string "true" disables the select button. Every other
        // value, including null, leaves it enabled.
        _disabled=disabled;
    }

    /**
	 * @param backAction
     * netui:attribute required="false" rtexprvalue="true"
     * 					description="set the action of the back button"
	 */
	public void setBackUrlAction(CommandId backAction)
	{
		this._backAction = backAction;
	}

    /**
	 * @param backUrlTitle
     * netui:attribute required="false" rtexprvalue="true"
     * 					description="set the title of the back button"
	 */
	public void setBackUrlTitle(Object backUrlTitle)
	{
    if (backUrlTitle instanceof BaseText) {
      this._backUrlTitle = ((BaseText) backUrlTitle).get(getRequest());
    } else {
      this._backUrlTitle = (String) backUrlTitle;
    }
	}

    /**
	 * This attribute overrides the default styleClass used on the buttons(...).
	 * The default styleClass is: DEFAULT_CLASS
	 *
     * @param classString String
	 *
     * @netui:attribute required="false" rtexprvalue="true"
     *                  description="This attribute overrides the default styleClass
	 *									used on the buttons."
     */
    public void setClass(String classString)
	{
    	_class = classString;
    }

	/* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException
	{
        try {
            String html = loadHtmlProperties("sbcore.properties",HTML);
            // If setClass is called with null, the default class is used again.
            html = insertValue(html, ATTR_CLASS, _class==null?DEFAULT_CLASS:_class);

            html = insertValue(html, ATTR_SELECT, Text.SUBMIT.get(getRequest()));
            // The select button's name goes through rewriteName, like other named controls.
            html = insertValue(html, ATTR_SELECT_NAME, rewriteName("select"));

            String disabled  = "";
            // A disabled select button gets an empty tooltip instead of the select title.
            if("true".equals(_disabled)) {
                disabled  = "disabled=\"true\"";
                html = insertValue(html, ATTR_SELECT_TITLE, "");
            } else {
                // If no title is given, the localized default browser titles are used.
                html = insertValue(html, ATTR_SELECT_TITLE, _selectTitle ==null?Text.BROWSER_SELECT.get(getRequest()) : _selectTitle);
            }
            html = insertValue(html, ATTR_DISABLED, disabled);
            html = insertValue(html, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
            html = insertValue(html, ATTR_CANCEL_TITLE, _cancelTitle ==null?Text.BROWSER_CANCEL.get(getRequest()):_cancelTitle);
            html = insertValue(html, ATTR_CONTEXT, getContextPath());

            if(_backAction==null){
            	// Two non-breaking spaces take the place of the back button when no back action is
            	// set.
            	html = insertValue(html, ATTR_BACK_BUTTON, "&nbsp;&nbsp;");
            } else	{
            	String backUrl = loadHtmlProperties("sbcore.properties",HTML_BACK);
            	backUrl = insertValue(backUrl, ATTR_CONTEXT, getContextPath());
            	// The label is built from HTML entities, so it renders as "<<" followed by a space
            	// and the localized back text.
            	backUrl = insertValue(backUrl, "LABEL", "&lt;&lt;&nbsp;" + Text.BACK.get(getRequest()));
            	backUrl = insertValue(backUrl, "TEXT", _backUrlTitle);
            	// The back URL comes from the command through ActionUrl, which needs the page
            	// context.
            	backUrl = insertValue(backUrl, ATTR_URL, ActionUrl.getURL(pageContext, _backAction));

            	html = insertValue(html, ATTR_BACK_BUTTON, backUrl);
            }

            JspWriter writer = pageContext.getOut();
            writer.print(html);
            return SKIP_BODY;
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        } 
    }
    
    @Override
    public void release() {
      super.release();
      reset();
    }
}
