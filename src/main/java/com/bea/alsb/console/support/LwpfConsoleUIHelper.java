/*
 * Empty class with no members, fields or methods to call.
 */
package com.bea.alsb.console.support;

public class LwpfConsoleUIHelper {
}
