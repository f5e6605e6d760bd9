package com.bea.wli.sb.service.resultcache;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.transports.RequestMetaData;

/**
 * A request to a business service as its result cache sees it: the variables the cache token and
 * the time to live are computed from, and the key of a token.
 */
public interface RequestCachingContext
{
    /** The key of the request's result for the cache token. */
    ResultCacheKey createKey(String token);

    /** The request's metadata: the same object the response's context gives. */
    RequestMetaData getRequestMetaData();

    /** The variables of the request ($body, $header, $operation). */
    VariableValuesContext getVariableValuesContext();

    /** Whether the request gets an answer (only answers are cached). */
    boolean isRequestResponse();
}
