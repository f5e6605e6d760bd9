package com.bea.alsb.alert.action;

import com.bea.alsb.alert.Alert;

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

/**
 * A kind of alert delivery (JMS, e-mail...) that alert destinations name, registered with the
 * {@link ActionManager} under its id.
 */
public interface ActionProvider
{
    /**
     * Delivers the alert as the action's configuration says.
     * @param configuration the action's configuration in the alert destination
     */
    void sendAlert(Alert alert, XmlObject configuration) throws Exception;

    /** The id the provider is registered under in the {@link ActionManager} (e.g. "email"). */
    String getActionProviderType();

    /** The provider's name as the console shows it. */
    String getActionProviderDisplayName(Locale locale);

    /** How the console edits the configuration of the provider's actions. */
    AlertActionUIBinding getUIBinding(Locale locale);
}
