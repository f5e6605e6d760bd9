/*
 * Builds an outbound REST call from the WADL method that matches the transport options' operation
 * name, failing in the constructor when the name is missing or unmatched. The effective URI
 * combines the endpoint URI, the resource path, and the template and query parameter values read
 * from the JaxRSSource payload. The method also supplies the HTTP verb and default accept types,
 * and the request entity is taken from the same payload.
 */
package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.sb.resources.wadl.model.Method;
import com.bea.wli.sb.resources.wadl.model.Param;
import com.bea.wli.sb.sources.JaxRSSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSender;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriBuilder;

import net.java.dev.wadl.x2009.x02.ParamStyle;

public class JerseyOutboundMessageContext extends
		JerseyBasicOutboundMessageContext {
	private final Method _method;
	/**
	 * Prefix for the template variable names that stand in for query parameter values in the URI.
	 */
	private static final String QUERYPARAM_KEY = "QPARAMKEY";

	public JerseyOutboundMessageContext(JerseyEndPoint endpoint,
			TransportSender sender, TransportOptions options)
			throws TransportException {
		super(endpoint, sender, options);
		String operationName = this._options.getOperationName();
		if (operationName == null) {
			throw new TransportException("Missing operation name");
		}
		_method = this._endpoint.getApplication().getMethodByOperationName(
				operationName);
		if (_method == null) {
			throw new TransportException(
					"Unable to determine method for operation: "
							+ operationName);
		}
	}

	@Override
	protected JaxRSSource getRequestPayload() throws TransportException {
		Source payload = this._sender.getPayload();
		// Any payload other than a JaxRSSource is rejected, since URI building and the entity both
		// depend on it.
		if (!(payload instanceof JaxRSSource)) {
			throw new TransportException("Unexpected payload: " + payload);
		}
		return (JaxRSSource) payload;
	}

	@Override
	protected URI buildEffectiveUri() throws TransportException {
		JaxRSSource payload = getRequestPayload();
		// first copy eps path from initial obj.
		UriBuilder builder = UriBuilder.fromUri(getURI());
		String resourcePath = _method.getResource().getPath();
		if (resourcePath != null) {
			// need to check if the path contains query part
			int i = resourcePath.indexOf("?");
			if (i < 0)
				builder.path(resourcePath);
			else if (i == 0)
				builder.replaceQuery(resourcePath.substring(i + 1));
			else {
				builder.path(resourcePath.substring(0, i));
				builder.replaceQuery(resourcePath.substring(i + 1));
			}
		}
		HashMap<String, String> pathParams = new HashMap<String, String>();
		for (Param param : _method.getResource().getResPathParams()) {
			if (ParamStyle.TEMPLATE.equals(param.getStyle())) {
				Object value = payload.getPathParameterValue(param.getName());
				if (value != null) {
					pathParams.put(param.getName(), value.toString());
				}
			}
		}
		// Method-level template values are put after resource-level ones, so they win for the same
		// name.
		for (Param param : _method.getParams()) {
			if (ParamStyle.QUERY.equals(param.getStyle())) {
				List<Object> valueList = payload.getQueryParameterValue(param
						.getName());
				if (valueList != null) {
					// Each value gets its own template variable. For q=[a,b] this adds
					// q={QPARAMKEYq} mapped to a, then q={QPARAMKEYq1} mapped to b; i reaching 3
					// stops a third placeholder, giving q=a&q=b.
					int i = 1;
					String strKey = QUERYPARAM_KEY + param.getName();
					builder.queryParam(param.getName(), "{" + strKey + "}");
					for (Object value : valueList) {
						pathParams.put(strKey, value.toString());
						strKey = QUERYPARAM_KEY + param.getName() + i;
						i++;
						if (i <= valueList.size()) {
							builder.queryParam(param.getName(), "{" + strKey
									+ "}");
						}

					}
				}
			} else if (ParamStyle.TEMPLATE.equals(param.getStyle())) {
				Object value = payload.getPathParameterValue(param.getName());
				if (value != null) {
					pathParams.put(param.getName(), value.toString());
				}
			}
		}
		// Map values are substituted as already-encoded text.
		return builder.buildFromEncodedMap(pathParams);
	}

	@Override
	protected String getHttpMethod() throws TransportException {
		return _method.getName();
	}

	@Override
	protected MediaType[] getDefaultAccept() {
		return _method.getResponseMediaTypes();
	}

	@Override
	protected Object newRequestEntity(Invocation.Builder builder, String method)
			throws TransportException {
		// delegate to Jax RS.
		// if we have entity in payload, use it.
		// otherwise , just send empty content.
		if (!"GET".equals(method)) {
			JaxRSSource payload = getRequestPayload();
			Object sourceEntity = payload.getEntity();
			if (sourceEntity != null) { // we only compress/process if we are
										// using original source as the payload.
				if (JaxRSSource.EntityTypeEnum.SOURCE.equals(payload.getEntityType()))
					sourceEntity = compressIfNeeded(
							(Source) sourceEntity, builder);
				return sourceEntity;
			}
		}
		return null;
	}

}
