package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.IForUntil;

/**
 * WAIT INTERFACE
 * 
 */
public interface IWait extends IActivity, IForUntil
{

}
