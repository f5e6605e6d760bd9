/*
 * Mutable bean holding an alert destination as the console edits it: a description, three alert
 * flags and separate lists of email and JMS targets. DestinationsHelper fills it from the stored
 * AlertDestination configuration and rebuilds a configuration from it for create and update,
 * writing the email targets first and then the JMS targets.
 */
package com.bea.alsb.console.resources.alertdestinations;

import com.bea.alsb.console.alertrules.AlertRuleActionObject;

import java.util.ArrayList;

public class Destination {

	private String description;
	private boolean alertToReporting;
	private boolean alertToSNMP;
	private boolean alertToLog;
	private ArrayList<AlertRuleActionObject> emailDestinaionList;
	private ArrayList<AlertRuleActionObject> jmsDestinaionList;

	/**
	 * A new destination has SNMP and log alerts on, reporting off, no description and two empty
	 * target lists, so callers can add targets without null checks.
	 */
	public Destination() {
		this.setDescription(null);
		this.setAlertToReporting(false);
		this.setAlertToSNMP(true);
		this.setAlertToLog(true);
		this.setEmailDestinaionList(new ArrayList<AlertRuleActionObject>());
		this.setJmsDestinaionList(new ArrayList<AlertRuleActionObject>());

	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAlertToReporting() {
		return alertToReporting;
	}

	public void setAlertToReporting(boolean alertToReporting) {
		this.alertToReporting = alertToReporting;
	}

	public boolean isAlertToSNMP() {
		return alertToSNMP;
	}

	public void setAlertToSNMP(boolean alertToSNMP) {
		this.alertToSNMP = alertToSNMP;
	}

	public boolean isAlertToLog() {
		return alertToLog;
	}

	public void setAlertToLog(boolean alertToLog) {
		this.alertToLog = alertToLog;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove targets, such as the helper's
	 * target getters, change this destination directly.
	 */
	public ArrayList<AlertRuleActionObject> getEmailDestinaionList() {
		return emailDestinaionList;
	}

	/**
	 * Stores the given reference; create and update read its size, so a null list makes them
	 * throw.
	 */
	public void setEmailDestinaionList(
			ArrayList<AlertRuleActionObject> emailDestinaionList) {
		this.emailDestinaionList = emailDestinaionList;
	}

	public ArrayList<AlertRuleActionObject> getJmsDestinaionList() {
		return jmsDestinaionList;
	}

	public void setJmsDestinaionList(
			ArrayList<AlertRuleActionObject> jmsDestinaionList) {
		this.jmsDestinaionList = jmsDestinaionList;
	}

}
