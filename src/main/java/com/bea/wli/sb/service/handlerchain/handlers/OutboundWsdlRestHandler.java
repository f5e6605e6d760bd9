/*
 * Translates between a codec's part-based message model and a REST call for a WADL-described REST
 * business service in the outbound handler chain. On dispatch, the request payload is converted to
 * XML and unmarshalled by a per-operation client codec into named parts. Those parts become a
 * JaxRSSource carrying query and path parameters and an encoded entity, and the WADL Method and
 * the codec are stored in the dispatch options map. On response or fault, those two entries are
 * read back from the same map; the REST payload is decoded through a WADL representation's
 * translator and marshalled to XML by the codec before control passes to the superclass.
 * Dispatches flagged RAW_REST skip translation and store neither entry, so their responses and
 * faults pass through unchanged.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.message.ConcreteFault;
import com.bea.alsb.ws.codec.message.ConcreteMessage;
import com.bea.alsb.ws.codec.message.IAbstractFaultMessage;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.alsb.ws.codec.xml.IXmlDataHandler;
import com.bea.alsb.ws.codec.xml.XmlObjectDataHandler;
import com.bea.wli.sb.codec.CodecManager;
import com.bea.wli.sb.messages.ServiceLogger;
import com.bea.wli.sb.resources.wadl.model.Application;
import com.bea.wli.sb.resources.wadl.model.Expression;
import com.bea.wli.sb.resources.wadl.model.Method;
import com.bea.wli.sb.resources.wadl.model.Param;
import com.bea.wli.sb.resources.wadl.model.PayloadExpression;
import com.bea.wli.sb.resources.wadl.model.PropertyExpression;
import com.bea.wli.sb.resources.wadl.model.Representation;
import com.bea.wli.sb.resources.wadl.model.ResponseRepresentation;
import com.bea.wli.sb.resources.wadl.translation.Translator;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.RestBinding;
import com.bea.wli.sb.sources.JaxRSSource;
import com.bea.wli.sb.sources.PassThruSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.SourceUtils;
import com.bea.wli.sb.sources.TrackPayloadDetails;
import com.bea.wli.sb.sources.TrackPayloadDetailsSource;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.XmlObjectSource;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.ContentType;
import javax.xml.namespace.QName;

import net.java.dev.wadl.x2009.x02.ParamStyle;

import org.apache.xmlbeans.XmlObject;

/**
 * This handler is responsible for dispatching SOAP messages to REST Business Service. Lifecycle:
 * <ul>
 * <li>dispatch(...)
 * <ul>
 * <li>translate from SOAP to REST, i.e. create JAXRSSource
 * <li>put marshaller into DispatchOptions
 * <li>send translated request to the downstream handlers
 * </ul>
 * <li>handleResponse(...)
 * <ul>
 * <li>get marshaller from DispatchOptions
 * <li>translate from REST to SOAP
 * <li>see the note on the method
 * <li>invoke handleResponse of the parent's class
 * </ul>
 * <li>handleFault(...)
 * <ul>
 * <li>get marshaller from DispatchOptions
 * <li>translate from REST to SOAP
 * <li>invoke handleFault of the parent's class
 * </ul>
 * </ul>
 */
public class OutboundWsdlRestHandler
    extends AbstractHandler
{
  /**
   * Codec factory obtained from CodecManager for this service's reference; every non-raw dispatch
   * creates a new client codec from it.
   */
  private final ICodecFactory _codecFactory;
  /**
   * WADL application of the service, used to find the Method that matches the dispatched operation
   * name.
   */
  private final Application _app;
  /**
   * Namespace that qualifies fault codes when a fault matches a WADL fault representation.
   */
  private final String _wsdlTargetNamespace;
  /**
   * When true, translators receive TranslateOptions with schema order enforced; otherwise they
   * receive null options.
   */
  private final boolean _enforceSchemaOrder;

  /**
   * Key of the single-entry part map returned by AbstractFaultMessage.getMessage; its value is
   * null, which Collections.singletonMap accepts as a key.
   */
  private static final String DUMMY_VAR = null;
  /**
   * Shared data handler returned by every codec context that newCodecContext creates.
   */
  private static XmlObjectDataHandler DATA_HDLR = new XmlObjectDataHandler();


  /* ================================================================================= */

  private OutboundWsdlRestHandler(Service service, ICodecFactory codecFactory, Application app, String wsdlTargetNamespace,
      boolean enforceSchemaOrder, Handler dispatcher)
      throws HandlerException
  {
    super(service, false, dispatcher);

    _codecFactory = codecFactory;
    _app = app;
    _wsdlTargetNamespace = wsdlTargetNamespace;
    _enforceSchemaOrder = enforceSchemaOrder;
  }

  /**
   * Returns the given dispatcher unchanged unless the service is a non-proxy REST business service
   * that has an Application, so this handler only joins chains where it can translate. Any
   * exception during setup, including a ClassCastException when the binding is not a RestBinding,
   * is wrapped in a HandlerException.
   */
  public static Handler get(Service service, ServiceMetadata serviceMetadata,
      Handler dispatcher)
      throws HandlerException
  {
    try {
      if (!com.bea.wli.sb.services.bindings.config.ServiceTypeChoice.REST.equals(service.getBindingType().getType()) || service.isProxy()) {
        return dispatcher; // don't do anything for non-REST/proxy Business Services
      }

      Application app = service.getApplication();
      if (app == null) {
        // TODO see if we need to look up this proxy further
        return dispatcher; // don't do anything if REST Business Service doesn't have Application (i.e. WADL)
      }

      // The codec factory, WSDL target namespace and schema-order flag are captured once here and
      // shared by all dispatches through this handler.
      ICodecFactory codecFactory = CodecManager.get().getCodecFactory(service.getRef());
      RestBinding binding = (RestBinding) serviceMetadata.getBinding();
      String targetNs = binding.getWsdlDefinitions().getTargetNamespace();
      boolean enforceSchemaOrder = serviceMetadata.getMessageHandlingOptions().enforceSchemaOrder();

      return new OutboundWsdlRestHandler(service, codecFactory, app, targetNs, enforceSchemaOrder, dispatcher);
    } catch (Exception e) {
      throw new HandlerException(e);
    }
  }

  /**
   * Uses containsKey, so the RAW_REST flag counts whenever the key is present, whatever its value.
   * A non-raw request goes from operation name to WADL Method, then through codec unmarshalling to
   * a JaxRSSource that replaces the payload. Any exception that is not a DispatchException is
   * wrapped in one.
   */
  public void dispatch(DispatchContext dispatchContext)
      throws HandlerException, DispatchException
  {
    try {
      RequestMessage requestMessage = dispatchContext.getRequest();
      DispatchOptions dispatchOptions = dispatchContext.getOptions();

      boolean isRawREST = dispatchOptions.getOptions().containsKey("RAW_REST");
      if (isRawREST) {
        // no further work is necessary - source already contains what's needed
        Source payload = requestMessage.getPayload();
        // A raw request must already carry a JaxRSSource; any other source type is rejected
        // instead of being sent untranslated.
        if (!(payload instanceof JaxRSSource)) {
          throw new HandlerException("Unexpected source type: " + payload.getClass().getName());
        }
      }
      else {
        String operationName = dispatchOptions.getOperation();
        if (operationName == null) {
          throw new HandlerException("REST operation could not be identified");
        }

        Method method = _app.getMethodByOperationName(operationName);
        if (method == null) {
          throw new HandlerException("Cannot find a WADL method that corresponds to operation: " + operationName);
        }

        RequestMetaData requestMetaData = (RequestMetaData) requestMessage.getMetaData();

        // This context makes the codec produce AbstractRequestMessage instances, which is what
        // makes the cast after unmarshall valid.
        ICodecContext codecContext = newCodecContext(); // TODO finish implementing context
        IClientCodec codec = _codecFactory.newClientCodec(operationName, codecContext);
        // The incoming payload is converted to XML so that the codec can read it as a concrete
        // message.
        IConcreteMessage<XmlObject, Object> srcMsg = (IConcreteMessage) new ConcreteMessage();
        srcMsg.setPayload(SourceUtils.toXML(requestMessage.getPayload()));

        AbstractRequestMessage abstractMsg = (AbstractRequestMessage) codec.unmarshall(srcMsg);
        JaxRSSource restSrc = newOutboundSource(abstractMsg, requestMetaData, method);
        // The local context is reassigned so that super.dispatch at the end sends the translated
        // REST request, not the original payload.
        dispatchContext = new Utils.RequestHolder(dispatchContext).setPayload(restSrc).get();

        // Both entries are keyed by class name; handleResponse and handleFault read them back with
        // the same keys and translate only when both are present.
        Map<String, Object> options = dispatchOptions.getOptions();
        options.put(Method.class.getName(), method);
        options.put(IClientCodec.class.getName(), codec);
      }
    }
    catch (DispatchException e) {
      throw e;
    }
    catch (Exception e) {
      throw new DispatchException(e);
    }

    // Called outside the try block, so exceptions from downstream handlers propagate without being
    // wrapped.
    super.dispatch(dispatchContext);
  }

  /**
   * Note: handleResponse(...) and handleFault(...) can be optimized to implement a lazy evaluation of the codec, so
   * if there is any SOAP processing going on then it would not be done.  The text-based message would flow even though
   * the corresponding SOAP one was requested elsewhere (most likely in a logging action).
   */
  public void handleResponse(DispatchContext dispatchContext, CallbackContext<ResponseMessage> callbackContext)
      throws HandlerException
  {
    Map<String, Object> options = dispatchContext.getOptions().getOptions();
    IClientCodec codec = (IClientCodec) options.get(IClientCodec.class.getName());
    Method method = (Method) options.get(Method.class.getName());

    if (codec != null && method != null) {
      try {
        ResponseMessage respMsg = callbackContext.getResponse();
        if (respMsg != null) {
          Source payload = respMsg.getPayload();
          ResponseMetaData respMetaData = (ResponseMetaData) respMsg.getMetaData();

          if (payload != null && respMetaData != null) {
            AbstractResponseMessage abstractMsg = new AbstractResponseMessage(payload, respMetaData, method);
            IConcreteMessage<XmlObject, Object> concreteMsg = codec.marshall(abstractMsg);
            XmlObject xml = concreteMsg.getPayload();
            // The translated XML replaces the REST payload in a new callback context built by the
            // holder.
            callbackContext = new Utils.ResponseHolder(callbackContext).setPayload(new XmlObjectSource(xml)).get();
          }
        }
      }
      catch (Exception e) {
        ServiceLogger.exception("OutboundRestHandler.handleResponse", e);
        // Return ensures the caller receives only the fault, never the response as well.
        super.handleFault(dispatchContext, newFaultContext(dispatchContext, e));
        return;
      }
    }

    super.handleResponse(dispatchContext, callbackContext);
  }

  /**
   * Unlike handleResponse, a translation failure does not change the outcome: the fault is
   * forwarded exactly once either way, untranslated if an exception occurs before callbackContext
   * is reassigned.
   */
  public void handleFault(DispatchContext dispatchContext, CallbackContext<FaultMessage> callbackContext)
      throws HandlerException
  {
    Map<String, Object> options = dispatchContext.getOptions().getOptions();
    IClientCodec codec = (IClientCodec) options.get(IClientCodec.class.getName());
    Method method = (Method) options.get(Method.class.getName());

    // the fault is passed on even if its translation fails
    // TODO do we need to decorate the fault somehow?
    if (codec != null && method != null) {
      try {
        FaultMessage faultMsg = callbackContext.getResponse();
        if (faultMsg != null) {
          Source payload = faultMsg.getPayload();
          ResponseMetaData respMetaData = (ResponseMetaData) faultMsg.getMetaData();

          if (payload != null && respMetaData != null) {
            AbstractFaultMessage abstractFault = new AbstractFaultMessage(payload, respMetaData, method);
            IConcreteFault<XmlObject> concreteFault = codec.marshallFault(abstractFault);
            XmlObject xml = concreteFault.getPayload();
            // Besides the XML payload, this sets the details (non-null only when the fault did not
            // match the WADL) and an error message that includes the HTTP status when one is
            // known.
            callbackContext = new Utils.FaultHolder(callbackContext).setPayload(new XmlObjectSource(xml)).setDetails(abstractFault.getDetails()).setErrorMessage(abstractFault.getDescription()).get();
          }
        }
      }
      catch (Exception e) {
        ServiceLogger.exception("OutboundRestHandler.handleFault", e);
      }
      finally {
        super.handleFault(dispatchContext, callbackContext);
      }
    }
    else {
      super.handleFault(dispatchContext, callbackContext);
    }
  }

  /* ================================================================================= */

  private ICodecContext newCodecContext()
  {
    // TODO more codec context method implementations need to be researched
    // TODO pass-in codec caching options
    return new ICodecContext() {
      public IAbstractMessage newAbstractMessage(QName name) {
        return new AbstractRequestMessage();
      }

      public IAbstractFaultMessage newAbstractFaultMessage(QName name) {
        throw new UnsupportedOperationException();
      }

      public IConcreteMessage newConcreteMessage() {
        return (IConcreteMessage) new ConcreteMessage();
      }

      public IConcreteFault newConcreteFault() {
        return (IConcreteFault) new ConcreteFault();
      }

      public IXmlDataHandler getDataHandler() {
        return DATA_HDLR;
      }
    };
  }

  /* ================================================================================= */

    /**
     * Represents a message to be sent (produced by another codec) - made up of parts.
     */
  public class AbstractRequestMessage
      extends InboundWsdlRestHandler.DefaultAbstractMessage
  {
    /**
     * Filled by the codec through setPart and keyed by part name; a second setPart with the same
     * name replaces the first. Because this is a HashMap, newOutboundSource's choice of the first
     * value as the entity does not follow insertion order.
     */
    private Map<String, XmlObject> _parts = new HashMap<String, XmlObject>();

    public void setPart(String name, XmlObject value)
    {
      _parts.put(name, value);
    }

    public Map<String, XmlObject> getParts()
    {
      // Returns the live map, not a copy.
      return _parts;
    }
  }

    /**
     * Represents a message returned from REST service, i.e. translated into SOAP.  The whole REST payload is
     * decoded whichever part is requested.
     */
  public class AbstractResponseMessage
      extends InboundWsdlRestHandler.DefaultAbstractMessage
  {
    private final Source _payload;
    private final ResponseMetaData _metaData;
    private final Method _method;

    public AbstractResponseMessage(Source payload, ResponseMetaData metaData, Method method)
        throws Exception
    {
      _payload = payload;
      _metaData = metaData;
      _method = method;
    }

    /**
     * The part name is ignored: each call reopens the payload stream and decodes the whole REST
     * body into one XmlObject.
     */
    public XmlObject getPart(String name)
        throws CodecException
    {
      try {
        String contentType = null;
        String charset = null;

        // A charset parameter in the Content-Type header wins. A header without one, such as plain
        // application/json, or no header at all, leaves charset null, so the metadata's character
        // encoding is used instead.
        ResponseHeaders headers = _metaData.getHeaders();
        if (headers != null) {
          contentType = (String) headers.getHeader("Content-Type");
          if (contentType != null) {
            charset = ContentTypeUtils.getCharset(contentType);
          }
        }

        // fall back to the explicitly set charset if the Content-Type has none
        if (charset == null) {
          charset = _metaData.getCharacterEncoding();
        }

        // Chosen by response content type, which is null when the response had no Content-Type
        // header.
        Representation representation = _method.getOutboundResponseRepresentation(contentType);

        XmlObject xmlPart = null;
        if (representation != null) {
          Translator translator = representation.getTranslator();
          if (translator == null) {
            throw new CodecException("No translator found for :" + contentType);
          }

          Translator.TranslateOptions options = _enforceSchemaOrder ? new Translator.TranslateOptions().setEnforceSchemaOrder(true) : null;
          InputStream stream = _payload.getInputStream(null);

          try {
            xmlPart = translator.decode(stream, charset, options);
          }
          finally {
            // The stream is closed even when decode throws.
            stream.close();
          }
        }
        else {
          throw new CodecException("No acceptable representation for response with \"" + contentType + "\" media type was found");
        }

        return xmlPart;
      }
      catch (CodecException e) {
        ServiceLogger.exception("OutboundRestHandler$AbstractResponseMessage.getPart", e);
        throw e;
      }
      catch (Exception e) {
        ServiceLogger.exception("OutboundRestHandler$AbstractResponseMessage.getPart", e);
        throw new CodecException(e);
      }
    }
  }

    /**
     * Handles two types of REST fault cases:
     * <ul>
     * <li>fault payload(i.e. message) is represented by any media type and is understood by WADL - try to translate it
     * into XML fault
     * <li>fault payload is unknown to WADL - use TrackPayloadDetails as the fault's message
     */
  public class AbstractFaultMessage
      implements IAbstractFaultMessage<XmlObject>
  {
    private final String _faultReason;
    private final QName _faultCode;
    private XmlObject _message;
    private XmlObject _details;

    /**
     * A fault representation is looked up only when an HTTP status is known. For status 404, for
     * example, the reason reads "...with status 404" and the representation is chosen by content
     * type and 404. With no status, the payload-details branch below is always taken.
     */
    public AbstractFaultMessage(Source payload, ResponseMetaData metaData, Method method)
        throws Exception
    {
      String contentType = null;
      String charset = null;

      ResponseHeaders headers = metaData.getHeaders();
      if (headers != null) {
        contentType = (String) headers.getHeader("Content-Type");
        if (contentType != null) {
          charset = ContentTypeUtils.getCharset(contentType);
        }
      }

      // fall back to the explicitly set charset if the Content-Type has none
      if (charset == null) {
        charset = metaData.getCharacterEncoding();
      }

      ResponseRepresentation representation = null;
      Integer code = Utils.getHttpResponseCode(metaData);
      if (code != null) {
        _faultReason = "REST Business Service returned HTTP response with status " + code;
        representation = method.getOutboundFaultRepresentation(contentType, code);
      }
      else {
        _faultReason = "REST Business Service failed ";
      }

        // If it's a fault represented by a WADL declaration, the message can
        // be translated to XML and passed on, otherwise the payload details are used
      if (representation != null) {
        // The fault code pairs the WSDL target namespace with the fault name declared in the WADL.
        _faultCode = new QName(_wsdlTargetNamespace, representation.getFaultName());

        InputStream is = payload.getInputStream(null);
        // With a null stream, _message stays null and hasMessage returns false.
        if (is != null) {
          Translator.TranslateOptions options = _enforceSchemaOrder ? new Translator.TranslateOptions().setEnforceSchemaOrder(true) : null;

          try {
            _message = representation.getTranslator().decode(is, charset, options);
          }
          catch (Exception e) {
            // A decode failure does not abort construction: the fault keeps its code and reason
            // but has no message.
            _message = null;
            ServiceLogger.exception("OutboundRestHandler$AbstractFaultMessage.AbstractFaultMessage", e);
          }
          finally {
            is.close();
          }
        }
      }
      else {
        // An unrecognised fault has no code. The XML summary of its payload serves as both message
        // and details.
        _faultCode = null;
        TransformOptions options = null;
        // The charset is forwarded through TransformOptions only when one was found.
        if (charset != null) {
          options = new TransformOptions();
          options.setCharacterEncoding(charset);
        }

        TrackPayloadDetailsSource source = new TrackPayloadDetailsSource(payload, options);

        InputStream is = source.getInputStream();
        if (null != is) {
          try {
            // Read in the stream so that the details are computed
            byte[] b = new byte[8*1024];
            // Reads the stream to its end in 8 KB chunks and discards the bytes.
            while (is.read(b) >= 0) {

            }
            // _message and _details refer to the same XmlObject.
            _message = _details = TrackPayloadDetails.XmlFormatter.toXML(source, 10*1000);
          }
          finally {
            is.close();
          }
        }
      }
    }

    /**
     * Null when the fault matched no WADL fault representation.
     */
    public QName getName()
    {
      return _faultCode;
    }

    public String getDescription()
    {
      return _faultReason;
    }

    /**
     * This and the other setters throw, so the fault cannot change after construction.
     */
    public void setDescription(String description)
    {
      throw new UnsupportedOperationException();
    }

    public boolean hasMessage()
    {
      return _message != null;
    }

    /**
     * Each call builds a new one-part wrapper keyed by DUMMY_VAR; the part value may be null when
     * hasMessage is false.
     */
    public IAbstractMessage<XmlObject, ?> getMessage()
    {
      return new InboundWsdlRestHandler.DefaultAbstractMessage() {
        public Map<String, XmlObject> getParts()
        {
          return Collections.singletonMap(DUMMY_VAR, AbstractFaultMessage.this._message);
        }
      };
    }

    public XmlObject getDetails()
    {
      return _details;
    }

    public void setMessage(IAbstractMessage<XmlObject, ?> message)
    {
      throw new UnsupportedOperationException();
    }

    public boolean hasSoapFault()
    {
      // Always false, which matches getSoapFault throwing.
      return false;
    }

    public XmlObject getSoapFault()
    {
      throw new UnsupportedOperationException();
    }

    public void setSoapFault(XmlObject fault)
    {
      throw new UnsupportedOperationException();
    }
  }

  /* ================================================================================= */

    /**
     * Translates a message produced by the codec to REST.
     */
  private JaxRSSource newOutboundSource(AbstractRequestMessage abstractMsg, RequestMetaData requestMetaData,
      Method method)
      throws Exception
  {
    JaxRSSource src = new JaxRSSource();

      // copy over any query and path params
    for (Param param : method.getParams()) {
      Expression expr = param.getExpression();
      String value = null;
      List<String> valueList = null;

      // The expression runs against its part, exposed as variable msg.<part>. Each result becomes
      // one string: the text value of an XmlObject, or toString for anything else. Three matching
      // elements, for example, give three values.
      if (expr instanceof PayloadExpression) {
        String partName = ((PayloadExpression) expr).getPartName();
        XmlObject xmlPart = abstractMsg.getPart(partName);
        // A missing part fails the whole dispatch.
        if (xmlPart == null) {
          throw new DispatchException("Missing XML for part: " + partName);
        }

        ExpressionExecutor exec = ((PayloadExpression) expr).getExecutor();
        Object[] res = exec.executeJavaObject(newExecutionContext(partName, xmlPart));
        // An empty result leaves valueList null, which lets the query default below apply.
        if (res.length > 0) {
          valueList = new ArrayList<String>();
          for (Object obj : res) {
            if (obj instanceof XmlObject) {
              valueList.add(XBeanUtils.getTextValue((XmlObject)obj));
            }
            else {
              valueList.add(obj.toString());
            }
          }
        }
      }
      else if (expr instanceof PropertyExpression && requestMetaData != null) {
        Map<String, String> custom = requestMetaData.getUserMetaData();
        if (custom != null) {
          String name = ((PropertyExpression) expr).getPropertyName();
          value = custom.get(name);
        }
      }

        // if not found resort to "default" values for query params
      if (value == null && valueList == null && ParamStyle.QUERY.equals(param.getStyle())) {
        String defaultVal = param.getDefault();
        if (defaultVal != null && defaultVal.length() > 0) {
          value = defaultVal;
        }
      }
      else if (valueList != null) {
        // With values [a, b], a query param is added twice, once per value, while a template param
        // takes only a. A list for any other style is dropped without error.
        if (ParamStyle.QUERY.equals(param.getStyle())) {
          for (String val : valueList) {
            src.addQueryParameter(param.getName(), val);
          }
        }
        else if (ParamStyle.TEMPLATE.equals(param.getStyle())) {
          // take the first occurrence, others are ignored
          for (String val : valueList) {
            src.addPathParameter(param.getName(), val);
            break;
          }
        }
      }

      // Only a single value reaches this block; a style other than query or template throws here,
      // whereas lists for such styles were ignored above.
      if (value != null) {
        if (ParamStyle.QUERY.equals(param.getStyle())) {
          src.addQueryParameter(param.getName(), value);
        }
        else if (ParamStyle.TEMPLATE.equals(param.getStyle())) {
          src.addPathParameter(param.getName(), value);
        }
        else {
          throw new UnsupportedOperationException();
        }
      }
    }

    // An entity is set only when the method declares an outbound request representation and at
    // least one part exists; only the first part is encoded.
    Representation representation = method.getOneOutboundRequestRepresentation();
    if (representation != null) {
      Map<String, XmlObject> parts = abstractMsg.getParts();
      if (parts != null && !parts.isEmpty()) {
        XmlObject firstPart = parts.values().iterator().next();
        Translator translator = representation.getTranslator();

        if (translator != null) {
          String contentType = representation.getMediaType().toString();
          Source o = (Source) translator.encode(firstPart, null);

            // TODO need to do a general Content-Type parsing here
          if (requestMetaData != null) {
            String charset = requestMetaData.getCharacterEncoding();
            if (charset != null) {
              TransformOptions toptions = new TransformOptions();
              toptions.setCharacterEncoding(charset);
              o = PassThruSource.getInstance(o, toptions);

              ContentType ct = new ContentType(contentType);
              ct.setParameter("charset", charset);
              contentType = ct.toString();
            }
          }

          src.setContentType(contentType);
          src.setEntity(o);
        }
        else {
          // A representation without a translator fails the dispatch.
          throw new DispatchException("Translator could not be found");
        }
      }
    }

    return src;
  }

  /**
   * Exposes exactly one variable, msg.<partName>; a part named body, for example, is visible only
   * as msg.body. Any other name returns null, and no variable is reported as streamed.
   */
  public ExpressionExecutor.ExecutionContext newExecutionContext(final String partName, final XmlObject xmlObject)
  {
    return new ExpressionExecutor.ExecutionContext() {
      public Object getVariableValue(String varName)
      {
        if (varName.equals("msg." + partName)) {
          return xmlObject;
        }
        return null;
      }

      public boolean isVariableStreamed(String varName)
      {
        return false;
      }

      public boolean containsVariable(String name)
      {
        return name.equals("msg." + partName);
      }
    };
  }
}
