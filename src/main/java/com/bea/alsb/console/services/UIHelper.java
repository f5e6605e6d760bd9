/*
 * Static helpers for the console pages that list and edit services. Table-column delegates turn
 * each resource row into HTML cells: a radio button, a status icon plus name link, a path, a type
 * and a strip of action icons. Transport editing goes through a TransportPageInfo, filled by
 * getTransportPageInfo and then by selectProtocol, which builds the protocol menu itself when it
 * is still null. Request parameters are copied into edit-field UI objects by updateFields, checked
 * by checkRequiredFields and turned into a ValidationResult by getValidationResult. Other helpers
 * build browser-popup JavaScript URLs, menus and display strings for policies, selectors and
 * result caching, and keep two values in the HTTP session.
 */
package com.bea.alsb.console.services;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.form.IFormRowLabelInfoTip;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.main.CustomHelpServlet;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.ResourceGenerateUIHelper;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.wsdl.WsdlBrowserFilter;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.uddi.UDDIAutoImportHelper;
import com.bea.alsb.console.uddi.UDDIAutoPublishHelper;
import com.bea.alsb.console.xquery.types.context.RouterTypeContext;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.presentation.ConfirmationObject;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IBrowserTextBoxObject;
import com.bea.alsb.presentation.ICheckBoxObject;
import com.bea.alsb.presentation.IConfirmationObject;
import com.bea.alsb.presentation.IDynamicTableObject;
import com.bea.alsb.presentation.IExpandableRowObject;
import com.bea.alsb.presentation.IExpandableTableObject;
import com.bea.alsb.presentation.IFileBrowserObject;
import com.bea.alsb.presentation.IHintTextAreaObject;
import com.bea.alsb.presentation.IHintTextBoxObject;
import com.bea.alsb.presentation.IOption;
import com.bea.alsb.presentation.IPasswordObject;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.ISimpleCell;
import com.bea.alsb.presentation.ISimpleRowObject;
import com.bea.alsb.presentation.ISimpleTableObject;
import com.bea.alsb.presentation.ITextAreaObject;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.presentation.SimpleCell;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.UIFactory;
import com.bea.alsb.presentation.UIObject;
import com.bea.alsb.presentation.ViewField;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.services.security.config.UserDefinedContextType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.WsdlDocument;
import com.bea.wli.sb.typesystem.config.XmlSchemaDocument;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XmlRefHelper;
import com.bea.wli.sb.wspolicy.PolicyMetadata;

import java.io.IOException;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;
import org.apache.struts.upload.MultipartRequestHandler;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * UI helper utility for service tasks.
 * 
 */
public class UIHelper
{
    /**
     * Kernel identity, obtained once when the class loads through a privileged action.
     * getCustomAuthTokenTypes uses it to reach the security service.
     */
    private static final AuthenticatedSubject _kernelId = (AuthenticatedSubject) AccessController
            .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /**
     * Directory prefix for the icon file names below. Callers put the request context path in
     * front, so "/ctx" gives "/ctx/images/sb/shim_24_22.gif" for ICON_EMPTY.
     */
    private static final String imageDir = "/images/sb";
    private static final String MONITOR_ICON = "/icon_alertrule.gif";
    private static final String MONITOR_ICON_DISABLED = "/icon_alertrule_disabled.gif";
    private static final String EXPORT_WSDL_ICON = "/icon_export_wsdl.gif";
    private static final String EXPORT_WSDL_ICON_DISABLED = "/icon_export_wsdl_disabled.gif";
    private static final String GENERATE_WSDL_ICON = "/icon_generate_wsdl.gif";
    private static final String GENERATE_WSDL_ICON_DISABLED = "/icon_generate_wsdl_disabled.gif";
    private static final String GENERATE_WSDL_SVC_ICON = "/icon_generate_wsdl_svc.gif";
    private static final String GENERATE_WSDL_SVC_ICON_DISABLED = "/icon_generate_wsdl_svc_disabled.gif";
    /**
     * Blank image that fills an action slot when getActionHRefs has no real link to show and the
     * caller asked for empty icons.
     */
    private static final String ICON_EMPTY         = "/shim_24_22.gif";

    /**
     * Full trash icon paths. Unlike the names above, they already include the image directory but
     * not the context path.
     */
    public static final String ICON_TRASH = "/images/sb/trash.gif";
    public static final String ICON_TRASH_DISABLED = "/images/sb/trash_disabled.gif";
    
   
    /**
     * Wraps one selected menu value as a list. A null value gives the immutable empty list, and
     * any other value gives an immutable one-element list.
     */
    public static List getMenuSelection(String value)
    {
    	return (value == null) ? Collections.EMPTY_LIST : Collections.singletonList(value);
    }
    
    
    /* ============================================================
     * Data classes
     * ==========================================================*/
    
    public static class SvcSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {

    	/**
    	 * tableId is used to work out the row-id format passed to the row-highlight script.
    	 * selectedResource is the value whose radio button starts checked.
    	 */
    	private String tableId = null;
    	private String selectedResource = null;
    	/**
    	 * Attribute text appended to the input tag of the preselected row.
    	 */
    	private final String CHECKED = "checked='checked'";
    	
    	/**
    	 * The header is a non-breaking space, so the radio column shows no title.
    	 */
    	public SvcSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
    		super(Text.NBSP, rows);
    		this.tableId = tableId;
    		this.selectedResource = selectedResource;
    	}
    	
    	/**
    	 * The row must be a Ref. The checked test runs twice, so selectedResource may hold either
    	 * the bare full name or, for proxy and business services, the "Type::name" form. Example:
    	 * a ProxyService with full name "proj/p1" gets the value "ProxyService::proj/p1". It is
    	 * checked if selectedResource is "proj/p1" or "ProxyService::proj/p1".
    	 */
    	public ColumnValueComponents getColumnValueComponents(Object row) {
    		Ref ref = (Ref)row;
    		String value = ref.getFullName();
    		boolean checked = value.equals(this.selectedResource);
    		if (ref.getTypeId().equals("ProxyService") || ref.getTypeId().equals("BusinessService")) {
    			value = ref.getTypeId() + "::" + value;
    		}
    		if (!checked) checked = value.equals(this.selectedResource);
    		StringBuffer strBuf = new StringBuffer();
        	strBuf.append("<input type='radio' name='");
        	// The same rewritten input name is written into the onClick handler, so the highlight
        	// script addresses this radio group.
        	String ipName = rewriteName("resourcename");
        	strBuf.append(ipName);
        	strBuf.append("' value='");
        	strBuf.append(value);	
        	String tableRowId = Table.getTableRowIdFormat(tableId); 
        	// Clicking highlights the current row in the form named 'searchform' and then
        	// re-evaluates the browser's submit button.
        	strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '"+ipName+"', '"+tableRowId+"'); enableOrDisableBrowserSubmitButton()\" ");
        	if (checked) {
        		strBuf.append(CHECKED + " />");
        	} else {
        		strBuf.append(" />");
        	}
        	String str = strBuf.toString();
        	// The generated markup serves as both HTML and actual value, and the checked flag goes
        	// along with it.
        	return new ColumnValueComponents(str, str, null, checked);
    	}
    	
    }
    
    
    /**
     * Name column for service lists. Each row must be a ResourceMetadata, and rendering is
     * deferred to ServiceNameColumnValueComponents.
     */
    public static class SvcSummaryDelegateName extends SimpleTableColumn.Delegate
    {
        public SvcSummaryDelegateName(int rows)
        {
            super(ServiceText.SERVICE_NAMES_HEADER, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            return new ServiceNameColumnValueComponents((ResourceMetadata) row, getPageContext());
        }
    }

//  For authorization
    public static class SvcSummaryAuthDelegateName extends SimpleTableColumn.Delegate
    {
        public SvcSummaryAuthDelegateName(int rows)
        {
            super(ServiceText.SERVICE_NAMES_HEADER, rows);
        }

        /**
         * Rows are Refs. The link always passes "ProxyService" as the service type id, and its
         * return URL comes from ServiceHelper.getAccessControlUrl. The link text is the local
         * name, while the full name goes in the servicename parameter.
         */
        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            Ref serviceRef = (Ref)row;
            String paramNames[] = {"servicename", "servicetypeid", "returntourl"};
            String paramValues[] = {serviceRef.getFullName(), "ProxyService", ServiceHelper.getAccessControlUrl(getRequest())};
            String url = ActionUrl.getPageURL(getPageContext(), "ServConf_Proxy_ViewProxy", "ProxyServicesPortlet", "/services/ViewService", paramNames, paramValues);
            HRef href = HRef.makeHRef(url, serviceRef.getLocalName());
            return new ColumnValueComponents.Link(href);
        }
    }

    public static class ResourceDelegatePath extends SimpleTableColumn.Delegate
    {
        public ResourceDelegatePath(int rows)
        {
            super(ServiceText.SERVICE_PATH_HEADER, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
        	// Shows the full name of the resource's parent ref, which is the folder or project
        	// path holding it, so the row's Ref must have a parent.
        	Ref pref = ((Ref)row).getParentRef();
        	String path = pref.getFullName();
            return new ColumnValueComponents.Simple(path);
        }
    }

    public static class ResourceDelegateType extends SimpleTableColumn.Delegate
    {
        public ResourceDelegateType(int rows)
        {
            super(Constants.TEXT_RESOURCE_TYPE, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            Ref ref = (Ref) row;
            // Maps the ref's type id to a localized display name through ProjectsUIHelper.
            return new ColumnValueComponents.Simple(ProjectsUIHelper.getResourceTypeName(ref.getTypeId(), getRequest()));
        }
    }

    public static class SvcSummaryDelegateActions extends SimpleTableColumn.Delegate
    {
        public SvcSummaryDelegateActions(int rows)
        {
            super(ServiceText.SERVICE_ACTIONS_HEADER, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            // Rows must be ResourceMetadata. The icons are produced lazily by
            // ServiceActionsColumnValueComponents.
            return new ServiceActionsColumnValueComponents((ResourceMetadata) row, getPageContext());
        }
    }

    private static class ServiceActionsColumnValueComponents extends ColumnValueComponents
    {
        /**
         * htmlValue caches the rendered icon strip. It stays null until the first getHtmlValue
         * call.
         */
        private ResourceMetadata md;
        private PageContext pgContext;
        private String htmlValue;

        private ServiceActionsColumnValueComponents(ResourceMetadata md, PageContext pgContext)
        {
            super(md);
            this.md = md;
            this.htmlValue = null;
            this.pgContext = pgContext;
        }

        /**
         * Actual and sort values are both the full name, so this column sorts by path plus name.
         */
        public Object getActualValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        public Object getSortValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        public String getHtmlValue(HttpServletRequest req)
        {
            // Built once. Later calls return the cached HTML even if they pass a different
            // request.
            if (htmlValue == null)
            {
                boolean isProxy = md.getThisRef().getTypeId().equals("ProxyService");
                // The return URL sends the user back to the proxy or business service list with
                // refreshSort=true. The view is chosen from the row's type id.
                String returnUrl = ActionUrl.getPageURL(pgContext
                        , "ServConf_Proxy_ViewProxy"
                        , "ProxyServicesPortlet"
                        , isProxy ? ServiceActions.VIEW_PROXY_SERVICES.getActionPathWithPrefix() : ServiceActions.VIEW_BUSINESS_SERVICES.getActionPathWithPrefix()
                        , "refreshSort", "true");
                
                // Asks for placeholder icons in empty slots, so each row's strip is padded where
                // an action does not apply.
                HRef[] hrefs = UIHelper.getActionHRefs(pgContext, md, md.getThisRef(), returnUrl, true, true);
                htmlValue = getHtmlValue(req, hrefs);
            }

            return htmlValue;
        }
    }

    private static class ServiceNameColumnValueComponents extends ColumnValueComponents
    {
        /**
         * md is the row. htmlValue caches the two-link markup after the first render. pageContext
         * is kept for building the return URL.
         */
        private ResourceMetadata md;
        private String htmlValue;
        private PageContext pageContext;
        

        private ServiceNameColumnValueComponents(ResourceMetadata md, PageContext pageContext)
        {
            super(md);
            this.md = md;
            this.htmlValue = null;
            this.pageContext = pageContext;
        }

        public Object getActualValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        public Object getSortValue(HttpServletRequest req)
        {
            // Sorting uses the local name while the actual value is the full name, so rows sort by
            // service name regardless of folder.
            return md.getThisRef().getLocalName();
        }

        public String getHtmlValue(HttpServletRequest req)
        {
            // Builds up to two links, a status image and the name link. cnt tracks the next free
            // slot in the hrefs array.
            if (htmlValue == null)
            {
                StringBuffer sb = new StringBuffer();
                String title = "";
                int cnt = 0;
            	// Default image when the service is in sync. It is replaced by an auto-publish or
            	// auto-import icon when the registry check reports a difference.
            	String image = "/images/sb/shim.gif";
            	String autoSyncUrl = "";
            	boolean isOutOfSync = false;
            	
    			Ref value = md.getThisRef();
    			String type = value.getTypeId(); 
    			boolean isProxy = type.equals("ProxyService");

    			// Business services are checked against the UDDI auto-import state, proxies
    			// against auto-publish. Any exception is swallowed, which leaves isOutOfSync false
    			// and the default image.
    			try {
    				if ("BusinessService".equals(type))  // business service
    				{
    					UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(req);
    					if (autoImportHelper.isBusinessServiceOutOfSync(value))
    					{
    						autoSyncUrl = ActionUrl.getPageURL(
    							req,
    							"UDDIAutoImportStatusPage",
    							"UDDIAutoImportStatusPortlet",
    							com.bea.alsb.console.uddi.Actions.ACTION_AUTO_IMPORT_STATUS.getActionPathWithPrefix());
    						isOutOfSync = true;
    					}
    				}
    				else if ("ProxyService".equals(type)) // proxy service
    				{
    					UDDIAutoPublishHelper autoPublishHelper = new UDDIAutoPublishHelper(req);
    					if (autoPublishHelper.isProxyOutOfSyncWithRegistry(value))
    					{
    						autoSyncUrl = ActionUrl.getPageURL(
    							req,
    							"UDDIAutoPublishStatusPage",
    							"UDDIAutoPublishStatusPortlet",
    							com.bea.alsb.console.uddi.Actions.ACTION_AUTO_PUBLISH_STATUS.getActionPathWithPrefix());
    						isOutOfSync = true;
    					}
    				}
    			}
    			catch (Exception e)
    			{
    				// nothing
    			}
    			
    			// The icon is chosen by type only after the out-of-sync flag is known. The link
    			// target was already set in autoSyncUrl above.
    			if (isOutOfSync) {
    				if (type.equals("ProxyService"))
    				{
    					image = "/images/sb/icon_auto_publish.gif";
    				}
    				else if (type.equals("BusinessService"))
    				{
    	            	image = "/images/sb/icon_auto_import.gif";
    				}
    			}

    			HRef[] hrefs;
        		HRef href;
                try {
                    // sb starts as the context path. ProjectsUIHelper.setResourceImage receives
                    // the chosen image and the error image, and the resulting text becomes the
                    // image source.
                    sb.append(req.getContextPath());
                    ProjectsUIHelper.setResourceImage(md, sb, image, "/images/sb/message_error.gif");

                    // A tooltip naming the unresolved reference is only set when the metadata's
                    // diagnostic severity is not valid. Otherwise the title stays empty.
                    if(!md.getDiagnosticSeverity().isValidSeverity())
                    	title = Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE.get(req, md.getThisRef().getLocalName());

                    // href image associated with service
                    hrefs = new HRef[2];
                    // When out of sync, the icon links to the status page. Otherwise it gets an
                    // empty URL and true in the last slot, which other calls fill with !isEnabled.
                    if (isOutOfSync) {
                    	href = HRef.makeImageHRef(autoSyncUrl, sb.toString(), title, false);
                    }
                    else {
                        href = HRef.makeImageHRef("", sb.toString(), title, true);
                    }
                    href.setIsHrefSeparatorAllowed(false);
                    hrefs[cnt++] = href;
                }
                catch(Exception nfe) {
                    // If building the image link fails, the array shrinks to one slot. cnt is
                    // still 0, so the name link below lands at index 0 and the row shows only the
                    // name.
                    hrefs = new HRef[1];
                }
                                                
                //  href service name
                CommandId cmd = ServiceActions.VIEW_SERVICE;
                // Return URL back to the proper service list. isproxy tells the list which kind to
                // show, and refreshSort=true re-sorts it.
                String returnUrl = ActionUrl.getPageURL(pageContext
                		, isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService"
                        , isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet"
                        , isProxy ? ServiceActions.VIEW_PROXY_SERVICES.getActionPathWithPrefix() : ServiceActions.VIEW_BUSINESS_SERVICES.getActionPathWithPrefix()
                        , new String[]{"isproxy", "refreshSort"}
                        , new String[]{Boolean.toString(isProxy), "true"});
                // The detail link always uses the business-service page label and portlet. The
                // real type travels in the servicetypeid parameter together with the full name and
                // return URL.
                String url = ActionUrl.getPageURL(req,
                        "ServConf_Service_ViewBusinessService",
                        "ExternalServicesPortlet",
                        cmd.getActionPathWithPrefix(),
                        new String[]{"servicename", "servicetypeid", "returntourl"},
                        new String[]{md.getThisRef().getFullName(), md.getThisRef().getTypeId(), returnUrl});
                href = HRef.makeHRef(url, md.getThisRef().getLocalName());
                href.setIsHrefSeparatorAllowed(false);
                hrefs[cnt++] = href;
 
                htmlValue = getHtmlValue(req, hrefs);
            }

            return htmlValue;
        }
    }

    
    //--------------------------------------------------------------------
    // Functions for dealing with SOAP versions
    //--------------------------------------------------------------------
    
    public static List<ObjectPair> getSoapVersionMenu(HttpServletRequest request)
    {
        // Menu of two SOAP versions. Labels are localized by the request locale, and values are
        // the enum names of ServiceObject.SoapVersion.
        List<ObjectPair> menu = new ArrayList<ObjectPair>(3);
        menu.add(new ObjectPair(ServiceText.SERVICE_TYPE_SOAP_11.get(request.getLocale()),
                ServiceObject.SoapVersion.SOAP_11.toString()));
        menu.add(new ObjectPair(ServiceText.SERVICE_TYPE_SOAP_12.get(request.getLocale()),
                ServiceObject.SoapVersion.SOAP_12.toString()));

        return menu;
    }

    public static String getFormattedSoapVersion(ServiceObject svcObj, HttpServletRequest request)
    {
        // Each enum constant gets its own label. Any value not matched by the switch falls through
        // to the SOAP 1.1 label.
        ServiceObject.SoapVersion version = svcObj.getSoapVersion();
        switch (version)
        {
            case SOAP_11:
                return ServiceText.SERVICE_TYPE_SOAP_11.get(request.getLocale());
            case SOAP_12:
                return ServiceText.SERVICE_TYPE_SOAP_12.get(request.getLocale());
        }

        // shouldn't get here
        return ServiceText.SERVICE_TYPE_SOAP_11.get(request.getLocale());
    }

    private static List<String> getFormattedSchemaType(XmlObject[] xmlObjs)
    {
        // Collects display strings for each typed message part. WSDL elements and types are
        // formatted as "local {ns}", and schema element or type values are added as stored. An
        // object of another kind, or with neither element nor type set, adds nothing, so the list
        // can be shorter than the input.
        List<String> types = new ArrayList<String>(xmlObjs.length);

        for (XmlObject xmlObj : xmlObjs)
        {
        	if (xmlObj instanceof WsdlDocument.Wsdl) {
                WsdlDocument.Wsdl wsdl = (WsdlDocument.Wsdl) xmlObj;
                if (wsdl.isSetElement())
                {
                    types.add(getFormattedQName(wsdl.getElement()));
                }
                else if (wsdl.isSetType())
                {
                    types.add(getFormattedQName(wsdl.getType()));
                }
            }
            else if (xmlObj instanceof SchemaDocument.Schema) {
            	SchemaDocument.Schema schema = (SchemaDocument.Schema)xmlObj;
            	if (schema.isSetElement())
                {
                    types.add(schema.getElement());
                }
                else if (schema.isSetType())
                {
                    types.add(schema.getType());
                }
            } else if(xmlObj instanceof XmlSchemaDocument.XmlSchema) {
                XmlSchemaDocument.XmlSchema schema = (XmlSchemaDocument.XmlSchema)xmlObj;
                if (schema.isSetType()) {
                    types.add(schema.getType());
                }
            }
        }

        return types;
    }

    /**
     * Example: a QName with namespace "urn:a" and local part "Order" gives "Order {urn:a}". An
     * empty namespace gives just "Order".
     */
    private static String getFormattedQName(QName qname)
    {
        String local = qname.getLocalPart();
        String ns = qname.getNamespaceURI();
        if (ns.length() == 0) {
            return local; 
        }
        else {
            return (local + " {" + ns + "}"); 
        }
    }
    
    
    
    //--------------------------------------------------------------------
    // Functions for dealing with transports
    //--------------------------------------------------------------------
    
    public static TransportPageInfo getTransportPageInfo(ServiceObject svcObj, HttpServletRequest request)
    {
    	// Fetches one sessioned UI binding per protocol id from TransportHelper, keyed by that id.
    	// The menu, selection and URI fields stay unset until buildProtocolMenu or selectProtocol
    	// runs.
    	TransportPageInfo tpInfo = new TransportPageInfo();
                
        String[] allProtocols = TransportHelper.getAllProtocols(request);
        tpInfo._uiBindingMap = new HashMap<String, TransportHelper.SessionedTransportUIBinding>();
        for (String p : allProtocols) {
        	TransportHelper.SessionedTransportUIBinding uiBinding = TransportHelper.getUIBinding(p, svcObj.getServiceRef(), 
                    svcObj.isProxy(), request); 
        	tpInfo._uiBindingMap.put(p, uiBinding);
        }
        
    	return tpInfo;
    }


    /**
     * Requires _uiBindingMap to be filled first. Protocol ids are sorted alphabetically, and only
     * those whose transport supports this service's type become menu entries, with the id as both
     * label and value. Example: keys {jms, http, file} give the order file, http, jms before
     * filtering.
     */
    public static void buildProtocolMenu(TransportPageInfo tpInfo, ServiceObject svcObj, HttpServletRequest request) {
    	tpInfo._menu = new ArrayList<ObjectPair>();
    	Set<String> menuKeys = tpInfo._uiBindingMap.keySet();
    	String[] allProtocols = menuKeys.toArray(new String[menuKeys.size()]);
        Arrays.sort(allProtocols);
        for (String providerId : allProtocols) {

        	if (TransportHelper.isServiceTypeSupported(providerId, svcObj, request)) {
        		tpInfo._menu.add(new ObjectPair(providerId, providerId));
        	}
        }
    }

    public static class TransportPageInfo {
    	/**
    	 * Private, but the outer class's static methods write it directly. Access from outside
    	 * goes through getUiBinding, which returns null for an unknown provider id.
    	 */
    	private HashMap<String, TransportHelper.SessionedTransportUIBinding> _uiBindingMap;
        /**
         * _menu is null until buildProtocolMenu runs. The three _selected fields are reset and
         * refilled by each selectProtocol call.
         */
        public List<ObjectPair> _menu;
        public String _selected;
        public String _selectedUriFormat;
        public String _selectedUriAutofill;
        public boolean _showAdvancedSettings = false;
        
        public TransportHelper.SessionedTransportUIBinding getUiBinding(String providerId) {
        	return _uiBindingMap.get(providerId);
        }
    }
    
    
    public static List<ObjectPair> getSelectMenu(IOption[] options)
    {
        // Uses each option's formatted value as the label and its raw value as the submitted
        // value, in the same order as the options.
        List<ObjectPair> menu = new ArrayList<ObjectPair>(options.length);
        for (IOption option : options)
        {
            menu.add(new ObjectPair(option.getFormattedValue(), option.getValue()));
        }
        return menu;
    }
    
    public static List<ObjectPair> getLoadBalancingMenu(HttpServletRequest request)
    {
        // Values "1" to "4" are the codes that getFormattedLBA maps back to these same labels.
        // getUriHeaders adds a weight column only for code 3, the weighted-random entry.
        List<ObjectPair> menu = new ArrayList<ObjectPair>(3);
        menu.add(new ObjectPair(ServiceText.LB_ROUND_ROBIN.get(request.getLocale()),
                Integer.toString(1)));
       menu.add(new ObjectPair(ServiceText.LB_RANDOM.get(request.getLocale()),
                Integer.toString(2)));
        menu.add(new ObjectPair(ServiceText.LB_RANDOM_WEIGHTED.get(request.getLocale()),
                Integer.toString(3)));
        menu.add(new ObjectPair(ServiceText.LB_NONE.get(request.getLocale()),
                Integer.toString(4)));

        return menu;
    }
    
    public static Object[] getUriHeaders(int lba)
    {
        // Only the weighted-random algorithm (3) gets a weight column, giving three headers. Every
        // other value gives URI and options only.
        if (lba == 3)
        {
            return new Object[]
                    {
                            ServiceText.URIS_HEADER_URI, ServiceText.URIS_HEADER_WEIGHT, ServiceText.URIS_HEADER_OPTIONS
                    };
        }
        else
        {
            return new Object[]{ServiceText.URIS_HEADER_URI, ServiceText.URIS_HEADER_OPTIONS};
        }
    }
    
    public static void selectProtocol(String protocol, TransportPageInfo tpInfo, ServiceObject svcObj, HttpServletRequest request)
    {
        // The menu is built lazily here, so a TransportPageInfo from getTransportPageInfo can be
        // passed straight in.
        if (tpInfo._menu == null) {
        	buildProtocolMenu(tpInfo, svcObj, request);
        }
    	ArrayList<String> protocols = new ArrayList<String>(tpInfo._menu.size());
        for (ObjectPair menuItem : tpInfo._menu) {
        	protocols.add((String)menuItem.value1());
        }
        int ix = - 1;
        // Resolution order: the requested protocol, lower-cased and trimmed; then "http"; then the
        // first entry. Example: menu [file, http] and protocol " JMS " give "jms", which is
        // absent, so "http" at index 1 is chosen. An empty menu leaves ix at -1.
        if (protocols.size() > 0) {
            if (protocol != null) {
                ix = protocols.indexOf(protocol.toLowerCase().trim());
            }
            if (ix < 0)
            {
                ix = protocols.indexOf("http"); // if there is HTTP protocol, make it as default. Otherwise, select the first protocol from the protocol list.
            }
            if (ix < 0)
            {
                ix = 0;
            }
        }

        // select the protocol and get all information
        tpInfo._selected = null;
        // Cleared first, so an empty menu leaves all three selection fields null rather than
        // keeping an earlier selection.
        tpInfo._selectedUriFormat = null;
        tpInfo._selectedUriAutofill = null;

        if (ix >= 0) {
        	tpInfo._selected = protocols.get(ix);
        	
        	TransportUIGenericInfo genInfo = null;
        	TransportUIBinding uiBinding = tpInfo.getUiBinding(tpInfo._selected);
        	// Without a binding for the chosen id, a blank generic info is used, so the URI format
        	// becomes the encoded empty string instead of staying null.
        	if (uiBinding == null) {
        		genInfo = new TransportUIGenericInfo();
        		genInfo.setUriFormat("");
        	} else {
        		genInfo = uiBinding.getGenericInfo();
        	}
            String uriFormat = genInfo.getUriFormat();
            String uriAutofill = genInfo.getUriAutofill();
            // Both URI strings are set only when a format exists. The format is break-encoded for
            // display and the autofill is HTML-escaped.
            if (uriFormat != null)
            {
                tpInfo._selectedUriFormat = HtmlProperties.encodeBreak(uriFormat);
                tpInfo._selectedUriAutofill = HtmlProperties.encodeHTML(uriAutofill);
            }
        }
    }

    public static TransportEditField[] getTransportSpecificFields(ServiceObject svcObj, HttpServletRequest request) throws TransportException
    {
    	TransportEditField[] fields = null;
    	TransportEditField[] providerFields = null;
    	// The binding type info is built from the service ref, definition and WSDL definitions,
    	// and handed to the provider along with the current endpoint configuration.
    	BindingTypeInfo bti = TransportHelper.getBindingTypeInfo(svcObj.getServiceRef(), svcObj.getServiceDefinition(), svcObj.getWsdlDefinitions(request));
    	
    	TransportUIBinding uiBinding = svcObj.getTransportUIBinding(request);
    	if (uiBinding != null) {
    		providerFields = uiBinding.getEditPage(svcObj.getTransport(), bti);
    	}

    	// With no binding, or when the provider returns null, the result is an empty array rather
    	// than null.
    	if (providerFields == null)
        {  
            fields = new TransportEditField[]{};
        }
        else
        {
            // display advanced fields after all the simple fields
            fields = new TransportEditField[providerFields.length];
            // Two passes keep relative order within each group but put simple fields first.
            // Example: [A advanced, B, C advanced] becomes [B, A, C]. Every field is either
            // advanced or not, so all slots are filled.
            int ix = 0;
            for (TransportEditField field : providerFields)
            {
            	if (!field.isAdvanced()) {
            		fields[ix++] = field;
            	}
            }
            for (TransportEditField field : providerFields)
            {
            	if (field.isAdvanced()) {
            		fields[ix++] = field;
            	}
            }
        }
    	
    	return fields;
    }

    
    public static String getClickEventScript(String name, boolean execute)
    {
        // Builds only the call expression. Example: name "uri" and true give onChange('uri',
        // true).
        StringBuilder strBuf = new StringBuilder();

        strBuf.append("onChange('");
        strBuf.append(name);
        strBuf.append("', ");
        strBuf.append(Boolean.toString(execute));
        strBuf.append(")");

        return strBuf.toString();
    }

    public static String getChangeEventScript(String name, boolean execute)
    {
        // Same call as getClickEventScript, but wrapped as an HTML attribute, for example
        // onChange="onChange('uri', false)".
        StringBuilder strBuf = new StringBuilder();

        strBuf.append("onChange=\"");
        strBuf.append("onChange('");
        strBuf.append(name);
        strBuf.append("', ");
        strBuf.append(Boolean.toString(execute));
        strBuf.append(")\"");

        return strBuf.toString();
    }
    
    
    // update any model representations with values from the request
    public static boolean updateFields(EditField[] fields, ActionForm form, HttpServletRequest request) 
    {
    	// Top-level entry point with no parameter prefix. Nested expandable rows recurse through
    	// the private overload with their own prefix.
    	return updateFields(fields, "", form, request);
    }
    
    
    // update any model representations with values from the request
    private static boolean updateFields(EditField[] fields, String prefix, ActionForm form, HttpServletRequest request)
    {
        // isModified becomes true once any enabled field's request value differs from its model
        // value. Each case still calls the setter after the short-circuit, so every field is
        // updated even after a change has been found.
        boolean isModified = false;
    	for (EditField field : fields)
        {
            UIObject uiobject = field.getObject();
            final String fieldName = prefix + field.getName();
            // Disabled fields are neither read from the request nor counted as changes, so their
            // model values stay as they were.
            if (field.isDisabled())
            {
                continue;
            }
            // Each type code is paired with a cast to the matching UI interface. Codes not listed
            // fall to default and leave the object untouched.
            switch (uiobject.getType())
            {
                case 0:
                {
                    ITextBoxObject textbox = (ITextBoxObject) uiobject;

                    // get the value from the request
                    String value = request.getParameter(fieldName);
                    // The string comparison goes through isModified(String, String), so
                    // whitespace-only differences and null versus blank do not count as changes.
                    isModified = isModified || isModified(textbox.getValue(), value);
                    
                    // update 
                    textbox.setValue(value);
                    break;
                }

                case 1:
                {
                    ICheckBoxObject checkbox = (ICheckBoxObject)uiobject;
                    
                    // get the value from the request
                    boolean checked = request.getParameter(fieldName) != null;
                    // A checkbox is taken as checked when its parameter is present, because
                    // browsers leave unchecked boxes out of a form submission.
                    isModified = isModified || checked != checkbox.ischecked();
                    
                    // update
                    checkbox.setChecked(checked);
                    break;
                }

                case 2:
                {
                    ISelectObject select = (ISelectObject)uiobject;
                    
                    // get the value from request
                    String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(select.getSelectedValue(), value);
                    
                    // update
                    select.setSelectedValue(value);
                    break;
                }
                
                case 3:
                {
                    IPasswordObject password = (IPasswordObject)uiobject;
                    
                    // get the value from the request
                    String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(password.getValue(), value);
                    
                    // update
                    password.setValue(value);
                    break;
                }
                
                case 4:
                {
                	// Reads the edit row of a dynamic table, one parameter per input, named by
                	// getDynTableParamName. Only text boxes and drop-down selects (display mode 0)
                	// are handled. Anything else throws IllegalStateException, and fields handled
                	// earlier in this call keep their new values.
                	IDynamicTableObject dyntable = ((IDynamicTableObject)uiobject);
                	UIObject[] uiobjs = dyntable.getObjects();
                    if (uiobjs != null)
                    {
                        for (int i = 0; i < uiobjs.length; i++)
                        {
                            String param = getDynTableParamName(fieldName, i);
                            String value = request.getParameter(param);
                            
                            if (uiobjs[i].getType() == 0) {
                            	ITextBoxObject textbox = (ITextBoxObject) uiobjs[i];
                            	isModified = isModified || isModified(textbox.getValue(), value);
                                textbox.setValue(value);
                            } else if (uiobjs[i].getType() == 2) {
                                ISelectObject selectbox = (ISelectObject) uiobjs[i];
                                if (selectbox.getDisplayMode() == 0) 
                                {
                                	isModified = isModified || isModified(selectbox.getSelectedValue(), value);
                                	selectbox.setSelectedValue(value);
                                } else
                                {
                                	// add any support if needed
                                	throw new IllegalStateException("Select UIObject with Radio display option is not currently supported");
                                }
                            } else {
                            	throw new IllegalStateException("Unsupported type UIObject in DynamicTableObject");
                            }
                        }
                    }
                    break;
                }

                case 5:
                {
                	IConfirmationObject confirm = (IConfirmationObject)uiobject;
                	
                	// Boolean.parseBoolean is true only for "true", ignoring case, so a missing
                	// parameter means not confirmed.
                	boolean value = Boolean.parseBoolean(request.getParameter(fieldName));
                	isModified = isModified || (value != confirm.isConfirmed());
                	confirm.setConfirmed(value);
                    break;
                }
                
                case 6:
                {
                	IBrowserTextBoxObject textbox = (IBrowserTextBoxObject)uiobject;
                	
                	String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(textbox.getValue(), value);
                    textbox.setValue(value);
                    break;
                }
                
                case 7:
                {
                	ITextAreaObject textarea = (ITextAreaObject)uiobject;
                	
                	String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(textarea.getValue(), value);
                    textarea.setValue(value);
                    break;
                }

                case 8:
                {
                	IHintTextBoxObject hintTextbox = (IHintTextBoxObject)uiobject;
                	
                	String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(hintTextbox.getValue(), value);
                    hintTextbox.setValue(value);
                    break;
                }
                
                case 9:
                {
                	//  For now the expansion state is stored in object as well as request
                	IExpandableTableObject exptable = (IExpandableTableObject)uiobject;

    				List<IExpandableRowObject> rows = exptable.getRows();
                    
    			    // The |= operator makes sure every row is updated, including inner fields,
    			    // even after an earlier row reported a change.
    			    for (int i = 0; i < rows.size(); i++)
                    {
                    	IExpandableRowObject row = rows.get(i);
    				    final boolean isLocallyModified = updateExpandableRow(row, fieldName, i, form, request);
    				    isModified |= isLocallyModified;
                    }
    			    
                	break;
                }
                
                case 10:
                {
                	ISimpleTableObject simptable = (ISimpleTableObject)uiobject;
                	List<ISimpleRowObject> rows = simptable.getRows();
                    
    			    // Only cells of type UIOBJECT take input. Each reads the parameter from
    			    // getSimpleCellName, for example "hdrs_r0_c2" for row 0, column 2 of field
    			    // "hdrs".
    			    for (int i = 0; i < rows.size(); i++)
                    {
                    	ISimpleRowObject row = rows.get(i);
                    	ISimpleCell[] cells = row.getCells();
                    	for (int j = 0; j < cells.length; j++)
                        {
                    		// Compares enum names as strings rather than comparing the enum values
                    		// themselves.
                    		if (cells[j].getType().toString().equals(SimpleCell.SimpleCellType.UIOBJECT.toString())) {
                    			String paramName = getSimpleCellName(fieldName, i, j);
    						    String value = request.getParameter(paramName);
                                isModified = isModified || isModified(UIFactory.getStringValue(cells[j].getUIObject()), value);
                    			UIFactory.setValue(cells[j].getUIObject(), value);
                    		}
                        }
                    }
                    break;
                }
                
                case 11:
                {
                	IHintTextAreaObject hintTextarea = (IHintTextAreaObject)uiobject;
                	
                	String value = request.getParameter(fieldName);
                    isModified = isModified || isModified(hintTextarea.getValue(), value);
                    hintTextarea.setValue(value);
                    break;
                }
                case 12:
                {
                	IFileBrowserObject fileBrowser = (IFileBrowserObject)uiobject;
                	byte[] value = null;
                	
                	// The typed text, trimmed, with blank treated as null, is the fallback when no
                	// non-empty file was uploaded.
                	String fieldValue = Utils.nullify(request.getParameter(fieldName));
               
                	// A non-empty upload wins. Its bytes become the value, and its text with any
                	// byte-order mark removed replaces the typed text. An IOException leaves value
                	// null and keeps the typed text.
                	FormFile formFile = getTransportFileUpload(fieldName, form);

                	if (formFile != null && formFile.getFileSize() > 0) {
                		try {
                		    value = formFile.getFileData();
                		    fieldValue = IOUtils.xmlStripBOM(value);
                		} catch (IOException ex) {

                		}
                	}
                	
                	// The byte comparison runs only if nothing earlier changed. Both null or equal
                	// arrays mean unchanged. A stored value with no new upload counts as changed,
                	// because value is null and is then stored.
                	if (!isModified) {
                		byte[] oValue = fileBrowser.getValue(); 
                		
                		if (oValue == null && value == null) {
                			isModified = false;
                		} else if (oValue != null && value != null && Arrays.equals(oValue, value)) {
                			isModified = false;
                		} else {
                			isModified = true;
                		}
                	}
                	
                	// The text is compared and stored only when the text area is visible. With a
                	// hidden text area only the bytes matter.
                	if (!fileBrowser.getHideTextArea()) {
                		isModified = isModified || isModified(fileBrowser.getStringValue(), fieldValue);
                	}
                	
                	fileBrowser.setValue(value);
                	if (!fileBrowser.getHideTextArea())
                		fileBrowser.setStringValue(fieldValue);
                	break;
                }
                default :
                    break;
            }
        }
        
        return isModified;
    }
    
    
    /**
     * Both sides are trimmed and blanks become null. Example: "  a " against "a" is unchanged,
     * null against "" is unchanged, and "a" against null is changed.
     */
    private static boolean isModified(String oldVal, String newVal)
    {
    	String oVal = nullify(oldVal);
    	String nVal = nullify(newVal);
    	
    	if (oVal == null && nVal == null) {
    		return false;
    	} else if (oVal != null && nVal != null) {
    		return !oVal.equals(nVal);
    	}
    	
    	return true;
    }

    public static List<String> getTransportFieldNames(EditField[] fields) {
    	// Names are returned in field order and without any prefix. getValidationResult uses them
    	// to decide which errors attach to a field.
    	List<String> nameList = new ArrayList<String>();
    	for(EditField field : fields) {
    		nameList.add(field.getName());
    	}
    	return nameList;
    	
    }

    
    public static UIError[] checkRequiredFields(boolean isTransport, EditField[] fields, Locale locale) {

    	// Only one of the two lists is created, chosen by isTransport, and the same flag later
    	// picks which one is used, so the other is never touched.
    	List<UIError> errors = null;
    	List<TransportUIError> tptUIErrors = null;
    	
    	if (isTransport) {
    		tptUIErrors = new ArrayList<TransportUIError>();
    	} else {
    		errors = new ArrayList<UIError>();
    	}
    	
    	for(EditField field : fields) {
    		boolean iserror = false;
    		// Expandable tables (code 9) are checked even when optional, so required inner fields
    		// of selected rows are still validated.
    		if (field.isRequired() || (field.getObject().getType() == 9)) {
    			UIObject uiObj = field.getObject();
    			
				switch (uiObj.getType()) {
    			case 0:
    				ITextBoxObject textbox = (ITextBoxObject)uiObj;
    				// For text boxes, passwords, browser text boxes and hint text boxes, an empty
    				// or whitespace-only value counts as missing.
    				String value = nullify(textbox.getValue());
    				iserror = (value == null);
                    break;
    			case 3:
    				IPasswordObject pwd = (IPasswordObject)uiObj;
    				String value1 = nullify(pwd.getValue());
    				iserror = (value1 == null);
                    break;
    			case 4:
    				IDynamicTableObject dyntable = (IDynamicTableObject)uiObj;
    				List<String[]> dynRows = dyntable.getRows();
    				// A dynamic table counts as filled once it has at least one committed row.
    				// Whatever is left in its edit inputs does not count.
    				iserror = dynRows.isEmpty();
    				break;
    			case 9:
    				IExpandableTableObject exptable = (IExpandableTableObject)uiObj;
                    List<IExpandableRowObject> rows = exptable.getRows();

                    boolean rowIsSelected = false;
					for (IExpandableRowObject row : rows)
					{
						// Errors from a previous check are cleared first, so a row that now passes
						// shows none. Each selected row's inner fields are checked recursively
						// with the same mode and locale.
						row.setErrors(null);
						if (row.isSelected()) {
							rowIsSelected = true;
							List<EditField> innerFields = row.getFields();
							UIError[] innerErrors = checkRequiredFields(isTransport, innerFields.toArray(new EditField[]{}), locale);
							if (innerErrors != null) {
								row.setErrors(innerErrors);
								// A failing selected row gets its own errors plus one summary
								// message under the outer table's field name, with the row label
								// filled into the text.
								String msg = ServiceText.ERROR_REQUIRED_NESTED_FIELD.get(locale, new Object[]{row.getLabel()});
								if (isTransport) {
									TransportUIError error = new TransportUIError(field.getName(), msg);
				                    tptUIErrors.add(error);
								} else {
									UIError error = new UIError(field.getName(), msg);
				                    errors.add(error);
								}
							}
						}
					}
					// A required table fails when it has no rows or no selected row. Example: two
					// rows, neither selected, gives the required-field error. An optional table
					// never fails here.
					iserror = field.isRequired() ? (rows.isEmpty() || !rowIsSelected) : false;
    				break;
    			case 6:
    				IBrowserTextBoxObject browserTextbox = (IBrowserTextBoxObject)uiObj;
    				String value2 = nullify(browserTextbox.getValue());
    				iserror = (value2 == null);
                    break;
    			case 10:
                    final ISimpleTableObject simpTable = (ISimpleTableObject)uiObj;
                    final List<ISimpleRowObject> rows2 = simpTable.getRows();
                    boolean cellIsFilled = false;
                   
                    // The labelled break leaves both loops at the first UIOBJECT cell with a
                    // non-blank value.
                    outer:
                    for (final ISimpleRowObject row : rows2)
                    {
                        final ISimpleCell[] cells = row.getCells();
                        for (final ISimpleCell cell : cells)
                        {
                            if (cell.getType().toString().equals(SimpleCell.SimpleCellType.UIOBJECT.toString()))
                            {
                                final String value3 = nullify(UIFactory.getStringValue(cell.getUIObject()));
                                if (value3 != null)
                                {
                                    cellIsFilled = true;
                                    break outer;
                                }
                            }
                        }
                    }
                    iserror = rows2.isEmpty() || !cellIsFilled;
                    break;
    			case 8:
    				IHintTextBoxObject htextbox = (IHintTextBoxObject)uiObj;
                    String value4 = nullify(htextbox.getValue());
                    iserror = (value4 == null);
                    break;
    			case 11:
    				IHintTextAreaObject htextarea = (IHintTextAreaObject)uiObj;
                    String value5 = nullify(htextarea.getValue());
                    // After trimming, the text "mailto:" on its own counts as empty, as does a
                    // blank value.
                    if(value5 == null || (value5.equals("mailto:"))) {
                        iserror = true;
                    }
                    else {
                        iserror = false;
                    }
                    break;
    			case 12:
    				IFileBrowserObject fileBrowser = (IFileBrowserObject)uiObj;
    				// When the text area is shown, the string value alone decides, replacing the
    				// byte check. When it is hidden, only the uploaded bytes decide.
    				iserror = fileBrowser.getValue() == null || fileBrowser.getValue().length == 0;
    				if (!fileBrowser.getHideTextArea()) {
    					iserror = fileBrowser.getStringValue() == null || fileBrowser.getStringValue().trim().length() == 0;
    				}
                    break;
    			default:
                    iserror = false;
                    break;
    			}
    			
    			if (iserror) {
    				String msg = ServiceText.ERROR_REQUIRED_FIELD.get(locale);
    				if (isTransport) {
    					TransportUIError error = new TransportUIError(field.getName(), msg);
    					tptUIErrors.add(error);
    				} else {
    					UIError error = new UIError(field.getName(), msg);
    					errors.add(error);
    				}
                    
    			}
    		}
    	}  

    	if (isTransport) {
    		// The cast compiles because TransportUIError extends UIError. Callers get null when
    		// there are no errors, not an empty array.
    		return (tptUIErrors.isEmpty()) ? null : (UIError[])tptUIErrors.toArray(new TransportUIError[tptUIErrors.size()]);
    	} else {
    		return (errors.isEmpty()) ? null : errors.toArray(new UIError[errors.size()]);
    	}
    }
    
    
    public static ValidationResult getValidationResult(UIError[] errors, EditField[] fields, String fieldPrefix)
    {
        // Confirmation fields from an earlier round are dropped from the local copy. The caller's
        // array is left alone because removeConfirmFields returns a new array.
        fields = removeConfirmFields(fields);
        ValidationResult result = new ValidationResult();
        
        // With no errors, the result stays empty. Otherwise, an error whose name matches a field
        // becomes an attribute message keyed by prefix plus name, and the rest become form-level
        // messages. Example: prefix "tp_" and error "uri" give attribute "tp_uri".
        if (errors != null && errors.length > 0)
        {
        	result = new ValidationResult();
        	List<String> nameList = getTransportFieldNames(fields);

        	for(UIError error : errors) {
        		if (error.isConfirmation()) {
        			fields = addConfirmField(fields, error);
        		}
        		if (error.getName() != null && nameList.contains(error.getName())) {
        			result.addAttrMsg(fieldPrefix + error.getName(), error.getMessage());
        		} else {
        			result.addFormMsg(error.getMessage());
        		}
        	}
        }
        
        return result;
    }

    
    public static ValidationResult getValidationResult(UIError[] errors, EditField[] fields)
    {
    	// Convenience overload that keys attribute messages by the bare field names.
    	return getValidationResult(errors, fields, "");    	
    }

    public static ValidationResult getValidationResult(UIError[] errors, List<EditField> fields, String fieldPrefix)
    {
    	// List overload. It copies the list into an array and delegates to the array version.
    	return getValidationResult(errors, fields.toArray(new EditField[fields.size()]), fieldPrefix);
    }
    

    public static EditField[] addConfirmField(EditField[] fields, UIError confirm) {
    	// The new field holds an unconfirmed confirmation object built from the error message, is
    	// named after the error, and is appended after a copy of the existing fields. The input
    	// array is not changed.
    	ConfirmationObject confirmReply = UIFactory.createConfirmation(confirm.getMessage(), false);
    	EditField[] newfields = new EditField[fields.length+1];
    	int i = 0;
    	for (; i < fields.length; i++) {
    		newfields[i] = fields[i];
    	}
    	newfields[i] = UIFactory.createEditField(confirm.getName(), null, null, confirmReply);
    	return newfields;
    }

    
    public static EditField[] removeConfirmFields(EditField[] fields) {
    	// Keeps every field whose object is not a confirmation (code 5), in the original order, in
    	// a new array.
    	ArrayList<EditField> fieldList = new ArrayList<EditField>(); 	
    	for (EditField field : fields) {
    		if(field.getObject().getType()!= 5) {
    			fieldList.add(field);
    		}
    	}
    	return fieldList.toArray(new EditField[fieldList.size()]);
    }
    
    
    
    public static Object[] getDynTableHeaders(String[] headers) {
    	// Example: ["Name", "Value"] becomes ["Name", "Value", DYN_TABLE_HEADER_ACTION], adding
    	// the column for row actions.
    	Object[] newHeaders = new Object[headers.length + 1];
    	System.arraycopy(headers, 0, newHeaders, 0, headers.length);
    	newHeaders[headers.length] = ServiceText.DYN_TABLE_HEADER_ACTION;
    	return newHeaders;
    }
        
    public static String getDynTableParamName(String fieldName, int index)
    {
        // These names must match what updateFields reads. Example: field "headers", index 2 gives
        // "__dyntable_input_headers_2".
        return "__dyntable_input_" + fieldName + "_" + index;
    }
    
    public static String getDynTableRowName(String fieldName, int index)
    {
        return "__dyntable_row_" + fieldName + "_" + index;
    }
    
    private static boolean updateExpandableRow(IExpandableRowObject row, String tableName, int ix, ActionForm form, HttpServletRequest request)
    {
        // Expects the state parameter to be present. The value "expanded" sets the row expanded,
        // and any other value collapses it.
        boolean isModified = false;
		String name = getExpandableRowStateName(tableName, ix);
		String value = request.getParameter(name);
        row.setExpanded(value.equals("expanded"));
        
		name = getExpandableRowSelectedName(tableName, ix);
		value = request.getParameter(name);
        // The selection checkbox is selected when its parameter is present. The row counts as
        // modified when that differs from the previous selection.
        boolean checked = value != null;
        isModified = row.isSelected() ? !checked : checked;
        row.setSelected(checked);
        
		List<EditField> innerFields = row.getFields();
		// Inner fields are read with the row prefix, so inner field "uri" of row 3 in table "tbl"
		// reads parameter "tbl_exprow_3_uri".
		String paramPrefix = getExpandableRowName(tableName, ix);
		boolean isLocallyModified = updateFields(innerFields.toArray(new EditField[innerFields.size()]), paramPrefix, form, request);
		isModified = isModified || isLocallyModified;
		return isModified;
    }
    
    
    public static String getExpandableRowSelectedName(String tableName, int index)
    {
        // Example: table "tbl", index 1 gives "tbl_exprow_1__expselect". There are two underscores
        // because the row name already ends with one.
        return getExpandableRowName(tableName, index) + "_expselect";
    }

    public static String getExpandableRowStateName(String tableName, int index)
    {
        return getExpandableRowName(tableName, index) + "_expstate";    	
    }
    
    public static String getExpandableRowParamName(String tableName, int index, String innerFieldName)
    {
        return getExpandableRowName(tableName, index) + innerFieldName;
    }
  

    public static String getExpandableRowName(String fieldName, int index)
    {
        // Row prefix shared by the state, select and inner-field names. Example: "tbl", 0 gives
        // "tbl_exprow_0_".
        return fieldName + "_exprow_" + index + "_";
    }
    
    public static String getSimpleCellName(String tableName, int rowIndex, int colIndex)
    {
        // Example: table "hdrs", row 1, column 2 gives "hdrs_r1_c2", the same name updateFields
        // reads for that cell.
        return tableName + "_r" + rowIndex + "_c" + colIndex;
    }
    
 
    public static String getCustomTransportHelpUrl(HttpServletRequest request, String providerId, Ref svcRef) {
    	// Builds the help servlet URL under the request context path, then adds the provider id,
    	// the service's global name and the transport-specific help context through
    	// Utils.addParameter.
    	String url = (request.getContextPath()) + "/CustomHelpServlet";
    	url = Utils.addParameter(url, "providerId", providerId);
    	url = Utils.addParameter(url, "servicename", svcRef.getGlobalName());
    	url = Utils.addParameter(url, "customHelpPageContext", CustomHelpServlet.CUSTOM_HELP_PAGES.SERVICE_TRANSPORT_SPECIFIC.toString());
    	return url;
    }
    
    /**
     * Column indices into each row of the table returned by getEffectivePolicies. They are public
     * and not final.
     */
    public static int IX_OPERATION = 0;
    public static int IX_REQ_POLICY = 1;
    public static int IX_RESP_POLICY = 2;
    
    
    /*================================================
     * Functions needed to support policy listings 
     * ==============================================*/
    public static String[][] getEffectivePolicies(ServiceObject svcObject, HttpServletRequest request)
    throws Exception
    {
        // Returns null when the service has no operations, and also when its WSDL binding has no
        // WSDL ref. The binding must be a WebServiceBindingType, or the cast fails.
        if (!svcObject.hasOperations(request))
        {  
            return null;
        }

        String sessionId = JMXHelper.getSessionForCurrentUser();
        ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
        

        String[][] policyTbl = null;
        final Ref wsdlRef = XmlRefHelper.toRef(((WebServiceBindingType)svcObject.getBinding()).getWsdl());
        if (wsdlRef != null)
        {
            WsdlDefinitions wsdlDef;
            // Outside an edit session the definitions are looked up by the service ref. Inside a
            // session they are looked up by the WSDL ref.
            if(sessionId == null) { 
            	wsdlDef = mbean.getWsdlDefinitions(svcObject.getServiceRef());             
            }
            else {
            	wsdlDef = mbean.getWsdlDefinitions(wsdlRef);
            	
            }
            ServiceEffectivePolicy pi = svcObject.getPolicyInfo(request, wsdlDef);
            final String[] ops = svcObject.getOperations(request);
            // One row per operation, holding the operation name and the display forms of its
            // request and response policies. When policy info is null, both show the "none" text.
            policyTbl = new String[ops.length][3];
            
            for (int i = 0; i < ops.length; i++)
            {   
                final String operation = ops[i];
                PolicyMetadata requestPolicy = null;
                PolicyMetadata responsePolicy = null;
                if (pi != null)
                {
                	requestPolicy = pi.getRequestEffectivePolicy(operation);
                	responsePolicy = pi.getResponseEffectivePolicy(operation);
                }
                policyTbl[i][IX_OPERATION] = operation;
                policyTbl[i][IX_REQ_POLICY] = policyDisplayValue(requestPolicy, request); 
                policyTbl[i][IX_RESP_POLICY] = policyDisplayValue(responsePolicy, request);   
            }
        }
        return policyTbl;
    }
    
    public static String[][] getEffectivePoliciesFromSession(ServiceObject svcObject, HttpServletRequest request) throws Exception {
    	// Cached under one fixed session key, not per service. A null result is not held, because
    	// a null attribute triggers recomputation on the next call.
    	String policyTbl[][] = (String[][])request.getSession().getAttribute("cached_wsdl_policies");
    	if(policyTbl == null) {
    		policyTbl = getEffectivePolicies(svcObject, request);
    		request.getSession().setAttribute("cached_wsdl_policies", policyTbl);
    	}     
        return policyTbl;
    }
    
    private static String policyDisplayValue(PolicyMetadata policy, HttpServletRequest request)
    {
        // A present policy is turned into compact XML, reparsed so the library re-renders it, then
        // break-encoded with leading blanks made into non-breaking spaces. A missing or empty
        // policy shows as "{" plus the localized "none" text plus "}".
        if (policy != null && policy.hasPolicy(policy))
        {
            String xml = policy.policyToCompactForm();
            String formattedXml;
            try
            {
                XmlObject xmlObj = XmlObject.Factory.parse(xml);
                formattedXml = xmlObj.toString();
            }
            catch (XmlException xe)
            {
                formattedXml = null;
            }
            
            formattedXml = HtmlProperties.encodeBreak(formattedXml);
            formattedXml = replaceLeadingBlanks(formattedXml);
            return formattedXml;
        }
        else
        {
            return "{" + Text.NONE.get(request) + "}";
        }       
    }
    
    /**
     * Markers used by replaceLeadingBlanks: the line-break tag produced by break encoding and the
     * entity that replaces each leading blank.
     */
    private static final String STARTLINE = "<br/>";
    private static final String NBSP = "&nbsp;";
    /**
     * Leading blanks after each "<br/>" are turned into "&nbsp;" so that indentation survives HTML
     * rendering. For example, "a<br/>  b" becomes "a<br/>&nbsp;&nbsp;b". Blanks at the very start
     * of the text are left as they are.
     */
    private static String replaceLeadingBlanks(String encode)
    {
        StringBuffer b = new StringBuffer(encode);
        int i = 0;
        for (i = b.indexOf(STARTLINE); i >= 0; i = b.indexOf(STARTLINE, i))
        {
            // i moves past each inserted entity, so the next indexOf resumes after the
            // replacements instead of rescanning them.
            i += STARTLINE.length();
            while(i < b.length() && b.charAt(i) == ' ')
            {
                b.replace(i, i+1, NBSP);
                i+= NBSP.length();
            }
        }
        return b.toString();
    }

    /*================================================
     * Functions needed to support custom authorization token types 
     * ==============================================*/
    public static List<ObjectPair> getCustomAuthTokenTypes() {
    	// Asks the platform security service, as the kernel identity, for the active
    	// identity-assertion token types. Returns null rather than an empty menu when there are
    	// none.
    	Set<String> sTypes = SecurityServiceFactory.getSecurityService(PlatformFactory.get()).getSecurityService(_kernelId).getActiveIdentityAssertionTokenTypes();
    	if (sTypes == null || sTypes.size() == 0) {
    		return null;
    	}
        ArrayList<ObjectPair> menu = new ArrayList<ObjectPair>(sTypes.size());
        for (String type : sTypes) {
        	menu.add(new ObjectPair(type, type));
        }
        return menu;
    }

    public static String[][] getContextProperties(ServiceObject svcObject)
    {
        UserDefinedContextType.Property[] contextProperties = svcObject.getContextProperties();

        // A null property array gives a zero-row table. Otherwise each row is [name, XPath of the
        // value selector].
        int rows = contextProperties == null ? 0 : contextProperties.length;
        String[][] uiProperties = new String[rows][2];
        for (int ix = 0; ix < rows; ix++)
        {
            uiProperties[ix][0] = contextProperties[ix].getName();
            uiProperties[ix][1] = contextProperties[ix].getValueSelector().getXpath();
        }
        return uiProperties;
    }

    public static String getDeletePropertyLink(PageContext pageContext, String formname, int ix, boolean enabled)
    {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        // The delete link is JavaScript that submits the form with a rewritten parameter set to
        // the row index, for example '2'.
        String deleteParamName = Utils.rewriteName(pageContext, "submit_delete_ctx_prop");
        String deleteUrl = "javascript:submitFormWithParam('" + formname + "', '" + deleteParamName + "', '" + Integer.toString(ix) + "');";
      
        // These paths carry a fixed "/sbconsole" prefix instead of the request context path. A
        // disabled link gets the greyed icon, no rollover and no onClick.
        String imgUrl = enabled ? "/sbconsole/images/sb/trash.gif" : "/sbconsole/images/sb/trash_disabled.gif";
        String title = ServiceText.SEC_PROPERTY_DELETE.get((HttpServletRequest)pageContext.getRequest());

        HRef href = HRef.makeImageHRef(deleteUrl, imgUrl, title, !enabled);
        href.setImgRollOver(enabled);
        if (enabled) { href.setOnClick("javascript:onSubmitNoWarning();");}
        return href.toString(request);
    }
    
    
    /*===============================================
     * Functions for dealing with transport ui models
     * ==============================================*/
    
    public static BaseText getFormattedLBA(EndPointConfiguration.OutboundProperties outprops)
    {
        // Reverses the load-balancing menu codes. Any code other than 2, 3 or 4 is shown as round
        // robin.
        switch (outprops.getLoadBalancingAlgorithm().intValue())
        {
            case 2:
                return ServiceText.LB_RANDOM;
            case 3:
                return ServiceText.LB_RANDOM_WEIGHTED;
            case 4:
                return ServiceText.LB_NONE;
            default:
                return ServiceText.LB_ROUND_ROBIN;
        }
    }

    public static String[] getFormattedUris(URIType[] uris, boolean hasWeight)
    {
    	// Flattens the URIs for a table. With weights, [u1 weight 5, u2 weight 1] becomes ["u1",
    	// "5", "u2", "1"]. Without weights it is just the URI values.
    	List<String> strs = new ArrayList<String>(hasWeight ? 2*uris.length : uris.length);
    	for (URIType uri : uris)
        {
    		strs.add(uri.getValue());
            if (hasWeight)
            {
                strs.add(Integer.toString(uri.getWeight()));
            }
        }

        return strs.toArray(new String[strs.size()]);
    }

    public static int getSelectorAlgorithm(XmlSelectorType selector) {
    	// A missing XML selector reads as 2, which getFormattedSelectorAlgorithm shows as the
    	// payload algorithm.
    	return (selector == null) ? 2 : selector.getType().intValue(); 
    }
    
    public static ServiceText getFormattedSelectorAlgorithm(XmlSelectorType selector)
    {
    	switch (getSelectorAlgorithm(selector))
        {
            case 1:
                return ServiceText.SEL_ALGORITHM_TRANSPORT;
            case 2:
            default:
                return ServiceText.SEL_ALGORITHM_PAYLOAD;
        }
    }

    public static String[] getFormattedSelectorMapping(XmlSelectorType selector)
    {
    	List<String> strs = new ArrayList<String>();

    	// Flattens to [operation, value, operation, value, ...]. Unlike getSelectorAlgorithm, this
    	// needs a non-null selector.
    	for (XmlSelectorType.Mapping mapping : selector.getMappingArray()) {
    		strs.add(mapping.getOperation());
    		strs.add(mapping.getValue());
    	}
    	return strs.toArray(new String[strs.size()]);
    }

    public static int getSelectorAlgorithm(SoapSelectorType selector) {
    	// A missing SOAP selector reads as 4, shown as SOAP body. Unknown codes are also shown as
    	// SOAP body.
    	return (selector == null) ? 4 : selector.getType().intValue(); 
    }
    
    public static ServiceText getFormattedSelectorAlgorithm(SoapSelectorType selector)
    {
    	switch (getSelectorAlgorithm(selector))
        {
            case 4:
                return ServiceText.SEL_ALGORITHM_SOAP_BODY;
            case 2:
                return ServiceText.SEL_ALGORITHM_WSA;
            case 1:
                return ServiceText.SEL_ALGORITHM_TRANSPORT;
            case 3:
                return ServiceText.SEL_ALGORITHM_SOAP_HEADER;
            case 5:
                return ServiceText.SEL_ALGORITHM_SOAP_ACTION;
            default:
                return ServiceText.SEL_ALGORITHM_SOAP_BODY;
        }
    }

    public static String[] getFormattedSelectorMapping(SoapSelectorType selector)
    {
    	List<String> strs = new ArrayList<String>();
    	
    	for (SoapSelectorType.Mapping mapping : selector.getMappingArray()) {
    		strs.add(mapping.getOperation());
    		strs.add(mapping.getValue());
    	}
    	
    	return strs.toArray(new String[strs.size()]);
    }

    
    
    /** Object wrapper returned from getTransportViewData() */
    public static class ViewData
    {
        /**
         * arrayStyle is 1 for a single value, 0 for an array passed as is, and otherwise the row
         * length of a flattened table held in value.
         */
        public int arrayStyle;
        public Object value;

        ViewData(int arrayStyle, Object value)
        {
            this.arrayStyle = arrayStyle;
            this.value = value;
        }
    }


    public static ViewData getTransportViewData(ViewField viewField)
    {
        Object viewValue = viewField.getValue();

        if (viewValue == null)
        {
            // A null value is shown as an empty single value.
            return new ViewData(1, "");
        }

        if (viewValue.getClass().isArray())
        {
            return new ViewData(0, viewValue);
        }
        
        if (viewValue instanceof UIObject) {
        	// A UI object becomes a row-major flat array with arrayStyle set to its row length.
        	// Example: 2 rows of 3 give six strings and style 3. At least one row is needed,
        	// because the first row sets the width.
        	List<String[]> valueList = UIFactory.getStringValues((UIObject)viewValue);
        	int rowLength = valueList.get(0).length;
        	String[] values = new String[valueList.size()*rowLength];
        	for(int i = 0; i < valueList.size(); i++) {
        		String[] rowCells = valueList.get(i);
        		for (int j = 0; j < rowLength; j++) {
        			values[i*rowLength+j] = rowCells[j];
        		}
        	}
            return new ViewData(rowLength, values);
        }

        if (viewValue instanceof Boolean)
        {
            // Booleans become the localized true/false text objects, still as single values.
            viewValue = (Boolean) viewValue ? Text.TRUE : Text.FALSE;
        }
        return new ViewData(1, viewValue);
    }
    
    public static String getBrowserUrl(PageContext pageContext, String pageLabel, String portletName, String textParam,
            BrowserFilter.DefaultFilter filter, List<Ref> refs) {

        // Passes no extra URL parameters.
        return getBrowserUrl(pageContext, pageLabel, portletName, textParam,
                filter, refs, null, null);
    }
    
    public static String getBrowserUrl(PageContext pageContext, String pageLabel, String portletName, String textParam,
            BrowserFilter.DefaultFilter filter, List<Ref> refs, String[] urlParams, String[] urlParamValues)
    {
		// When no refs are given, the list is looked up from the page label. If a filter is given,
		// the refs are registered in it under textParam.
		List<Ref> filterRefs = refs;
		if (filterRefs == null) {
			filterRefs = getBrowserFilterRefs(pageLabel, (HttpServletRequest)pageContext.getRequest());
		}
		if (filter != null)
			filter.putFilter(textParam, filterRefs);

		String urlBrowser =
			ActionUrl.getBrowserPageURL(pageContext, pageLabel, portletName, urlParams, urlParamValues);
    
        // escape &, <, > in the url
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

	    // The escaped URL is wrapped in an onOpenBrowser call whose first argument is the portlet
	    // name with "console.support.browser.id" appended, for example
	    // "Pconsole.support.browser.id" for portlet "P".
	    urlBrowser = "JavaScript:onOpenBrowser('" + portletName + "console.support.browser.id" + "'" +
	        ", '" + textParam +	"'" +
	        ", '" + urlBrowser + "'" +
	        ");";

	    return urlBrowser;
    }
    
    
    public static String getBrowserUrl(PageContext pageContext, String pageLabel, String portletName, String textParam,
            String[] urlParams, String[] urlParamValues, String htmlFormName, String serverValue)
    {

		String urlBrowser =
			ActionUrl.getBrowserPageURL(pageContext, pageLabel, portletName, urlParams, urlParamValues);
    
        // escape &, <, > in the url
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

	    // Chooser variant. It also passes the HTML form name, the current server-side value and
	    // the id of the portlet's selectedResource field.
	    urlBrowser = "JavaScript:onOpenChooser('" + portletName + "console.support.browser.id" + "'" +
	        ", '" + textParam +	"'" +
	        ", '" + urlBrowser + "'" + 
	        ", '" + htmlFormName + "'" + 
	        ", '" + serverValue + "'" + 
	        ", '" + portletName + "selectedResource" + "'" +
	        ");";

	    return urlBrowser;
    }

    public static String getBrowserWithDefinitionsUrl(PageContext pageContext, String pageLabel, String portletName, String formFieldName,
            String[] urlParams, String[] urlParamValues, String htmlFormName, String initialSelect)
    {

		String urlBrowser =
			ActionUrl.getBrowserPageURL(pageContext, pageLabel, portletName, urlParams, urlParamValues);
    
        // escape &, <, > in the url
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

	    // Like the chooser, plus the ids of the portlet's fields for the selected definition and
	    // its value, used when a definition inside the resource must be picked.
	    urlBrowser = "JavaScript:onOpenChooserWithDefinitions('" + portletName + "console.support.browser.id" + "'" +
	        ", '" + formFieldName +	"'" +
	        ", '" + urlBrowser + "'" + 
	        ", '" + htmlFormName + "'" + 
	        ", '" + initialSelect + "'" + 
	        ", '" + portletName + "selectedResource" + "'" +
            ", '" + portletName + "selectedDefinition" + "'" +
	        ", '" + portletName + "selectedDefintionValue" + "'" +
	        ");";

	    return urlBrowser;
    }
    
    static public String getWsdlBrowserUrl(PageContext pageContext, String textParam,
        WsdlBrowserFilter filter, List<Ref> refs, List<String> defs) {
    	
    	// The definition types are registered under textParam before the general browser URL is
    	// built, with the WSDL browser page and portlet.
    	filter.putDefinitionTypes(textParam, defs);
    	
        return getBrowserUrl(pageContext, "ResourceConf_Wsdl_WsdlBrowser", "WsdlBrowserPortlet",
                textParam, filter,
                refs);
    }

    static public String getWsdlBrowserUrl(PageContext pageContext, String formFieldName, List<String> filterDefs, String formName, String initialSelect)
    {
    	// Joins the definitions with "::", so ["a", "b"] becomes "a::b". A null list gives an
    	// empty filter. childRequired=true goes along with it.
    	StringBuffer filterExpr = new StringBuffer();
    	if (filterDefs != null)
    	{
    		for(String def : filterDefs)
    		{
    			if(filterExpr.toString().length() > 0)
    			{
    				filterExpr.append("::");
    			}
    			filterExpr.append(def);
    		}
    	}
    
    
    	return getBrowserWithDefinitionsUrl(pageContext, "ResourceConf_Wsdl_WsdlBrowser", "WsdlBrowserPortlet",
    			formFieldName, 
    			new String[]{"definitions_list","childRequired"}, 
    			new String[]{filterExpr.toString(), "true"}, 
    			formName, 
    			initialSelect);
    }

    public static String getSchemaBrowserUrl(PageContext pageContext, String textParam, List<String> defs, String formName, String serverValue)
    {
    	// Same "::" joining as the WSDL chooser, for the schema browser page and portlet.
    	StringBuffer definitions = new StringBuffer();
    	if (defs != null)
    	{
    		for(String def : defs)
    		{
    			if(definitions.toString().length() > 0)
    			{
    				definitions.append("::");
    			}
    			definitions.append(def);
    		}
    	}
    
    
    	return getBrowserWithDefinitionsUrl(pageContext, "ResourceConf_Schema_SchemaBrowser", "SchemaBrowserPortlet",
    			textParam, 
    			new String[]{"definitions_list","childRequired"}, 
    			new String[]{definitions.toString(), "true"}, 
    			formName,
    			serverValue);
    }
    

    private static List<Ref> getBrowserFilterRefs(String pageLabel, HttpServletRequest request)
    {
        // Maps a browser page label to the refs it should list. Any other label returns null,
        // which leaves the filter without a ref list.
        if (pageLabel.equals("ServiceAccountsBrowser"))
        {
            return ServiceAccountHelper.getServiceAccounts(request);
        }
        else if (pageLabel.equals("ProxyServersBrowser"))
        {
            return ProxyServerHelper.getProxyServers(request);
        }
        else if (pageLabel.equals("ResourceConf_Mfl_MflBrowser"))
        {
        	return MflHelper.getMflRefs(request);
        }
        else if (pageLabel.equals("ResourceConf_Schema_SchemaBrowser"))
        {
        	return SchemaRepositoryHelper.getSchemaRefs(request);        	
        }
        else if (pageLabel.equals("ResourceConf_Wsdl_WsdlBrowser"))
        {
        	return WsdlRepositoryHelper.getWsdlRefs(request);        	
        }
        else if (pageLabel.equals("ResourceConf_ServiceBrowser"))
        {
        	return ServiceHelper.getServiceRefs(request);        	
        } 
        else if(pageLabel.equals("ProviderBrowser"))
        {
        	return ProviderHelper.getProviderRefs(request);
        }

        return null;
    }

    public static List<Ref> getBrowserFilterRefsFromQuery(String typeId, ResourceQuery query, HttpServletRequest request) throws Exception {
        // Only service accounts and providers support query-based lookup. Other type ids return
        // null.
        if(typeId.equals("ServiceAccount"))
        {
            return ServiceAccountHelper.getServiceAccounts(request, query);
        }
        else if(typeId.equals("ServiceProvider"))
        {
            return ProviderHelper.getProviderRefs(request, query);
        }
        return null;
    }

    public static String getBrowserPageLabel(String typeId)
    {
        // Proxy and business services share one service browser. Custom resource types are checked
        // after the fixed ids. Unknown types return null.
        if (typeId.equals("ServiceAccount"))
        {
            return "ServiceAccountsBrowser";
        }
        else if (typeId.equals("ProxyServer"))
        {
            return "ProxyServersBrowser";
        }
        else if (typeId.equals("Archive"))
        {
            return "ResourceConf_Archive_ArchiveBrowser";
        }
        else if (typeId.equals("ServiceProvider"))
        {
        	return "ProviderBrowser";
        }
        else if (typeId.equals("ProxyService"))
        {
        	return "ResourceConf_ServiceBrowser";        	
        }
        else if (typeId.equals("BusinessService"))
        {
        	return "ResourceConf_ServiceBrowser";        	
        }
        else if (CustomResourceUIHelper.isCustomResource(typeId))
        {
        	return "ResourceConf_Custom_CustomResourceBrowser";
        }
        else if (typeId.equals("JCA"))
        {
        	return "ResourceConf_Jca_JcaBrowser";        	
        }
        return null;
    }
    
    public static String getBrowserPortletName(String typeId)
    {
        // Mirrors getBrowserPageLabel type by type, so a label and a portlet name always come as a
        // matching pair.
        if (typeId.equals("ServiceAccount"))
        {
            return "ServiceAccountsBrowserPortlet";
        }
        else if (typeId.equals("ProxyServer"))
        {
            return "ProxyServersBrowserPortlet";
        }
        else if (typeId.equals("Archive"))
        {
            return "ArchiveBrowserPortlet";
        }
        else if (typeId.equals("ServiceProvider"))
        {
        	return "ProviderBrowserPortlet";        	
        }
        else if (typeId.equals("ProxyService"))
        {
        	return "ServiceBrowserPortlet";        	
        }
        else if (typeId.equals("BusinessService"))
        {
        	return "ServiceBrowserPortlet";        	
        }
        else if (CustomResourceUIHelper.isCustomResource(typeId))
        {
        	return "CustomResourceBrowserPortlet";        	
        }
        else if (typeId.equals("JCA"))
        {
        	return "JcaBrowserPortlet";        	
        }
        return null;
    }

    public static Text getBrowseButtonToolTip(String typeId)
    {
        // There is no entry for ProxyServer here, so that type gets null even though it has a
        // browser page.
        if (typeId.equals("ServiceAccount"))
        {
            return ServiceText.BROWSE_SVC_ACCOUNTS;
        }
        else if (typeId.equals("Archive"))
        {
            return ServiceText.BROWSE_ARCHIVES;
        }
        else if (typeId.equals("ServiceProvider"))
        {
        	return ServiceText.BROWSE_SVC_PROVIDERS;
        }
        else if (typeId.equals("ProxyService"))
        {
        	return ServiceText.BROWSE_PROXY_SVCS;
        }
        else if (typeId.equals("BusinessService"))
        {
        	return ServiceText.BROWSE_BUS_SVCS;
        }
        else if (CustomResourceUIHelper.isCustomResource(typeId))
        {
        	return ServiceText.BROWSE_CUSTOM_RESOURCES;
        }
        else if (typeId.equals("JCA"))
        {
        	return ServiceText.BROWSE_JCAS;
        }
        return null;
    }
    
    private static String nullify(String str)
    {
        // Trims first, then turns the empty result into null. Example: "  " gives null, and " x "
        // gives "x".
        return str == null ? null : (str = str.trim()).length() == 0 ? null : str;
    }
    
    public static boolean hasWsdl(Ref ref, HttpServletRequest request) {
    	// True only when the service's binding is a web-service (WSDL) binding. A missing service
    	// gives false, and other exceptions propagate.
    	try {
        	ServiceEntry svcEntry = ServiceHelper.getEntry(ref, request);
        	BindingType binding = svcEntry.getBinding();
    		if (binding instanceof WebServiceBindingType) {
    			return true; 
    		}
        	return false;
    	} catch (NotFoundException e ) {
    		return false;
    	}
    }
    
    public static boolean transportSupportsWSI(ServiceObject svcObj, HttpServletRequest request) {
    	// Each missing step gives false: no endpoint, no provider id, or no generic info from the
    	// provider's UI binding.
    	EndPointConfiguration endpoint = svcObj.getTransport();
    	if (endpoint == null) {
    		return false;
    	}
    	
    	String providerId = endpoint.getProviderId();
    	if (providerId == null) {
    		return false;
    	}
    	
    	TransportUIGenericInfo transportInfo = svcObj.getTransportUIBinding(providerId, request).getGenericInfo();
    	if (transportInfo == null) {
    		return false;
    	}
    	
    	return transportInfo.isSupportWSIcompliance();
	}
    
    public static boolean canSupportWSI(ServiceObject svcObj, HttpServletRequest request) {
    	// Requires type code 1, SOAP 1.1 and a transport that reports WS-I support.
    	return (svcObj.getType( ) == 1 && 
		        svcObj.getSoapVersion() == ServiceObject.SoapVersion.SOAP_11 && 
		        transportSupportsWSI(svcObj, request));
    }

    public static List<String> getSupportedCustomSoapSelectors(ServiceObject svcObj) {
    	// null means the service has no transport or provider id. The two transportSupports
    	// methods treat that as "no restriction".
    	EndPointConfiguration endpoint = svcObj.getTransport();
    	if (endpoint == null) {
    		return null;
    	}
    	
    	String providerId = endpoint.getProviderId();
    	if (providerId == null) {
    		return null;
    	}
    	
    	return TransportHelper.getSupportedSoapSelectors(providerId);
	}

    public static List<String> getSupportedCustomXmlSelectors(ServiceObject svcObj) {
    	EndPointConfiguration endpoint = svcObj.getTransport();
    	if (endpoint == null) {
    		return null;
    	}
    	
    	String providerId = endpoint.getProviderId();
    	if (providerId == null) {
    		return null;
    	}
    	
    	return TransportHelper.getSupportedXmlSelectors(providerId);
	}

    public static boolean transportSupportsSoapSelector(ServiceObject svcObj, String selector) {
    	List<String> selectors = getSupportedCustomSoapSelectors(svcObj);
    	// Any selector is accepted when no list is available. Otherwise the selector must appear
    	// in the transport's list.
    	return null == selectors || selectors.contains(selector);
    }

    public static boolean transportSupportsXmlSelector(ServiceObject svcObj, String selector) {
    	List<String> selectors = getSupportedCustomXmlSelectors(svcObj);
    	return null == selectors || selectors.contains(selector);
    }

    public static HRef[] getActionHRefs(PageContext pageContext, ResourceMetadata rmd, Ref ref, String returnTo, boolean useEmptyIcon, boolean showAlertIcon)
    {
        // Slots in order: message-flow link for proxies, test link, export-WSDL link for services,
        // then a generate link for services and JCA resources. When useEmptyIcon is set, a missing
        // link becomes the blank icon.
        final HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        String fullName = ref.getFullName();
        String type = ref.getTypeId();
        boolean isProxy = ref.getTypeId().equals("ProxyService");
        
        String emptyImg = req.getContextPath() + imageDir + ICON_EMPTY;
        HRef emptyImgHref = HRef.makeImageHRef("", emptyImg, "", true);
        
        List<HRef> hrefList = new ArrayList<HRef>();
        
        // flow diagram link
        if (isProxy)
        {
            hrefList.add(PipelinesUIHelper.getMessageFlowEntryHRef(req, fullName, returnTo));
        }
        else if (useEmptyIcon)  // includes business service
        {
            hrefList.add(emptyImgHref);
        }
        
        // test icon link
        HRef href = TestServiceUIHelper.getHRef(ref, req);
        if (href == null && useEmptyIcon)
        {
        	href = emptyImgHref;
        }
        // With no test link and no empty icons, nothing is added, so later icons move one place
        // left.
        if (href != null) hrefList.add(href);
        
        if (type.equals("ProxyService") || type.equals("BusinessService"))
        {
            final String sessionId = JMXHelper.getSessionForCurrentUser();

            try 
            {
                // Metadata is fetched from the config MBean only when not supplied, and then
                // reused by the generate slot below.
                if (rmd == null) {
                    rmd = (ResourceMetadata) JMXHelper.getConfigMBean(sessionId, req).getMetadata(ref);
                }
                final Map<String, Object> rmdAttrs = rmd.getAttributes();
                // Unboxing a missing attribute throws NullPointerException. The catch below then
                // logs it and puts in the blank icon when empty icons are on.
                final boolean isWsdlBased = (Boolean) rmdAttrs.get("wsdlbased");
                final boolean isTransportTyped = (Boolean) rmdAttrs.get("transporttyped");
                
                // export wsdl icon link
            	if (isWsdlBased || isTransportTyped) {
            		
            		final CommandId cmd = ServiceActions.EXPORT_SERVICE_WSDL;
                    String url = ActionUrl.getPageURL(req,
                            isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService", 
                           isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
                           cmd.getActionPathWithPrefix(),
                           new String[] {"servicename", "servicetypeid", "returntourl"}, 
                           new String[] {fullName, type, returnTo});
                    // Export is enabled when the command is allowed and either there is no edit
                    // session or the service is transport-typed. The tooltip is the export text
                    // when enabled, the no-session text when allowed but disabled, and empty
                    // otherwise.
                    boolean isEnabled = cmd.isAccessAllowed() && ((JMXHelper.getSessionForCurrentUser() == null) || isTransportTyped);
                    String imgPath = req.getContextPath() + imageDir + ( isEnabled ? EXPORT_WSDL_ICON : EXPORT_WSDL_ICON_DISABLED);
                    String linkTip = isEnabled ? ServiceText.SERVICE_EXPORT_WSDL.get(req) : (cmd.isAccessAllowed() ? ServiceText.SERVICE_EXPORT_WSDL_NOSESSION.get(req) : "");
                    final HRef href1 = HRef.makeImageHRef(url, imgPath, linkTip, !isEnabled);
                    href1.setImgRollOver(isEnabled);
                    hrefList.add(href1);
            	} else if (useEmptyIcon) {
                	String imgPath = req.getContextPath() + imageDir + ICON_EMPTY;
                    hrefList.add(HRef.makeImageHRef("", imgPath, "", true));
                }
            }
            catch (Exception e) 
            {
                Utils.debug(e);
                if (useEmptyIcon) {
                	hrefList.add(emptyImgHref);
                    
                }
            }
        }
        else if (useEmptyIcon)  // includes business service
        {
        	hrefList.add(emptyImgHref);
        }
        
        // Resources other than services and JCA always get the blank icon in this last slot,
        // whatever useEmptyIcon says.
        if (type.equals("ProxyService") || type.equals("BusinessService") ||
        		type.equals("JCA")) 
        {
            final String sessionId = JMXHelper.getSessionForCurrentUser();

            try
            {
                // generate wsdl icon (Generate WSDL from service)
        		final CommandId cmd = Actions.ACTION_RESOURCE_GENERATE_ENTRY;
                String url = ActionUrl.getBrowserPageURL(pageContext,
						"ResourceGeneratePopupDialog",
						"ResourceGeneratePortlet",
						cmd.getActionPathWithPrefix(),
						new String[] {"fullname", "globalName"}, 
						new String[] {ref.getFullName(), ref.getGlobalName()});
                if (rmd == null) {
                    rmd = (ResourceMetadata) JMXHelper.getConfigMBean(sessionId, req).getMetadata(ref);
                }
                final Map<String, Object> rmdAttrs = rmd.getAttributes();
                if (type.equals("ProxyService") || type.equals("BusinessService")) 
                {
                    final boolean isTransportTyped = (Boolean) rmdAttrs.get("transporttyped");
                    if (isTransportTyped) 
                    {
						// For transport-typed services, the URL gets the
						// generate-WSDL-from-service type, is wrapped in the modal-dialog script
						// and is HTML-escaped for the attribute.
						url = Utils.addParameterWithRewriteName("ResourceGeneratePortlet", url,
								"resourceGenerateType",
								ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString());
            			url = ProjectsUIHelper.getOpenModalDialogScript(url, "resourceGenerate");
            			url = HtmlProperties.encodeHTML(url);
            			
            			// disable the icon if service uses flow transport
            			boolean isFlowType = false;
            			final ServiceDefinition def = ServiceHelper.getServiceDefinition(ref, req);
            	        final EndPointConfiguration endpoint = def.getEndpointConfig();
            			if (endpoint != null) {
            				// A service whose endpoint provider id is "flow" gets the disabled
            				// generate icon, even when the command itself is enabled.
            				isFlowType = "flow".equals(endpoint.getProviderId());
            			}
            			
                        final boolean isEnabled = cmd.isCommandEnabled(req) && !isFlowType;
                        final String imgPath = req.getContextPath() + imageDir
                                + (isEnabled ? GENERATE_WSDL_ICON :
                                   GENERATE_WSDL_ICON_DISABLED);
                        final String linkTip = cmd.isAccessAllowed() ? ServiceText.SERVICE_GENERATE_WSDL.get(req) : "";
                        final HRef href1 = HRef.makeImageHRef(url, imgPath, linkTip, !isEnabled);
                        href1.setImgRollOver(isEnabled);
                    	hrefList.add(href1);
                    } else if (useEmptyIcon) {
                    	String imgPath = req.getContextPath() + imageDir + ICON_EMPTY;
                        hrefList.add(HRef.makeImageHRef("", imgPath, "", true));
                    }
                }
                else if (type.equals("JCA"))
                {
                    // generate service from jca
					final boolean isInbound = (Boolean) rmdAttrs.get("JCA_IS_INBOUND_KEY");
                    final boolean canGenerate = JcaRepositoryHelper.isValid(ref.getFullName(), req);
					url = Utils.addParameterWithRewriteName("ResourceGeneratePortlet", url,
							"resourceGenerateType",
							ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString());
					url = Utils.addParameterWithRewriteName("ResourceGeneratePortlet", url,
							"resourceGenerateSvcIsProxy",
							String.valueOf(isInbound));
					url = ProjectsUIHelper.getOpenModalDialogScript(url, "resourceGenerate");
					url = HtmlProperties.encodeHTML(url);
                    boolean isEnabled = cmd.isCommandEnabled(req);
					String linkTip;
					if (isEnabled)
					{
						linkTip = (canGenerate ? ServiceText.SERVICE_GENERATE_WSDL_SVC : ServiceText.SERVICE_GENERATE_WSDL_SVC_DISABLED).get(req);
						isEnabled = canGenerate;						
					}
					else
					{
						linkTip = "";
					}
					final String imgPath = req.getContextPath() + imageDir
					        + (isEnabled ? GENERATE_WSDL_SVC_ICON :
					           GENERATE_WSDL_SVC_ICON_DISABLED);
					final HRef href1 = HRef.makeImageHRef(url, imgPath, linkTip, !isEnabled);
					href1.setImgRollOver(isEnabled);
                	hrefList.add(href1);
                 }
            }
            catch (Exception e) 
            {
                Utils.debug(e);
                if (useEmptyIcon) {
                	hrefList.add(emptyImgHref);
                }
            }
        }
        else
        {
        	hrefList.add(emptyImgHref);
        }
        
        return hrefList.toArray(new HRef[hrefList.size()]);
    }
    
    public static String getServiceDetailUrl(HttpServletRequest req, String name, String type, String returnUrl)
    {
    	// Same business-service page target used by the name column. The real type is carried in
    	// servicetypeid.
    	final CommandId cmd = ServiceActions.VIEW_SERVICE;
	    String url = ActionUrl.getPageURL(req,
	            "ServConf_Service_ViewBusinessService", 
	           "ExternalServicesPortlet",
	           cmd.getActionPathWithPrefix(),
	           new String[] {"servicename", "servicetypeid", "returntourl"}, 
	           new String[] {name, type, returnUrl});
	    return url;
    }
    
    public static String getServiceTypeText(HttpServletRequest req, String type) {
        // Types other than proxy and business services fall back to the combined "business or
        // proxy service" text.
        Text typeName =
            ServiceText.BUSINESS_SERVICE_OR_PROXY_SERVICE;
        
        if ("ProxyService".equals(type))
        {
            typeName = Constants.TEXT_PROXY_SERVICE;
        }
        else if ("BusinessService".equals(type))
        {
            typeName = Constants.TEXT_BUSINESS_SERVICE;
        }
        return ServiceText.SERVICE_TYPE_LABEL.get(req, typeName);
    }

    /*================================================
     * Policy Helpers
     *==============================================*/
    public static class PolicyNameDelegate extends SimpleTableColumn.Delegate
    {
    	/**
    	 * Picks which service kind's policies tab the return link goes back to.
    	 */
    	private boolean isProxy;

    	public PolicyNameDelegate(int rows, boolean isProxy)
        {
            super(Text.NAME, rows);
            this.isProxy = isProxy;
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
        	PolicyObject policy = (PolicyObject)row;
        	// Navigation-enabled policies get a link to the security policy view in view mode.
        	// Others show their name as plain text.
        	if (policy.isEnableNavigation()) {
        		String returnToUrl = ServiceHelper.getReturnUrlForPoliciesTab(getRequest(), isProxy ? "ProxyService" : "BusinessService");
        		String[] paramNames = new String[] {"resourcename", "view",  "returntourl"};
        		String[] paramValues = new String[] {policy.getName(), "true", returnToUrl};
        		
        		String url = getViewSecPolicyUrl(policy.getName(), getPageContext(), paramNames, paramValues);
        		HRef href = HRef.makeHRef(url, policy.getName(), policy.getName(), 100);
        		return new ColumnValueComponents.Link(href);
        	} else {
        		return new ColumnValueComponents.Simple(policy.getName());
        	}
        	
        }
    }


    public static class PolicyTypeDelegate extends SimpleTableColumn.Delegate
    {
    	public PolicyTypeDelegate(int rows)
        {
            super(Text.TYPE, rows);
        }

    	public ColumnValueComponents getColumnValueComponents(Object row)
        {
        	PolicyObject policy = (PolicyObject)row;
        	String type = null;
        	// Policy references are labelled as WS-Policy. Every other policy type gets the
        	// predefined-policy label.
        	if (policy.getType() == ServiceHelper.PolicyType.PolicyReference) {
        		type = ServiceText.WS_POLICY_LABEL.get(getRequest());
        	} else {
        		type = ServiceText.PREDEFINED_POLICY_LABEL.get(getRequest());
        	}
            return new ColumnValueComponents.Simple(type);
        }
    }

    public static class PolicyActionsDelegate extends SimpleTableColumn.Delegate
    {
    	/**
    	 * operation is null when the delegate is built without one, and it is then sent as the
    	 * operationName parameter.
    	 */
    	ServiceHelper.Scope scope = null;
    	String operation = null;

    	public PolicyActionsDelegate(int rows, String operation, ServiceHelper.Scope scope)
        {
            super(Text.ACTIONS, rows);
            this.scope = scope;
            this.operation = operation;
        }
    	
    	public PolicyActionsDelegate(int rows, ServiceHelper.Scope scope)
        {
            super(Text.ACTIONS, rows);
            this.scope = scope;
            this.operation = null;
        }

        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            final HttpServletRequest req = getRequest();
            PolicyObject policy = (PolicyObject)row;
            String url = null;
            HRef href = null;
            // The delete URL carries the policy's name, type and scope and the operation, so the
            // tab submit knows which policy to remove.
            url = ActionUrl.getURL(getPageContext(), ServiceActions.SUBMIT_SERVICE_POLICIES_TAB, new String[] {"deletePolicy", "operationName", "policyToDelete", "policyType", "policyScope"}, 
                    		new String[] { "delete", operation, policy.getName(), policy.getType().toString(), scope.toString()});
        	CommandId cmd = ServiceActions.SUBMIT_SERVICE_POLICIES_TAB;
        	String image = req.getContextPath();
        	String title = ServiceText.DELETE_POLICY_TOOLTIP.get(req);
        	boolean canRollOver = false;
        	// When the command is disabled, the greyed icon, the disabled-delete tooltip and no
        	// rollover are used.
        	if (cmd.isCommandEnabled(req))
        	{
        		image += "/images/sb/trash.gif";
        		canRollOver = true;
        	}
        	else
        	{
        		image += "/images/sb/trash_disabled.gif";
        		title = Constants.TEXT_HELP_DELETE_DISABLED.get(req);
        	}
            href = HRef.makeImageHRef(url, image, title, cmd);
            href.setImgRollOver(canRollOver);
            return new ColumnValueComponents.Link(href);    
        }
    }

    public static String getViewSecPolicyUrl(String secPolicyName, PageContext pageContext, String[] paramNames, String[] paramValues) {
    	final CommandId cmd = com.bea.alsb.console.security.Actions.VIEW_SECURITY_POLICY;
 	    String url = ActionUrl.getPageURL(pageContext,
 	            "ResourceConf_SecPol_ViewSecPol", 
 	           "SecurityPortlet",
 	           cmd.getActionPathWithPrefix(),
 	           paramNames, 
 	           paramValues);
 	    
 	    return url;
    }
    
    public static boolean canShowContentHandling(ServiceObject svcObj) {
    	// Content handling is always offered, whatever the service.
    	return true;
    }

    public static boolean canSupportContentStreaming(ServiceObject svcObj) {
    	boolean show = true;
    	// For type code 3, a Java message type on either the request or the response side turns
    	// content streaming off.
    	if (svcObj.getType() == 3) {
    		if (svcObj.getRequestMessageType().equals(ServiceConstants.MSG_TYPE_JAVA) || 
    				svcObj.getResponseMessageType().equals(ServiceConstants.MSG_TYPE_JAVA)) {
    			show = false;
    		}
    	}
    	return show;
    }
    
    public static boolean canSupportXopMtom(ServiceObject svcObj) {
    	boolean show = false;
        // Transport-typed services never qualify. Types 1, 2, 4 and 5 qualify, and type 3 only
        // with an XML request or response. A candidate must also have a transport whose provider
        // supports XOP/MTOM.
        if (!svcObj.isTransportTyped()) {
        	switch (svcObj.getType()) {
        	case 1:
        	case 2:
        	case 4:
        	case 5:
        		show = true;
        		break;
        	case 3:
        		if (svcObj.getRequestMessageType().equals(ServiceConstants.MSG_TYPE_XML)|| 
        				svcObj.getResponseMessageType().equals(ServiceConstants.MSG_TYPE_XML)) {
        			show = true;
        		}
        		break;
    		default:
    			show = false;
        	}
        }
        if (show) {
        	show = TransportHelper.isXopMtomSupported(svcObj.getTransport().getProviderId());
        }
        
        return show;
    }

    public static boolean canSupportPageAttachments(ServiceObject svcObj) {
    	return TransportHelper.isAttachmentPagingSupported(svcObj.getTransport().getProviderId());
    }
    
    public static boolean canShowPageAttachments(ServiceObject svcObj) {
    	boolean show = canSupportPageAttachments(svcObj);
    	// Attachment paging is hidden when XOP/MTOM is set to "by_value", even if the transport
    	// supports paging.
    	boolean unsupportedOption = svcObj.isSetXopMtom() && svcObj.getXopMtomType().equals("by_value");
    	return show && !unsupportedOption;
    }
    
    public static boolean canSupportSameTxForResponse(ServiceObject svcObj) {
    	// False only when the transport supports exactly one pattern, SYNCHRONOUS. No data, or
    	// several patterns, gives true.
    	Set<String> set = TransportHelper.getSupportedMessagePatterns(svcObj.getTransport().getProviderId());
    	if (set == null || set.isEmpty()) {
    		return true;
    	}
    	if (set.size() == 1 && MessagePatternChoice.SYNCHRONOUS.toString().equals(set.iterator().next())) {
    		return false;
    	}
    	return true;
    }
    
    
    //-----------------------------------------------
    // Helper methods for getting mime file parts
    //-----------------------------------------------
    
    static private FormFile getTransportFileUpload(String fieldName, ActionForm form)
    {
        // Returns the first uploaded file, in the Hashtable's iteration order, whose key contains
        // "file_" plus the field name. Any exception gives null, so updateFields then falls back
        // to the typed text.
        FormFile formFile = null;
        try {       
            final String fileFieldName = getFormatedFileFieldName(fieldName);
            MultipartRequestHandler requestHandler = form.getMultipartRequestHandler();
            final Hashtable ht = requestHandler.getFileElements();
            for(final Iterator iterator = ht.keySet().iterator(); iterator.hasNext();) {
                Object key = iterator.next();
                if(key.toString().contains(fileFieldName))   {
                    formFile = (FormFile)ht.get(key);
                    break;
                }
            }
        }
        catch (Exception e) {
        	
        }
        return formFile;
    }
 
    public static String getFormatedFileFieldName(String inputName){
        // Example: "wsdl" gives "file_wsdl", the text getTransportFileUpload looks for in upload
        // keys.
        return "file_"+inputName;
    }
    
    public static void checkAndResetDefaultValues(ServiceObject svcObj)
	{
		final BindingType bindingType = svcObj.getBinding();
		// Only SOAP services (type code 1) with a selector are adjusted. An unsupported selector
		// type becomes the transport's first supported one. The list is non-null here because a
		// null list would have counted as supported.
		if (svcObj.getType() == 1) {
			final SoapBindingType binding = (SoapBindingType) bindingType;
			if (binding.isSetSelector()) {
				final SoapSelectorType selector = binding.getSelector();
				if (!transportSupportsSoapSelector(svcObj, selector.getType().toString())){
					List<String> selectors = getSupportedCustomSoapSelectors(svcObj);
					if (selectors.size() > 0) {
						selector.setType(SoapSelectorChoice.Enum.forString(selectors.get(0)));
					}
				}
			}
		}
	}
    
    public static boolean canHaveMessageHandlingAdvancedSettings(ServiceObject svcObject)	{
    	// Only business services, not proxies, have advanced message-handling settings.
    	return !svcObject.isProxy();
    }
    
    public static void setMessageHandlingAdvancedOptionState(boolean expand, HttpSession session) {
    	// Stored as a Boolean. The getter reads it back through toString, and a missing attribute
    	// means collapsed.
    	session.setAttribute("msgHandlingAdvancedOptionState", expand);
    }
    
    public static boolean getMessageHandlingAdvancedOptionState(HttpSession session) {
    	Object obj = session.getAttribute("msgHandlingAdvancedOptionState");
    	return obj != null && Boolean.parseBoolean(obj.toString()); 
    }

    /**
     * @param request
     * @return menu of the sources the cache expiration time can be evaluated from
     */
	public static List<ObjectPair> getCacheTTLSrcMenu(HttpServletRequest request)
	{
	    List<ObjectPair> menu = new ArrayList<ObjectPair>(2);
	    
	    menu.add(new ObjectPair(ServiceText.CACHE_EVALUATE_REQUEST.get(request.getLocale()),
	    		ServiceConstants.CACHE_TTL_EVAL_SRC_REQ));
	
	    menu.add(new ObjectPair(ServiceText.CACHE_EVALUATE_RESPONSE.get(request.getLocale()),
	    		ServiceConstants.CACHE_TTL_EVAL_SRC_RESP));
	    
	    return menu;
	}    

	public static class SvcMsgHandlingCacheNsActions extends SimpleTableColumn.Delegate
	{
		public SvcMsgHandlingCacheNsActions(int rows)
		{
			super(Text.ACTIONS_TITLE, rows);
		}
	
		public ColumnValueComponents getColumnValueComponents(Object row)
		{
			// Each row is a namespace declaration. Its delete control posts the prefix as the
			// value of a rewritten parameter to 'service_form'.
			NsDeclType nsd = (NsDeclType) row;
			HttpServletRequest req = getRequest();
			String param = Utils.rewriteName(getPageContext(), "cacheExprPrefixNsDelete");			
			String html = getDeleteUrlWithImage("service_form", param, nsd.getPrefix(), req);	
			return new ColumnValueComponents(html, html, null);
		}
	}
	
	
	public static IFormRowLabelInfoTip getNsTooltip(ServiceObject svcObject, HttpServletRequest request) {
		
		TypeContext typeCtx = getCachingTypeContext(svcObject, request);
		HashMap<String, String> nsmap = new HashMap<String, String>();		
		HashMap<String, String> prefixmap = new HashMap<String, String>();
		// The type context's prefix-to-namespace map is inverted into namespace-to-prefix. Two
		// prefixes bound to the same namespace collapse to one, the last one iterated.
		typeCtx.getNamespaceMapping(0, prefixmap);
		for (String prefix : prefixmap.keySet()) {
			nsmap.put(prefixmap.get(prefix), prefix);
		}
		return (new ResultCacheNamespaceTooltip(nsmap, request));
	}
	
	
	public static TypeContext getCachingTypeContext(ServiceObject svcObject, HttpServletRequest request) {
		StageContextType exprContext = null;		
		// Uses a copy of the stored expression context when result caching is set and has one.
		// Otherwise null is passed. The router context is built from the service and request.
		if(svcObject.getCoreEntry().isSetResultCaching() && svcObject.getCoreEntry().getResultCaching().getExpressionContext() != null) {
			exprContext = (StageContextType)svcObject.getCoreEntry().getResultCaching().getExpressionContext().copy();
		} 
		RouterTypeContext routerTypeCtx = new RouterTypeContext(svcObject, request);
		return new StageTypeContext(routerTypeCtx, exprContext, false, svcObject.hasOperations(request));
	}
	
	
	 public static class ResultCacheNamespaceTooltip implements IFormRowLabelInfoTip
	 {		 
		 /**
		  * Keys are namespaces and values are prefixes, as built by getNsTooltip.
		  */
		 private HashMap<String,String> nsmap;
		 private HttpServletRequest request;
		 
		 public ResultCacheNamespaceTooltip(HashMap<String,String> nsmap, HttpServletRequest request) {
			 this.nsmap = nsmap;
			 this.request = request;
		 }
		 
		 public String getToolTip()
		 {
		     return ServiceText.CACHING_EXPR_NS_TOOLTIP.get(request);
		 }
	
		 public String getHtmlValue()
		 {
			 // Writes a header row (prefix, namespace) and then one row per entry in the map's
			 // iteration order. A null map gives a single "no predefined namespaces" row.
			 StringBuffer buffer = new StringBuffer();
			 buffer.append("<table class=\"tool_tip_text_normal\">");
			 buffer.append("<tr>");
			 buffer.append("<td colspan=\"2\">");
			 buffer.append(ServiceText.CACHING_EXPR_NS_TOOLTIP_DESC.get(request));
			 buffer.append("</td>");
			 
			 buffer.append("<tr>");
			 buffer.append("<td>");
			 buffer.append("<b>"+ServiceText.CACHING_PREFIX_LABEL.get(request)+"</b>");
			 buffer.append("</td>");
			 buffer.append("<td>");
			 buffer.append("<b>"+ServiceText.CACHING_NAMESPACE_LABEL.get(request)+"</b>");
			 buffer.append("</td>");
			 buffer.append("</tr>");
			 if (nsmap != null) {
				 for (String ns : nsmap.keySet()) {
					 buffer.append("<tr>");
					 buffer.append("<td>");
					 buffer.append(nsmap.get(ns));
					 buffer.append("</td>");
					 buffer.append("<td>");
					 buffer.append(ns);
					 buffer.append("</td>");
					 buffer.append("</tr>");
				 }
			 } else {
				 buffer.append("<tr>");
				 buffer.append("<td colspan=\"2\">");
				 buffer.append(ServiceText.CACHING_EXPR_NO_PREDEFINED_NS.get(request));
				 buffer.append("</td>");			 
			 }
			 buffer.append("</table>");
			 return buffer.toString();
		 }
	 }
	 
	 public static String[] getFormattedCacheExprNs(ResultCachingType rCachingType)
	 {
	     // Flattens user namespace declarations to [prefix, namespace, ...]. No result caching or
	     // no context gives an empty array.
	     List<String> strs = new ArrayList<String>();
	     if(rCachingType != null && rCachingType.isSetExpressionContext()) {	    	 
	    	 NsDeclType[] nsds = rCachingType.getExpressionContext().getUserNsDeclArray();
	    	 for (NsDeclType nsd : nsds) {
	    		 strs.add(nsd.getPrefix());
	    		 strs.add(nsd.getNamespace());
	    	 }
	     }
	     return strs.toArray(new String[strs.size()]);
	 }		
	
	
	 public static Object getFormattedCacheExpTimeString(ResultCachingType rCachingType, HttpServletRequest request) {
		 
		 // Returns one of three things: the default label string, a formatted
		 // day/hour/minute/second string, or a String[2] holding the source label and the raw
		 // XQuery.
		 Object objRtnValue = ServiceText.CACHE_TTL_EXP_TIME_DEFAULT_LABEL.get(request);
	
		 if(rCachingType != null && rCachingType.isSetTtlExpression()) {
			 TTLExpressionType ttlType = rCachingType.getTtlExpression();
			 String xq = ttlType.getXqueryText();
				 
			 boolean isFomattedDurationXq = true;	
				
			 try {
				 GDuration durationValue = parseXsdDuration(xq);
				 if (durationValue != null) {			 
					 // The formatted form is used only for a plain duration with no years, months
					 // or fractional seconds, evaluated from the request. Example: "'PT1H5M'"
					 // gives the parameters ["0", "1", "05", "00"].
					 if (durationValue.getYear() > 0 || durationValue.getMonth() > 0 || durationValue.getFraction().signum() > 0 || TTLEvaluationSourceEnum.RESPONSE.equals(ttlType.getSource())) {
						 isFomattedDurationXq = false;
					 }
				
					 if (isFomattedDurationXq) {
						 String[] params = {String.valueOf(durationValue.getDay()), 
								 String.valueOf(durationValue.getHour()), 
								 durationValue.getMinute() < 10 ? "0"+durationValue.getMinute() : String.valueOf(durationValue.getMinute()),
								 durationValue.getSecond() < 10 ? "0"+durationValue.getSecond() : String.valueOf(durationValue.getSecond())};
						 objRtnValue = ServiceText.CACHE_EXPIRATION_TIME_DURATION_FORMAT.get(request, params);
					 }
				 }
			
			 } catch (Exception ex) {				 
				 // A parse failure falls back to showing the expression with its evaluation-source
				 // label.
				 isFomattedDurationXq = false;
			 }
			
			 if (!isFomattedDurationXq) {
				 String[] strs = new String[2];
				 if(ServiceConstants.CACHE_TTL_EVAL_SRC_REQ.equals(ttlType.getSource().toString())) {
					 strs[0] = ServiceText.CACHE_EVAL_EXP_TIME_EXPR_REQUEST.get(request);
				 } else {
					 strs[0] = ServiceText.CACHE_EVAL_EXP_TIME_EXPR_RESPONSE.get(request);
				 } 
				 strs[1] = xq;
				 objRtnValue = strs;
			 }
		 }
	return objRtnValue;
	}
	
	public static GDuration parseXsdDuration(String xq) throws Exception {
	    // Every single quote is removed and the rest trimmed, so "'P1DT2H'" becomes "P1DT2H". An
	    // invalid lexical form throws from the XMLBeans factory.
	    xq = xq.replaceAll("'", "").trim();
	    XmlDuration duration = XmlDuration.Factory.newValue(xq);
	    return duration.getGDurationValue();
	}
	
	public static String getDeleteUrlWithImage(String formName, String param, String value, HttpServletRequest req) {
		// Fills the delete-icon HTML template from service.properties, replacing the CONTEXT,
		// TITLE, FORM, NAME and VALUE placeholders in turn.
		String html = HtmlProperties.getInstance().getProperty("service.properties", "oam.service.simple.table.row.delete.icon");
		html = HtmlProperties.insertValue(html, "CONTEXT", req.getContextPath());
		html = HtmlProperties.insertValue(html, "TITLE", Text.DELETE.get(req));
		html = HtmlProperties.insertValue(html, "FORM", formName);
		html = HtmlProperties.insertValue(html, "NAME", param);
		html = HtmlProperties.insertValue(html, "VALUE", value);
		return html;
	}
	
	//method to save a row in dyna table object.
	public static void addRowInDynaTableObject(EditField field, IDynamicTableObject dynaTable , HttpServletRequest request) {

		// get the 'add as new row' dyna table objects and create a new row from it.
		UIObject[] uiObjs = dynaTable.getObjects();
        // Moves the edit inputs into a new row and clears them. An all-blank row is rejected. A
        // duplicate is rejected and the inputs are restored. Otherwise the row is appended to the
        // table's row list.
        if (uiObjs != null)
        {
            String[] row = new String[uiObjs.length];
            boolean isEmpty = true;

            for (int i = 0; i < uiObjs.length; i++)
            {
                if (uiObjs[i].getType() == 0) {
                    ITextBoxObject textbox = (ITextBoxObject) uiObjs[i];
                    row[i] = textbox.getValue();
                    textbox.setValue("");
                } else if (uiObjs[i].getType() == 2) {
                    ISelectObject selectbox = (ISelectObject) uiObjs[i];
                    if (selectbox.getDisplayMode() == 0) 
                    {
                        row[i] = selectbox.getSelectedValue();
                        selectbox.setSelectedValue("");
                    } else
                    {
                        throw new IllegalStateException("Select UIObject with Radio display option is not currently supported");
                    }
                } else {
                    throw new IllegalStateException("Unsupported type UIObject in DynamicTableObject");
                }

                // isEmpty turns false once any column is non-blank, and stays false for the rest
                // of the loop.
                if (Utils.nullify(row[i]) == null) {
                    // do nothing
                    if (!isEmpty) {
                        isEmpty = false;
                    }
                } else { // atleast one value not null
                    isEmpty = false;
                }
            }

            ValidationResult result = new ValidationResult();
            if (isEmpty) {
                result.addAttrMsg(field.getName(), ServiceText.ERROR_ROW_WITH_ALL_COLUMNS_EMPTY.get(request));
            } else if (isExistsInCollection(dynaTable.getRows(), row)) {
                result.addAttrMsg(field.getName(), ServiceText.ERROR_ROW_EXISTS_IN_COLLECTION.get(request));
                //re-set the value of the edit row to the row value
                setEditRowInDynaTbale(uiObjs, row);
            } else {
                List<String[]> rows = dynaTable.getRows();
                rows.add(row);
            }
            // Validation messages go to the request attribute "vrslt" only when result.getResult()
            // is false.
            if (!result.getResult()) {
                request.setAttribute("vrslt", result);
            }
        }
	}
	
	private static void setEditRowInDynaTbale(UIObject[] uiObjs, String[] row) {
		// Puts the kept values back into the text boxes and selects by position. Other object
		// types are skipped.
		if(uiObjs == null || row == null) {
			return;
		}
		
		for (int i = 0; i < uiObjs.length; i++) {
		    if (uiObjs[i].getType() == 0) {
			ITextBoxObject textbox = (ITextBoxObject) uiObjs[i];
			textbox.setValue(row[i]);
		    } else if (uiObjs[i].getType() == 2) {
			ISelectObject selectbox = (ISelectObject) uiObjs[i];
			selectbox.setSelectedValue(row[i]);
		    }
		}
	}
	
	private static boolean isExistsInCollection(List<String[]> rows, String[] row){
		boolean isDuplicate = false;
		if (rows == null || row == null) {
			return isDuplicate;
		}
		for (String[] oldRow : rows) {
			// Compares rows element by element through Arrays.asList equality. ["a", "b"] matches
			// ["a", "b"] but not ["b", "a"], and null elements match only null.
			isDuplicate = (Arrays.asList(oldRow).equals(Arrays.asList(row)) ? true : false);
			if (isDuplicate) {
				break;
			}
		}
		return isDuplicate;
	}
}
