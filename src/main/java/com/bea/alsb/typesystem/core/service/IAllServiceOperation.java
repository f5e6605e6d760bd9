package com.bea.alsb.typesystem.core.service;

/**
 * The node of the service type system standing for all operations of the service at once.
 */
public interface IAllServiceOperation extends IServiceOperation
{
}
