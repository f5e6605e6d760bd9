/*
 * Runs inside a started platform against its workspace: each scenario creates its own project,
 * writes WSDL text into it, asks BPELTypeSystemCore for that project's type system and checks the
 * answers through check, which throws an AssertionError on the first false condition. ORDERS and
 * common(...) produce two files joined by an import of urn:common, so the output message of
 * placeOrder can only be found through the second file. WSDLTypeSystemTest loads this class
 * through the test bundle's class loader and calls the public no-argument methods by their names,
 * so a renamed scenario must be renamed there too.
 */
package com.bea.alsb.bpel.typesystem;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkRole;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The WSDL type system of a project, run inside the IDE host (the test bundle WSDLTypeSystemTest installs): the
 * port types, operations, messages, bindings, partner link types and properties of the project's WSDL files,
 * references resolved across files, and a changed file read again.
 */
public class WSDLTypeSystemScenarios {

    /**
     * placeOrder has both an input and an output, so it is request-response, while cancelOrder has
     * only an input, so it is one-way. Its output names cmn:OrderResponse, which only the file
     * imported from location common.wsdl defines, so that relative location must match the name
     * the scenarios pass to write. The role, the binding's type and the property alias each refer
     * back to tns names defined here.
     */
    static final String ORDERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<wsdl:definitions targetNamespace=\"urn:orders\" xmlns:tns=\"urn:orders\" xmlns:cmn=\"urn:common\"\n"
            + "    xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\"\n"
            + "    xmlns:plnk=\"http://docs.oasis-open.org/wsbpel/2.0/plnktype\"\n"
            + "    xmlns:vprop=\"http://docs.oasis-open.org/wsbpel/2.0/varprop\">\n"
            + "  <wsdl:import namespace=\"urn:common\" location=\"common.wsdl\"/>\n"
            + "  <wsdl:message name=\"OrderRequest\"/>\n"
            + "  <wsdl:portType name=\"OrderPort\">\n"
            + "    <wsdl:operation name=\"placeOrder\">\n"
            + "      <wsdl:input message=\"tns:OrderRequest\"/>\n"
            + "      <wsdl:output message=\"cmn:OrderResponse\"/>\n"
            + "    </wsdl:operation>\n"
            + "    <wsdl:operation name=\"cancelOrder\">\n"
            + "      <wsdl:input message=\"tns:OrderRequest\"/>\n"
            + "    </wsdl:operation>\n"
            + "  </wsdl:portType>\n"
            + "  <wsdl:binding name=\"OrderBinding\" type=\"tns:OrderPort\"/>\n"
            + "  <plnk:partnerLinkType name=\"OrderLink\">\n"
            + "    <plnk:role name=\"provider\" portType=\"tns:OrderPort\"/>\n"
            + "  </plnk:partnerLinkType>\n"
            + "  <vprop:property name=\"orderId\"/>\n"
            + "  <vprop:propertyAlias propertyName=\"tns:orderId\" messageType=\"tns:OrderRequest\">\n"
            + "    <vprop:query>/order/@id</vprop:query>\n"
            + "  </vprop:propertyAlias>\n"
            + "</wsdl:definitions>\n";

    /**
     * Builds a urn:common definitions with one empty message of the given name; a scenario can
     * pass a different name to change the file's content while its namespace stays the same, e.g.
     * "OrderResponse" first and then "OrderReply".
     */
    static String common(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<wsdl:definitions targetNamespace=\"urn:common\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">\n"
                + "  <wsdl:message name=\"" + message + "\"/>\n"
                + "</wsdl:definitions>\n";
    }

    /**
     * Uses only AssertionError, a java.lang class that any bundle class loader can see; the runner
     * unwraps the reflective call, so this message is what the JUnit report shows.
     */
    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }

    /**
     * Creates the file or replaces its content, encoding the text as UTF-8 to match the encoding
     * in the XML declaration. The IFile it returns is the context file the type system's find
     * methods take.
     */
    private static IFile write(IProject project, String name, String content) throws Exception {
        IFile file = project.getFile(name);
        ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes("UTF-8"));
        // IFile.create fails on a resource that already exists, so a second write of the same
        // name, as in followsAChangedFile, must go through setContents.
        if (file.exists()) {
            file.setContents(in, true, false, null);
        } else {
            file.create(in, true, null);
        }
        return file;
    }

    /**
     * IProject.create fails if the project already exists, and every scenario of a run shares one
     * workspace, so each scenario passes a name of its own ("Orders", "Changes").
     */
    private static IProject project(String name) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        project.create(null);
        project.open(null);
        return project;
    }

    /** The definitions of the project's WSDL files, with references across files resolved. */
    public void resolvesTheProjectsWsdl() throws Exception {
        IProject project = project("Orders");
        write(project, "common.wsdl", common("OrderResponse"));
        IFile orders = write(project, "orders.wsdl", ORDERS);
        // The type system is fetched after both files are written, so the import to common.wsdl
        // can be resolved when the type system is read.
        IWSDLTypeSystem types = BPELTypeSystemCore.getWSDLTypeSystem(project);

        check(types.getNamespaceURIs().contains("urn:orders") && types.getNamespaceURIs().contains("urn:common"),
                "namespaces " + types.getNamespaceURIs());
        // getFiles maps a namespace to the workspace files that define it; orders.wsdl is the only
        // file with urn:orders.
        check(types.getFiles("urn:orders").contains(orders), "files of urn:orders " + types.getFiles("urn:orders"));

        // orders is passed as the file the name is looked up from; the result is null when nothing
        // matches, so the check below guards the calls that follow.
        IWSDLPortType port = types.findPortType(new QName("urn:orders", "OrderPort"), orders);
        check(port != null, "the port type");
        // Passing null for the input and output names selects the operation by its name alone.
        IWSDLOperation place = port.getOperation("placeOrder", null, null);
        check(place.getType() == IWSDLOperation.REQUEST_RESPONSE, "placeOrder is request-response");
        check(port.getOperation("cancelOrder", null, null).getType() == IWSDLOperation.ONE_WAY, "cancelOrder is one-way");
        check(new QName("urn:orders", "OrderRequest").equals(place.getInput().getMessage().getQName()), "the input message");
        // The output message's QName is in urn:common, so it was found in common.wsdl through the
        // import, not in orders.wsdl.
        check(new QName("urn:common", "OrderResponse").equals(place.getOutput().getMessage().getQName()),
                "the output message, from the other file");
        // Compared with == : the operation must point back to the same port type object the lookup
        // returned, not to an equal copy.
        check(place.getEnclosingPortType() == port, "the operation's port type");

        IWSDLBinding binding = types.findWSDLBinding(new QName("urn:orders", "OrderBinding"), orders);
        // The binding's type attribute tns:OrderPort has to resolve to that same port type object.
        check(binding.getPortType() == port, "the binding's port type");

        IPartnerLinkType link = types.findPartnerLinkType(new QName("urn:orders", "OrderLink"));
        // Each role becomes "name:portTypeName"; with the single role of ORDERS the list prints as
        // [provider:OrderPort].
        List<String> roles = new ArrayList<String>();
        for (IPartnerLinkRole role : link.getRoles()) {
            roles.add(role.getName() + ":" + role.getPortType().getName());
        }
        check(roles.toString().equals("[provider:OrderPort]"), "the partner link type's roles " + roles);

        // A property is tied to a message through a propertyAlias whose messageType names that
        // message; ORDERS has one such alias, so exactly one property, orderId, is expected.
        Collection<? extends IBPELProperty> properties = types.findPropertiesForMessage(new QName("urn:orders", "OrderRequest"));
        check(properties.size() == 1 && properties.iterator().next().getQName().equals(new QName("urn:orders", "orderId")),
                "the properties of OrderRequest " + properties);
        // getDefinitions reads one file's definitions; the first, and only, alias of orders.wsdl
        // carries the query text.
        check("/order/@id".equals(types.getDefinitions(orders).getPropertyAliases().iterator().next().getQuery()),
                "the alias' query");
        // An unknown name yields null rather than an exception.
        check(types.findPartnerLinkType(new QName("urn:orders", "NoSuchLink")) == null, "an unknown partner link type");
    }

    /** A WSDL file written again is read again, and the files importing its namespace with it. */
    public void followsAChangedFile() throws Exception {
        IProject project = project("Changes");
        write(project, "common.wsdl", common("OrderResponse"));
        IFile orders = write(project, "orders.wsdl", ORDERS);
        IWSDLTypeSystem types = BPELTypeSystemCore.getWSDLTypeSystem(project);
        QName response = new QName("urn:common", "OrderResponse");
        // Before the change, cmn:OrderResponse is reachable from orders.wsdl through its import.
        check(types.findMessage(response, orders) != null, "the message before the change");
        IWSDLOperation before = types.findPortType(new QName("urn:orders", "OrderPort"), orders).getOperation("placeOrder", null, null);
        check(before.getOutput().getMessage() != null, "the output message before the change");

        // Same file and namespace, but the message is renamed, so orders.wsdl's reference
        // cmn:OrderResponse no longer has a target.
        write(project, "common.wsdl", common("OrderReply"));

        // The same types object is queried again without being fetched anew, so these checks
        // expect it to reflect the rewritten file by itself.
        check(types.findMessage(response, orders) == null, "the old message is gone");
        check(types.findMessage(new QName("urn:common", "OrderReply"), orders) != null, "the new message");
        // The port type is looked up again after the change, and its operation's output now
        // resolves to no message.
        IWSDLOperation after = types.findPortType(new QName("urn:orders", "OrderPort"), orders).getOperation("placeOrder", null, null);
        check(after.getOutput().getMessage() == null, "the importing file no longer finds its output message");
    }

    /** The XPath 1.0 snippet compiler is found by the extension of the snippet files, through the registry. */
    public void findsTheXPathCompiler() throws Exception {
        // The factory is looked up by the key "alsb-flow-xpath10"; it is null when no registry
        // entry has that key, and the && keeps getClass from running on null.
        com.bea.wli.ide.compiler.ui.ICompilerFactory factory =
                com.bea.wli.ide.compiler.ui.CompilerRegistry.getFactory("alsb-flow-xpath10");
        check(factory != null && factory.getClass().getName().equals("com.bea.alsb.bpel.xpath10.ui.compiler.XPath10CompilerFactory"),
                "the XPath 1.0 compiler factory " + factory);
    }
}
