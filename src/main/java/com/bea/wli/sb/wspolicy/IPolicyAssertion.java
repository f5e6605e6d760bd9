package com.bea.wli.sb.wspolicy;

import javax.xml.namespace.QName;

/**
 * An assertion of a policy: its name, its category and whether it is enforced.
 */
public interface IPolicyAssertion
{
    String getCategory();

    QName getQName();

    boolean isEnforced();
}
