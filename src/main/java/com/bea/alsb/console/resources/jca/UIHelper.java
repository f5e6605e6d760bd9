/*
 * Supplies view helpers for the JCA pages. Repository diagnostics from JcaRepositoryHelper become
 * localized error messages, and the header texts for the three mapping tables come from Constants.
 * The WSDL location of an entry is resolved from its JCA text, falling back to its dependency. The
 * summary table gets an action column whose cells link through the services UIHelper.
 */
package com.bea.alsb.console.resources.jca;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.JcaWsdlDependencyType;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import oracle.integration.platform.blocks.adapter.fw.metadata.AdapterConfigDocument;

public class UIHelper
{

    /**
     * Returns null when the diagnostics are absent or their severity is valid. Otherwise it
     * returns one or two Error messages, depending on whether the failing diagnostics lack a
     * location, have one, or both.
     */
    public static StatusMessage[] getJcaStatusMsgs(String jcaName, HttpServletRequest request)
    {

        StatusMessage[] statusMsgs = null;

        Diagnostics diagnostics;
        String statusMsg = "";
        boolean isNull = false;
        boolean isNotNull = false;

        try
        {
            diagnostics = JcaRepositoryHelper.getDiagnostic(jcaName, request);
        }
        catch (Exception ex)
        {
            // If the diagnostics cannot be fetched, the result is a single INVALID_NULL error
            // rather than an exception.
            statusMsgs = new StatusMessage[1];
            statusMsg = Constants.TEXT_JCA_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            return statusMsgs;
        }

        if (diagnostics != null)
        {
            if (!diagnostics.getSeverity().isValidSeverity())
            {
                // The flags only record whether each kind occurs. For example, three location-less
                // diagnostics still produce a single INVALID_NULL message.
                for (Diagnostic diagnostic : diagnostics.getDiagnostics())
                {
                    if (diagnostic.getLocation() == null)
                    {
                        isNull = true;
                    }
                    else
                    {
                        isNotNull = true;
                    }
                }
            }
            else
            {
                return statusMsgs;
            }
        }
        else
        {
            return statusMsgs;
        }

        // Example: one diagnostic with a null location and one with a location set both flags and
        // yield two messages, INVALID_NULL first. An invalid severity with an empty list sets
        // neither flag, so the method returns null.
        if (isNull && isNotNull)
        {
            statusMsgs = new StatusMessage[2];
            statusMsg = Constants.TEXT_JCA_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            statusMsg = Constants.TEXT_JCA_STATUS_MSG_INVALID_NOTNULL.get(request);
            statusMsgs[1] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
        }
        else if (isNull)
        {
            statusMsgs = new StatusMessage[1];
            statusMsg = Constants.TEXT_JCA_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs [0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
        }
        else if (isNotNull)
        {
            statusMsgs = new StatusMessage[1];
            statusMsg = Constants.TEXT_JCA_STATUS_MSG_INVALID_NOTNULL.get(request);
            statusMsgs [0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
        }

        return statusMsgs;

    }

    public static Object[] getMappingHeaders()
    {
        // The arrays hold ResourceText objects rather than resolved strings, and the trailing
        // comma adds no element.
        return new Object[]
        {
            Constants.TEXT_REFS_LOCATION_HEADER,
            Constants.TEXT_REFS_NAME_HEADER,
        };
    }

    public static Object[] getTopLinkMappingHeaders()
    {
        return new Object[]
        {
            Constants.TEXT_TOPLINK_FILE_HEADER,
            Constants.TEXT_TOPLINK_NAME_HEADER,
        };
    }

    public static Object[] getXsltMappingHeaders()
    {
        return new Object[]
        {
            Constants.TEXT_XSLT_FILE_HEADER,
            Constants.TEXT_XSLT_PROP_KEY_HEADER,
            Constants.TEXT_XSLT_RESOURCE_NAME_HEADER,            
        };
    }


    /**
     * Returns null unless the entry has a dependency with a WSDL ref. The location is read first
     * from the adapter config parsed out of the JCA text.
     */
    public static String getWsdlLocation(JcaEntryDocument.JcaEntry entry)
    {
        String wsdlLocation = null;
        if (entry.isSetJcaDependency() &&  entry.getJcaDependency().getWsdlRef() != null) {
            JcaWsdlDependencyType wsdlRef = entry.getJcaDependency().getWsdlRef();
            try {
              String jca = entry.getJca();
              AdapterConfigDocument jcaDoc = JcaEntryHelper.parse(jca);
              wsdlLocation = jcaDoc.getAdapterConfig().getWsdlLocation();
            }  catch (Exception e) {}
            if (wsdlLocation == null || wsdlLocation.trim().length() == 0) {
              // The dependency's own location is used only when the parsed one is null or blank
              // and this one is non-blank. If both are blank the method returns null, or the blank
              // parsed value if there was one.
              if (wsdlRef != null && wsdlRef.isSetWsdlLocation() && wsdlRef.getWsdlLocation().trim().length() > 0) {
                  wsdlLocation = wsdlRef.getWsdlLocation();
              }
            }
        }
        return wsdlLocation;
    }


        /**
     * Action column cell delegate
     */
    public static class JcaSummaryDelegateAction extends SimpleTableColumn.Delegate
    {
        public JcaSummaryDelegateAction(int rows)
        {
            // The column header is Text.ACTION, and rows is handed unchanged to the superclass.
            super(Text.ACTION, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            // Every row must be a ResourceMetadata, or the cast throws ClassCastException.
            return new JcaActionsColumnValueComponents((ResourceMetadata) row, getPageContext());
        }
    }

    private static class JcaActionsColumnValueComponents extends ColumnValueComponents
    {
        /**
         * The actual value and the sort value are both the ref's full name, so the action column
         * sorts by full resource name.
         */
        private ResourceMetadata md;
        private String htmlValue;
        private PageContext pgContext;

        private JcaActionsColumnValueComponents(ResourceMetadata md, PageContext pgContext)
        {
            super(md);
            this.md = md;
            this.htmlValue = null;
            this.pgContext = pgContext;

        }

        @Override
        public Object getActualValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        @Override
        public Object getSortValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        @Override
        public String getHtmlValue(HttpServletRequest req)
        {

            // The HTML is built on first request and cached in htmlValue, so later calls on the
            // same instance reuse it.
            if (htmlValue == null)
            {
                 // The links come from the services UIHelper for this metadata and its own ref,
                 // with null and two false flags passed as the remaining arguments.
                 HRef[] hrefs = com.bea.alsb.console.services.UIHelper.
                      getActionHRefs(pgContext, md, md.getThisRef(), null, false, false);
                  htmlValue = getHtmlValue(req, hrefs);
            }
            return htmlValue;
        }
    }

}
