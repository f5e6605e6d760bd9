package com.bea.wli.sb.management.configuration;

/**
 * What a service account gives as the credentials of outbound calls: a fixed user (static), those
 * of the request's client (pass-through), or the remote user the client's user maps to (credential
 * map).
 */
public enum ServiceAccountType
{
    STATIC, PASS_THRU, CREDENTIAL_MAP
}
