/*
 * Builds console URLs, icons, table cells and session bookkeeping for Service Bus resources.
 * getViewResourceUrl dispatches on a Ref's type id to per-type private builders, and most of them
 * pass a page label, a portlet label, an action path and parallel name/value arrays to
 * ActionUrl.getPageURL. Proxy and business services first consult the session "allMessages"
 * conflict map so the link can land on a diagnostic location. The import flow keeps
 * ConsoleResourceItemInfo rows in the session under "resourceItems"; the nested Delegate classes
 * render them as table columns, and updateAllItemsCheckedFlag, hasValidResource and
 * anyResourceSelected read posted checkboxes and that session state back. A separate pair of
 * session attributes holds a resource's last change record, so isResourceModified can later warn
 * that the session or core copy changed after the page was shown.
 */
package com.bea.alsb.console.resources;

import com.bea.alsb.console.changemgmt.ConflictMessage;
import com.bea.alsb.console.changemgmt.ConflictMessage.MessageInfo;
import com.bea.alsb.console.common.base.BaseConsoleExtension;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.support.ReferenceParams;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostic.UserSeverity;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.session.SessionInfo;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.util.DiagnosticLocation;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.apache.xmlbeans.XmlObject;

/**
 * Every member is static or a static nested class, so the helper holds no per-instance state. The
 * unchecked suppression covers the raw Collection, List and Map types and the casts of session
 * attributes to generic HashMaps.
 */
@SuppressWarnings("unchecked")
public class ResourceHelper {

    /**
     * Session key under which setResourceModificationSessionData stores a ChangeRecord;
     * isResourceModifiedInCore(Ref, request) later reads it back to compare against the core
     * record.
     */
    public static final String RESOURCE_LAST_CHANGE_RECORD_IN_HTTP_SESSION = "RESOURCE_LAST_CHANGE_RECORD_IN_HTTP_SESSION";
    /**
     * Session key used as a one-shot flag whose presence, not value, matters:
     * isResourceModificationCheckReqd returns true and removes it, and
     * setResourceModificationSessionData also removes it.
     */
    public static final String IS_RESOURCE_MODIFICATION_CHECK_REQD = "IS_RESOURCE_MODIFICATION_CHECK_REQD";

    // can be used for any resource
    public static Ref getRef(String type, String fullname) {
        // Ref.getNames splits the full name into its path parts, and Ref.makeRef joins them with
        // the type id. The view-URL builders use this to rebuild the exact Ref that keys the
        // session conflict map.
        return Ref.makeRef(type, Ref.getNames(fullname));
    }

    // startpoint to the view action
    public static String getViewResourceUrl(Ref ref, PageContext pageContext, int msgIndex, String returnUrl) {
        // If no branch matches the type, this empty string is returned, so callers get "" rather
        // than null for unknown types.
        String url = "";
        String type = ref.getTypeId();
        String name = ref.getFullName();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Branch order decides precedence: the fixed built-in ids are tested first, then project
        // and folder refs, then more built-ins, then console extensions, then custom resources,
        // and JCA and XML last. So an extension registered as JCA or XML would take over that id,
        // while one using an earlier-tested id never reaches its own handler.
        if ("ProxyService".equals(type))
            url = getViewProxyUrl(name, msgIndex, pageContext, returnUrl);
        else if ("BusinessService".equals(type))
            url = getViewBusinessSvcUrl(name, msgIndex, pageContext, returnUrl);
        else if ("FLOW".equals(type))
            url = FlowUIHelper.getViewUrl(name, msgIndex, pageContext, returnUrl);
        else if ("XMLSchema".equals(type))
            url = getViewSchemaUrl(name, request, returnUrl);
        else if ("WSDL".equals(type))
            url = getViewWsdlUrl(name, request, returnUrl);
        else if ("Xquery".equals(type))
            url = getViewXqueryUrl(name, request, returnUrl);
        else if ("XSLT".equals(type))
            url = getViewXsltUrl(name, request, returnUrl);
        else if ("MFL".equals(type))
            url = getViewMflUrl(name, request, returnUrl);
        else if ("ServiceProvider".equals(type))
            url = getViewSvcProviderUrl(name, request, returnUrl);
        else if ("ServiceAccount".equals(type))
            url = getViewSvcAccountUrl(name, request, returnUrl);
        else if ("Policy".equals(type))
            url = getViewSecPolicyUrl(name, request, returnUrl);
        else if ("UDDIRegistry".equals(type))
            url = getViewUDDIRegistryUrl(name, request, returnUrl);
        else if (ref.isProjectRef() || ref.isFolderRef())
            url = ProjectsUIHelper.getProjectOrFolderViewUrl(ref, returnUrl, pageContext);
        else if ("Archive".equals(type)) {
            url = getViewArchvieUrl(name, request, returnUrl);
        } else if ("ForeignJNDIProvider".equals(type)) {
            url = getViewJndiProviderUrl(name, request, returnUrl);
        } else if ("SMTPServer".equals(type)) {
            url = getViewSmtpServerUrl(name, request, returnUrl);
        } else if ("ProxyServer".equals(type)) {
            url = getViewProxyServerUrl(name, request, returnUrl);
        }
        // view alert destinations
        else if ("AlertDestination".equals(type)) {
            // Alert destinations are the only request-based builder that also forwards the message
            // index.
            url = getViewAlertDestinationsUrl(name, request, returnUrl, msgIndex);
        }
        // check if any extended resource present
        else if (BaseConsoleExtension.isExtendedResourceExists(type)) {
            // Extensions build their own view URL, so this helper does not know their page or
            // portlet.
            url = getExtendedResourceViewUrl(type, name, returnUrl, pageContext);
        }
        else if (CustomResourceUIHelper.isCustomResource(type)) {
            // Custom resources are addressed by the Ref's global name, not by the full name used
            // by the other branches.
            url = CustomResourceUIHelper.getViewUrl(ref.getGlobalName(), returnUrl, pageContext);
        }
        else if ("JCA".equals(type)) {
            url = getViewJcaUrl(name, request, returnUrl);
        }
        else if ("XML".equals(type)) {
            url = getViewXmlUrl(name, request, returnUrl);
        }
        return url;
    }

    private static String getViewUDDIRegistryUrl(String name,
            HttpServletRequest request, String returnUrl) {
      // Only the local part of the incoming name is kept. The registry Ref is rebuilt with
      // Refs.makeUDDIRegistryRef, and its global name, not the incoming full name, is sent as
      // refGlobalName.
      Ref ref = Refs.makeUDDIRegistryRef(Ref.getLocalNamePart(name));
      return ActionUrl.getPageURL(request, "UDDIConfigurationPage", "UDDIConfigurationPortlet", com.bea.alsb.console.uddi.Actions.ACTION_VIEW_UDDI_CONFIGURATION.getActionPathWithPrefix(), new String[] {"refGlobalName", "returntourl"},  new String[] {ref.getGlobalName(), returnUrl});
    }

    private static String getViewSmtpServerUrl(String smtpServerName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.smtp.Actions.MANAGE_SMTP_SERVER;
        // The page and portlet labels select the target portlet page, and the action path selects
        // the action. The two arrays are parallel, so the i-th name gets the i-th value: here
        // resourcename, view="true" and returntourl.
        String url = ActionUrl.getPageURL(request, "SysAdmin_SmtpServers", "SmtpServersPortlet", cmd.getActionPathWithPrefix(),
            new String[] {"resourcename", "view", "returntourl"},  new String[] {smtpServerName, "true", returnUrl});
        return url;
    }

    private static String getViewProxyServerUrl(String proxyServerName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.proxyserver.Actions.MANAGE_PROXY_SERVER;
        String url = ActionUrl.getPageURL(request, "SysAdmin_ProxyServers", "ProxyServersPortlet", cmd.getActionPathWithPrefix(),
    		new String[] {"resourcename", "view", "returntourl"},  new String[] {proxyServerName, "true", returnUrl});
        return url;
    }

    private static String getViewJndiProviderUrl(String jndiProviderName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.jndi.Actions.MANAGE_JNDI_PROVIDER;
        // This page reads the name from "jndi_provider_name" rather than the "resourcename"
        // parameter that most other builders use.
        String url = ActionUrl.getPageURL(request, "SysAdmin_JndiProviders", "JndiProvidersPortlet", cmd.getActionPathWithPrefix(),
			new String[] {"jndi_provider_name",	"view", "returntourl"},  new String[] {jndiProviderName, "true", returnUrl});
        return url;
    }

    private static String getViewAlertDestinationsUrl(String alertDestinationName, HttpServletRequest request, String returnUrl, int msgIndex) {
        CommandId cmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_VIEW_DESTINATION;
        // The index is sent as text, for example 2 becomes "2", so the alert destination page can
        // pick out the same conflict message.
        String url = ActionUrl.getPageURL(request, "ResourceConf_AlertDestinations", "AlertDestinationsPortlet", cmd.getActionPathWithPrefix(),
    		new String[] {"resourcename", "view",	"msgIndex",	"returntourl"},  new String[] {alertDestinationName, "true", String.valueOf(msgIndex), returnUrl});
        return url;
    }

    private static String getExtendedResourceViewUrl(String typeId, String resName, String returnUrl,
    		PageContext pageContext) {
        //  fetch the extended console extension
        BaseConsoleExtension baseConsoleExtension = BaseConsoleExtension.getConsoleExtension(typeId);
        // getViewResourceUrl reaches this only after isExtendedResourceExists(typeId) has returned
        // true, so the lookup is expected to find the extension.
        return baseConsoleExtension.getViewUrl(resName, returnUrl, pageContext);
    }

    private static String getViewArchvieUrl(String resName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = ArchiveActions.ACTION_VIEW_ARCHIVE_DETAILS;
        String url = ActionUrl.getPageURL(request, "ResourceConf_Archive_ViewArchive", "ArchivePortlet", cmd.getActionPathWithPrefix(),
    		new String[] {"resourcename", "returntourl"},  new String[] {resName, returnUrl});
        return url;
    }

    /**
     * Tries to deep-link into the proxy's pipeline or configuration at the location of one
     * conflict message. If no location resolves to a URL, it falls back to the generic service
     * view page.
     */
    private static String getViewProxyUrl(String serviceName, int msgIx, PageContext pageContext, String returnUrl) {
        String url = null;
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // check if the xml path present as message qulaifier
        DiagnosticLocation location = null;
        HttpSession session = request.getSession();
        // A negative index, such as the -1 passed by the public overload, skips the conflict
        // lookup and goes straight to the fallback URL.
        if (msgIx >= 0) {
            HashMap<Ref, ConflictMessage> conflictMap =
                (HashMap<Ref, ConflictMessage>) session.getAttribute("allMessages");
            if (conflictMap != null) {
                // The map is keyed by Ref, so the key is rebuilt from the fixed type
                // "ProxyService" and the full name. A missing map or missing entry leaves location
                // null.
                ConflictMessage conflictMessage = conflictMap.get(getRef("ProxyService", serviceName));
                if (conflictMessage != null) {
                    List<MessageInfo> msgList = conflictMessage.getMessages();
                    // msgIx selects one message from the ordered list held for this service. The
                    // same index is later put into the URL as msgIndex.
                    MessageInfo msgInfo = msgList.get(msgIx);
                    location = msgInfo.getLocation();
                }
            }
        }
        if (location != null) {
          XmlObject config = location.getConfig();
          // Locations inside the router config go to the pipeline editor. A
          // RouterDiagnosticLocation gives the precise stage, and any other location only opens
          // the message flow entry.
          if (RouterDiagnosticLocation.isInRouter(config)) {
                if (location instanceof RouterDiagnosticLocation) {
                    url = PipelinesUIHelper.getDiagnosticLocationUrl(pageContext, serviceName,
                        (RouterDiagnosticLocation) location, msgIx, returnUrl);
                } else {
                    url = PipelinesUIHelper.getMessageFlowEntryUrl(request, serviceName, msgIx, returnUrl);
                }
              }
          else if (location instanceof ResourceDiagnosticLocation) {
                Ref serviceRef = Ref.makeRef("ProxyService", Ref.getNames(serviceName));
                url = ServiceHelper.getDiagnosticLocationUrl(pageContext, serviceRef, true,
                    (ResourceDiagnosticLocation) location, msgIx, returnUrl);
            }
        }
        // Also covers the case where a helper above returned null, so a URL is always produced.
        if (url == null) {
            CommandId cmd = ServiceActions.VIEW_SERVICE;
            // Proxies use the same page and portlet labels as business services; the servicetypeid
            // value "ProxyService" is what tells the page which kind to show.
            url = ActionUrl.getPageURL(request, "ServConf_Service_ViewBusinessService","ExternalServicesPortlet",
                cmd.getActionPathWithPrefix(), new String[] {"servicename", "servicetypeid", "msgIndex", "returntourl"},
                new String[] {serviceName,  "ProxyService", String.valueOf(msgIx), returnUrl});
        }
        return url;
    }

    /**
     * Plain view link with no message selected, because -1 skips the conflict lookup.
     */
    public static String getViewProxyUrl(String serviceName, PageContext pageContext, String returnUrl) {
        return getViewProxyUrl(serviceName, -1, pageContext, returnUrl);
    }

    /**
     * Same flow as the proxy version, except that only ResourceDiagnosticLocation is handled,
     * since no router branch exists here. ServiceHelper is told false to mark a business service.
     */
    public static String getViewBusinessSvcUrl(String serviceName, PageContext pageContext, int msgIx, String returnUrl) {
        String url = null;
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // check if the xml path present as message qulaifier
        DiagnosticLocation location = null;
        HttpSession session = request.getSession();
        if (msgIx >= 0) {
            HashMap<Ref, ConflictMessage> conflictMap =
                (HashMap<Ref, ConflictMessage>) session.getAttribute("allMessages");
            if (conflictMap != null) {
                // Key built with type "BusinessService" so it matches how conflicts for business
                // services are stored in "allMessages".
                ConflictMessage conflictMessage = conflictMap.get(getRef("BusinessService", serviceName));
                if (conflictMessage != null) {
                    List<MessageInfo> msgList = conflictMessage.getMessages();
                    MessageInfo msgInfo = msgList.get(msgIx);
                    location = msgInfo.getLocation();
                }
            }
        }
        if (location != null) {
          if (location instanceof ResourceDiagnosticLocation) {
                Ref serviceRef = Ref.makeRef("BusinessService", Ref.getNames(serviceName));
                url = ServiceHelper.getDiagnosticLocationUrl(pageContext, serviceRef, false,
                    (ResourceDiagnosticLocation) location, msgIx, returnUrl);
            }
        }
        // Fallback when there is no index, no matching conflict, or a location type this method
        // does not map.
        if (url == null) {
            CommandId cmd = ServiceActions.VIEW_SERVICE;
            url = ActionUrl.getPageURL(request, "ServConf_Service_ViewBusinessService","ExternalServicesPortlet",
                cmd.getActionPathWithPrefix(), new String[] {"servicename", "servicetypeid", "msgIndex", "returntourl"},
                new String[] {serviceName,  "BusinessService", String.valueOf(msgIx), returnUrl});
        }
        return url;
    }

    /**
     * Reorders the arguments into the (name, index, pageContext, returnUrl) shape that the
     * dispatch in getViewResourceUrl shares with the proxy builder.
     */
    private static String getViewBusinessSvcUrl(String serviceName, int msgIndex, PageContext pageContext, String returnUrl) {
        return getViewBusinessSvcUrl(serviceName, pageContext, msgIndex, returnUrl);
    }

    private static String getViewSchemaUrl(String schemaName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.schema.Actions.ACTION_VIEW_SCHEMA_STRUCTURE;
        String url = ActionUrl.getPageURL(request, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", cmd.getActionPathWithPrefix(),
    		new String[] {"resourcename", "returntourl"},  new String[] {schemaName, returnUrl});
        return url;
    }

    private static String getViewWsdlUrl(String wsdlName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.wsdl.Actions.ACTION_VIEW_WSDL_STRUCTURE;
        String url = ActionUrl.getPageURL(request, "ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", cmd.getActionPathWithPrefix(),
    		new String[] {"resourcename", "returntourl"},  new String[] {wsdlName, returnUrl});
        return url;
    }

    private static String getViewJcaUrl(String jcaName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.jca.Actions.ACTION_VIEW_JCA;
        String url = ActionUrl.getPageURL(request, "ResourceConf_Jca_ViewJca", "JcasPortlet", cmd.getActionPathWithPrefix(),
            new String[] {"resourcename", "returntourl"},  new String[] {jcaName, returnUrl});
        return url;
    }

    private static String getViewXmlUrl(String xmlName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.xml.Actions.ACTION_VIEW_XML;
        String url = ActionUrl.getPageURL(request, "ResourceConf_Xml_ViewXml", "XmlsPortlet", cmd.getActionPathWithPrefix(),
            new String[] {"resourcename", "returntourl"},  new String[] {xmlName, returnUrl});
        return url;
    }

    private static String getViewXqueryUrl(String xqueryName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.xquery.Actions.ACTION_VIEW_RESOURCE;
        // XQuery, XSLT and MFL pages also receive view="true", unlike the schema, WSDL, JCA and
        // XML pages, which get only the name and return URL.
        String url = ActionUrl.getPageURL(request, "ResourceConf_XQuery_ViewXQuery", "XqueryPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"resourcename", "view", "returntourl"},
            new String[] {xqueryName, "true", returnUrl});
        return url;
    }

    private static String getViewXsltUrl(String xsltName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.xslt.Actions.ACTION_VIEW_RESOURCE;
        String url = ActionUrl.getPageURL(request, "ResourceConf_XSLT_ViewXSLT", "XsltPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"resourcename", "view", "returntourl"},
            new String[] {xsltName, "true", returnUrl});
        return url;
    }

    private static String getViewMflUrl(String mflName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.mfl.Actions.ACTION_VIEW_RESOURCE;
        String url = ActionUrl.getPageURL(request, "ResourceConf_MFL_ViewMFL", "MflPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"resourcename", "view", "returntourl"},
            new String[] {mflName, "true", returnUrl});
        return url;
    }

    private static String getViewSvcProviderUrl(String providerName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = ProviderActions.VIEW_PROVIDER;
        String url = ActionUrl.getPageURL(request, "ResourceConf_ServProv_ViewServProv", "ServiceProvidersPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"providername", "returntourl"},
            new String[] {providerName, returnUrl});
        return url;
    }

    private static String getViewSvcAccountUrl(String svcAccountName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_VIEW_SVCACCOUNT;
        String url = ActionUrl.getPageURL(request, "ResourceConf_ServAcct_ViewServAcct", "SvcAccountsPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"resourcename", "view", "returntourl"},
            new String[] {svcAccountName, "true", returnUrl});
        return url;
    }

    private static String getViewSecPolicyUrl(String secPolicyName, HttpServletRequest request, String returnUrl) {
        CommandId cmd = com.bea.alsb.console.security.Actions.VIEW_SECURITY_POLICY;
        // The policy page takes a literal view="view" plus the policy name as "policyid", not the
        // "resourcename" key.
        String url = ActionUrl.getPageURL(request, "ResourceConf_SecPol_ViewSecPol", "SecurityPortlet",
            cmd.getActionPathWithPrefix(), new String[] {"view", "policyid", "returntourl"},
            new String[] {"view", secPolicyName, returnUrl});
        return url;
    }

    // list of built-in resouce types
    // static versions
    public final static String[] getResourceTypes() {
        // Nine fixed built-in type ids. Services, providers, accounts and the system-level types
        // are not part of this list.
        String types[] = new String[]
          { "WSDL", "XMLSchema", "Xquery",
            "XSLT", "Policy", "MFL", "Archive",
            "JCA", "XML" };
        List<String> oList = new ArrayList<String>();
        // Copied into an ArrayList because the Arrays.asList view is fixed-size and extension ids
        // still have to be appended.
        oList.addAll (Arrays.asList(types));
        // add the extended resource types
        Collection<BaseConsoleExtension> extns = BaseConsoleExtension.getConsoleExtensions();
        for (BaseConsoleExtension extn : extns) {
          oList.add(extn.getTypeId());
        }

        // Built-in ids come first, followed by each extension's type id in the order the extension
        // collection yields them.
        return oList.toArray(new String[oList.size()]);
      }

    // dynamic version
    // supports extensions defined in the BaseConsoleExtension class
    public static List<ObjectPair> getResourceTypes(HttpServletRequest request) {
        // Same nine built-ins as the static version but as (localized label, type id) pairs, with
        // the label resolved for the request's locale. The order differs: JCA and XML follow
        // XMLSchema here.
        List<ObjectPair> typeList = new ArrayList<ObjectPair>();
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_WSDL.get(request), "WSDL"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_SCHEMA.get(request), "XMLSchema"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_JCA.get(request), "JCA"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_XML.get(request), "XML"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_XQUERY.get(request), "Xquery"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_XSLT.get(request), "XSLT"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_WS_POLICY.get(request), "Policy"));
        typeList.add(new ObjectPair(com.bea.alsb.console.projects.Constants.TEXT_MFL.get(request), "MFL"));
        typeList.add(new ObjectPair(ArchiveConstants.TEXT_GROUP.get(request), "Archive"));
        // add the extended resource types
        Collection<BaseConsoleExtension> extns = BaseConsoleExtension.getConsoleExtensions();
        for (BaseConsoleExtension extn : extns) {
          // Extensions supply their own localized title for the label half of the pair.
          typeList.add (new ObjectPair(extn.getTitle(request), extn.getTypeId()));
        }
        return typeList;
      }


    // default resource types and associated extensions
    // static versions of the method
    public static Map<String, Collection> getResourceDefaultExtensionMap() {
        // LinkedHashMap keeps insertion order, so getResouceExtensionInfo and the extension table
        // list the types in exactly the order they are put here.
        Map<String, Collection> result = new LinkedHashMap<String, Collection>();
        // Each type gets a fresh list, so changing one type's extensions never changes another's.
        Collection<String> exts = new ArrayList<String>();
        exts.add(".wsdl");  result.put("WSDL", exts);
        exts = new ArrayList<String>();
        exts.add(".xsd");   result.put("XMLSchema", exts);
        exts = new ArrayList<String>();
        exts.add(".jca");   result.put("JCA", exts);
        exts = new ArrayList<String>();
        exts.add(".xquery");   result.put("Xquery", exts);
        exts = new ArrayList<String>();
        // XSLT is the only built-in with two extensions, in this order: ".xslt" then ".xsl".
        exts.add(".xslt");   exts.add(".xsl");
        result.put("XSLT", exts);
        exts = new ArrayList<String>();
        exts.add(".policy");
        result.put("Policy", exts);
        exts = new ArrayList<String>();
        exts.add(".mfl");
        result.put("MFL", exts);
        exts = new ArrayList<String>();
        exts.add(".jar");
        exts.add(".zip");
        result.put("Archive", exts);
        exts = new ArrayList<String>();
        exts.add(".xml");
        result.put("XML", exts);
        // add the extended resource types
        Collection<BaseConsoleExtension> extns = BaseConsoleExtension.getConsoleExtensions();
        for (BaseConsoleExtension extn : extns) {
          String fileExtn = extn.getFileExtension();
          // Extensions without a file extension get no entry. One whose type id equals a built-in
          // key replaces that built-in's list, and because it is a put on an existing key, the
          // type keeps its original position.
          if (fileExtn != null) {
            exts = new ArrayList<String>();
            exts.add(fileExtn);
            result.put (extn.getTypeId(), exts);
          }
        }
        return result;
    }

    /**
     * One row of the extension table: a type id and the file extensions mapped to it, as produced
     * by getResouceExtensionInfo.
     */
    public static class ResourceExtensionInfo {
      private String   _typeId;
      private Collection _exts;

      public ResourceExtensionInfo (String typeId, Collection exts) {
        _typeId = typeId;
        _exts = exts;
      }

      public String getTypeId() {
        return _typeId;
      }

      public Collection getExtension() {
        return _exts;
      }
    }
    // fetches the resouce type - extension objects
    public static List getResouceExtensionInfo (Map extensionMap)
      throws Exception {
      // Turns each map key into a ResourceExtensionInfo in the map's own iteration order. An empty
      // map gives an empty list, and a value that is not a Collection throws ClassCastException.
      List result = new ArrayList ();
      Set types = extensionMap.keySet();
      if (types != null && types.size() > 0) {
        Iterator it = types.iterator();
        while (it.hasNext()) {
          String type = (String) it.next();
          ResourceExtensionInfo info = new ResourceExtensionInfo (type,
            (Collection) extensionMap.get(type));
          result.add (info);
        }
      }
      return result;
    }

  /**
   * One row of the resource import tables. A null Ref marks an entry that could not be resolved,
   * and it gets blank name, path and type.
   */
  public static class ConsoleResourceItemInfo {
    private String      _resName;
    private String      _path;
    private String      _fileName;
    private Ref         _ref;
    private String      _typeId;
    private boolean     _isChecked;
    private Diagnostics _diag;
    private Diagnostic.UserSeverity _aggregateUserSeverity; 

    /**
     * Used for rows loaded from a repository, where the file name is known but diagnostics are
     * not.
     */
    public ConsoleResourceItemInfo (String fileName, Ref ref, boolean isChecked) {
      _fileName = fileName;
      _ref = ref;
      if (_ref != null) {
    	  this._resName  =  ref.getLocalName();
    	  this._typeId   = ref.getTypeId();
    	  // The path is the parent Ref's full name, so the constructor needs a non-null parent for
    	  // any non-null ref.
    	  this._path     = ref.getParentRef().getFullName();
    	  this._isChecked = isChecked;
      } else {
    	  this._resName = "";
    	  this._path    = "";
    	  this._typeId	  = "";
    	  // A row without a Ref is always unchecked, whatever isChecked says, so it can never be
    	  // selected for import.
    	  this._isChecked = false;
      }
    }
    
    
    /**
     * Used for import results. It stores diagnostics and derives one aggregate severity; the file
     * name stays null.
     */
    public ConsoleResourceItemInfo (Ref ref, Diagnostics diag) {
      this._ref = ref;
      if (_ref != null) {
    	  this._resName  =  ref.getLocalName();
    	  this._typeId   = ref.getTypeId();
    	  this._path     = ref.getParentRef().getFullName();
    	  // Diagnostics are kept only when the Ref is non-null, so a null Ref always ends with an
    	  // aggregate of Info.
    	  this._diag     = diag;    	  
      } else {
    	  this._resName  = "";
    	  this._path     = "";
    	  this._typeId	 = "";
      }
      // Starts at Info and only rises. For example, diagnostics Warning, Info, Error step the
      // aggregate Info→Warning→Warning→Error; Upgrade alone leaves it unchanged. The result is
      // therefore only Info, Warning or Error.
      UserSeverity _us = UserSeverity.Info;
      if (_diag != null) {
          for (Diagnostic d : _diag.getDiagnostics()) {
              UserSeverity _us2 = d.getUserSeverity();
              // Once the aggregate is Error it stays Error; otherwise any Warning, earlier or
              // current, keeps it at Warning.
              if (_us == UserSeverity.Error || _us2 == UserSeverity.Error) {
                  _us = UserSeverity.Error;
              } else if (_us == UserSeverity.Warning || _us2 == UserSeverity.Warning) {
                  _us = UserSeverity.Warning;
              }
          }
      }
      this._aggregateUserSeverity = _us;
    }
    
    public Ref getRef() { return this._ref; }
    public String getFileName() { return this._fileName; }
    public String getResourceName() { return this._resName; }
    public String getPath() { return this._path; }
    public String getTypeId() { return this._typeId; }
    public boolean isChecked() { return this._isChecked; }
    public Diagnostics getDiagnostics() { return this._diag; }
    public UserSeverity getAggregateUserSeverity() { return this._aggregateUserSeverity;} 
    /**
     * Called by updateAllItemsCheckedFlag after each form post, so the selection survives page
     * redisplays.
     */
    public void setChecked(boolean checked) { this._isChecked = checked; }
  }

  /**
   * Synchronized on ResourceHelper.class. It pairs rep._names[i] with rep._refs[i] by index and
   * marks every row checked at first. _refs must have at least as many entries as _names.
   */
  public synchronized static List getConsoleResouceItemInfo(Repository rep)
      throws Exception {
      List result = new ArrayList ();
      for( int i = 0 ; i < rep._names.length ; i++ ) {
          String name = rep._names[i];
          Ref    ref  = rep._refs[i];
          result.add (new ConsoleResourceItemInfo(name, ref, true));
      }  
      return result;
  }

 /**
  * Column for the extension table that renders an editable text box holding a type's extensions.
  */
 public static class ZippedResourcesDelegateExtension extends Delegate {
   public ZippedResourcesDelegateExtension (int rows) {
     super(Constants.TEXT_FILE_EXTENSION, rows);
   }
    @Override
    public ColumnValueComponents getColumnValueComponents(Object row) {
      ResourceExtensionInfo extInfo = (ResourceExtensionInfo) row;
      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<input type='textbox' name='");
      // The field is named "resourceExtension_" plus the type id, passed through rewriteName, so
      // each type's value posts under its own parameter.
      strBuf.append (rewriteName("resourceExtension_"+extInfo.getTypeId()));
      strBuf.append ("' value='");
      Collection exts = extInfo.getExtension();
      Iterator it = exts.iterator();
      StringBuffer extBuf = new StringBuffer();
      // Joins the extensions with commas and no spaces, for example [".xslt", ".xsl"] becomes
      // ".xslt,.xsl".
      while (it.hasNext()) {
        String ext = (String) it.next();
        extBuf.append (ext);
        if (it.hasNext()) {
          extBuf.append(",");
        }
      }
      // The joined text is HTML-encoded because it is placed inside a single-quoted value
      // attribute.
      strBuf.append(Utils.encodeHTML(extBuf.toString()));
      strBuf.append ("' />");
      String str = strBuf.toString();
      return new ColumnValueComponents(str, str, null);
    }
  }

  /**
   * Column showing the localized display name of each extension row's type id.
   */
  public static class ZippedResourcesDelegateExtensionType extends Delegate {
    public ZippedResourcesDelegateExtensionType (int rows) {
      super(com.bea.alsb.console.projects.Constants.TEXT_RESOURCE_TYPE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ResourceExtensionInfo extInfo = (ResourceExtensionInfo) row;
      Text typeName = ProjectsUIHelper.getResourceTypeNameText(extInfo.getTypeId(), getRequest());
      return new ColumnValueComponents.Simple(typeName.get(getRequest()));
    }
  }

  /**
   * Selection column of the loaded-resources table, with a header checkbox that toggles every
   * child row.
   */
  public static class LoadedResourcesDelegateCheckbox  extends Delegate {
    /**
     * Constructor
     *
     * @param rows  number of rows
     */
    public LoadedResourcesDelegateCheckbox(int rows) { super(rows); }

    @Override
    public String getHeaderValue() {
      StringBuffer buf = new StringBuffer();
      // The header checkbox is enabled only when the session's resourceItems contain at least one
      // row with a Ref.
      boolean bEnable = ResourceHelper.hasValidResource(getRequest());
      buf.append(Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(),"headerCheckBoxName",
          rewriteName("resourcename"), bEnable, "loaded_resources", Constants.SELECT_RESOURCES_IMPORT.get(getRequest()), getRequest()));
      return buf.toString();
    }

    @Override
    public ColumnValueComponents getColumnValueComponents(Object row) {
        ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) row;
        StringBuffer strBuf = new StringBuffer();
        // Unresolved rows get an error icon and no checkbox or hidden field, so they are never
        // posted back as selected.
        if (info.getRef() == null) {
          String img = getRequest().getContextPath()+"/images/sb/icon_error_small.gif";
          strBuf.append ("<img src=\""+img+"\" width=\"16\" height=\"16\" align='absmiddle' />");
        } else {
          // The checkbox value is the HTML-encoded "typeId:fullName", the same string
          // updateAllItemsCheckedFlag recomputes to match rows.
          String checkBoxValue = Utils.encodeHTML(info.getTypeId()+":"+info.getRef().getFullName());
          strBuf.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(rewriteName("resourcename"),
                  info.getRef().getLocalName(), checkBoxValue, info.isChecked(), "headerCheckBoxName",  true, false, "loaded_resources", Constants.SELECT_RESOURCES_IMPORT.get(getRequest()), getRequest()));
          // A hidden "itemIdx_<row index>" field repeats the value, so the server can tell which
          // rows were on the page even when their checkbox was cleared.
          strBuf.append("<input type='hidden' name='"+rewriteName("itemIdx_"+String.valueOf(getItemIndex())));
          strBuf.append("' value='"+checkBoxValue+"'/>");
        }
        return new ColumnValueComponents(strBuf.toString(),
                                         strBuf.toString(),
                                         null);
      }
  }

  /**
   * Column showing the type icon followed by the resource's local name.
   */
  public static class LoadedResourcesDelegateResourceName extends Delegate {
    public LoadedResourcesDelegateResourceName(int rows) {
      super(com.bea.alsb.console.projects.Constants.TEXT_NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
     ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) row;
     String resName = info.getResourceName();
     String type = info.getTypeId();
     // getResourceImage returns a context-relative path, so the context path is prefixed to make a
     // usable src.
     String img = getRequest().getContextPath()+ResourceHelper.getResourceImage(type);
	   StringBuffer buf = new StringBuffer();
     buf.append ("<img src='"+img+"' align='absmiddle'></img>&nbsp;");
     // Names are cut to 40 characters and HTML-encoded for display, while the raw name is kept as
     // the third component.
     buf.append(Utils.clipAndEncodeHTML(resName, 40));
	   return new ColumnValueComponents("", buf.toString(), resName);
    }       
  }

  /**
   * Column showing the localized type name of each loaded resource.
   */
  public static class LoadedResourcesDelegateResourceType extends Delegate {
    public LoadedResourcesDelegateResourceType(int rows) {
      super(com.bea.alsb.console.projects.Constants.TEXT_RESOURCE_TYPE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) row;
      Text typeName = ProjectsUIHelper.getResourceTypeNameText(info.getTypeId(), getRequest());
      return new ColumnValueComponents.Simple(typeName.get(getRequest()));      
    }
  }

  /**
   * Column listing each import row's diagnostic messages as an HTML list.
   */
  public static class ImportResourcesDelegateDiagnostics extends Delegate {
    public ImportResourcesDelegateDiagnostics(int rows) {
      super(Text.DIAGNOSTIC_MESSAGE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) row;
      // The Diagnostics object is handed over as-is; the HTML is built only when getHtmlValue is
      // called.
      return new CustomColumnValueComponents(info.getDiagnostics());
    }

    public static class CustomColumnValueComponents
              extends ColumnValueComponents {
        private final Diagnostics diags;

      public CustomColumnValueComponents(Diagnostics diags) {
        super(diags);
        this.diags = diags;
      }

      /**
       * Rows without diagnostics, including all rows built without a Ref, render as an empty cell.
       */
      public String getHtmlValue(HttpServletRequest req) {
        if (diags == null) {
          return "";
        }
        StringBuffer html = new StringBuffer();
        html.append("<ul class=\"diagnostic\">");
        // Sorting a copy leaves the order inside the Diagnostics object untouched.
        List<Diagnostic> diaglist = new ArrayList(diags.getDiagnostics());
        Comparator<Diagnostic> diagComparator = new Comparator<Diagnostic>() {
          public int compare(Diagnostic diagnostic, Diagnostic diagnostic1) {
            int severityCompare =
                diagnostic.getSeverity().compareTo(diagnostic1.getSeverity());
            if (severityCompare != 0) {
              // The severity comparison is negated, so the severity that compareTo ranks higher is
              // listed first.
              return -severityCompare;
            }
            // Equal severities are ordered by message text, ascending.
            return diagnostic.getMessage().compareTo(diagnostic1.getMessage());
          }
        };
        Collections.sort(diaglist, diagComparator);
        Iterator<Diagnostic> i = diaglist.iterator();
        while (i.hasNext()) {
          Diagnostic diag = i.next();
          html.append("<li class=\"diagnostic\">").
              append(Utils.encodeHTML(diag.getMessage()));
          // The blank-line separator goes inside every item except the last, so nothing trails the
          // final message.
          if (i.hasNext()) {
            html.append("<br/><br/>");
          }
          html.append("</li>");
        }
        html.append("</ul>");
        return html.toString();
      }
    }
  }

  /**
   * Column showing one status icon from the row's aggregate severity.
   */
  public static class ImportResourcesDelegateStatusImage extends Delegate {
    public ImportResourcesDelegateStatusImage(int rows) {
      super(Constants.TEXT_STATUS, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
     ConsoleResourceItemInfo item = (ConsoleResourceItemInfo) row;
     UserSeverity aggreUserSeverity = item.getAggregateUserSeverity();  
     int sortvalue = 0;
     String img = null;
     // Info and Upgrade share the success icon and value 0, Warning uses 1 and Error uses 2, so
     // the numeric component ranks rows from success to error.
     switch (aggreUserSeverity) {
     case Info:
     case Upgrade:
       sortvalue = 0;
       img = getRequest().getContextPath() + "/images/sb/message_success.gif"; 
       break;
     case Warning:
       sortvalue = 1;
       img = getRequest().getContextPath() + "/images/sb/message_warning.gif";  
       break;
     case Error:
       sortvalue = 2;
       img = getRequest().getContextPath() +"/images/sb/message_error.gif";
       break;
     default:
       // Reached only for a UserSeverity constant not listed above.
       throw new IllegalStateException();
     }
	   StringBuffer buf = new StringBuffer();
     buf.append ("<img src='"+img+"' align='absmiddle'></img>");
     return new ColumnValueComponents("", buf.toString(), sortvalue);
    }
  }

  /**
   * Syncs each row's checked flag with the form. A row changes only if some hidden "itemIdx_j"
   * field carries its "typeId:fullName" value, so rows not rendered on the posted page keep their
   * flag.
   */
  public static void updateAllItemsCheckedFlag (HttpServletRequest request, Collection items)
    throws Exception {
    //   this will have formatted names
    String[] checkedItemNames = request.getParameterValues("resourcename");
    Iterator i = items.iterator();
    while(i.hasNext()) {
        ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) i.next();
        // Rows without a Ref have no checkbox or hidden field, so there is nothing to match.
        if (info.getRef() == null) {
        	continue;
        }
        // check with formatted name
        String formattedName = Utils.encodeHTML(info.getTypeId()+":"+info.getRef().getFullName());
        // Indexes 0 to items.size()-1 are probed because the checkbox column writes one hidden
        // field per row index.
        for (int j = 0; j < items.size(); j++) {
          String hiddenItemName = "itemIdx_"+j;
          if (request.getParameter(hiddenItemName) != null &&
            request.getParameter(hiddenItemName).equals(formattedName)) {
            // For example, if "itemIdx_2" equals "WSDL:" plus the ref's full name but that string
            // is not among the posted resourcename values, the box was cleared and the row becomes
            // unchecked.
            if (containsItem(checkedItemNames, formattedName)) {
              info.setChecked(true);
            } else {
              info.setChecked (false);
            }
          }
        }
    }
  }

  /**
   * True as soon as one session row has a Ref. A missing "resourceItems" attribute or a list of
   * only unresolved rows gives false.
   */
  public static boolean hasValidResource(HttpServletRequest request) {
    HttpSession session = request.getSession();
      if (session.getAttribute("resourceItems") != null) {
        Collection items = (Collection) session.getAttribute("resourceItems");
        Iterator i = items.iterator();
        while(i.hasNext()) {
          ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) i.next();
          if (info.getRef() != null) {
            return true;
          }
        }
        return false;
      } else {
        return false;
      }
    }


  /**
   * Like hasValidResource, but the row must also be checked. Used to tell whether any importable
   * resource is still selected.
   */
  public static boolean anyResourceSelected(HttpServletRequest request) {
      HttpSession session = request.getSession();
      if (session.getAttribute("resourceItems") != null) {
        Collection items = (Collection) session.getAttribute("resourceItems");
        Iterator i = items.iterator();
        while(i.hasNext()) {
          ConsoleResourceItemInfo info = (ConsoleResourceItemInfo) i.next();
          if (info.getRef() != null && info.isChecked()) {
              return true;
          }
        }
        return false;
      } else {
        return false;
      }
    }

    /**
     * Exact, case-sensitive string match. A null array, meaning no checkbox was posted, means
     * nothing is contained.
     */
    public static  boolean containsItem (String[] names, String name) throws Exception {
      if (names == null) {
        return false;
      }
      for (int i = 0 ; i < names .length; i++) {
        if (names[i].equals(name)) {
          return true;
        }
      }
      return false;

    }


    // remove all the session attributes after import
    public static void cleanupResourcesSessionAttributes(HttpServletRequest request)
        throws Exception {
      // Drops all eight session attributes used by the import pages, so the next import starts
      // with no leftover file data, rows, results or form.
      HttpSession session = request.getSession();
      session.removeAttribute("fileData");
      session.removeAttribute("resourceExtensions");
      session.removeAttribute("resourceItems");
      session.removeAttribute("importResult");
      session.removeAttribute("repname");
      session.removeAttribute("statusmessage");
      session.removeAttribute("parentLocation");
      session.removeAttribute("actionform");
    }

  // resource reference page
  public static String getReferencePageReturnUrl (HttpServletRequest request, ReferenceParams refParamsObj) {
    // Returns to the reference page with the object, resource type and full name from
    // ReferenceParams, so that page can rebuild its view.
    return ActionUrl.getPageURL(request, "ResourceConf_Resource_Reference","ResourceRefPortlet", refParamsObj.getRefUrl() ,
        new String[] {"object", "resourcetype", "fullname"}, new String[] { refParamsObj.getObject(), refParamsObj.getResourceType(),
        refParamsObj.getFullname() });
  }

  /**
   * Builds an onchange attribute; for example, ("name", "f") gives onchange =
   * "setResourceNameFromFileName(this.value, 'name', 'f');", letting the page script fill a name
   * field from the chosen file.
   */
  public static String getResourceFileFieldFunctions(String destFiledName, String formName) {
    StringBuffer buff = new StringBuffer();
    buff.append ("onchange = \"setResourceNameFromFileName");
    buff.append ("(");
    buff.append ("this.value");
    buff.append (", '");buff.append (destFiledName);buff.append("'");
    buff.append (", '");buff.append (formName);buff.append("'");
    buff.append (");\"");
    return buff.toString();
  }

  /**
   * Returns true and leaves a warning in the request's "statusmessage" when the resource changed,
   * first checking the user's session and only then the core. A NotFoundException from the session
   * check propagates to the caller.
   */
  public static boolean isResourceModified(String typeId, String fullName, HttpServletRequest request) throws NotFoundException, Exception {
    StatusMessage status = null;
    boolean bModified = true;
    Ref ref = Ref.makeRef(typeId, Ref.getNames(fullName));
    // The session check runs first; when it finds a change, the core is not consulted and the
    // session-refresh warning is the one shown.
    if (isResourceModifiedInSession (ref)) {
      status = new StatusMessage(StatusCode.Warning,
                                Constants.TEXT_WARNING_SESSION_DATA_REFRESH.get(request));      
    } else if (isResourceModifiedInCore(ref, request)) {
      status = new StatusMessage(StatusCode.Warning,
                                Constants.TEXT_WARNING_CORE_DATA_REFRESH.get(request));
    } else {
      bModified = false;
    }
    if (status != null) {
      request.setAttribute("statusmessage", status);
    }
    return bModified;
  }

  public static boolean isResourceModifiedInSession (Ref ref) throws NotFoundException, Exception {
    // Uses the config MBean of the current user's session. The changes map is keyed by Ref, so a
    // null entry means the session has not touched this resource.
    ConfigMBean mbean =
      JMXHelper.getConfigMBean(JMXHelper.getSessionForCurrentUser(), null);
    SessionInfo info = mbean.getSessionInfo();
    DiffEntry diff = info.getChanges().get(ref);
    if (diff == null)
      return false;
    // diff type 1 means the resource was deleted in the session
    if (diff.getDiffType() == 1) {
      throw new NotFoundException(ref);
    }
    // Any other diff type counts as a session change.
    return true;
  }

  /**
   * Variant that compares a caller-supplied record instead of the one stored in the HTTP session.
   */
  public static boolean isResourceModifiedInCore (ChangeRecord httpSessionChanageRecord,
    Ref ref, HttpServletRequest request) throws NotFoundException, Exception {
	    boolean bModified = false;
    ChangeRecord coreChanageRecord = ProjectsHelper.getCoreLastChangeRecord(ref, request);
    // Any difference in timestamp, earlier or later, counts as a change; only an equal timestamp
    // means unmodified.
    if (httpSessionChanageRecord.getTimestamp().compareTo(coreChanageRecord.getTimestamp()) != 0) {
      bModified = true;
    }
    return bModified;
  }

  public static boolean isResourceModifiedInCore (Ref ref, HttpServletRequest request) throws
      NotFoundException, Exception {
    // Reads the record stored by setResourceModificationSessionData, so that method has to run
    // first for the same resource.
    ChangeRecord httpSessionChanageRecord = (ChangeRecord) request.getSession(). getAttribute(RESOURCE_LAST_CHANGE_RECORD_IN_HTTP_SESSION);
    boolean bModified = false;
    ChangeRecord coreChanageRecord = ProjectsHelper.getCoreLastChangeRecord(ref, request);
    if (httpSessionChanageRecord.getTimestamp().compareTo(coreChanageRecord.getTimestamp()) != 0) {
      bModified = true;
    }
    return bModified;
  }

  /**
   * Reading the flag also consumes it, so only the first call after it is set returns true.
   */
  public static boolean isResourceModificationCheckReqd (HttpServletRequest request) {
    boolean bCanCheck = false;
    HttpSession session = request.getSession();
    if (session.getAttribute(ResourceHelper.IS_RESOURCE_MODIFICATION_CHECK_REQD) != null) {
      session.removeAttribute(ResourceHelper.IS_RESOURCE_MODIFICATION_CHECK_REQD);
      bCanCheck = true;
    }
    return bCanCheck;
  }

  /**
   * set the resource's last change record in http session
   */
  public static void setResourceModificationSessionData(Ref ref, HttpServletRequest request) throws NotFoundException {
    HttpSession session = request.getSession();
    if (session.getAttribute(ResourceHelper.IS_RESOURCE_MODIFICATION_CHECK_REQD) != null) {
      session.removeAttribute(ResourceHelper.IS_RESOURCE_MODIFICATION_CHECK_REQD);
    }
    // Taken from ProjectsHelper.getLastChangeRecord, while the later check reads
    // ProjectsHelper.getCoreLastChangeRecord.
    ChangeRecord record = ProjectsHelper.getLastChangeRecord(ref, request);
    session.setAttribute(ResourceHelper.RESOURCE_LAST_CHANGE_RECORD_IN_HTTP_SESSION, record);
  }

  public static String getRefreshDataUrl(PageContext pageContext, CommandId cmd) {
     // The action URL carries refreshResourceData=refreshResourceData so the action can recognise
     // a refresh request.
     String url = ActionUrl.makeActionURL(pageContext,
                                          cmd,
                                          new String[] {"refreshResourceData"},
                                          new String[] {"refreshResourceData"});
     return url;
   }

  public static String getRefreshDataUrl(PageContext pageContext, CommandId cmd, Map<String, String> reqParamNamesValues) {
     String url = ActionUrl.makeActionURL(pageContext,
                                          cmd,
                                          new String[] {"refreshResourceData"},
                                          new String[] {"refreshResourceData"});
     // A null map adds nothing. Otherwise each entry is appended with its name passed through the
     // portlet's name rewriting.
     if (reqParamNamesValues != null) {
       for (String key : reqParamNamesValues.keySet()) {
           url = Utils.addParameterWithRewriteName(pageContext, url, key, reqParamNamesValues.get(key));
       }
     }
     return url;
   }

  public static String getAjaxRequestScriptsForMetaData( HttpServletRequest request, String resourceType) {
    // Builds the servlet URL that toggles the metadata section and wraps it in a call to the
    // page's makeRequestToUpdateToggle script function.
    String url = request.getContextPath() +"/AjaxRequestServlet";
    url = Utils.addParameter(url,
                          "ajaxReqFor", "ajaxReqToggleMetaData");

    url = Utils.addParameter(url,
                        "ajaxResourceType", "metadataId");
    // The URL is placed inside single quotes in the script, so it must not itself contain an
    // unescaped single quote.
    return "makeRequestToUpdateToggle('"+url +"')";
  }

  public static String getAjaxRequestScriptsForExplorerMetaData( HttpServletRequest request) {
    // Same toggle request as above but for the project explorer: the resource type is fixed to
    // "Project" and the default toggle state is sent as "true".
    String url = request.getContextPath() +"/AjaxRequestServlet";
    url = Utils.addParameter(url,
                          "ajaxReqFor", "ajaxReqToggleMetaData");
    url = Utils.addParameter(url,
                        "ajaxResourceType", "Project");
    url = Utils.addParameter(url,
                        "ajaxToggleDefaultState", "true");    
    return "makeRequestToUpdateToggle('"+url +"')";
  }

  /**
   * Turns the conflict message selected by the "msgIndex" request parameter into a StatusMessage,
   * stores it as the request's "statusmessage" and returns it. Every missing piece along the way
   * gives null.
   */
  public static StatusMessage setStatusMsgFromConflicts (HttpServletRequest request, Ref ref)  {
    StatusMessage statusMsg = null;
    String sMsgIx = request.getParameter("msgIndex");
    if (sMsgIx != null) {
      // A non-numeric msgIndex makes Integer.parseInt throw NumberFormatException.
      int msgIndex = Integer.parseInt(sMsgIx);
      HashMap<Ref, ConflictMessage> conflictMap = (HashMap<Ref, ConflictMessage>)request.getSession().getAttribute("allMessages");
      if (msgIndex >= 0 && conflictMap != null) {
        ConflictMessage conflictMsg = conflictMap.get(ref);
        if (conflictMsg != null) {
          List<MessageInfo> msgList = conflictMsg.getMessages();
          // Bounds are checked here: for example, with three messages, index 3 yields no status
          // message.
          if (msgList != null && msgList.size() > msgIndex) {
            MessageInfo msgInfo = msgList.get(msgIndex);
            if (msgInfo != null) {
              // A severity that reports itself valid is shown as a warning, and any other as an
              // error.
              StatusCode statusCode =
                    (msgInfo.getSeverity().isValidSeverity() ?
                    StatusCode.Warning :
                                                             StatusCode.Error);
              statusMsg = new StatusMessage(statusCode, msgInfo.getMessage());
              request.setAttribute("statusmessage", statusMsg);
            }
          }
        }
      }
    }
    return statusMsg;
  }

  // system resource icons
  private static final String  ICON_PROXY_SERVICE            = "/images/sb/icon_proxy_service.gif";
  private static final String  ICON_PROXY_SERVICE_DISABLED   = "/images/sb/icon_proxy_service_disabled.gif";
  private static final String  ICON_BUSINESS_SERVICE         = "/images/sb/icon_external_service.gif";
  private static final String  ICON_BUSINESS_SERVICE_DISABLED= "/images/sb/icon_external_service_disabled.gif";
  private static final String  ICON_XMLSCHEMA                = "/images/sb/icon_xml_schema.gif";
  private static final String  ICON_XMLSCHEMA_DISABLED       = "/images/sb/icon_xml_schema_disabled.gif";
  private static final String  ICON_WSDL                     = "/images/sb/icon_wsdl_transform.gif";
  private static final String  ICON_WSDL_DISABLED            = "/images/sb/icon_wsdl_transform_disabled.gif";
  private static final String  ICON_XQUERY                   = "/images/sb/icon_xq_transform.gif";
  private static final String  ICON_XQUERY_DISABLED          = "/images/sb/icon_xq_transform_disabled.gif";
  private static final String  ICON_XSLT                     = "/images/sb/icon_xslt_transform.gif";
  private static final String  ICON_XSLT_DISABLED            = "/images/sb/icon_xslt_transform_disabled.gif";
  private static final String  ICON_MFL                      = "/images/sb/icon_mfl_transform.gif";
  private static final String  ICON_MFL_DISABLED             = "/images/sb/icon_mfl_transform_disabled.gif";
  private static final String  ICON_SVC_KEY_PROVIDER         = "/images/sb/icon_service_key_provider.gif";
  private static final String  ICON_SVC_KEY_PROVIDER_DISABLED= "/images/sb/icon_service_key_provider_disabled.gif";
  private static final String  ICON_SVC_ACCOUNT              = "/images/sb/icon_svc_accounts.gif";
  private static final String  ICON_SVC_ACCOUNT_DISABLED     = "/images/sb/icon_svc_accounts_disabled.gif";
  private static final String  ICON_POLICY                   = "/images/sb/icon_system_config.gif";
  private static final String  ICON_POLICY_DISABLED          = "/images/sb/icon_system_config_disabled.gif";
  // ARCHIVE
  private static final String  ICON_ARCHIVE                  = "/images/sb/icon_archive.gif";
  private static final String  ICON_ARCHIVE_DISABLED         = "/images/sb/icon_archive_disabled.gif";
  private static final String  ICON_ALERT_DESTINATION        = "/images/sb/icon_alert_destinations.gif";
  private static final String  ICON_ALERT_DESTINATION_DISABLED ="/images/sb/icon_alert_destinations_disabled.gif";
  /**
   * Used for the Refs.OPERATIONS_REF type id in both icon lookups.
   */
  private static final String  ICON_OPERATION                = "/images/sb/server_16.gif";
  private static final String  ICON_OPERATION_DISABLED       = "/images/sb/server_16_disabled.gif";
  private static final String  ICON_JNDI                     = "/images/sb/icon_jndi.gif";
  private static final String  ICON_JNDI_DISABLED            = "/images/sb/icon_jndi_disabled.gif";
  private static final String  ICON_SMTP                     = "/images/sb/icon_smtp.gif";
  private static final String  ICON_SMTP_DISABLED            = "/images/sb/icon_smtp_disabled.gif";
  private static final String  ICON_PROXYSERVER              = "/images/sb/icon_proxyserver.gif";
  private static final String  ICON_PROXYSERVER_DISABLED     = "/images/sb/icon_proxyserver_disabled.gif";
  private static final String  ICON_UDDI                     = "/images/sb/icon_uddi_16.gif";
  private static final String  ICON_UDDI_DISABLED            = "/images/sb/icon_uddi_16_disabled.gif";
  private static final String  ICON_CUSTOM_RESOURCE          = "/images/sb/icon_custom_resource_16.gif";
  private static final String  ICON_CUSTOM_RESOURCE_DISABLED = "/images/sb/icon_custom_resource_16_disabled.gif";  
  private static final String  ICON_UNKNOWN_RESOURCE         = "/images/sb/icon_unknown_resource.gif";
  private static final String  ICON_UNKNOWN_RESOURCE_DISABLED= "/images/sb/icon_unknown_resource_disabled.gif";

  /**
   * Maps a type id to a context-relative icon path. Flow and extension types supply their own
   * path, and any unmatched id gets the unknown-resource icon.
   */
  public static  String getResourceImage(String refTypeId) {
    String img = "/images/sb/shim.gif";
    if ("ProxyService".equals(refTypeId)) {
      img = ICON_PROXY_SERVICE;
    } else if ("BusinessService".equals(refTypeId)) {
      img = ICON_BUSINESS_SERVICE;
    } else if ("FLOW".equals(refTypeId)) {
      img = FlowUIHelper.getSmallImageWithPath();
    } else if ("XMLSchema".equals(refTypeId)) {
      img = ICON_XMLSCHEMA;
    } else if ("WSDL".equals(refTypeId)) {
      img = ICON_WSDL;
    } else if ("Xquery".equals(refTypeId)) {
      img = ICON_XQUERY;
    } else if ("XSLT".equals(refTypeId)) {
      img = ICON_XSLT;
    } else if ("MFL".equals(refTypeId)) {
      img = ICON_MFL;
    } else if ("ServiceProvider".equals(refTypeId)) {
      img = ICON_SVC_KEY_PROVIDER;
    } else if ("ServiceAccount".equals(refTypeId)) {
      img = ICON_SVC_ACCOUNT;
    } else if ("Policy".equals(refTypeId)) {
      img = ICON_POLICY;
    } else if ("Archive".equals(refTypeId)) {
      img = ICON_ARCHIVE;
    } else if ("ForeignJNDIProvider".equals(refTypeId)) {
      img = ICON_JNDI;
    } else if ("SMTPServer".equals(refTypeId)) {
      img = ICON_SMTP;
    } else if ("ProxyServer".equals(refTypeId)) { 
        img = ICON_PROXYSERVER;
    } else if ("UDDIRegistry".equals(refTypeId)) {
      img = ICON_UDDI;
    } else if ("AlertDestination".equals(refTypeId)) {
      img = ICON_ALERT_DESTINATION;
    } else if (Refs.OPERATIONS_REF.equals(refTypeId)) {
      img = ICON_OPERATION;
    } else if ("Project".equals(refTypeId)) {
      // Project and Folder icons exist only in this enabled variant; getResourceDisabledImage has
      // no branch for them.
      img = "/images/sb/project.gif";
    } else if ("Folder".equals(refTypeId)) {
      img = "/images/sb/folder.gif";
    } else if (BaseConsoleExtension.isExtendedResourceExists(refTypeId)) {
      // extended resources. return their respective images
      img = BaseConsoleExtension.getConsoleExtension(refTypeId).getSmallImageWithPath();
    }
    else if (CustomResourceUIHelper.isCustomResource(refTypeId)) {
      // All custom resource types share one generic icon.
      img = ICON_CUSTOM_RESOURCE;
    }
    else if ( "JCA".equals(refTypeId) ) {
      // JCA and XML icons come from the shared Icon constants instead of the local paths above.
      img = Icon.ICON_RESOURCES_JCA.getNameWithPath();
    }
    else if ( "XML".equals(refTypeId) ) {
      img = Icon.ICON_RESOURCES_XML.getNameWithPath();
    }
    else {
      // Covers every type id not matched above, including null.
      img = ICON_UNKNOWN_RESOURCE;
    }
    return img;
  }

  /**
   * Disabled-state twin of getResourceImage with the same branch order. Types without a disabled
   * branch here, such as Project and Folder, fall through to the extension, custom and unknown
   * checks.
   */
  public static String getResourceDisabledImage(String refTypeId) {
    String img = "/images/sb/shim.gif";
    if ("ProxyService".equals(refTypeId)) {
      img = ICON_PROXY_SERVICE_DISABLED;
    } else if ("BusinessService".equals(refTypeId)) {
      img = ICON_BUSINESS_SERVICE_DISABLED;
    } else if ("FLOW".equals(refTypeId)) {
      img = FlowUIHelper.getDisabledSmallImageWithPath();
    } else if ("XMLSchema".equals(refTypeId)) {
      img = ICON_XMLSCHEMA_DISABLED;
    } else if ("WSDL".equals(refTypeId)) {
      img = ICON_WSDL_DISABLED;
    } else if ("Xquery".equals(refTypeId)) {
      img = ICON_XQUERY_DISABLED;
    } else if ("XSLT".equals(refTypeId)) {
      img = ICON_XSLT_DISABLED;
    } else if ("MFL".equals(refTypeId)) {
      img = ICON_MFL_DISABLED;
    } else if ("ServiceProvider".equals(refTypeId)) {
      img = ICON_SVC_KEY_PROVIDER_DISABLED;
    } else if ("ServiceAccount".equals(refTypeId)) {
      img = ICON_SVC_ACCOUNT_DISABLED;
    } else if ("Policy".equals(refTypeId)) {
      img = ICON_POLICY_DISABLED;
    } else if ("Archive".equals(refTypeId)) {
      img = ICON_ARCHIVE_DISABLED;
    } else if ("ForeignJNDIProvider".equals(refTypeId)) {
      img = ICON_JNDI_DISABLED;
    } else if ("SMTPServer".equals(refTypeId)) {
      img = ICON_SMTP_DISABLED;
    } else if ("ProxyServer".equals(refTypeId)) { 
        img = ICON_PROXYSERVER_DISABLED;
    } else if ("UDDIRegistry".equals(refTypeId)) {
      img = ICON_UDDI_DISABLED;
    } else if ("AlertDestination".equals(refTypeId)) {
      img = ICON_ALERT_DESTINATION_DISABLED;
    } else if (Refs.OPERATIONS_REF.equals(refTypeId)) {
      img = ICON_OPERATION_DISABLED;
    } else if (BaseConsoleExtension.isExtendedResourceExists(refTypeId)) {
      // extended resources. return their respective images
      img = BaseConsoleExtension.getConsoleExtension(refTypeId).getDisabledSmallImageWithPath();
    }
    else if (CustomResourceUIHelper.isCustomResource(refTypeId)) {
      img = ICON_CUSTOM_RESOURCE_DISABLED;
    }
    else if ( "JCA".equals(refTypeId) ) {
      img = Icon.ICON_RESOURCES_JCA_DISABLED.getNameWithPath();
    }
    else if ( "XML".equals(refTypeId) ) {
      img = Icon.ICON_RESOURCES_XML_DISABLED.getNameWithPath();
    }
    else {
      img = ICON_UNKNOWN_RESOURCE_DISABLED;
    }
    return img;
  }

  public static String getDeleteResourcesUrl(PageContext pageContext) {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    // Both names go through the portlet's name rewriting, so they match the rewritten checkbox and
    // button names rendered on the page.
    return getDeleteResourcesUrl(Utils.rewriteName(pageContext, "resourcename"),
                                 Utils.rewriteName(pageContext, "delete"),
                                 Constants.TEXT_RESOURCES_DELETE_CONFIRMATION.get(request));
  }

  /**
   * Produces a javascript: URL that submits the enclosing form after asking the user to confirm,
   * passing the checkbox and button names the page script uses.
   */
  public static String getDeleteResourcesUrl(String checkboxName, String buttonName, String confirmationMessage) {                              
    // Only the confirmation text is escaped, because it is localized free text inside a
    // single-quoted script argument.
    return "javascript:submitWithConfirmDependentResource(this.form, '" + checkboxName +
          "', '" + buttonName + "', '" + Utils.escapeSpecialChars(confirmationMessage)  + "')";
  }

}
