package com.bea.alsb.alert.action;

/**
 * A kind of alert delivery (JMS, e-mail...) that alert destinations name, registered with the
 * {@link ActionManager} under its id.
 */
public interface ActionProvider
{
}
