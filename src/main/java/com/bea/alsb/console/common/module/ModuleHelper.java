/*
 * Builds the console's two-level navigation menu from an XML resource and caches it in the HTTP
 * session. getSessionedModuleBean loads the menu file through getXMLModules, which turns each
 * top-level menu group into a Module via createModule. createModule collects the child entries of
 * each sub-group with buildSubNavChildMenu, which drops entries the user may not access and builds
 * each entry's portal URL with getFullUrl. It also appends entries from console extensions and
 * custom resource providers. The built list is stored in the session and rebuilt only when the
 * request locale changes.
 */
package com.bea.alsb.console.common.module;

import com.bea.alsb.console.common.base.BaseConsoleExtension;
import com.bea.alsb.console.common.base.SBConsoleAccessException;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.messages.ConsoleLogLogger;
import com.bea.alsb.console.oam.support.Module;
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.console.handles.Handle;
import com.bea.console.handles.SecurityMBeanHandle;
import com.bea.console.utils.HandleUtils;
import com.bea.console.utils.MBeanUtils;
import com.bea.wli.sb.resources.custom.CustomResourceMetadata;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.SecurityConfigurationMBean;
import weblogic.management.security.RealmMBean;

public class ModuleHelper {
	
	/**
	 * XML attribute names read from menu elements by the get...Value helpers below; each helper
	 * returns null when its attribute is absent.
	 */
	private static final String ID = "id";
	private static final String I18N_MENU_TEXT = "i18nMenuText";
	private static final String PAGE_LABEL = "pageLabel";
	private static final String WINDOW_LABEL = "windowLabel";
	private static final String ACTION_OVERRIDE = "actionOverride";
	private static final String URL_PROCESSING_METHOD = "urlProcessingMethod";
	private static final String HELPID = "helpId";
	private static final String PARAMETERS = "parameters";

	/**
	 * Names of static methods of this class that a menu entry may select through its
	 * urlProcessingMethod attribute; getWlsCommandId recognizes only this one.
	 */
	private enum WLS_PROCESSING_METHODS {

		processWLSRoleURL
	};

	/**
	 * Puts a handle to the default security realm into the session and returns a query fragment
	 * carrying that handle, URL-encoded, for the roles portlet. It returns an empty string when
	 * there is no default realm or anything fails.
	 */
	private static String processWLSRoleURL(HttpServletRequest request,
			HttpServletResponse response) {

		String appendURL = "";
		try {
			DomainMBean domainBean = MBeanUtils.getAdminDomainMBean();
			SecurityConfigurationMBean sec = domainBean
					.getSecurityConfiguration();
			RealmMBean realm = sec.getDefaultRealm();
			if (realm != null) {
				Handle handle = new SecurityMBeanHandle(realm);
				HandleUtils.setHandleContextInSession(request, handle);
				appendURL = "&SecurityRealmRolesPortlethandle="
						+ Utils.encodeURL_UTF8(handle.toString());

				HttpSession session = request.getSession();
				// Sets the flag only when it is absent, so an existing value is left as it is.
				if (session.getAttribute("initialized") == null) {
					session.setAttribute("initialized", "true");
				}
			}
		} catch (Exception e) {
			// On failure the caller appends an empty fragment, so the menu URL stays unchanged.
			Utils.debug("Unable to process WLS Role URL", e);
		}
		return appendURL;
	}

	/**
	 * Calls, by reflection, the static method of this class with the given name that takes
	 * (request, response), and returns its result as a string. Any failure, including an unknown
	 * name, wrong signature or null result, is logged and yields an empty string.
	 */
	private static String invokeMethod(HttpServletRequest request,
			HttpServletResponse response, String methodName) {
		String url = "";
		try {
			Class c = Class
					.forName("com.bea.alsb.console.common.module.ModuleHelper");
			Class[] classes = new Class[2];
			classes[0] = Class.forName("javax.servlet.http.HttpServletRequest");
			classes[1] = Class
					.forName("javax.servlet.http.HttpServletResponse");

			Method m = c.getDeclaredMethod(methodName, classes);
			Object[] obj = new Object[2];
			obj[0] = request;
			obj[1] = response;
			// The target is null because the looked-up methods are static.
			Object o = m.invoke(null, obj);
			url = o.toString();
		} catch (Exception e) {
			Utils
					.debug("Exception while invoking Module Helper dynamically",
							e);
			Utils
					.debug("Caught Exception when invoking ModuleHelper dynamically::"
							+ e.getMessage());
		}
		return url;
	}

	/**
	 * Turns one top-level group element into a Module. If any child entries survive filtering, the
	 * module points at the first surviving entry's URL and id. Otherwise it becomes a plain link
	 * built from its own pageLabel. With no children and no pageLabel it returns null.
	 */
	private static Module createModule(HttpServletRequest request,
			HttpServletResponse response, Node mainNavGroupNode) {

		NamedNodeMap mainNavGroupAttrMap = mainNavGroupNode.getAttributes();

		String mainNavGroupIdValue = getNodeIdValue(mainNavGroupAttrMap);
		Element mainNavGroupElement = (Element) mainNavGroupNode;

		NodeList subNavGroups = mainNavGroupElement
				.getElementsByTagName(Module.NAV_CHILD_MENU_GROUP);

		String subNavGroupId = null;

		LinkedList<Module> navModuleList = new LinkedList<Module>();
		Module firstSubNavMenuModule = null; // to keep the url of the first menu

		// With no sub-group elements, the main group element itself is scanned as one group, with
		// a null sub-group id.
		if (subNavGroups.getLength() == 0) {

			LinkedList<Module> subNavGroupMenuList = buildSubNavChildMenu(
					request, response, mainNavGroupElement,
					mainNavGroupIdValue, subNavGroupId);
			if (subNavGroupMenuList.size() > 0) {
				if (firstSubNavMenuModule == null) {
					firstSubNavMenuModule = subNavGroupMenuList.get(0);
				}
				navModuleList.addAll(subNavGroupMenuList);
			}
		} else {

			// getElementsByTagName returns every matching descendant in document order, not only
			// direct children.
			for (int i = 0; i < subNavGroups.getLength(); i++) {

				Node subNavGroup = subNavGroups.item(i);
				if (subNavGroup.getNodeType() == Node.ELEMENT_NODE) {
					NamedNodeMap subNavGroupAttMap = subNavGroup.getAttributes();

					Text subNavGroupText = new ModuleText(
							getNodeTextValue(subNavGroupAttMap));
					subNavGroupId = getNodeIdValue(subNavGroupAttMap);
					LinkedList<Module> subNavGroupMenuList = buildSubNavChildMenu(
							request, response, (Element) subNavGroup,
							mainNavGroupIdValue, subNavGroupId);

					if (subNavGroupMenuList.size() > 0) {

						if (firstSubNavMenuModule == null) {
							firstSubNavMenuModule = subNavGroupMenuList.get(0);
						}

						// A divider goes before a later group's title only when something is
						// already listed. For example, if group 0 yields nothing and group 1
						// yields entries, group 1 gets a title but no leading divider.
						if (i != 0) {
							if (navModuleList.size() > 0) {
								navModuleList.add(new Module(
										Module.PRE_DEFINED_IDS.divider
												.toString()));
							}
						}
						// Each non-empty sub-group is introduced by a title entry that holds the
						// group's localized text.
						navModuleList
								.add(new Module(
										subNavGroupText,
										Module.PRE_DEFINED_IDS.childGroupNameTitle
												.toString()));
						navModuleList.addAll(subNavGroupMenuList);
					}
				}
			}
		}

		Module module = null;
		ModuleText i18nMenuTextValue = new ModuleText(
				getNodeTextValue(mainNavGroupAttrMap));

		if (navModuleList.size() > 0) {
			// if any of the menu items are to be displayed then no link for the
			// top navigation ;
			// so create a proper url to point to the first child menu which can
			// be displayed
			module = new Module(i18nMenuTextValue, firstSubNavMenuModule
					.getUrl(), mainNavGroupIdValue, navModuleList,
					firstSubNavMenuModule.getId());
		} else {
			// that means there is no sub navigation for it and hence let the
			// top navigation have a proper url so that
			// you can click on it and show you a page

			String pageLabelValue = getPageLabelValue(mainNavGroupAttrMap);

			// Without a pageLabel the group has no module, and getXMLModules skips the null.
			if (pageLabelValue != null) {

				String url = ActionUrl.createPageURL(request, response,
						pageLabelValue);
				url = getFullUrl(url, null, mainNavGroupAttrMap);

				module = new Module(i18nMenuTextValue, url,
						mainNavGroupIdValue, null);
			}
		}
		return module;
	}

	/**
	 * Builds the visible menu entries of one group element, in document order, followed by entries
	 * from console extensions and, for the resource configuration utility group only, one entry
	 * per custom resource provider. Entries whose action is unknown or not allowed are left out.
	 */
	private static LinkedList<Module> buildSubNavChildMenu(
			HttpServletRequest request, HttpServletResponse response,
			Element subNavElement, String mainNavGroupId, String subNavGroupId) {

		NodeList subNavs = subNavElement
				.getElementsByTagName(Module.NAV_CHILD_MENU);
		LinkedList<Module> subNavsList = new LinkedList<Module>();

		for (int j = 0; j < subNavs.getLength(); j++) {

			Node subNavMenu = subNavs.item(j);

			if (subNavMenu.getNodeType() == Node.ELEMENT_NODE) {

				NamedNodeMap subNavMenuAttMap = subNavMenu.getAttributes();
				String childActionOverrideValue = getActionOverRideValue(subNavMenuAttMap);

				if (childActionOverrideValue != null) {

					// An override naming an unknown action is logged as an internal error and the
					// entry is skipped. A known action the user may not run is skipped silently.
					CommandId theCmd = CommandId.getCommandIdFromAction(Utils
							.getAction(childActionOverrideValue));
					if (theCmd == null) {

						String message = Text.CONSOLE_ACTION_NOT_AUTHORIZED
								.get(request, childActionOverrideValue);
						ConsoleLogLogger
								.internalErrorNoCommandId(
										childActionOverrideValue,
										new SBConsoleAccessException(message));
						continue;
					} else if (theCmd.isAccessAllowed() == false) {

						continue;
					}
				}

				String childPageLabelValue = getPageLabelValue(subNavMenuAttMap);
				String childUrlProcessingMethod = getUrlProcessingMethodValue(subNavMenuAttMap);

				String url = ActionUrl.createPageURL(request, response,
						childPageLabelValue);
				url = getFullUrl(url, childActionOverrideValue,
						subNavMenuAttMap);

				// Create the WLS Role URL
				if (childUrlProcessingMethod != null) {

					// The fragment from the named processing method is appended; it is empty on
					// failure. The entry is kept only if getWlsCommandId maps the method to a
					// command the user may run. Any other method name gives null and drops the
					// entry.
					url += invokeMethod(request, response,
							childUrlProcessingMethod);
					CommandId cmd = getWlsCommandId(url,
							childUrlProcessingMethod);
					if (cmd == null || cmd.isAccessAllowed() == false) {

						continue;
					}
				}

				Module childModule = new Module(new ModuleText(
						getNodeTextValue(subNavMenuAttMap)), url,
						getNodeIdValue(subNavMenuAttMap), getHelpIdValue(subNavMenuAttMap));
				subNavsList.add(childModule);
			}

		}
		
		// Each extension may add one entry for this main/sub-group pair; null means it adds
		// nothing.
		Collection<BaseConsoleExtension> extns = BaseConsoleExtension.getConsoleExtensions();
		for (BaseConsoleExtension extn: extns)
		{
			Module extnModule = extn.getSubNavMenuModule(mainNavGroupId, subNavGroupId,request, response);
			if (extnModule != null)
				subNavsList.add(extnModule);
		}
		
		if (Module.MAIN_NAV_GROUPS.resourceConfSummary.toString().equals(mainNavGroupId))  {
			if (Module.SUB_NAV_GROUPS_RESOURCE.resourceConfSummary_utility.toString().equals(subNavGroupId)) {
				addCustomResources(subNavsList, request, response);
			}
		}
			
		return subNavsList;
	}

	/**
	 * Appends portlet addressing to a page URL, all prefixed with the element's windowLabel.
	 * Without a windowLabel, the action override and parameters are ignored and the URL is
	 * returned as given.
	 */
	private static String getFullUrl(String url, String actionOverride,
			NamedNodeMap attrMap) {

		String windowLabel = getWindowLabelValue(attrMap);

		String parameters = getParametersValue(attrMap);

		StringBuffer fullUrl = new StringBuffer(url);

		if (windowLabel != null) {

			fullUrl.append("&_windowLabel=" + windowLabel);
			if (actionOverride != null) {

				fullUrl.append("&" + windowLabel + "_actionOverride="
						+ actionOverride);
			}

			if (parameters != null) {

				// Prefixes every parameter name with the window label. For example, window "w" and
				// parameters "p=1&q=2" become "&wp=1&wq=2", after "&_windowLabel=w" and, when
				// there is an override, "&w_actionOverride=…".
				String portletParameters = parameters.replaceAll("&", "&"
						+ windowLabel);

				fullUrl.append("&" + windowLabel + portletParameters);
			}
		}
		return fullUrl.toString();

	}

	/**
	 * Parses the named menu resource and returns one Module per top-level group that has a real
	 * child entry, plus the project explorer summary group even when it has none. A missing file,
	 * a parse error, a parser configuration error or an I/O error is logged, and an empty list is
	 * returned.
	 */
	public List<Module> getXMLModules(HttpServletRequest request,
			HttpServletResponse response, String fileName) {

		ArrayList<Module> list = new ArrayList();

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			// The name is resolved as a class-path resource relative to this class, per
			// Class.getResourceAsStream.
			InputStream is = this.getClass().getResourceAsStream(fileName);
			if (is == null) {
				Utils.debug("Menu file not found: " + fileName);
				return list;
			}

			Document document;
			try {
				document = builder.parse(is);
			} finally {
				// The stream is closed even when parsing throws.
				is.close();
			}

			NodeList mainNavGroups = document
					.getElementsByTagName(Module.NAV_MENU_NODE_NAME);

			Module moduleItem = null;
			for (int i = 0; i < mainNavGroups.getLength(); i++) {

				Node mainNavGroup = mainNavGroups.item(i);
				if (mainNavGroup.getNodeType() == Node.ELEMENT_NODE) {

					moduleItem = createModule(request, response, mainNavGroup);

					if (moduleItem != null) {
						// Groups whose children are only titles or dividers are dropped, except
						// the one with the fixed id "projExplSummary".
						if (hasChildren(moduleItem.getChildren())
								|| moduleItem.getId().equals("projExplSummary"))
							list.add(moduleItem);
					}

				}

			}

		} catch (SAXParseException spe) {
			// Error generated by the parser
			Utils.debug("Error generated by the parser", spe);
			Utils.debug("\n** Parsing error" + ", line "
					+ spe.getLineNumber() + ", uri " + spe.getSystemId());
			Utils.debug("   " + spe.getMessage());
		} catch (SAXException sxe) {
			// Error generated during parsing)
			Utils.debug("Error generated during parsing", sxe);
			Exception x = sxe;
			if (sxe.getException() != null)
				x = sxe.getException();

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			Utils.debug("Parser with specified options can't be built", pce);
		} catch (IOException ioe) {
			// I/O error
			Utils.debug("I/O Error", ioe);
		}
		return list;
	}

	/**
	 * Returns true as soon as one entry is neither a group title nor a divider; an empty list
	 * gives false.
	 */
	public boolean hasChildren(List<Module> childModuleList) {

		boolean bValue = false;
		for (Module module : childModuleList) {

			if (!Module.PRE_DEFINED_IDS.childGroupNameTitle.toString().equals(module
					.getId())
					&& !Module.PRE_DEFINED_IDS.divider.toString().equals(module.getId())) {

				bValue = true;
				break;
			}
		}
		return bValue;
	}

	/**
	 * Maps a processing method name to the command that authorizes its entry. Only
	 * processWLSRoleURL is known, and it checks role creation against the full URL. Any other name
	 * returns null, which makes the caller drop the entry.
	 */
	private static CommandId getWlsCommandId(String url,
			String childProcessingMethod) {

		CommandId cmd = null;

		if (WLS_PROCESSING_METHODS.processWLSRoleURL.toString().equals(
				childProcessingMethod)) {

			cmd = new CommandId(url, null, AuthorizationConstants.CREATE_ROLE);

		}
		return cmd;
	}

	// Methods specific to extracting the pre-defined content from the xml
	private static String getNodeIdValue(NamedNodeMap attrMap) {

		Node id = attrMap.getNamedItem(ID);
		return (id == null ? null : id.getNodeValue());

	}

	private static String getNodeTextValue(NamedNodeMap attrMap) {

		Node text = attrMap.getNamedItem(I18N_MENU_TEXT);
		return (text == null ? null : text.getNodeValue());

	}

	private static String getPageLabelValue(NamedNodeMap attrMap) {

		Node pageLabel = attrMap.getNamedItem(PAGE_LABEL);
		return (pageLabel == null ? null : pageLabel.getNodeValue());

	}

	private static String getWindowLabelValue(NamedNodeMap attrMap) {

		Node windowLabel = attrMap.getNamedItem(WINDOW_LABEL);
		return (windowLabel == null ? null : windowLabel.getNodeValue());

	}

	private static String getActionOverRideValue(NamedNodeMap attrMap) {

		Node actionOverRide = attrMap.getNamedItem(ACTION_OVERRIDE);
		return (actionOverRide == null ? null : actionOverRide.getNodeValue());

	}

	private static String getParametersValue(NamedNodeMap attrMap) {

		Node parameters = attrMap.getNamedItem(PARAMETERS);
		return (parameters == null ? null : parameters.getNodeValue());

	}

	private static String getHelpIdValue(NamedNodeMap attrMap) {

		Node helpId = attrMap.getNamedItem(HELPID);
		return (helpId == null ? null : helpId.getNodeValue());

	}

	private static String getUrlProcessingMethodValue(NamedNodeMap attrMap) {

		Node urlProcessMethod = attrMap.getNamedItem(URL_PROCESSING_METHOD);
		return (urlProcessMethod == null ? null : urlProcessMethod
				.getNodeValue());

	}
	
	/**
	 * Adds one menu entry per custom resource provider, each pointing at the custom resource view
	 * page with its own customProviderId. Nothing is added when the user may not view all custom
	 * resources. A failure is logged, and entries added before it stay in the list.
	 */
	private static void addCustomResources(LinkedList<Module> subNavsList,
			HttpServletRequest request, HttpServletResponse response) {
		
		CommandId cmd = CustomResourceActions.ACTION_VIEW_ALL;
		try {
			
			if (cmd.isAccessAllowed() == true) {
				String url = ActionUrl.getPageURL(request, response, 
						"ResourceConf_CustomResource_View",
						"CustomResourcePortlet",
						cmd.getActionPathWithPrefix(),
						new String[] {"refreshSort"},
						new String[] {"false"});
				
				Map<String,CustomResourceMetadata> providers = CustomResourceUIHelper.getProviderMetadata(request);
				for (String providerId: providers.keySet()) {
					// The shared base URL is copied per provider, so one provider's parameter
					// never carries over to the next.
					String providerUrl = url;
					providerUrl = Utils.addParameterWithRewriteName("CustomResourcePortlet", providerUrl, "customProviderId", providerId);
					CustomResourceMetadata crmd = providers.get(providerId);
					Module module = new Module(Text.hackText(crmd.getProviderNameLocalized()), providerUrl, Module.getCustomResourceMenuId(providerId), null);
					subNavsList.add(module);
				}
			}
			
		} catch (Exception ex) {
			Utils.debug("Unable to add custom resource menu entries", ex);
		}
		
    }

	/**
	 * Returns the menu bean cached in the session under "modules", and builds it on the first
	 * call. A null file name falls back to "sbconsolemenus.xml".
	 */
	public static ModuleBean getSessionedModuleBean(
			HttpServletRequest request, HttpServletResponse response, String fileName) {

		HttpSession session = request.getSession();

		ModuleBean bean = (ModuleBean) session.getAttribute("modules");
		
		if (fileName == null) {
			fileName = "sbconsolemenus.xml";
		}

		if (bean == null) {
			List<Module> list = ModuleHelper.getModules(request, response, fileName);
			bean = new ModuleBean();
			bean.setModules(list);
			// The first top-level module and its first non-title child start out as the active
			// selection.
			bean.setModulesActive(ModuleHelper.getFirstModuleId(list),
					ModuleHelper.getFirstSubModuleId(list));
			
			bean.setModulesLocale(request.getLocale());

			session.setAttribute("modules", bean);

		} else {

			// just refresh the modules if there is any change in locale
			if (!request.getLocale().equals(bean.getModulesLocale())) {

				// Only the module list and locale are replaced; the active ids chosen on the first
				// build are kept.
				bean.setModules(ModuleHelper.getModules(request, response, fileName));
				bean.setModulesLocale(request.getLocale());
			}
		}
		
		return bean;
	}
	
	private static List<Module> getModules(HttpServletRequest request,
			HttpServletResponse response, String fileName) {

		ModuleHelper helper = new ModuleHelper();

		return helper.getXMLModules(request, response, fileName);

	}

	/**
	 * Returns the id of the first top-level module, or null for a null or empty list.
	 */
	private static String getFirstModuleId(List<Module> list) {
		if (list != null && list.size() > 0) {
			return list.get(0).getId();
		} else
			return null;
	}

	/**
	 * Returns the id of the first child of the first module, skipping group title entries. It
	 * returns null when there are no modules or no such child.
	 */
	private static String getFirstSubModuleId(List<Module> list) {

		if (list == null || list.size() == 0)
			return null;

		Module parent = list.get(0);
		List<Module> children = parent.getChildren();

		if (children != null) {
			for (Module child : children) {
				if (child.getId().equals(
						Module.PRE_DEFINED_IDS.childGroupNameTitle.toString())) {
					continue;
				} else
					return child.getId();
			}
		}
		return null;
	}
}
