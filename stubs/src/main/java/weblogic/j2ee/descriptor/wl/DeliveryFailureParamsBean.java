// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): what
// becomes of a message that cannot be delivered.
package weblogic.j2ee.descriptor.wl;

public interface DeliveryFailureParamsBean {
    int getRedeliveryLimit();

    void setRedeliveryLimit(int limit);

    DestinationBean getErrorDestination();

    void setErrorDestination(DestinationBean destination);

    String getExpirationPolicy();

    void setExpirationPolicy(String policy);
}
