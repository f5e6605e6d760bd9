/*
 * Gathers the services for a dashboard alert view. readAll calls getServiceWithMaxAlerts, which
 * first checks that domain monitoring is on through a statically cached operations config MBean.
 * It then retrieves alert statistics of one kind, pipeline or SLA, and orders the rows by count.
 * From those rows it keeps up to ten services that exist and are both monitoring-enabled and
 * enabled. Each kept service becomes an entity with a state, a link back to the dashboard and an
 * icon. setController must be called before any other method, because each of them reads the
 * servlet request and response through the controller.
 */
package com.bea.alsb.console.oam.dashboard.channel;

import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.dashboard.SeverityTypes;
import com.bea.alsb.console.oam.dashboard.vo.ServiceMonitoringEntity;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.OperationsConfigMBean;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import weblogic.diagnostics.debug.DebugLogger;

public class ServiceChannel {
	
	/**
	 * Source of the servlet request and response; a null controller makes getHttpRequest and the
	 * retrieval methods fail.
	 */
	WliBaseController controller = null;
	private static DebugLogger logger = ALSBDebug.getDashboardDebugLogger();
	boolean hasData = false;
	/**
	 * Static cache shared by all instances; it is cleared whenever a lookup or a status check
	 * fails, so the next call fetches the MBean again.
	 */
	private static OperationsConfigMBean cmMbean = null;
	
	
	public WliBaseController getController() {
		return controller;
	}
	public void setController(WliBaseController controller) {
		this.controller = controller;
	}
	
	public HttpServletRequest getHttpRequest() {
		return controller.getServletRequest();
	}
	
	/**
	 * Never throws: any exception is logged, and the services added before it are returned,
	 * possibly none.
	 */
	public Collection<ServiceMonitoringEntity> readAll(AlertType alertType) {
		Collection<ServiceMonitoringEntity> list = new ArrayList<ServiceMonitoringEntity>();
		try {
			this.getServiceWithMaxAlerts(list, alertType);
		} catch (Exception e) {
			logger.debug("Exception while retrieving Service with alerts count " + e);
		}

		return list;
	}
	
	/**
	 * Returns false when the MBean cannot be obtained or cannot answer, so callers treat errors as
	 * monitoring being off.
	 */
	public boolean isMonitoringEnabled() {
        OperationsConfigMBean mb = cmMbean;
        if (null == mb) {
            try {
                mb = JMXHelper.getOperationConfigMBean(controller.getServletRequest(), null);
                cmMbean = mb;
            }
            catch (Exception e) {
                logger.debug ("Exception in retr statisticDomainMBean " + e);
                cmMbean = null;
                return false;
            }               
        }
       
        try {
            return mb.isDomainMonitoringEnabled();    
        }
        catch (Exception e) {
            logger.debug ("Exception in getDomainMonitoringStatus() " + e);
            // Drops the cached MBean, because a failed status call may mean it is stale.
            cmMbean = null;
        }
        return false;
		
	}
	
	/**
	 * Seeds a raw map with six severity names, each mapped to 0.0, for callers to fill in.
	 */
	public Map initStatistics() {
		Map values = new HashMap();
		
		values.put(SeverityTypes.Fatal.toString(), new Double(0));
		values.put(SeverityTypes.Critical.toString(), new Double(0));
		values.put(SeverityTypes.Major.toString(), new Double(0));
		values.put(SeverityTypes.Minor.toString(), new Double(0));
		values.put(SeverityTypes.Warning.toString(), new Double(0));
		values.put(SeverityTypes.Normal.toString(), new Double(0));
		
		return values;
	}
	
	/**
	 * Changed only through setHasData; nothing in this class sets it.
	 */
	public boolean hasData() {
		return hasData;
	}
	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}
	
	/**
	 * Retrieves Proxy Services and Business Services with maximum Alerts
	 * @param coll collection for storing the retrieved Services
	 * @param alertType sla Alerts or pipeline Alerts 
	 * @throws Exception
	 */
	private void getServiceWithMaxAlerts(Collection<ServiceMonitoringEntity> coll, AlertType alertType ) 
	throws Exception {
		int count;
        controller.getServletRequest().getLocale();

        // With monitoring off the collection is left untouched and nothing is queried.
        if (!isMonitoringEnabled()) {
            return;
        }
        StatisticsRetrieverMBean statsMBean = JMXHelper.getStatisticsRetrieverMBean();
        // Pipeline alerts use the pipeline all-severity statistic; any other alert type falls back
        // to the SLA one.
        String alertstatname = (alertType == AlertType.Pipeline ? 
        		AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR : AlertStatConstants.SLA_ALERT_SEVERITY_ALL_STR);   
        
        // The same single statistic name is passed both as the statistic list and as the last list
        // argument.
        RetrievalQuery query = new RetrievalQuery(
                null, Collections.singletonList(alertstatname), null, -1,"console",
                 Collections.singletonList(alertstatname));
        RetrievalQueryResult result = statsMBean.retrieveStats(query);
           
        // Orders the rows by the count of that one statistic, so the loop below meets services in
        // that order.
        result.sortByCount(query.getStatNames().get(0),false);
        count =0;
        Ref serviceRef;
        ServiceMonitoringEntity service; 

        // Both MBeans are fetched once, before the loop, and reused for every row.
        ConfigMBean mbean = JMXHelper.getConfigMBean(null, controller.getServletRequest());
        ServiceConfigurationMBean serviceConfMBean = 
        	JMXHelper.getServiceConfigurationMBean(null,controller.getServletRequest());  
        
        for (RetrievalQueryResult.Row row: result.getRows()) {
               service = new ServiceMonitoringEntity();
               
               serviceRef = row.getResource();
                try {
                    // Rows for services that are missing, unmonitored or disabled are skipped and
                    // do not count toward the limit of ten.
                    if (mbean.exists(serviceRef) 
                    		&& serviceConfMBean.isMonitoringEnabled(serviceRef)
                    		&& serviceConfMBean.isServiceEnabled(serviceRef)) {  
                        service.setState("RUNNING");
                    }
                    else {
                       continue;
                    } 

                    
                    String serviceLink = PortalUtils.getServiceLink(controller.getServletRequest(), 
                    		controller.getServletResponse(), serviceRef.getGlobalName());
                    
                    String dashboardUrl = ActionUrl.createPageURL (controller.getServletRequest(), 
                    		controller.getServletResponse(), "WLI_DashboardPage");
                    
                    // Adds the dashboard page URL under a parameter named from the statistics
                    // portlet plus "returntourl", so the service page can link back here.
                    serviceLink = Utils.addParameter(serviceLink,PortletNames.ServiceStatisticsPortlet+"returntourl",dashboardUrl);
                    service.setServiceLink(
                            HRef.makeHRef(serviceLink, serviceRef.getFullName(), serviceRef.getFullName()));                 
                    // Only the "ProxyService" type id gets the proxy icon; every other type is
                    // shown as a business service.
                    if (serviceRef.getTypeId().equals("ProxyService")) {
                        service.setIcon(Icon.ICON_PROXY_SERVICE);
                    }
                    else {
                        service.setIcon(Icon.ICON_BUSINESS_SERVICE);
                    }
                    coll.add(service);    
                  		count++;
                    // Caps the result at ten: with 15 qualifying rows, only the first 10 in sorted
                    // order are kept.
                    if (count >= 10)    break;         
                }
                catch (NotFoundException ignore) {
                    // A service that vanishes while it is being checked is logged and skipped, and
                    // the loop goes on to the next row.
                    logger.debug ("Exception in isMonitoringEnabled ", ignore);
                }
        }
        
	}

}
