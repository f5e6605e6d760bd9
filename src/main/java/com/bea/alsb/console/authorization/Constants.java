/*
 * Holds the shared outcome name success for the authorization package.
 */
package com.bea.alsb.console.authorization;

public interface Constants {

	public static final String SUCCESS = "success";

}
