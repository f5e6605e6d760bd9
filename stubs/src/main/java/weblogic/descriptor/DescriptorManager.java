// Stands in for the application server's descriptor manager (weblogic.descriptor): the IDE only creates one, with the kernel's class loader as the thread's context class loader, so that the descriptor support is loaded early; nothing more of it is called.
package weblogic.descriptor;

public class DescriptorManager {

    public DescriptorManager() {
    }
}
