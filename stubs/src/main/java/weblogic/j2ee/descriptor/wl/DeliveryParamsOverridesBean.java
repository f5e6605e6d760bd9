// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): delivery
// settings a destination imposes on its messages.
package weblogic.j2ee.descriptor.wl;

public interface DeliveryParamsOverridesBean {
    long getRedeliveryDelay();

    void setRedeliveryDelay(long delay);
}
