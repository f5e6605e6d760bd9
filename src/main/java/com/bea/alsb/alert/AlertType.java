/*
 * The two alert families; AlertImpl's SLA and pipeline constructors pick one each.
 */
package com.bea.alsb.alert;

public enum AlertType {
    SLA, Pipeline
}
