/*
 * Empty marker type with no members that does not extend IActivity.
 */
package com.bea.alsb.process.bpel.core.design.activities;

public interface IEmpty
{
}
