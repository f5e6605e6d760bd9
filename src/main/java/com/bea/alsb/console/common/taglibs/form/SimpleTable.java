/*
 * Renders a table as a JSP tag: doStartTag writes the opening template with colspan, style class
 * and width, then one header cell per entry of the headers array, and lets the body through so
 * nested SimpleTableRow tags can add rows; doEndTag closes the table. Markup comes from templates
 * in sbcore.properties whose placeholders are filled by insertValue. Rows read the row style back
 * through getRowStyle. All attributes return to their defaults through reset, which both the
 * constructor and release run.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Handles the simple-table.
 */
public class SimpleTable
   extends OamBaseTag
{
   public static final long serialVersionUID = 1L;

   private int      _colspan; // number of columns
   private Object[] _headers; // list of BaseText or java.lang.String
   private String   _width;   // width of the table in %
   private String   _styleTable;
   private String   _styleHeader;
   private String   _styleRow;
   private boolean  _allowDefatultTableWidth; // true=use _width as table width value.

   private static final String DEFAULT_TABLE_STYLE  = "simpletable";
   private static final String DEFAULT_HEADER_STYLE = "simplerow_header";
   private static final String DEFAULT_ROW_STYLE    = "simplerow_default";
   private static final String DEFAULT_TABLE_WIDTH  = "100%";
   private static final String HTML_START           = "com.bea.wli.sb.external.core.form.simpletable.start";
   private static final String HTML_END             = "com.bea.wli.sb.external.core.form.simpletable.end";
   private static final String HTML_HEADER_START    = "com.bea.wli.sb.external.core.form.simpletable.header.start";
   private static final String HTML_HEADER          = "com.bea.wli.sb.external.core.form.simpletable.header";
   private static final String HTML_HEADER_END      = "com.bea.wli.sb.external.core.form.simpletable.header.end";
   private static final String ATTR_CLASS           = "CLASS";
   private static final String ATTR_TITLE           = "TITLE";
   private static final String ATTR_WIDTH = "WIDTH";

   public SimpleTable()
   {
      reset();
   }

   /**
    * Headers go back to null here, so a reused tag needs setHeaders again before it renders.
    */
   protected void reset()
   {
      _colspan                  = 1;
      _headers                  = null;
      _width                    = DEFAULT_TABLE_WIDTH;
      _styleTable               = DEFAULT_TABLE_STYLE;
      _styleHeader              = DEFAULT_HEADER_STYLE;
      _styleRow                 = DEFAULT_ROW_STYLE;
      _allowDefatultTableWidth  = true;
   }

   public void setColspan(int colspan)
   {
      this._colspan = colspan;
   }

   public void setHeaders(Object[] headers)
   {
      this._headers = headers;
   }

   public void setWidth(String width)
   {
      this._width = width;
   }

   public void setStyleTable(String s)
   {
      this._styleTable = s;
   }

   /**
    * Falls back to the default class when a null style was set, so the template is never filled
    * with a null class.
    */
   public String getStyleTable()
   {
      return (_styleTable == null) ? DEFAULT_TABLE_STYLE : _styleTable;
   }

   public void setStyleHeader(String s)
   {
      this._styleHeader = s;
   }

   public String getStyleHeader()
   {
      return (_styleHeader == null) ? DEFAULT_HEADER_STYLE : _styleHeader;
   }

   public void setStyleRow(String s)
   {
      this._styleRow = s;
   }

   public String getRowStyle()
   {
      // Read by SimpleTableRow.getStyle, which passes the class on to each SimpleTableCell.
      return (_styleRow == null) ? DEFAULT_ROW_STYLE : _styleRow;
   }

   /**
    * Controls whether to use the _width value as table width or not.
    */
   public void setAllowDefatultTableWidth(boolean b)
   {
      _allowDefatultTableWidth = b;
   }

   public int doStartTag()
      throws JspException
   {
      try
      {
         String html;
         JspWriter out = pageContext.getOut();

         html = loadHtmlProperties("sbcore.properties",
               HTML_START);
         html = insertValue(html,
            "COLSPAN",
            _colspan);
         html = insertValue(html,
            ATTR_CLASS,
            getStyleTable());

         // append the percent sign only when the width does not carry one
         String widthValue = (_width != null && _width.endsWith("%")) ? _width : _width + "%";
         // A width of "80" becomes width="80%" and "80%" is kept as width="80%"; when the default
         // width is not allowed, the placeholder gets an empty string and the table carries no
         // width attribute.
         String tableWith = "width=\"" + widthValue + "\"";
         if ( !_allowDefatultTableWidth)
         {
            tableWith = "";
         }
         html = insertValue(html, ATTR_WIDTH, tableWith);

         out.print(html);

         html = loadHtmlProperties("sbcore.properties",
               HTML_HEADER_START);
         out.print(html);

         // The headers array must be set: a null array, or an element that is neither BaseText nor
         // String, fails inside this try and surfaces as a JspTagException. Each header reuses the
         // same header template with the header style.
         for (
            Object s : this._headers)
         {
            html = loadHtmlProperties("sbcore.properties",
                  HTML_HEADER);
            html = insertValue(html,
               ATTR_CLASS,
               getStyleHeader());
            // has to check if this list gets a BaseText or java.lang.String.
            if (s instanceof BaseText)
            {
               // BaseText headers are resolved against the current request.
               html = insertValue(html, ATTR_TITLE, ((BaseText)s).get(getRequest()));
            }
            else
            {
               html = insertValue(html, ATTR_TITLE, (String)s);
            }
            out.print(html);
         }

         html = loadHtmlProperties("sbcore.properties",
               HTML_HEADER_END);
         out.print(html);

         // EVAL_BODY_INCLUDE lets nested rows write between the header end and the closing markup
         // from doEndTag.
         return EVAL_BODY_INCLUDE;
      }
      catch (Exception ex)
      {
         // Only the message is carried into the JspTagException; the full exception goes to
         // Utils.debug.
         Utils.debug(ex);
         throw new JspTagException(ex.getMessage());
      }
   }

   public int doEndTag()
      throws JspException
   {
      try
      {
         String html = loadHtmlProperties("sbcore.properties",
               HTML_END);
         JspWriter out = pageContext.getOut();
         out.print(html);

         return EVAL_PAGE;
      }
      catch (Exception ex)
      {
         Utils.debug(ex);
         throw new JspTagException(ex.getMessage());
      }
   }

   public void release()
   {
      super.release();
      // Resetting after super.release keeps a pooled instance from carrying headers, width or
      // styles into its next use.
      reset();
   }
}
