package com.bea.alsb.process.messageflow.core.model;

/**
 *
 * Marker interface to indicate which actions parents can host actions that expects to be child
 * of route.
 */
public interface IRouteActionParent
{
}
