/*
 * Gathers what a flow endpoint needs at run time from three sources: the endpoint configuration,
 * the flow's BPEL process and the service's WSDL binding. The static create method fills a private
 * instance in a fixed order. URI and flow reference come first. A visitor scan of the process then
 * sets the operation and partner link, which getServiceInfo and codec creation both read. Timeout
 * and scheduler policy come from the flow configuration and repository entry, and the client codec
 * is built last. Repository, visitor and codec failures are rethrown as TransportException.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.messaging.codec.FlowClientCodecContext;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.ServiceCache;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

import weblogic.logging.Loggable;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlOperation;
import weblogic.wsee.wsdl.WsdlPortType;

/**
 * A data object to hold Endpoint information.
 * 
 */
public class FlowEndpointInfo
{
  /**
   * Taken from the first URI in the endpoint configuration; the flow reference is derived from it.
   */
  private String _uri;
  private Ref _serviceRef;
  private Ref _flowRef;
  private ProcessReference _processRef;
  private PartnerLinkReference _pLinkRef;
  /**
   * Written by visitReceive; if the process has several receive activities, the one visited last
   * wins.
   */
  private String _operation;
  /**
   * True when the matching WSDL operation declares no output.
   */
  private boolean _isOneWay;
  private QName _messageName;
  private ICodecContext _codecContext;
  private IClientCodec _codec;
  private short _timeout;
  /**
   * Stays null when the flow entry has no operations section.
   */
  private String _schedulerPolicy;
  
  private FlowEndpointInfo()
  {
  }
  
  public String getURI()
  {
    return _uri;
  }

  public Ref getServiceRef()
  {
    return _serviceRef;
  }

  public Ref getFlowRef()
  {
    return _flowRef;
  }

  public ProcessReference getProcessRef()
  {
    return _processRef;
  }

  public String getOperation()
  {
    return _operation;
  }

  public boolean isOneway()
  {
    return _isOneWay;
  }

  public QName getMessageName()
  {
    return _messageName;
  }

  public PartnerLinkReference getPartnerLinkRef()
  {
    return _pLinkRef;
  }

  public IClientCodec getCodec()
  {
    return _codec;
  }

  public short getTimeout()
  {
    return _timeout;
  }

  public String getSchedulerPolicy()
  {
    return _schedulerPolicy;
  }
  
  public static FlowEndpointInfo create(Ref svcRef, EndPointConfiguration config, InboundDispatcher dispatcher) throws TransportException
  {
    FlowEndpointInfo info = new FlowEndpointInfo();
    
    // Only index 0 is read, so any further URIs in the configuration are ignored.
    info._uri = config.getURIArray(0).getValue();
    info._serviceRef = svcRef;
    info._flowRef = FlowUtil.makeFlowRef(info._uri);
    
    info._processRef = new ProcessReference(info._flowRef.getFullName());
    
    // Must run before getServiceInfo and before codec creation, because both use the operation
    // name that the process scan sets.
    getProcessInfo(info);
    getServiceInfo(svcRef, info);
    
    info._timeout = FlowConstants.getConfig(config).getTimeout();
    
    getSchedulerPolicy(info);

    // create codec
    try
    {
      // The codec context binds the process reference to the inbound dispatcher, and the codec is
      // created for the single operation found in the process.
      info._codecContext = new FlowClientCodecContext(info._processRef, dispatcher);

      ICodecFactory factory = CodecService.get().getCodecFactory(svcRef);
      info._codec = factory.newClientCodec(info.getOperation(), info._codecContext);
    }
    catch (CodecException e)
    {
        throw new TransportException(e.getMessage(), e);
    }
   
    return info;
  }

  private static void getProcessInfo(FlowEndpointInfo info) throws TransportException 
  {
    try
    {
      // Any exception here, including the IllegalStateException that getInfo throws for visitor
      // errors, is wrapped as a TransportException.
      FlowResourceData flowData = FlowRepository.get().getEntry(info._flowRef, false);
      ProcessDocument flowdoc = flowData.getFlow();
      TProcess flow = flowdoc.getProcess();
  
      // cache interface
      new FlowInterfaceInfoFetcher(flow, info).getInfo();
    }
    catch (Exception e)
    {
      throw new TransportException(e.getMessage(), e);
    }
  }

  private static void getServiceInfo(Ref svcRef, FlowEndpointInfo info) throws TransportException
  {
    Service service = ServiceCache.getInstance().get(svcRef);
    
    WsdlBinding binding = service.getBinding();
    
    // A service without a WSDL binding cannot supply operation details, so the logger's message
    // becomes the exception text.
    if (binding == null)
    {
      Loggable l = FlowTransportLogger.unexpectedBindingLoggable(svcRef.getFullName());
      throw new TransportException(l.getMessage());
    }
    
    WsdlPortType portType = binding.getPortType();
    // The lookup key pairs the port type's namespace with the operation name found in the process,
    // so the receive operation must be declared on this port type.
    WsdlOperation op = (WsdlOperation)portType.getOperations().get(new QName(portType.getName().getNamespaceURI(), info._operation));
    info._messageName = op.getInput().getName();
    info._isOneWay = op.getOutput() == null;
  }
  
  /**
   * Reads the flow repository entry a second time, independently of getProcessInfo, and leaves the
   * policy null when no operations are configured.
   */
  public static void getSchedulerPolicy(FlowEndpointInfo info) throws TransportException
  {
    try
    {
      FlowResourceData flowData = FlowRepository.get().getEntry(info.getFlowRef(), false);
      OperationsType operationsType = flowData.getEntry().getFlowEntry().getOperations();
      if(operationsType!=null)
      {
        info._schedulerPolicy = operationsType.getSchedulerPolicy();
      }
    }
    catch (Exception e)
    {
      throw new TransportException(e.getMessage(), e);
    }
  }
      
  /**
   * Walks the BPEL process and copies the operation and partner link of receive activities into
   * the endpoint info it was given.
   */
  private static class FlowInterfaceInfoFetcher extends ProcessVisitorAdapter
  {
    private TProcess _flow;
    private FlowEndpointInfo _info;

    public FlowInterfaceInfoFetcher(TProcess flow, FlowEndpointInfo info)
    {
      this._flow = flow;
      this._info = info;
    }
    
    /**
     * Visitor exceptions are rethrown unchecked, so a failed scan is reported to the caller rather
     * than leaving the operation and partner link null.
     */
    public void getInfo()
    {
      try
      {
        ProcessVisitorModel model = new ProcessVisitorModel();
        model.acceptProcess(this, _flow);
      }
      catch (ProcessVisitorException pve)
      {
        // visitor errors are passed on to the caller
        throw new IllegalStateException(pve.getMessage(), pve);
      }
    }
        
    public void visitReceive(TReceive activity)
    {
      // The partner link name is passed for both constructor arguments.
      _info._pLinkRef = new PartnerLinkReference(activity.getPartnerLink(), activity.getPartnerLink());
      _info._operation = activity.getOperation();
    }
            
  }
  
  
}
