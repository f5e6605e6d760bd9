/*
 * Receives the BPEL engine's reply to a request sent to a flow and passes it on to the transport
 * send listener. A response message or fault is marshalled to a Source with the endpoint's client
 * codec. It is then wrapped with freshly built response metadata in an outbound message context.
 * Delivery happens on the calling thread or, when dispatchOnSameThread is false, as work scheduled
 * under the flow's scheduler policy. The public callbacks always pass true; only the protected
 * three-argument onResponse and the private onFault accept false. A response that cannot be
 * marshalled is turned into a server-error fault and goes through the fault path with the same
 * dispatch mode.
 */
package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.messaging.codec.FlowAbstractFaultMessage;
import com.bea.alsb.flow.messaging.codec.FlowAbstractMessage;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.messaging.MessageSerializer;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;

/**
 * Holds per-request state: the send listener to notify, the transport options that supply the
 * response URI, and the endpoint info that supplies codec, service name and scheduler policy.
 */
class FlowInboundCallbackListener implements InboundCallbackListener
{
  private TransportSendListener listener;
  private TransportOptions options;
  private FlowEndpointInfo info;
  private FlowTransportProvider provider;
      
  public FlowInboundCallbackListener(FlowTransportProvider provider, FlowEndpointInfo info, TransportSendListener listener, TransportOptions options)
  {
    this.provider = provider;
    this.info = info;
    this.listener = listener;
    this.options = options;
  }

  private void onFault(Fault fault, CallbackContext context, boolean dispatchOnSameThread)
  {
    // Starts as an application error; only the request-timeout fault switches it to a transport
    // error.
    boolean appError = true;
    
    ResponseMetaData metadata;
    
    // set response code based on internal fault
    try
    {
      metadata = getResponseMetadata();
      
      // A timeout fault gets TRANSPORT_STATUS_ERROR and is reported with BEA-380000; every other
      // fault gets TRANSPORT_STATUS_APPLICATION_ERROR and BEA-380001.
      if(BPELConstants.SYSTEM_REQUEST_TIMEOUT.equals(fault.getName()))
      {
        metadata.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_ERROR);
        appError = false;
      }
      else
        metadata.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_APPLICATION_ERROR);
    }
    catch (TransportException te)
    {
      // If metadata cannot be built, the fault is only logged and the listener is never notified.
      FlowTransportLogger.responseMetadataErrorOnFault(info.getServiceRef().getFullName(), te);
      return;
    }

    Source source;
    String errorMsg;
    
    try
    {
      source = createFault(fault);
      errorMsg = FlowConstants.getFaultString(fault);
    }
    catch (CodecException ce)
    {
      // When the fault cannot be marshalled, a substitute server-error fault carrying the logged
      // message is marshalled instead; if that also fails, the payload is null but the listener is
      // still told of the error.
      Loggable l = FlowTransportLogger.faultToSrcConvErrorLoggable(info.getServiceRef().getFullName(), ce);
      l.log();
      
      try
      {
        // TBD: replace with transport error fault name?
        Fault msgConvFault = new FaultImpl(FlowConstants.SERVER_ERROR_RESPONSE_PROCESSING, l.getMessage(), null);
        source = createFault(msgConvFault);
      }
      catch (CodecException ignore)
      {
        FlowTransportLogger.serverFaultToSrcConvError(info.getServiceRef().getFullName(), ignore);
        
        source = null;
      }
      
      errorMsg = l.getMessage();
    }
    
    final OutboundTransportMessageContext msgCtx = 
      new FlowOutboundTransportMessageContext(metadata, source, options.getURI());
    
    // application faults and transport errors are reported with different error codes
    final String error = errorMsg;
    final boolean isAppError = appError;

    if (dispatchOnSameThread)
    {
      listener.onError(msgCtx, isAppError ? "BEA-380001" : "BEA-380000", error);
    }
    else
    {
      Runnable work = new Runnable()
      {
        public void run()
        {
          listener.onError(msgCtx, isAppError ? "BEA-380001" : "BEA-380000", error);
        }
      };
      
      // A scheduling failure is only logged, so in that case the listener never hears about this
      // fault.
      scheduleReply(work);
    }
  }
  
  /**
   * Engine callback; the error is delivered on the engine's thread.
   */
  public void onFault(Fault fault, CallbackContext context)
  {
    onFault(fault, context, true);
  }
  
  /**
   * Protected overload that lets a caller defer delivery to the scheduler instead of the engine
   * thread.
   */
  protected void onResponse(Message message, CallbackContext context, boolean dispatchOnSameThread)
  {
    final ResponseMetaData metadata;
    
    // set response code
   try
    {
      metadata = getResponseMetadata();
      metadata.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_SUCCESS);
    }
    catch (TransportException te)
    {
      FlowTransportLogger.responseMetadataErrorOnResponse(info.getServiceRef().getFullName(), te);
      return;
    }

    final Source source;
    
    try
    {
      source = createResponse(message);
    }
    catch (CodecException ce)
    {
      Loggable l = FlowTransportLogger.msgToSrcConvErrorLoggable(info.getServiceRef().getFullName(), ce);
      l.log();
      
      // TBD: replace with transport error fault name?
      Fault fault = new FaultImpl(FlowConstants.SERVER_ERROR_RESPONSE_PROCESSING, l.getMessage(), null);
      // The success metadata built above is dropped; onFault builds its own with an error code and
      // reports with the same dispatch mode.
      onFault(fault, context, dispatchOnSameThread);
      return;
    }

    final OutboundTransportMessageContext msgCtx = 
      new FlowOutboundTransportMessageContext(metadata, source, this.options.getURI());

    if (dispatchOnSameThread)
    {
      listener.onReceiveResponse(msgCtx);
    }
    else
    {
      Runnable work = new Runnable()
      {
        public void run()
        {
          listener.onReceiveResponse(msgCtx);
        }
      };
      
      scheduleReply(work);
    }
  }
  
  public void onResponse(Message message, CallbackContext context)
  {
    onResponse(message, context, true);
  }

  /**
   * Builds a new metadata object with a new header set on every call, so responses never share
   * headers.
   */
  private ResponseMetaData getResponseMetadata() throws TransportException
  {
    FlowResponseMetadata.FlowResponseHeaders headers = new FlowResponseMetadata.FlowResponseHeaders(provider);
    ResponseMetaData metadata = new FlowResponseMetadata(provider, headers, null);
    
    return metadata;
  }
  
  /**
   * Hands work to the transport manager under the flow's scheduler policy, which may be null when
   * none is configured.
   */
  private void scheduleReply(Runnable work)
  {
    try
    {
      TransportManagerHelper.schedule(work,info.getSchedulerPolicy());
    }
    catch (TransportException e)
    {
      FlowTransportLogger.replyDispatchError(info.getServiceRef().getFullName(), e);
    }
  }
  
  protected Source createResponse(Message message) throws CodecException
  {
    FlowAbstractMessage srcMsg = new FlowAbstractMessage(message);
    // Marshalling uses the client codec built for the endpoint's single operation.
    IConcreteMessage<XmlObject, Object> destMsg = info.getCodec().marshall(srcMsg);
    
    XmlObject xmlObj = destMsg.getPayload();

    // transports allows null payloads
    return xmlObj == null ? null : new XmlObjectSource(xmlObj);
  }

  protected Source createFault(Fault fault) throws CodecException
  {
    FlowAbstractFaultMessage srcMsg = new FlowAbstractFaultMessage(fault);
    IConcreteFault<XmlObject> destMsg = info.getCodec().marshallFault(srcMsg);
    
    XmlObject xmlObj = destMsg.getPayload();

    // transports allows null payloads
    return xmlObj == null ? null : new XmlObjectSource(xmlObj);
  }

  /**
   * Minimal Fault used for server-error faults raised locally when marshalling fails; its SOAP
   * fault stays null unless set, and toString serializes it with the BPEL message serializer.
   */
  private static class FaultImpl implements Fault
  {
    private static final long serialVersionUID = 1L;
    
    private QName _name;
    private String _desc;
    private Message _data;
    private SoapFaultDocument _soapFault;
    
    public FaultImpl(QName name, String desc, Message data)
    {
      _name = name;
      _desc = desc;
      _data = data;
    }
    
    public QName getName()
    {
      return _name;
    }
    
    public String getDescription()
    {
      return _desc;
    }
    
    public void setDescription(String description)
    {
      _desc = description;
    }
    
    public Message getData()
    {
      return _data;
    }
    
    public void setData(Message message)
    {
      _data = message;
    }
    
    public SoapFaultDocument getSoapFault()
    {
      return _soapFault;
    }
    
    public void setSoapFault(SoapFaultDocument soapFault)
    {
      _soapFault = soapFault;
    }
    
    @Override
    public String toString()
    {
      return MessageSerializer.serialize(this);
    }
  }
}
