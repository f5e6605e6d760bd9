package com.bea.wli.sb.security.wss;

/**
 * The context a web-service security provider keeps for one service endpoint while it secures
 * or advertises it.
 */
public interface IPolicyContext
{
}
