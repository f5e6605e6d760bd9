/*
 * One preference entry with an id, a label, and the id of the group it belongs to.
 */
package com.bea.alsb.process.messageflow.core.service;

public interface IPreferenceItem {

    public String getId();

    public String getLabel();

    public String getGroupId();

}
