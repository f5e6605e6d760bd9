/*
 * Renders the cells, column headers and links of the console's smart search result tables, and
 * adds small helpers for select menus, change-event scripts and the summary form. Each public
 * Delegate subclass supplies a column header and, for each row, a ColumnValueComponents subclass
 * that gives the row's actual value and sort value and builds its HTML on the first getHtmlValue
 * call, caching it in htmlValue. Service columns take ServiceOperationsInfo rows, alert
 * destination columns take Ref rows, and SLA columns take AlertRuleDetailsForm rows. Checkbox
 * columns pair a select-all header script from getHeaderCheckBoxHtmlValue with per-row inputs from
 * getChildCheckBoxHtmlValue, and both look at whether UPDATE_CONFIGURATION is enabled for the
 * request. Most links carry a return URL back to the Smart_Search page with refreshSort=true.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;
import com.bea.alsb.console.uddi.UDDIAutoImportHelper;
import com.bea.alsb.console.uddi.UDDIAutoPublishHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.configuration.operations.AlertSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.PipelineMonitoringLevel;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class SmartSearchUIHelper {
    /**
     * Joined as context path + imageDir + ICON_EMPTY in getActionHRefs to give the URL of the
     * placeholder icon used for rows that are not proxy services.
     */
    private static final String imageDir = "/images/sb";
    private static final String ICON_EMPTY = "/shim_24_22.gif";

    /**
     * A null value gives the shared Collections.EMPTY_LIST, and any other value gives a
     * one-element singletonList. Both results are immutable, so callers can read them but cannot
     * add to them.
     */
    public static List getMenuSelection(String value) {
        return value == null ? Collections.EMPTY_LIST : Collections.singletonList(value);
    }


	/**
	 * Name column for service rows. The cast requires every row to be a ServiceOperationsInfo; any
	 * other row type throws ClassCastException when the cell is built.
	 */
	public static class SvcSummaryDelegateName extends SimpleTableColumn.Delegate {
		public SvcSummaryDelegateName(int rows) {
			super(ServiceText.SERVICE_NAMES_HEADER, rows);
		}

        public ColumnValueComponents getColumnValueComponents(Object row) {
			return new ServiceNameColumnValueComponents((ServiceOperationsInfo)row, getPageContext());
		}
	}


		  /**
		   * Path column; it takes rows of any type and leaves it to SvcSummaryPathCVC to work out
		   * which container ref each row maps to.
		   */
		  public static class SvcSummaryDelegatePath extends SimpleTableColumn.Delegate {
			public SvcSummaryDelegatePath(int rows) {
			super(ServiceText.SERVICE_PATH_HEADER, rows);
		  }

			public ColumnValueComponents getColumnValueComponents(Object row) {
			  return new SvcSummaryPathCVC(row, getPageContext());
		  }
		}


		  /**
		   * Resolves each row to the Ref whose full name is shown as the path and used as the link
		   * target, and keeps it in pref. Row types other than the four handled leave pref null;
		   * the value, sort and link text then fall back to an empty string.
		   */
		  private static class SvcSummaryPathCVC extends ColumnValueComponents {
			private SvcSummaryPathCVC(Object row, PageContext pageContext) {
			  super(row);
			  this.pageContext = pageContext;
                          // A ResourceMetadata row contributes its own ref, not its parent, while
                          // a Ref row, a ServiceOperationsInfo row and an AlertRuleDetailsForm row
                          // each contribute the parent of the service's ref.
                          if ( row instanceof ResourceMetadata) {
			    pref = ((ResourceMetadata)row).getThisRef();
                          } else if (row instanceof Ref) {
			    pref = ((Ref)row).getParentRef();
                          } else if (row instanceof ServiceOperationsInfo) {
			    pref = ((ServiceOperationsInfo)row).getRef().getParentRef();
                          } else if (row instanceof com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm) {
                                                // The form holds the service as a global-name
                                                // string, so it is parsed back into a Ref before its
                                                // parent can be taken.
                                                String gn = ((com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm)row).getServiceName();
                                                pref = Ref.parseGlobalName(gn).getParentRef();
                          }
			} //SvcSummaryPathCVC
                        
			private String htmlValue = null;
			private PageContext pageContext;
                        private Ref pref;

			/**
			 * The actual value and the sort value are the same string, so sorting this column
			 * orders rows by full path text, and unresolved rows sort under the empty string.
			 */
			public Object getActualValue(HttpServletRequest req) {
			  return (pref != null? pref.getFullName() : "");}

			public Object getSortValue(HttpServletRequest req) {
			  return (pref != null? pref.getFullName() : ""); }

			/**
			 * Built once and cached, so later calls return the first rendering whatever request
			 * they are given. The link text is the full path, and the target is the project or
			 * folder view for pref.
			 */
			public String getHtmlValue(HttpServletRequest req) {
			  if (htmlValue == null) {
                                String path = (pref != null? pref.getFullName() : "");
				// Built from the stored pageContext rather than from req. It sends the user back
				// to the smart search page with refreshSort=true after they leave the project
				// view.
				String returnUrl = ActionUrl.getPageURL(pageContext, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
				String url = ProjectsUIHelper.getProjectOrFolderViewUrl(pref, returnUrl, pageContext);
				HRef href = HRef.makeHRef(url, path);
				htmlValue = href.toString(req);
			  }
			  return htmlValue;
			}
		  }



	/**
	 * Type column. Each row maps to a Ref: a ResourceMetadata row to its own ref, a Ref row to
	 * itself, a ServiceOperationsInfo row to its service ref. The localized type name comes from
	 * that ref's type id.
	 */
	public static class SvcSummaryDelegateType extends SimpleTableColumn.Delegate {
		public SvcSummaryDelegateType(int rows) {
			super(Text.TYPE, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
                    Ref pref = null;
                    // Unlike the path column, an AlertRuleDetailsForm row is not handled here.
                    // Only the three kinds listed give a non-null pref, which the getTypeId call
                    // below needs.
                    if ( row instanceof ResourceMetadata) {
                       pref = ((ResourceMetadata)row).getThisRef();
                    } else if ( row instanceof Ref) {
                       pref = ((Ref)row);
                    } else if ( row instanceof ServiceOperationsInfo) {
                       pref = ((ServiceOperationsInfo)row).getRef();
                    }
                    // ColumnValueComponents.Simple carries only the display text, so the type name
                    // is also what the table uses for this cell.
                    return new ColumnValueComponents.Simple(ProjectsUIHelper.getResourceTypeName(pref.getTypeId(), getRequest()));
		}
	}

	/**
	 * Actions column for service rows. The cast requires ServiceOperationsInfo rows, as in the
	 * name column.
	 */
	public static class SvcSummaryDelegateActions extends SimpleTableColumn.Delegate {
		public SvcSummaryDelegateActions(int rows) {
			super(ServiceText.SERVICE_ACTIONS_HEADER, rows);
		}

        public ColumnValueComponents getColumnValueComponents(Object row) {
			return new ServiceActionsColumnValueComponents((ServiceOperationsInfo)row, getPageContext());
		}
	}

	/**
	 * One actions cell. Its value and sort key are the service's full name, and its HTML is the
	 * single link that getActionHRefs returns.
	 */
	private static class ServiceActionsColumnValueComponents extends ColumnValueComponents {
		private ServiceOperationsInfo opInfo;
		private String htmlValue;
        private PageContext pgContext;

		private ServiceActionsColumnValueComponents(ServiceOperationsInfo opInfo, PageContext pgContext) {
			super(opInfo);
			this.opInfo = opInfo;
			htmlValue = null;
            this.pgContext = pgContext;
		}//ServiceActionsColumnValueComponents

		/**
		 * The full name serves both as actual value and as sort key, so sorting this column
		 * follows the resource path order.
		 */
		public Object getActualValue(HttpServletRequest req) {
			return opInfo.getRef().getFullName();
		}

		public Object getSortValue(HttpServletRequest req) {
			return opInfo.getRef().getFullName();
		}//getSortValue

		/**
		 * Cached after the first call. The return URL here is built from the request; the path
		 * column builds the same kind of URL from the page context.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {

				String returnUrl = ActionUrl.getPageURL(req, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
                // useEmptyIcon is passed as true. For a proxy this gives its message flow entry
                // link, and for any other type the placeholder icon.
                HRef[] hrefs = SmartSearchUIHelper.getActionHRefs(req, opInfo.getRef(), returnUrl, true);
				htmlValue = getHtmlValue(req, hrefs);
			}
			return htmlValue;
		}
	}


	/**
	 * Name cell for a service row: a status icon, a link to the service's operational settings,
	 * and a hidden input that carries the service's global name.
	 */
	private static class ServiceNameColumnValueComponents extends ColumnValueComponents {
		private ServiceOperationsInfo opInfo;
		private String htmlValue;
		private PageContext pgContext;

		private ServiceNameColumnValueComponents(ServiceOperationsInfo opInfo, PageContext pgContext) {
			super(opInfo);
			this.opInfo = opInfo;
			htmlValue = null;
			this.pgContext = pgContext;
		}

		public Object getActualValue(HttpServletRequest req) {
			return opInfo.getRef().getFullName();
		}

		/**
		 * Sorting uses the local name, not the full name that getActualValue returns, so rows
		 * order by service name whatever folder they sit in.
		 */
		public Object getSortValue(HttpServletRequest req) {
			return opInfo.getRef().getLocalName();
		}

		/**
		 * The icon is picked first: a business service that auto-import reports out of sync, or a
		 * proxy service that auto-publish reports out of sync, gets a sync icon that links to the
		 * matching UDDI status page. Every other case gets the type's normal resource image.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
                StringBuffer sb = new StringBuffer();
                String title = "";
                HRef[] hrefs = null;
                HRef href = null;
  				int cnt = 0;
                String image = "/images/sb/shim.gif";
				ResourceMetadata md = null;
				String autoSyncUrl="";
												boolean isOutOfSync=false;
                             Ref value = opInfo.getRef();
                             String type = value.getTypeId();
						// Any exception from the UDDI helpers is caught and ignored. isOutOfSync
						// is then still false and autoSyncUrl still empty, so the cell falls back
						// to the plain resource icon instead of failing the table.
						try 	{

							// Only these two type ids are checked against the registry. A FLOW or
							// any other type never counts as out of sync.
							if("BusinessService".equals(type))
											{
											UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(req);
											if(autoImportHelper.isBusinessServiceOutOfSync(value))
															{
																autoSyncUrl = ActionUrl.getPageURL(req, "UDDIAutoImportStatusPage",
																								"UDDIAutoImportStatusPortlet",
																								com.bea.alsb.console.uddi.Actions.ACTION_AUTO_IMPORT_STATUS.getActionPathWithPrefix());
															isOutOfSync=true;
															}
											}
							else if("ProxyService".equals(type))
							{
							  UDDIAutoPublishHelper autoPublishHelper = new UDDIAutoPublishHelper(req);
							  if(autoPublishHelper.isProxyOutOfSyncWithRegistry(value))
										{
										autoSyncUrl = ActionUrl.getPageURL(req, "UDDIAutoPublishStatusPage",
																		"UDDIAutoPublishStatusPortlet",
																		com.bea.alsb.console.uddi.Actions.ACTION_AUTO_PUBLISH_STATUS.getActionPathWithPrefix());
										isOutOfSync=true;
										}
								}
						}

						catch (Exception e)	{
                                        }
						// isOutOfSync is only set inside the two type branches above, so the inner
						// check picks the icon that matches the helper that raised the flag.
						if(isOutOfSync)
										{
										if(type.equals("ProxyService"))
														image = "/images/sb/icon_auto_publish.gif";
										else if(type.equals("BusinessService"))
														image = "/images/sb/icon_auto_import.gif";
										}
						else	{
												image = ResourceHelper.getResourceImage(type);
								}

                try {
                    // sb starts with the context path so that the icon URL resolves under the web
                    // application. setResourceImage is given both the chosen image and the error
                    // image, together with the metadata.
                    md = SmartSearchHelper.getResourceMetadata(req, opInfo.getRef());
                    sb.append(req.getContextPath());
                    ProjectsUIHelper.setResourceImage(md, sb, image, "/images/sb/message_error.gif");

                    // When the metadata's diagnostic severity is not valid, the icon gets a
                    // tooltip about an unresolved reference that names the resource. Otherwise the
                    // title stays empty.
                    if (!md.getDiagnosticSeverity().isValidSeverity()) {
                        title = com.bea.alsb.console.projects.Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE.get(req, md.getThisRef().getLocalName());
                    }

 
                    // The array is sized for two links, icon then name, only once every lookup
                    // above has succeeded. cnt advances to 1 only after the icon is stored.
                    hrefs = new HRef[2];
					// An out-of-sync icon links to the UDDI status page. Otherwise the icon gets
					// an empty URL, and the last argument differs between the two calls.
					if(isOutOfSync){
					href = HRef.makeImageHRef(autoSyncUrl, sb.toString(), title, false);
					}
					else{
                    href = HRef.makeImageHRef("", sb.toString(), title, true);
					}
                    href.setIsHrefSeparatorAllowed(false);
                    hrefs[cnt++] = href;

                } catch (Exception nfe) {
                    // If the metadata lookup or icon setup throws, cnt is still 0, so a single
                    // slot is enough and the name link below lands at index 0 with no icon.
                    hrefs = new HRef[1];
                }
                CommandId cmd = ServiceActions.EDIT_OPERATIONAL_SETTINGS_TAB;
                String returnUrl = ActionUrl.getPageURL(req, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");

                String url;
                // FLOW resources open through the generic resource view with
                // flowViewType=flowViewOpSettingsType added for FlowsPortlet. Every other type
                // uses a service view page on its operations tab.
                if (type.equals("FLOW")) {
                    url = ResourceHelper.getViewResourceUrl(value, pgContext, -1, returnUrl);
                    url = Utils.addParameterWithRewriteName("FlowsPortlet", url, "flowViewType", "flowViewOpSettingsType");
                } else {
                    // Only the ProxyService type id selects the proxy page and portlet. Any other
                    // type, BusinessService included, goes to the business service page.
                    url = ActionUrl.getPageURL(req,
                            type.equals("ProxyService") ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
                            type.equals("ProxyService") ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
                            cmd.getActionPathWithPrefix(),
                            new String[]{"servicename", "servicetypeid", "selectedTab", "returntourl"},
                            new String[]{value.getGlobalName(), type, "tabOperations", returnUrl});
                }

                href = HRef.makeHRef(url,value.getLocalName());
                href.setIsHrefSeparatorAllowed(false);
                hrefs[cnt++] = href;


				// The hidden input's name is rewritten through the page context so that it belongs
				// to this portlet's form fields.
				String itemHiddenName = Utils.rewriteName(pgContext,"hiddenItemName");

				// The global name goes through Utils.encodeHTML before it is placed in the
				// single-quoted value attribute that getItemHiddenName writes.
				htmlValue = getHtmlValue(req,hrefs)+SmartSearchUIHelper.getItemHiddenName(itemHiddenName, Utils.encodeHTML(value.getGlobalName()));

			}//if

			return htmlValue;
		}

	} //ServiceNameColumnValueComponents

   /**
    * Both arguments are inserted as they are inside single quotes, so callers must encode them
    * first. For example, ("n", "v") gives " <input type='hidden' name='n' value='v'/>", with a
    * leading space.
    */
   public static String getItemHiddenName(String elementName, String elementValue)
        {
          StringBuffer buf=new StringBuffer();
          buf.append(" <input type='hidden' name='" + elementName);
          buf.append("' value='" + elementValue +"'/>");
          return buf.toString();
         } //getItemHiddenName


	/**
	 * Service state checkbox column. The header text passed to super is null; getHeaderTextValue
	 * gives the plain localized title and getHeaderValue gives the select-all script followed by
	 * the title.
	 */
	public static class SvcStateDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle =  SmartSearchText.SMART_SEARCH_FILTER_SERVICE_STATE_SHORT;
		public SvcStateDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		/**
		 * The select-all control is told the rewritten name of the child checkboxes. The cells
		 * rewrite the same base name "svcStateCheckbox", which is how the header and the rows
		 * match.
		 */
		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																 "svcStateHeaderCheckbox", 
                                                                 rewriteName("svcStateCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}  //getHeaderValue
 
		/**
		 * FLOW rows get an empty cell with null components, so no checkbox is shown for them.
		 * Other rows must carry a non-null operations entry, because it is read without a null
		 * check.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) 	{
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			 boolean isServiceEnabled = false;

                // The same FLOW exclusion appears in the monitoring, reporting, alerting, pipeline
                // alerting and message tracing columns.
                if ("FLOW".equals(opInfo.getRef().getTypeId())) {
                    return new ColumnValueComponents(null, null, null);
                }

				// isServiceEnabled returns a Boolean. It is null-checked before unboxing, so a
				// null value shows as unchecked instead of throwing NullPointerException.
				if (opInfo.getServiceOperationsEntry().isServiceEnabled() != null && opInfo.getServiceOperationsEntry().isServiceEnabled()) {
					isServiceEnabled = true;
                }

 			// The label's parameter is an empty string because service state has no level to
 			// append.
 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcStateHeaderCheckbox", 
                                            "svcStateCheckbox",
											isServiceEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcStateDelegateCheckbox

	/**
	 * Monitoring checkbox column. For proxy services the label also shows the pipeline monitoring
	 * level as a short parenthetical with the full level name in its tooltip.
	 */
	public static class SvcMonitoringDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MONITORING_SHORT;

		public SvcMonitoringDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcMonitoringHeaderCheckbox", 
                                                                 rewriteName("svcMonitoringCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * FLOW rows are blank. Business services get a checkbox with a plain label, and proxy
		 * services get the level-annotated label built below.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			 boolean isMonitoringEnabled = false;

                if ("FLOW".equals(opInfo.getRef().getTypeId())) {
                    return new ColumnValueComponents(null, null, null);
                }
                
				if (opInfo.getServiceOperationsEntry().isMonitoringEnabled() != null &&  opInfo.getServiceOperationsEntry().isMonitoringEnabled()) {
					isMonitoringEnabled = true;
                }

 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");

                        Ref ref = opInfo.getRef();
                        // The level annotation is limited to proxies; a business service keeps the
                        // plain label set just above.
                        if ("ProxyService".equals(ref.getTypeId())) {
		            String levelText = "";
			    String levelShortText = "";
			    PipelineMonitoringLevel level = null;

                            if (opInfo.getServiceOperationsEntry() != null) {
				level = opInfo.getServiceOperationsEntry().getPipelineMonitoringLevel();
                                // A missing level falls back to PIPELINE_MONITORING_LEVEL_DEFAULT,
                                // converted with valueOf. That constant must name a
                                // PipelineMonitoringLevel value, or valueOf throws
                                // IllegalArgumentException.
                                if (level == null) {
                                    level = PipelineMonitoringLevel.valueOf(ServiceOperationsEntry.PIPELINE_MONITORING_LEVEL_DEFAULT);
                                }
			    } 

			    // Both text lookups switch on level, so level must be non-null by this point; the
			    // default above ensures that whenever an entry is present.
			    levelText = getPipelineMonitoringLevelText(getRequest(), level);
			    levelShortText = getPipelineMonitoringLevelShortText(getRequest(), level);
			    String title = SmartSearchText.SMART_SEARCH_ENABLE_PIPELINE_MONITORING_LEVEL_TOOLTIP.get(getRequest(), levelText);
			    // For example, a short text of "P" yields a span showing "(P)" whose title is the
			    // tooltip sentence with the full level name. The tooltip is inserted without
			    // escaping.
			    levelText = "<span class=\"parenthetical_data\" title=\""+title+"\">" +
				        "("+levelShortText+")"+"</span>";
			    cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(), levelText);
                        }

 			return new ServiceCheckBoxCVC(ref,
                                                    "svcMonitoringHeaderCheckbox", 
						    "svcMonitoringCheckbox", 
						    isMonitoringEnabled, 
						    cbLabel,
                                                    getPageContext());
		}      //getColumnValueComponents
	}         //SvcMonitoringDelegateCheckbox

	/**
	 * Reporting checkbox column. Only proxy services get a checkbox; business services and FLOW
	 * rows get empty cells.
	 */
	public static class SvcReportingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_REPORTING_SHORT;

		public SvcReportingDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcReportingHeaderCheckbox", 
                                                                 rewriteName("svcReportingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * The type test comes before the entry is read, so business services and FLOW rows never
		 * touch their operations entry.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			// Both excluded type ids return the same empty ColumnValueComponents.
			if ("BusinessService".equals(opInfo.getRef().getTypeId()) ||
                            "FLOW".equals(opInfo.getRef().getTypeId())) {
				return new ColumnValueComponents(null, null, null);
			}

			 boolean isReportingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isReportingEnabled() != null &&  opInfo.getServiceOperationsEntry().isReportingEnabled()) {
					isReportingEnabled = true;
                }
 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcReportingHeaderCheckbox", 
											"svcReportingCheckbox", 
											isReportingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcReportingDelegateCheckbox

	/**
	 * Logging checkbox column. Business services get an empty cell, and every other type, FLOW
	 * included, gets a checkbox labelled with the log severity level.
	 */
	public static class SvcLoggingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING_SHORT;

		public SvcLoggingDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcLoggingHeaderCheckbox", 
                                                                 rewriteName("svcLoggingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * The checkbox state and the level both come from the row's operations entry, which must
		 * be non-null for the isLoggingEnabled call.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			if ("BusinessService".equals(opInfo.getRef().getTypeId())) {
				return new ColumnValueComponents(null, null, null);
			}

			 boolean isLoggingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isLoggingEnabled() != null &&  opInfo.getServiceOperationsEntry().isLoggingEnabled()) {
					isLoggingEnabled = true;
                }

			String levelText = "";
			String levelShortText = "";
			LogSeverityLevel level = null;
			// This null check cannot change the result for a null entry, since the entry was
			// already dereferenced above.
			if (opInfo.getServiceOperationsEntry() != null) {
				level = opInfo.getServiceOperationsEntry().getLogLevel();
			}
			// Without a level, both texts stay empty, so the label still shows a span with "()"
			// and a tooltip with no level name.
			if (level != null) {
				levelText = getlogSeverityText(getRequest(), level);
				levelShortText = getlogSeverityShortText(getRequest(), level);
			}
			String title = SmartSearchText.SMART_SEARCH_ENABLE_SEVERITY_TOOLTIP.get(getRequest(), 
					SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING_SHORT.get(getRequest()),  
					levelText);
			// The tooltip combines the column's short title with the full severity name, and the
			// span shows only the short severity in parentheses.
			levelText = "<span class=\"parenthetical_data\" title=\""+title+"\">" +
			        "("+levelShortText+")"+"</span>";

 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),levelText);

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcLoggingHeaderCheckbox", 
											"svcLoggingCheckbox", 
											isLoggingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcLoggingDelegateCheckbox
	
	 /**
	  * Result caching checkbox column. Its header title uses the full caching text, not a short
	  * variant, unlike the other service columns.
	  */
	 public static class SvcCachingDelegateCheckbox extends SimpleTableColumn.Delegate {
	  Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_CACHING;
	
	  public SvcCachingDelegateCheckbox(int rows){
		super(null, rows);
	  }
	
	  public String getHeaderTextValue() {
		return headerTitle.get(getRequest());
	  }
	
	  public String getHeaderValue() {
		return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcCachingHeaderCheckbox", 
                                                                 rewriteName("svcCachingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
	  }
	
	  /**
	   * The opposite of the reporting and tracing columns: only business services get a checkbox,
	   * and proxies, FLOW and every other type get an empty cell.
	   */
	  public ColumnValueComponents getColumnValueComponents(Object row) {
		 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
        // Inside this branch the entry's isResultCachingEnabled Boolean is null-checked before
        // unboxing, so a null value shows as unchecked.
        if ("BusinessService".equals(opInfo.getRef().getTypeId())) {
            boolean isCachingEnabled = false;
            if (opInfo.getServiceOperationsEntry().isResultCachingEnabled() != null &&  opInfo.getServiceOperationsEntry().isResultCachingEnabled()) {
                isCachingEnabled = true;
            }
 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");
 			return new ServiceCheckBoxCVC(
    											opInfo.getRef(), 
    											"svcCachingHeaderCheckbox", 
    											"svcCachingCheckbox", 
    											isCachingEnabled, 
    											cbLabel,
                                                getPageContext());
        }
		return new ColumnValueComponents(null, null, null);
	  }      //getColumnValueComponents
	 }         //SvcCachingDelegateCheckbox
	 
	/**
	 * SLA alerting checkbox column. Every type except FLOW gets a checkbox whose label shows the
	 * SLA alert severity level.
	 */
	public static class SvcAlertingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_ALERTING_SHORT;

		public SvcAlertingDelegateCheckbox(int rows) {
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcAlertingHeaderCheckbox", 
                                                                 rewriteName("svcAlertingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * The level comes from getSlaLevel and is rendered by the alert severity helpers. A null
		 * level yields "()" in the label, as in the logging column.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			 if ("FLOW".equals(opInfo.getRef().getTypeId())) {
				return new ColumnValueComponents(null, null, null);
			 }

			 boolean isAlertingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isSlaAlertingEnabled() != null &&  opInfo.getServiceOperationsEntry().isSlaAlertingEnabled()) {
					isAlertingEnabled = true;
                }

			String levelText = "";
			String levelShortText = "";
			AlertSeverityLevel level = null;
			// This null check cannot change the result for a null entry, since the entry was
			// already dereferenced above.
			if (opInfo.getServiceOperationsEntry() != null) {
				level = opInfo.getServiceOperationsEntry().getSlaLevel();
			}
			if (level != null) {
				levelText = getAlertSeverityText(getRequest(), level);
				levelShortText = getAlertSeverityShortText(getRequest(), level);
			}
			String title = SmartSearchText.SMART_SEARCH_ENABLE_SEVERITY_TOOLTIP.get(getRequest(), 
					SmartSearchText.SMART_SEARCH_FILTER_SERVICE_ALERTING_SHORT.get(getRequest()),  
					levelText);
			levelText = "<span class=\"parenthetical_data\" title=\""+title+"\">" +
			        "("+levelShortText+")"+"</span>";

 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),levelText);

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcAlertingHeaderCheckbox", 
											"svcAlertingCheckbox", 
											isAlertingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcAlertingDelegateCheckbox
	
	/**
	 * Pipeline alerting checkbox column. Only proxy services get a checkbox, labelled with the
	 * pipeline alert severity from getPipelineLevel.
	 */
	public static class SvcPipelineAlertingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_SHORT;

		public SvcPipelineAlertingDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcPipelineAlertingHeaderCheckbox", 
                                                                rewriteName("svcPipelineAlertingCheckbox"),
                                                                headerTitle.get(getRequest()),
                                                                Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                getRequest());
    	}
 
		/**
		 * Business services and FLOW rows return empty cells before the entry is read.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
			 if ("BusinessService".equals(opInfo.getRef().getTypeId()) ||
                     "FLOW".equals(opInfo.getRef().getTypeId())) {
				return new ColumnValueComponents(null, null, null);
			 }

			 boolean isAlertingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isPipelineAlertingEnabled() != null &&  opInfo.getServiceOperationsEntry().isPipelineAlertingEnabled()) {
					isAlertingEnabled = true;
                }

			String levelText = "";
			String levelShortText = "";
			AlertSeverityLevel level = null;
			if (opInfo.getServiceOperationsEntry() != null) {
				level = opInfo.getServiceOperationsEntry().getPipelineLevel();
			}
			if (level != null) {
				levelText = getAlertSeverityText(getRequest(), level);
				levelShortText = getAlertSeverityShortText(getRequest(), level);
			}
			String title = SmartSearchText.SMART_SEARCH_ENABLE_SEVERITY_TOOLTIP.get(getRequest(), 
					SmartSearchText.SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_SHORT.get(getRequest()),  
					levelText);
			levelText = "<span class=\"parenthetical_data\" title=\""+title+"\">" +
			        "("+levelShortText+")"+"</span>";

 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),levelText);

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcPipelineAlertingHeaderCheckbox", 
											"svcPipelineAlertingCheckbox", 
											isAlertingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcPipelineAlertingDelegateCheckbox
	


	/**
	 * Execution tracing checkbox column. Business services get an empty cell, and every other type
	 * gets a plain enabled label.
	 */
	public static class SvcTracingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_TRACING_SHORT;



		public SvcTracingDelegateCheckbox(int rows, String searchType){

			super(null, rows);


		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcTracingHeaderCheckbox", 
                                                                 rewriteName("svcTracingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * The check tests only BusinessService, so FLOW rows do get a tracing checkbox here.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;

			 // This is the only exclusion for this column.
			 if ("BusinessService".equals(opInfo.getRef().getTypeId()))
			 {
				return new ColumnValueComponents(null, null, null);
			 }
				boolean isTracingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isTracingEnabled() != null &&  opInfo.getServiceOperationsEntry().isTracingEnabled()) {
					isTracingEnabled = true;
                }
 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcTracingHeaderCheckbox", 
											"svcTracingCheckbox", 
											isTracingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcTracingDelegateCheckbox
	
	/**
	 * Message tracing checkbox column. FLOW rows get an empty cell, and proxies and business
	 * services get a plain enabled label.
	 */
	public static class SvcMsgTracingDelegateCheckbox extends SimpleTableColumn.Delegate {
		Text headerTitle = SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MSG_TRACING_SHORT;

		public SvcMsgTracingDelegateCheckbox(int rows){
			super(null, rows);
		}

		public String getHeaderTextValue() {
			return headerTitle.get(getRequest());
		}

		public String getHeaderValue() {
			return SmartSearchUIHelper.getHeaderCheckBoxHtmlValue(getRowCount(), 
																"svcMsgTracingHeaderCheckbox", 
                                                                 rewriteName("svcMsgTracingCheckbox"),
                                                                 headerTitle.get(getRequest()),
                                                                 Actions.UPDATE_CONFIGURATION.isCommandEnabled(getRequest()),
                                                                 getRequest());
    	}
 
		/**
		 * isMessageTracingEnabled is null-checked before unboxing, so a null value renders as
		 * unchecked.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			 ServiceOperationsInfo opInfo = (ServiceOperationsInfo) row;
                if ("FLOW".equals(opInfo.getRef().getTypeId())) {
                    return new ColumnValueComponents(null, null, null);
                }

				boolean isMsgTracingEnabled = false;
				if (opInfo.getServiceOperationsEntry().isMessageTracingEnabled() != null &&  opInfo.getServiceOperationsEntry().isMessageTracingEnabled()) {
					isMsgTracingEnabled = true;
                }
 			String cbLabel = SmartSearchText.SMART_SEARCH_ENABLED.get(getRequest(),"");

 			return new ServiceCheckBoxCVC(
											opInfo.getRef(), 
											"svcMsgTracingHeaderCheckbox", 
											"svcMsgTracingCheckbox", 
											isMsgTracingEnabled, 
											cbLabel,
                                            getPageContext());
		}      //getColumnValueComponents
	}         //SvcMsgTracingDelegateCheckbox

   /**
    * Per-row checkbox shared by every service setting column. Its base value is the service Ref,
    * and its HTML is built once from the stored names, label and enabled state, then cached.
    */
   private static class ServiceCheckBoxCVC extends ColumnValueComponents {
	private Ref ref;
	private String htmlValue;
	private PageContext pageContext;
	private String headerCheckboxName;
	private String checkboxName;
	private String checkboxLabel;
	private boolean isEnabled;

	/**
	 * headerCheckboxName is passed through unchanged to the onClick handler, while checkboxName is
	 * rewritten through the page context only when the HTML is built.
	 */
	private ServiceCheckBoxCVC(Ref ref, String headerCheckboxName, String checkboxName,
								boolean isEnabled, String cbLabel, PageContext pageContext) {
		super(ref);
		this.ref = ref;
		this.headerCheckboxName = headerCheckboxName;
		this.checkboxName = checkboxName;
		this.checkboxLabel = cbLabel;
		this.isEnabled = isEnabled;
		htmlValue = null;
		this.pageContext = pageContext;
	}

	/**
	 * The submitted value is the HTML-encoded global name, so each checked box identifies its
	 * service. Whether the box can be changed follows UPDATE_CONFIGURATION for the request of the
	 * first call.
	 */
	public String getHtmlValue(HttpServletRequest req) {
		if (htmlValue == null) {
			htmlValue = SmartSearchUIHelper.getChildCheckBoxHtmlValue(Utils.rewriteName(pageContext, checkboxName),
																	ref.getTypeId(),
                                    								Utils.encodeHTML(ref.getGlobalName()),
                                                                    headerCheckboxName,
                                                                    Actions.UPDATE_CONFIGURATION.isCommandEnabled(req),
                                                                    isEnabled,
                                                                    checkboxLabel,
                                                                    req);
		}
		return htmlValue;
	}

   }//ServiceCheckBoxCVC


/**
 * Pairs each option's formatted value with its raw value, in array order, and sizes the list to
 * the array. A null array throws NullPointerException.
 */
public static List<ObjectPair> getSelectMenu(TransportUIFactory.Option[] options) {
    List<ObjectPair> menu = new ArrayList<ObjectPair>(options.length);
    for (TransportUIFactory.Option option : options) {
        menu.add(new ObjectPair(option.getFormattedValue(), option.getValue()));
    }

    return menu;
}

    /**
     * Returns a bare call, e.g. ("svcType", true) gives onChange('svcType', true). The name is
     * inserted unescaped inside single quotes.
     */
    public static String getClickEventScript(String name, boolean execute) {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("onChange('");
        strBuf.append(name);
        strBuf.append("', ");
        strBuf.append(Boolean.toString(execute));
        strBuf.append(")");
        return strBuf.toString();
    }

    /**
     * Same call wrapped as an HTML attribute, e.g. ("svcType", false) gives
     * onChange="onChange('svcType', false)".
     */
    public static String getChangeEventScript(String name, boolean execute) {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("onChange=\"onChange('");
        strBuf.append(name);
        strBuf.append("', ");
        strBuf.append(Boolean.toString(execute));
        strBuf.append(")\"");
        return strBuf.toString();
    }

    /**
     * Trims the value and maps blank input to null, e.g. "  " gives null and " a " gives "a". Null
     * stays null.
     */
    private static String nullify(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        return (value.length() == 0) ? null : value;
    }

    
	
	/**
	 * Always returns exactly one link: the message flow entry link for a proxy service, or a
	 * placeholder icon with an empty URL for any other type.
	 */
	public static HRef[] getActionHRefs(HttpServletRequest req, Ref ref, String returnTo,
                                        boolean useEmptyIcon)
        {
		String fullName = ref.getFullName();
		boolean isProxy = ref.getTypeId().equals("ProxyService");
				
		// For a context path of "/ctx" this yields "/ctx/images/sb/shim_24_22.gif".
		String emptyImg = req.getContextPath() + imageDir + ICON_EMPTY;	 
		HRef emptyImgHref = HRef.makeImageHRef("", emptyImg, "", true);
		
		List<HRef> hrefList = new ArrayList<HRef>();

		// The ProxyService test compares the type id exactly, so a null type id throws
		// NullPointerException at the equals call above.
		if (isProxy) {
			hrefList.add(PipelinesUIHelper.getMessageFlowEntryHRef(req, fullName, returnTo));
		} else {
                        hrefList.add(emptyImgHref);
                }

		return hrefList.toArray(new HRef[hrefList.size()]);
	}

    /**
     * Populates a smart search summary form from the given filter.
     */
    public static SmartSearchSummaryForm popugateSmartSearchForm(SmartSearchFilter filter) {
        // With no filter, the form defaults to the all-services search type and every other field
        // keeps its default.
        SmartSearchSummaryForm form = new SmartSearchSummaryForm();
        if (filter == null) {
            form.setSrtype("SERVICE_TYPE_ALL");
            return form;
        }
        form.setSrname(filter.getName());
        form.setSrpath(filter.getPath());
        form.setSrtype(filter.getSearchType());

        // The search type picks which filter groups are copied. A null or blank type copies only
        // name, path and type. The five service types copy the nine service setting filters, and
        // the alert destination and SLA types copy their own fields. Any other type copies nothing
        // more.
        String type = filter.getSearchType();
        if (type == null || type.trim().length() <= 0) {
            // Do-Nothing
        } else if (type.equals("SERVICE_TYPE_ALL") ||
                type.equals("SERVICE_TYPE_PROXY_AND_BIZ") ||
                type.equals("SERVICE_TYPE_PROXY") ||
                type.equals("SERVICE_TYPE_BUSINESS") ||
                type.equals("SERVICE_TYPE_FLOW")) {

            // All five service search types, FLOW included, copy the same nine settings, result
            // caching among them.
            form.setSvcState(filter.getSvcState());
            form.setSvcMonitoring(filter.getSvcMonitoring());
            form.setSvcReporting(filter.getSvcReporting());
            form.setSvcLogging(filter.getSvcLogging());
            form.setSvcAlerting(filter.getSvcAlerting());
            form.setPipelineAlerting(filter.getPipelineAlerting());
            form.setSvcTracing(filter.getSvcTracing());
            form.setSvcMsgTracing(filter.getSvcMsgTracing());
            form.setSvcResultCaching(filter.getSvcResultCaching());
        } else if (type.equals("ALERT_DESTINATION_TYPE")) {

            // Only targets and search pattern apply to alert destination searches. The service
            // setting filters are left at form defaults.
            form.setAlertDestTargets(filter.getAlertDestTargets());

            form.setAlertDestSearchPattern(filter.getAlertDestSearchPattern());
        } else if (type.equals("SLA_ALERT_RULE_TYPE")) {
            // The SLA fields cover parent service, service type, rule state, severity and whether
            // the severity bound is inclusive.
            form.setSLAParentService(filter.getSLAParentService());
            form.setSLAServiceType(filter.getSLAServiceType());
            form.setSLAAlertRuleState(filter.getSLAAlertRuleState());
            form.setSLASeverity(filter.getSLASeverity());
            form.setSLASeverityLevelInclusive(filter.isSLASeverityLevelInclusive());
        }

        return form;
    } //popugateSmartSearchForm


	   /**
	    * Emits a script tag that calls selectAllCheckBoxWithColsBgColorParams, then the header
	    * title in a span. For example, rowCount 3 and enableFlag true give:
	    * selectAllCheckBoxWithColsBgColorParams(3, 'allName', true, 'tooltip', 'childName',
	    * '%%JS_TABLE_ID_FOR_TABLE%%', %%JS_ROW_COUNT_IN_TABLE%%, %%JS_COL_INDEX_IN_TABLE%%);.
	    */
	   public static String getHeaderCheckBoxHtmlValue(int rowCount, 
                                                                String allChkBoxName, 
                                                                String childCheckBoxName, 
                                                                String headerTitle,
                                                                boolean enableFlag,
                                                                HttpServletRequest request){
		  StringBuffer buffer = new StringBuffer();
		  buffer.append("<script>");
		  buffer.append("selectAllCheckBoxWithColsBgColorParams(");
		  buffer.append(rowCount);
		  buffer.append(", '");
		  buffer.append(allChkBoxName);
		  buffer.append("', ");
		  buffer.append(enableFlag);
		  buffer.append(", '");
		   // Only the tooltip is escaped. The checkbox names and headerTitle go in as they are, so
		   // they must not contain single quotes.
		   buffer.append(Utils.escapeSpecialChars(getUpdateTitleForCheckBox(enableFlag,null,request)));
		  buffer.append("', ");


		  buffer.append("'"+childCheckBoxName+"'");
		  buffer.append(", ");
		  // These %%...%% tokens are written out literally. The last two are unquoted, so they
		  // must be replaced by numbers before the script can run.
		  buffer.append("'%%JS_TABLE_ID_FOR_TABLE%%'");
		  buffer.append(", ");
		  buffer.append("%%JS_ROW_COUNT_IN_TABLE%%");
		  buffer.append(", ");
		  buffer.append("%%JS_COL_INDEX_IN_TABLE%%");
		  buffer.append(");");
		 buffer.append("</script>");
         // The title follows the script, so each header cell shows the text after the select-all
         // control.
         buffer.append("<span style='vertical-align:15%;'>"+headerTitle+"</span>");
		  return buffer.toString();

	   } //getHeaderCheckBoxHtmlValue


	/**
	 * Builds one row checkbox followed by its label span. When the update command is enabled the
	 * box carries a value and an onClick that syncs the header; when disabled it carries only a
	 * name and disabled='true'. The type argument does not appear in the output.
	 */
	public static String getChildCheckBoxHtmlValue(String ipName, String type, String ipValue, String allChkBoxName, boolean isCommandEnabled, boolean isEnabled, String cbLabel, HttpServletRequest request)
	{
		StringBuffer buffer=new StringBuffer();
		String title = SmartSearchUIHelper.getUpdateTitleForCheckBox(isCommandEnabled,null,request);
		buffer.append("<input type='checkbox' ");

		 // A disabled input gets no value attribute, so the row cannot report a service name even
		 // if the box is shown checked.
		 if ( !isCommandEnabled )
		   { //disable the checkbox when the update command is not enabled
			buffer.append("disabled='true' ");
			buffer.append("name='"+ipName+"' ");
		   }
		  else
			{
			 // For example, ipName "n", ipValue "v" and allChkBoxName "h" give name='n' value='v'
			 // onClick="updateAllCheckBox(this, this.form, 'h'); ...", where the modified-items
			 // script fills the rest before the closing ;".
			 buffer.append("name='"+ipName+"' ");
			 buffer.append("value='"+ipValue+"' ");
			 buffer.append("onClick=\"updateAllCheckBox(this, this.form, '"+allChkBoxName+"'); ");
            buffer.append(Utils.getUpdateModifiedCBItemsSript() +";\"");
			}

		// Checked reflects the service's current setting, whether or not the box is disabled.
		if (isEnabled) {
			buffer.append(" checked ");
		}

		buffer.append("title='"+title+"' ");
		buffer.append(" />");

        buffer.append("<span style='vertical-align:15%;'>"+cbLabel+"</span>");

		return buffer.toString();

	} //getChildCheckBoxHtmlValue

	/**
	 * Returns title when the command is enabled and the update tooltip when it is not. A null
	 * title is first replaced by the update tooltip, so both calls in this class, which pass null,
	 * get the update tooltip either way.
	 */
	public static String getUpdateTitleForCheckBox(boolean isCommandEnabled, String title, HttpServletRequest request)
	{
	 if(title == null)
	 	title = SmartSearchText.SMART_SEARCH_UPDATE_TOOLTIP.get(request);

    // The disabled branch ignores any title the caller passed.
    if (isCommandEnabled)
     return title;
    else
     return SmartSearchText.SMART_SEARCH_UPDATE_TOOLTIP.get(request);
	}

	/**
	 * Checkbox column for alert destination rows. The header and cells share the base name
	 * "resourcename" and the group "alertDestinations", which links the select-all control to the
	 * row boxes.
	 */
	public static class AlertDestinationsSummaryDelegateCheckBox extends SimpleTableColumn.Delegate {
    public AlertDestinationsSummaryDelegateCheckBox(int rows) {
        super(null, rows);
    }

    /**
     * The header checkbox is enabled only when UPDATE_CONFIGURATION is enabled for the current
     * request.
     */
    public String getHeaderValue() {
        CommandId cmd = Actions.UPDATE_CONFIGURATION;
                return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(), "headerCheckBoxName",
                        rewriteName("resourcename"),cmd.isCommandEnabled(getRequest()), "alertDestinations", null, getRequest());
    } //getHeaderValue

    /**
     * Rows must be Ref instances; the cast throws for any other type.
     */
    public ColumnValueComponents getColumnValueComponents(Object row) {
        Ref ref = (Ref) row;
        return new AlertDestinationCheckBoxCVC(ref, getPageContext());
    } //getColumnValueComponents
} //AlertDestinationsSummaryDelegateCheckBox

	
	 /**
	  * Checkbox cell for one alert destination, which also tells the Utils builder whether the
	  * resource has dependents.
	  */
	 private static class AlertDestinationCheckBoxCVC extends ColumnValueComponents {
    private Ref ref;
    private String htmlValue;
    private PageContext pageContext;

    private AlertDestinationCheckBoxCVC(Ref ref, PageContext pageContext) {
        super(ref);
        this.ref = ref;
        htmlValue = null;
        this.pageContext = pageContext;
    }

    /**
     * The dependents lookup runs on every call, even when htmlValue is already cached. A failed
     * lookup is ignored and counts as no dependents.
     */
    public String getHtmlValue(HttpServletRequest req) {
       boolean hasDependents = false;
		try {
            ResourceMetadata md = SmartSearchHelper.getResourceMetadata(req, ref);
            hasDependents = (md.getDependents() > 0);
         } catch(Exception e) {
        }
        // The HTML is built once, so the dependents flag and command state from the first call are
        // the ones rendered.
        if (htmlValue == null) {
        CommandId cmd = Actions.UPDATE_CONFIGURATION;
        htmlValue = Utils.getChildCheckBoxWithRowBgColorHtmlValue2(Utils.rewriteName(pageContext, "resourcename"), ref, false, 
                                                    "headerCheckBoxName", cmd.isCommandEnabled(req), hasDependents, "alertDestinations", null, req);
         }

        return htmlValue;
    } //getHtmlValue

	   	 } //AlertDestinationCheckBoxCVC

    /**
     * Name column for alert destination rows; each row must be a Ref.
     */
    public static class AlertDestinationsSummaryDelegateName extends SimpleTableColumn.Delegate {
    public AlertDestinationsSummaryDelegateName(int rows) {
        super(Text.NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
        return new AlertDestinationNameColumnValueComponents((Ref)row, getPageContext());
    }
} //AlertDestinationsSummaryDelegateName
	
	 /**
	  * Name cell for an alert destination: a type icon and a link to the destination's view page.
	  * Its actual value is the full name and its sort key is the local name.
	  */
	 private static class AlertDestinationNameColumnValueComponents extends ColumnValueComponents {
    private Ref ref;
    private String htmlValue;
    private PageContext pageContext;

    private AlertDestinationNameColumnValueComponents(Ref ref, PageContext pageContext) {
        super(ref);
        this.ref = ref;
        htmlValue = null;
        this.pageContext = pageContext;
    }

    public Object getActualValue(HttpServletRequest req) {
        return ref.getFullName();
    }

    public Object getSortValue(HttpServletRequest req) {
        return ref.getLocalName();
    }

    /**
     * Follows the same two-slot pattern as the service name cell. The icon goes first when the
     * metadata lookup succeeds; otherwise only the name link is emitted.
     */
    public String getHtmlValue(HttpServletRequest req) {
        if (htmlValue == null) {
                StringBuffer sb = new StringBuffer();
                String title = "";
                HRef[] hrefs = null;
                HRef href = null;
                int cnt = 0;
                String image = ResourceHelper.getResourceImage(ref.getTypeId());
                ResourceMetadata md = null;

                try {
                    md = SmartSearchHelper.getResourceMetadata(req, ref);
                    sb.append(req.getContextPath());
                    ProjectsUIHelper.setResourceImage(md, sb, image, "/images/sb/message_error.gif");

                    if (!md.getDiagnosticSeverity().isValidSeverity()) {
                        title = com.bea.alsb.console.projects.Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE.get(req, ref.getLocalName());
                    }


                    // The array is sized for two only after every metadata step above has
                    // succeeded. cnt reaches 1 only once the icon is stored.
                    hrefs = new HRef[2];
                    href = HRef.makeImageHRef("", sb.toString(), title, true);
                    href.setIsHrefSeparatorAllowed(false);
                    hrefs[cnt++] = href;

                } catch (Exception nfe) {
                    // cnt is still 0 here, so the name link fills the single slot.
                    hrefs = new HRef[1];
                }
                CommandId cmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_VIEW_DESTINATION;
                String returnurl = ActionUrl.getPageURL(pageContext, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
                // The view link passes the full name, not the global name, as resourcename,
                // together with view=true and the smart search return URL.
                String url = ActionUrl.getPageURL(pageContext, "ResourceConf_AlertDestinations", "AlertDestinationsPortlet",
                                                        cmd.getActionPathWithPrefix(),
                                                        new String[]{"resourcename", "view" ,"returntourl"},
                                                        new String[]{ref.getFullName(), "true", returnurl});

                href = HRef.makeHRef(url,ref.getLocalName());
                href.setIsHrefSeparatorAllowed(false);
                hrefs[cnt++] = href;

                htmlValue = getHtmlValue(req,hrefs);

            }

        return htmlValue;
        } //getHtmlValue
	 } //AlertDestinationNameColumnValueComponents

	
    public static class AlertDestinationSummaryDelegateOptions extends SimpleTableColumn.Delegate {
    public AlertDestinationSummaryDelegateOptions(int rows) {
        super(com.bea.alsb.console.projects.Constants.TEXT_OPTIONS,rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
        return new AlertDestinationOptionsColumnValueComponents((Ref)row, getPageContext());
    }
} //AlertDestinationSummaryDelegateOptions

	 /**
	  * Options cell for an alert destination: one delete link whose icon, rollover and
	  * confirmation depend on dependents and on whether the manage command is enabled.
	  */
	 private static class AlertDestinationOptionsColumnValueComponents extends ColumnValueComponents {
    private Ref ref;
    private String htmlValue;
    private PageContext pageContext;

    private AlertDestinationOptionsColumnValueComponents(Ref ref, PageContext pageContext) {
        super(ref);   
        this.ref = ref;
        htmlValue = null;
        this.pageContext = pageContext;
    }

    public Object getActualValue(HttpServletRequest req) {
        return ref.getFullName();
    }

    public Object getSortValue(HttpServletRequest req) {
        return ref.getFullName();
    } //getSortValue

    /**
     * Built once and cached. A failed metadata lookup is ignored and counts as no dependents.
     */
    public String getHtmlValue(HttpServletRequest req) {
        if (htmlValue == null) {

                HRef[] hrefs = new HRef[1];

                CommandId cmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_MANAGE_RESOURCE;
                boolean hasDependents = false;

                // hasDependents is true only when getDependents returns more than zero.
                try {
                    ResourceMetadata md = SmartSearchHelper.getResourceMetadata(req, ref);
                    hasDependents = (md.getDependents() > 0);
                } catch (Exception e) {
                }
                String returnurl = ActionUrl.getPageURL(pageContext, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
                // The delete request goes through UPDATE_CONFIGURATION with the global name and
                // delete=delete, and returns to the smart search page.
                String url = ActionUrl.getURL(pageContext, Actions.UPDATE_CONFIGURATION,
                                            new String[]{"resourcename", "delete", "returntourl"},
                                    		    new String[]{ref.getGlobalName(), "delete", returnurl});
                String image = req.getContextPath();
                boolean canRollOver = false;

                // The four cases are: dependents and enabled give trash_warning.gif with rollover;
                // dependents and disabled give trash_warning_disabled.gif; no dependents and
                // enabled give trash.gif with rollover; no dependents and disabled give
                // trash_disabled.gif with the disabled-delete tooltip.
                if (hasDependents) {

                    if (cmd != null && cmd.isCommandEnabled(req)) {
                        image += "/images/sb/trash_warning.gif";
                        canRollOver = true;
                    } else {
                        image += "/images/sb/trash_warning_disabled.gif";
                    }

                    // The confirmation message is escaped before it goes into the single-quoted
                    // script argument. The URL next to it is inserted as it is.
                    String msg = Utils.escapeSpecialChars(
                                com.bea.alsb.console.resources.Constants.TEXT_RESOURCE_DELETE_CONFIRMATION.get(req, ref.getLocalName()));
                    String scriptUrl = "javascript:confirmAction('"+msg+"'," +
                                                                       "'"+url+"')";
                    // With dependents, the link runs confirmAction with the message and delete URL
                    // instead of going to the URL directly. The command is passed along with the
                    // link.
                    hrefs[0] = HRef.makeImageHRef(scriptUrl, image,
                            Text.HELP_RESOURCE_REFERENCE_DELETE.get(req, ref.getLocalName()), cmd);
                    hrefs[0].setImgRollOver(canRollOver);
                } else {
                    // Without dependents, the link points straight at the delete URL. Its tooltip
                    // is the plain delete text, or the disabled-delete help text when the command
                    // is not enabled.
                    String title = Text.DELETE.get(req);

                    if (cmd != null && cmd.isCommandEnabled(req)) {
                        image += "/images/sb/trash.gif";

                        canRollOver = true;
                    } else {
                        image += "/images/sb/trash_disabled.gif";
                        title = com.bea.alsb.console.projects.Constants.TEXT_HELP_DELETE_DISABLED.get(req);
                    }

                    hrefs[0] = HRef.makeImageHRef(url, image, title, cmd);
                    hrefs[0].setImgRollOver(canRollOver);
                }

                htmlValue = getHtmlValue(req,hrefs);

            }//if

        return htmlValue;
        } //getHtmlValue
	   } //AlertDestinationOptionsColumnValueComponents
	
	/**
	 * Rule name column for SLA alert rule rows; each row must be an AlertRuleDetailsForm.
	 */
	public static class AlertRuleDelegateName extends SimpleTableColumn.Delegate {
		
		public AlertRuleDelegateName(int rows) {
			super(Text.NAME, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new AlertRuleNameCVC((AlertRuleDetailsForm)row, getPageContext());
		}
	} //AlertRuleDelegateName
	
	   /**
	    * Rule name cell: its value and sort key are the rule name, and its HTML links to the
	    * rule's view page.
	    */
	   private static class AlertRuleNameCVC extends ColumnValueComponents {
		private AlertRuleDetailsForm ruleForm;
		private String htmlValue;
		private PageContext pageContext;

		private AlertRuleNameCVC(AlertRuleDetailsForm ruleForm, PageContext pageContext) {
			super(ruleForm);
			this.ruleForm = ruleForm;
			htmlValue = null;
			this.pageContext = pageContext;
		}

		public Object getActualValue(HttpServletRequest req) {
			return this.ruleForm.getRuleName();
		}

		public Object getSortValue(HttpServletRequest req) {
			return this.ruleForm.getRuleName();
		}

		/**
		 * Built once and cached, using the page context for both the return URL and the target
		 * URL.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if(htmlValue ==null) {
				String returnUrl = ActionUrl.getPageURL(pageContext, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
				// The rule is identified by the service's global name plus the rule name, and the
				// view opens on tabOperations.
				String url = ActionUrl.getPageURL(pageContext, AlertRuleConstants.ALERTS_PORTLET_DEFINITION, 
						AlertRuleConstants.ALERTS_PORTLET_NAME,
                        AlertRuleConstants.VIEW_ALERT_RULE.getActionPathWithPrefix(),
                        new String[] { "servicename", 
                                    "alertrulename", 
                                    "selectedTab", 
                                    "returntourl" }, 
                        new String[] { this.ruleForm.getServiceName(), 
                                         this.ruleForm.getRuleName(), 
                                         "tabOperations", returnUrl });
				HRef href = HRef.makeHRef(url, this.ruleForm.getRuleName());
				htmlValue =  href.toString(req);
			}
			return htmlValue;
		}
	} //AlertRuleNameCVC

	/**
	 * Service column for SLA alert rule rows. It shows the service's local name and links to that
	 * service's alert rule list.
	 */
	public static class SLASummaryDelegateSvcName extends SimpleTableColumn.Delegate {
		
		public SLASummaryDelegateSvcName(int rows) {
			super(ServiceText.SERVICE_NAME, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new SLASummarySvcNameCVC((AlertRuleDetailsForm)row, getPageContext());
		}
	}
	
	   /**
	    * Service cell for an alert rule. The actual value is the service global name string, and
	    * the sort key is the local name parsed from it.
	    */
	   private static class SLASummarySvcNameCVC extends ColumnValueComponents {
		private AlertRuleDetailsForm ruleForm;
		private String htmlValue;
		private PageContext pageContext;

		private SLASummarySvcNameCVC(AlertRuleDetailsForm ruleForm, PageContext pageContext) {
			super(ruleForm);
			this.ruleForm = ruleForm;
			htmlValue = null;
			this.pageContext = pageContext;
		}

		public Object getActualValue(HttpServletRequest req) {
			return this.ruleForm.getServiceName();
		}

		/**
		 * Parsing happens on every sort call; nothing is cached for sorting.
		 */
		public Object getSortValue(HttpServletRequest req) {
			Ref svcRef =  Ref.parseGlobalName(this.ruleForm.getServiceName());
			return svcRef.getLocalName();
		}

		/**
		 * Built once and cached. The return URL comes from the page context and the target URL
		 * from the request.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
                            String returnUrl = ActionUrl.getPageURL(pageContext, "Smart_Search", "SmartSearchPortlet",
                                                            Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(),
                                                            "refreshSort", "true");
                            Ref svcRef =  Ref.parseGlobalName(this.ruleForm.getServiceName());
                            CommandId cmd = AlertRuleConstants.VIEW_ALERT_RULES;
                            // The target opens the service's alert rule list on tabAlertRules,
                            // passing both the global name and the type id parsed from it.
                            String url = ActionUrl.getPageURL(req, AlertRuleConstants.ALERTS_PORTLET_DEFINITION, 
                                                AlertRuleConstants.ALERTS_PORTLET_NAME,
                                                cmd.getActionPathWithPrefix(),
                                                new String[] { "servicename",
                                                               "servicetypeid", 
                                                               "selectedTab", 
                                                               "returntourl" },
                                                new String[] { this.ruleForm.getServiceName(), 
                                                               svcRef.getTypeId(), "tabAlertRules", returnUrl });
                            HRef href = HRef.makeHRef(url, svcRef.getLocalName());
                            htmlValue = href.toString(req);
                        }
			return htmlValue;
		}
	} //SLASummarySvcNameCVC

    /**
     * Gives the same smart search return URL that the cells build inline, with refreshSort=true,
     * for callers that only have the request.
     */
    public static String getReturnUrl(HttpServletRequest request) {
        String returnurl = ActionUrl.getPageURL(request, "Smart_Search", "SmartSearchPortlet",
                                                         Actions.VIEW_SMART_SEARCH.getActionPathWithPrefix(), 
                                                         "refreshSort", "true");
        return returnurl;
    }

	/**
	 * Maps an alert severity to its full localized name. A constant not listed returns an empty
	 * string, and a null level throws NullPointerException at the switch, which is why the callers
	 * check for null first.
	 */
	private static String getAlertSeverityText(HttpServletRequest request, AlertSeverityLevel level) {
		switch (level) {
		case NORMAL:
			return AlertRulesText.SEVERITY_NORMAL.get(request);
		case WARNING:
			return AlertRulesText.SEVERITY_WARNING.get(request);
		case MINOR:
			return AlertRulesText.SEVERITY_MINOR.get(request);
		case MAJOR:
			return AlertRulesText.SEVERITY_MAJOR.get(request);
		case CRITICAL:
			return AlertRulesText.SEVERITY_CRITICAL.get(request);
		case FATAL:
			return AlertRulesText.SEVERITY_FATAL.get(request);
		}
		return "";
	}

	/**
	 * Short-name counterpart of getAlertSeverityText, with the same handling of unlisted constants
	 * and null.
	 */
	private static String getAlertSeverityShortText(HttpServletRequest request, AlertSeverityLevel level) {
		switch (level) {
		case NORMAL:
			return AlertRulesText.SEVERITY_NORMAL_SHORT.get(request);
		case WARNING:
			return AlertRulesText.SEVERITY_WARNING_SHORT.get(request);
		case MINOR:
			return AlertRulesText.SEVERITY_MINOR_SHORT.get(request);
		case MAJOR:
			return AlertRulesText.SEVERITY_MAJOR_SHORT.get(request);
		case CRITICAL:
			return AlertRulesText.SEVERITY_CRITICAL_SHORT.get(request);
		case FATAL:
			return AlertRulesText.SEVERITY_FATAL_SHORT.get(request);
		}
		return "";
	}

	/**
	 * Maps a log severity to its full localized name. A constant not listed returns an empty
	 * string, and a null level throws at the switch, so the logging column checks for null first.
	 */
	private static String getlogSeverityText(HttpServletRequest request, LogSeverityLevel level) {
		switch (level) {
		case INFO:
			return ServiceText.LOGGING_SEVERITY_INFO.get(request);
		case WARNING:
			return ServiceText.LOGGING_SEVERITY_WARNING.get(request);
		case ERROR:
			return ServiceText.LOGGING_SEVERITY_ERROR.get(request);
		case DEBUG:
			return ServiceText.LOGGING_SEVERITY_DEBUG.get(request);
		}
		return "";
	}

	/**
	 * Short-name counterpart of getlogSeverityText, used inside the parentheses of the logging
	 * label.
	 */
	private static String getlogSeverityShortText(HttpServletRequest request, LogSeverityLevel level) {
		switch (level) {
		case INFO:
			return ServiceText.LOGGING_SEVERITY_INFO_SHORT.get(request);
		case WARNING:
			return ServiceText.LOGGING_SEVERITY_WARNING_SHORT.get(request);
		case ERROR:
			return ServiceText.LOGGING_SEVERITY_ERROR_SHORT.get(request);
		case DEBUG:
			return ServiceText.LOGGING_SEVERITY_DEBUG_SHORT.get(request);
		}
		return "";
	}

	/**
	 * Maps a pipeline monitoring level to its full localized name. A constant not listed returns
	 * an empty string, and a null level throws at the switch.
	 */
	private static String getPipelineMonitoringLevelText(HttpServletRequest request, PipelineMonitoringLevel level) {
		switch (level) {
		case Service:
			return ServiceText.PIPELINE_MONITORING_LEVEL_SERVICE.get(request);
		case Pipeline:
			return ServiceText.PIPELINE_MONITORING_LEVEL_PIPELINE.get(request);
		case Action:
			return ServiceText.PIPELINE_MONITORING_LEVEL_ACTION.get(request);
		}
		return "";
	}

	/**
	 * Short-name counterpart of getPipelineMonitoringLevelText, shown in parentheses after the
	 * proxy monitoring checkbox.
	 */
	private static String getPipelineMonitoringLevelShortText(HttpServletRequest request, PipelineMonitoringLevel level) {
		switch (level) {
		case Service:
			return ServiceText.PIPELINE_MONITORING_LEVEL_SERVICE_SHORT.get(request);
		case Pipeline:
			return ServiceText.PIPELINE_MONITORING_LEVEL_PIPELINE_SHORT.get(request);
		case Action:
			return ServiceText.PIPELINE_MONITORING_LEVEL_ACTION_SHORT.get(request);
		}
		return "";
	}

}//end of class
