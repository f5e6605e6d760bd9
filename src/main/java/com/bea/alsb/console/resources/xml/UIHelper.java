/*
 * Supplies the action column of the XML summary table and turns the validation diagnostics of an
 * XML resource into page status messages. The public delegate builds, for each row, a private
 * components object that renders the action links for that resource's metadata and sorts by full
 * name. getXmlStatusMsgs maps diagnostics to no message, one message or two error messages,
 * depending on which diagnostics carry a location.
 */
package com.bea.alsb.console.resources.xml;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class UIHelper
{
   public static class XmlSummaryDelegateAction extends SimpleTableColumn.Delegate
   {
      /**
       * The row count is passed to the base delegate together with the shared Action column
       * heading.
       */
      public XmlSummaryDelegateAction(int rows)
      {
         super(Text.ACTION, rows);
      }
      
      public ColumnValueComponents getColumnValueComponents(Object row)
      {
         // Each row object must be a ResourceMetadata; any other type fails the cast.
         return new XmlActionsColumnValueComponents((ResourceMetadata)row, getPageContext());
      }
   }
   
   private static class XmlActionsColumnValueComponents extends ColumnValueComponents
   {
      private ResourceMetadata md;
      private PageContext pgContext;
      private String htmlValue;
      
      private XmlActionsColumnValueComponents(ResourceMetadata md, PageContext pgContext)
      {
         this.md = md;
         this.htmlValue = null;
         this.pgContext = pgContext;
      }
      
      /**
       * The actual value and the sort value are both the resource's full name, so the action
       * column sorts by name.
       */
      public Object getActualValue(HttpServletRequest req)
      {
         return md.getThisRef().getFullName();
      }

      public Object getSortValue(HttpServletRequest req)
      {
         return md.getThisRef().getFullName();
      }
      
      /**
       * The link HTML is built on the first call and cached in the field, so later calls reuse it
       * even when they pass a different request.
       */
      public String getHtmlValue(HttpServletRequest req)
      {
         
         if (htmlValue == null)
         {
            HRef[] hrefs = com.bea.alsb.console.services.UIHelper.getActionHRefs(pgContext, md, md.getThisRef(), null, false, false);
            htmlValue = getHtmlValue(req, hrefs);
         }

         return htmlValue;
      }

   }
   
   
   /**
    * Returns null when there are no diagnostics or their severity is valid, so callers must treat
    * null as no message. If fetching the diagnostics throws, the method returns one error message
    * with the no-location text.
    */
   public static StatusMessage[] getXmlStatusMsgs(String xmlName, HttpServletRequest request)
   {
      StatusMessage[] statusMsgs = null;
      boolean isNull = false;
      boolean isNotNull = false;
      
      Diagnostics diagnostics;
      
      try
      {
         diagnostics = XmlHelper.getDiagnostic(xmlName, request);
      }
      catch(Exception ex)
      {
         statusMsgs = new StatusMessage[1];
         String statusMsg = Constants.TEXT_XML_STATUS_MSG_INVALID_NULL.get(request);
         statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);

         return statusMsgs;
      }
      
      // Example: with three diagnostics, two with a location and one without, both flags are set
      // and two messages are returned, the no-location one first. An invalid severity with an
      // empty diagnostic list sets neither flag and returns null.
      if (diagnostics != null && (!(diagnostics.getSeverity().isValidSeverity())))
      {
         
         for (Diagnostic diagnostic : diagnostics.getDiagnostics())
         {
            if (diagnostic.getLocation() == null)
               isNull = true;
            else
               isNotNull = true;
         }
         
         if (isNull && isNotNull)
         {
            statusMsgs = new StatusMessage[2];
            
            String statusMsg = Constants.TEXT_XML_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            
            statusMsg = Constants.TEXT_XML_STATUS_MSG_INVALID_NOTNULL.get(request);
            statusMsgs[1] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
         }
         else if (isNull)
         {
            statusMsgs = new StatusMessage[1];
            
            String statusMsg = Constants.TEXT_XML_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
         }
         else if (isNotNull)
         {
            statusMsgs = new StatusMessage[1];
            
            String statusMsg = Constants.TEXT_XML_STATUS_MSG_INVALID_NOTNULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
         }
         
         return statusMsgs;
      }
      
      return statusMsgs;
   }
   
}
