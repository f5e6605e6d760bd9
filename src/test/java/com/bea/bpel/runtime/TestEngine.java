/*
 * Builds a Container from ContainerFactory using in-memory services: a cached thread pool for
 * scheduling, a daemon java.util.Timer for timers, in-memory state and correlation stores, and an
 * outbound dispatcher whose single handler routes invokes to the Partner objects in the partners
 * map. The container is created lazily on the first container() call, which also creates the
 * deployer. deploy, request and call all go through that method first. Deployment parses the one
 * WSDL string into ProcessMetaData and binds partnerA and partnerB to endpoint elements carrying
 * the partner's name, which the handler reads back to find the Partner. Static helpers build
 * process XML from a template and read values from message payloads.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.Container;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcherContext;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.messaging.XmlServiceReference;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.bpel.services.ProcessDeployerImpl;
import com.bea.bpel.services.correlation.InMemoryCorrelationService;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceImpl;
import com.bea.bpel.services.messaging.ServiceReferenceFactory;
import com.bea.bpel.services.messaging.ServiceReferenceServiceImpl;
import com.bea.bpel.services.state.InMemoryStateService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.utils.GUID;
import com.bea.bpel.utils.messaging.serviceref.ServiceReferenceUtils;
import com.bea.bpel.utils.wsdl.WsdlMetaData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.plnktype.PartnerLinkTypeDocument;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * A container as a host sets one up (thread pool scheduler, java.util.Timer timers, in-memory state and
 * correlation), with one WSDL for every process, and partners that are plain Java answering invokes.
 */
class TestEngine {
    static final String TNS = "urn:test";
    /**
     * The message type of every request that request() creates.
     */
    static final QName REQUEST = new QName(TNS, "Request");
    /**
     * The element name of the endpoint references made in endpoint(); PartnerHandler registers
     * under this key so invokes on those references reach it.
     */
    static final QName ENDPOINT = new QName(TNS, "endpoint");

    static final String WSDL =
        "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:test'"
        + " xmlns:plnk='http://docs.oasis-open.org/wsbpel/2.0/plnktype'"
        + " xmlns:vprop='http://docs.oasis-open.org/wsbpel/2.0/varprop'"
        + " xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:test'>"
        + "<plnk:partnerLinkType name='ServiceLT'><plnk:role name='service' portType='tns:Service'/></plnk:partnerLinkType>"
        + "<plnk:partnerLinkType name='PartnerLT'><plnk:role name='partner' portType='tns:Partner'/></plnk:partnerLinkType>"
        + "<vprop:property name='orderId' type='xs:string'/>"
        + "<vprop:propertyAlias propertyName='tns:orderId' messageType='tns:Request' part='payload'>"
        + "<vprop:query>@id</vprop:query></vprop:propertyAlias>"
        + "<message name='Request'><part name='payload' element='tns:request'/></message>"
        + "<message name='Response'><part name='payload' element='tns:response'/></message>"
        + "<message name='Error'><part name='payload' element='tns:error'/></message>"
        + "<portType name='Service'>"
        + "<operation name='process'><input message='tns:Request'/><output message='tns:Response'/>"
        + "<fault name='failed' message='tns:Error'/></operation>"
        + "<operation name='update'><input message='tns:Request'/></operation>"
        + "</portType>"
        + "<portType name='Partner'>"
        + "<operation name='call'><input message='tns:Request'/><output message='tns:Response'/>"
        + "<fault name='failed' message='tns:Error'/></operation>"
        + "<operation name='notify'><input message='tns:Request'/></operation>"
        + "</portType>"
        + "</definitions>";

    /** A partner: answers an invoke with a Message (made with callback.createMessage) or a Fault, or null. */
    interface Partner {
        /**
         * PartnerHandler sends a returned Fault to onFault and any other non-null value to
         * onResponse as a Message. A null return sends nothing. A thrown exception is turned into
         * a fault named {urn:test}partnerError.
         */
        Object answer(String operation, Message request, OutboundCallbackListener callback) throws Exception;
    }

    /**
     * The map is keyed by the name attribute of the partner's endpoint element; tests fill it
     * before the process invokes the partner.
     */
    final Map<String, Partner> partners = new HashMap<String, Partner>();
    final List<CompilerExtensionFactory> extensions = new ArrayList<CompilerExtensionFactory>();
    /**
     * The pool is shared by the scheduler and by PartnerHandler's answering threads.
     */
    final ExecutorService threads = Executors.newCachedThreadPool();
    /**
     * The timer runs on a daemon thread, so pending timers do not keep the JVM alive after the
     * tests.
     */
    final java.util.Timer timers = new java.util.Timer(true);
    final ServiceReferenceServiceImpl references = new ServiceReferenceServiceImpl();
    final StateService states = new InMemoryStateService();
    final CorrelationService correlations = new InMemoryCorrelationService();
    /**
     * Read each time the metadata's getProcessStepListener is called, not copied at deployment.
     */
    ProcessStepListener listener;
    private Container container;
    private ProcessDeployer deployer;

    Container container() {
        if (container == null) {
            container = ContainerFactory.getInstance().newContainer(new ContainerFactory.ContainerContext() {
                // The only outbound handler is PartnerHandler, so every invoke goes to a Partner
                // in the map.
                private final OutboundDispatcherService outbound = new OutboundDispatcherServiceImpl(
                    new OutboundDispatcherServiceHandler[] { new PartnerHandler() });
                private final SchedulerService scheduler = new ThreadPoolScheduler();
                private final TimerService timer = new UtilTimerService();

                public ServiceReferenceService getServiceReferenceService() {
                    return references;
                }

                public OutboundDispatcherService getOutboundDispatcherService() {
                    return outbound;
                }

                public TimerService getTimerService() {
                    return timer;
                }

                public SchedulerService getSchedulerService() {
                    return scheduler;
                }

                public StateService getStateService() {
                    return states;
                }

                public CorrelationService getCorrelationService() {
                    return correlations;
                }

                public List<CompilerExtensionFactory> getExtensionFactories() {
                    return extensions;
                }
            });
            // The deployer shares the references service that the container context returns, so
            // partner-role bindings made at deployment are visible to the container.
            deployer = new ProcessDeployerImpl(container.getDeployer(), references);
        }
        return container;
    }

    /**
     * Deploys a process whose partner links partnerA and partnerB go to the partners of those names.
     */
    ProcessReference deploy(String name, String bpel) throws Exception {
        // Called for its side effect of creating the container and the deployer before the session
        // starts.
        container();
        ProcessReference reference = new ProcessReference(name);
        ProcessDeployer.Session session = deployer.startSession();
        try {
            session.deploy(reference, new StringReader(bpel), metadata());
            // Both partner links are bound in every deployment because the template always
            // declares both, even when the process never uses them.
            for (String partner : new String[] { "partnerA", "partnerB" }) {
                session.deployPartnerRole(reference, new PartnerLinkReference(partner, partner), endpoint(partner));
            }
            session.commit();
        } catch (Exception e) {
            // Any failure cancels the session and rethrows, so tests receive the
            // DeploymentException unchanged.
            session.cancel();
            throw e;
        }
        return reference;
    }

    void undeploy(ProcessReference reference) throws Exception {
        // The deployer exists only after container() has run, so a process must have been deployed
        // (or the container created) first.
        ProcessDeployer.Session session = deployer.startSession();
        session.undeploy(reference);
        session.commit();
    }

    /** A request message of the Service port type: {@code <tns:request id="...">value</tns:request>}. */
    Message request(ProcessReference process, String id, String value) throws Exception {
        Message message = container().getInboundDispatcher().createMessage(process, REQUEST);
        // The id and value are inserted as-is, so they must be XML-safe; request(p, "7",
        // "started") gives <tns:request id='7'><tns:value>started</tns:value></tns:request>.
        message.getPart("payload").setContent(element(
            "<tns:request xmlns:tns='urn:test' id='" + id + "'><tns:value>" + value + "</tns:value></tns:request>"));
        return message;
    }

    Reply call(ProcessReference process, String operation, Message request, int timeoutSeconds) throws DispatchException {
        // Returns the Reply from the dispatcher, or throws DispatchException when the request
        // cannot be dispatched.
        return container().getInboundDispatcher().receive(request, context(process, operation, timeoutSeconds));
    }

    InboundDispatcherContext context(ProcessReference process, String operation, int timeoutSeconds) {
        // Every inbound request arrives on the client partner link that the template declares with
        // myRole 'service'.
        InboundDispatcherContext context = new InboundDispatcherContext(process,
            new PartnerLinkReference("client", "client"), operation);
        // The seconds are narrowed to short, so values above 32767 wrap around.
        context.setTimeout((short) timeoutSeconds);
        return context;
    }

    static XmlObject element(String xml) throws Exception {
        return com.bea.bpel.utils.xml.XmlValues.element(XmlObject.Factory.parse(xml));
    }

    /** The text of the first element of that local name in the reply's payload part. */
    static String text(Message message, String localName) {
        // Searches the payload's descendants first and then the payload element itself, so the
        // name matches whether the content is a wrapper such as tns:response or the named element
        // alone.
        XmlObject[] found = message.getPart("payload").getContent()
            .selectPath("declare namespace t='urn:test' .//t:" + localName);
        if (found.length == 0) {
            found = message.getPart("payload").getContent().selectPath("declare namespace t='urn:test' self::t:" + localName);
        }
        // Returns null when neither search finds the element.
        return found.length == 0 ? null : com.bea.bpel.utils.xml.XmlValues.getTextValue(found[0]);
    }

    /** A process of the Service port type with the given variables and main sequence content. */
    static String process(String variables, String body) {
        // Tests rewrite this XML with string replacements that match exact fragments, such as
        // "createInstance='yes'/>" and the full reply element, so changing its wording breaks
        // them. Variables are inserted after the two fixed ones, and the body goes between the
        // starting receive and the reply.
        return "<process name='P' targetNamespace='urn:test:process'"
               + " xmlns='http://docs.oasis-open.org/wsbpel/2.0/process/executable' xmlns:tns='urn:test'"
               + " xmlns:bpelx='http://www.bea.com/bpel/extensions'>"
               + "<partnerLinks>"
               + "<partnerLink name='client' partnerLinkType='tns:ServiceLT' myRole='service'/>"
               + "<partnerLink name='partnerA' partnerLinkType='tns:PartnerLT' partnerRole='partner'/>"
               + "<partnerLink name='partnerB' partnerLinkType='tns:PartnerLT' partnerRole='partner'/>"
               + "</partnerLinks>"
               + "<variables>"
               + "<variable name='request' messageType='tns:Request'/>"
               + "<variable name='response' messageType='tns:Response'/>"
               + variables
               + "</variables>"
               + "<sequence>"
               + "<receive name='Start' partnerLink='client' operation='process' variable='request' createInstance='yes'/>"
               + body
               + "<reply name='Answer' partnerLink='client' operation='process' variable='response'/>"
               + "</sequence></process>";
    }

    /** A copy of a literal response with the given value into the response variable. */
    static String respond(String valueExpression) {
        // The first copy sets up the response payload with an empty tns:value element, so that the
        // second copy's query has a node to write into. valueExpression is a BPEL expression; for
        // example, "'x'" copies the string x.
        return "<assign><copy><from><literal><tns:response><tns:value/></tns:response></literal></from>"
               + "<to variable='response' part='payload'/></copy>"
               + "<copy><from>" + valueExpression + "</from><to>$response.payload/tns:value</to></copy></assign>";
    }

    ProcessMetaData metadata() throws Exception {
        // The WSDL is parsed again on each call, so each deployment gets its own definitions
        // object.
        final TDefinitions definitions = DefinitionsDocument.Factory.parse(WSDL).getDefinitions();
        final WsdlMetaData wsdl = new WsdlMetaData(Collections.singletonList(definitions));
        final Map<QName, TPartnerLinkType> partnerLinkTypes = new HashMap<QName, TPartnerLinkType>();
        // WsdlMetaData's methods used here do not cover partner link types, so these are collected
        // separately. Each partnerLinkType child is viewed as a TPartnerLinkType and keyed by the
        // urn:test namespace and its name.
        for (XmlObject child : definitions.selectChildren(PartnerLinkTypeDocument.type.getDocumentElementName())) {
            TPartnerLinkType type = (TPartnerLinkType) child.changeType(TPartnerLinkType.type);
            partnerLinkTypes.put(new QName(TNS, type.getName()), type);
        }
        return new ProcessMetaData() {
            public TMessage getMessage(QName name) {
                return wsdl.getMessage(name);
            }

            public Map<QName, TMessage> getAllMessages() {
                return wsdl.getAllMessages();
            }

            public TPortType getPortType(QName name) {
                return wsdl.getPortType(name);
            }

            public Map<QName, TPortType> getAllPortTypes() {
                return wsdl.getAllPortTypes();
            }

            public TPartnerLinkType getPartnerLinkType(QName name) {
                return partnerLinkTypes.get(name);
            }

            public Map<QName, TPartnerLinkType> getAllPartnerLinkTypes() {
                return partnerLinkTypes;
            }

            public PropertyDocument.Property getProperty(QName name) {
                return wsdl.getProperty(name);
            }

            public Map<QName, PropertyDocument.Property> getAllProperties() {
                return wsdl.getAllProperties();
            }

            public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
                return wsdl.getAllPropertyAliases();
            }

            public String getSchedulerPolicy() {
                // With no scheduler policy, the value passed to ThreadPoolScheduler.schedule is
                // null, which that class ignores.
                return null;
            }

            public SchemaTypeLoader getSchemaTypeLoader() {
                // Schema types are resolved through the XMLBeans context type loader.
                return XmlBeans.getContextTypeLoader();
            }

            public ProcessStepListener getProcessStepListener() {
                return listener;
            }
        };
    }

    /**
     * Only the partner role has a reference, an endpoint element named after the partner;
     * createMyRole returns null for every instance.
     */
    private ServiceReferenceFactory endpoint(final String name) {
        return new ServiceReferenceFactory() {
            public ServiceReference createMyRole(String processInstanceID) {
                return null;
            }

            public ServiceReference createPartnerRole() {
                try {
                    return new XmlServiceReference(ServiceReferenceUtils.createServiceRef(
                        element("<tns:endpoint xmlns:tns='urn:test' name='" + name + "'/>")));
                } catch (Exception e) {
                    // createPartnerRole cannot throw checked exceptions, so parse failures are
                    // wrapped.
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** Hands each invoke to the partner its endpoint names, and its answer back, from another thread. */
    private class PartnerHandler implements OutboundDispatcherServiceHandler {
        public String getName() {
            return "test partners";
        }

        public HandlerKey[] getKeys() {
            return new HandlerKey[] { new HandlerKey(ENDPOINT) };
        }

        public void send(final Message message, final OutboundDispatcherService.OutboundContext context,
                         final OutboundCallbackListener callback) throws DispatchException {
            XmlObject endpoint = context.getPartnerRole().toXmlServiceReference().getEndpointReference();
            // Reads back the name attribute that endpoint() wrote, for example "partnerA".
            final Partner partner = partners.get(endpoint.newCursor().getAttributeText(new QName("name")));
            if (partner == null) {
                // An unknown name fails the send at once, on the caller's thread.
                throw new DispatchException("no partner behind " + endpoint);
            }
            // The partner runs on a pool thread, so send returns before any answer is delivered.
            threads.submit(new Runnable() {
                public void run() {
                    try {
                        Object answer = partner.answer(context.getOperation(), message, callback);
                        if (answer instanceof Fault) {
                            callback.onFault((Fault) answer, null);
                        } else if (answer != null) {
                            callback.onResponse((Message) answer, null);
                        }
                    } catch (Exception e) {
                        callback.onFault(callback.createFault(new QName("urn:test", "partnerError")), null);
                    }
                }
            });
        }
    }

    /**
     * Each scheduled item is fired on a pool thread; the policy is ignored. init must run before
     * schedule, because the context is used when the task runs.
     */
    private class ThreadPoolScheduler implements SchedulerService {
        private SchedulerServiceContext context;

        public void init(SchedulerServiceContext context) {
            this.context = context;
        }

        public void schedule(String schedulerPolicy, final SchedulerData schedulerData) {
            threads.submit(new Runnable() {
                public void run() {
                    context.fireEvent(schedulerData);
                }
            });
        }
    }

    /**
     * Supports only one-shot timers; both repeating variants throw.
     */
    private class UtilTimerService implements TimerService {
        private TimerServiceContext context;

        public void init(TimerServiceContext context) {
            this.context = context;
        }

        public Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline) {
            // The date is converted to a delay from now. A deadline in the past gives a negative
            // delay, which the duration overload clamps to 0.
            return newTimer(dispatchPolicy, timerData, deadline.getTime() - System.currentTimeMillis());
        }

        public Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline, long repeatInterval) {
            throw new UnsupportedOperationException();
        }

        public Timer newTimer(String dispatchPolicy, final TimerData timerData, long duration) {
            // A fresh id is generated for each timer and is passed back to the context when it
            // fires.
            final String id = GUID.generateGuid();
            // The task is both the scheduled TimerTask and the Timer handle returned to the
            // engine.
            class Task extends TimerTask implements Timer {
                public void run() {
                    context.fireTimerEvent(id, timerData);
                }

                public String getID() {
                    return id;
                }

                public boolean isRepeating() {
                    return false;
                }
            }
            Task task = new Task();
            // java.util.Timer rejects negative delays, so the delay is clamped to 0 and an overdue
            // timer fires at once.
            timers.schedule(task, Math.max(0, duration));
            return task;
        }

        public Timer newTimer(String dispatchPolicy, TimerData timerData, long duration, long repeatInterval) {
            throw new UnsupportedOperationException();
        }
    }
}
