// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): a
// destination of a JMS module, with its redelivery settings.
package weblogic.j2ee.descriptor.wl;

public interface DestinationBean {
    String getName();

    String getJNDIName();

    String getSubDeploymentName();

    void setSubDeploymentName(String name);

    DeliveryFailureParamsBean getDeliveryFailureParams();

    DeliveryParamsOverridesBean getDeliveryParamsOverrides();
}
