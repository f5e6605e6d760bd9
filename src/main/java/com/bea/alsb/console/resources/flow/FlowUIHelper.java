/*
 * Supplies static helpers for the flow console pages: the title, the icon paths, the ".flow"
 * extension, the utility command ids, and portlet URLs for adding and viewing a flow. It builds
 * the dispatch policy choice list by asking the domain runtime server over JMX, with a local
 * lookup as fallback, and it reads flow info from the repository. It also seeds the operational
 * defaults on a new flow's operations element. Three nested column delegates adapt
 * FlowInfoBean.ServiceInfo rows to table columns by taking each row's service Ref and rendering
 * its name, path or type. The class holds no state, so calls may come in any order.
 */
package com.bea.alsb.console.resources.flow;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.flow.management.configuration.FlowInfoBean;
import com.bea.alsb.flow.resources.config.LogLevels;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.util.server.MBeanUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.management.remote.JMXConnector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class FlowUIHelper
{
    public FlowUIHelper() {
    }

    public static Text getTitle()
    {
        return FlowConsoleMsgsText.TEXT_FLOW;
    }

    public static String getSmallImageWithPath() {
        return FlowUIConstants.ICON_FLOW_16.getNameWithPath();
    }

    public static String getDisabledSmallImageWithPath() {
        return FlowUIConstants.ICON_FLOW_16_DISABLED.getNameWithPath();
    }

    /**
     * Resolves the flow title text against the given request.
     */
    public static String getTitle(HttpServletRequest request) {
        return getTitle().get(request);
    }

    public static String getFileExtension() {
        return ".flow";
    }
    
	/**
	 * Commands offered for flows, in this order: manage resource, then edit flow.
	 */
	public static CommandId[] getUtilityCommandIds() {
		return new CommandId[] {
				FlowActions.ACTION_MANAGE_RESOURCE,
				FlowActions.ACTION_EDIT_FLOW
		};
	}
	
	/**
	 * Targets the view-flow page with add=add, so ManageFlowsAction takes its add branch and reads
	 * parentLocation. The names array and the values array are paired by position.
	 */
	public static String getCreateUrl(PageContext pageContext, CommandId cmd, String parentPath, String returnUrl) {
		return ActionUrl.getPageURL(pageContext, "ResourceConf_Flow_ViewFlow", "FlowsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {
                        "add", 
                        "parentLocation", 
                        "returntourl"
                }, new String[] {
                        "add",
                        parentPath,
                        returnUrl
                }
        );
	}

	/**
	 * A msgIndex of -1 means no message index. Any other value is appended as a portlet-rewritten
	 * parameter, so 3 adds msgIndex=3.
	 */
	public static String getViewUrl(String resName, int msgIndex, PageContext pageContext, String returnUrl) {
		CommandId cmd = FlowActions.ACTION_VIEW_FLOW;

		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Flow_ViewFlow", "FlowsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {
                        "resourcename", 
                        "returntourl"
                }, new String[] {
                        resName,
                        returnUrl
                }
        );

		if (msgIndex != -1) {
			url = Utils.addParameterWithRewriteName("FlowsPortlet", url, "msgIndex", String.valueOf(msgIndex));
		}

		return url;
	}
	
	/**
	 * Returns the dispatch policies: "default" first, followed by the dispatch policy names
	 * known to the server.
	 */
	public static List getDispatchPolicies(HttpServletRequest request) {
		// Stays null if both lookups fail, in which case the list holds only the default entry.
		Set<String> wmSet = null;
		try {
			// The first attempt goes through the domain runtime MBean server. Any exception is
			// swallowed so that the fallback below can run.
			final JMXConnector jmxConnector = MBeanUtils.initServerSideConnection("weblogic.management.mbeanservers.domainruntime");
			wmSet = TransportManagerHelper.getDispatchPolicies(jmxConnector);
		} catch (Exception ex) {
			//ignore
		}
		// The fallback runs only when the first lookup threw or returned null. An empty set from
		// the first lookup is kept as it is.
		if (wmSet == null) {
			try {
				wmSet = TransportManagerHelper.getDispatchPolicies();
			} catch (Exception ex) {
				//ignore
			}
		}
		final List<ObjectPair> wmList = new LinkedList<ObjectPair>();
		// The default entry always comes first, with a localized label and the value "default".
		// Server policies follow, each using its name as both label and value, in the set's
		// iteration order.
		wmList.add(new ObjectPair(FlowConsoleMsgsText.TEXT_FLOW_SC_POLICY_DEFAULT.get(request), "default"));
		
		if (wmSet != null) {
			for (String wm : wmSet) {
				wmList.add(new ObjectPair(wm, wm));
			}
		}
		return wmList;
	}
    
    
	/**
	 * Returns null when the repository lookup throws, so callers must handle null for a flow that
	 * is missing or cannot be read.
	 */
	public static FlowInfoBean getFlowInfoBean( String flowName, HttpServletRequest request )
	{
		FlowInfoBean infoBean = null;
		try
		{
			infoBean = FlowRepositoryHelper.getFlowInfo( flowName, request );
		}
		catch( final Exception e ) { }
		return infoBean;
	}


	/**
	 * Name column. Each row must be a FlowInfoBean.ServiceInfo; it is unwrapped to its service Ref
	 * before the base class renders the name, and a row of any other type throws
	 * ClassCastException.
	 */
	public static class SvcNameDelegate extends CommonDelegatesUtil.ResourcesNameDelegate
	{
	    public SvcNameDelegate( int rows, String returnUrl ) {
	        super( rows, returnUrl, true, false, true, false );
	    }

	    public ColumnValueComponents getColumnValueComponents(Object row) {
	    	FlowInfoBean.ServiceInfo svc = (FlowInfoBean.ServiceInfo)row;
	    	Ref ref = svc.getSvcRef();
	        return super.getColumnValueComponents(ref);
	    }
	}
	
	/**
	 * Path column. It unwraps ServiceInfo rows to their Ref in the same way, so the base class
	 * renders the project or folder path.
	 */
	public static class SvcPathDelegate extends CommonDelegatesUtil.ProjectOrFolderPathDelegate
	{
	    public SvcPathDelegate(int rows, String returnUrl) {
	        super( rows, returnUrl);
	    }

	    public ColumnValueComponents getColumnValueComponents(Object row) {
	    	FlowInfoBean.ServiceInfo svc = (FlowInfoBean.ServiceInfo)row;
	    	Ref ref = svc.getSvcRef();
	        return super.getColumnValueComponents(ref);
	    }
	}

	/**
	 * Type column. It shows the resource type name derived from the Ref's type id, and uses that
	 * same string for all three column components.
	 */
	public static class SvcTypeDelegate extends SimpleTableColumn.Delegate
	{
	    public SvcTypeDelegate( int rows) {
	        super( Text.TYPE, rows );
	    }

	    public ColumnValueComponents getColumnValueComponents( Object row )
	    {
	        FlowInfoBean.ServiceInfo  svc = (FlowInfoBean.ServiceInfo)row;
	        Ref ref = svc.getSvcRef();
	        String type = ProjectsUIHelper.getResourceTypeName( ref.getTypeId(), getRequest() );
	        return new ColumnValueComponents( type, type, type );
	    }
	}

	
	/**
	 * Enables logging at DEBUG. An existing logging element is reused and a new one is added only
	 * when the element is unset or null. Any earlier level is overwritten.
	 */
	public static void setOperationalDefaults(OperationsType opType) {
		OperationsType.Logging logging;
		if (opType.isSetLogging() && (opType.getLogging() != null)) {
			logging = opType.getLogging();
		} else {
			logging = opType.addNewLogging();
		}
		logging.setIsEnabled(true);
		logging.setLevel(LogLevels.DEBUG);
	}
}
