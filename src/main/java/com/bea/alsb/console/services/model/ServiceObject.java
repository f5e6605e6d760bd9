/*
 * Holds the console's editable model of one proxy or business service: a ServiceDefinition XML
 * bean plus console-only flags, with getters and setters that read and rewrite its core entry,
 * binding, endpoint configuration and security sections. One constructor builds a fresh definition
 * with default monitoring, alerting, reporting and logging. The other wraps a definition loaded
 * for an existing service reference and fills transport page info from the request. WSDL
 * definitions and the effective policy are computed lazily and cached, and setting new WSDL
 * definitions clears the cached policy so it is rebuilt against them. Many predicates branch on
 * the binding type number to decide which policy, security and operation choices the pages offer.
 */
package com.bea.alsb.console.services.model;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.resources.service.ServiceSTSFactory;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.resources.wsdl.IncompleteEffectiveWSDLException;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.AlertType;
import com.bea.wli.sb.services.LargeMessageSupportType;
import com.bea.wli.sb.services.LogType;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PageAttachmentsType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TransactionsType;
import com.bea.wli.sb.services.XopBinaryEnum;
import com.bea.wli.sb.services.XopMtomType;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenConfigurationType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenType;
import com.bea.wli.sb.services.security.config.CustomUsernamePasswordTokenType;
import com.bea.wli.sb.services.security.config.ServiceSecurity;
import com.bea.wli.sb.services.security.config.UserDefinedContextType;
import com.bea.wli.sb.services.security.config.XPathSelectorType;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;
import com.bea.wli.sb.stages.transform.SchemaTypeSystemImpl;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;

/**
 * Not synchronized; every setter changes the wrapped definition in place, and two caches (WSDL
 * definitions and effective policy) depend on each other.
 */
public class ServiceObject {

  /**
   * True only for instances from the Ref/boolean constructor; the existing-service constructor
   * sets it to false and nothing else in the class changes it.
   */
  private boolean _isNew = true;  // new service (localname is not yet persisted)
  public boolean isNew() {
    return _isNew;
  } // public

  //
  // updated or saved flag
  //
  public boolean _modified = false;  // updated

  /**
   * The flag is a public field, so callers may change it without the setter; the new-service
   * constructor starts it at true, while the existing-service constructor leaves it false.
   */
  public boolean isModified() {
    return _modified;
  } // public

  public void setModified( boolean modified ) {
    _modified = modified;
  } // public

  //
  // finalized flag
  //
  private boolean _isFinished;  // saved

  /**
   * Starts false for new services and true for existing ones; afterwards it changes only through
   * setIsFinished.
   */
  public boolean isFinished() {
    return _isFinished;
  } // public

  public void setIsFinished( boolean isFinished ) {
    _isFinished = isFinished;
  } // public

  /**
   * Parent reference of the service; the existing-service constructor takes it from
   * svcref.getParentRef(), and getServiceRef combines it with the local name and proxy flag.
   */
  private Ref _location;
  /**
   * Null for a new service until setServiceName is called; getServiceRef builds the reference from
   * it as it stands.
   */
  private String _localName;

  /**
   * Mirrors the core entry's isProxy flag; setProxy keeps both in step, and setOperationalDefaults
   * and setTransport read this copy rather than the entry.
   */
  private boolean _isProxy;

  /**
   * Console-only flags, never written into the definition; they change only through their
   * accessors.
   */
  private boolean _isDefaultRegistryExist;
  private boolean _isDetachFromRegistry;

  // custom authentication support
  private boolean customAuthEnabled;

  /**
   * Console-side flag; the existing-service constructor seeds it from
   * hasCustomTokenAuthentication, and showWhichPolicies checks it before looking at message-level
   * security.
   */
  public boolean isCustomAuthEnabled() {
    return customAuthEnabled;
  }

  public void setCustomAuthEnabled(boolean enabled) {
    customAuthEnabled = enabled;
  }

  // ServiceDefinition type instances
  private ServiceDefinition _serviceDefinition;
  /**
   * Filled lazily by getWsdlDefinitions; null means either not yet computed or computed as null,
   * and in both cases the next call tries again.
   */
  private WsdlDefinitions _wsdlDefinitions;
  /**
   * Cache for getPolicyInfo; setWsdlDefinitions resets it to null.
   */
  private ServiceEffectivePolicy _policyInfo;

  public ServiceDefinition getServiceDefinition() {
    return _serviceDefinition;
  } // public

  public void setServiceDefinition( ServiceDefinition serviceDefinition ) {
    _serviceDefinition = serviceDefinition;
  } // public

  // OWSM config drop flag
  private boolean owsmConfigDropped;

  /**
   * Returns flag indicating whether the OWSM service attachment configuration was
   * dropped. The flag is only tracked here and is not part of the service definition.
   *
   * @return true if service attachments were dropped and false otherwise
   */
  public boolean isOwsmConfigDropped() {
    return owsmConfigDropped;
  }

  public void setOwsmConfigDropped(boolean owsmConfigDropped) {
    this.owsmConfigDropped = owsmConfigDropped;
  }


  /**
   * For transport-typed services, first asks the selected transport UI binding for its WSDL
   * description; if that throws TransportException or yields nothing, falls back to ServiceHelper
   * with the service reference and definition. A WsdlException or IOException is logged and
   * returns null without caching, so the next call tries again.
   */
  public WsdlDefinitions getWsdlDefinitions( HttpServletRequest request ) {
    if(_wsdlDefinitions == null)
    {
      WsdlDefinitions defs = null;
      if ( isTransportTyped() )
      {
        // Transport-typed services are expected to yield a self-described UI binding from
        // getTransportUIBinding; the cast relies on that.
        TransportHelper.SessionedSelfDescribedTransportUIBinding uiBinding = 
          (TransportHelper.SessionedSelfDescribedTransportUIBinding) getTransportUIBinding( request );
        if ( uiBinding != null ) {
          try {
            TransportHelper.SessionedSelfDescribedBindingTypeInfo btInfo = uiBinding.getBindingInfo();
            TransportHelper.SessionedWsdlDescription wsdlDesc = btInfo.getWsdlDescription();
            defs = SessionedWsdlDefinitionHelper.getWsdlDefinitions( wsdlDesc );
          }
          catch( TransportException te ) {
            // A transport failure is not fatal: defs stays null and the ServiceHelper fallback
            // below runs.
            defs = null;
          }
          catch( WsdlException we ) {
            Utils.logConsoleException( we.getMessage(), we );
            return null;
          }
          catch( IOException ioe ) {
            Utils.logConsoleException( ioe.getMessage(), ioe );
            return null;
          }
        }
      }
      if ( defs == null ) {
        defs = ServiceHelper.getWsdlDefinitions( getServiceRef(), getServiceDefinition(), request );
      }
      // Caching goes through the setter so the cached policy info is also cleared.
      setWsdlDefinitions( defs );
    }
    return _wsdlDefinitions;
  } // public

  /**
   * Clearing _policyInfo ties the two caches together: the effective policy of a SOAP service is
   * derived from these definitions, so it must be rebuilt after they change.
   */
  public void setWsdlDefinitions( WsdlDefinitions wsdlDefinitions ) {
    _wsdlDefinitions = wsdlDefinitions;
    _policyInfo = null;
  } // public

  //
  // ctor for creating a new service
  //
  public ServiceObject( Ref location, boolean isProxy ) {
    // A new service counts as modified from the start, since nothing is saved yet.
    _modified = true;
    _location = location;
    _isProxy = isProxy;

    _localName = null;

    // initially not finished
    _isFinished = false;

    // Fresh definition with only a core entry; the core entry must exist before setProxy and
    // setOperationalDefaults, which both write to it.
    _serviceDefinition = ServiceDefinition.Factory.newInstance();

    _serviceDefinition.addNewCoreEntry();

    // Besides the local flag this writes the core entry's isProxy; no endpoint config exists yet,
    // so the inbound flag of a transport is not touched.
    setProxy( isProxy );

    // genAll=true replaces any monitoring, alerting, reporting and logging settings with defaults.
    setOperationalDefaults( true ); // create default monitoring settings

    setCustomAuthEnabled(false);
  } // ctor( Ref, boolean )


  /**
   * With genAll true, enables the service and discards existing monitoring, SLA alerting, pipeline
   * alerting, reporting and logging before recreating defaults. With genAll false, existing
   * settings are kept and only missing ones are added, except that proxy-only settings are removed
   * from business services. Example: a business service with logging set and genAll false loses
   * its logging; a proxy with logging set keeps it.
   */
  public void setOperationalDefaults( boolean genAll ) {
    ServiceEntry svcEntry = getCoreEntry();

    if ( genAll ) {
      svcEntry.setIsEnabled( true );
    }

    if ( genAll && svcEntry.isSetMonitoring() ) {
      svcEntry.unsetMonitoring();
    }

    MonitoringType monitoringType;
    if ( !svcEntry.isSetMonitoring() ) {
      monitoringType = svcEntry.addNewMonitoring();
      monitoringType.setIsEnabled( false );
      // New monitoring starts disabled with aggregation interval 10, the same value
      // setMonitoringEnabled uses when it has to create the element.
      monitoringType.setAggregationInterval( 10L );
    }
    else {
      monitoringType = svcEntry.getMonitoring();
    }

    // pipeline monitoring level will only be set for proxy services
    if ( _isProxy ) {
      if ( !monitoringType.isSetPipelineMonitoringLevel() ) {
        monitoringType.setPipelineMonitoringLevel( PipelineMonitoringLevelEnum.PIPELINE );
      }
    }
    else {
      if ( monitoringType.isSetPipelineMonitoringLevel() ) {
        monitoringType.unsetPipelineMonitoringLevel();
      }
    }

    if ( genAll && svcEntry.isSetSlaAlerting() ) {
      svcEntry.unsetSlaAlerting();
    }

    // SLA alerting applies to proxy and business services alike and is created enabled at the
    // default severity.
    if ( !svcEntry.isSetSlaAlerting() ) {
      AlertType slaAlertType = svcEntry.addNewSlaAlerting();
      slaAlertType.setIsEnabled( true );
      slaAlertType.setAlertLevel( ServiceOperationsEntry.SLA_ALERT_SEVERITY_LEVEL_DEFAULT );
    }

    // Business services never carry pipeline alerting; for proxies an existing setting is cleared
    // only on a full reset.
    if ( genAll || !_isProxy ) {
      if ( svcEntry.isSetPipelineAlerting() ) {
        svcEntry.unsetPipelineAlerting();
      }
    }

    if ( _isProxy && !svcEntry.isSetPipelineAlerting() ) {
      AlertType alertType = svcEntry.addNewPipelineAlerting();
      alertType.setAlertLevel( ServiceOperationsEntry.PIPELINE_ALERT_SEVERITY_LEVEL_DEFAULT );
      alertType.setIsEnabled( true );
    }

    if ( genAll || !_isProxy ) {
      if ( svcEntry.isSetReporting() ) {
        svcEntry.unsetReporting();
      }
    }

    // Reporting is a plain boolean on the entry and is turned on only for proxies.
    if ( _isProxy && !svcEntry.isSetReporting() ) {
      svcEntry.setReporting( true );
    }

    if ( genAll || !_isProxy ) {
      if ( svcEntry.isSetLogging() ) {
        svcEntry.unsetLogging();
      }
    }

    if ( _isProxy && !svcEntry.isSetLogging() ) {
      LogType logType = svcEntry.addNewLogging();
      logType.setLogLevel( ServiceOperationsEntry.LOG_SEVERITY_LEVEL_DEFAULT );
      logType.setIsEnabled( true );
    }
  } // public

  //
  // ctor for existing service (ref)
  //
  public ServiceObject( Ref svcref, ServiceDefinition svcDef, HttpServletRequest request ) {
    // Identity comes from the reference: its parent becomes the location and its local name the
    // service name.
    _isNew = false;

    _location = svcref.getParentRef();
    _localName = svcref.getLocalName();

    // The passed definition is stored by reference, so later setters change the caller's object.
    _serviceDefinition = svcDef;

    // existing so finished
    _isFinished = true;

    // type
    setProxy( svcref.getTypeId().equals( "ProxyService" ) );

    // Built after the definition and proxy flag are in place, since it receives this object;
    // getTransportUIBinding later reads it.
    UIHelper.TransportPageInfo tpInfo = UIHelper.getTransportPageInfo( this, request );
    setTransportPageInfo( tpInfo );
    // The custom-auth flag starts from whether the stored security section already has custom
    // token authentication.
    setCustomAuthEnabled( hasCustomTokenAuthentication() );
  } // public

  /**
   * Returned by getType when there is no binding or its type is unset.
   */
  public static int SVCTYPE_UNDEFINED = -1;

  /**
   * Returns the binding's type number; the code's own case comments treat 1 as SOAP, 2 as WSDL
   * XML, 3 as mixed, 4 as abstract SOAP and 5 as abstract XML.
   */
  public int getType() {
    BindingType binding = getBinding();
    if ( binding != null && binding.isSetType() ) {
      return binding.getType().intValue();
    }
    return SVCTYPE_UNDEFINED;
  } // public

  /**
   * Unlike getType, this needs a binding to be set.
   */
  public ServiceTypeChoice xgetType() {
    return getBinding().xgetType();
  } // public

  /**
   * False when there is no binding or its transport-typed flag is unset.
   */
  public boolean isTransportTyped() {
    BindingType binding = getBinding();
    if ( binding != null ) {
      if ( binding.isSetTransportTyped() )
        return binding.getTransportTyped();
      return false;
    }
    return false;
  } 

  public enum SoapVersion {
    NONE, SOAP_11, SOAP_12
  };

  /**
   * Only types 1 and 4 carry a SOAP version; the binding is cast to the matching class, so the
   * type number must agree with the binding's actual class. Every other type yields NONE.
   */
  public SoapVersion getSoapVersion() {
    SoapVersion version = SoapVersion.NONE;
    BindingType binding = getBinding();
    if ( getType() == 1 ) {
      version = ( ( SoapBindingType ) binding ).getIsSoap12() ? SoapVersion.SOAP_12 : SoapVersion.SOAP_11;
    }
    else if ( getType() == 4 ) {
      version = ( ( AnySoapBindingType ) binding ).getIsSoap12() ? SoapVersion.SOAP_12 : SoapVersion.SOAP_11;
    }
    return version;
  } // public

  /**
   * Transport-typed services take precedence over the type number: a type 1 service that is
   * transport-typed shows the transport-described label, not the SOAP label with WSDL details.
   * Unknown types fall through to the abstract XML label.
   */
  public String getFormattedType( HttpServletRequest request ) {
    if ( isTransportTyped() ) {
      return ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED.get( request );
    } else {
      switch ( getType() ) {
        case 1: // soap
          return ServiceText.SERVICE_TYPE_WS_SOAP.get( request, UIHelper.getFormattedSoapVersion( this, request ) ) + " (" + getFormattedWsdlDef( request ) + ")";
        case 2:  // ws-xml
          return ServiceText.SERVICE_TYPE_WS_XML.get( request ) + " (" + getFormattedWsdlDef( request ) + ")";
        case 3: // xml-reg
          return ServiceText.SERVICE_TYPE_MIXED.get( request );
        case 4: // soap, abstract
          return ServiceText.SERVICE_TYPE_ABSTRACT_SOAP_VERSIONED.get( request, UIHelper.getFormattedSoapVersion( this, request ) );
        case 5: // "any xml" xml, abstract
        default:
          return ServiceText.SERVICE_TYPE_ABSTRACT_XML.get( request );
      }
    }
  }

	/**
	 * Builds the WSDL label and reference, a comma, then the Port or Binding label followed by
	 * ="name"; the port name is used when a port is set, otherwise the binding name. Reached only
	 * for types 1 and 2, whose binding is cast to WebServiceBindingType.
	 */
	private String getFormattedWsdlDef( HttpServletRequest request ) {
    WebServiceBindingType wsBinding = (WebServiceBindingType) getBinding();
		StringBuffer sb = new StringBuffer();
		sb.append( ServiceText.WSDL.get( request ) );
		sb.append( wsBinding.getWsdl().getRef() );
		sb.append( ", " );
		if ( wsBinding.isSetPort() ) {
			sb.append( ServiceText.TYPE_PORT.get( request )  + "=\"" );
			sb.append( wsBinding.getPort().getName() );
		} else {
			sb.append( ServiceText.TYPE_BINDING.get( request ) + "=\"" );
			sb.append( wsBinding.getBinding().getName() );
		}
		sb.append( "\"" );
		return sb.toString();
  } 


  //
  // ----------------------------
  // top level
  // ----------------------------
  public boolean isProxy() {
    return _isProxy;
  } // public boolean

  /**
   * Keeps the local flag, the core entry flag and the endpoint inbound flag in step, so a proxy's
   * endpoint is inbound; the core entry must already exist.
   */
  public void setProxy( boolean isProxy ) {
    _isProxy = isProxy;
    getServiceDefinition().getCoreEntry().setIsProxy( isProxy );

    if ( getServiceDefinition().getEndpointConfig() != null ) {
      getTransport().setInbound( isProxy );
    }
  } // public

  public boolean isDefaultRegistryExist() {
    return _isDefaultRegistryExist;
  }

  public void setDefaultRegistryExist( boolean flag ) {
    _isDefaultRegistryExist = flag;
  }

  /**
   * Reads through the current definition on each call, so replacing it with setServiceDefinition
   * redirects every core-entry accessor.
   */
  public ServiceEntry getCoreEntry() {
    return _serviceDefinition.getCoreEntry();
  }

  public String getServiceName() {
    return _localName;
  } // public

  public void setServiceName( String name ) {
    _localName = name;
  } // public

  /**
   * Built afresh on each call from the proxy flag, location and local name; for a new service with
   * no name yet, the local name passed is null.
   */
  public Ref getServiceRef() {
    return Ref.makeResourceRef( _isProxy ? "ProxyService" : "BusinessService",
                                _location, _localName );
  } // public Ref

  public String getServiceFullName() {
    return getServiceRef().getFullName();
  } // public


  //
  // ----------------------------
  // details
  // ----------------------------
  //

  public String getProvider() {
    return getCoreEntry().isSetServiceProvider() ? getCoreEntry().getServiceProvider().getRef() : null;
  } // public

  /**
   * Replaces rather than edits: any existing provider element is removed first, and a null
   * provider leaves none.
   */
  public void setProvider( String provider ) {
    if ( getCoreEntry().isSetServiceProvider() ) {
      getCoreEntry().unsetServiceProvider();
    }
    if ( provider != null ) {
      getCoreEntry().addNewServiceProvider().setRef( provider );
    }
  } // public

  public boolean getAutoPublish() {
    return getCoreEntry().getIsAutoPublish();
  } // public

  public void setAutoPublish( boolean autoPublish ) {
    getCoreEntry().setIsAutoPublish( autoPublish );
  } // public

  /**
   * Console-only flag, not written into the core entry.
   */
  public boolean getDetachFromRegistry() {
    return _isDetachFromRegistry;
  } // public

  public void setDetachFromRegistry( boolean detach ) {
    _isDetachFromRegistry = detach;
  } // public

  /**
   * Returns only the local part of the stored registry name, and null when the UDDI configuration
   * is absent or its name is null or blank.
   */
  public String getRegistryName() {
    if ( getCoreEntry().isSetUddiConfiguration() &&
         getCoreEntry().getUddiConfiguration().getRegistryName() != null &&
         getCoreEntry().getUddiConfiguration().getRegistryName().trim().length() != 0 ) {
      return Ref.getLocalNamePart( getCoreEntry().getUddiConfiguration().getRegistryName() );
    }
    return null;
  }

  public String getDescription() {
    // An absent description reads as the empty string, and setDescription stores null as empty, so
    // the element is always set after a write.
    return getCoreEntry().isSetDescription() ? getCoreEntry().getDescription() : "";
  } // public

  public void setDescription( String description ) {
    getCoreEntry().setDescription( description == null ? "" : description );
  } // public

  /**
   * False when the large message support element is absent.
   */
  public boolean isStreamMsgSupportEnabled() {
    return getCoreEntry().isSetLargeMessageSupport() ? getCoreEntry().getLargeMessageSupport().getIsEnabled() : false;
  } // public

  /**
   * Creates the transactions element if needed and sets both flags on it.
   */
  public void setTransactions( boolean isTxRequired, boolean isSameTxForResponse ) {
      TransactionsType tx;
      if(getCoreEntry().isSetTransactions()) {
          tx = getCoreEntry().getTransactions();
      } else {
          tx = getCoreEntry().addNewTransactions();
      }
      tx.setIsRequired( isTxRequired );
      tx.setSameTxForResponse( isSameTxForResponse );
      getCoreEntry().setTransactions( tx );
  }


  public void setStreamMsgSupportEnabled( boolean enable ) {
    LargeMessageSupportType streamMessageSupport;
    if ( getCoreEntry().isSetLargeMessageSupport() ) {
      streamMessageSupport = getCoreEntry().getLargeMessageSupport();
    } else {
      streamMessageSupport = getCoreEntry().addNewLargeMessageSupport();
    }
    streamMessageSupport.setIsEnabled( enable );
  } // public

  /**
   * With streaming on, enables large message support, persists to file only when msgBuffer is
   * exactly "disk", then sets compression; msgBuffer must then be non-null. With streaming off,
   * removes the whole large message support element, dropping persistence and compression settings
   * too.
   */
  public void setEnableMsgStream( String msgBuffer, boolean msgStream, boolean compression)
  {
    if(msgStream) {
      setStreamMsgSupportEnabled( true );
      boolean toFile = msgBuffer.equals( "disk" );
      setStreamMsgPersistToFile( toFile );
      // Compression is set last because setEnableCompression does nothing unless streaming was
      // enabled first.
      setEnableCompression( compression );
    } else {
        if(getCoreEntry().isSetLargeMessageSupport())
          getCoreEntry().unsetLargeMessageSupport();
    }
  }


  /**
   * False if large message support or its persist flag is absent.
   */
  public boolean isStreamMsgPersistToFile() {
    if ( getCoreEntry().isSetLargeMessageSupport() ) {
      LargeMessageSupportType streamMsgSupport = getCoreEntry().getLargeMessageSupport();
      return ( streamMsgSupport.isSetPersistToFile() ? streamMsgSupport.getPersistToFile() : false );
    }

    return false;
  } // public

  /**
   * Turns streaming on as a side effect, so the element exists before the persist flag is written.
   */
  public void setStreamMsgPersistToFile( boolean toFile ) {
    setStreamMsgSupportEnabled( true );
    getCoreEntry().getLargeMessageSupport().setPersistToFile( toFile );
  } // public


  /**
   * Ignored without effect while streaming is off.
   */
  public void setEnableCompression( boolean enable ) {
    if ( isStreamMsgSupportEnabled() ) {
      getCoreEntry().getLargeMessageSupport().setEnableCompression( enable );
    }
  } // public

  /**
   * Example: streaming enabled with no compression flag reads true; streaming disabled reads false
   * whatever flag is stored.
   */
  public boolean isCompressionEnabled() {
    if ( isStreamMsgSupportEnabled() ) {
      // compression defaults to enabled when not set explicitly
      if ( getCoreEntry().getLargeMessageSupport().isSetEnableCompression() )
        return getCoreEntry().getLargeMessageSupport().getEnableCompression();
      return true;
    }

    return false;
  } // public


  public boolean isSetXopMtom() {
    return getCoreEntry().isSetXopMtom();
  }

  /**
   * Maps the enum to the same strings setEnableXopMtom accepts; null when XOP/MTOM is absent or
   * its binary mode matches neither value.
   */
  public String getXopMtomType() {
    XopMtomType xopMtom;
    if ( getCoreEntry().isSetXopMtom() ) {
      xopMtom = getCoreEntry().getXopMtom();
      XopBinaryEnum.Enum xopBinary = xopMtom.getXopBinary();
      if ( XopBinaryEnum.BY_REF.equals(xopBinary) )
        return "by_reference";
      if ( XopBinaryEnum.BY_VALUE.equals(xopBinary) )
        return "by_value";
    }
    return null;
  }

  /**
   * When enabling, any type other than exactly "by_reference" selects by-value, and type must be
   * non-null. When disabling, the element is removed, including one just created above, so the
   * add-then-remove leaves nothing behind.
   */
  public void setEnableXopMtom( boolean enable, String type )
  {
    XopMtomType xOpMtomType;
    if(getCoreEntry().isSetXopMtom())
    {
      xOpMtomType = getCoreEntry().getXopMtom();
    }
    else
    {
      xOpMtomType = getCoreEntry().addNewXopMtom();
    }

    if(enable)
    {
      xOpMtomType.setIsEnabled ( true );
      if(type.equals("by_reference"))
      {
        xOpMtomType.setXopBinary( XopBinaryEnum.BY_REF );
      }
      else
      {
        xOpMtomType.setXopBinary( XopBinaryEnum.BY_VALUE );
      }

    }
    else if(getCoreEntry().isSetXopMtom())
    {
      getCoreEntry().unsetXopMtom();
    }
  }


  /**
   * Reads the element directly; an absent element gives false.
   */
  public boolean isPageAttachmentsToDiskEnabled() {
    PageAttachmentsType pa = getCoreEntry().getPageAttachments();
    if ( pa != null )
      return pa.getIsEnabled();

    return false;
  } // public

  /**
   * Creates the element when missing; unSetPageAttachments removes it instead of storing false.
   */
  public void setEnablePagetAttachmentsToDisk( boolean enable ) {
    PageAttachmentsType attachments;
    if ( getCoreEntry().isSetPageAttachments() ) {
      attachments = getCoreEntry().getPageAttachments();
    } else {
      attachments = getCoreEntry().addNewPageAttachments();
    }
    attachments.setIsEnabled( enable );
    getCoreEntry().setPageAttachments( attachments );
  } // public

  public void unSetPageAttachments() {
    if(getCoreEntry().isSetPageAttachments())
      getCoreEntry().unsetPageAttachments();
  } // public

  /**
   * Both transaction getters treat a missing element as false.
   */
  public boolean isTransactionRequiredEnabled() {
    TransactionsType tx = getCoreEntry().getTransactions();
    if ( tx != null )
      return tx.getIsRequired();
    return false;
  } // public

  public boolean isSameTransactionForResponseEnabled() {
    TransactionsType tx = getCoreEntry().getTransactions();
    if ( tx != null )
      return tx.getSameTxForResponse();
    return false;
  } // public

  //
  // ----------------------------
  // options
  // ----------------------------
  //

  public BindingType setBinding( BindingType binding ) {
    // A null argument installs a new empty BindingType; the result is the binding read back from
    // the entry after the set.
    ServiceEntry entry = getCoreEntry();
    BindingType newBinding;
    if ( binding == null ) {
      newBinding = BindingType.Factory.newInstance();
    } else {
      newBinding = binding;
    }
    entry.setBinding( newBinding );
    return entry.getBinding();
  } // public

  public BindingType getBinding() {
    return getCoreEntry().getBinding();
  } // public

  /**
   * The request and response accessors cast to MixedBindingType, so they apply only to mixed (type
   * 3) services; absent messages read as null.
   */
  public MixedMessageType getRequest() {
    MixedBindingType binding = (MixedBindingType) getBinding();
    return binding.isSetRequest() ? binding.getRequest() : null;
  } // public

  public MixedMessageType getResponse() {
    MixedBindingType binding = (MixedBindingType) getBinding();
    return binding.isSetResponse() ? binding.getResponse() : null;
  } // public

  /**
   * -1 marks an absent message; the string getters turn it into "msgtypenone".
   */
  public int getRequestMessageTypeInt() {
    MixedMessageType request = getRequest();
    if ( request == null ) {
      return -1;
    }
    return request.getType().intValue();
  } // public

  public int getResponseMessageTypeInt() {
    MixedMessageType response = getResponse();
    if ( response == null ) {
      return -1;
    }
    return response.getType().intValue();
  } // public

	public String getRequestMessageType() {
		int ival = getRequestMessageTypeInt();
		if ( ival == -1 ) {
			return "msgtypenone";
		}
		// Converts the enum number back to its schema string, the same form setRequestMessageType
		// parses with forString.
		return MixedTypeChoice.Enum.forInt(ival).toString();
  } // public

	/**
	 * Always discards the existing request message, including its MFL or schema, then adds a new
	 * one unless msgType is "msgtypenone"; msgType must be non-null.
	 */
	public void setRequestMessageType( String msgType ) {
    MixedBindingType binding = (MixedBindingType) getBinding();
    if ( binding.isSetRequest() ) {
      binding.unsetRequest();
    }
		if ( msgType.equals( "msgtypenone" ) ) {
			return;
		}
    MixedMessageType request = binding.addNewRequest();
		request.setType( MixedTypeChoice.Enum.forString( msgType ) );
  } // public

	public String getResponseMessageType() {
		int ival = getResponseMessageTypeInt();
		if ( ival == -1 ) {
			return "msgtypenone";
		}
		return MixedTypeChoice.Enum.forInt(ival).toString();
  } // public

	/**
	 * Same replace-or-clear rule as setRequestMessageType, applied to the response message.
	 */
	public void setResponseMessageType( String msgType ) {
    MixedBindingType binding = (MixedBindingType) getBinding();
    if ( binding.isSetResponse() ) {
      binding.unsetResponse();
    }
		if ( msgType.equals( "msgtypenone" ) ) {
			return;
		}
    MixedMessageType response = binding.addNewResponse();
		response.setType( MixedTypeChoice.Enum.forString( msgType ) );
  } // public

	public String[] getRequestFormattedMsgType( HttpServletRequest httpRequest ) {
		MixedMessageType msg = getRequest();
    return getFormattedMsgType( msg, httpRequest );
  } // public

	public String[] getResponseFormattedMsgType( HttpServletRequest httpRequest ) {
		MixedMessageType msg = getResponse();
    return getFormattedMsgType( msg, httpRequest );
  } // public

  /**
   * Returns a two-element array of label and detail. Only MFL and XML with a schema get a detail
   * in parentheses; other types and an absent message get an empty detail. Example: an MFL message
   * referencing M yields the MFL label and "(M)".
   */
  private String[] getFormattedMsgType( MixedMessageType msg, HttpServletRequest httpRequest ) {
    String[] formattedMsgType = new String[2];
    int msgType = ( msg == null ) ? -1 : msg.getType().intValue();
		switch ( msgType ) {
			case 1: // binary
				formattedMsgType[0] = ServiceText.MSG_TYPE_BINARY.get( httpRequest );
				formattedMsgType[1] = "";
				break;
			case 2: // mfl
				formattedMsgType[0] = ServiceText.MSG_TYPE_MFL.get( httpRequest );
				// Assumes an MFL reference is present whenever the message type is 2.
				formattedMsgType[1] =  ( "(" + msg.getMfl().getRef() + ")" );
				break;
			case 3: // text
				formattedMsgType[0] = ServiceText.MSG_TYPE_TEXT.get( httpRequest );
				formattedMsgType[1] = "";
				break;
			case 4: // xml
				formattedMsgType[0] = ServiceText.MSG_TYPE_XML.get( httpRequest );
        // XML without a schema gets no detail, since getFormattedMsgXml would return null and the
        // detail would read "(null)".
        if ( !msg.isSetSchema() ) {
          formattedMsgType[1] = "";
          break;
        }
				formattedMsgType[1] =  ( "(" + getFormattedMsgXml( msg, httpRequest ) + ")" );
				break;
			case 5: // java
				formattedMsgType[0] = ServiceText.MSG_TYPE_JAVA.get( httpRequest );
				formattedMsgType[1] = "";
				break;
      default:
        formattedMsgType[0] = ServiceText.MSG_TYPE_NONE.get( httpRequest );
        formattedMsgType[1] = "";
        break;
		}
    return formattedMsgType;
  } // public

  public String getRequestMfl() {
    return getMessageMfl( getRequest() );
  } // public

  /**
   * Requires the request message to exist, so its type has to be set first with
   * setRequestMessageType.
   */
  public void setRequestMfl( String mflName ) {
    setMessageMfl( getRequest(), mflName );
  } // public

  public String getResponseMfl() {
    return getMessageMfl( getResponse() );
  } // public

  public void setResponseMfl( String mflName ) {
    setMessageMfl( getResponse(), mflName );
  } // public

  /**
   * Null when the message or its MFL reference is absent.
   */
  private String getMessageMfl( MixedMessageType message ) {
    if (message == null)
      return null;
    return message.isSetMfl() ? message.getMfl().getRef() : null;
  } // public

  /**
   * Replace-or-clear: any old MFL reference is removed, and a null name leaves none.
   */
  private void setMessageMfl( MixedMessageType message, String mflName ) {
    if ( message.isSetMfl() ) {
      message.unsetMfl();
    }
    if ( mflName != null ) {
      message.addNewMfl().setRef( mflName );
    }
  } // public

  public String getRequestXml() {
    return getMessageXml( getRequest() );
  } // public

  public void setRequestXml( String schemaResource, boolean isElement, String defName ) {
    setMessageXml( getRequest(), schemaResource, isElement, defName );
  } // public

  public String getResponseXml() {
    return getMessageXml( getResponse() );
  } // public

  public void setResponseXml( String schemaResource, boolean isElement, String defName ) {
    setMessageXml( getResponse(), schemaResource, isElement, defName );
  } // public

  /**
   * Encodes the schema choice as ref#element::name or ref#type::name; null when there is no
   * message or schema. Example: ref S with element E gives "S#element::E".
   */
  private String getMessageXml( MixedMessageType message ) {
    if (message != null && message.isSetSchema()){
      StringBuffer url = new StringBuffer();
      SchemaDocument.Schema schema = message.getSchema();
      url.append( schema.getRef() );
      url.append( "#" );
      if ( schema.isSetElement() ) {
        url.append( "element" );
        url.append( "::" );
        url.append( schema.getElement() );
      } else {
        url.append( "type" );
        url.append( "::" );
        url.append( schema.getType() );
      }
      return url.toString();
    }
    return null;
  } // public

  /**
   * isElement decides whether defName is stored as an element or a type; a null schemaResource
   * only clears the schema. The message must exist.
   */
  private void setMessageXml( MixedMessageType message, String schemaResource, boolean isElement, String defName  ) {
    if ( message.isSetSchema() ) {
      message.unsetSchema();
    }
    if ( schemaResource != null ) {
      SchemaDocument.Schema schema = message.addNewSchema();
      schema.setRef( schemaResource );
      if ( isElement ) {
        schema.setElement( defName );
      } else {
        schema.setType( defName );
      }
    }
  } // public

  /**
   * Display form of the same data: schema label, reference, then the Element or Type label
   * followed by ="name".
   */
  private String getFormattedMsgXml( MixedMessageType message, HttpServletRequest req ) {
    if (message != null && message.isSetSchema()) {
      StringBuffer sb = new StringBuffer( ServiceText.SCHEMA.get( req ) );
      SchemaDocument.Schema schema = message.getSchema();
      sb.append( schema.getRef() );
      sb.append( ", " );
      if ( schema.isSetElement() ) {
        sb.append( ServiceText.TYPE_ELEMENT.get( req ) + "=\"" );
        sb.append( schema.getElement() );
      } else {
        sb.append( ServiceText.TYPE_TYPE.get( req ) + "=\"" );
        sb.append( schema.getType() );
      }
      sb.append( "\"" );
      return sb.toString();
    }
    return null;
  } // public

  /**
   * Set by the existing-service constructor or through setTransportPageInfo; getTransportUIBinding
   * requires it to be set.
   */
  private UIHelper.TransportPageInfo _transportPageInfo;
  public void setTransportPageInfo( UIHelper.TransportPageInfo transportPageInfo ) {
    _transportPageInfo = transportPageInfo;
  }
  public UIHelper.TransportPageInfo getTransportPageInfo() {
    return _transportPageInfo;
  }

  /**
   * Resolves the provider in order: the argument, then the page info's selected provider, then the
   * endpoint configuration's provider. Only in that last case is UIHelper.selectProtocol called,
   * so the page info learns of the choice before the binding is looked up.
   */
  public TransportHelper.SessionedTransportUIBinding getTransportUIBinding( String providerId, HttpServletRequest request ) {
    String selectedProviderId = providerId;
    if ( selectedProviderId == null ) {
      selectedProviderId = _transportPageInfo._selected;
    }
    if ( selectedProviderId == null ) {
      if (getTransport() != null) {
        selectedProviderId = getTransport().getProviderId();
      }
      UIHelper.selectProtocol( selectedProviderId, _transportPageInfo, this, request );
    }
    return _transportPageInfo.getUiBinding( selectedProviderId );
  } // public

  /**
   * Uses the provider already selected in the page info, or the fallbacks above.
   */
  public TransportHelper.SessionedTransportUIBinding getTransportUIBinding( HttpServletRequest request ) {
      return getTransportUIBinding( null, request);
  } // public

  /**
   * Sets the endpoint's inbound flag to match proxy status before storing it; null removes the
   * endpoint config.
   */
  public void setTransport( EndPointConfiguration transport ) {
    if ( transport != null ) {
      transport.setInbound( _isProxy );
      _serviceDefinition.setEndpointConfig(transport);
    } else {
      if(_serviceDefinition.isSetEndpointConfig()) {
        _serviceDefinition.unsetEndpointConfig(); 
      }
    }
  } // public

  public EndPointConfiguration getTransport() {
    return _serviceDefinition.getEndpointConfig();
  } // public

  //
  // ----------------------------
  // wspolicies page
  // ----------------------------
  //

  // WSDL based SOAP and abstract SOAP services qualify on any transport; XML, mixed and
  // abstract XML services only over http
  public boolean canHaveWsPolicy(HttpServletRequest request) {

      // Requires an endpoint configuration. Type 1 qualifies only if a WSDL reference is set and
      // type 4 always does, on any transport; types 2, 3 and 5 qualify only when the provider id
      // is "http". Each numbered case also checks the binding's class. Example: a type 5 service
      // on any provider other than http returns false.
      String transportId = getTransport().getProviderId();
      BindingType bindingType = getBinding();
      if ( bindingType!= null && bindingType.isSetType() ) {
		  if ( bindingType.getType().intValue() == 1 && bindingType instanceof WebServiceBindingType ) {
			  return ((WebServiceBindingType)bindingType).isSetWsdl();
		  }
		  if ( bindingType.getType().intValue() == 4 && bindingType instanceof AnySoapBindingType ) {
			  return true;
		  }
		  if ( "http".equals(transportId) ) {
			if ( bindingType.getType().intValue() == 2 && bindingType instanceof WebServiceBindingType ) {
				return true;
			}
			if ( bindingType.getType().intValue() == 3 && bindingType instanceof com.bea.wli.sb.services.bindings.config.MixedBindingType ) {
				return true;
			}
			if ( bindingType.getType().intValue() == 5 ) {
				return true;
			}
		  }
      }
    return false;
  }

  // this is transport agnostic, true for none-http as well as http
  public boolean disableCustomWsPolicyBindingChoice () {

      // True for types 2, 3 and 5, with a class check for 2 and 3; needs a binding whose type is
      // set.
      BindingType bindingType = getBinding();
      if ( bindingType.getType().intValue() == 2 &&
              bindingType instanceof WebServiceBindingType )
                  return true;
      if ( bindingType.getType().intValue() == 3 &&
              bindingType instanceof com.bea.wli.sb.services.bindings.config.MixedBindingType )
                  return true;
      if ( bindingType.getType().intValue() == 5 )
          return true;
      return false;

  }

  /**
   * True unless OWSM support is enabled, which is checked afresh on every call.
   */
  public boolean disableOWSMWsPolicyBindingChoice () {

      boolean result= true;
      if (ServiceHelper.isOwsmSupportEnabled())
          return false;
      return result;
  }

  /**
   * Only type 1 and unknown types leave WSDL attachment enabled; types 2, 3, 4 and 5 disable it.
   */
  public boolean disableWsdlWsPolicyAttachmentChoice () {
      int bt = getType();
      if ( bt == 2 ) { return true; }
      if ( bt == 3 )    { return true; }
      if ( bt == 5 ) { return true; }
      if ( bt == 4 ) { return true; }
      return false;
  }


  // valid for proxy and business services alike
  private boolean canServiceTypeHaveWsPolicies() {
    // Compares against named ServiceTypeChoice constants rather than raw numbers.
    if ( getType() == ServiceTypeChoice.XML.intValue() ||
		 getType() == ServiceTypeChoice.SOAP.intValue() ||
		 getType() == ServiceTypeChoice.ABSTRACT_SOAP.intValue() )
      return true;
    return false;
  }

  /**
   * Services passing canServiceTypeHaveWsPolicies qualify on any transport; otherwise types 5, 2
   * and 3 qualify only when the provider id is "http", which requires an endpoint configuration.
   */
  public boolean canServiceTypeHaveTransportOrWsPolicies() {
    if ( canServiceTypeHaveWsPolicies() ) {
      return true;
    } else {
		String transportId = getTransport().getProviderId();
		if ( "http".equals(transportId) && ( getType() == 5 || getType() == 2 || getType() == 3 ) )  {
			return true;
		}
	}
    return false;
  }

  // this is transport agnostic, decided by the service type
  public boolean hasWebServiceSecurityPolicy( HttpServletRequest request ) {

    // Types outside 1 to 5 never have a WS security policy.
    if (getType() != 1 && getType() != 2 && getType() != 5
                                          && getType() != 4 && getType() != 3 )  return false;

    // SOAP services need WSDL definitions before an effective policy can be built; without them
    // the answer is false.
    if ( getType() == 1 ) {
      WsdlDefinitions definitions = getWsdlDefinitions(request);
      if (definitions == null) return false;
    }

    try {
      ServiceEffectivePolicy pi = getPolicyInfo(request, null);
      // True only when an effective policy exists and hasBeaWsspAssertions reports true.
      return (pi != null && pi.hasBeaWsspAssertions());
    } catch (PolicyException e) {
      // Failures are logged with their message only and read as no policy.
      Utils.logConsoleException(e.getMessage(), null);
    } catch (WsdlException we) {
      Utils.logConsoleException(we.getMessage(), null);
    }

    return false;
  }

  /**
   * Computes and caches the effective policy. Type 1 builds an effective WSDL from the WSDL
   * definitions (the argument, or the cached ones), the binding, the endpoint and the converted
   * policy configuration inside the current user's session; types 2 to 5 build one without WSDL.
   * Nothing is cached when the result is null or in error, so later calls retry. Once cached, the
   * wsdlDef argument has no effect until setWsdlDefinitions clears the cache.
   */
  public ServiceEffectivePolicy getPolicyInfo(HttpServletRequest request, WsdlDefinitions wsdlDef) throws WsdlException, PolicyException {
      if (_policyInfo == null) {
          EffectiveWSDL effectiveWSDL = null;
          // The converter turns the stored definition's policy settings into the configuration
          // that both build paths take.
          ServicePolicyConfigManager.Converter converter =
                  ServicePolicyConfigManager.getConverter(_serviceDefinition);
          WebServicePolicyConfiguration policyConfig = converter
                  .convert(_serviceDefinition);
          if (getType() == 1) {
              WsdlDefinitions def;
              if (wsdlDef == null) {
                  def = getWsdlDefinitions(request);
              } else {
                  def = wsdlDef;
              }
              BindingType bt = getBinding();
              EndPointConfiguration epc = getTransport();
              
              try {
                // The session is entered only around the build and left in finally; any exception
                // from the build is rethrown wrapped as a PolicyException.
                CallContext.enterSession(JMXHelper.getSessionForCurrentUser());    
                effectiveWSDL = EffectiveWSDLDTD.createEffectiveWSDLForService(
                    getServiceRef(), def, bt, epc, policyConfig);
              }
              catch (Exception e) {
                  throw new PolicyException(e);
              }
              finally {
                  CallContext.leaveSession();
              }
          } else if (getType() == 4 || getType() == 5
                  || getType() == 3 || getType() == 2) {
              effectiveWSDL = EffectiveWSDLDTD
                      .createEffectiveWSDLForNonWSDLService(getServiceRef(),
                              policyConfig);

          }
          // An effective WSDL in error leaves _policyInfo null instead of raising.
          if (effectiveWSDL != null && !effectiveWSDL.isInError()) {
              try {
                  _policyInfo = effectiveWSDL.getServiceEffectivePolicy();
              } catch (IncompleteEffectiveWSDLException e) {
                  throw new PolicyException(e);
              }
          }
      }
      return _policyInfo;
  }

  /**
   * Policy and WSDL errors are logged and reported as false.
   */
  public boolean hasIdentityAssertions(HttpServletRequest request) {
      try {
          ServiceEffectivePolicy pi = getPolicyInfo(request, null);
          return pi != null && pi.hasIdentityAssertions();
      } catch (PolicyException e) {
          Utils.logConsoleException(e.getMessage(), e);
      } catch (WsdlException we) {
          Utils.logConsoleException(we.getMessage(),we);
      }

      return false;
  }


  /**
   * Catches every exception, not only policy and WSDL ones, and reports false.
   */
  public boolean hasMtomAssertions(HttpServletRequest request) {
    try {
       ServiceEffectivePolicy pi = getPolicyInfo(request, null);
       return (pi != null && pi.hasMTOMPolicy());
    } catch (Exception e) {
      Utils.logConsoleException(e.getMessage(), e);
    }

    return false;
  }

  /**
   * Asks the configuration MBean for the current user's session whether the service's stored
   * policy is an OWSM binding; a service that is not found is logged and gives false. Unlike
   * getPolicyInfo, this reads the session's configuration, not the in-memory definition.
   */
  public boolean hasOwsmPolicyBindings(HttpServletRequest request) {

    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean =
    JMXHelper.getServiceConfigurationMBean( sessionId, request );
    try {
      WebServicePolicyConfiguration policy = mbean.getWebServicePolicy(getServiceRef());
   	  if (! (policy instanceof OWSMPolicyBinding)) {
        return false;
   	  }
    } catch (NotFoundException e) {
      Utils.logConsoleException(e.getMessage(), e);
    	return false;
    }
  	return true;
  }
  
  /**
   * Same lookup, then counts the policies bound at the service endpoint scope and is true only if
   * there is at least one; a binding entry for that scope must exist.
   */
  public boolean isOwsmPolicyAttached(HttpServletRequest request) {

    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean =
    JMXHelper.getServiceConfigurationMBean( sessionId, request );
    ServiceEndpointPolicyScope scope = ServiceEndpointPolicyScope.getInstance();

    try {
      WebServicePolicyConfiguration policy = mbean.getWebServicePolicy(getServiceRef());
      if (! (policy instanceof OWSMPolicyBinding)) {
        return false;
      }
      PolicyBinding pb = policy.getServicePolicyBindings().get(scope);
      return pb.getPolicies().size() > 0;
    } catch (NotFoundException e) {
      Utils.logConsoleException(e.getMessage(), e);
      return false;
    }
  }
  

  /**
   * Decided from the core entry alone; the request is not used.
   */
  public boolean hasMessageLevelSecurity( HttpServletRequest request ) {
    return ServiceHelper.svcEntryHasMessageLevelSecurity( getCoreEntry() );
  } // public

    /**
     * Business services never qualify. Types 1, 2, 4 and 5 always do; mixed services qualify only
     * when the request message is MFL or XML, and not when it is absent. Unknown type numbers
     * throw IllegalStateException rather than returning false. Example: a mixed proxy with a text
     * request returns false.
     */
    public boolean canHaveMessageLevelCustomAuthentication(HttpServletRequest request) {
        if (!isProxy())
            return false;

        BindingType binding = getBinding();
        if (binding != null && binding.isSetType()) {
            ServiceTypeChoice.Enum bindingType = binding.getType();
            switch (bindingType.intValue()) {
                case 4: // abstract soap
                    return true;

                case 5: // abstract xml
                    return true;

                case 3: // mixed
                    {
                    MixedBindingType mixedBindtype = (MixedBindingType) binding;
                    MixedMessageType mixedMsgType = mixedBindtype.getRequest();
                    if ( mixedMsgType != null ) {
                      MixedTypeChoice.Enum requestType = mixedMsgType.getType();
                      switch (requestType.intValue()) {
                          case 1: // binary
                              return false;
    
                          case 5: // java
                              return false;
    
                          case 2: // mfl
                              return true;
    
                          case 3: // text
                              return false;
    
                          case 4: // xml
                              return true;
    
                          default:
                              throw new IllegalStateException("unexpected mixed binding type: " + requestType);
                      }
                    }
                    return false;
					}
					
                case 1: // soap
                    return true;

                case 2: // xml
                    return true;

                default:
                    throw new IllegalStateException("unexpected binding type: " + bindingType);

            }
        }
        return false;
    }



  //WSS active intermediary
  public boolean isWssActiveIntermediary() {
    // True only when security and inbound WSS are both set and the process-header flag is on.
    if (getCoreEntry().isSetSecurity()) {
      ServiceSecurity security = getCoreEntry().getSecurity();
      if (security.isSetInboundWss()) {
        ServiceSecurity.InboundWss inwss = security.getInboundWss();
        return inwss.getProcessWssHeader();
      }
    }

    return false;
  }

  /**
   * Creates the security and inbound WSS elements as needed, so setting false still leaves both
   * present.
   */
  public void setWssActiveIntermediary(boolean isWssActiveIntermediary) {
    ServiceSecurity security = getCoreEntry().getSecurity();
    if (security == null)
      security = getCoreEntry().addNewSecurity();
    
    ServiceSecurity.InboundWss inwss = security.getInboundWss();
    if(inwss == null)
      inwss = security.addNewInboundWss();

    inwss.setProcessWssHeader(isWssActiveIntermediary);
  }

  /**
   * Also used by the existing-service constructor to seed customAuthEnabled.
   */
  public boolean hasCustomTokenAuthentication() {
    if (getCoreEntry().isSetSecurity()) {
      ServiceSecurity security = getCoreEntry().getSecurity();
      return security.isSetCustomTokenAuthentication();
    }
    return false;
  }

  /**
   * Null when the security section or the custom token element is absent.
   */
  public CustomAuthenticationTokenConfigurationType getCustomTokenAuthentication() {
    CustomAuthenticationTokenConfigurationType customAuthConfig = null;

    ServiceSecurity security = getCoreEntry().getSecurity();
    if (security != null)
      customAuthConfig = security.getCustomTokenAuthentication();

    return customAuthConfig;
  }

  /**
   * When enabling, exactly one token form is kept: a username/password token wins over a custom
   * token, and the other form is unset so both never coexist. Passing neither throws
   * IllegalArgumentException, after the security and custom token elements may already have been
   * added. Disabling removes the custom token element, including any user-defined context
   * properties under it.
   */
  public void setCustomTokenAuthentication(boolean enable,
                                           CustomUsernamePasswordTokenType usernamePassword,
                                           CustomAuthenticationTokenType customToken) {
    ServiceSecurity security = getCoreEntry().getSecurity();
    if (enable) {
      if (security == null)
        security = getCoreEntry().addNewSecurity();

      CustomAuthenticationTokenConfigurationType customAuthConfig =
          security.getCustomTokenAuthentication();
      if (customAuthConfig == null)
        customAuthConfig = security.addNewCustomTokenAuthentication();

      // enforce custom token config validity
      if (usernamePassword != null) {
        if (customAuthConfig.isSetCustomToken())
          customAuthConfig.unsetCustomToken();
        customAuthConfig.setUsernamePassword(usernamePassword);
      } else if (customToken != null) {
        if (customAuthConfig.isSetUsernamePassword())
          customAuthConfig.unsetUsernamePassword();
        customAuthConfig.setCustomToken(customToken);
      } else {
        throw new IllegalArgumentException("Internal error - Missing security customization tokens");
      }
    } else if (security != null && security.isSetCustomTokenAuthentication()) {
      security.unsetCustomTokenAuthentication();
    }
  }

  /**
   * Builds a detached token with two XPath selectors; each root is stored as its selector's
   * variable.
   */
  public static CustomUsernamePasswordTokenType createCustomPasswordToken(String userXpath,
                                                                          String userRoot,
                                                                          String pwXpath,
                                                                          String pwRoot) {

    CustomUsernamePasswordTokenType up = CustomUsernamePasswordTokenType.Factory.newInstance();
    XPathSelectorType userSelector = createXPathSelector(userXpath, userRoot);
    up.setUsernameSelector(userSelector);
    XPathSelectorType pwSelector = createXPathSelector(pwXpath, pwRoot);
    up.setPasswordSelector(pwSelector);
    return up;
  }

  /**
   * Builds a detached token of the given type with one XPath selector, root stored as the
   * variable.
   */
  public static CustomAuthenticationTokenType createCustomToken(String type,
                                                                String xpath,
                                                                String root) {

    CustomAuthenticationTokenType customToken = CustomAuthenticationTokenType.Factory.newInstance();
    customToken.setTokenType(type);
    XPathSelectorType selector = createXPathSelector(xpath, root);
    customToken.setTokenSelector(selector);
    return customToken;
  }

  /**
   * Zero when there is no custom token authentication or user-defined context.
   */
  public int getContextPropertiesLength() {
    int length = 0;

    UserDefinedContextType userContext = getUserContext();
    if (userContext != null)
      length = userContext.sizeOfPropertyArray();

    return length;
  }

  /**
   * Null, not an empty array, when there is no user-defined context.
   */
  public UserDefinedContextType.Property[] getContextProperties() {
    UserDefinedContextType.Property[] properties = null;

    UserDefinedContextType userContext = getUserContext();
    if (userContext != null)
      properties = userContext.getPropertyArray();

    return properties;
  }

  /**
   * Creates the security, custom token authentication and user-defined context elements as needed,
   * then appends the property at the end; duplicate names are not checked. A custom token element
   * created here has neither token form set until setCustomTokenAuthentication is called.
   */
  public void addContextProperty(String name, String xpath, String root) {
    ServiceSecurity security = getCoreEntry().getSecurity();
    if (security == null)
      security = getCoreEntry().addNewSecurity();

    CustomAuthenticationTokenConfigurationType customAuth =  security.getCustomTokenAuthentication();
    if (customAuth == null)
      customAuth = security.addNewCustomTokenAuthentication();

    UserDefinedContextType userContext = customAuth.getUserDefinedContext();
    if (userContext == null)
      userContext = customAuth.addNewUserDefinedContext();

    UserDefinedContextType.Property property = userContext.addNewProperty();
    property.setName(name);

    XPathSelectorType selector = createXPathSelector(xpath, root);
    property.setValueSelector(selector);
  }

  /**
   * The index is a position in getContextProperties; nothing happens when there is no user-defined
   * context.
   */
  public void removeContextProperty(int index) {

    UserDefinedContextType userContext = getUserContext();
    if (userContext != null)
      userContext.removeProperty(index);
  }

  private UserDefinedContextType getUserContext() {
    UserDefinedContextType userContext = null;

    CustomAuthenticationTokenConfigurationType customAuth = getCustomTokenAuthentication();
    if (customAuth != null)
      userContext = customAuth.getUserDefinedContext();

    return userContext;
  }

  /**
   * The root argument becomes the selector's variable name.
   */
  private static XPathSelectorType createXPathSelector(String xpath, String root) {
    XPathSelectorType selector = XPathSelectorType.Factory.newInstance();
    selector.setXpath(xpath);
    selector.setVariable(root);
    return selector;
  }
  
  /**
   * Loaded from UIHelper on first use and then reused for the life of this instance.
   */
  private List<ObjectPair> _customAuthTokenTypes = null;

  public List<ObjectPair> getCustomAuthTokenTypes() {
    if (_customAuthTokenTypes == null)
      _customAuthTokenTypes = UIHelper.getCustomAuthTokenTypes();

    return _customAuthTokenTypes;
  }


  /**
   * Null when security or the username token account is absent.
   */
  public String getWssServiceAccount(){
    if (getCoreEntry().isSetSecurity()) {
      ServiceSecurity security  = getCoreEntry().getSecurity();
      if (security.isSetWssUsernameTokenAccount()) {
        return security.getWssUsernameTokenAccount().getRef();
        }
      }
    return null;
  }

  /**
   * Always clears the old account first; a null account leaves none set but keeps the security
   * element, even one created just here.
   */
  public void setWssServiceAccount(String account){
    ServiceSecurity security  = getCoreEntry().getSecurity();
    if (security == null) {
      security  = getCoreEntry().addNewSecurity();
    }

    if (security.isSetWssUsernameTokenAccount()) {
      security.unsetWssUsernameTokenAccount();
    }

    if (account == null) {
      return;
    }

    ServiceAccountRef xmlRef = security.addNewWssUsernameTokenAccount();
    xmlRef.setRef( account );
  }

  /**
   * Also removes the security element when nothing else remains in it, unlike setWssServiceAccount
   * with null.
   */
  public void unsetWssServiceAccount() {
    ServiceSecurity security = getCoreEntry().getSecurity();
    if (security != null) {
      if (security.isSetWssUsernameTokenAccount())
        security.unsetWssUsernameTokenAccount();
      if (XBeanUtils.getChildCount(security) == 0)
        getCoreEntry().unsetSecurity();
    }
  }

  /**
   * Clears custom token authentication, inbound WSS and the username token account but, unlike
   * resetWsSecurity, leaves the security element in place even when empty.
   */
  public void resetMsgLevelSecurity() {
    if(getCoreEntry().isSetSecurity())
    {
      if(getCoreEntry().getSecurity().isSetCustomTokenAuthentication() ) 
      {
        getCoreEntry().getSecurity().unsetCustomTokenAuthentication();
      }
      if(getCoreEntry().getSecurity().isSetInboundWss())
      {
        getCoreEntry().getSecurity().unsetInboundWss();
      }

      if(getCoreEntry().getSecurity().isSetWssUsernameTokenAccount())
      {
        getCoreEntry().getSecurity().unsetWssUsernameTokenAccount();
      }
    }
  }

  /**
   * Keeps custom token authentication; the security element is dropped only if it ends up with no
   * children.
   */
  public void resetWsSecurity() {
    if (getCoreEntry().isSetSecurity()) {
      ServiceSecurity security  = getCoreEntry().getSecurity();
      if(security.isSetInboundWss())
        security.unsetInboundWss();
      if(security.isSetWssUsernameTokenAccount())
        security.unsetWssUsernameTokenAccount();
      if(XBeanUtils.getChildCount(security) == 0)
        getCoreEntry().unsetSecurity();
    }
  }

  /**
   * Removes the entry's whole WS policy element if present.
   */
  public void resetWsPolicy() {
    if (getCoreEntry().isSetWsPolicy()) {
      getCoreEntry().unsetWsPolicy();
    }
  }

  //
  // ------------------------------------------------------------------
  // operations
  // ------------------------------------------------------------------
  //
  public String[] getOperations( HttpServletRequest request ) {
    // Operations come from ServiceHelper using the cached or freshly loaded WSDL definitions.
    return ServiceHelper.getOperations( getServiceRef(), getServiceDefinition(), getWsdlDefinitions( request ), false, request );
  } // public

  public String[] getOperationsForWsPolicy( HttpServletRequest request ) {
   return ServiceHelper.getOperationsForWsPolicy( getServiceRef(), getServiceDefinition(), getWsdlDefinitions( request ), false, request );
 } // public

  /**
   * Null and empty operation lists both count as none.
   */
  public boolean hasOperations( HttpServletRequest request ) {
    String[] ops = getOperations( request );
    return ( ops != null && ops.length > 0 );
  } // public

  // consider only for proxy services
  public boolean hasOpSelector( HttpServletRequest request ) {
    return isProxy() && hasOperations( request );
  } // public


  /**
   * Absent monitoring reads as disabled.
   */
  public boolean isMonitoringEnabled() {
    ServiceEntry svcEntry = getCoreEntry();
    if ( svcEntry.isSetMonitoring() ) {
      return svcEntry.getMonitoring().getIsEnabled();
    }
    return false;
  } // public

  /**
   * Monitoring created here gets the same interval 10 as the defaults but no pipeline level.
   */
  public void setMonitoringEnabled( boolean monitoringEnabled ) {
    ServiceEntry svcEntry = getCoreEntry();
    MonitoringType monitoring;
    if ( svcEntry.isSetMonitoring() ) {
      monitoring = svcEntry.getMonitoring();
    } else {
      monitoring = svcEntry.addNewMonitoring();
      monitoring.setAggregationInterval( 10L );
    }
    monitoring.setIsEnabled( monitoringEnabled );
  } // public

  public boolean isTracingEnabled() {
    ServiceEntry svcEntry = getCoreEntry();
    return svcEntry.getIsTracingEnabled();
  } // public

  public void setTracingEnabled( boolean tracingEnabled ) {
    ServiceEntry svcEntry = getCoreEntry();
    svcEntry.setIsTracingEnabled( tracingEnabled );
  } // public

  /**
   * True only for the XML and SOAP choices of ServiceTypeChoice.
   */
  public boolean isWsdlTypeService() {
  	if ( (getType() != ServiceTypeChoice.XML.intValue()) && (getType() != ServiceTypeChoice.SOAP.intValue()) ) {
  		return false;
  	}
	return true;
  } // public

  // transport policies are shown for all kinds of services
  public boolean showTransportPolicies( HttpServletRequest request ) {
    // The request is not used.
    return true;
  } // public

	/**
	 * Service-level policies appear unless only transport policies are shown.
	 */
	public boolean showServiceLevelPolicies( HttpServletRequest request ) {
		ShowPolicyType which = showWhichPolicies( request );
		return ( which == ShowPolicyType.TRANSPORT_AND_DEF_MSG || which == ShowPolicyType.ALL );
	}

	public boolean showOperationLevelPolicies( HttpServletRequest request ) {
		ShowPolicyType which = showWhichPolicies( request );
		return ( which == ShowPolicyType.ALL );
	}

	/**
	 * Three levels, each showing more: transport only, then service-level message policies too,
	 * then operation-level policies too.
	 */
	private enum ShowPolicyType { TRASNPORT_ONLY, TRANSPORT_AND_DEF_MSG, ALL };

	/**
	 * With custom auth enabled the message-level security test is skipped; otherwise no
	 * message-level security means transport only. On both paths missing WSDL definitions cap the
	 * result at service level. Example: custom auth on with no WSDL yields TRANSPORT_AND_DEF_MSG.
	 */
	private ShowPolicyType showWhichPolicies( HttpServletRequest request ) {

    if (isCustomAuthEnabled()) {

      if ( getWsdlDefinitions( request ) == null ) {
        return ShowPolicyType.TRANSPORT_AND_DEF_MSG;
      }
      return ShowPolicyType.ALL;
    }

		if ( !hasMessageLevelSecurity( request ) ) {
			return ShowPolicyType.TRASNPORT_ONLY;
		}
		if ( getWsdlDefinitions( request ) == null ) {
			return ShowPolicyType.TRANSPORT_AND_DEF_MSG;
		}
		return ShowPolicyType.ALL;
	}

  /**
   * Only the XML and SOAP choices get a type system. Transport-typed services build it from their
   * WSDL definitions; others resolve the binding's WSDL reference and load its schema type system.
   * A missing reference or any exception yields null.
   */
  public SchemaTypeSystem getTypeSystem( HttpServletRequest request ) {
    if ( !isWsdlTypeService() ) {
      return null;
    }

    Ref svcRef = getServiceRef();
    try
    {
      if ( isTransportTyped() )
      {
        WsdlDefinitions wsdlDefs = getWsdlDefinitions( request );

        return new SchemaTypeSystemImpl( svcRef, ServiceSTSFactory.create( svcRef, wsdlDefs ) );
      }
      WebServiceBindingType binding = (WebServiceBindingType) getBinding();
      Ref wsdlRef = XmlRefHelper.toRef( binding.getWsdl(), true );
      if ( wsdlRef == null ) {
        return null;
      }
      return new SchemaTypeSystemImpl( svcRef, ServiceHelper.getSchemaTypeSystem( wsdlRef, request ) );
    }
    catch (Exception e)
    {
      return null;
    }
  } // public


  /**
   * Only the SOAP choice counts, while isWsdlTypeService also accepts XML.
   */
  public boolean isWsdlBased() {
       return getType() == ServiceTypeChoice.SOAP.intValue();
  }

  /**
   * True for types 2, 3 and 5 only; types 1, 4 and undefined return false.
   */
  public boolean isNonSoapService() {
	if ( getType() == 5 || getType() == 3 || getType() == 2 )  return true;
	return false;
  }

} // public class
