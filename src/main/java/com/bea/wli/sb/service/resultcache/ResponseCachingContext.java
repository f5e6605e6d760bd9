package com.bea.wli.sb.service.resultcache;

import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.transports.RequestMetaData;

/**
 * The answer of a business service as its result cache sees it: the result to keep and the
 * variables of the answer.
 */
public interface ResponseCachingContext
{
    /** The metadata of the request answered: the same object the request's context gave. */
    RequestMetaData getRequestMetaData();

    /** The variables of the answer ($body, $header, $operation). */
    VariableValuesContext getVariableValuesContext();

    Result getResult();
}
