package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CSRFUtils;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.JSHelper;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This class is used to represent a html form.
 * <p>
 * <table border="1" cellpadding="2" cellspacing="0">
 * <tr><td valign="top" align="right"><b>Attribute</b></td><td><b>Description</b></td>  </tr>
 * <tr><td valign="top" align="right">title </td><td>The form's title </td>  </tr>
 * <tr><td valign="top" align="right">align </td><td>The form's align </td>  </tr>
 * <tr><td valign="top" align="right">onSubmit </td><td>The form's onSubmit </td>  </tr>
 * <tr><td valign="top" align="right">method </td><td>Define the form's method (get/post) </td>  </tr>
 * <tr><td valign="top" align="right">name </td><td>The form's name </td>  </tr>
 * </table>
 * </p>
 */
public class SimpleFormTag
   extends OamBaseTag
{
   public final static long serialVersionUID = 1L;

   /**
    * The string that identifies the type of html elements supported
    * by this class.
    */
   public static final String ID = "SIMPLEFORM";


   /**
    * The html property that starts the form.
    */
   private static final String HTML_BEGIN_FORM = "oam.forms.beginform";

   /**
    * The html property that ends the form.
    */
   private static final String HTML_END_FORM = "oam.forms.endform";
   /**
    * The html property that contains the javascript used to close
    * the browser child window.
    */
   private static final String HTML_CLOSE_WIN_JS = "oam.forms.closewin.js";

   private static final String HTML_ELEMENT_HIDDEN =
                        "oam.forms.element.hidden";



   ////////////////////////////////////////////////////////////

   private static final String ATTR_METHOD     = "METHOD";
   private static final String ATTR_ACTION      = "ACTION";
   private static final String ATTR_NAME        = "NAME";
   private static final String ATTR_TITLE =   "TITLE";
   private static final String ATTR_CLOSE_ON_SUBMIT =   "CLOSE_ON_SUBMIT";
   private static final String ATTR_ALIGN =   "ALIGN";
   private static final String ATTR_ENCTYPE = "ENCTYPE";
   private static final String ATTR_ONSUBMIT  = "ONSUBMIT";

   private static final String ATTR_WIDTH = "WIDTH";

   // attributes of the hidden element
   private static final String ATTR_HIDDEN_ELEMENT_NAME = "NAME";
   private static final String ATTR_HIDDEN_ELEMENT_VALUE = "VALUE";



   private static final String ATTR_CELL_STYLE = "CELL_STYLE";

   ////////////////////////////////////////////////////////////

   private static final String DEFAULT_METHOD     = "post";
   private static final String DEFAULT_NAME       = "form";
   private static final String DEFAULT_BUTTON_LABEL = "Submit";

   /**
    * action and actionURL are set together by setAction; a later setActionURL call replaces only
    * the URL, so whichever setter runs last decides where the form is submitted.
    */
   private CommandId action = null;
   private String actionURL = null;
   private String title = null;
   private String method = DEFAULT_METHOD;
   private String name = DEFAULT_NAME;
   private String buttonLabel  = DEFAULT_BUTTON_LABEL;
   /**
    * Read with Boolean.valueOf, so only "true" in any letter case adds the close-window script;
    * any other value, including null, leaves it out.
    */
   private String closeOnSubmit = "true";
   private String align = "left";
   private String onSubmit= "";
   private String width="";

   private boolean isIncludeFwdURL = false;
   private String[] initialDisabled = null;
   private String encTypeData  = null;

   private String initialFocus = null;

   private String cellStyle ="";
   private boolean token = false;

   /**
    * Constructs a new SimpleFormTag object
    */
   public SimpleFormTag()
   {
      setId(ID);
   }



   /*
    * Sets the URL the form is submitted to.
    * @param actionURL URL the form is submitted to
    *
    */
   public void setActionURL(String actionURL)
   {
      this.actionURL = actionURL;
   }

   /**
    * Sets the CommandId associated to event triggered by this button.
    * @param submitAction CommandId associated to event triggered by this button.
    */
   public void setAction(CommandId submitAction)
   {
      this.action = submitAction;
      // The URL is resolved when the attribute is set, so pageContext must already be available at
      // that point.
      this.actionURL = ActionUrl.getURL(pageContext, submitAction);
   }

   /**
    *  Sets the form's method.
    */
   public void setMethod(String submitMethod)
   {
      this.method = submitMethod;
   }

   /**
    * Sets the name for this form.
    */
   public void setName(String formName)
   {
      this.name = formName;
   }

   /**
    * Sets the name for the button used to submit
    * the form.
    */
   public void setButtonLabel(String buttonLabel)
   {
      this.buttonLabel = buttonLabel;
   }


   public void setTitle(String title)
   {
      this.title = title;
   }

   /**
    * Control whether or not the form's child window is to be
    * closed.  The default value is "true".
    * @param close Determines whether the form's child window
    * is to be closed upon submittion.
    */
   public void setCloseOnSubmit(String close)
   {
      this.closeOnSubmit = close;
   }


   public void setAlign(String align)
   {
      this.align = align;
   }

   /**
    * Sets the width attribute; an empty or null value clears it.
    */
   public void setWidth(String width)
   {
      if ((width != null) && (width.length() > 0))
      {
         // Stored as a complete attribute, e.g. "60%" becomes width="60%", so the template
         // receives either the whole attribute or an empty string.
         this.width = "width=\"" + width + "\"";
      }
      else
      {
         this.width = "";
      }
   }



   public void setEnctype(boolean value)
   {
      if (value)
      {
         // Multipart encoding is what forms that upload files need; false stores null rather than
         // an empty string.
         this.encTypeData = "enctype=\"multipart/form-data\"";
      }
      else
         this.encTypeData = null;
   }


   /**
    * Sets the javascript event handler for onSubmit.
    * @param onSubmit The javascript event handler onSubmit value
    */
   public void setOnSubmit(String onSubmit)
   {
      if ((onSubmit != null) && (onSubmit.length() != 0))
      {
         // Stored as a complete attribute, e.g. "check()" becomes onSubmit="check()"; null or
         // empty leaves no attribute.
         this.onSubmit = "onSubmit=\"" + onSubmit + "\"";
      }
      else
      {
         this.onSubmit = "";
      }
   }

   /**
    * Sets if this form will include the fllw value into the hidden field. by default
    * the value will NOT be included into a hidden field.
    * @param b true if the field should be included into a hidden field, false
    * otherwise.
    */
   public void setIsIncludeFwdURL(boolean b)
   {
      isIncludeFwdURL = b;
   }


   public void setInitialDisabled(String[] d)
   {
      initialDisabled =d;
   }

   /**
    * This allows developer the ability to set/change an initial focus for the
    * form including a form field name.
    * @param initialFocus field name to focus on
    */
   public void setInitialFocus(String initialFocus)
   {
      this.initialFocus = initialFocus;
   }

   public void setToken(boolean b) {
     token = b;
   }

   public void setCellStyle(String cellStyle) {
     if ((cellStyle != null) && (cellStyle.trim().length() != 0))
     {
        // A blank or whitespace-only name yields no class attribute; otherwise e.g. "box" becomes
        // class="box".
        this.cellStyle = "class=\"" + cellStyle + "\"";
     }
     else
     {
        this.cellStyle="";
     }
   }

   public CommandId getAction()
   {
      return action;
   }

   /**
    *  Gets the form's method.
    */
   public String getMethod()
   {
      return (method);
   }


   /**
    * Gets the name for this form.
    */
   public String getName()
   {
      return (name);
   }

   /**
    * Gets the name for the button used to submit
    * the form.
    */
   public String getButtonLabel()
   {
      return (buttonLabel);
   }


   public String getTitle()
   {
      return title;
   }

   /**
    * Determines whether the child window
    * is to be closed upon submittion.
    */
   public String getCloseOnSubmit()
   {
      return (closeOnSubmit);
   }


   public String getAlign()
   {
      return (align);
   }

   /**
    * Generate the html text used to represent the form.
    * Additionally, the following is also displayed:
    * <UL>
    * <LI>hidden element for the fllw parameter, if requested
    * <LI>hidden element for the CSRF token, if requested
    * </ul>
    *
    * @return a status value that indicates the body is to be included.
    */
   public int doStartTag()
      throws JspException
   {
      try
      {
         JspWriter out      = pageContext.getOut();

         // display the form header
         String html = loadHtmlProperties(HTML_BEGIN_FORM);
         // Every placeholder is filled before anything is written, so the form header goes out in
         // a single println.
         html = insertValue(html, ATTR_METHOD, method);
         html = insertValue(html, ATTR_ACTION, actionURL);
         html = insertValue(html, ATTR_NAME, name);
         html = insertValue(html, ATTR_TITLE, title);
         html = insertValue(html, ATTR_ALIGN, align);
         html = insertValue(html, ATTR_ONSUBMIT, onSubmit);
         html = insertValue(html, ATTR_ENCTYPE, encTypeData);
         html = insertValue(html, ATTR_WIDTH, width);
         html = insertValue(html, ATTR_CELL_STYLE, cellStyle);



         // The close-window script goes into its own placeholder, separate from the onSubmit
         // attribute built by setOnSubmit.
         if (Boolean.valueOf(closeOnSubmit))
         {
            String js = loadHtmlProperties(HTML_CLOSE_WIN_JS);
            html = insertValue(html, ATTR_CLOSE_ON_SUBMIT, "onSubmit=\"" + js + "\"");
         }
         out.println(html);

         // check if this form requires to include the fllw name/value pair
         // into a hidden field

         String fwdURL = pageContext.getRequest().getParameter("fllw");
         // Both the flag and the request parameter are required. The value is HTML-encoded because
         // it comes from the request and ends up inside an attribute value.
         if (isIncludeFwdURL && (fwdURL != null))
         {

            // add the hidden field for fllw
            html = loadHtmlProperties(HTML_ELEMENT_HIDDEN);
            html = insertValue(html, ATTR_HIDDEN_ELEMENT_NAME, "fllw");
            html = insertValue(html, ATTR_HIDDEN_ELEMENT_VALUE, Utils.encodeHTML(fwdURL));

            out.println(html);

         }

         // add CSRF token
         if (token) {
            // add the hidden field for token
            String paramName = rewriteName(CSRFUtils.getSecretField());
            // The field name passes through rewriteName, as submit button names do; the value is
            // the secret for the current request.
            html = loadHtmlProperties(HTML_ELEMENT_HIDDEN);
            html = insertValue(html, ATTR_HIDDEN_ELEMENT_NAME, paramName);
            html = insertValue(html, ATTR_HIDDEN_ELEMENT_VALUE,
                CSRFUtils.getSecret(getRequest()));
            out.println(html);
         }

      }
      catch (IOException e)
      {
         // Write failures surface as a JspException that wraps the IOException.
         throw new JspException(e);
      }

      // The body is included, so fields nested in the tag are written between this header and the
      // footer written by doEndTag.
      return EVAL_BODY_INCLUDE;
   }

   /**
    * Generates the html that represents the form's footer.
    */
   public int doEndTag()
      throws JspException
   {
      try
      {
         JspWriter out      = pageContext.getOut();
         String html = loadHtmlProperties(HTML_END_FORM);
         // The scripts below follow the closing form markup, so the controls they name are already
         // on the page when they run. Both need a form name, which defaults to "form".
         out.println(html);
         // disable controls if needed
         if ((name != null) && (initialDisabled != null) && (initialDisabled.length > 0))
         {
            // Emitted only when the list of control names is non-empty.
            out.println(JSHelper.execute_Disable(name, initialDisabled));
         }
         // set the initial focus if needed
         if ((name != null) && (initialFocus != null))
         {
            // Only emitted when a field name to focus was given.
            out.println(JSHelper.mkInitialFocusScript(name, initialFocus));
         }

      }
      catch (IOException e)
      {
         throw new JspException(e);
      }
      return EVAL_PAGE;
   }


   /**
    * Reset the tag's fields.
    */
   public void release()
   {
      // Restores the listed fields to the same defaults the field initializers give them.
      super.release();
      action = null;
      actionURL = null;
      method = DEFAULT_METHOD;
      name   = DEFAULT_NAME;
      buttonLabel = DEFAULT_BUTTON_LABEL;
      onSubmit = "";
      isIncludeFwdURL = false;
      initialFocus = null;
      token = false;
   }

}
