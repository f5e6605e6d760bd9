package com.bea.wli.sb.service.resultcache;

import java.io.Serializable;

/**
 * The answer of a business service as its result cache keeps it and hands it back.
 */
public interface Result extends Serializable
{
}
