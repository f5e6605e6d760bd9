// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): a topic.
package weblogic.j2ee.descriptor.wl;

public interface TopicBean extends DestinationBean {
}
