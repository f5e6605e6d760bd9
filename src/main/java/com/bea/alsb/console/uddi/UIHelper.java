/*
 * Supplies the column delegates that render the UDDI console tables: the registry list, the
 * business entity search, the service import review and the auto-import and auto-publish status
 * lists, plus a case-insensitive comparator for ObjectPair values. Each delegate is built with the
 * table's row count, and getColumnValueComponents receives one row's object, which the delegate
 * casts to the form type it expects, so a row of another type fails with a ClassCastException. The
 * checkbox delegates also render a header checkbox whose name and table id match the ones their
 * rows use.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoImportStatus;
import com.bea.alsb.console.uddi.forms.UDDIAutoPublishStatus;
import com.bea.alsb.console.uddi.forms.UDDIAutoSyncStatus;
import com.bea.alsb.console.uddi.forms.UDDIBaseForm;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.query.UDDIRegistryEntryQuery;
import com.bea.wli.sb.util.Refs;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIHelper {

    /**
     * Options column of the registry list: each row gets exactly two image links, a rename link or
     * its disabled icon, then a delete link.
     */
    public static class UDDIConfigurationOptionsDelegate extends SimpleTableColumn.Delegate {
        String urlPrefix;
        String returnUrl;
        public static final String ICON_EDIT="/images/sb/icon_edit.gif";

        /**
         * Icon paths are relative to the web application; the request's context path is prepended
         * where they are used.
         */
        public static final String ICON_RESOURCE_RENAME = "/images/sb/rename_resource.gif";
        public static final String ICON_RESOURCE_RENAME_DISABLED = "/images/sb/rename_resource_disabled.gif";

        public UDDIConfigurationOptionsDelegate(int rowCount,String urlPrefix, String returnUrl) {
            super(UDDIText.OPTIONS,rowCount);
            this.urlPrefix=urlPrefix;            
            this.returnUrl=returnUrl;
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object obj) {
            UDDIRegistryForm o=(UDDIRegistryForm)obj;
            HttpServletRequest req=getRequest();
            // Sized for exactly the two links added below; i tracks the next free slot.
            HRef[] hrefs=new HRef[2];
            int i=0;
            
            CommandId tempCmd=Actions.ACTION_DELETE_UDDI_CONFIGURATION;

        	ActionUrl.getPageURL(getPageContext(),
        			"UDDIConfigurationPage",
    				"UDDIConfigurationPortlet",
    				tempCmd.getActionPathWithPrefix(),
    				"refGlobalName",
    				o.getRefGlobalName());   

            CommandId renameCmd = com.bea.alsb.console.projects.Actions.ACTION_RESOURCE_RENAME_ENTRY;
            boolean bHasDependents = false; 
            HRef href = null;
            List<ResourceMetadata> rmd = null;
        	
            //check for dependents
            ResourceMetadata md = null;
            // Looks up the registry's metadata by its local name. md takes the first result even
            // when that result's global name differs from this row's. Any exception is only
            // logged, and md stays null if the query throws before md is assigned.
            try {
                UDDIHelper helper = new UDDIHelper(getRequest());
                UDDIRegistryEntryQuery rq = new UDDIRegistryEntryQuery();
                rq.setLocalName(o.getRegistryName());
                rmd = helper.getUDDIRegistryMetaData(rq);
                if (rmd != null && rmd.size() != 0) {
                    md = rmd.get(0);
                    // The dependents flag is set only when the first result matches this row's
                    // global name and its dependent count is above zero.
                    if (rmd.get(0).getThisRef().getGlobalName().equals(o.getRefGlobalName())) {
                    	if (rmd.get(0).getDependents() > 0) {
                    		bHasDependents = true;
                    	}
                    }
                }  
            } catch (Exception ex) {
            	Utils.debug("Error while getting resource meta data");
            }

            CommandId utilCmd = Actions.ACTION_EDIT_UDDI_CONFIGURATION;
        	// Whether rename is offered depends on the edit command being enabled for this
        	// request, not on the rename command.
        	if ( utilCmd.isCommandEnabled(req)) {  
                // The popup URL carries the registry's full name and the type id UDDIRegistry as
                // its two parameters.
                String renamePopupUrl = ActionUrl.getBrowserPageURL(this.getPageContext(),
                		"ResourceRenamePopupDialog","ResourceRenamePortlet",
                        renameCmd.getActionPathWithPrefix(),
                        new String[] {"fullname","typeId"},
                        new String[] {Refs.makeUDDIRegistryRef(o.getRegistryName()).getFullName(),"UDDIRegistry"}
                );
                // The URL is wrapped in a script that opens it in a modal dialog, then
                // HTML-encoded before it becomes the link target.
                renamePopupUrl = ProjectsUIHelper.getOpenModalDialogScript(renamePopupUrl,"resourceUtility");
                renamePopupUrl = HtmlProperties.encodeHTML(renamePopupUrl);
                 
                href = HRef.makeImageHRef(renamePopupUrl,req.getContextPath() + ICON_RESOURCE_RENAME,
                    com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req), renameCmd);
                
                href.setImgRollOver(Boolean.TRUE);
                hrefs[i++] = href;                   
        	} else {
                // Without permission the slot still holds a disabled icon with an empty URL, so
                // the column always has the same two entries.
                hrefs[i++] = HRef.makeImageHRef("", req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
                        com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req),true);            		
        	}

            // md may be null here when the lookup failed or returned nothing.
            hrefs[i++] = CommonDelegatesUtil.getDeleteResourceDelegateHref(md,getPageContext(),returnUrl);
            return new ColumnValueComponents.Link(hrefs);  
        }
    }
    /**
     * Name column of the registry list: links the registry's local name to its view action.
     */
    public static class UDDIConfigurationNameDelegate extends SimpleTableColumn.Delegate {
        private String returnUrl;
        public UDDIConfigurationNameDelegate(int rowCount, String returnUrl) {
            super(UDDIText.NAME,rowCount);
            this.returnUrl=returnUrl;
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object obj) {
            UDDIRegistryForm o=(UDDIRegistryForm)obj;
            return getViewUddiRegistryColumnComponent(o.getRefGlobalName(),o.getRegistryName(),
					    returnUrl,getRequest());
        }
    }

    /**
     * Default column: one radio button per row, all sharing the same rewritten name, so a browser
     * shows at most one selected; the row marked as the default starts checked.
     */
    public static class UDDIConfigurationRadioDelegate extends SimpleTableColumn.Delegate {
        public UDDIConfigurationRadioDelegate(int rowCount) {
            super(UDDIText.DEFAULT,rowCount);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object obj) {
            UDDIRegistryForm o=(UDDIRegistryForm)obj;
		
	String defaultRegURL = ActionUrl.getPageURL(
	    getRequest(),
	    "UDDIConfigurationPage","UDDIConfigurationPortlet",
	    Actions.ACTION_DEFAULT_REG_UDDI_CONFIGURATION.getActionPathWithPrefix(),
	    "refGlobalName",
	    o.getRefGlobalName() );
	
	// Clicking the button calls the page's setLocation script with this row's default-registry
	// action URL.
	String onClick = " onClick=\"JavaScript:setLocation('" + defaultRegURL + "')\"";
	String checked = o.isDefaultRegistry() ? "checked" : "";
	String radioButton = new StringBuffer().append("<input name=\"").append(Utils.rewriteName(getPageContext(),"refGlobalName")).append("\" " + 
			"type=\"radio\" " + 
			"value=\"").append(o.getRefGlobalName()).append("\" ").append(checked).append(onClick).append(">").toString();

        // The same markup is passed as both text arguments, with no sort value.
        return new ColumnValueComponents(radioButton,radioButton,null);
    }
    }
	
    /**
     * Builds the name link: the view action URL gets refGlobalName and returntourl, and the
     * visible text is localName.
     */
    private static ColumnValueComponents getViewUddiRegistryColumnComponent(
		String globalName, String localName, String returnUrl,
		HttpServletRequest request) {
	String editURL = ActionUrl.getPageURL(
	    request,
	    "UDDIConfigurationPage","UDDIConfigurationPortlet",
	    Actions.ACTION_VIEW_UDDI_CONFIGURATION.getActionPathWithPrefix(),
	    new String[] { "refGlobalName","returntourl" },
        new String[] { globalName,returnUrl }
        );

	com.bea.alsb.console.common.support.HRef href=HRef.makeHRef(editURL,localName);
        
        return new ColumnValueComponents.Link(href);
    }

    /**
     * Status column: an error icon for rows whose status value is 1 and a success icon for every
     * other value.
     */
    public static class DelegateStatusImage extends SimpleTableColumn.Delegate {	
    /**
     * Name of the getter invoked by reflection to obtain the sort value.
     */
    public static final String sortValueGetter="getStatusInt";
    public DelegateStatusImage(int rowCount) {
            super(UDDIText.STATUS, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object obj) {
        UDDIBaseForm info = (UDDIBaseForm)obj;
        String img = getRequest().getContextPath() + "/images/sb/message_success.gif";
	    if (info.getStatusInt() == 1) {
            img = getRequest().getContextPath() + "/images/sb/message_error.gif";   
	        }

	    StringBuffer buf = new StringBuffer();
	    buf.append("<img src='" + img + "'></img>&nbsp;");
        return new ColumnValueComponents("", buf.toString(),getSortValue(obj));
    }
    /**
     * Calls a public no-argument getStatusInt on the row through reflection, so it works for any
     * row class that has one; any failure, including a missing method, yields null.
     */
    public Object getSortValue(Object row) {
	Object value=null;
	try {
	    Method sortValueMethod=row.getClass().getMethod(  sortValueGetter,(Class[])null);
	    value=sortValueMethod.invoke(row,(Object[])null);
	} catch (Exception e) {
	    value=null;
	}
	return value;
    }

    }

    /**
     * Status message column: one line per diagnostic of the row, or empty text when the row has no
     * Diagnostics object.
     */
    public static class DelegateDiagnosticsMessage extends SimpleTableColumn.Delegate {
        public DelegateDiagnosticsMessage(int rowCount) {
            super(UDDIText.STATUS_MESSAGE, rowCount);
        }

        public ColumnValueComponents getColumnValueComponents(Object obj) {
            UDDIBaseForm info = (UDDIBaseForm)obj;

        StringBuffer strBuf = new StringBuffer();
        Diagnostics diag = info.getDiag();

        if (diag == null) {
        return new ColumnValueComponents("","",null);
            }

        Collection diags = diag.getDiagnostics();
        for(Iterator it = diags.iterator(); it.hasNext(); ) {
        Diagnostic d = (Diagnostic)it.next();
        // A missing location becomes an empty string, so the word null never appears.
        String location = d.getLocation() == null ? "" : d.getLocation().toString();
        String severity = "";
        
        // Only CannotCommit and CannotCreate are printed as a prefix; other severities show just
        // the message. Example: a CannotCreate diagnostic with message m and no location yields
        // two tabs, a space, the severity text, a space, m, a trailing space and a newline.
        if (d.getSeverity() == Diagnostic.Severity.CannotCommit ||
        d.getSeverity() == Diagnostic.Severity.CannotCreate) {
            severity = d.getSeverity() + " ";
            }
            strBuf.append("\t\t " + severity + d.getMessage() + " " + location).append("\n");   
            }
            return new ColumnValueComponents("",strBuf.toString(),null);
            }
    }
    
	/**
	 * Selection column of the business entity search: a header checkbox and one checkbox per row,
	 * tied together by the name headerCheckBoxName and the table id uddi_srch_bus_svcs.
	 */
	public static class SearchServicesDelegateCheckbox extends SimpleTableColumn.Delegate {
		private CommandId cmd;

		public SearchServicesDelegateCheckbox(int rowCount,
				CommandId commandForCheckbox) {
			// No header title is given; getHeaderValue supplies the header checkbox instead.
			super(null, rowCount);
			this.cmd = commandForCheckbox;
		}

		/**
		 * The header checkbox is enabled only when the command is enabled for this request.
		 */
		public String getHeaderValue() {
			return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(
					getRowCount(), "headerCheckBoxName",
					rewriteName("selectedServiceKeys"), cmd
							.isCommandEnabled(getRequest()),
					"uddi_srch_bus_svcs",
					UDDIText.UDDI_IMPORT_SELECT_BUS_SERVICE_TITLE
							.get(getRequest()), getRequest());
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIImportForm info = (UDDIImportForm) obj;

			StringBuffer strBuf = new StringBuffer();
			// The entity key serves as both the checkbox value and its label argument.
			String checkBoxValue = info.getKey();
			strBuf
					.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(
							rewriteName("selectedServiceKeys"),
							checkBoxValue, checkBoxValue,
							info.isChecked(), "headerCheckBoxName", cmd
									.isCommandEnabled(getRequest()), false,
							"uddi_srch_bus_svcs",
							UDDIText.UDDI_IMPORT_SELECT_BUS_SERVICE_TITLE
									.get(getRequest()), getRequest()));
			// Each row also posts a hidden field named after its rewritten key with value yes, so
			// the submitted form lists every shown key whether or not it was checked.
			strBuf.append("<input type='hidden' name='"
					+ rewriteName(checkBoxValue));
			strBuf.append("' value='yes'/>");
			return new ColumnValueComponents(strBuf.toString(), strBuf
					.toString(), null);
		}
	}

	/**
	 * Selection column of the import review table; same pattern as the search checkbox, but with
	 * the name individualServiceKey and the table id review_import_services.
	 */
	public static class ImportServicesDelegateCheckbox extends SimpleTableColumn.Delegate {
		private CommandId cmd;

		public ImportServicesDelegateCheckbox(int rowCount,
				CommandId commandForCheckbox) {
			super(null, rowCount);
			this.cmd = commandForCheckbox;
		}

		public String getHeaderValue() {
			return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(),
					"headerCheckBoxName", rewriteName("individualServiceKey"),
					cmd.isCommandEnabled(getRequest()),
					"review_import_services",
					UDDIText.UDDI_IMPORT_REVIEW_BUS_SERVICE_TITLE.get(getRequest()), getRequest());
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIBusinessService info = (UDDIBusinessService) obj;

			StringBuffer strBuf = new StringBuffer();
			String checkBoxValue = info.getServiceKey();
			// Rows with status 1 get a warning icon instead of the checkbox and hidden field, so
			// they cannot be selected or posted.
			if (info.getStatusInt() == 1) {
				strBuf
						.append("<img src='"
								+ getRequest().getContextPath()
								+ "/images/sb/message_warning.gif"
								+ "'></img>&nbsp;");
			} else {
				strBuf.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(
						rewriteName("individualServiceKey"), checkBoxValue,
						checkBoxValue, info.isChecked(), "headerCheckBoxName",
						cmd.isCommandEnabled(getRequest()), false,
						"review_import_services",
						UDDIText.UDDI_IMPORT_REVIEW_BUS_SERVICE_TITLE.get(getRequest()),
						getRequest()));
				strBuf.append("<input type='hidden' name='"
						+ rewriteName(checkBoxValue));
				strBuf.append("' value='yes'/>");
			}
			return new ColumnValueComponents(strBuf.toString(), strBuf
					.toString(), null);
		}
	}

	/**
	 * Name column of the import review: the service name, with its access point as a hover title.
	 */
	public static class ImportServicesDelegateName extends SimpleTableColumn.Delegate {
		public ImportServicesDelegateName(int rowCount) {
			super(UDDIText.NAME, rowCount);
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIBusinessService info = (UDDIBusinessService) obj;

			StringBuffer buf = new StringBuffer();
			// String.valueOf turns a null access point or name into the text null before encoding,
			// while the sort value is the raw name, which can be null.
			buf.append("<span class=\"help\" title=\""
					+ HtmlProperties.encodeHTML(String.valueOf(info.getServiceAccessPoint())) + "\">&nbsp;");
			buf.append(HtmlProperties.encodeHTML(String.valueOf(info.getServiceName())));
			// The cell markup also closes a td element.
			buf.append("</span></td>");
			return new ColumnValueComponents(buf.toString(), buf.toString(),
					info.getServiceName());
		}
	}

	public static class ServiceTypeDelegate extends SimpleTableColumn.Delegate {
		public ServiceTypeDelegate(int rowCount) {
			super(UDDIText.TYPE, rowCount);
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIBusinessService info = (UDDIBusinessService) obj;

			String serviceType = info.getServiceType();
			// Replaces the raw type string with the display name that ProjectsUIHelper maps for
			// it.
			serviceType = ProjectsUIHelper.getResourceTypeName(serviceType,
					getRequest());
			return new ColumnValueComponents.Simple(serviceType);
		}
	}

	/**
	 * Displays the changes of a UDDIAutoImportStatus row.
	 */
	public static class AutoImportServicesDelegateChange extends SimpleTableColumn.Delegate {
		public AutoImportServicesDelegateChange(int rowCount) {
			super(UDDIText.CHANGES, rowCount);
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIAutoImportStatus info = (UDDIAutoImportStatus) obj;
			// The changes text is used for both display values and as the sort value.
			return new ColumnValueComponents(info.getChanges(), info
					.getChanges(), info.getChanges());
		}
	}

	public static class AutoImportServicesDelegateMsg extends SimpleTableColumn.Delegate {
		public AutoImportServicesDelegateMsg(int rowCount) {
			super(UDDIText.IMPORT_MESSAGE, rowCount);
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
			UDDIAutoImportStatus info = (UDDIAutoImportStatus) obj;
			StringBuffer buf = new StringBuffer();
			// A null or empty warning message becomes an empty string, used for display and
			// sorting alike.
			if (info.getWarningMessage() != null
					&& info.getWarningMessage().length() != 0) {
				buf.append(info.getWarningMessage());
			} else {
				buf.append("");
			}

			return new ColumnValueComponents(buf.toString(),
					buf.toString(), buf.toString());
		}
	}
	
	/**
	 * Selection column shared by the auto-import and auto-publish status tables; isAutoImport
	 * picks the table id and title for the header and the rows alike.
	 */
	public static class AutoSyncStatusDelegateCheckbox extends SimpleTableColumn.Delegate {
        private CommandId cmd;
        private boolean isAutoImport = false;
		public AutoSyncStatusDelegateCheckbox(int rowCount,
                CommandId commandForCheckbox,boolean isAutoImport) {
			super(null, rowCount);
            this.cmd = commandForCheckbox;
            this.isAutoImport=isAutoImport;
		}

		public String getHeaderValue() {
            // Computed the same way as in getColumnValueComponents, so the header and the rows
            // name the same table.
            String tableId=isAutoImport ? "uddi_auti_import_status" : "uddi_auti_publish_status";
            String title=(isAutoImport ? UDDIText.UDDI_AUTO_IMPORT_SERVICE_TITLE : UDDIText.UDDI_AUTO_PUBLISH_SERVICE_TITLE).get(getRequest());
            return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(
					getRowCount(), "headerCheckBoxName",
					rewriteName("selectedServiceKeys"), cmd
							.isCommandEnabled(getRequest()),
                            tableId,
                            title, getRequest());
		}

		public ColumnValueComponents getColumnValueComponents(Object obj) {
            UDDIAutoSyncStatus info = (UDDIAutoSyncStatus) obj;
			StringBuffer strBuf = new StringBuffer("");
            
            // Auto-publish rows with status 0 get an empty cell with no checkbox; rows of any
            // other class or status are selectable by their service global name.
            boolean bIsAutoPub = (info instanceof UDDIAutoPublishStatus &&
            		info.getStatusInt() == 0);
            if (!bIsAutoPub) {
                String checkBoxValue = info.getServiceGlobalName();
                String tableId=isAutoImport ? "uddi_auti_import_status" : "uddi_auti_publish_status";
                String title=(isAutoImport ? UDDIText.UDDI_AUTO_IMPORT_SERVICE_TITLE : UDDIText.UDDI_AUTO_PUBLISH_SERVICE_TITLE).get(getRequest());
                
                strBuf.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(
							rewriteName("selectedServiceKeys"),
							checkBoxValue, checkBoxValue,
                            info.isChecked(), "headerCheckBoxName", cmd
                            .isCommandEnabled(getRequest()), false,
                            tableId,
                            title, getRequest()));
                strBuf.append("<input type='hidden' name='"
                        + rewriteName(checkBoxValue));
			strBuf.append("' value='yes'/>");
            }
            
            return new ColumnValueComponents(strBuf.toString(), strBuf
					.toString(), null);
		}
	}

    /**
     * Orders ObjectPairs by value1, ignoring case.
     */
    public static class ObjectPairComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            String s1=null;
            String s2=null;
            // A null or non-String value1 lands in the catch: with s1 still null the result is 0
            // if s2 is null too and -1 otherwise, else 1. Example: "b" against a null value gives
            // 1 and the reverse gives -1, so nulls sort first; a non-String value1 in o1 fails
            // before s2 is read and gives 0.
            try {
                s1=(String)((ObjectPair)o1).value1();
                s2=(String)((ObjectPair)o2).value1();
                return s1.toLowerCase().compareTo(s2.toLowerCase());
            } catch (Exception ex) {
                if(s1 == null) {
                    return s2 == null ? 0 : -1;
                }else{
                    return 1;
                }
            }
        }
    }
}
