/*
 * Lists the kinds of date input: date, duration, or both.
 */
package com.bea.alsb.console.common.support;

public enum DateType{
	date, duration, date_duration;
}
