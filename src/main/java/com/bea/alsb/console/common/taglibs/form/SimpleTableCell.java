/*
 * Renders one table cell inside a SimpleTableRow: doStartTag checks the parent, takes the style
 * class from the row, which gets it from the enclosing SimpleTable, fills the cell template's
 * class, colspan, rowspan and width placeholders, and lets the body through; doEndTag writes the
 * closing template.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Handles the simple-table-cell.
 */
public class SimpleTableCell
   extends OamBaseTag
{
   public static final long serialVersionUID = 1L;

   // tag attributes
   private int    _colspan = 1; // number of column
   private int    _rowspan = 1; // number of rows
   private String _width; // width of the cell

   private static final String HTML_START  = "com.bea.wli.sb.external.core.form.simpletable.cell.start";
   private static final String HTML_END    = "com.bea.wli.sb.external.core.form.simpletable.cell.end";
   private static final String ATTR_CLASS  = "CLASS";
   private static final String ATTR_COLSPAN= "COLSPAN";
   private static final String ATTR_ROWSPAN= "ROWSPAN";
   private static final String ATTR_WIDTH  = "WIDTH";

   public SimpleTableCell()
   {
      super();
      reset();
   }

   /**
    * Spans of 1 give a plain single cell; a null width means no width text is built.
    */
   protected void reset()
   {
      _colspan = 1;
      _rowspan = 1;
      _width = null;
   }

   public void setColspan(int cols)
   {
      this._colspan = cols;
   }

   public void setRowspan(int rows)
   {
      this._rowspan = rows;
   }

   public void setWidth(String width)
   {
      this._width = width;
   }

   public int doStartTag()
      throws JspException
   {
      // Only a direct parent counts, so a cell wrapped in another tag inside the row is rejected
      // before anything is written.
      if ( !(getParent() instanceof SimpleTableRow))
      {
         // FIXME i18n message
         throw new JspException("a simple-table-cell must be a direct child of a simple-table-row.");
      }

      try
      {
         String html;
         JspWriter out;

         String style = ((SimpleTableRow)getParent()).getStyle();

         html = loadHtmlProperties("sbcore.properties",
               HTML_START);
         html = insertValue(html, ATTR_CLASS, style);
         html = insertValue(html, ATTR_COLSPAN, _colspan);
         html = insertValue(html, ATTR_ROWSPAN, _rowspan);
         // A width of 50% becomes width='50%'; a null width passes null to the placeholder.
         html = insertValue(html, ATTR_WIDTH, (_width
               == null) ? null
               : "width='" + _width + "'");

         out = pageContext.getOut();
         out.print(html);

         return EVAL_BODY_INCLUDE;
      }
      catch (Exception ex)
      {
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
      // Resetting keeps a reused instance from carrying spans or width from its previous use.
      reset();
   }
}
