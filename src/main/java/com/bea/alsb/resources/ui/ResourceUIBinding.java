package com.bea.alsb.resources.ui;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.ViewField;
import com.bea.alsb.resources.custom.CustomResourceException;
import com.bea.alsb.resources.custom.ResourceInstanceData;

/**
 * The configuration form of a custom resource type (its provider gives one for a locale): the
 * fields of a resource's configuration, their validation, and the configuration made from them.
 */
public interface ResourceUIBinding
{
    /** The fields of the form for the configuration (null: a new resource). */
    EditField[] getEditPage(ResourceInstanceData data) throws CustomResourceException;

    /** The fields after the field of the name changed (an event field). */
    EditField[] updateEditPage(EditField[] fields, String name) throws CustomResourceException;

    /** The read-only summary of the configuration. */
    ViewField[] getViewPage(ResourceInstanceData data) throws CustomResourceException;

    /** The errors of the generic fields; none: null or empty. */
    UIError[] validateMainForm(EditField[] fields);

    /** The errors of the provider's fields; none: null or empty. */
    UIError[] validateProviderSpecificForm(EditField[] fields);

    /** The configuration of the valid fields. */
    ResourceInstanceData getProviderSpecificConfiguration(EditField[] fields) throws CustomResourceException;
}
