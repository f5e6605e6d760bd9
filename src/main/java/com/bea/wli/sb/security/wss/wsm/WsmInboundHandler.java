/*
 * Enforces WSM security policies on requests that arrive at a proxy service, and on their
 * responses, by driving OWSMCustomAssertionsHelper around the WSM agent's work. The constructor
 * reads the proxy's effective WS policy once to find an HTTP authentication mechanism.
 * processPreRequest fills the message context properties with transport security data and the
 * helper's output. processPostRequest reads those properties back, stores the processed SOAP
 * message and places the resulting subject on the ProxySecurityContext. processPreResponse and
 * processPostResponse mirror this for the response, and the two handle...Exception methods turn
 * agent failures into WssException values, while the phase-1, phase-2 and processResponse hooks do
 * nothing.
 */
package com.bea.wli.sb.security.wss.wsm;

import com.bea.wli.sb.pipeline.ProxySecurityContext;
import com.bea.wli.sb.security.spi.SecurableInboundService;
import com.bea.wli.sb.security.wss.WssCustomAssertionsException;
import com.bea.wli.sb.security.wss.WssException;
import com.bea.wli.sb.security.wss.WssException.ErrorCode;
import com.bea.wli.sb.security.wss.WssException.Phase;
import com.bea.wli.sb.security.wss.WssHandlerException;
import com.bea.wli.sb.security.wss.WssInboundContext;
import com.bea.wli.sb.security.wss.WssInboundHandler;
import com.bea.wli.sb.security.wss.WssMessageContext;
import com.bea.wli.sb.security.wss.WssModuleImpl;
import com.bea.wli.sb.security.wss.WssUtils;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.ContentTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import oracle.security.jps.internal.core.principals.JpsGenericUserImpl;
import oracle.wsm.common.sdk.WSMException;
import oracle.wsm.security.policy.scenario.util.ScenarioUtils;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Handles the WSM specific logic involved in enforcing WSM security policies at
 * an incoming request routed to a proxy service.
 */
public final class WsmInboundHandler extends CommonWsmHandler implements WssInboundHandler {
    /**
     * Request context, not null; supplies the WSM message context, the proxy service, the SOAP
     * version and the stored request message.
     */
    private final WssInboundContext _context;
    /**
     * Security context of the proxy service, not null; receives the transport-level or
     * message-level subject and credentials worked out in processPostRequest.
     */
    private final ProxySecurityContext _ctx;
    /**
     * Gates the message and subject dumps, which also need the FINE level, so ordinary FINE
     * logging stays small.
     */
    private boolean verbose = WssModuleImpl.isVerbose();
    /**
     * True exactly when _httpAuthMechanism is non-null; both are set only in the constructor and
     * decide where processPostRequest puts the subject.
     */
    private boolean _hasHttpTokenPolicy = false;
    private String _httpAuthMechanism = null;    
    /**
     * Used only to obtain a SOAP 1.1 or 1.2 MessageFactory matching the request.
     */
    private WSSProvider _wssProvider = WSSProviderFactory.getProvider(WSSProvider.Type.OWSM);
    
    /**
     * Creates a new InboundHandler for the specified request context.
     * 
     * @param context
     *            <code>WssInboundContext</code> for the incoming request, not
     *            <code>null</code>.
     * @param ctx
     *            <code>ProxySecurityContext</code> of the proxy service, not
     *            <code>null</code>.
     * @throws WssException
     */
    public WsmInboundHandler(WssInboundContext context, ProxySecurityContext ctx) throws WssException {
        // Both arguments are checked before any field is set, so the final fields are never null
        // once the object exists.
        if (context == null)
            throw new IllegalArgumentException();
        if (ctx == null)
            throw new IllegalArgumentException();
        
        _context = context;
        _ctx = ctx;        
        
        // A null result means the effective policy carries no HTTP authentication mechanism; that
        // choice stays fixed for the whole request and response.
        _httpAuthMechanism = getHttpPolicyAuthMethod(context.getProxyService().getEffectiveWSPolicy());
        _hasHttpTokenPolicy = _httpAuthMechanism != null;
        
        if (debug.isLoggable(Level.FINE) && verbose) {
            debug.log(Level.FINE, "calling WsmInboundHandler with context:\n\n " + _context.toString()+"\n\n");
        }        
    }

    /**
     * Intentionally empty; all WSM work for the request happens in processPreRequest and
     * processPostRequest.
     */
    public void processRequestPhase1() throws WssException {
        return;
    }
    
    /**
     * Gets the Subject that the WSM engine stored in the context properties.
     */
    private AuthenticatedSubject extractSubject(Map<String,Object> ctxProps, Phase phase) throws WssException   {
        // The WSM engine may leave a JPS Subject under this key; its absence yields a null result
        // rather than an error.
        Subject jpsSubject = (Subject)ctxProps.get("oracle.integration.platform.common.subject");

        // Setting subject in the context is optional, so it may be null.
        
        AuthenticatedSubject subject = null;

        
        if(jpsSubject != null){
            try{
                //set virtual user
                Set<JpsGenericUserImpl> principals = jpsSubject.getPrincipals(JpsGenericUserImpl.class);
                // Only the first principal of type JpsGenericUserImpl becomes the proxy user name,
                // so with several such principals the choice follows the set's iteration order.
                if(principals != null && principals.size()>0) {
                  Iterator<JpsGenericUserImpl> iter = principals.iterator();
                  if(iter.hasNext()) {
                      JpsGenericUserImpl virtualuser = iter.next();
                      String virtualUserName = virtualuser.getName();
                      _ctx.setUserName(virtualUserName);
                  }                
                }
                // The JPS subject is converted to a WebLogic Subject and then wrapped; any
                // exception here, including one from setUserName, becomes
                // SecurityHeaderUnmarshallingError in the caller's phase.
                Subject wlsSubject = ScenarioUtils.getWebLogicSubject(jpsSubject);
                subject = AuthenticatedSubject.getFromSubject(wlsSubject);
            }catch(Exception e) { throw new WssException(ErrorCode.SecurityHeaderUnmarshallingError, phase, e, null); }        
        }
        
        // A null subject is logged and returned, not raised, so each caller decides whether to
        // keep the subject it already has.
        if (subject == null)  {
            debug.log(Level.FINE, "WSM Engine returned a null Subject.");                        
        }
        else  {
            if (debug.isLoggable(Level.FINE) && verbose) {
                debug.log(Level.FINE, "subject: " + SubjectUtils.displaySubject(subject));
            }            
        }
        
        return subject;
    }

    public void processRequestPhase2() throws WssException {
        return;
    }
    
    public void processResponse() throws WssException {
        return;
    }

    /**
     * Prepares the WSM context properties before the request is processed.
     */
    public void processPreRequest() throws WssException {
        // An absent map is created and stored back in the message context, so the later putAll
        // calls work and the agent and processPostRequest see the same map.
        Map<String,Object> ctxProps = _context.getWssMessageContext().getContextProperties();
        if (ctxProps == null) {
            ctxProps = new  HashMap<String,Object>();
            _context.getWssMessageContext().setContextProperties(ctxProps);
        }
        
        Phase phase = Phase.InboundRequest;        
        try {
            debug.log(Level.FINE, "WsmInboundHandler.processDISIBeforeRequest");
            SecurableInboundService service = _context.getProxyService();

            if (debug.isLoggable(Level.FINE)) {
                debug.log(Level.FINE, "Before Calling Agent ======>");
                debug.log(Level.FINE, "Transport UNP: " + _ctx.getInboundTransportUsernamePassword());
                debug.log(Level.FINE, "Message   UNP: " + _ctx.getMessageLevelUsernamePassword());
                debug.log(Level.FINE, "Client    UNP: " + _ctx.getClientUsernameAndPassword());
                debug.log(Level.FINE, "Transport Subject: " + _ctx.getInboundTransportSubject());
                debug.log(Level.FINE, "Message   Subject: " + _ctx.getMessageLevelSubject());
                debug.log(Level.FINE, "Client    Subject: " + _ctx.getClientSubject());
                Map<String, Object> owsmAssertionsProps = _ctx.getOWSMAssertionProps();
                if (owsmAssertionsProps != null) {
                   String authenticationHdr = (String) owsmAssertionsProps.get("OAM_REMOTE_USER");
                   if(authenticationHdr != null) {
                     debug.log(Level.FINE, "OAM_REMOTE_USER: " + authenticationHdr);
                   }
                }
            }
            OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
            
            //add security info to the contextProps Map
            buildTransportContext(ctxProps, _ctx, _httpAuthMechanism,true);            
            
            // The helper's properties are merged after the transport context, so an entry with the
            // same key replaces the one buildTransportContext wrote.
            Map<String, Object> wssInputContextProps  = 
              assertionsHelper.processInboundRequest(_ctx, 
                                                    _context.getWssMessageContext());
            ctxProps.putAll(wssInputContextProps);                                      

            // With only transport policies, or when the payload may skip SOAP conversion, no
            // SOAPMessage is built; otherwise an empty list is registered so the agent can record
            // the header QNames it processed.
            if (supportsOnlyTransportPolicies(service.getBindingType()) || 
                 canBypassPayloadToSoapConversion(service, true)) {
                 // Tell OSB not to construct SOAPMessage
                 service.setBypassPayloadToSoapConversionFlag(true);
            } else {
               List<QName> processedHeaderListIn = new ArrayList<QName>();
               ctxProps.put("oracle.integration.platform.request.processed.headers", processedHeaderListIn);
            }
        }
        catch (TransportException te)  {
            // Transport and handler errors both surface as InternalError in the InboundRequest
            // phase; the handler case is also logged first.
            throw  new WssException(ErrorCode.InternalError, phase, te, null);
        } catch (WssHandlerException whe) {
            debug.log(Level.FINE, " WSM Engine Exception: error setting the response headers: "+ whe.getMessage());
            throw  new WssException(ErrorCode.InternalError, phase, whe, null);
        } 
    }
    
    /**
     * Stores the processed request message back in the router message context
     * and extracts the subject from the context properties.
     */    
    public void processPostRequest() throws WssException {
        // Reuses the property map prepared by processPreRequest, including the processed-headers
        // list placed there.
        Map<String,Object> ctxProps = _context.getWssMessageContext().getContextProperties();                 
        debug.log(Level.FINE, "getting subject out of WSSecurityContext");
        
        Phase phase = Phase.InboundRequest;

        try {
            OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
            
            // The helper must see the agent's results before the message or subject are read,
            // since both come from the same property map.
            assertionsHelper.processAfterInboundRequest(ctxProps, _context.getWssMessageContext());

            // Message Level Processing
            boolean bypassPayloadToSoapConversion = canBypassPayloadToSoapConversion(_context.getProxyService(), true);
            // This is the same condition under which processPreRequest registered the header list,
            // so the list lookup below only runs when the list could exist.
            if (!supportsOnlyTransportPolicies(_context.getProxyService().getBindingType()) && !bypassPayloadToSoapConversion) {
                List<QName> processedHeaderListOut = (List<QName>)ctxProps.get("oracle.integration.platform.request.processed.headers");                
                // The message is rebuilt only when the agent recorded at least one processed
                // header; an absent or empty list leaves the stored request untouched.
                if (processedHeaderListOut !=null && processedHeaderListOut.size()>0) {
                    MessageFactory msgFactory = _wssProvider.getMessageFactory(_context.isSoap12()
                                                                   ? "SOAP 1.2 Protocol"
                                                                   : "SOAP 1.1 Protocol");
                    debug.log(Level.FINE, "Got SOAP Message Factory from the Provider: "+msgFactory);
                    // Reads the current request as a SOAPMessage built with the factory that
                    // matches the SOAP version.
                    SOAPMessage newMsg = _context.getWssMessageContext().getSOAPMessage(msgFactory);
                    if (newMsg != null) {
                        // remove our headers
                        newMsg = removeSecurityHeaders(newMsg);
                        
                        //repair separate parts processing, a saveChanges may be needed for SOAPPart                
                        String contentTypeString = extractContentTypeString(newMsg);
                        // A missing Content-Type counts as not multipart, so the save check then
                        // rests only on the attachment count.
                        boolean isMultipart = null == contentTypeString ? false : ContentTypeUtils.isMultipart(contentTypeString);
                        boolean hasAttachments = newMsg.countAttachments() > 0;
                        
                        // After headers are removed, a message with attachments or a multipart
                        // body is re-serialised only if the SAAJ message reports pending changes.
                        if ((hasAttachments || isMultipart) && newMsg.saveRequired()) {
                            newMsg.saveChanges();
                        }
                        
                        // store the message back in the RouterMsgCtx
                        debug.log(Level.FINE, "storing the new message in the router message context");
                        // Stores the edited message with the same factory, replacing the request
                        // the router will continue with.
                        _context.setRequestMessage(newMsg, msgFactory);
                        
                        if (debug.isLoggable(Level.FINE) && verbose) {
                            // Reads back with a null factory so the dump shows what the router
                            // context now holds, not the local copy.
                            SOAPMessage converterdNewMsg = _context.getRequestMessage(null);
                            if (converterdNewMsg != null) {
                                WssUtils.dumpMessage("processed request message", debug, converterdNewMsg);
                            } else {
                                debug.log(Level.FINE, "processed request message: null");
                            }
                        }                        
                    }
                }
            }
           // With an HTTP token policy the WSM subject only fills the transport level, and only
           // when that level is empty or anonymous; an existing authenticated transport subject is
           // kept.
           if (_hasHttpTokenPolicy) {
               AuthenticatedSubject s = _ctx.getInboundTransportSubject();
               if (s==null || SubjectUtils.isUserAnonymous(s)) {
                   AuthenticatedSubject subject = extractSubject(ctxProps,phase);
                   if (subject != null && !SubjectUtils.isUserAnonymous(subject)) {
                       try {
                           _ctx.setInboundTransportSubject(subject); 
                           // Basic credentials are taken from the servlet request in the
                           // properties only when no transport username and password are already
                           // set.
                           if (_ctx.getInboundTransportUsernamePassword()==null) {
                               HttpServletRequest request = 
                                   (HttpServletRequest)ctxProps.get("javax.xml.ws.servlet.request");
                               Cred  cred = extractBasicAuthCredentials(request);
                               if (cred !=null) {
                                   _ctx.setInboundTransportUsernamePassword(cred.username, cred.password);
                               }
                           }
                       } catch(TransportException e) { throw new WssException(ErrorCode.InternalError, phase, e, null); }
                   }
               }
           } else {     
               // Without an HTTP token policy the subject becomes the message-level subject; a
               // null subject leaves any earlier value in place.
               AuthenticatedSubject subject = extractSubject(ctxProps,phase);
               if (subject != null)  {
                  _ctx.setMessageLevelSubject(subject);
               }             
           }
           if (debug.isLoggable(Level.FINE)) {
               debug.log(Level.FINE, "After Calling Agent ======>");
               debug.log(Level.FINE, "Transport UNP: " + _ctx.getInboundTransportUsernamePassword());
               debug.log(Level.FINE, "Message   UNP: " + _ctx.getMessageLevelUsernamePassword());
               debug.log(Level.FINE, "Client    UNP: " + _ctx.getClientUsernameAndPassword());
               debug.log(Level.FINE, "Transport Subject: " + _ctx.getInboundTransportSubject());
               debug.log(Level.FINE, "Message   Subject: " + _ctx.getMessageLevelSubject());
               debug.log(Level.FINE, "Client    Subject: " + _ctx.getClientSubject());
           }
        } catch (WssHandlerException e) {
            // Helper failures become InternalError, while SAAJ failures from building, editing or
            // saving the message become SoapEnvelopeParseError.
            throw new WssException(ErrorCode.InternalError, phase, e, null);
        } catch (SOAPException e) {
            throw new WssException(ErrorCode.SoapEnvelopeParseError, phase, e, null);
        }                
    }

    /**
     * Converts an exception raised while processing the request into a WssException.
     */
    public WssException handleRequestException(Throwable t, WssMessageContext wssMsgCtx) {
        // For WSMException the helper first gets a chance to record the error; a
        // WssCustomAssertionsException it throws is returned unchanged, and a handler error is
        // only logged.
        if (t instanceof WSMException) {
            try{
                OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
                assertionsHelper.handleInboundRequestError(wssMsgCtx, t);
            } catch (WssHandlerException ex)  {
                debug.log(Level.FINE, " WSM Engine Exception: error setting the response headers: "+ ex.getMessage());
            } catch (WssCustomAssertionsException wsce) {
                return wsce;
            }
            
            // The cause is preferred as the wrapped exception: a WSMException wrapping a
            // SOAPException yields a WssException whose cause is that SOAPException.
            if (t.getCause() != null) { 
                return  new WssException(ErrorCode.SecurityHeaderUnmarshallingError,
                                         Phase.InboundRequest, t.getCause(), null);
            } else {
                return  new WssException(ErrorCode.SecurityHeaderUnmarshallingError,
                                         Phase.InboundRequest, t, null);                
            }
        } else {
            // Any other throwable is wrapped directly, with the same error code and phase as the
            // WSMException case.
            return  new WssException(ErrorCode.SecurityHeaderUnmarshallingError,
                                     Phase.InboundRequest, t, null);
        }
    }
    
    /**
     * Prepares the WSM context properties before the response is processed.
     */
    public void processPreResponse() throws WssException  {
        // The property map set up during the request is reused here.
        Map<String, Object> ctxProps = _context.getWssMessageContext().getContextProperties();
        debug.log(Level.FINE, "WsmInboundHandler.processPreResponse");
        
        Phase phase = Phase.InboundResponse;        
        try {
            OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
            // The factory is only used in the verbose dump branch below; it is obtained first so
            // every path logs it.
            MessageFactory msgFactory = _wssProvider.getMessageFactory(_context.isSoap12()
                                                             ? "SOAP 1.2 Protocol"
                                                             : "SOAP 1.1 Protocol");
            debug.log(Level.FINE, "Got SOAP Message Factory from the Provider: " + msgFactory);
            SecurableInboundService service = _context.getProxyService();
            WssMessageContext wssMsgCtx = _context.getWssMessageContext();
            // The payload bypass flag is set again here for the response; otherwise the response
            // SOAP message is dumped, but only in verbose FINE mode.
            if (supportsOnlyTransportPolicies(service.getBindingType()) || 
                    canBypassPayloadToSoapConversion(service, true)) {
                // Tell OSB not to construct SOAPMessage
                service.setBypassPayloadToSoapConversionFlag(true);
            } else if (debug.isLoggable(Level.FINE) && verbose) {
                SOAPMessage msg = wssMsgCtx.getSOAPMessage(null);
                WssUtils.dumpMessage("response message", debug, msg);
            }

            // False marks the response side of buildTransportContext, after which the helper's
            // response properties are merged over it.
            buildTransportContext(ctxProps,  _ctx, _httpAuthMechanism,false);
            Map<String, Object> wssOutputContextProps  = assertionsHelper.processInboundResponse(_ctx, _context.getWssMessageContext());
            ctxProps.putAll(wssOutputContextProps);
            dumpMap("WsmInboundHandler.processPreResponse()->WSM MessageContext Properties", ctxProps);
        } catch (SOAPException e) {
            throw new WssException(ErrorCode.SoapEnvelopeParseError, phase, e, null);
        }catch (WssHandlerException e) {
            throw new WssException(ErrorCode.InternalError, phase, e, null);        
        } catch (TransportException e) {
            throw new WssException(ErrorCode.InternalError, phase, e, null);        
        }    
    }   
      
    /**
     * Finishes the WSM processing of the response.
     */
    public void processPostResponse() throws WssException  {        
        // Reads the same shared property map that processPreResponse filled.
        Map<String, Object> ctxProps = _context.getWssMessageContext().getContextProperties();
        Phase phase = Phase.InboundResponse;        
        try {
            OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
            // The helper processes the agent's response results before any logging.
            assertionsHelper.processAfterInboundResponse(ctxProps, _context.getWssMessageContext());

            // The processed response is dumped only when the binding can carry message-level
            // policies and verbose FINE logging is on.
            if (!supportsOnlyTransportPolicies(_context.getProxyService().getBindingType()) && 
                 debug.isLoggable(Level.FINE) && verbose) {
                SOAPMessage convertedNewMessage = _context.getWssMessageContext().getSOAPMessage(null);
                WssUtils.dumpMessage("processed response message", debug, convertedNewMessage);
            }            
        }catch (WssHandlerException e) {
            throw new WssException(ErrorCode.InternalError, phase, e, null);        
        }
    }

    /**
     * handle exception from WSM agent error
     */
    public WssException handleResponseException(Throwable t, WssMessageContext wssMsgCtx) {
        // Mirrors handleRequestException for the response, but every path reports
        // SecurityHeaderMarshallingError in the InboundResponse phase.
        if (t instanceof WSMException) {
            try{
                OWSMCustomAssertionsHelper assertionsHelper = OWSMCustomAssertionsHelper.getInstance();
                assertionsHelper.handleInboundResponseError(wssMsgCtx, t);
            } catch (WssHandlerException ex)  {
                debug.log(Level.FINE, " WSM Engine Exception: error setting the response headers: "+ ex.getMessage());
            } catch (WssCustomAssertionsException e) {
                return  e;
            }
            
            // As on the request side, the WSMException's cause, when present, is the exception
            // wrapped.
            if (t.getCause() != null) { 
                return  new WssException(ErrorCode.SecurityHeaderMarshallingError,
                                         Phase.InboundResponse, t.getCause(), null);
            } else {
                return  new WssException(ErrorCode.SecurityHeaderMarshallingError,
                                         Phase.InboundResponse, t, null);
                
            }
        } else {
            return  new WssException(ErrorCode.SecurityHeaderMarshallingError,
                                     Phase.InboundResponse, t, null);
        }
    }
    
    /**
     * Returns only the first Content-Type header value, or null when the message has no MIME
     * headers or no Content-Type entry.
     */
    private String extractContentTypeString(SOAPMessage message) {
        String contentTypeString = null;
        MimeHeaders mimeheaders = message.getMimeHeaders();
        if (mimeheaders != null) {
            String contentType[] = mimeheaders.getHeader("Content-Type");
            if (contentType != null && contentType.length > 0) {
                contentTypeString = contentType[0];
            }
        }
        return contentTypeString;        
    }    
}
