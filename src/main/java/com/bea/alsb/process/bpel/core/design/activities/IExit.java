/*
 * Marks an activity type that adds nothing beyond the members IActivity declares.
 */
package com.bea.alsb.process.bpel.core.design.activities;

public interface IExit extends IActivity 
{

}
