/*
 * Declares no members, so it acts only as a type marker.
 */
package com.bea.alsb.process.bpel.core.design.variables;

public interface IFaultVariable 
{
}
