/*
 * Holds two shared instances naming console kinds; getType returns the string each instance was
 * constructed with.
 */
package com.bea.alsb.console.common.utils;

/**
 * Type safe enum pattern
 */
public class ConsoleTypes {
   
	public static ConsoleTypes wlsConsole = new ConsoleTypes("wlsconsole");
    
	public static ConsoleTypes wliConsole = new ConsoleTypes("wliconsole");
	
	private String name;
	
	public ConsoleTypes(String name) {
		this.name = name;
	}
	
	public String getType() {
		return name;
	}
}
