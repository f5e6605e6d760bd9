/*
 * Holds the operational settings of a business service (throttling, URI offline delay and result
 * caching, on top of the monitoring, SLA alerting and message tracing fields inherited from
 * ServiceOperationsBean) and moves them between the bean and its XML form. The constructors and
 * update read an OperationsType into the fields; the document constructor also reads the
 * endpoint's outbound delay configuration. apply writes the fields back into a
 * BusinessServiceEntryDocument. When throttling group bindings are present, both directions also
 * push the throttling values into the settings of each bound group fetched from
 * ThrottlingGroupRepository, so those shared group entries change as a side effect.
 */
package com.bea.wli.sb.resources.service.operations;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.ThrottlingGroupSettings;
import com.bea.wli.sb.resources.service.ServiceConstants;
import com.bea.wli.sb.resources.throttling.ThrottlingGroupData;
import com.bea.wli.sb.resources.throttling.ThrottlingGroupRepository;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.services.operations.AlertSeverityLevel;
import com.bea.wli.sb.transports.DelayConfigurationType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.oracle.xmlns.servicebus.business.config.BusinessServiceEntryDocument;
import com.oracle.xmlns.servicebus.business.operations.OperationsType;
import com.oracle.xmlns.servicebus.business.operations.ThrottlingGroupBindingType;
import com.oracle.xmlns.servicebus.business.operations.ThrottlingType;
import com.oracle.xmlns.servicebus.operations.AlertingType;
import com.oracle.xmlns.servicebus.operations.MessageTracingType;
import com.oracle.xmlns.servicebus.operations.MonitoringType;

import java.util.HashMap;
import java.util.Map;

public class BusinessOperationsBean extends ServiceOperationsBean {

	private boolean _throttlingEnabled = false;
	/**
	 * Each SetFlag records whether its value counts as set. The matching value setter makes it
	 * true for values of zero or more and false for negatives. apply reads it only when group
	 * bindings exist, to choose between writing and clearing the XML field.
	 */
	private boolean throttlingCapacitySetFlag=false;
	private long _throttlingCapacity = 0;
	private boolean throttlingMaxQueueLengthSetFlag=false;
	private int _throttlingMaxQueueLength = 0;
	private boolean throttlingTimeToLiveSetFlag=false;
	private long _throttlingTimeToLive = 0;
	/**
	 * Starts as an empty array, not null, because apply, equals and hashCode iterate it directly
	 * without a null check.
	 */
	private ThrottlingGroupBindingType[] throttlingGroupBinding = new ThrottlingGroupBindingType[0];
	/**
	 * Together with the delay interval below, the defaults of false and 0 make setURIOffline treat
	 * the delay configuration as absent and remove it.
	 */
	private boolean _uriOfflineEnabled = false;
	private int _uriOfflineDelayInterval = 0;
	/**
	 * Result caching defaults to enabled, unlike the other flags here, and setResultCaching writes
	 * it to the XML whatever its value.
	 */
	private boolean _resultCachingEnabled = true;

	/**
	 * This ctr creates a BusinessOperationsBean instance from the 
	 * BusinessServiceEntryDocument/BusinessServiceEntry by copying from 
	 * the operations and outbound properties.
	 * @param serviceDef the BusinessServiceEntryDocument/BusinessServiceEntry representing the service to be imported
	 */
	public BusinessOperationsBean(BusinessServiceEntryDocument serviceDef) {

		// Assumes the entry has a core entry and an endpoint configuration; the operations element
		// may be null, which update ignores, leaving the field defaults.
		OperationsType ops = serviceDef.getBusinessServiceEntry().getCoreEntry().getOperations();
		EndPointConfiguration endpoint = serviceDef.getBusinessServiceEntry().getEndpointConfig();

		update(ops);
		
		// URI offline settings live on the endpoint's outbound properties rather than in the
		// operations element, so they are read separately; the delay interval keeps its default of
		// 0 when the XML omits it.
		if (endpoint.isSetOutboundProperties()) {
			EndPointConfiguration.OutboundProperties properties = endpoint.getOutboundProperties();
			if (properties.isSetDelayIntervalConfiguration()) {
				DelayConfigurationType delayConfig = properties.getDelayIntervalConfiguration();
				setURIOfflineEnabled(delayConfig.getIsEnabled());
				if (delayConfig.isSetDelayInterval()) {
					setURIOfflineDelayInterval(delayConfig.getDelayInterval());
				}
			}
		}

	}
	
	/**
	 * This ctr creates a BusinessOperationsBean instance from the 
	 * OperationsType xml bean specified as an argument
	 * @param ops business service operations object to build the business object from
	 */
	public BusinessOperationsBean(OperationsType ops) {
		// Only the operations element is read here, so the URI offline settings keep their
		// defaults of disabled and 0.
		update(ops);
	}

	/**
	 * This ctr creates a BusinessOperationsBean with the default values of its fields.
	 */
	public BusinessOperationsBean() {
	}

	public boolean getThrottlingEnabled() {
		return _throttlingEnabled;
	}

	public void setThrottlingEnabled(boolean throttlingEnabled) {
		_throttlingEnabled = throttlingEnabled;
	} 

	public boolean isThrottlingCapacitySetFlag() {
		return throttlingCapacitySetFlag;
	}

	public void setThrottlingCapacitySetFlag(boolean throttlingCapacitySetFlag) {
		this.throttlingCapacitySetFlag = throttlingCapacitySetFlag;
	}

	public long getThrottlingCapacity() {
		return _throttlingCapacity;
	}
	
	public void setThrottlingCapacity(long throttlingCapacity) {
		// A negative capacity marks the value as not set: setThrottlingCapacity(-1) stores -1 with
		// the flag false, and apply with bindings then clears Capacity in the XML and
		// MaxConcurrency in each bound group.
		setThrottlingCapacitySetFlag (throttlingCapacity >= 0);
		_throttlingCapacity = throttlingCapacity;
	}

	public boolean isThrottlingMaxQueueLengthSetFlag() {
		return throttlingMaxQueueLengthSetFlag;
	}

	public void setThrottlingMaxQueueLengthSetFlag(
			boolean throttlingMaxQueueLengthSetFlag) {
		this.throttlingMaxQueueLengthSetFlag = throttlingMaxQueueLengthSetFlag;
	}

	public int getThrottlingMaxQueueLength() {
		return _throttlingMaxQueueLength;
	}

	public void setThrottlingMaxQueueLength(int throttlingMaxQueueLength) {
		// Same rule as capacity: a length of 0 counts as set, and only negatives clear the flag.
		setThrottlingMaxQueueLengthSetFlag (throttlingMaxQueueLength >= 0);
		_throttlingMaxQueueLength = throttlingMaxQueueLength;
	}

	public boolean isThrottlingTimeToLiveSetFlag() {
		return throttlingTimeToLiveSetFlag;
	}

	public void setThrottlingTimeToLiveSetFlag(boolean throttlingTimeToLiveSetFlag) {
		this.throttlingTimeToLiveSetFlag = throttlingTimeToLiveSetFlag;
	}

	public long getThrottlingTimeToLive() {
		return _throttlingTimeToLive;
	}

	public void setThrottlingTimeToLive(long throttlingTimeToLive) {
		// Same rule as capacity: a time to live of 0 counts as set, and only negatives clear the
		// flag.
		setThrottlingTimeToLiveSetFlag(throttlingTimeToLive >= 0);
		_throttlingTimeToLive = throttlingTimeToLive;
	}

	public ThrottlingGroupBindingType[] getThrottlingGroupBinding() {
        return throttlingGroupBinding;
    }

    public void setThrottlingGroupBinding(final ThrottlingGroupBindingType[] throttlingGroupBinding) {
        // The array reference is stored as given; it must not be null, since apply, equals and
        // hashCode loop over it.
        this.throttlingGroupBinding = throttlingGroupBinding;
    }

    public boolean getResultCachingEnabled() {
		return _resultCachingEnabled;
	}

	public void setResultCachingEnabled(boolean resultCachingEnabled) {
		_resultCachingEnabled = resultCachingEnabled;
	}

	public boolean getURIOfflineEnabled() {
		return _uriOfflineEnabled;
	}

	public void setURIOfflineEnabled(boolean takingURIOfflineEnabled) {
		_uriOfflineEnabled = takingURIOfflineEnabled;
	} 

	public int getURIOfflineDelayInterval() {
		return _uriOfflineDelayInterval;
	}

	public void setURIOfflineDelayInterval(int delayInterval) {
		_uriOfflineDelayInterval = delayInterval;
	}


	/**
	 * This method copies the current internal definition of the business service operations bean
	 * to the passed-in BusinessServiceEntry representation
	 * @param serviceDef business service definition to be updated with values from this object
	 */
	public void apply(BusinessServiceEntryDocument serviceDef) {

		// The operations element is created when missing so the write steps below always have a
		// target.
		OperationsType ops = serviceDef.getBusinessServiceEntry().getCoreEntry().getOperations();
		if (ops == null) {
			ops = serviceDef.getBusinessServiceEntry().getCoreEntry().addNewOperations();
		}
		EndPointConfiguration endpoint = serviceDef.getBusinessServiceEntry().getEndpointConfig();

		ops.setEnabled(getEnabled());
		
		// Monitoring, SLA alerting and message tracing are each removed and rebuilt, and left out
		// entirely at their default values, so the XML only carries non-default settings;
		// throttling instead reuses any existing element.
		setMonitoring(ops);
		setSlaAlerts(ops);
		setMessageTracing(ops);

		setThrottling(ops);
		
		//set resultCaching
		setResultCaching(ops);
		
		//set uriOffline
		setURIOffline(endpoint);

	}

	private void setMonitoring(OperationsType ops) {
		// The old element is dropped first so that settings returned to their defaults leave no
		// stale element behind.
		if (ops.isSetMonitoring()) {
			ops.unsetMonitoring();
		}
		
		// If there are no monitoring settings that should be stored, return without doing anything
		if (  ( ( false == _monitoringEnabled ) && ( 10 == _monitoringAggrInterval ) ) ) {
			return;
		}
		
		// Otherwise, create a new MonitoringType instance and write its data
		MonitoringType monitoring = ops.addNewMonitoring();
		monitoring.setEnabled(_monitoringEnabled);
		monitoring.setAggregationInterval(_monitoringAggrInterval);
	}

	private void setSlaAlerts(OperationsType ops) {
		// Here the stored default is enabled with the default level, so an element is written
		// whenever alerting is disabled or the level differs.
		if (ops.isSetSlaAlerting()) {
			ops.unsetSlaAlerting();
		}
		
		// If there are no SLA Alerting settings that should be stored, return without doing anything
		if ( ( ( true == _slaAlertingEnabled ) && ( ServiceConstants.SLA_ALERTING_LEVEL_DEFAULT == _slaAlertingLevel ) ) ) {
			return;
		}
		
		// Otherwise, create a new AlertingType instance and write its data
		AlertingType alertType = ops.addNewSlaAlerting();
		alertType.setEnabled(_slaAlertingEnabled);
		// The level is stored as its XML severity value; update converts it back through
		// AlertSeverityLevel.valueOf.
		alertType.setLevel(_slaAlertingLevel.getXmlSeverityLevel());
	}

	private void setMessageTracing(OperationsType ops) {
		// Tracing is omitted only when all four values sit at their defaults: disabled, the
		// default level, a maximum size of 8192 and the default encoding. Changing any one of them
		// writes the whole element.
		if (ops.isSetMessageTracing()) {
			ops.unsetMessageTracing();
		}
		
		// If there are no Message Tracing settings that should be stored, return without doing anything
		if ( ( ( false == _msgTracingEnabled ) && 
			   ( ServiceConstants.MSG_TRACING_LEVEL_DEFAULT == _msgTracingLevel ) &&
			   ( 8192 == _msgTracingMaxSize ) &&
			   ( ServiceConstants.MSG_TRACING_ENCODING_DEFAULT == _msgTracingEncoding ) ) ) {
			return;
		}		
		
		// Otherwise, create a new MessageTracingType instance and write its data
		MessageTracingType tracing = ops.addNewMessageTracing();
		tracing.setEnabled(_msgTracingEnabled);
		tracing.setDetailsLevel(_msgTracingLevel.getXmlLevel());
		tracing.setMaxSize(_msgTracingMaxSize);
		// A null encoding is left out of the element rather than written.
		if (_msgTracingEncoding != null) {
			tracing.setDefaultEncoding(_msgTracingEncoding);
		}
	}
	
	/**
	 * Writes throttling in one of two modes chosen by the binding array. With no bindings the four
	 * values are copied straight into the XML fields and the set flags are not consulted. With
	 * bindings each value is written or cleared according to its flag and mirrored into every
	 * bound group's settings.
	 */
	private void setThrottling(OperationsType ops) {
		// If there is already an instance of ThrottlingType in the specified OperationsType, use it.  Otherwise,
		// create a new instance of ThrottlingType.
		final ThrottlingType throttling = ops.isSetThrottling() ? ops.getThrottling() : ops.addNewThrottling();
		
		if (throttling != null) {
	        final ThrottlingGroupBindingType[] uriGroupBindings = getThrottlingGroupBinding();
	        // Replaces the XML binding list with the bean's array, so an empty array removes any
	        // bindings the element held before.
	        throttling.setAssociatedGroupArray(uriGroupBindings);
            if (uriGroupBindings.length == 0 ) 
            {
                // Without throttling group bindings, the settings are written directly to the XML fields
                throttling.setEnabled(_throttlingEnabled);
                throttling.setMaxQueueLength(_throttlingMaxQueueLength);
                throttling.setCapacity(_throttlingCapacity);
                throttling.setTimeToLive(_throttlingTimeToLive);
            }
            else 
            {
                // Otherwise, the settings are also written to each bound throttling group
                for (ThrottlingGroupBindingType uriGroupBinding : uriGroupBindings) 
                {
                    // Each binding names a throttling group, whose repository entry supplies the
                    // shared group settings updated alongside the XML.
                    final Ref throttlingGroupRef = XmlRefHelper.toRef(uriGroupBinding.getThrottlingGroupRef());
                    ThrottlingGroupData throttingData = null;
                    try 
                    {
                        throttingData = (ThrottlingGroupData) ThrottlingGroupRepository.get().getEntry(throttlingGroupRef);
                    } 
                    catch (NotFoundException e) 
                    {
                        // A group that cannot be found is reported and then skipped: settings
                        // stays null, so only the service's own XML fields are written for that
                        // binding.
                        e.printStackTrace();
                    }
                    final ThrottlingGroupSettings settings = throttingData == null ? null : throttingData.getEntry().getThrottlingGroupResource().getSettings();
                    _throttlingEnabled = getThrottlingEnabled();
                    // Enabled is not flag-driven: true is written, while false removes the field
                    // from both the XML and the group settings.
                    if (_throttlingEnabled) {
                        throttling.setEnabled(_throttlingEnabled);
                        if (settings != null) settings.setEnabled(_throttlingEnabled);
                    }
                    else {
                        // Else clear the field
                        throttling.unsetEnabled();
                        if (settings != null && settings.isSetEnabled())
                            settings.unsetEnabled();
                    }
                    
                    // The XML writes repeat on each binding with the same values, so the outcome
                    // equals a single write; only the group settings differ from one iteration to
                    // the next.
                    if (throttlingCapacitySetFlag) 
                    {
                        // If there is a value for the throttling "Capacity" setting, set it in the corresponding XML field
                        throttling.setCapacity(getThrottlingCapacity());
                        if (settings != null) settings.setMaxConcurrency(getThrottlingCapacity());
                    }
                    else if (throttling.isSetCapacity()) 
                    {
                        // Else clear the field
                        throttling.unsetCapacity();
                        if (settings != null && settings.isSetMaxConcurrency())
                            settings.unsetMaxConcurrency();
                    }
    
                    if (throttlingMaxQueueLengthSetFlag) 
                    {
                        // If there is a value for the throttling "Max Queue Length" setting, set it in the corresponding XML field
                        _throttlingMaxQueueLength = getThrottlingMaxQueueLength();
                        throttling.setMaxQueueLength(_throttlingMaxQueueLength);
                        if (settings != null) settings.setQueueSize(_throttlingMaxQueueLength);
                    }
                    else if (throttling.isSetMaxQueueLength()) 
                    {
                        // Else clear the field
                        throttling.unsetMaxQueueLength();
                        if (settings != null && settings.isSetQueueSize())
                            settings.unsetQueueSize();
                    }

                    if (throttlingTimeToLiveSetFlag) 
                    {
                        // If there is a value for the throttling "Time to Live" setting, set it in the corresponding XML field
                        _throttlingTimeToLive = getThrottlingTimeToLive();
                        throttling.setTimeToLive(_throttlingTimeToLive);
                        if (settings != null) settings.setTTL(_throttlingTimeToLive);
                    }
                    else if (throttling.isSetTimeToLive()) 
                    {
                        // Else clear the field
                        throttling.unsetTimeToLive();
                        if (settings != null && settings.isSetTTL())
                            settings.unsetTTL();
                    }
                }
            }
		}
	}
	
	/**
	 * Written even at its default, unlike the monitoring, alerting and tracing elements.
	 */
	private void setResultCaching(OperationsType ops) {
		ops.setResultCachingEnabled(_resultCachingEnabled);
	}
	
	private void setURIOffline(EndPointConfiguration endpoint) {
		// Default means disabled with a delay interval of 0; for example enabled=false with an
		// interval of 30 is not default, so a delay element is written.
		boolean isDefault = (false == _uriOfflineEnabled) && (0 == _uriOfflineDelayInterval);
		EndPointConfiguration.OutboundProperties properties = endpoint.getOutboundProperties();
		// Outbound properties are created only when there is something non-default to store. A new
		// element also gets a round-robin load balancing algorithm and a retry count of 0 filled
		// in.
		if (properties == null) {
			if (isDefault)
				return;
			properties = endpoint.addNewOutboundProperties();
			properties.setLoadBalancingAlgorithm(LoadBalancingAlgorithmEnum.ROUND_ROBIN);
			properties.setRetryCount((short)0);
		}
		
		// At the defaults any existing delay configuration is removed, which the document
		// constructor reads back as disabled with interval 0.
		if (isDefault) {
			if (properties.isSetDelayIntervalConfiguration())
				properties.unsetDelayIntervalConfiguration();
		}
		else {
			// An existing delay element is reused, so other content it holds is kept.
			DelayConfigurationType delay = properties.isSetDelayIntervalConfiguration() ?
				properties.getDelayIntervalConfiguration() :
				properties.addNewDelayIntervalConfiguration();
			delay.setIsEnabled(_uriOfflineEnabled);
			delay.setDelayInterval(_uriOfflineDelayInterval);
		}
	}

	/**
	 * Merges the XML into this bean: only elements and fields that are set overwrite the current
	 * values, and a null argument changes nothing, so repeated calls layer their changes.
	 */
	public void update(OperationsType operations) {
        if (operations != null) {

            if (operations.isSetEnabled()) {
                setEnabled(operations.getEnabled());
            }

            if (operations.isSetResultCachingEnabled()) {
                setResultCachingEnabled(operations.getResultCachingEnabled());
            }


            if (operations.isSetMessageTracing()) {
                final MessageTracingType messageTracing = operations.getMessageTracing();
                if (messageTracing.isSetEnabled()) {
                    setMessageTracingEnabled(messageTracing.getEnabled());
                }

                if (messageTracing.isSetDefaultEncoding()) {
                    setMessageTracingEncoding(messageTracing.getDefaultEncoding());
                }

                if (messageTracing.isSetMaxSize()) {
                    setMessageTracingMaxSize(messageTracing.getMaxSize());
                }

                if (messageTracing.isSetDetailsLevel()) {
                    setMessageTracingLevel(MessageTracingLevel.valueOf(messageTracing.getDetailsLevel()));
                }

            }

            if (operations.isSetMonitoring()) {
                final MonitoringType monitoring = operations.getMonitoring();
                if (monitoring.isSetEnabled()) {
                    setMonitoringEnabled(monitoring.getEnabled());
                }

                if (monitoring.isSetAggregationInterval()) {
                    setMonitoringAggregationInterval(monitoring.getAggregationInterval());
                }
            }

            if (operations.isSetSlaAlerting()) {
                final AlertingType alerting = operations.getSlaAlerting();
                if (alerting.isSetEnabled()) {
                    setSlaAlertingEnabled(alerting.getEnabled());
                }

                if (alerting.isSetLevel()) {
                    setSlaAlertingLevel(AlertSeverityLevel.valueOf(alerting.getLevel()));
                }
            }

            if (operations.isSetThrottling()) {
                final ThrottlingType throttling = operations.getThrottling();
                if (null != throttling) {
                    final ThrottlingGroupBindingType[] uriGroupBindings = throttling.getAssociatedGroupArray();
                    // With no bindings all four throttling values are read even when the XML does
                    // not set them. Each setter derives its flag from the value, so any value of
                    // zero or more ends up marked as set.
                    if (uriGroupBindings.length == 0 ) {
                        setThrottlingEnabled(throttling.getEnabled());
                        setThrottlingMaxQueueLength(throttling.getMaxQueueLength());
                        setThrottlingCapacity(throttling.getCapacity());
                        setThrottlingTimeToLive(throttling.getTimeToLive());                  
                    } 
                    else {
                        // The bindings are kept on the bean so that apply writes them back and
                        // equals and hashCode take them into account.
                        if (throttling.sizeOfAssociatedGroupArray() > 0)
                            setThrottlingGroupBinding(throttling.getAssociatedGroupArray());
                        // Unlike the no-binding branch, only fields set in the XML are copied, and
                        // each copied value is also pushed into every bound group the repository
                        // can find. A field absent from the XML keeps the bean's previous value
                        // and flag.
                        for (ThrottlingGroupBindingType uriGroupBinding : uriGroupBindings) {
                            final Ref throttlingGroupRef = XmlRefHelper.toRef(uriGroupBinding.getThrottlingGroupRef());
                            ThrottlingGroupData throttingData = null;
                            try {
                                throttingData = (ThrottlingGroupData) ThrottlingGroupRepository.get().getEntry(throttlingGroupRef);
                            } catch (NotFoundException e) {
                                // A missing group is reported and skipped for the settings update,
                                // while the bean fields are still taken from the XML.
                                e.printStackTrace();
                            }
                            final ThrottlingGroupSettings settings = throttingData == null ? null : throttingData.getEntry().getThrottlingGroupResource().getSettings();
                            if (throttling.isSetEnabled()) {
                                _throttlingEnabled = throttling.getEnabled();
                                setThrottlingEnabled(_throttlingEnabled);
                                if (settings != null) settings.setEnabled(_throttlingEnabled);
                            }

                            if (throttling.isSetCapacity()) {
                                _throttlingCapacity = throttling.getCapacity();
                                setThrottlingCapacity(_throttlingCapacity);
                                if (settings != null) settings.setMaxConcurrency(_throttlingCapacity);
                            }

                            if (throttling.isSetMaxQueueLength()) {
                                _throttlingMaxQueueLength = throttling.getMaxQueueLength();
                                setThrottlingMaxQueueLength(_throttlingMaxQueueLength);
                                if (settings != null) settings.setQueueSize(_throttlingMaxQueueLength);
                            }

                            if (throttling.isSetTimeToLive()) {
                                _throttlingTimeToLive = throttling.getTimeToLive();
                                setThrottlingTimeToLive(_throttlingTimeToLive);
                                if (settings != null) settings.setTTL(_throttlingTimeToLive);
                            }
                        }
                    }
                }
            }
        }
	}

	@Override
	public int hashCode() {
		// Folds the inherited hash together with each field using the multiplier 37. Long fields
		// are cast to int, keeping their low 32 bits, which stays consistent with equals because
		// equal longs give equal casts.
		int hashcode = super.hashCode();
		
		hashcode = 37 * hashcode + (_throttlingEnabled ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode());
		hashcode = 37 * hashcode + (int)_throttlingCapacity;
		hashcode = 37 * hashcode + _throttlingMaxQueueLength;
		hashcode = 37 * hashcode + (int)_throttlingTimeToLive;
		
		hashcode = 37 * hashcode + (_uriOfflineEnabled ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode());
		hashcode = 37 * hashcode + _uriOfflineDelayInterval;
		
		hashcode = 37 * hashcode + (_resultCachingEnabled ? Boolean.TRUE.hashCode() : Boolean.FALSE.hashCode());
		// Bindings are folded as a map from group reference to URI index, as in equals.
		final Map<String, Integer> bindings = new HashMap<String, Integer>();
		// For example, bindings [A to 0, B to 1] and [B to 1, A to 0] build the same map and hash
		// alike; a reference listed twice keeps only its last URI index.
		for (final ThrottlingGroupBindingType bindingType : throttlingGroupBinding) {
            bindings.put(bindingType.getThrottlingGroupRef().getRef(), bindingType.getUriIndex());
		}
		hashcode = 37 * hashcode + bindings.hashCode();
		
		return hashcode;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		else if (!(obj instanceof BusinessOperationsBean)) {
			return false;
		}
		
		BusinessOperationsBean that = (BusinessOperationsBean)obj;
		
        // Both sides are turned into maps from group reference to URI index, as in hashCode, so
        // binding order and repeated references do not affect the result.
        final Map<String, Integer> bindings = new HashMap<String, Integer>();
        for (final ThrottlingGroupBindingType bindingType : throttlingGroupBinding) {
            bindings.put(bindingType.getThrottlingGroupRef().getRef(), bindingType.getUriIndex());
        }

        final Map<String, Integer> thatBindings = new HashMap<String, Integer>();
        for (final ThrottlingGroupBindingType bindingType : that.throttlingGroupBinding) {
            thatBindings.put(bindingType.getThrottlingGroupRef().getRef(), bindingType.getUriIndex());
        }
        
        // Inherited settings are compared through the superclass, and the remaining fields
        // pairwise through the two-argument equals helper; the three set flags take no part in the
        // comparison.
        return  super.equals(obj) &&
				equals(_throttlingEnabled, that._throttlingEnabled) &&
				equals(_throttlingCapacity, that._throttlingCapacity) &&
				equals(_throttlingMaxQueueLength, that._throttlingMaxQueueLength) &&
				equals(_throttlingTimeToLive, that._throttlingTimeToLive) &&
				equals(_uriOfflineEnabled, that._uriOfflineEnabled) &&
				equals(_uriOfflineDelayInterval, that._uriOfflineDelayInterval) &&
				equals(_resultCachingEnabled, that._resultCachingEnabled) &&
				equals(bindings, thatBindings);
				
	}
	
	@Override
	public String toString() {
		// The throttling group bindings and the set flags are left out of this text.
		StringBuilder builder = new StringBuilder("BusinessOperationsBean(");
		builder.append(super.toString()).append(",");
		builder.append("Throttling(").append("enabled=").append(_throttlingEnabled).append(",");
		builder.append("capacity=").append(_throttlingCapacity).append(",");
		builder.append("max queue length=").append(_throttlingMaxQueueLength).append(",");
		builder.append("ttl=").append(_throttlingTimeToLive).append("),");
		builder.append("URI Offline(").append("enabled=").append(_uriOfflineEnabled).append(",");
		builder.append("delay interval=").append(_uriOfflineDelayInterval).append("),");
		builder.append("Result Caching Enabled=").append(_resultCachingEnabled).append(")");
		return builder.toString();
	}
}
