/*
 * Holds what the certificate view page shows: the provider name, the keystore alias, the
 * certificate, whether the page was opened from the alias browser, and a return URL. The
 * constructor sets every field to null or false, and each field has a plain getter and setter.
 */
package com.bea.alsb.console.providers.forms;

import java.security.cert.Certificate;

public class CertificateInfo {
    
    private String alias;
    private Certificate certificate;
    private String providerName;
    /**
     * True when the certificate page was opened from the alias browser.
     */
    private boolean isFromBrowser;
    
    private String returnUrl;
    
    public CertificateInfo() {
        resetFields();
    }
    
    /**
     * Sets every reference field to null and the browser flag to false.
     */
    private void resetFields() {
        setAlias(null);
        setCertificate(null);
        setProviderName(null);
        setFromBrowser(false);
        setReturnUrl(null);
    }

    public String getAlias() {
        return alias;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    
    public boolean isFromBrowser() {
        return isFromBrowser;
    }

    
    public void setFromBrowser(boolean fromBrowser) {
        isFromBrowser = fromBrowser;
    }

    
    public String getReturnUrl() {
        return returnUrl;
    }

    
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
    
}
