/*
 * Wraps a page name string; three shared static instances each return their own name from getType.
 */
package com.bea.alsb.console.dashboard.ui;

public class PageType {
	protected String name;
	
	public PageType(String name) {
		this.name = name;
	}
	
	public String getType() {
		return this.name;
	}	
	public static PageType WLSServerSummary = new PageType("WLSServerSummary");
	public static PageType AlertSummaryDetail = new PageType("AlertSummaryDetail");
    public static PageType ServiceSummay = new PageType("ServiceSummay");

}
