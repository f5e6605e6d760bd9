package com.bea.wli.sb.transports.ui;

/**
 * What the service forms show of a transport in general: the form of its endpoint URIs (shown as
 * a hint), the text a new URI field starts with, and whether a service on it may be WS-I
 * compliant.
 */
public class TransportUIGenericInfo {

    private String uriFormat;
    private String uriAutofill;
    private boolean supportWSIcompliance = true;

    public TransportUIGenericInfo() {
    }

    public String getUriFormat() {
        return uriFormat;
    }

    public void setUriFormat(String uriFormat) {
        this.uriFormat = uriFormat;
    }

    public String getUriAutofill() {
        return uriAutofill;
    }

    public void setUriAutofill(String uriAutofill) {
        this.uriAutofill = uriAutofill;
    }

    public boolean isSupportWSIcompliance() {
        return supportWSIcompliance;
    }

    public void setSupportWSIcompliance(boolean supportWSIcompliance) {
        this.supportWSIcompliance = supportWSIcompliance;
    }
}
