package com.bea.alsb.alert.action;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;

import org.apache.xmlbeans.XmlObject;

/**
 * How the console edits the configuration of an alert action of a provider: the fields of its
 * page, their validation, and the configuration they give.
 */
public interface AlertActionUIBinding
{
    /** The fields of the page, filled from the configuration (empty for a new action when null). */
    EditField[] getEditPage(XmlObject config) throws Exception;

    /** The errors of the fields' values; none when they are valid. */
    UIError[] validateActionProviderForm(EditField[] fields);

    /** The action's configuration the fields give. */
    XmlObject getActionProviderConfiguration(EditField[] fields) throws Exception;
}
