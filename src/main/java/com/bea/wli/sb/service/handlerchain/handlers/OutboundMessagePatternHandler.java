/*
 * Decides for each outbound dispatch whether the call is request-response or one-way, may adjust
 * the request content type, and then passes the context on through super.dispatch. The constructor
 * reads the target service's binding once. For SOAP, XML, REST and native REST bindings it sorts
 * operation names into request-response and one-way sets. For messaging bindings it fixes a single
 * pattern from the response type. dispatch fills in the exchange pattern only when the options
 * carry none, and instances are built through the static get factory.
 */
package com.bea.wli.sb.service.handlerchain.handlers;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.wadl.WadlModelHelper;
import com.bea.wli.sb.resources.wadl.model.Application;
import com.bea.wli.sb.service.Service;
import com.bea.wli.sb.service.handlerchain.Handler;
import com.bea.wli.sb.service.handlerchain.HandlerException;
import com.bea.wli.sb.services.ServicesManager;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.dispatcher.DispatchContext;
import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.services.dispatcher.MessageExchangePattern;
import com.bea.wli.sb.services.metadata.ServiceMetadata;
import com.bea.wli.sb.services.metadata.bindings.Binding;
import com.bea.wli.sb.services.metadata.bindings.MessagingBinding;
import com.bea.wli.sb.services.metadata.bindings.NativeRestBinding;
import com.bea.wli.sb.services.metadata.bindings.RestBinding;
import com.bea.wli.sb.services.metadata.bindings.WsBinding;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.util.ContentTypeUtils;
import com.bea.wli.sb.wsdl.WsdlModelHelper;

import java.util.HashSet;
import java.util.Set;

import weblogic.wsee.wsdl.WsdlBindingOperation;

public class OutboundMessagePatternHandler extends AbstractHandler {
	
	/**
	 * Captured at construction; dispatch switches on it, so it decides whether the operation sets
	 * or _pattern are read.
	 */
	private final Binding.Type _type;
	/**
	 * Assigned only for messaging bindings and stays null for every other type.
	 */
	private MessageExchangePattern _pattern;
	/**
	 * Keyed by operation local name only, so same-named operations in different namespaces share
	 * one entry; these sets stay null for messaging and untyped bindings, whose dispatch branches
	 * never read them.
	 */
	private Set<String> _requestResponseOperations;
	private Set<String> _oneWayOperations;
	
	/**
	 * Any exception while reading the binding, including a failed cast, is wrapped in
	 * HandlerException, so no half-built handler is returned.
	 */
	private OutboundMessagePatternHandler(Service service, ServiceMetadata svcMd, Handler delegate) throws HandlerException {
		super(service, false, delegate);
		try {
			_type = svcMd.getBindingType();
			switch (svcMd.getBindingType()) {
			case SOAP:
			case XML: 
				_requestResponseOperations = new HashSet<String>();
				_oneWayOperations = new HashSet<String>();
				WsBinding wsb = (WsBinding) svcMd.getBinding();
				for (WsdlBindingOperation op : WsdlModelHelper.getOperations(wsb.getWsdlBinding(), wsb.getOperations())) {
					if (WsdlModelHelper.isOperationRequestResponse(op)) {
						_requestResponseOperations.add(op.getName().getLocalPart());
					}
					else {
						_oneWayOperations.add(op.getName().getLocalPart());
					}
				}
				break;
			case REST: 
				_requestResponseOperations = new HashSet<String>();
				_oneWayOperations = new HashSet<String>();
				RestBinding rb = (RestBinding) svcMd.getBinding();
				for (WsdlBindingOperation op : WsdlModelHelper.getOperations(rb.getWsdlBinding(), rb.getOperations())) {
					if (WsdlModelHelper.isOperationRequestResponse(op)) {
						_requestResponseOperations.add(op.getName().getLocalPart());
					}
					else {
						_oneWayOperations.add(op.getName().getLocalPart());
					}
				}
				break;
			case MESSAGING: 
				MessagingBinding mb = (MessagingBinding) svcMd.getBinding();
				// One-way exactly when the binding declares a response type of NONE; any other
				// response type means request-response.
				_pattern = mb.getResponseType() == MessagingBinding.MessageType.NONE ? MessageExchangePattern.ONE_WAY : MessageExchangePattern.REQUEST_RESPONSE;
				break;
			case NATIVE_REST: 
				_requestResponseOperations = new HashSet<String>();
				_oneWayOperations = new HashSet<String>();
				NativeRestBinding nrb = (NativeRestBinding) svcMd.getBinding();
				Application app = nrb.getApplication();
				// With no application both sets stay empty, so dispatch leaves the pattern unset
				// for every operation.
				if(app!=null) {
					for (String op : app.getOperations()) {
						if (WadlModelHelper.isMethodRequestResponse(app.getMethodByOperationName(op))) {
							_requestResponseOperations.add(op);
						}
						else {
							_oneWayOperations.add(op);
						}
					}
				}
				break;
			}
		}
		catch (Exception e) {
			throw new HandlerException(e);
		}
	}

	public static Handler get(Service service, ServiceMetadata svcMd, Handler delegate) throws HandlerException {
		return new OutboundMessagePatternHandler(service, svcMd, delegate);
	}

	@Override
	public void dispatch(final DispatchContext ctx) throws HandlerException, DispatchException {
		// A pattern already set in the options is kept; inference runs only when it is null.
		if (ctx.getOptions().getMessageExchangePattern() == null) {
			MessageExchangePattern pattern = null;
			switch (_type) {
			case SOAP: // Fall thru
			case XML: // Fall thru
			case REST: //Fall thru
			case NATIVE_REST: // Fall thru
				// An operation found in neither set, including a null name, leaves pattern null,
				// so the options are not changed.
				String operation = ctx.getOptions().getOperation();
				if (_requestResponseOperations.contains(operation)) {
					pattern = MessageExchangePattern.REQUEST_RESPONSE;
				}
				else if (_oneWayOperations.contains(operation)) {
					pattern = MessageExchangePattern.ONE_WAY;
				}
				break;
			case MESSAGING:
				pattern = _pattern;
				break;
			case ANY_XML:  // Fall thru
			case ANY_SOAP: // Fall thru
				// Untyped bindings carry no operation metadata, so request-response is assumed.
				pattern = MessageExchangePattern.REQUEST_RESPONSE;
				break;
			}
			if (pattern != null) {
				ctx.getOptions().setMessageExchangePattern(pattern);
			}
		}
		// For a SOAP target called from a non-SOAP source, set the request's default content-type
		// unless the current one already matches it or is multipart.
		Ref ref = ctx.getSourceMetadata().getRef();
		// Runs only when the source metadata has a ref and the target binding is SOAP.
		if (ref != null && ServiceTypeChoice.SOAP.equals(_bindingType.getType())) {
			try {
				ServiceMetadata proxySvcMd = ServicesManager.get().getServiceMetadata(ref);
				com.bea.wli.sb.services.metadata.bindings.Binding.Type proxyBindingType = proxySvcMd.getBindingType();
				// Only set the content-type if the proxy is not SOAP pipeline.
				if (!proxyBindingType.equals(Binding.Type.SOAP)) {
					RequestMetaData reqMd = (RequestMetaData) ctx.getRequest().getMetaData();
					String computedCT = Utils.getDefaultContentType(_bindingType, reqMd.getCharacterEncoding(), true);
					String ct = Utils.getContentType(ctx.getRequest(), _bindingType);
					// Compare only the media type, without parameters after ';'
					int endIndex = computedCT.indexOf(';');
				    // For example, "text/xml; charset=utf-8" has ';' at index 8, which gives
				    // "text/xml". If there is no ';' or it sits at index 0, the whole string is
				    // used.
				    String currentCT = (endIndex > 0)? computedCT.substring(0, endIndex): computedCT;
					// This is a substring test, so the media type may appear anywhere in the
					// current content type; multipart requests are never overwritten.
					if (ct.indexOf(currentCT) < 0 && !ContentTypeUtils.isMultipart(ct)) {
						Utils.setContentType(reqMd, computedCT);
					}
				}
			} catch (NotFoundException ex) {
				// source service metadata not found; content-type is left unchanged
			}
		}
		// Always reached after the pattern and content-type steps, including when the source
		// metadata lookup throws NotFoundException.
		super.dispatch(ctx);
	}	
}
