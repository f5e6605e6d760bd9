package com.bea.wli.sb.svcacct;

import com.bea.wli.sb.services.ServiceAccountDocument;

/**
 * Helpers of the service account resources.
 */
public class Utils
{
    /** An empty service account document. */
    public static ServiceAccountDocument newInstance()
    {
        return ServiceAccountDocument.Factory.newInstance();
    }
}
