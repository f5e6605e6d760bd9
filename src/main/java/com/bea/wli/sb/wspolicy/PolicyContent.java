package com.bea.wli.sb.wspolicy;

/**
 * The text of a policy, as stored and as shown.
 */
public interface PolicyContent
{
    String getContentAsString();

    String getContentForDislay();
}
