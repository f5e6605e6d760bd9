// Stands in for the application server's web-service dispatch API: the client side of an outbound request.
package com.oracle.webservices.api.disi.context;

public class ClientRequestPropertySet {
    private String endpointAddress;
    private String userStateId;

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String endpointAddress) {
        this.endpointAddress = endpointAddress;
    }

    public String getUserStateId() {
        return userStateId;
    }

    public void setUserStateId(String userStateId) {
        this.userStateId = userStateId;
    }
}
