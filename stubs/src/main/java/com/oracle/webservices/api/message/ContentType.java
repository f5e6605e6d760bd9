// Stands in for the application server's web-service message API: the content type a message is written with.
package com.oracle.webservices.api.message;

public interface ContentType {
    String getContentType();
}
