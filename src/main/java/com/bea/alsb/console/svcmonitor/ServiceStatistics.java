/*
 * Holds one service's aggregated monitoring figures for the console: counters, response and
 * throttling times, success and failure ratios, three status texts and lists of components,
 * operations and endpoint URIs. The constructor calls reset, which sets every field except the
 * service reference to a starting value. Most getters return stored values unchanged. The
 * formatted getters turn them into locale-aware strings: counts go through Utils.formatNumber and
 * ratios become two-decimal percentages in the request's locale. The endpoint URI status and the
 * caching hit ratio are each derived from two fields, so both inputs must be set before either is
 * read.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.config.Ref;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ServiceStatistics {
    private Ref serviceRef; // reference to the service
    // Aggregation values
    private long numAlerts;
    private long numSlaAlerts;
    private long numPipelineAlerts;
    private long numErrors;
    private long numMsgs;
    /**
     * Set to -1 by reset rather than 0, so a service with no URI information is not counted as
     * having zero offline URIs.
     */
    private long numOfflineURIs;
    private long avgExecTime;
    private long minResponseTime;
    private long maxResponseTime;
    private long elapsedTime;
    private long numValidationErrors;
    /**
     * Kept on a 0 to 100 scale, not 0 to 1: getFormattedSuccessRatio divides it by 100 before
     * percent formatting.
     */
    private double success_ratio;
    private double failure_ratio;
    private long numWSSErrors;
    private ArrayList<Component> compList;
	private LinkedList<RouterComponent> routerCompList;
    private ArrayList<Operation> oprList;
    private ArrayList<EndpointUri> endpointList;
    Text serviceStatus;
    Text serviceSlaStatus;
    Text servicePipelineStatus;
    long aggregationInterval;
    long failoverCount;
    /**
     * A value of -1, set by reset, makes getEndpointUriStatusAsString report not applicable
     * whatever numOfflineURIs holds.
     */
    long totalUriCount;

    // Throttling statistics 
    private long avgThrottlingTime ;
	private long minThrottlingTime ;
	private long maxThrottlingTime ;

    /**
     * Hits are counted apart from numMsgs; getFormattedCachingHitRatio adds the two together to
     * get the total number of requests.
     */
    private long cachingHitCount ;
    
    public ServiceStatistics() {
        // Running reset here means a new object starts with the same values as a reset one,
        // including unknown severity statuses instead of null.
        reset();
    }

    /**
     * Clears the statistics so the object can be refilled; serviceRef is kept, so the same
     * instance stays tied to its service.
     */
    public void reset() {

        this.setNumAlerts(0);
        this.setNumSlaAlerts(0);
        this.setNumPipelineAlerts(0);
        this.setNumErrors(0);
        this.setNumMsgs(0);
        this.setAvgExecTime(0);
        this.setElapsedTime(0);
        this.setNumValidationErrors(0);
        this.setSuccessRatio(0.0);
        this.setFailureRatio(0.0);
        this.setNumWSSErrors(0);
        // The lists become null, not empty; only getRouterCompList turns null into an empty list,
        // so callers of the other list getters must check for null.
        this.setOprList(null);
        this.setCompList(null);
        this.setRouterCompList(null);
        this.setEndpointList(null);
        
        this.setServiceStatus(AlertRulesText.SEVERITY_UNKNOWN);
        this.setServiceSlaStatus(AlertRulesText.SEVERITY_UNKNOWN);
        this.setServicePipelineStatus(AlertRulesText.SEVERITY_UNKNOWN);

        this.setAggregationInterval(0);
        this.setFailoverCount(0);
        this.setMaxResponseTime(0);
        this.setMinResponseTime(0);
        
        // Both URI counts use -1 as the "no data" marker, which the endpoint status check depends
        // on; setting them to 0 here would make the status read online.
        this.setNumOfflineURIs(-1);
        this.setTotalUriCount(-1);
        
        // Throttling Info
        
        this.setMaxThrottlingTime(0);
        this.setMinThrottlingTime(0);
        this.setAvgThrottlingTime(0);
        
        this.setCachingHitCount(0);
    }
    
    public long getFailoverCount() {
        return failoverCount;
    }

    public void setFailoverCount(long failoverCount) {
        this.failoverCount = failoverCount;
    }
    
    public long getNumAlerts() {
        return numAlerts;
    }

    public void setNumAlerts(long numAlerts) {
        this.numAlerts = numAlerts;
    }

    public String getFormattedNumAlerts(Locale locale) {
        return Utils.formatNumber(locale, this.numAlerts);
    }

    public long getNumSlaAlerts() {
        return numSlaAlerts;
    }

    public String getFormattedNumSlaAlerts(Locale locale) {
        return Utils.formatNumber(locale, this.numSlaAlerts);
    }

    public void setNumSlaAlerts(long numSlaAlerts) {
        this.numSlaAlerts = numSlaAlerts;
    }

    public long getNumPipelineAlerts() {
        return numPipelineAlerts;
    }

    public String getFormattedNumPipelineAlerts(Locale locale) {
        return Utils.formatNumber(locale, this.numPipelineAlerts);
    }

    public void setNumPipelineAlerts(long numPipelineAlerts) {
        this.numPipelineAlerts = numPipelineAlerts;
    }

    public long getNumErrors() {
        return numErrors;
    }

    public String getFormattedNumErrors(Locale locale) {
        return Utils.formatNumber(locale, this.numErrors);
    }

    public void setNumErrors(long numErrors) {
        this.numErrors = numErrors;
    }

    public long getNumMsgs() {
        return numMsgs;
    }

    public String getFormattedNumMsgs(Locale locale) {
        return Utils.formatNumber(locale, this.numMsgs);
    }

    public void setNumMsgs(long numMsgs) {
        this.numMsgs = numMsgs;
    }

    public long getAvgExecTime() {
        return avgExecTime;
    }

    public void setAvgExecTime(long avgExecTime) {
        this.avgExecTime = avgExecTime;
    }

    public Ref getServiceRef() {
        return serviceRef;
    }

    public void setServiceRef(Ref serviceRef) {
        this.serviceRef = serviceRef;
    }

    public long getNumValidationErrors() {
        return numValidationErrors;
    }

    public String getFormattedNumValidationErrors(Locale locale) {
        return Utils.formatNumber(locale, this.numValidationErrors);
    }

    public void setNumValidationErrors(long numValidationErrors) {
        this.numValidationErrors = numValidationErrors;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    
    public void setMinResponseTime(long arg_minTime) {
        this.minResponseTime = arg_minTime;
    }

    public long getMinResponseTime() {
        return this.minResponseTime;
    }
    
    public void setMaxResponseTime(long arg_maxTime) {
        this.maxResponseTime = arg_maxTime;
    }

    public long getMaxResponseTime() {
        return this.maxResponseTime;
    }

    public void setSuccessRatio(double arg_s_ratio) {
        this.success_ratio = arg_s_ratio;
    }

    public Double getSuccessRatio() {
        return new Double(this.success_ratio);
    }

    public void setFailureRatio(double arg_f_ratio) {
        this.failure_ratio = arg_f_ratio;
    }

    public Double getFailureRatio() {
       return new Double(this.failure_ratio);
    }

    public long getNumWSSErrors() {
        return numWSSErrors;
    }

    public String getFormattedNumWSSErrors(Locale locale) {
        return Utils.formatNumber(locale, this.numWSSErrors);
    }

    public void setNumWSSErrors(long numWSSErrors) {
        this.numWSSErrors = numWSSErrors;
    }
    
    public ArrayList<Component> getCompList() {
        return compList;
    }

    public void setCompList(ArrayList<Component> compList) {
        this.compList = compList;
    }

    public LinkedList<RouterComponent> getRouterCompList() {
		// Returns a new empty list when none is set so callers can iterate without a null check;
		// elements added to that list are not stored in this object.
		if( this.routerCompList == null ) {
			return new LinkedList<RouterComponent>();
		}
		return routerCompList;
	}

	public void setRouterCompList(LinkedList<RouterComponent> routerCompList) {
		this.routerCompList = routerCompList;
	}

	public ArrayList<Operation> getOprList() {
        return oprList;
    }

    public void setOprList(ArrayList<Operation> oprList) {
        this.oprList = oprList;
    }

    public ArrayList<EndpointUri> getEndpointList() {
        return endpointList;
    }

    public void setEndpointList(ArrayList<EndpointUri> endpointList) {
        this.endpointList = endpointList;
    }

    public Text getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(Text serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public Text getServiceSlaStatus() {
        return serviceSlaStatus;
    }

    public void setServiceSlaStatus(Text serviceSlaStatus) {
        this.serviceSlaStatus = serviceSlaStatus;
    }

    public Text getServicePipelineStatus() {
        return servicePipelineStatus;
    }

    public void setServicePipelineStatus(Text servicePipelineStatus) {
        this.servicePipelineStatus = servicePipelineStatus;
    }

    public long getAggregationInterval() {
        return aggregationInterval;
    }

    public void setAggregationInterval(long aggregationInterval) {
        this.aggregationInterval = aggregationInterval;
    }
    
    public long getNumOfflineURIs() {
        return numOfflineURIs;
    }

    public String getFormattedNumOfflineURIs(Locale locale) {
        return Utils.formatNumber(locale, this.numOfflineURIs);
    }
    public void setNumOfflineURIs(long arg) {
        this.numOfflineURIs = arg;
    }

    public long getTotalUriCount() {
        return totalUriCount;
    }

    public void setTotalUriCount(long arg) {
        this.totalUriCount = arg;
    }
    
    public void setMinThrottlingTime(long minThrottlingTime) {
		this.minThrottlingTime = minThrottlingTime;
	}

	public long getMinThrottlingTime() {
		return this.minThrottlingTime;
	}
    
    public void setMaxThrottlingTime(long maxThrottlingTime) {
		this.maxThrottlingTime = maxThrottlingTime;
	}

	public long getMaxThrottlingTime() {
		return this.maxThrottlingTime;
	}
    
    public void setAvgThrottlingTime(long avgThrottlingTime) {
		this.avgThrottlingTime = avgThrottlingTime;
	}

	public long getAvgThrottlingTime() {
		return this.avgThrottlingTime;
	}
	
	/**
	 * Checks run in a fixed order: the -1 marker first, then no offline URIs, then all offline,
	 * and anything else is partial. For example, with totalUriCount 4, numOfflineURIs 0 gives
	 * online, 4 gives offline and 1 gives partial. A total of 0 with 0 offline also reads online,
	 * because the zero check comes before the equality check. The chosen text is localized for the
	 * request.
	 */
	public String getEndpointUriStatusAsString(HttpServletRequest request) 	
    {
        Text status = null;
        if (this.totalUriCount == -1) 
        { 
            status = SvcMonitorText.NOT_APPLICABLE; 
        } 
        else if (this.numOfflineURIs == 0) 
        {
            status = SvcMonitorText.ENDPOINT_URI_STATUS_ONLINE; 
        } 
        else if (this.numOfflineURIs == this.totalUriCount) 
        {
            status = SvcMonitorText.ENDPOINT_URI_STATUS_OFFLINE; 
        } 
        else 
        {
            status = SvcMonitorText.ENDPOINT_URI_STATUS_PARTIAL; 
        }
        return status.get(request);
    }
	
	public Text getServiceType()
	{
	   Text serviceType = null;
	    
       // Call only after setServiceRef, because the reference is dereferenced here. Any type id
       // other than ProxyService is shown as a business service.
       if (this.getServiceRef().getTypeId().equals("ProxyService"))
       {
           serviceType = com.bea.alsb.console.projects.Constants.TEXT_PROXY_SERVICE;
       }
       else
       {
           serviceType = com.bea.alsb.console.projects.Constants.TEXT_BUSINESS_SERVICE;
       }
       return serviceType;
	} 
	    public long getCachingHitCount() { 
	      return cachingHitCount; 
	    } 
	    public void setCachingHitCount(long count) { 
	      this.cachingHitCount = count; 
	    } 

        public String getFormattedCachingHitRatio(HttpServletRequest request) { 
            String ratio; 
            double cachingHitCount = this.cachingHitCount;
            // The divisor is the hit count plus numMsgs. For example, 25 hits and 75 messages give
            // 100, so the ratio is 0.25 and displays as 25.00%.
            double msgs =(double) this.cachingHitCount + this.numMsgs;
            DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getPercentInstance(request.getLocale());
            // The % in the pattern multiplies the value by 100, and 0.00 keeps exactly two
            // decimals, so 0.25 prints as 25.00 followed by the locale's percent sign.
            decimalFormat.applyPattern("##0.00%"); 
            // When both counts are 0 the division is skipped and 0.00% is shown instead of the
            // result of 0/0.
            if(msgs != 0) { 
                ratio = decimalFormat.format(cachingHitCount/msgs); 
            } else { 
                ratio = decimalFormat.format(0.0); 
            } 
            return ratio; 
        } 
        
        
        
        public String getFormattedSuccessRatio(HttpServletRequest request) 
        {
        	DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getPercentInstance(request.getLocale());
            decimalFormat.applyPattern("##0.00%");
            
            // The stored ratio is already a percentage, so dividing by 100 cancels the pattern's
            // multiplication by 100. For example, 87.5 displays as 87.50%.
            return decimalFormat.format(this.getSuccessRatio() / 100.0);
        }
        
        public String getFormattedFailureRatio(HttpServletRequest request)
        {
        	 DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getPercentInstance(request.getLocale());
             decimalFormat.applyPattern("##0.00%");
             // Same scaling as the success ratio: a stored 12.5 displays as 12.50%.
             return decimalFormat.format(this.getFailureRatio() / 100.0);
        }
}
