package com.bea.alsb.process.bpel.core.design.activities;

/**
 * Java activity interface.
 * 
 */
public interface IJava extends IActivity 
{

}
