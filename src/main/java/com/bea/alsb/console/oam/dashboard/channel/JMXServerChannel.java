/*
 * Connects the dashboard's server monitoring page to the WebLogic JMX MBean servers. The edit and
 * domain-runtime connections, and the proxies built over them, are created lazily in static fields
 * and shared by every instance. readAllDetails reads each configured server from the edit
 * service's domain configuration and looks up its runtime MBean to build a monitoring entity with
 * state, health, icon, link, cluster and machine. It then filters those entities through
 * entityContainsFilterValue, sorts them by health and stores them on the form. Last it calls
 * preparePreferences, which puts localized filter option lists into the HTTP session, so both
 * methods need an instance made with the controller-and-request constructor.
 */
package com.bea.alsb.console.oam.dashboard.channel;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.ServerMonitoringForm;
import com.bea.alsb.console.oam.dashboard.exceptions.JMXManagementException;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.oam.dashboard.vo.JMXServerMonitoringEntity;
import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.util.server.MBeanUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.jmx.MBeanServerInvocationHandler;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.mbeanservers.edit.EditServiceMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

/**
 * This is class defines the channel for communicating between the
 * UI and the JMX server.
 *
 */

public class JMXServerChannel  {
       
    /**
     * The object name and its string form are kept for the getter and setter; the controller
     * constructor leaves the object null and sets the string to the domain runtime service name.
     */
    protected ObjectName weblogicMBeanObject;
    protected String weblogicMBeanObjectName;
    /**
     * Both stay null when the name-and-object constructor is used, so preparePreferences and
     * readAllDetails, which dereference them, need the other constructor.
     */
    WliBaseController controller;
    HttpServletRequest request;
    
    /**
     * Class-wide caches: once a value is set, every instance and request reuses the same
     * connection or proxy for the rest of the class's life.
     */
    private static DomainRuntimeServiceMBean domainRuntimeServiceMBean = null;
    private static JMXConnector domainEditMBeanServerConnection = null;
	private static JMXConnector domainRuntimeMBeanServerConnection = null;
	private static EditServiceMBean editServiceMBean = null;
	
    DebugLogger logger = ALSBDebug.getDashboardDebugLogger();
    
    /**
     * Each row pairs a filter label with the entity bean property it reads. lookupFilterName takes
     * the last matching row, so row order changes its result.
     */
    public String [][] mapping = {
    		{"Severity", "serverMonitoringHealth"},
        	{"ServerName", "serverName"},
        	{"ClusterName", "clusterName"},
        	{"State", "serverState"},
        	{"MachineName", "machineName"}
        };
          
    /**
     * Holds the same five label-to-property pairs as mapping; entityContainsFilterValue reads this
     * map, not mapping, so the two must be changed together.
     */
    public static HashMap<String,String> filterMap = new HashMap<String,String>();
    
	static {
    	filterMap.put("Severity", "serverMonitoringHealth");
    	filterMap.put("ServerName", "serverName");
    	filterMap.put("ClusterName", "clusterName");
    	filterMap.put("State", "serverState");
		filterMap.put("MachineName", "machineName");
    }
    
    /**
     *  Constructor
     *  @param arg_name  name of weblogic mbean used
     *  @param arg_weblogicJMXObjectName
     */
    public JMXServerChannel(String arg_name,
    						ObjectName arg_weblogicJMXObjectName){      
    	// Neither controller nor request is set here.
    	this.weblogicMBeanObject = arg_weblogicJMXObjectName;
        this.weblogicMBeanObjectName = arg_name;
    }

    public JMXServerChannel(WliBaseController controller, HttpServletRequest request) {
    	this.controller = controller;
    	this.request = request;
    	// Only the name string is set; no ObjectName is built from it.
    	weblogicMBeanObject = null; 
        weblogicMBeanObjectName = DomainRuntimeServiceMBean.OBJECT_NAME;
	}
    
    public String[][] getFilterMapping() {
    	// Returns the field itself, so a caller that edits the array changes this instance's
    	// mapping.
    	return mapping;
    }

    public void setWeblogicMBeanObject(ObjectName _objectname){      
        weblogicMBeanObject = _objectname;
    }
    
    public ObjectName getWeblogicMBeanObject(){
        return weblogicMBeanObject;
    }
    
    /*
     * Returns whether any mapped property name contains the given name.
     */
    protected boolean checkIfFilterSet(String fuctionName) {
        // Matching is by substring, for example "server" is found in "serverName", "serverState"
        // and "serverMonitoringHealth"; an empty argument matches every row.
        boolean match = false;
        for (String[] aMapping : mapping) {
            String funcName = aMapping[1];
            if (funcName.contains(fuctionName)) {
                match = true;
            }
        }

        return match;
    }
    
    protected String lookupFilterName(String functionName) {
    	String key;
        String func;
        String name = "";
        
        // Every matching row overwrites name, so the last match wins: "server" matches the
        // Severity, ServerName and State rows and returns "State". With no match the result is the
        // empty string.
        for (String[] aMapping : mapping) {
            key = aMapping[0];
            func = aMapping[1];
            if (func.contains(functionName)) {
                name = key.trim();
            }
        }

        return name;
    }

    /**
     * Builds the option lists for the five filter drop-downs. Each list is an ObjectPair of a
     * filter value and its localized label, and the form gets the label-to-property mapping.
     */
    protected void preparePreferences(ServerMonitoringForm f) {

        List<ObjectPair> severityOptions = new ArrayList<ObjectPair>();
        List<ObjectPair> serverOptions = new ArrayList<ObjectPair>();
        List<ObjectPair> clusterOptions = new ArrayList<ObjectPair>();
        List<ObjectPair> stateOptions = new ArrayList<ObjectPair>();
        List<ObjectPair> machineOptions = new ArrayList<ObjectPair>();
    
		// The request's locale picks the language of the severity labels built through Util and of
		// the server state labels.
		Locale locale = request.getLocale();
        ConsoleMessageResources messageresources = new ConsoleMessageResources();
        
        f.setFilterMapping(getFilterMapping());

        // Options are shown in the order they are added here, from Shutdown down to Ok.
        try {
        	// Set up severity options
            severityOptions.add(new ObjectPair(Util.HealthStateType.Shutdown.toString(),
            								   DashboardText.SERVER_HEALTH_SHUTDOWN.get(request)));
            // The numeric codes passed here (3 Failed, 2 Critical, 4 Overloaded, 1 Warning, 0 Ok)
            // are the same health codes that readAllDetails maps to icons.
            severityOptions.add(new ObjectPair(Util.HealthStateType.Failed.toString(),
    											Util.getLocalizedManagedServerStateAsString(messageresources,
    																			  	 		3,
    																			  			locale)));
            severityOptions.add(new ObjectPair(Util.HealthStateType.Critical.toString(),
    		   				 	Util.getLocalizedManagedServerStateAsString(messageresources,
       											2,
       											locale)));
            severityOptions.add(new ObjectPair(Util.HealthStateType.Overloaded.toString(),
    					 		Util.getLocalizedManagedServerStateAsString(messageresources,
    	    		   												4,
    		   														locale)));
            severityOptions.add(new ObjectPair(Util.HealthStateType.Warning.toString(),
    				 			Util.getLocalizedManagedServerStateAsString(messageresources,
    		    		   										1,
    		   														locale)));
            severityOptions.add(new ObjectPair(Util.HealthStateType.OKNP.toString(),
    							DashboardText.SEVERITY_OK_NP_LABEL2.get(request)));
            severityOptions.add(new ObjectPair(Util.HealthStateType.Ok.toString(),
    				 			Util.getLocalizedManagedServerStateAsString(messageresources,
    			    		  									0 ,
    			    												locale)));

    	    
			// Pick up the filtering values
			stateOptions.add(new ObjectPair("All", DashboardText.FILTER_OPTION_ALL.get(request)));
			// The option values are the raw state strings that the State filter later checks, by
			// substring, against the entity's server state.
			stateOptions.add(new ObjectPair("RUNNING",
					WLIConsoleUtils.getI18nStringForServerState("RUNNING".toString(), locale)));
			stateOptions.add(new ObjectPair("ADMIN",
					WLIConsoleUtils.getI18nStringForServerState("ADMIN".toString(), locale)));
			stateOptions.add(new ObjectPair("FAILED",
					WLIConsoleUtils.getI18nStringForServerState("FAILED".toString(), locale)));
			stateOptions.add(new ObjectPair("SHUTDOWN",
					WLIConsoleUtils.getI18nStringForServerState("SHUTDOWN".toString(), locale)));
	
			// If this lookup throws JMXManagementException, the catch below ends the block. The
			// server, cluster and machine lists are then left empty, without even an "All" entry,
			// yet all five lists are still stored.
			ServerMBean [] serverMBeans = getEditServiceMBean().getDomainConfiguration().getServers();
            clusterOptions.add(new ObjectPair("All", DashboardText.FILTER_OPTION_ALL.get(request)));
            machineOptions.add(new ObjectPair("All", DashboardText.FILTER_OPTION_ALL.get(request)));
            serverOptions.add(new ObjectPair("All", DashboardText.FILTER_OPTION_ALL.get(request)));
			for (ServerMBean mbean : serverMBeans) {
				// Collect the possible server and cluster values
				serverOptions.add(new ObjectPair(mbean.getName(), mbean.getName()));
				if (mbean.getCluster() != null) {
					ObjectPair option = new ObjectPair(mbean.getCluster().getName(), mbean.getCluster().getName());
					// A cluster shared by several servers is added once only if ObjectPair
					// equality compares the name values.
					if (!clusterOptions.contains((option))) {
						clusterOptions.add(option);
					}
				}
			}
			
        } catch (JMXManagementException jme) {
        }
        
        // put all values into the session
		request.getSession().setAttribute("filter_severity", severityOptions);
		request.getSession().setAttribute("filter_server_name", serverOptions);
		request.getSession().setAttribute("filter_server_state", stateOptions);
		request.getSession().setAttribute("filter_cluster_name", clusterOptions);
		request.getSession().setAttribute("filter_machine_name", machineOptions);
    }
    
    public HttpServletRequest getHttpRequest() {
    	return request;
    }

	

	/**
	 * Builds the edit service proxy on first use and caches it. IO and object name failures are
	 * logged and wrapped in JMXManagementException. Any other Throwable is wrapped twice before it
	 * is rethrown.
	 */
	public static EditServiceMBean getEditServiceMBean() throws JMXManagementException {
		if (editServiceMBean == null) {
			try {
				JMXConnector editMSC = JMXServerChannel.getDomainEditMBeanServerConnection();
				editServiceMBean = (EditServiceMBean) MBeanServerInvocationHandler.newProxyInstance(editMSC,
			            new ObjectName(EditServiceMBean.OBJECT_NAME));
			} catch (IOException e) {
				Utils.logConsoleException(e.getMessage(),e);
				throw new JMXManagementException(e);
			} catch (MalformedObjectNameException e) {
				Utils.logConsoleException(e.getMessage(),e);
				throw new JMXManagementException(e);
			} catch (Throwable e) {
				JMXManagementException ex = new JMXManagementException(e);
				Utils.logConsoleException(ex.toString(),ex);
				throw new JMXManagementException(ex);
			} 
		}
        // If the proxy is still null here, the caller gets a JMXManagementException instead of a
        // null value.
        if (editServiceMBean == null) {
            throw new JMXManagementException(
                    "Edit Server is not enabled. " +
                    "You will need to enable it through the JMXMBean.");
        }
		return editServiceMBean;
	}


    /*
     * Get the DomainRuntimeServiceMBean. This is the top level MBean to all other MBeans
     * in the Domain.
     *
     * @return DomainRuntimeServiceMBean
     *
     * @throws Exception
     */
    public static DomainRuntimeServiceMBean getDomainRuntimeServiceMBean() throws Exception {
        // Lazily creates and caches the runtime service proxy. Unlike the edit service getter,
        // failures from the connection or the object name reach the caller unwrapped.
        if (domainRuntimeServiceMBean == null ) {
        	JMXConnector runtimeMSC = getDomainRuntimeMBeanServerConnection();
            domainRuntimeServiceMBean = (DomainRuntimeServiceMBean) MBeanServerInvocationHandler.newProxyInstance(
            		runtimeMSC, new ObjectName(DomainRuntimeServiceMBean.OBJECT_NAME));
        }
        if (domainRuntimeServiceMBean == null) {
            throw new Exception(
                    "DomainRuntimeService is not enabled. "+
                    "You will need to enable it through the JMXMBean.");
        }
        return domainRuntimeServiceMBean;
    }
	


    /** 
     * Lazily opens the connection to the edit MBean server.
     */
	private static synchronized JMXConnector getDomainEditMBeanServerConnection() throws IOException
    {
        // synchronized ensures only one connection is opened even when several threads reach this
        // lazy check at once.
        if (domainEditMBeanServerConnection == null) {
            domainEditMBeanServerConnection = MBeanUtils.getConnection(
                    "weblogic.management.mbeanservers.edit");
        }
        return domainEditMBeanServerConnection;
    }
	
	public static synchronized JMXConnector getDomainRuntimeMBeanServerConnection() throws IOException
    {
        if (domainRuntimeMBeanServerConnection == null) {
            domainRuntimeMBeanServerConnection = MBeanUtils.getConnection(
                    "weblogic.management.mbeanservers.domainruntime");
        }
        return domainRuntimeMBeanServerConnection;
    }

	/**
	 * Any failure, including not reaching the runtime service, gives null, which readAllDetails
	 * treats as a server that is shut down.
	 */
	public static ServerRuntimeMBean getServerRuntimeMBean(String serverName) {
		try {
			return getDomainRuntimeServiceMBean().lookupServerRuntime(serverName);
		} catch (Exception e) {
			return null;
		}
	}
    /**
     * Read all server details.
     *
     * @param vf monitoring server form
     * @throws java.io.IOException
     * @throws com.bea.alsb.console.oam.dashboard.exceptions.JMXManagementException
     */
    @SuppressWarnings("unchecked")
	public void readAllDetails(ServerMonitoringForm vf)
    throws IOException, JMXManagementException {
        // Builds one entity per configured server, keeps the full list as total servers, drops
        // entities failing any filter, sorts the rest by health and refreshes the filter options.
        try {
    	
        JMXServerMonitoringEntity serverbean;

        List<JMXServerMonitoringEntity> coll = new ArrayList<JMXServerMonitoringEntity>(5);
        try {
			DomainMBean domainMbean = getEditServiceMBean().getDomainConfiguration();
			ServerMBean [] serverMBeans = domainMbean.getServers();
			for (ServerMBean mbean : serverMBeans) {
				serverbean = new JMXServerMonitoringEntity(request);
				serverbean.setServerName(mbean.getName());
				// Runtime data is looked up by the configured server's name; configured servers
				// with no runtime MBean still appear in the list.
				ServerRuntimeMBean serverRuntimeMBean = getServerRuntimeMBean(mbean.getName());
				// Check if server is up
				if (serverRuntimeMBean != null) {
					GregorianCalendar cal = new GregorianCalendar();
					// The activation time is read as epoch milliseconds, giving the server's start
					// time.
					cal.setTimeInMillis(serverRuntimeMBean.getActivationTime());
					serverbean.setServerStartTime(cal);

					String serverState = serverRuntimeMBean.getState();
					serverbean.setServerState(serverState);
					int serverHealthState = serverRuntimeMBean.getHealthState().getState();
					serverbean.setServerHealthState(serverHealthState);
					
					String serverStateAsString = null;
					// A server in ADMIN state gets the OKNP severity instead of the one derived
					// from its health code.
					if ("ADMIN".equals(serverState)) {
						serverStateAsString = Util.HealthStateType.OKNP.toString();
					} else {
						serverStateAsString = Util.getManagedServerStateAsString(serverHealthState).trim();
					}
					
					serverbean.setServerMonitoringHealth(serverStateAsString);

					// Health codes 0 to 4 select an icon; code 0 with state ADMIN shows the OK_NP
					// icon; any other code gets the major error icon. Both branches of case 0
					// break, so nothing falls through.
					switch (serverHealthState) {
					case 0:  if ("ADMIN".equals(serverState)) {
											serverbean.setIcon(Icon.SERVER_STATE_OK_NP_ICON);
											break;
										  } else {
											  serverbean.setIcon(Icon.SERVER_STATE_OK_ICON);
										   break; }
					case 1:  serverbean.setIcon(Icon.SERVER_STATE_WARNING_ICON); break;
					case 2: serverbean.setIcon(Icon.SERVER_STATE_CRITICAL_ICON); break;
					case 3: serverbean.setIcon(Icon.SERVER_STATE_FATAL_ICON); break;
					case 4: serverbean.setIcon(Icon.SERVER_STATE_OVERLOADED_ICON); break;
					default:
											serverbean.setIcon(Icon.SERVER_STATE_MAJOR_ERROR_ICON); break;
					}
					// create link to server through extension
					String serverLink = controller.makeWLSServerLink(mbean);
					serverLink = Utils.addParameter(serverLink, "WLS_SERVER_EXTENSION_TITLE", mbean.getName());
					serverbean.setServerLink(HRef.makeHRef(serverLink, mbean.getName()));
					
					if (mbean.getCluster() != null) {
						serverbean.setClusterName(mbean.getCluster().getName());
					} else {
						serverbean.setClusterName(DashboardText.BLANK.get(request));
					}
	
					if (mbean.getMachine() != null) {
						serverbean.setMachineName(mbean.getMachine().getName());
					} else {
						serverbean.setMachineName(DashboardText.BLANK.get(request));
					}
				} else {
					// A server with no runtime MBean gets blank cluster and machine names even
					// when they are configured, plus the SHUTDOWN state, no start time and the
					// Shutdown severity. Its health code is never set.
					serverbean.setClusterName(DashboardText.BLANK.get(request));
					serverbean.setMachineName(DashboardText.BLANK.get(request));
					String serverLink = controller.makeWLSServerLink(mbean);
					serverLink = Utils.addParameter(serverLink, "WLS_SERVER_EXTENSION_TITLE", mbean.getName());
					serverbean.setServerLink(HRef.makeHRef(serverLink, mbean.getName()));
					serverbean.setIcon(Icon.SERVER_STATE_SHUTDOWN_ICON);
					serverbean.setServerState("SHUTDOWN");
					serverbean.setServerStartTime(null);
					serverbean.setServerMonitoringHealth(Util.HealthStateType.Shutdown.toString());
				}
				coll.add(serverbean);
			}
			/* Keep the complete, unfiltered list */
			List<JMXServerMonitoringEntity> totalServers =  new ArrayList<JMXServerMonitoringEntity>();
			totalServers.addAll(coll);
			vf.setTotalServers(totalServers);

			/*
			Filtering of the servers
            */
            String filterName;
            String filterValue;
            // Iterator.remove drops rejected entities during the loop without a
            // ConcurrentModificationException.
            for(Iterator i = coll.iterator(); i.hasNext(); ) {
                JMXServerMonitoringEntity entity = (JMXServerMonitoringEntity)i.next();
                boolean bRemove = true;
                filterName = "";
                filterValue = "";

                // An entity is kept only if every filter matches.
                // Check Severity level
                filterName = "Severity";
                filterValue = vf.getServerFilter().getSeverity();
                boolean checkDefault = true;
                // Only the severity check honours the form's inclusive setting; the other four
                // filters always match by substring.
                boolean inclusiveFilter = vf.getServerFilter().isSeverityLevelInclusive();
                if(entityContainsFilterValue(entity,filterName,filterValue,checkDefault,inclusiveFilter)) {

                    // Check ServerName value
                    filterName = "ServerName";
                    filterValue = vf.getServerFilter().getServerName();
                    checkDefault = true;
                    inclusiveFilter = false;
                    if(entityContainsFilterValue(entity,filterName,filterValue,checkDefault,inclusiveFilter)) {

                        filterName = "ClusterName";
                        filterValue = vf.getServerFilter().getClusterName();
                        checkDefault = true;
                        inclusiveFilter = false;
                        if(entityContainsFilterValue(entity,filterName,filterValue,checkDefault,inclusiveFilter)) {

                            filterName = "MachineName";
                            filterValue = vf.getServerFilter().getMachineName();
                            checkDefault = true;
                            inclusiveFilter = false;
                            if(entityContainsFilterValue(entity,filterName,filterValue,checkDefault,inclusiveFilter)) {

                                filterName = "State";
                                filterValue = vf.getServerFilter().getState();
                                checkDefault = true;
                                inclusiveFilter = false;
                                if(entityContainsFilterValue(entity,filterName,filterValue,checkDefault,inclusiveFilter)) {

                                    bRemove = false;
                                }
                            }
                        }
                    }
                }

                if(bRemove) {

					i.remove();
			    }
           }
 
			// sort collection by JMXServerEntity health status
			Collections.sort(coll, new Comparator() {
				public int compare(Object arg1, Object arg2) {

					if (!(arg1 instanceof JMXServerMonitoringEntity) && !(arg2 instanceof JMXServerMonitoringEntity)) {
						return 0;
	                }

					int retVal = 0;
					JMXServerMonitoringEntity e1 = (JMXServerMonitoringEntity) arg1;
					JMXServerMonitoringEntity e2 = (JMXServerMonitoringEntity) arg2;
	                
					// Higher health codes come first: an entity with code 3 is placed before one
					// with code 0. Entities with equal codes return 0, keeping their relative
					// order.
					if (e1.getServerHealthState() < e2.getServerHealthState()) {
						retVal = 1;
	                } else if (e1.getServerHealthState() > e2.getServerHealthState()) {
						retVal = -1;
	                } else if (e1.getServerHealthState() == e2.getServerHealthState()) {
						retVal = 0;
	                }

					return retVal;
        		}
            });
			vf.setServers(coll);
			// Called last, so the option lists are refreshed on every read.
			preparePreferences(vf);
          
              } catch (Exception e) {
      	    // Every exception from the reading, filtering and sorting is rethrown as a
      	    // JMXManagementException that keeps the original message and cause.
      	    throw new JMXManagementException(e.getMessage(),e);
      }
        }
        catch (Throwable e) {
        	throw e;
        }
    }
    
    /**
     * Tests one entity against one filter. filterName selects the bean property through filterMap,
     * and BeanUtils reads that property as a string.
     */
    public boolean entityContainsFilterValue(JMXServerMonitoringEntity entity, String filterName, String filterValue,
			   boolean checkForDefaultValue, boolean inclusiveFilter) {

        boolean bResult = false;
        String functionName = filterMap.get(filterName);
        Object entityValue = null;
        String strState = null;
		try {
			// The property name comes from filterMap, so filterName must be one of its five keys.
			entityValue  =	BeanUtils.getProperty(entity,functionName.trim());
			strState = (String)entityValue;
			logger.debug("ENTITY VALUE = "+ entityValue +" FILTER "+ filterValue);
		} catch (Exception e) {
			entityValue = new Object();
		}

        // A null or blank filter value lets every entity through.
        if(filterValue == null || filterValue.trim().length() == 0) {

            return true;
        }

        // The value "All", in any case, matches everything when checkForDefaultValue is set; every
        // call in readAllDetails sets it.
        if(checkForDefaultValue && filterValue.equalsIgnoreCase("All")) {
            return true;
        }

        if(filterName.equals("Severity")) {

            // With an inclusive filter, the entity's severity string must appear in the list Util
            // returns for the chosen value.
            if(inclusiveFilter) {
                ArrayList<String> healthStatesAbove = Util.HealthStateType.getStatesAbove(filterValue);
                if(healthStatesAbove.contains(strState)) {
                    bResult = true;
                } else {
                    bResult = false;
                }
            } else {

                // A non-inclusive severity filter is a case-sensitive substring test on the
                // entity's severity string.
                if(strState.contains(filterValue)) {
                    bResult = true;
                } else {
                    bResult = false;
                }
            }
        } else {

            // Other filters also use a case-sensitive substring test, so the server name filter
            // "srv1" keeps both "srv1" and "srv10".
            if(strState.contains(filterValue)) {

            bResult = true;
            }
            else {
                bResult = false;
            }
        }
        return bResult;


    }

    
    
    
}
