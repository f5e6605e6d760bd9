package com.bea.wli.sb.service;

import java.io.Serializable;

/**
 * Where in a service a set of web-service policies applies: the whole endpoint, or one operation
 * in one direction.
 */
public abstract class PolicyScope implements Serializable
{
    private static final long serialVersionUID = 1L;
}
