package com.bea.wli.sb.wspolicy;

/**
 * The version of a policy.
 */
public interface PolicyVersion
{
    String getVersion();
}
