/*
 * Remote interface for writing alerts and for updating a stored alert's evaluation time,
 * identified by type and ID, with a constant JNDI name.
 */
package com.bea.alsb.alert;

import java.rmi.Remote;

public interface AlertStore extends Remote
{
	public static final String JNDI_NAME ="com.bea.alsb.internal.monitoring.alert.AlertStore";
	
    public void writeAlert(Alert alert) throws Exception;

    public void updateAlertEvalTime(AlertType type, String alertID, long evalTimeMillis) throws Exception;
}
