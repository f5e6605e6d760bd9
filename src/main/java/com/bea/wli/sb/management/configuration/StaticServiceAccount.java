package com.bea.wli.sb.management.configuration;

/**
 * A service account that gives one fixed user name and password.
 */
public interface StaticServiceAccount extends ServiceAccount
{
    String getStaticUsername();

    void setStaticAccount(String username, String password);
}
