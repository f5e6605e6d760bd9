package com.bea.alsb.debug;

/**
 * An object that belongs to one debug model, named by its model id.
 */
public interface IModelExtension {

	String modelID();
}
