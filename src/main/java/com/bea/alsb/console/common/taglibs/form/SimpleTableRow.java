/*
 * Writes literal row open and close markup around its body after checking that it sits directly
 * inside a SimpleTable; it has no attributes of its own and only relays the table's row style to
 * its cells through getStyle.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Handles the simple-table-row.
 */
public class SimpleTableRow
   extends OamBaseTag
{
   public static final long serialVersionUID = 1L;

   public SimpleTableRow()
   {
      super();
      reset();
   }

   protected void reset()
   {}

   public String getStyle()
   {
      // The cast relies on the parent being a SimpleTable, which doStartTag checks; cells call
      // this during their own start tag.
      SimpleTable parent = (SimpleTable)getParent();
      return parent.getRowStyle();
   }

   public final int doStartTag()
      throws JspException
   {
      if ( !(getParent() instanceof SimpleTable))
      {
         // FIXME i18n message
         throw new JspException("a simple-table-row must be a direct child of a simple-table.");
      }

      try
      {
         String html;
         JspWriter out;

         // Fixed markup rather than a properties template, so no style class is applied at row
         // level.
         html = "<tr>\n";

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

   public final int doEndTag()
      throws JspException
   {
      try
      {
         String html = "</tr>\n";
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
      reset();
   }
}
