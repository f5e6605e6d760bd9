/*
 * Image keys for request, response, request-action, response-action, case-condition and
 * default-condition images, each in a plain and a shaded form. A key is passed as the type
 * argument of getImage or getImageDescriptor together with a pixel size.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Defines a set of stage images Id.
 * Use these Id to get a specific image by calling method getImage()
 */
public interface ISharedImages {

    /**
     * Each constant's value is the same as its name, so the key string and the constant name
     * match.
     */
    static final String IMG_REQUEST = "IMG_REQUEST";
    static final String IMG_RESPONSE = "IMG_RESPONSE";
    static final String IMG_REQUEST_SHADED = "IMG_REQUEST_SHADED";
    static final String IMG_RESPONSE_SHADED = "IMG_RESPONSE_SHADED";
    static final String IMG_REQUEST_ACTION = "IMG_REQUEST_ACTION";
    static final String IMG_RESPONSE_ACTION = "IMG_RESPONSE_ACTION";
    static final String IMG_REQUEST_ACTION_SHADED = "IMG_REQUEST_ACTION_SHADED";
    static final String IMG_RESPONSE_ACTION_SHADED = "IMG_RESPONSE_ACTION_SHADED";
    static final String IMG_CASE_CONDITION = "IMG_CASE_CONDITION";
    static final String IMG_DEFAULT_CONDITION = "IMG_DEFAULT_CONDITION";
    static final String IMG_CASE_CONDITION_SHADED = "IMG_CASE_CONDITION_SHADED";
    static final String IMG_DEFAULT_CONDITION_SHADED = "IMG_DEFAULT_CONDITION_SHADED";

    /**
     * The size is in pixels; StageActionCaseFactory asks for 16 and 24.
     */
    public Image getImage(String type, int size);

    public ImageDescriptor getImageDescriptor(String type, int size);
}
