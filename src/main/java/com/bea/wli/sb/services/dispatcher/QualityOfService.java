package com.bea.wli.sb.services.dispatcher;

/**
 * The delivery guarantee of a dispatch.
 */
public enum QualityOfService
{
    BEST_EFFORT, EXACTLY_ONCE
}
