// Stands in for the application server's web-service dispatch API: the servlet request and response of a message.
package com.oracle.webservices.api.disi.context;

public class ServiceRequestPropertySet {
    private Object servletRequest;
    private Object servletResponse;

    public Object getServletRequest() {
        return servletRequest;
    }

    public void setServletRequest(Object servletRequest) {
        this.servletRequest = servletRequest;
    }

    public Object getServletResponse() {
        return servletResponse;
    }

    public void setServletResponse(Object servletResponse) {
        this.servletResponse = servletResponse;
    }
}
