/*
 * Callback through which an Alert is handed to an interested component.
 */
package com.bea.alsb.alert;

public interface AlertListener {
    void onAlert(Alert a);
}
