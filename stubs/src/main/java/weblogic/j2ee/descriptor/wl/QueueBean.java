// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): a queue.
package weblogic.j2ee.descriptor.wl;

public interface QueueBean extends DestinationBean {
}
