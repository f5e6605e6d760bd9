/*
 * Implements the JMS transport: it keeps the in-memory endpoints, makes sure inbound destinations
 * exist in the local JMS module, and generates and deploys message-driven bean jars for inbound
 * services and for outbound services with response queues. During a configuration session the
 * makeWLSChangesOn* methods edit the domain and record each ref's deployment list in the
 * operation's scratch pad; sessionActivationSucceeded or sessionActivationFailed then writes those
 * lists to RefValueStore or deletes the generated files. A per-ref flag map makes a delete wait
 * until an earlier create of that ref has finished activating, and shutdown blocks new
 * deployments. The rest maps configuration to and from environment values, external references and
 * proxy/business property maps.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.jms.JmsActionProvider;
import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.reference.ArchiveRef;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.resources.EnvValueValidator;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transportdiags.CorrelationTableDiagnosticsType;
import com.bea.wli.sb.transportdiags.TransportDiagnosticsType;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.JmsTransportCatalog;
import com.bea.wli.sb.transports.JmsTransportLogger;
import com.bea.wli.sb.transports.ProviderConfigurationDocument;
import com.bea.wli.sb.transports.RefValueStore;
import com.bea.wli.sb.transports.TransportCustomBindingProvider;
import com.bea.wli.sb.transports.TransportDiagnosticsProvider;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.TransportWLSArtifactDeployer;
import com.bea.wli.sb.transports.URITableElementType;
import com.bea.wli.sb.transports.URITableType;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.util.DeploymentUtils;
import com.bea.wli.sb.transports.util.TransportsUtil;
import com.bea.wli.sb.util.EnvValueTypes;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.NameNotFoundException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import weblogic.j2ee.descriptor.wl.DeliveryFailureParamsBean;
import weblogic.j2ee.descriptor.wl.DeliveryParamsOverridesBean;
import weblogic.j2ee.descriptor.wl.DestinationBean;
import weblogic.j2ee.descriptor.wl.JMSBean;
import weblogic.j2ee.descriptor.wl.QueueBean;
import weblogic.j2ee.descriptor.wl.TopicBean;
import weblogic.j2ee.descriptor.wl.UniformDistributedQueueBean;
import weblogic.j2ee.descriptor.wl.UniformDistributedTopicBean;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSException;
import weblogic.jms.extensions.JMSModuleHelper;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.JMSServerMBean;
import weblogic.management.configuration.JMSSystemResourceMBean;
import weblogic.management.configuration.TargetMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class JmsTransportProvider
    implements TransportProvider, TransportWLSArtifactDeployer,
        TransportCustomBindingProvider, TransportDiagnosticsProvider
{
    /**
     * Kernel identity fetched once under a privileged action; it is used to read the runtime
     * (non-editable) domain when suspending, resuming or checking deployments outside an edit
     * session.
     */
    private static final AuthenticatedSubject _kernelID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /**
     * Keys of the property map passed between getBusinessServicePropertiesForProxy, which writes
     * them from a proxy's inbound config, and getProviderSpecificConfiguration, which reads them
     * back into an outbound config; both sides must use the same strings.
     */
    private final static String URI = "URI";
    private final static String REQUEST_ENCODING = "request-encoding";
    private final static String RESPONSE_ENCODING = "response-encoding";
    private final static String IS_QUEUE = "is-queue";
    private final static String CLIENT_JAR = "client_jar";
    private final static String RESPONSE_REQUIRED = "response-required";
    private final static String RESPONSE_PATTERN = "response-pattern";
    private final static String RESPONSE_URI = "response-URI";
    private final static String MESSAGEID_RESPONSE_CF = "response-CF";
    private final static String MESSAGE_TYPE = "message-type";

    /**
     * Names of the JMS server and of the system module in which missing local destinations are
     * looked up and created; the auto prefix selects the per-server JMS servers that
     * getJmsServersString collects.
     */
    private static final String JMS_SERVER_NAME = "wlsbJMSServer";
    private static final String JMS_SYSTEM_RESOURCE_NAME = "jmsResources";
    private static final String WLSB_JMS_SERVER_AUTO = "wlsbJMSServer_auto_";

    /**
     * Read once when the class loads; the system property overrides the default SERVER_ERROR.
     */
    static final String JMS_ERROR_PROPERTY_NAME = System.getProperty(
        "com.bea.wli.sb.transports.jms.ErrorPropertyName", "SERVER_ERROR");

    public static final String ID = "jms";
    /**
     * Scratch pad key of a Set<Ref> listing refs whose update was applied in place by regenerating
     * and redeploying their existing jars; both activation callbacks consult it before releasing a
     * ref's deploy flag.
     */
    private final static String UPDATE_HANDLE_SUBSCRIPTION_KEY = "UPDATE_HANDLE_SUBSCRIPTION_KEY";
    public static final String XBUS_JMS_CORRELATION_TAG = "BEAS";

    /**
     * All debug output of this class goes to this logger at FINE, so isDebugEnabled lets callers
     * skip building messages that would be dropped.
     */
    private static Logger _debugLogger = Logger.getLogger("oracle.osb.debug.transports");

    /** Enum used to for identifying the type of scratch pad data does it hold.*/
    private static enum EndPointInfo {
        /**
         * Each constant is used as a scratch pad key whose value is a Map<Ref,
         * List<JarDeployment>>: the jars generated by a create, and the jars undeployed by a
         * delete.
         */
        CREATE_DEPLOYMENTNAMES, DELETE_DEPLOYMENTNAMES
    };

    /**
     * Logs at FINE only; call sites that build costly strings check isDebugEnabled first.
     */
    public static void debug(String msg) {
        _debugLogger.log(Level.FINE, msg);
    }

    public static void debug(String msg, Throwable t) {
        _debugLogger.log(Level.FINE, msg, t);
    }

    public static boolean isDebugEnabled() {
        return _debugLogger.isLoggable(Level.FINE);
    }

    /**
     * Construction has side effects: it creates the custom binding provider used by
     * getIdentifierURI and getEndPointAddress, registers a JMS upgrader with the transport manager
     * and registers a JMS alert action under the id jms.
     */
    public JmsTransportProvider() throws TransportException {
        _theCustomBindinProvider = new JmsTransportCustomBindingProvider(this);
        ConfigService configService = ALSBConfigService.get().getConfigService();
        JmsTransportUpgrader jmsTransportUpgrader = new JmsTransportUpgrader(configService);
        ALSBTransportManager.getInstance().registerUpgrader(jmsTransportUpgrader);
        JmsActionProvider actionProvider = new JmsActionProvider();
        ActionManager.getInstance().registerAction(getId(), actionProvider);
    }

    /**
     * Returns the instance registered with the transport manager under jms rather than creating
     * one; the cast expects that registration to be this class.
     */
    public static JmsTransportProvider getInstance() throws TransportException {
        return (JmsTransportProvider)ALSBTransportManager.getInstance().getProviderInternal(ID);
    }

    public String getId() {
        return ID;
    }

    /**
     * The checks live in JmsTransportValidation; this only forwards the context.
     */
    public void validateEndPointConfiguration(TransportValidationContext context) {
        JmsTransportValidation.validateEndPointConfiguration(context);
    }

    /**
     * Runs in the admin edit session. It first checks or creates the inbound destination, then,
     * for MDB deployments only, generates one jar per JarDeployment from JmsUtil, deploys it into
     * the editable domain with the context's enabled state, and records the list in
     * _pendingDeployments, RefValueStore and the scratch pad. The ref's flag stays true until an
     * activation callback clears it; a failure clears it here and is rethrown as a
     * TransportException.
     */
    public void makeWLSChangesOnCreate(
        DomainMBean editableDomain,
        EndPointOperations.Create context)
            throws TransportException
    {
        Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnCreate("+ref+')');
        assert TransportManagerHelper.isAdmin();

        try {
            EndPointConfiguration config = context.getEndPointConfiguration();
            // Runs for every config, MDB or not, so a missing local queue or topic is created
            // before anything is deployed; outbound configs return from it at once.
            checkDestinationExists(ref, config, editableDomain);
            if (isMDBDeployment(config))
            {
                // The session can carry a shutdown marker under "__is_shutdown_initiated"; an
                // absent value counts as false. Either that marker or this provider's own flag
                // stops new MDB work.
                Boolean isShutdownInitiatedProp = (Boolean) context.getScratchPad().get("__is_shutdown_initiated");
                boolean isShutdownInitiated = (isShutdownInitiatedProp == null)?false:isShutdownInitiatedProp;
                if(_isShuttingDown||isShutdownInitiated)
                {
                    throw new Exception("JMS proxy can't be create/updated now as the shutdown has been initiated");
                }

                while (inorderWlsDeployUndeploy.replace(ref, false, true));
                // The loop just before swaps the flag from false to true once and then stops,
                // since the next swap finds true; if the flag is already true it ends at once, so
                // create never waits. putIfAbsent covers a ref with no entry, so afterwards the
                // flag is true in every case.
                inorderWlsDeployUndeploy.putIfAbsent(ref, true);

                List<DeploymentUtils.JarDeployment> deployments =
                        new LinkedList<DeploymentUtils.JarDeployment>();

                // Should MDB creation be processed locally or remote?
                // For now we will process locally.
                JmsMDBGenerator mdbg = new JmsMDBGenerator(this);
                // Each JarDeployment names a jar file and a deployment; genOutputFile writes the
                // MDB jar to that file (null means no EJB names to keep, unlike the in-place
                // update) and the jar is deployed at once so it is part of the same edit.
                for (DeploymentUtils.JarDeployment jd:JmsUtil.getJarDeployments(ref,config)) {
                    mdbg.genOutputFile(ref, config, jd, null);
                    deployments.add(jd);
                    DeploymentUtils.deploy(editableDomain, ID, jd, context.isEnabled(),true);
                }

                // Kept until an activation callback removes it; shutdown uses this map to persist
                // jars that were deployed while their session had not yet completed.
                _pendingDeployments.put(ref, deployments);

                // Written here and again by sessionActivationSucceeded; a later delete or in-place
                // update reads the list back from the store.
                RefValueStore.create(ref, deployments);
                updateContextInfo(context, EndPointInfo.CREATE_DEPLOYMENTNAMES, ref, deployments);
            }
        }
        catch (Exception e) {
            // Releases the flag set above, so a delete of this ref waiting for false is not held
            // up by a create that failed.
            inorderWlsDeployUndeploy.replace(ref, false);
            throw TransportException.newInstance(e);
        }
        finally {
            debug("-JmsTransportProvider.makeWLSChangesOnCreate");
        }
    }

    /**
     * Chooses between an in-place update, which regenerates the existing jars and redeploys them
     * under the same deployment names and files, and a full delete followed by create. Keeping the
     * deployments matters for topic subscriptions, and the in-place path is taken only when every
     * condition listed below holds.
     */
    public void makeWLSChangesOnUpdate(
        DomainMBean editableDomain, EndPointOperations.Update context)
            throws TransportException
    {
        Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnUpdate("+ref+')');
        assert TransportManagerHelper.isAdmin();

        try {
            EndPointConfiguration epConfig = context.getEndPointConfiguration();

            boolean handleDurableSubscription = false;
            // handleDurableSubscription stays false for non-MDB configs and when the new config
            // has no inbound properties, which sends them to delete-and-create.
            if (isMDBDeployment(epConfig))
            {
                Boolean isShutdownInitiatedProp = (Boolean) context.getScratchPad().get("__is_shutdown_initiated");
                boolean isShutdownInitiated = (isShutdownInitiatedProp == null)?false:isShutdownInitiatedProp;
                if(_isShuttingDown || isShutdownInitiated)
                {
                    throw new Exception("JMS proxy can't be updated now as the shutdown has been initiated");
                }

                JmsEndPointConfiguration config = JmsUtil.getJmsConfig(epConfig);
                JmsInboundPropertiesType inProps = config.getInboundProperties();
                if (inProps != null) {
                    // The endpoint still registered for the ref holds the configuration from
                    // before this update, which is compared with the new one.
                    JmsEndPoint oldEndPoint = getEndPoint(context.getRef());
                    JmsEndPointConfiguration oldJmsConfig =
                        oldEndPoint.getJmsConfig().getJmsEndPointConfiguration();
                    JmsInboundPropertiesType oldInboundProperties = oldJmsConfig.getInboundProperties();
                    // True only when old and new configs are both topics, the first URI is
                    // unchanged, and the durable flag, message distribution, selector and target
                    // all match; e.g. changing only the message selector of a topic proxy forces
                    // delete and create.
                    handleDurableSubscription =
                        !config.getIsQueue() && !oldJmsConfig.getIsQueue() &&
                        (new URI(epConfig.getURIArray(0).getValue()).equals(oldEndPoint.getURI()[0])) &&
                        (oldInboundProperties.getDurableSubscription() == inProps.getDurableSubscription()) &&
                        sameTopicMessagesDistributions(inProps, oldInboundProperties) &&
                        sameMessageSelectors(inProps, oldInboundProperties) &&
                        sameTargets(inProps, oldInboundProperties);
                }
            }

            // Instead of Delete and Create update the JarDeployment instead if
            // 1. It is a topic connection
            // 2. Is a MDB deployment
            // 3. The URI is the same
            // 4. Durable subscription value is same
            // 5. Topic message distribution is same
            // 6. Message selector and target are same
            if (handleDurableSubscription) {
                if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnUpdate("+ref+"): processing as update for DS");
                // Destinations are still checked here, so retry, error destination and expiration
                // settings on them can change even though the jars are not deployed from scratch.
                checkDestinationExists(ref, epConfig, editableDomain);

                JmsMDBGenerator mdbg = new JmsMDBGenerator(this);
                List<DeploymentUtils.JarDeployment> deployments = (List<DeploymentUtils.JarDeployment>)RefValueStore.get(ref);
                for (DeploymentUtils.JarDeployment jd:deployments) {
                    // The EJB names in the current jar are passed to the generator so the
                    // regenerated jar keeps them.
                    List<String> ejbNames = mdbg.extractEJBNames(jd);
                    // The new jar is written to a fresh unique file but keeps the old deployment
                    // name and targets.
                    DeploymentUtils.JarDeployment newJd =
                        new DeploymentUtils.JarDeployment(
                            JmsUtil.getFilePath(RefValueStore.getUniqueName()),
                            jd.getDeploymentName(), jd.getTargets());
                    mdbg.genOutputFile(ref, epConfig, newJd, ejbNames);

                    // remove the old ear file and give the new ear its name
                    File earFile = new File(jd.getFileName());
                    File newEarFile = new File(newJd.getFileName());
                    // The old file is deleted and the new one renamed onto its path, so the
                    // deployment still points at the same file; redeploy runs only if the jar is
                    // currently deployed. If either file step fails the update stops with a
                    // catalog error.
                    if (earFile.delete() && newEarFile.renameTo(earFile)) {
                        if (DeploymentUtils.isDeployed(editableDomain, jd)) {
                            DeploymentUtils.redeploy(editableDomain, ID, jd, context.isEnabled(), true);
                        }
                    }
                    else {
                        CatalogMessage m = JmsTransportCatalog.deploymentEarUpdateFailure(
                            ref.getFullName(), jd.getFileName());
                        throw new TransportException(m);
                    }
                }
                // The set is shared across the session in the scratch pad and created on first
                // use; for a CREATE callback on a ref recorded here, the activation callbacks
                // leave the flag and pending entry alone.
                Set<Ref> handledRefs = (Set<Ref>) context.getScratchPad().get(UPDATE_HANDLE_SUBSCRIPTION_KEY);
                if (handledRefs == null) {
                    handledRefs = new HashSet<Ref>();
                    context.getScratchPad().put(UPDATE_HANDLE_SUBSCRIPTION_KEY, handledRefs);
                }
                handledRefs.add(ref);
                // Same list and same file names as before; the store entry is rewritten with them.
                RefValueStore.update(ref, deployments);
            }
            else {
                // delete the corresponding resources, then create using new config.
                makeWLSChangesOnDelete(editableDomain,
                    EndPointOperations.getDeleteFromUpdate(context));
                // Delete runs first, waiting for the ref's flag and undeploying the old jars;
                // create then generates new jars and sets the flag again. The UPDATE branch of
                // sessionActivationSucceeded reads both lists they record.
                makeWLSChangesOnCreate(editableDomain,
                    EndPointOperations.getCreateFromUpdate(context));
            }
        }
        catch (Exception e) {
            throw TransportException.newInstance(e);
        }
        finally {
            debug("-JmsTransportProvider.makeWLSChangesOnUpdate");
        }
    }

    /**
     * When the old config has a target, the new one must equal it, so a null new target compares
     * unequal; when the old one has none, the new target must be null as well.
     */
    private static boolean sameTargets(JmsInboundPropertiesType inProps, JmsInboundPropertiesType oldInboundProperties) {
      return oldInboundProperties.isSetTarget()
                        ? oldInboundProperties.getTarget().equals(inProps.getTarget())
                        : (inProps.getTarget() == null);
    }

    /**
     * Same rule as sameTargets for message selectors: e.g. an unset old selector and a new
     * selector "prio > 5" differ, while two unset selectors match.
     */
    private static boolean sameMessageSelectors(JmsInboundPropertiesType inProps, JmsInboundPropertiesType oldInboundProperties) {
      return oldInboundProperties.isSetMessageSelector()
                        ? oldInboundProperties.getMessageSelector().equals(inProps.getMessageSelector())
                        : (inProps.getMessageSelector() == null);
    }

    /**
     * An unset distribution counts as COMPATIBILITY on both sides, so an unset value and an
     * explicit COMPATIBILITY are equal.
     */
    private static boolean sameTopicMessagesDistributions(JmsInboundPropertiesType inProps, JmsInboundPropertiesType oldInboundProperties) {
      JmsTopicMessagesDistributionEnum.Enum oldTMD = oldInboundProperties.getTopicMessagesDistribution();
      JmsTopicMessagesDistributionEnum.Enum curTMD = inProps.getTopicMessagesDistribution();

      if (oldTMD == null) oldTMD = JmsTopicMessagesDistributionEnum.COMPATIBILITY;
      if (curTMD == null) curTMD = JmsTopicMessagesDistributionEnum.COMPATIBILITY;
      return (oldTMD.equals(curTMD));
    }

    /**
     * Makes no domain change: it only asserts that the endpoint is registered, and the jars are
     * suspended against the runtime domain in sessionActivationSucceeded.
     */
    public void makeWLSChangesOnSuspend(
        DomainMBean editableDomain,
        EndPointOperations.Suspend context)
            throws TransportException
    {
        Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnSuspend("+ref+')');
        assert TransportManagerHelper.isAdmin();

        TransportEndPoint ep = getEndPoint(ref);
        assert ep != null;
        debug("-JmsTransportProvider.makeWLSChangesOnSuspend");
    }

    /**
     * Like suspend, no domain change here; the jars are resumed in sessionActivationSucceeded
     * after activation.
     */
    public void makeWLSChangesOnResume(
        DomainMBean editableDomain,
        EndPointOperations.Resume context)
            throws TransportException
    {
        Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnResume("+ref+')');
        assert TransportManagerHelper.isAdmin();

        TransportEndPoint ep = getEndPoint(ref);
        assert ep != null;
        debug("-JmsTransportProvider.makeWLSChangesOnResume");
    }

    /**
     * For MDB deployments it waits until the ref's flag is free, takes it, and undeploys each
     * recorded jar that is still deployed. Files and the RefValueStore entry are removed only
     * after activation succeeds, using the list saved in the scratch pad.
     */
    public void makeWLSChangesOnDelete(DomainMBean editableDomain, EndPointOperations.Delete context) throws TransportException
    {
        Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.makeWLSChangesOnDelete("+ref+')');
        assert TransportManagerHelper.isAdmin();

        try {
            // getEndPoint returns the current registration, so the configuration read here is the
            // one being deleted.
            TransportEndPoint ep = getEndPoint(ref);
            assert ep != null;

            // Unregister MDB
            EndPointConfiguration config = ep.getConfiguration();
            if (isMDBDeployment(config))
            {
                Boolean isShutdownInitiatedProp = (Boolean) context.getScratchPad().get("__is_shutdown_initiated");
                boolean isShutdownInitiated = (isShutdownInitiatedProp == null)?false:isShutdownInitiatedProp;
                if(_isShuttingDown || isShutdownInitiated)
                {
                    throw new Exception("JMS proxy can't be deleted now as the shutdown has been initiated");
                }

                // A missing entry is created free so the loop below can take it; the loop spins
                // until the flag is false and then swaps it to true, so a delete does not run
                // while an earlier create of the same ref still waits for its activation callback.
                inorderWlsDeployUndeploy.putIfAbsent(ref, false);
                while (!inorderWlsDeployUndeploy.replace(ref, false, true));
                List<DeploymentUtils.JarDeployment> deployments =
                        new LinkedList<DeploymentUtils.JarDeployment>();
                try {
                    deployments = (List<DeploymentUtils.JarDeployment>)RefValueStore.get(ref);
                } catch(Exception e) {
                    // RefValueStore won't have VDS if VDS is deleted.
                    // so since deployments is already empty,  no change required.
                    if (isDebugEnabled()) debug("Unable to get RefValueStore for "+ref.getFullName()+" due to exception "+e);
                }
                // Jars that are not deployed are skipped, so deleting after a partial deploy does
                // not fail on them.
                for (DeploymentUtils.JarDeployment jd:deployments) {
                    if (DeploymentUtils.isDeployed(editableDomain, jd)) {
                        DeploymentUtils.undeploy(editableDomain, jd);
                    }
                }
                // Saved even when the list is empty; sessionActivationSucceeded then deletes no
                // files but still removes the store entry.
                updateContextInfo(context, EndPointInfo.DELETE_DEPLOYMENTNAMES, ref, deployments);
            }
        }
        catch (Exception e) {
            // Releases the flag on failure so later operations on this ref are not left waiting
            // for it.
            inorderWlsDeployUndeploy.replace(ref, false);
            throw TransportException.newInstance(e);
        }
        finally {
            debug("-JmsTransportProvider.makeWLSChangesOnDelete");
        }
    }

    /**
     * Stores the list in a per-ref map kept under epInfo, creating the map on first use; a second
     * call for the same ref and key replaces that ref's list.
     */
    private void updateContextInfo(EndPointOperations.CommonOperation context, EndPointInfo epInfo, Ref ref, List<DeploymentUtils.JarDeployment> deployments)
    {
        Map<Ref, List<DeploymentUtils.JarDeployment>> map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)context.getScratchPad().get(epInfo);
        if(map == null)
        {
            map = new HashMap<Ref, List<DeploymentUtils.JarDeployment>>();
            context.getScratchPad().put(epInfo, map);
        }
        map.put(ref, deployments);
        context.getScratchPad().put(epInfo, map);
    }

    /**
     * Called after the session's changes are activated; it commits or cleans up what the make*
     * methods recorded, by operation type. Errors are logged, not thrown, and the finally block
     * releases the ref's flag in the cases it lists.
     */
    public void sessionActivationSucceeded(EndPointOperations.CommonOperation context)
    {
    	Ref ref = context.getRef();
        if (isDebugEnabled()) debug("+JmsTransportProvider.sessionActivationSucceeded("+ref+')');
        EndPointOperations.EndPointOperationTypeEnum op = context.getType();
    	try
        {
	        Map scratchPad = context.getScratchPad();
	        if(op.equals(EndPointOperations.EndPointOperationTypeEnum.CREATE))
	        {
	        	// A map and list exist only when the create deployed MDB jars; for other endpoints
	        	// nothing is stored here.
	        	Map<Ref, List<DeploymentUtils.JarDeployment>> map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)scratchPad.get(EndPointInfo.CREATE_DEPLOYMENTNAMES);
	        	if(map != null)
	        	{
	        		List<DeploymentUtils.JarDeployment> deployments = map.get(ref);
	        		if(deployments != null)
	        		{
	        			RefValueStore.create(ref, deployments);
	        		}
	        	}
	        }
	        else if(op.equals(EndPointOperations.EndPointOperationTypeEnum.DELETE))
	        {
	        	Map<Ref, List<DeploymentUtils.JarDeployment>> map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)scratchPad.get(EndPointInfo.DELETE_DEPLOYMENTNAMES);
	        	if(map != null)
	        	{
	        		List<DeploymentUtils.JarDeployment> deployments = map.get(ref);
	        		// The undeployed jars' files and plan directories are removed only now, after
	        		// activation; sessionActivationFailed leaves them in place.
	        		deleteGeneratedFiles(deployments);
	        		if(deployments != null)
	        		{
	        			RefValueStore.remove(ref);
	        		}
	        	}
	        }
	        else if(op.equals(EndPointOperations.EndPointOperationTypeEnum.UPDATE))
	        {
	        	// An update done as delete-and-create recorded both lists, so the old jars are
	        	// cleaned up first and the new list then replaces the store entry; an in-place
	        	// update recorded neither, so the store entry written by makeWLSChangesOnUpdate
	        	// stays.
	        	Map<Ref, List<DeploymentUtils.JarDeployment>> map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)scratchPad.get(EndPointInfo.DELETE_DEPLOYMENTNAMES);
	        	if(map != null)
	        	{
	        		List<DeploymentUtils.JarDeployment> deployments = map.get(ref);
	        		deleteGeneratedFiles(deployments);
	        		if(deployments != null)
	        		{
	        			RefValueStore.remove(ref);
	        		}
	        	}

	        	map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)scratchPad.get(EndPointInfo.CREATE_DEPLOYMENTNAMES);
	        	if(map != null)
	        	{
	        		List<DeploymentUtils.JarDeployment> deployments = map.get(ref);
	        		if(deployments != null)
		        	{
		        		RefValueStore.create(ref, deployments);
		        	}
	        	}
	        }
	        else if(op.equals(EndPointOperations.EndPointOperationTypeEnum.RESUME) || op.equals(EndPointOperations.EndPointOperationTypeEnum.SUSPEND))
	        {
	        	// Suspend and resume act on the runtime domain rather than an edit session and
	        	// only on jars currently deployed; a ref with no stored list is ignored.
	        	List<DeploymentUtils.JarDeployment> deployments = (List<DeploymentUtils.JarDeployment>)RefValueStore.get(ref);
	        	if(deployments != null)
	        	{
	        		DomainMBean dm = ManagementService.getRuntimeAccess(_kernelID).getDomain();

	        		for(DeploymentUtils.JarDeployment jd : deployments)
		        	{
		        		if(DeploymentUtils.isDeployed(dm,jd))
		        		{
		        			if(op.equals(EndPointOperations.EndPointOperationTypeEnum.RESUME))
		        			{
		        				DeploymentUtils.resume(dm,jd);
		        			}
		        			else
		        			{
		        				DeploymentUtils.suspend(dm,jd);
		        			}
		        		}
		        	}
	        	}
	        }
        }
        catch (Exception e)
        {
        	JmsTransportLogger.exception("JmsTransportProvider.sessionActivationSucceeded", e);
        }
        finally {
            // The set is null when no in-place update ran in this session, which counts as not
            // handled.
            Object handleSubscriptionVal = context.getScratchPad().get(UPDATE_HANDLE_SUBSCRIPTION_KEY);
            boolean handleSubscription = (handleSubscriptionVal != null)?((Set<Ref>) handleSubscriptionVal).contains(ref):false;
            // The flag and the pending entry are released for UPDATE and DELETE, and for CREATE
            // unless this ref is recorded under the in-place update key. A delete waiting on this
            // ref can then continue.
            if((!handleSubscription && op.equals(EndPointOperations.EndPointOperationTypeEnum.CREATE))
                || op.equals(EndPointOperations.EndPointOperationTypeEnum.UPDATE)
                || op.equals(EndPointOperations.EndPointOperationTypeEnum.DELETE))
            {
                // Once the pending entry is gone, shutdown no longer persists this ref's jars from
                // _pendingDeployments.
                if(_pendingDeployments.containsKey(ref))
                {
                    _pendingDeployments.remove(ref);
                }
                inorderWlsDeployUndeploy.replace(ref, false);
            }
            debug("-JmsTransportProvider.sessionActivationSucceeded");
        }

    }

    /**
     * On a failed activation the generated jar files of a create, or of the create half of an
     * update, are deleted; jars recorded by a delete are left untouched. The flag release in
     * finally follows the same rule as sessionActivationSucceeded.
     */
    public void sessionActivationFailed(EndPointOperations.CommonOperation context)
    {
    	Ref ref = context.getRef();
        debug("+JmsTransportProvider.sessionActivationFailed");
        EndPointOperations.EndPointOperationTypeEnum op = context.getType();
    	try
   		{
    	    if(op.equals(EndPointOperations.EndPointOperationTypeEnum.CREATE)
                   || op.equals(EndPointOperations.EndPointOperationTypeEnum.UPDATE))
			{
    	        Map<Ref, List<DeploymentUtils.JarDeployment>> map = (Map<Ref, List<DeploymentUtils.JarDeployment>>)context.getScratchPad().get(EndPointInfo.CREATE_DEPLOYMENTNAMES);
    	        if(map != null)
    	            {
    	                List<DeploymentUtils.JarDeployment> deployments = map.get(context.getRef());
    	                // For an in-place update no create list exists for the ref, so the
    	                // regenerated jars, already renamed onto the old paths, are not deleted.
    	                deleteGeneratedFiles(deployments);
    	            }

	    	}
    	}
    	catch (Exception e)
        {
    		JmsTransportLogger.exception("JmsTransportProvider.sessionActivationFailed", e);
        }
        finally {
            Object handleSubscriptionVal = context.getScratchPad().get(UPDATE_HANDLE_SUBSCRIPTION_KEY);
            boolean handleSubscription = (handleSubscriptionVal != null)?((Set<Ref>) handleSubscriptionVal).contains(ref):false;
            if((!handleSubscription && op.equals(EndPointOperations.EndPointOperationTypeEnum.CREATE))
                || op.equals(EndPointOperations.EndPointOperationTypeEnum.UPDATE)
                || op.equals(EndPointOperations.EndPointOperationTypeEnum.DELETE))
            {
                if(_pendingDeployments.containsKey(ref))
                {
                    _pendingDeployments.remove(ref);
                }
                inorderWlsDeployUndeploy.replace(ref, false);
            }
            debug("-JmsTransportProvider.sessionActivationFailed");
        }
    }

    /**
     * Registers a JmsEndPoint for the ref; a second create for a ref already registered fails with
     * refAlreadyRegistered and leaves the first endpoint in place.
     */
    public TransportEndPoint createEndPoint(EndPointOperations.Create context)
        throws TransportException
    {
        Ref ref = context.getRef();
        JmsEndPoint jep = new JmsEndPoint(ref, context.getEndPointConfiguration(), this);
        if (_endpoints.containsKey(ref)) {
            CatalogMessage m =
                JmsTransportCatalog.refAlreadyRegistered(
                    ref != null ? ref.toString() : "null");
            throw new TransportException(m);
        }
        _endpoints.put(ref, jep);
        return jep;
    }

    /**
     * Replaces the endpoint by cleaning up and removing the old one and then registering one built
     * from the updated config; between the two calls no endpoint is registered for the ref.
     */
    public TransportEndPoint updateEndPoint(EndPointOperations.Update context)
        throws TransportException
    {
        deleteEndPoint(EndPointOperations.getDeleteFromUpdate(context));
        return createEndPoint(EndPointOperations.getCreateFromUpdate(context));
    }

    /**
     * Nothing is done in the runtime endpoint; suspension is applied to the MDB deployments in
     * sessionActivationSucceeded.
     */
    public void suspendEndPoint(EndPointOperations.Suspend context)
        throws TransportException
    {
    }

    public void resumeEndPoint(EndPointOperations.Resume context)
        throws TransportException
    {
    }

    /**
     * Unknown refs are ignored; for a known one cleanUp runs before the removal.
     */
    public void deleteEndPoint(EndPointOperations.Delete context)
        throws TransportException
    {
        JmsEndPoint jep = _endpoints.get(context.getRef());
        if (jep != null) {
            jep.cleanUp();
            _endpoints.remove(context.getRef());
        }
    }

    public void activationComplete(EndPointOperations.CommonOperation context) {
	}

    /**
     * Returns the map's live values view, not a copy, so later creates and deletes show up in it.
     */
    public Collection<? extends TransportEndPoint> getEndPoints() throws TransportException {
        return _endpoints.values();
    }

	/**
	 * Null when no endpoint is registered for the ref.
	 */
	public
	JmsEndPoint getEndPoint(Ref ref) throws TransportException {
		return _endpoints.get(ref);
	}

    /**
     * XMLBeans schema types for this transport's endpoint configuration and for its request and
     * response metadata and headers.
     */
    public SchemaType getEndPointConfigurationSchemaType()throws TransportException {
        return JmsEndPointConfiguration.type;
    }
    public SchemaType getRequestMetaDataSchemaType() throws TransportException {
        return JmsRequestMetaData.type;
    }
    public SchemaType getResponseMetaDataSchemaType() throws TransportException {
        return JmsResponseMetaData.type;
    }
    public SchemaType getRequestHeadersSchemaType() throws TransportException {
        return JmsRequestHeaders.type;
    }
    public SchemaType getResponseHeadersSchemaType() throws TransportException {
        return JmsResponseHeaders.type;
    }

    /**
     * Parses config/JmsConfig.xml from this class's loader on first use and caches the result; if
     * parsing fails the field stays null, so the next call tries again.
     */
    public TransportProviderConfiguration getProviderConfiguration()
        throws TransportException
    {
        if (_providerConfig == null) {
            try {
                URL configUrl = getClass().getClassLoader().getResource("config/JmsConfig.xml");
                _providerConfig = ProviderConfigurationDocument.Factory.parse(
					configUrl).getProviderConfiguration();
            }
            catch (Exception e) {
            	JmsTransportLogger.exception("JmsTransportProvider.getProviderConfiguration", e);
                throw TransportException.newInstance(e);
            }
        }
        return _providerConfig;
    }

    /**
     * A new outbound context is built per call from the sender and options, and its send(listener)
     * does the work; this method keeps no state for the send.
     */
    public void sendMessageAsync(
        TransportSender sender,
        TransportSendListener listener,
        TransportOptions options)
            throws TransportException
    {
        JmsOutboundMessageContext obc =
            new JmsOutboundMessageContext(this, sender, options);
        obc.send(listener);
    }

    /**
     * Makes sure the inbound request destination, and for queues the response queue or response
     * factory, exist before MDBs are deployed. A JMSException is rethrown with the ref's full name
     * as a prefix; any other Throwable, Errors included, is wrapped.
     */
    private void checkDestinationExists(Ref ref, EndPointConfiguration config, DomainMBean domain) throws TransportException {
        try {
            // For outbound services, the external/native JMS resources are listed
            // as reference properties so we don't have to check if they exist or
            // not.
            if (!config.getInbound()) {
                return;
            }

            URI uri = new java.net.URI(config.getURIArray(0).getValue());
            JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(config);
            ServiceAccountRef sa = jmsConfig.getJmsServiceAccount();
            boolean isSecure = jmsConfig.getIsSecure();
            JmsInboundPropertiesType inProps = jmsConfig.getInboundProperties();

            if (jmsConfig.getIsQueue()) {
                checkQueueExists(uri, config, domain, true);

                // if a response destination is configured, make sure it exists.
                if (inProps.getResponseRequired()) {
                    // An unset response pattern counts as the JMSCorrelationID pattern: the
                    // configured response queue must exist or is created, but its WLS parameters
                    // are left alone (false).
                    if (!inProps.isSetResponsePattern() ||
                        inProps.getResponsePattern().equals(JmsResponsePatternEnum.JMS_CORRELATION_ID))
                    {
                        URI responseUri = new java.net.URI(jmsConfig.getInboundProperties().getResponseURI());
                        checkQueueExists(responseUri, config, domain, false);
                    }
                    else if (inProps.isSetResponseCF())
                    {
                        // With the JMSMessageID pattern only the response connection factory is
                        // checked, and only when one is set; a lookup returning null fails with
                        // connFactoryDoesNotExist.
                        if (JmsUtil.lookupQueueConnectionFactory(
                            uri, inProps.getResponseCF(),
                            jmsConfig.getJmsServiceAccount(),
                            jmsConfig.getIsSecure(), jmsConfig.getJndiTimeout()) == null)
                            {
                                CatalogMessage m = JmsTransportCatalog.connFactoryDoesNotExist(inProps.getResponseCF());
                                throw new TransportException(m);
                            }
                    }
                }
            }
            else {
                checkTopicExists(uri, domain, sa, isSecure, jmsConfig.getJndiTimeout(), inProps);
            }
        }
        catch (JMSException e) {
            throw new TransportException(ref.getFullName() + ": " + e.getMessage(), e);
        }
        catch (Throwable e) {
            throw TransportException.newInstance(e);
        }
    }

    /**
     * Does nothing for providers that are not local or whose connection factory class is not a WLS
     * one. Otherwise an existing queue found by JNDI gets its delivery settings updated when
     * modifyWLSDestinationParams is true, and a queue missing both from JNDI and from the module
     * configuration is created.
     */
    private void checkQueueExists(URI uri, EndPointConfiguration config, DomainMBean domain, boolean modifyWLSDestinationParams)
        throws Throwable
    {
        if (!JmsUtil.isLocalJMSProvider(uri)) {
            return;
        }

        String factoryName = JmsUtil.getFactoryJndiName(uri);
        String queueJndiName = JmsUtil.getDestinationJndiName(uri);
        JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(config);
        JmsInboundPropertiesType inboundProperties = jmsConfig.getInboundProperties();
        ServiceAccountRef sa = jmsConfig.getJmsServiceAccount();
        boolean isSecure = jmsConfig.getIsSecure();
        // lookup the queue connection factory
        ConnectionFactory qcf =
            JmsUtil.lookupQueueConnectionFactory(uri, factoryName, sa, isSecure, jmsConfig.getJndiTimeout());
        if (qcf == null) {
            CatalogMessage m = JmsTransportCatalog.failedToLookupConnectionFactory(factoryName);
            throw new TransportException(m);
        }
        String qcfClassName = qcf.getClass().getName();
        // Only class names starting with weblogic go on; any other factory ends the check without
        // error, since the module beans searched below describe WLS destinations only.
        if (!qcfClassName.startsWith("weblogic")) {
            debug(
                "Will not check for queue existance due to non WLS queue connection factory: " +
                qcfClassName);
            return;
        }
        try {
            // lookup the destination
            Object obj = JmsUtil.jndiLookup(uri, queueJndiName, sa, isSecure, jmsConfig.getJndiTimeout());

            // A name bound to something other than a Queue, such as a Topic, is a configuration
            // error rather than a reason to create a queue.
            if (!(obj instanceof Queue)) {
                CatalogMessage m = JmsTransportCatalog.notQueue(queueJndiName);
                throw new TransportException(m);
            }

            Queue q = (Queue) obj;
            assert q != null;
            debug("queue " + queueJndiName + " already exists");
            if (modifyWLSDestinationParams) {
                setupWLSDestination(q, domain, inboundProperties, true);
            }
            // queue exists
        }
        catch (NameNotFoundException ex) {
            // NameNotFoundException can be thrown by weblogic's JNDI if a
            // queue has not been created at the destination
            // create the queue
			String resourceName = JMS_SYSTEM_RESOURCE_NAME;
            // Only the jmsResources module is searched: plain queues without a cluster, uniform
            // distributed queues with one, matching by JNDI name.
            JMSBean jmsBean = domain.lookupJMSSystemResource(resourceName).getJMSResource();

            Object o = null;
            if (!TransportManagerHelper.clusterExists()) { // no cluster configured
                for (QueueBean q: jmsBean.getQueues()) {
                    if (queueJndiName.equals(q.getJNDIName())) {
                        o = q;
                        break;
                    }
                }
            }
            else {
                for (UniformDistributedQueueBean q: jmsBean.getUniformDistributedQueues()) {
                    if (q.getJNDIName().equals(queueJndiName)) {
                        o = q;
                        break;
                    }
                }
            }
            // A queue present in the module configuration but not bound in JNDI is left as it is
            // instead of being created a second time.
            if (o == null) {
                debug("JMS queue with JNDI name " + queueJndiName + " does not exist");
                createQueueInternal(uri, domain, modifyWLSDestinationParams, inboundProperties);
            }
        }
    }

    // creates a queue at the given jndi name, if one does not exist.
    private void createQueueInternal(URI uri, DomainMBean domain, boolean modifyWLSDestinationParams, JmsInboundPropertiesType inProps)
        throws Throwable
    {
        assert TransportManagerHelper.isAdmin();
        String queueJndiName = JmsUtil.getDestinationJndiName(uri);
        // The bean name is the JNDI name plus a random int, e.g. JNDI name "q.in" and 731 give
        // bean "q.in731" bound at "q.in"; a negative int adds a minus sign to the name.
        String queueName = queueJndiName + _random.nextInt();

        DestinationBean dest = null;

        String resourceName = JMS_SYSTEM_RESOURCE_NAME;
        String jmsServerName = null;

        Object o;
        // Without a cluster the queue goes on wlsbJMSServer; with one, a uniform distributed queue
        // is targeted at the servers listed by getJmsServersString.
        if (!TransportManagerHelper.clusterExists()) { // no cluster
                jmsServerName = JMS_SERVER_NAME;
                // create a Queue at wlsbJMSServer
                JMSModuleHelper.createQueue(domain, resourceName, jmsServerName, queueName, queueJndiName);

                // lookup the queue (this is needed to make the queue available in the config bean)
                o = domain.lookupJMSSystemResource(resourceName).getJMSResource().lookupQueue(queueName);
            }
        else { // cluster present
            jmsServerName = getJmsServersString(domain);

            // create UDQ across the JMS servers that are not on the admin server
            JMSModuleHelper.createUniformDistributedQueue(domain, resourceName,
                queueName, queueJndiName, jmsServerName);

            // lookup the UDQ (needed to make the UDQ available)
            o = domain.lookupJMSSystemResource(resourceName).getJMSResource()
                .lookupUniformDistributedQueue(queueName);
        }

        // New destinations get existingDest=false, so an unset retry count becomes a redelivery
        // limit of 1; checkQueueExists passes false for response queues, which skips this step for
        // them.
        if (modifyWLSDestinationParams) {
            modifyWLSDestinationParams((DestinationBean)o, domain, resourceName, jmsServerName, inProps, false);
        }
    }
    /**
     * Returns all the jms servers that are not targeted to
     * an Admin AppServer with name wlsbJMSServer_auto_serverNum format.
     */
    private String getJmsServersString(DomainMBean domain){

        StringBuilder sb = new StringBuilder(256); // holds jms servers that are not on Admin server
        // Example: wlsbJMSServer_auto_1 and wlsbJMSServer_auto_2 on managed servers,
        // wlsbJMSServer_auto_3 on the admin server and wlsbJMSServer_auto_x give
        // "wlsbJMSServer_auto_1,wlsbJMSServer_auto_2", since the x suffix fails parseInt.
        for (JMSServerMBean jmsServerMBean : domain.getJMSServers()) {
        	String name = jmsServerMBean.getName();
            if (name.startsWith(WLSB_JMS_SERVER_AUTO) && !isTargetedToAdmin(jmsServerMBean)) {
                try { // Verify that the serverId is integer.
                    Integer.parseInt(name.substring(WLSB_JMS_SERVER_AUTO.length()));
                } catch (NumberFormatException nfe) {
                    continue; // skip to avoid allowing custom-names.
                }
                sb.append(name).append(",");
            }
        }

        // The trailing comma is dropped; with no match the result is the empty string.
        return (sb.length() > 0)?sb.substring(0, sb.length()-1):"";
    }

    /**
     * Checks to see if {@link JMSServerMBean} is targeted to admin appserver or not.
     */
    private boolean isTargetedToAdmin(JMSServerMBean jmsServerMBean){
        // True if any target's name equals the admin server's name from the domain configuration;
        // a JMS server with no targets counts as not on the admin server.
        boolean admin = false;
        String adminServerName = PlatformFactory.get().getDomainConfiguration().getAdminServer().getName();

        for (TargetMBean target : jmsServerMBean.getTargets()) {
            if(adminServerName.equals(target.getName())){
                admin = true;
                break;
            }
        }

        return admin;
    }

    /**
     * Topic counterpart of checkQueueExists, except that an existing topic is always passed to
     * setupWLSDestination, and a factory missing from JNDI throws a plain-text TransportException
     * built from the catalog message.
     */
    private void checkTopicExists(
        URI uri,
        DomainMBean domain,
        ServiceAccountRef sa, boolean isSecure,
        int jndiTimeout,
        JmsInboundPropertiesType inProps)
        throws Exception
    {
        if (!JmsUtil.isLocalJMSProvider(uri)) {
            return;
        }

        String factoryName = JmsUtil.getFactoryJndiName(uri);
        String topicJndiName = JmsUtil.getDestinationJndiName(uri);

        // lookup the topic connection factory
        try {
            // The cast turns a non-topic factory into a ClassCastException, reported below as
            // notTopicConnectionFactory.
            TopicConnectionFactory tcf = (TopicConnectionFactory)JmsUtil.jndiLookup(uri, factoryName, sa, isSecure, jndiTimeout);
            assert tcf != null;
            String tcfClassName = tcf.getClass().getName();
            if (!tcfClassName.startsWith("weblogic")) {
                debug(
                    "Will not check for topic existance due to non WLS topic connection factory: " +
                    tcfClassName);
                return;
            }
        }
        catch (ClassCastException e) {
            CatalogMessage m = JmsTransportCatalog.notTopicConnectionFactory(factoryName);
            throw new TransportException(m);
        }
        catch (NameNotFoundException ex) {
            CatalogMessage m = JmsTransportCatalog.failedToLookupConnectionFactory(factoryName);
            throw new TransportException(m.getText());
        }
        try {
            // lookup the destination
            Topic t = (Topic)JmsUtil.jndiLookup(uri, topicJndiName, sa, isSecure, jndiTimeout);
            assert t != null;
            debug("topic " + topicJndiName + " already exists");
            setupWLSDestination(t, domain, inProps, false);
        }
        catch (ClassCastException ex) {
            CatalogMessage m = JmsTransportCatalog.notTopic(topicJndiName);
            throw new TransportException(m);
        }
        catch (NameNotFoundException ex) {
            // NameNotFoundException can be thrown by weblogic's JNDI if a
            // topic has not been created at the destination
            // create the topic
            String resourceName = JMS_SYSTEM_RESOURCE_NAME;
            JMSBean jmsBean = domain.lookupJMSSystemResource(resourceName).getJMSResource();

            Object o = null;
            // Same module search as for queues, over topics or uniform distributed topics
            // depending on whether a cluster exists.
            if (!TransportManagerHelper.clusterExists()) {
                for (TopicBean t : jmsBean.getTopics()) {
                    if (t.getJNDIName().equals(topicJndiName)) {
                        o = t;
                        break;
                    }
                }
            }
            else {
                for (UniformDistributedTopicBean t : jmsBean.getUniformDistributedTopics()) {
                    if (t.getJNDIName().equals(topicJndiName)) {
                        o = t;
                        break;
                    }
                }
            }
            if (o == null) {
                debug("JMS topic with JNDI name " + topicJndiName + " does not exist");
                createTopicInternal(uri, domain, inProps);
            }
        }
    }

    // creates a topic at the given jndi name, if one does not exist.
    private void createTopicInternal(URI uri, DomainMBean domain, JmsInboundPropertiesType inProps)
        throws Exception
    {
        assert TransportManagerHelper.isAdmin();

        String topicJndiName = JmsUtil.getDestinationJndiName(uri);
        // The bean name is the JNDI name plus a random int, as for queues.
        String topicName = topicJndiName + _random.nextInt();
        String resourceName = JMS_SYSTEM_RESOURCE_NAME;
        String jmsServerName = null;

        Object o;
        // Cluster mode here comes from the domain configuration's cluster name: null puts a plain
        // topic on wlsbJMSServer, otherwise a uniform distributed topic is targeted at the cluster
        // by name.
        String clusterName = PlatformFactory.get().getDomainConfiguration().getClusterName();
        if (clusterName == null) {
            jmsServerName = JMS_SERVER_NAME;
            // create a Topic at wlsbJMSServer
            JMSModuleHelper.createTopic(domain, resourceName, jmsServerName, topicName, topicJndiName);
            // lookup the Topic
            o = domain.lookupJMSSystemResource(resourceName).getJMSResource().lookupTopic(topicName);
        }
        else {
            // create a UDT across all the managed servers on cluster
            JMSModuleHelper.createUniformDistributedTopic(domain, resourceName,
                topicName, topicJndiName, clusterName);
            // lookup the UDT
            o = domain.lookupJMSSystemResource(resourceName).getJMSResource().lookupUniformDistributedTopic(topicName);
        }

        // Applied with existingDest=false, so a new topic's redelivery limit is 1 when no retry
        // count is set.
        modifyWLSDestinationParams((DestinationBean)o, domain, resourceName, jmsServerName, inProps, false);
    }

    /**
     * Changes an existing WLS destination only when the inbound config sets a retry count, retry
     * interval, error destination or expiration policy; otherwise it returns without touching the
     * domain. Non-WLS destinations and unexpected names are logged at debug and skipped.
     */
    private void setupWLSDestination(
        Destination dest,
        DomainMBean domain,
        JmsInboundPropertiesType inProps,
        boolean isQueue)
        throws Exception
    {
        assert TransportManagerHelper.isAdmin();

        // check props in inProps instance.
        if (inProps.isSetRetryCount() ||
            inProps.isSetRetryInterval() ||
            inProps.isSetErrorDestination() ||
            inProps.isSetExpirationPolicy())
        {
            // at least one of them is set

            if (!(dest instanceof DestinationImpl)) {
                debug("Destination " + dest + " is not a WLS JMS destination");
                return;
            }
            DestinationImpl wlsDest = (DestinationImpl)dest;

            // Example: a name "jmsResources!q.in731" gives resource jmsResources and destination
            // q.in731; a name with only one token returns below.
            StringTokenizer tokenizer = new StringTokenizer(wlsDest.getName(), "!");

            // the first token is taken as the JMS system resource name, the second as the destination name.
            if (tokenizer.hasMoreTokens()) {
                String resourceName = tokenizer.nextToken();
                if (!tokenizer.hasMoreTokens()) {
                    debug("WLS Destination has unexpected name: " + wlsDest.getName());
                    return;
                }
                String destName = tokenizer.nextToken();
                // The destination's server name is passed on as the JMS server on which a missing
                // error queue would be created.
                String jmsServerName = wlsDest.getServerName();

                JMSBean jmsBean = domain.lookupJMSSystemResource(resourceName).getJMSResource();

                DestinationBean destBean = null;

                Object o;
                // The bean is looked up by destination kind and cluster mode, matching how
                // createQueueInternal and createTopicInternal create them.
                if (isQueue) {
                    if (!TransportManagerHelper.clusterExists()) {
                        o = jmsBean.lookupQueue(destName);
                    }
                    else {
                        o = jmsBean.lookupUniformDistributedQueue(destName);
                    }
                }
                else {
                    if (!TransportManagerHelper.clusterExists()) {
                        o = jmsBean.lookupTopic(destName);
                    }
                    else {
                        o = jmsBean.lookupUniformDistributedTopic(destName);
                    }
                }

                if (o == null) {
                    debug("No such WLS Destination found: " + destName);
                    return;
                }

                // for existing JMS destinations, modify the delivery params overrides and delivery failure params
                // if exists, modify error destination.
                try {
                    modifyWLSDestinationParams((DestinationBean)o, domain, resourceName, jmsServerName, inProps, true);
                }
                catch (Exception e) {
                    // log the error and continue processing.
                    JmsTransportLogger.failedToModifyWLSDestination(e);
                }
            }
            else {
                debug("WLS Destination has unexpected name: " + wlsDest.getName());
                return;
            }
        }
    }

    /**
     * Inbound endpoints count as MDB deployments; outbound ones count only when their outbound
     * properties configure response queues, that is anything other than NONE.
     */
    private boolean isMDBDeployment(EndPointConfiguration config)
        throws TransportException
    {

        boolean retVal = config.getInbound();
        if(!retVal)
        {
            retVal = !(JmsUtil.ResponseQueues.NONE.equals(JmsUtil.getResponseQueues(JmsUtil.getJmsConfig(config).getOutboundProperties())));
        }
        return retVal;
    }

    public TransportUIBinding getUIBinding(TransportUIContext uiCtx)
        throws TransportException {
        return new JmsUIBinding(uiCtx);
    }

    /**
     * Shared table owned by this provider; shutdown shuts it down and getDiagnostics reports from
     * it.
     */
    public JmsAsyncMessageTable getAsyncMessageTable() {
       return jmsAsyncMessageTable;
    }

    /**
     * Sets the shutdown flag first so any later makeWLSChangesOn* call for an MDB deployment
     * throws. Then each ref whose flag is still set and that has a pending list gets that list
     * written to RefValueStore if every jar reports deployed; errors in this step are swallowed.
     * Finally each endpoint is cleaned up and the async message table shut down.
     */
    public void shutdown()
        throws TransportException
    {
        _isShuttingDown = true;

        boolean _deployPendingFlag = false;

        if (isDebugEnabled()) debug("JmsTransportProvider begin of shutdown");
        try {
            if (!_pendingDeployments.isEmpty()) {
                for (Ref checkRef : inorderWlsDeployUndeploy.keySet()) {
                    // A set flag plus a pending list means the create deployed its jars but no
                    // activation callback has run for it yet.
                    if (inorderWlsDeployUndeploy.get(checkRef) && _pendingDeployments.containsKey(checkRef)) {
                        boolean isMDBDeployed = true;
                        List<DeploymentUtils.JarDeployment> deployments =
                                _pendingDeployments.get(checkRef);
                        DomainMBean dm = ManagementService.getRuntimeAccess(_kernelID).getDomain();
                        for (DeploymentUtils.JarDeployment jd : deployments) {
                            try {
                                if (!DeploymentUtils.isDeployed(dm, jd)) {
                                    isMDBDeployed = false;

                                }
                            } catch (Exception e) { // on exception the deployment is still treated as deployed
                            }
                        }
                        // Example: with two jars of which one reports not deployed, isMDBDeployed
                        // ends false and nothing is written for that ref.
                        if (isMDBDeployed) {
                            if (isDebugEnabled()) debug("JmsTransportProvider.shutdown - Setting RefValueStore for Ref -" + checkRef + "with deployments: " + deployments);
                            RefValueStore.update(checkRef, deployments);
                        }
                    }
                }
            }
        } catch(Exception e) {
            // ignored
        }

        // Endpoints are cleaned up after the persistence step whether or not it failed.
        for (JmsEndPoint ep : _endpoints.values()) {
            ep.cleanUp();
        }
        jmsAsyncMessageTable.shutdown();
        if (isDebugEnabled()) debug("JmsTransportProvider end of shutdown");
    }

    /**
     * Exposes the environment-specific parts of the config as NonQualifiedEnvValue entries of type
     * name, location and value; location is null for a single value and an index string for
     * repeated ones. setEnvValues and setNewOBEnvValues match the same type names, so a name
     * changed on one side breaks the round trip.
     */
    public Collection<NonQualifiedEnvValue> getEnvValues(
        Ref ref,
        EndPointConfiguration epConfig)
        throws TransportException
    {
        Collection<NonQualifiedEnvValue> values = new ArrayList<NonQualifiedEnvValue>();

        JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(epConfig);

        // Work Manager and the secure flag are listed only when explicitly set.
        if(jmsConfig.isSetDispatchPolicy())
        {
            NonQualifiedEnvValue dispatchPolicyEnvValue = new NonQualifiedEnvValue(
                "Work Manager", null, jmsConfig.getDispatchPolicy());
            values.add(dispatchPolicyEnvValue);
        }
        if (jmsConfig.isSetIsSecure()) {
            NonQualifiedEnvValue isSecure = new NonQualifiedEnvValue("Secure Connections to JMS Server", null, jmsConfig.getIsSecure());
            values.add(isSecure);
        }

        if (epConfig.getInbound()) {
            JmsInboundPropertiesType inProps = jmsConfig.getInboundProperties();
            // For inbound configs the response URI is listed only under the correlation ID pattern
            // and the response factory only under the message ID pattern.
            if (JmsUtil.isJMSCorrelationIDPattern(inProps) && inProps.isSetResponseURI()) {
                NonQualifiedEnvValue value = new NonQualifiedEnvValue(
                    "JMS Response URI", null, inProps.getResponseURI());
                values.add(value);
            }
            if (JmsUtil.isJMSMessageIDPattern(inProps) && inProps.isSetResponseCF()) {
                NonQualifiedEnvValue value =
                    new NonQualifiedEnvValue("JMS Queue Connection Factory", null, inProps.getResponseCF());
                values.add(value);
            }
            String sa = null;
            if(jmsConfig.isSetJmsServiceAccount())
            {
                sa = jmsConfig.getJmsServiceAccount().getRef();
            }
            // The service account entry is added even when none is set, with a null value, so one
            // can be supplied later through environment values.
            values.add(new NonQualifiedEnvValue("JMS Service Accounts", null, sa));
        }
        else {
            JmsOutboundPropertiesType outProps = jmsConfig.getOutboundProperties();
            if (outProps.isSetPassCallerSubject()) {
                NonQualifiedEnvValue passCallerSubject =
                    new NonQualifiedEnvValue("Pass Caller's Subject", null, outProps.getPassCallerSubject());
                values.add(passCallerSubject);
            }
            // Without response properties there is one common service account; with them, accounts
            // and response details are per entry and built by createOBResponseEnvValues.
            if (!outProps.isSetResponseProperties()) {
                String sa = null;
                if(jmsConfig.isSetJmsServiceAccount())
                {
                    sa = jmsConfig.getJmsServiceAccount().getRef();
                }
                values.add(new NonQualifiedEnvValue("JMS Service Accounts", null, sa));
            }
            else {
                createOBResponseEnvValues(outProps, values);
            }
        }
        return values;
    }

    /**
     * Lists outbound response settings. Correlation ID pattern: service account and response URI,
     * at a null location for a single entry or at "0", "1", ... for multiple entries. Message ID
     * pattern: per target row a factory, destination, URI and managed server, plus whole-table
     * values.
     */
    private void createOBResponseEnvValues(JmsOutboundPropertiesType outProps, Collection<NonQualifiedEnvValue> values)
        throws TransportException {
        JmsOutboundResponsePropertiesType responseProperties = outProps.getResponseProperties();
        if (responseProperties == null) {
            return;
        }
        if (JmsUtil.isJMSCorrelationIDPattern(outProps)) {
            JmsOutboundCorrIDPatternPropertiesType correlationIdProperties
                = responseProperties.getCorrelationIdProperties();

            if (correlationIdProperties.isSetSingleEntry()) {
                JmsOutboundCorrIdResponsePropsEntryType singleEntry
                    = correlationIdProperties.getSingleEntry();
                String sa = null;
                if(singleEntry.isSetServiceAccount())
                {
                    sa = singleEntry.getServiceAccount().getRef();
                }
                values.add(new NonQualifiedEnvValue("JMS Service Accounts", null, sa));
                values.add(
                    new NonQualifiedEnvValue(
                        "JMS Response URI", null, singleEntry.getResponseURI()));
            }
            else {
                JmsCorrIdResponseMultipleEntriesType multipleEntries = correlationIdProperties.getMultipleEntries();
                // Example: two entries give service account and response URI values at locations
                // "0" and "1".
                for (int i = 0; i < multipleEntries.getEntryArray().length; i++) {
                    JmsOutboundCorrIdResponsePropsEntryType entry =
                        multipleEntries.getEntryArray(i);
                    String sa = null;
                    if(entry.isSetServiceAccount())
                    {
                        sa = entry.getServiceAccount().getRef();
                    }
                    values.add(new NonQualifiedEnvValue("JMS Service Accounts", i+"", sa));
                    String responseUri = entry.getResponseURI();
                    values.add(new NonQualifiedEnvValue("JMS Response URI", ""+i, responseUri));
                }
            }
        }
        else {
            JmsOutboundMsgIDPatternPropertiesType messageIdProperties =
                responseProperties.getMessageIdProperties();
            if (messageIdProperties.isSetSingleEntry()) {
                JmsOutboundMsgIdResponsePropsEntryType singleEntry = messageIdProperties.getSingleEntry();
                String sa = null;
                if(singleEntry.isSetServiceAccount())
                {
                    sa = singleEntry.getServiceAccount().getRef();
                }
                values.add(new NonQualifiedEnvValue("JMS Service Accounts", null, sa));
                JmsTargetResponseURITableType targetResponseuriTable
                = singleEntry.getTargetResponseTable();

                // Two whole-table values are built alongside the per-row ones, target vs response
                // URI and managed server vs destination; setNewOBEnvValues accepts both back.
                TargetResponseTableType trTable = TargetResponseTableType.Factory.newInstance();
                JMSManagedServerDestinationTableType serverDestinationTable = JMSManagedServerDestinationTableType.Factory.newInstance();

                Set<String> cfSet = new HashSet();
                for (int targetIndex = 0; targetIndex < targetResponseuriTable.getEntryArray().length; targetIndex++) {
                    JmsTargetResponseURITableEntryType entry = targetResponseuriTable.getEntryArray(targetIndex);
                    String responseUriStr = entry.getResponseURI();
                    String target = entry.getTarget();
                    URI responseUri = null;
                    try
                    {
                        responseUri = new URI(responseUriStr);
                    }
                    catch(URISyntaxException e)
                    {

                        throw new TransportException(e.getLocalizedMessage(), e);
                    }
                    // JmsUtil splits the URI into destination and factory JNDI names; a malformed
                    // URI stops the listing with a TransportException.
                    String destination = JmsUtil.getDestinationJndiName(responseUri);
                    String cf = JmsUtil.getFactoryJndiName(responseUri);

                    values.add(new NonQualifiedEnvValue("JMS Queue Connection Factory", targetIndex+"", cf));
                    cfSet.add(cf);

                    values.add(new NonQualifiedEnvValue("JMS Response Destination", targetIndex + "", destination));
                    ManagedServerDestinationEntryType entryType = serverDestinationTable.addNewEntry();
                    entryType.setJMSDestination(destination);
                    entryType.setJMSManagedServer(target);

                    values.add(new NonQualifiedEnvValue("JMS Response URI", targetIndex+"", responseUriStr));
                    values.add(new NonQualifiedEnvValue("JMS Managed Server", targetIndex+"", target));
                    TargetResponseTableEntryType trTableEntry = trTable.addNewEntry();
                    trTableEntry.setTarget(target);
                    trTableEntry.setResponseURI(responseUriStr);
                }

                // If every row yields the same factory name it is also listed at a null location,
                // which setOBConnFactoryEnvVal applies to all rows.
                if (cfSet.size()==1) {
                    values.add((new NonQualifiedEnvValue("JMS Queue Connection Factory", null, cfSet.iterator().next())));
                }
                values.add(new NonQualifiedEnvValue("JMS MessageID Target vs Response Table", null, trTable));
                values.add((new NonQualifiedEnvValue("Managed Server VS Destination for JMS services", null, serverDestinationTable)));
            }
            else {
                // For multiple request entries, response URIs are located by "req,target", e.g.
                // "1,0" for the first target row of the second request, while managed server
                // values carry only the target index and the other values only the request index.
                JmsMsgIdResponseMultipleEntriesType multipleEntries = messageIdProperties.getMultipleEntries();
                for (int reqIndex = 0; reqIndex < multipleEntries.getEntryArray().length; reqIndex++) {
                    JmsOutboundMsgIdResponsePropsEntryType entry =
                        multipleEntries.getEntryArray(reqIndex);
                    String sa = null;
                    if(entry.isSetServiceAccount())
                    {
                        sa = entry.getServiceAccount().getRef();
                    }
                    values.add(new NonQualifiedEnvValue("JMS Service Accounts", reqIndex+"", sa));
                    String connectionFactory = null;

                    TargetResponseTableType trTable = TargetResponseTableType.Factory.newInstance();

                    JmsTargetResponseURITableEntryType[] targetResponseURIEntries = entry.getTargetResponseTable().getEntryArray();
                    for (int targetIndex = 0; targetIndex < targetResponseURIEntries.length; targetIndex++) {
                        JmsTargetResponseURITableEntryType targetResponseEntry =  targetResponseURIEntries[targetIndex];
                        String target = targetResponseEntry.getTarget();
                        values.add(new NonQualifiedEnvValue("JMS Managed Server", targetIndex+"", target));
                        String responseUriStr = targetResponseEntry.getResponseURI();
                        URI responseUri = null;
                        try
                        {
                            responseUri = new URI(responseUriStr);
                        }
                        catch(URISyntaxException e)
                        {

                            throw new TransportException(e.getLocalizedMessage(), e);
                        }
                        values.add(new NonQualifiedEnvValue("JMS Response URI", reqIndex+","+targetIndex, responseUriStr));
                        // The factory listed per request comes from the first target row only; a
                        // request entry with no target rows lists a null factory.
                        if (connectionFactory == null) {
                            connectionFactory = JmsUtil.getFactoryJndiName(responseUri);
                        }

                        TargetResponseTableEntryType trTableEntry = trTable.addNewEntry();
                        trTableEntry.setTarget(target);
                        trTableEntry.setResponseURI(responseUriStr);
                    }

                    values.add(new NonQualifiedEnvValue("JMS MessageID Target vs Response Table", reqIndex+"", trTable));

                    values.add(new NonQualifiedEnvValue("JMS Queue Connection Factory", ""+reqIndex, connectionFactory));
                }
            }
        }
    }

    /**
     * Applies environment values back onto the config: common and inbound values or pass caller
     * subject here, outbound response values in setNewOBEnvValues. The provider-specific XML is
     * written back only when something changed, and any exception is wrapped with the service ref
     * in its message.
     */
    public void setEnvValues(Ref ref,
        EndPointConfiguration epConfig,
        Collection<NonQualifiedEnvValue> envValues)
        throws TransportException {

        // the provider specific config is only set again if something is changed.
        boolean changed = false;

        try {
            JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(epConfig);

            for (NonQualifiedEnvValue envValue: envValues) {
                String envValueType = envValue.getEnvValueType();
                if ("Work Manager".equals(envValueType) && envValue.getValue() != null) {
                    jmsConfig.setDispatchPolicy(envValue.getValue().toString());
                    changed = true;
                }
                if ("Secure Connections to JMS Server".equals(envValueType) && envValue.getValue() != null) {
                    // An unset flag counts as false, so applying false to an unset flag is not
                    // recorded as a change.
                    boolean newIsSecure = EnvValueTypes.booleanValue(envValue.getValue());
                    boolean oldIsSecure = jmsConfig.isSetIsSecure() && jmsConfig.getIsSecure();
                    if (newIsSecure != oldIsSecure) {
                        jmsConfig.setIsSecure(newIsSecure);
                        changed = true;
                    }
                }
                if (epConfig.getInbound()) {
                    JmsInboundPropertiesType inProps = jmsConfig.getInboundProperties();
                    // The inbound response URI and factory are taken only under the matching
                    // response pattern; a value of the other kind is ignored.
                    if (JmsUtil.isJMSCorrelationIDPattern(inProps) && "JMS Response URI".equals(envValueType)) {
                        inProps.setResponseURI(envValue.getValue().toString());
                        changed = true;
                    }
                     if (JmsUtil.isJMSMessageIDPattern(inProps) && "JMS Queue Connection Factory".equals(envValueType)) {
                        inProps.setResponseCF(envValue.getValue().toString());
                        changed = true;
                    }
                    // A null service account value clears the common account.
                    if("JMS Service Accounts".equals(envValueType))
                    {
                        setCommonServiceAccount((String)envValue.getValue(), jmsConfig);
                        changed = true;
                    }
                }
                else {
                    JmsOutboundPropertiesType outProps = jmsConfig.getOutboundProperties();
                    if("Pass Caller's Subject".equals(envValueType) &&
                            envValue.getValue() != null ) {
                        boolean newPassCallerSubject =  EnvValueTypes.booleanValue( envValue.getValue());
                        boolean oldPassCallerSubject = outProps.isSetPassCallerSubject() && outProps.getPassCallerSubject();
                        if( newPassCallerSubject != oldPassCallerSubject){
                            outProps.setPassCallerSubject( newPassCallerSubject);
                            changed = true;
                        }
                    }
                }
            }

            // setNewOBEnvValues sits before the || so it runs even when changed is already true.
            changed = setNewOBEnvValues(ref, epConfig, jmsConfig, envValues) || changed;

            if (changed) {
                epConfig.setProviderSpecific(jmsConfig);
            }
        }
        catch (Exception e) {
            throw new TransportException("Could not set transport env values for service '"
                                         +ref+"' with error:"+e.getMessage(), e);
        }
    }

    /**
     * Any existing account element is removed before a new one is added, so the result holds
     * exactly the given ref, or no account for null.
     */
    private void setCommonServiceAccount(String sa, JmsEndPointConfiguration jmsConfig)
    {
        if(sa != null)
        {
            if(jmsConfig.isSetJmsServiceAccount())
            {
                jmsConfig.unsetJmsServiceAccount();
            }
            jmsConfig.addNewJmsServiceAccount().setRef(sa);
        }
        else
        {
            if(jmsConfig.isSetJmsServiceAccount())
            {
                jmsConfig.unsetJmsServiceAccount();
            }
        }
    }

    /**
     * Handles outbound response values by type name; each branch picks the single-entry or
     * multiple-entry layout of the configured pattern and changes the row chosen by the value's
     * location. Returns whether anything changed, and returns false at once for configs without
     * outbound properties.
     */
    private boolean setNewOBEnvValues(Ref ref, EndPointConfiguration epConfig, JmsEndPointConfiguration jmsConfig, Collection<NonQualifiedEnvValue> envValues)
        throws TransportException {
        JmsOutboundPropertiesType outProps = jmsConfig.getOutboundProperties();

        if(outProps == null)
        {
            return false;
        }

        JmsOutboundResponsePropertiesType responseProperties = outProps.getResponseProperties();
        boolean changed = false;
        for (NonQualifiedEnvValue envVal: envValues) {

            // Service account values are applied even without response properties;
            // setOBServiceAccountEnvVal then uses the common account.
            if("JMS Service Accounts".equals(envVal.getEnvValueType()))
            {
                setOBServiceAccountEnvVal(ref, envVal, jmsConfig);
                changed = true;
            }
            else if("JMS Queue Connection Factory".equals(envVal.getEnvValueType()))
            {
                changed = setOBConnFactoryEnvVal(ref, envVal, responseProperties) || changed;
            }
            else if("JMS Response Destination".equals(envVal.getEnvValueType()))
            {
                if(responseProperties != null)
                {

                    if(responseProperties.getMessageIdProperties() != null){
                         JmsOutboundMsgIDPatternPropertiesType messageIdProperties = responseProperties.getMessageIdProperties();
                         if(messageIdProperties != null && messageIdProperties.getSingleEntry() != null)
                         {
                             String newDest = (String)envVal.getValue();
                             JmsOutboundMsgIdResponsePropsEntryType singleEntry = messageIdProperties.getSingleEntry();
                             // Only single-entry message ID configs carry per-row destinations
                             // here; the location is checked against the row count and the row's
                             // URI keeps its host and factory while its destination is replaced.
                             int loc = EnvValueValidator.validateLocation(ref, envVal, singleEntry.getTargetResponseTable().sizeOfEntryArray());
                             JmsTargetResponseURITableEntryType entry =singleEntry.getTargetResponseTable().getEntryArray(loc);
                             String responseUri = entry.getResponseURI();
                             String updatedResponseURI = replaceWithDestination(responseUri, newDest);
                             entry.setResponseURI(updatedResponseURI);
                             changed = true;
                         }
                    }
                }
            }
            else if("JMS Managed Server".equals(envVal.getEnvValueType()))
            {
                if(responseProperties != null)
                {
                    if (responseProperties.getMessageIdProperties() != null) {
                        // The location is validated without a row count here; under multiple
                        // entries the same target index is changed in every request entry's table.
                        int location = EnvValueValidator.validateLocation(ref,envVal);
                        JmsOutboundMsgIDPatternPropertiesType messageIdProperties = responseProperties.getMessageIdProperties();
                        if(messageIdProperties.isSetSingleEntry())
                        {
                            JmsTargetResponseURITableType targetResponseURITable = messageIdProperties.getSingleEntry().getTargetResponseTable();
                            targetResponseURITable.getEntryArray()[location].setTarget((String)envVal.getValue());
                            changed = true;
                        }
                        else if(messageIdProperties.isSetMultipleEntries())
                        {
                            for(JmsOutboundMsgIdResponsePropsEntryType entry : messageIdProperties.getMultipleEntries().getEntryArray())
                            {
                                entry.getTargetResponseTable().getEntryArray()[location].setTarget((String)envVal.getValue());
                            }
                            changed = true;
                        }
                    }
                }
            }
            else if("JMS Response URI".equals(envVal.getEnvValueType()))
            {
                if(responseProperties == null)
                    continue;
                String newResponseURI = (String)envVal.getValue();
                if(responseProperties.getMessageIdProperties() != null)
                {
                    JmsOutboundMsgIDPatternPropertiesType messageIdProperties = responseProperties.getMessageIdProperties();
                    if(messageIdProperties.isSetSingleEntry())
                    {
                        JmsOutboundMsgIdResponsePropsEntryType singleEntry = messageIdProperties.getSingleEntry();
                        int loc = EnvValueValidator.validateLocation(ref, envVal, singleEntry.getTargetResponseTable().sizeOfEntryArray());
                        JmsTargetResponseURITableEntryType entry =singleEntry.getTargetResponseTable().getEntryArray(loc);
                        entry.setResponseURI(newResponseURI);
                    }
                    else
                    {
                    	// Multiple message ID entries need a location "req,target", e.g. "1,0" for
                    	// the first target row of the second request; any other number of
                    	// comma-separated parts fails.
                    	String[] strings = envVal.getLocation().split(",");
                    	if (strings.length != 2) {
                    		throw new TransportException("Invalid location value");
                    	}
                    	// Extract the request index & target index
                    	int reqIndex = Integer.parseInt(strings[0].trim());
                    	int targetIndex = Integer.parseInt(strings[1].trim());
                    	JmsOutboundMsgIdResponsePropsEntryType entry = messageIdProperties.getMultipleEntries().getEntryArray()[reqIndex];
                    	JmsTargetResponseURITableEntryType trEntry = entry.getTargetResponseTable().getEntryArray()[targetIndex];
                    	trEntry.setResponseURI(newResponseURI);
                    }
                }
                else
                {
                    // Without message ID properties the correlation ID layout is used; a single
                    // entry takes the URI without reading any location.
                    JmsOutboundCorrIDPatternPropertiesType correlationIdProperties 
                        = responseProperties.getCorrelationIdProperties();
                    if(correlationIdProperties.isSetSingleEntry())
                    {
                        correlationIdProperties.getSingleEntry().setResponseURI(newResponseURI);
                    }
                    else
                    {
                        int loc = EnvValueValidator.validateLocation(ref, envVal, correlationIdProperties.getMultipleEntries().sizeOfEntryArray());
                        JmsOutboundCorrIdResponsePropsEntryType entry = correlationIdProperties.getMultipleEntries().getEntryArray(loc);
                        entry.setResponseURI(newResponseURI);
                    }
                }
                changed = true;
            }
            else if("JMS MessageID Target vs Response Table".equals(envVal.getEnvValueType()))
            {
                if(responseProperties == null)
                    continue;
                JmsOutboundMsgIDPatternPropertiesType msgIDProps = responseProperties.getMessageIdProperties();
                if(msgIDProps == null)
                    continue;
                // Single entry: rows are copied by index from the supplied table onto the existing
                // rows, so the row count stays as it was and the supplied table is read at each
                // existing index.
                if(msgIDProps.getSingleEntry() != null )
                {
                    JmsOutboundMsgIdResponsePropsEntryType singleEntry = msgIDProps.getSingleEntry();
                    JmsTargetResponseURITableEntryType[] entryArray = singleEntry.getTargetResponseTable().getEntryArray();

                    TargetResponseTableType targetResponseURITable = (TargetResponseTableType)envVal.getValue();
                    TargetResponseTableEntryType[] uriTableArray = targetResponseURITable.getEntryArray();
                    for (int i = 0; i < entryArray.length; i++) {
                        entryArray[i].setTarget(uriTableArray[i].getTarget());
                        entryArray[i].setResponseURI(uriTableArray[i].getResponseURI());
                    }
                    changed = true;
                }
                else
                {
                    // Multiple entries: the entry at the location is rebuilt with its request URI
                    // and service account and a new target table of the supplied rows, then put
                    // back at the same index.
                    int loc = EnvValueValidator.validateLocation(ref, envVal, msgIDProps.getMultipleEntries().sizeOfEntryArray());
                    JmsOutboundMsgIdResponsePropsEntryType oldEntry = msgIDProps.getMultipleEntries().getEntryArray()[loc];
                    JmsOutboundMsgIdResponsePropsEntryType entry =  JmsOutboundMsgIdResponsePropsEntryType.Factory.newInstance();
                    entry.setRequestURI(oldEntry.getRequestURI());
                    if(oldEntry.isSetServiceAccount())
                        entry.setServiceAccount(oldEntry.getServiceAccount());
                    JmsTargetResponseURITableType table = entry.addNewTargetResponseTable();
                    TargetResponseTableType targetResponseURIEnvTable = (TargetResponseTableType)envVal.getValue();
                    TargetResponseTableEntryType[] responseTableEnvEntries = targetResponseURIEnvTable.getEntryArray();
                    for (TargetResponseTableEntryType rtEnvValueEntry : responseTableEnvEntries) {
                        JmsTargetResponseURITableEntryType tableEntryType = table.addNewEntry();
                        tableEntryType.setTarget(rtEnvValueEntry.getTarget());
                        tableEntryType.setResponseURI(rtEnvValueEntry.getResponseURI());
                    }
                    msgIDProps.getMultipleEntries().setEntryArray(loc, entry);
                    changed = true;
                }

            }
            else if("Managed Server VS Destination for JMS services".equals(envVal.getEnvValueType()))
            {
                if(responseProperties == null)
                    continue;
                JmsOutboundMsgIDPatternPropertiesType messageIdProperties = responseProperties.getMessageIdProperties();
                if(messageIdProperties != null && messageIdProperties.getSingleEntry() != null)
                {

                    // The service's first URI is the starting URI for targets not yet in the
                    // table.
                    String firstUri = epConfig.getURIArray(0).getValue();
                    Object value = envVal.getValue();
                    setManagedSerevrDestinationEnvValue(messageIdProperties, value, firstUri);
                    changed = true;
                }
            }
            else if("Service URI Table".equals(envVal.getEnvValueType()))
            {
                if(responseProperties == null)
                    continue;
                Object obj = envVal.getValue();
                URITableType uriTable;

                // The value may be the XMLBeans object or its XML text; text that does not parse
                // fails with a TransportException.
                if(obj instanceof URITableType)
                {
                    uriTable = (URITableType)obj;
                }
                else
                {
                    try
                    {
                        uriTable = URITableType.Factory.parse(obj.toString());
                    }
                    catch(XmlException e)
                    {
                        throw new TransportException("Environment value for URI Table is wrong. Please check the value:" +obj);
                    }
                }
                URITableElementType[] uriArray = uriTable.getTableElementArray();
                JmsOutboundCorrIDPatternPropertiesType corridProps = responseProperties.getCorrelationIdProperties();
                JmsOutboundMsgIDPatternPropertiesType msgidProps =  responseProperties.getMessageIdProperties();
                if(msgidProps!= null && msgidProps.getMultipleEntries() != null)
                {
                    JmsMsgIdResponseMultipleEntriesType multipleEntries = msgidProps.getMultipleEntries();
                    JmsMsgIdResponseMultipleEntriesType newMultipleEntries = JmsMsgIdResponseMultipleEntriesType.Factory.newInstance();
                    JmsOutboundMsgIdResponsePropsEntryType[] entryArray = multipleEntries.getEntryArray();
                    // New entries take request URIs from the table and the rest from the old entry
                    // at the same index; e.g. two URIs over three old entries keep the first two
                    // entries' accounts and tables and drop the third entry.
                    for (int i = 0; i < uriArray.length; i++) {
                        JmsOutboundMsgIdResponsePropsEntryType newEntry = newMultipleEntries.addNewEntry();
                        newEntry.setRequestURI(uriArray[i].getURI());
                        newEntry.setServiceAccount(entryArray[i].getServiceAccount());
                        newEntry.setTargetResponseTable(entryArray[i].getTargetResponseTable());
                    }
                    msgidProps.setMultipleEntries(newMultipleEntries);
                    changed = true;
                }
                else if(corridProps!= null && corridProps.getMultipleEntries() != null)
                {
                   JmsCorrIdResponseMultipleEntriesType multipleEntries =  corridProps.getMultipleEntries();
                   JmsOutboundCorrIdResponsePropsEntryType[] entryArray = multipleEntries.getEntryArray();
                   JmsCorrIdResponseMultipleEntriesType newMultipleEntries = JmsCorrIdResponseMultipleEntriesType.Factory.newInstance();
                   // Same rebuild for correlation ID entries: request URI from the table, response
                   // URI and any service account from the old entry at that index.
                   for (int i = 0; i < uriArray.length; i++) {
                        JmsOutboundCorrIdResponsePropsEntryType newEntry = newMultipleEntries.addNewEntry();
                        newEntry.setRequestURI(uriArray[i].getURI());
                        newEntry.setResponseURI(entryArray[i].getResponseURI());
                        ServiceAccountRef sa = entryArray[i].getServiceAccount();
                        if(sa != null)
                        {
                            newEntry.setServiceAccount(sa);
                        }
                   }
                   corridProps.setMultipleEntries(newMultipleEntries);
                   changed = true;
               }
            }
            else if("Service URI".equals(envVal.getEnvValueType()) && responseProperties != null)
            {
                // Sets the request URI of the multiple entry chosen by the location; single-entry
                // configs are left unchanged.
                JmsOutboundMsgIDPatternPropertiesType msgidProps = responseProperties.getMessageIdProperties();
                JmsOutboundCorrIDPatternPropertiesType  corridProps = responseProperties.getCorrelationIdProperties();
                if(msgidProps != null && msgidProps.getMultipleEntries() != null ){
                    JmsMsgIdResponseMultipleEntriesType multipleEntries = msgidProps.getMultipleEntries();
                    int loc = EnvValueValidator.validateLocation(ref, envVal, multipleEntries.sizeOfEntryArray());
                    multipleEntries.getEntryArray(loc).setRequestURI(envVal.getValue().toString());
                    changed = true;
                }
                else if(corridProps!= null && corridProps.getMultipleEntries() != null)
                {
                    JmsCorrIdResponseMultipleEntriesType multipleEntries =  corridProps.getMultipleEntries();
                    int loc = EnvValueValidator.validateLocation(ref, envVal, multipleEntries.sizeOfEntryArray());
                    multipleEntries.getEntryArray(loc).setRequestURI(envVal.getValue().toString());
                    changed = true;
                }
            }

        }
        return changed;
    }

    /**
     * Rebuilds the single message ID entry's target table from a managed server vs destination
     * table. The value is accepted in the older or the newer table type, as an object or as XML
     * text, and text is parsed as the older type first.
     */
    private void setManagedSerevrDestinationEnvValue(JmsOutboundMsgIDPatternPropertiesType messageIdProperties, Object value, String firstUri) throws TransportException
    {
        JMSManagedServerDestinaionTableType oldSDTableType = null;
        JMSManagedServerDestinationTableType sdTableType = null;
        if (value instanceof JMSManagedServerDestinaionTableType) {
            oldSDTableType = (JMSManagedServerDestinaionTableType) value;
        }
        else if (value instanceof JMSManagedServerDestinationTableType) {
            sdTableType = (JMSManagedServerDestinationTableType) value;
        }
        else {
            try
            {
                // try parsing old
                oldSDTableType
                        = JMSManagedServerDestinaionTableType.Factory.parse(value.toString());
            }
            catch(XmlException e)
            {
                // now try parsing new format
                try {
                    sdTableType
                            = JMSManagedServerDestinationTableType.Factory.parse(value.toString());
                }
                catch(XmlException e1) {
                    throw new TransportException("Environment value for 'Managed Server VS Destination for JMS services' is wrong. Please check the value:" +value);
                }
            }
        }
        JmsTargetResponseURITableEntryType[] oldResponseURITableArray =
                messageIdProperties.getSingleEntry().getTargetResponseTable().getEntryArray();
        // Maps each current target to its response URI so a new row can keep that URI's host and
        // factory.
        HashMap <String, String> tdMap = new HashMap<String, String>();

        for (JmsTargetResponseURITableEntryType entry : oldResponseURITableArray) {
            tdMap.put(entry.getTarget(), entry.getResponseURI());
        }

        JmsTargetResponseURITableType trTable = JmsTargetResponseURITableType.Factory.newInstance();
        if (oldSDTableType != null && oldSDTableType.getEntryArray() != null) {
            ManagedServerDestinaionEntryType[] serverDestinaionEntries = oldSDTableType.getEntryArray();
            for (ManagedServerDestinaionEntryType serverDestinaionEntry : serverDestinaionEntries) {
                String target = serverDestinaionEntry.getJMSManagedServer();
                String respUri = tdMap.get(target);
                if(respUri==null){
                    respUri = firstUri;
                }

                String newDestination = serverDestinaionEntry.getJMSDestination();
                String newResponseURI = replaceWithDestination(respUri, newDestination);
                JmsTargetResponseURITableEntryType trEntry = trTable.addNewEntry();
                trEntry.setTarget(target);
                trEntry.setResponseURI(newResponseURI);
            }
        } else if (sdTableType != null && sdTableType.getEntryArray() != null) {
            ManagedServerDestinationEntryType[] serverDestinaionEntries = sdTableType.getEntryArray();
            for (ManagedServerDestinationEntryType serverDestinaionEntry : serverDestinaionEntries) {

                String target = serverDestinaionEntry.getJMSManagedServer();
                String respUri = tdMap.get(target);

                if(respUri==null){
                    respUri = firstUri;
                }

                String newDestination = serverDestinaionEntry.getJMSDestination();
                String newResponseURI = replaceWithDestination(respUri, newDestination);
                JmsTargetResponseURITableEntryType trEntry = trTable.addNewEntry();
                trEntry.setTarget(target);
                trEntry.setResponseURI(newResponseURI);
            }
        }
        // The old table is replaced as a whole, so targets missing from the supplied table are
        // dropped.
        messageIdProperties.getSingleEntry().setTargetResponseTable(trTable);
    }

    /**
     * Changes the factory part of response URIs under the message ID pattern only; other configs
     * return false. Single entry: a null location changes every row, otherwise one row; multiple
     * entries: the location picks the request entry and all of its rows change.
     */
    private  boolean setOBConnFactoryEnvVal(Ref ref, NonQualifiedEnvValue envValue,
            JmsOutboundResponsePropertiesType responseProperties)
            throws TransportException
    {
        String value = (String)envValue.getValue();
        if(responseProperties != null && responseProperties.getMessageIdProperties() != null)
        {
            boolean changed = false;
            JmsOutboundMsgIDPatternPropertiesType messageIdProperties = responseProperties.getMessageIdProperties();
            if(messageIdProperties.getSingleEntry() != null)
            {
                JmsOutboundMsgIdResponsePropsEntryType singleEntry = messageIdProperties.getSingleEntry();

                JmsTargetResponseURITableType targetResponseuriTable
                    = singleEntry.getTargetResponseTable();
                if(envValue.getLocation()==null)
                {
                    for (JmsTargetResponseURITableEntryType entry : targetResponseuriTable.getEntryArray()) {
                        String updatedResponseURI = replaceWithCF(entry.getResponseURI(), value);
                        entry.setResponseURI(updatedResponseURI);
                    }
                }
                else
                {
                    int loc = EnvValueValidator.validateLocation(ref, envValue, targetResponseuriTable.sizeOfEntryArray());
                    JmsTargetResponseURITableEntryType entry = targetResponseuriTable.getEntryArray(loc);
                    String updatedResponseURI = replaceWithCF(entry.getResponseURI(), value);
                    entry.setResponseURI(updatedResponseURI);
                }
                changed = true;
            }
            else
            {
                JmsMsgIdResponseMultipleEntriesType multipleEntries = messageIdProperties.getMultipleEntries();
                int loc = EnvValueValidator.validateLocation(ref, envValue, multipleEntries.sizeOfEntryArray());
                JmsOutboundMsgIdResponsePropsEntryType entry = multipleEntries.getEntryArray(loc);

                JmsTargetResponseURITableType targetResponseTable
                    = entry.getTargetResponseTable();
                for (JmsTargetResponseURITableEntryType trEntry : targetResponseTable.getEntryArray()) {
                    String responseUri = trEntry.getResponseURI();
                    String newResponsUri = replaceWithCF(responseUri, value);
                    trEntry.setResponseURI(newResponsUri);
                }
                changed = true;
            }
            return changed;
        }
        return false;
    }

    /**
     * The account's place follows the response queue layout: NONE uses the common account, SINGLE
     * the single entry of the configured pattern, and multiple entries the one at the value's
     * location. In each case the account is replaced, or removed for null.
     */
    private void setOBServiceAccountEnvVal(Ref ref, NonQualifiedEnvValue envValue, JmsEndPointConfiguration jmsConfig)
    {
        String sa = (String)envValue.getValue();
        JmsOutboundPropertiesType outProps = jmsConfig.getOutboundProperties();
        JmsOutboundResponsePropertiesType responseProperties = outProps.getResponseProperties();

        JmsUtil.ResponseQueues responseQueues = JmsUtil.getResponseQueues(outProps);
        if (responseQueues.equals(JmsUtil.ResponseQueues.NONE)) {
            setCommonServiceAccount(sa, jmsConfig);
        }
        else if (responseQueues.equals(JmsUtil.ResponseQueues.SINGLE)) {

            if (JmsUtil.isJMSCorrelationIDPattern(outProps)) {
                JmsOutboundCorrIdResponsePropsEntryType singleEntry
                    = responseProperties.getCorrelationIdProperties().getSingleEntry();
                if(sa != null)
                {
                    if(singleEntry.isSetServiceAccount())
                    {
                        singleEntry.unsetServiceAccount();
                    }
                    singleEntry.addNewServiceAccount().setRef(sa);
                }
                else
                {
                    if(singleEntry.isSetServiceAccount())
                    {
                        singleEntry.unsetServiceAccount();
                    }
                }
            }
            else {
                JmsOutboundMsgIdResponsePropsEntryType singleEntry
                    = responseProperties.getMessageIdProperties().getSingleEntry();
                if(sa != null)
                {
                    if(singleEntry.isSetServiceAccount())
                    {
                        singleEntry.unsetServiceAccount();
                    }
                    singleEntry.addNewServiceAccount().setRef(sa);
                }
                else
                {
                    if(singleEntry.isSetServiceAccount())
                    {
                        singleEntry.unsetServiceAccount();
                    }
                }
            }
        }
        else {
            if (JmsUtil.isJMSCorrelationIDPattern(outProps)) {
                JmsCorrIdResponseMultipleEntriesType multipleEntries
                    = responseProperties.getCorrelationIdProperties().getMultipleEntries();
                int loc = EnvValueValidator.validateLocation(ref, envValue, multipleEntries.sizeOfEntryArray());
                JmsOutboundCorrIdResponsePropsEntryType entry = multipleEntries.getEntryArray(loc);
                if(sa != null)
                {
                    if(entry.isSetServiceAccount())
                    {
                        entry.unsetServiceAccount();
                    }
                    entry.addNewServiceAccount().setRef(sa);
                }
                else
                {
                    if(entry.isSetServiceAccount())
                    {
                        entry.unsetServiceAccount();
                    }
                }
            }
            else {
                JmsMsgIdResponseMultipleEntriesType multipleEntries
                    = responseProperties.getMessageIdProperties().getMultipleEntries();
                int loc = EnvValueValidator.validateLocation(ref, envValue, multipleEntries.sizeOfEntryArray());
                JmsOutboundMsgIdResponsePropsEntryType entry = multipleEntries.getEntryArray(loc);
                if(sa != null)
                {
                    if(entry.isSetServiceAccount())
                    {
                        entry.unsetServiceAccount();
                    }
                    entry.addNewServiceAccount().setRef(sa);
                }
                else
                {
                    if(entry.isSetServiceAccount())
                    {
                        entry.unsetServiceAccount();
                    }
                }
            }
        }
    }

    private static String replaceWithCF(String uriStr, String newCF) {
        int cfStart = uriStr.indexOf("/", "jms://".length());
        int cfEnd = uriStr.indexOf("/", cfStart+1);
        String preCfStr = uriStr.substring(0, cfStart+1);
        String destStr = uriStr.substring(cfEnd);
        String newUri = preCfStr + newCF + destStr;
        return newUri;
    }

    private String replaceWithDestination(String uriStr, String newDest) throws TransportException {
        // uriStr has the form jms://host/jndi/dest
        java.net.URI uri = null;
        try
        {
            uri = new java.net.URI(uriStr);
        }
        catch(URISyntaxException e)
        {
            throw new TransportException(e.getLocalizedMessage(), e);
        }
        String path = uri.getPath();
        String prePath = uriStr.substring(0, uriStr.indexOf("/", "jms://".length()));
        String cf = path.substring(0, path.indexOf("/", 1)+1);// this will be /jndi/
        String newPath = cf + newDest;
        String updatedResponseURI = prePath + newPath;
        return updatedResponseURI;
    }

    // REFERENCES
    public Collection<Ref> getExternalReferences(  EndPointConfiguration epConfig ) throws TransportException
    {
        // Collects the service account and archive refs this config uses: the common account, the
        // inbound client jar, or for outbound services the response client jar and each response
        // entry's account; entries without an account add nothing.
        Collection<Ref> values = new ArrayList<Ref>();
        JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(epConfig);
        if(jmsConfig.isSetJmsServiceAccount())
        {
            values.add(XmlRefHelper.toRef(jmsConfig.getJmsServiceAccount()));
        }
        if (epConfig.getInbound()) {

            if (jmsConfig.getInboundProperties().isSetClientJar()) {
                values.add(XmlRefHelper.toRef(jmsConfig.getInboundProperties().getClientJar()));
            }

        } else {

            if(jmsConfig.getOutboundProperties().isSetResponseProperties())
            {
                JmsOutboundResponsePropertiesType responseProperties = jmsConfig.getOutboundProperties().getResponseProperties();
                if(responseProperties.isSetClientJar())
                {
                    values.add( XmlRefHelper.toRef( responseProperties.getClientJar()));
                }

                // Response properties hold either correlation ID or message ID properties; the
                // else branch reads the message ID ones.
                if (responseProperties.isSetCorrelationIdProperties()) {

                    if ((responseProperties.getCorrelationIdProperties()).isSetSingleEntry()) {

                        ServiceAccountRef accountRef= (responseProperties.getCorrelationIdProperties()).getSingleEntry().getServiceAccount();
                        if( accountRef !=null){
                            values.add( XmlRefHelper.toRef( accountRef));
                        }
                    } else {
                        JmsOutboundCorrIdResponsePropsEntryType[] entryArray = (responseProperties.getCorrelationIdProperties()).getMultipleEntries().getEntryArray();

                        for (JmsOutboundCorrIdResponsePropsEntryType entry : entryArray) {
                            ServiceAccountRef accountRef = entry.getServiceAccount();
                            if( accountRef !=null){
                                values.add( XmlRefHelper.toRef( accountRef));
                            }
                        }

                    }
                } else {

                    if ((responseProperties.getMessageIdProperties()).isSetSingleEntry()) {

                        ServiceAccountRef accountRef= (responseProperties.getMessageIdProperties()).getSingleEntry().getServiceAccount();
                        if( accountRef !=null){
                            values.add( XmlRefHelper.toRef( accountRef));
                        }
                    } else {
                        JmsOutboundMsgIdResponsePropsEntryType[] entryArray = (responseProperties.getMessageIdProperties()).getMultipleEntries().getEntryArray();
                        for (JmsOutboundMsgIdResponsePropsEntryType entry : entryArray) {
                            ServiceAccountRef accountRef = entry.getServiceAccount();
                            if( accountRef !=null){
                                values.add( XmlRefHelper.toRef( accountRef));
                            }
                        }

                    }
                }
            }
        }

        return values;

    }

    /**
     * Rewrites each ref found as a key in mapRefs to its mapped value, visiting the same places
     * getExternalReferences lists; refs not in the map stay. The config is written back only if at
     * least one ref was replaced.
     */
    public void setExternalReferences(Map<Ref,Ref> mapRefs, EndPointConfiguration epConfig) throws TransportException
    {
        boolean changed = false;
        JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(epConfig);
        if(jmsConfig.isSetJmsServiceAccount())
        {
            Ref curRef = XmlRefHelper.toRef(jmsConfig.getJmsServiceAccount());
            if(mapRefs.keySet().contains( curRef)){
                jmsConfig.setJmsServiceAccount( (ServiceAccountRef) XmlRefHelper.toReference( mapRefs.get( curRef)));
                changed = true;
            }
        }
        if (epConfig.getInbound()) {

            if (jmsConfig.getInboundProperties().isSetClientJar()) {
                Ref curRef = XmlRefHelper.toRef( jmsConfig.getInboundProperties().getClientJar());
                if(mapRefs.keySet().contains( curRef)){
                    jmsConfig.getInboundProperties().setClientJar( (ArchiveRef)XmlRefHelper.toReference( mapRefs.get( curRef)));
                    changed = true;
                }
            }
        } else {

            if(jmsConfig.getOutboundProperties().isSetResponseProperties())
            {
                JmsOutboundResponsePropertiesType responseProperties = jmsConfig.getOutboundProperties().getResponseProperties();
                if(responseProperties.isSetClientJar())
                {
                    Ref curRef = XmlRefHelper.toRef( responseProperties.getClientJar());
                    if(mapRefs.keySet().contains( curRef)){
                        responseProperties.setClientJar( (ArchiveRef)XmlRefHelper.toReference( mapRefs.get( curRef)));
                        changed = true;
                    }
                }
                if (responseProperties.isSetCorrelationIdProperties()) {

                    if ((responseProperties.getCorrelationIdProperties()).isSetSingleEntry()) {
                        JmsOutboundCorrIdResponsePropsEntryType entry =  (responseProperties.getCorrelationIdProperties()).getSingleEntry();
                        ServiceAccountRef accountRef= entry.getServiceAccount();
                        Ref currentRef = XmlRefHelper.toRef( accountRef);

                        if(mapRefs.containsKey( currentRef)) {
                            entry.setServiceAccount( (ServiceAccountRef)XmlRefHelper.toReference( mapRefs.get( currentRef)));
                            changed = true;
                        }
                    } else {
                        JmsCorrIdResponseMultipleEntriesType entries = responseProperties.getCorrelationIdProperties().getMultipleEntries();
                        for (JmsOutboundCorrIdResponsePropsEntryType entry : entries.getEntryArray()) {
                            Ref currentRef = XmlRefHelper.toRef(entry.getServiceAccount());
                            if(mapRefs.containsKey( currentRef)) {
                                entry.setServiceAccount( (ServiceAccountRef)XmlRefHelper.toReference( mapRefs.get( currentRef)));
                                changed = true;
                            }
                        }
                    }
                } else {

                    if ((responseProperties.getMessageIdProperties()).isSetSingleEntry()) {
                        JmsOutboundMsgIdResponsePropsEntryType entry =  (responseProperties.getMessageIdProperties()).getSingleEntry();
                        ServiceAccountRef accountRef= entry.getServiceAccount();
                        Ref currentRef = XmlRefHelper.toRef( accountRef);

                        if(mapRefs.containsKey( currentRef)) {
                            entry.setServiceAccount( (ServiceAccountRef)XmlRefHelper.toReference( mapRefs.get( currentRef)));
                            changed = true;
                        }
                    } else {
                        JmsOutboundMsgIdResponsePropsEntryType[] entries = (responseProperties.getMessageIdProperties()).getMultipleEntries().getEntryArray();
                        for (JmsOutboundMsgIdResponsePropsEntryType entry : entries) {

                            Ref currentRef = XmlRefHelper.toRef(entry.getServiceAccount());

                            if(mapRefs.containsKey( currentRef)) {
                                entry.setServiceAccount( (ServiceAccountRef)XmlRefHelper.toReference( mapRefs.get( currentRef)));
                                changed = true;
                            }

                        }

                    }
                }
            }
        }
        if(changed)
        {

            epConfig.setProviderSpecific(jmsConfig);
        }

    }
    /**
     * Applies inbound retry, error destination and expiration settings to a destination bean in
     * the editable domain. existingDest=false marks a destination just created here, which gets a
     * redelivery limit of 1 when no retry count is set; existing destinations keep theirs.
     */
    private void modifyWLSDestinationParams(
        DestinationBean destBean,
        DomainMBean domain,
        String resourceName,
        String jmsServerName,
        JmsInboundPropertiesType inProps,
        boolean existingDest)
        throws Exception
    {
        assert TransportManagerHelper.isAdmin();

        DeliveryFailureParamsBean dfp = destBean.getDeliveryFailureParams();
        if (inProps.isSetRetryCount()) {
            dfp.setRedeliveryLimit(inProps.getRetryCount());
        }
        else if (!existingDest) {
            // set retryCount to one
            dfp.setRedeliveryLimit(1);
        }
        if (inProps.isSetRetryInterval()) {
            // The retry interval becomes the redelivery delay in the delivery params overrides;
            // left unset, the delay is not touched.
            DeliveryParamsOverridesBean dpo = destBean.getDeliveryParamsOverrides();
            dpo.setRedeliveryDelay(inProps.getRetryInterval());
        }
        if (inProps.isSetErrorDestination()) {
            String errorDestName = inProps.getErrorDestination();
            JMSSystemResourceMBean srmBean = domain.lookupJMSSystemResource(resourceName);
            JMSBean jmsBean = srmBean.getJMSResource();
            DestinationBean errorDest = null;
            Object o;
            // Without a cluster any destination bean with the error destination's name is reused,
            // else a plain queue is created on jmsServerName with that name as both bean and JNDI
            // name. With a cluster a uniform distributed queue of that name is looked up or
            // created.
            if (!TransportManagerHelper.clusterExists()) {
                o = JMSModuleHelper.findDestinationBean(errorDestName, jmsBean);

                if (o == null) {
                    // instead of creating a Distrib Q, we just create a Queue
                    JMSModuleHelper.createQueue(domain, resourceName, jmsServerName, errorDestName, errorDestName);
                    o = jmsBean.lookupQueue(errorDestName);
                }
            }
            else {
                o = jmsBean.lookupUniformDistributedQueue(errorDestName);
                if (o == null) {
                    JMSModuleHelper.createUniformDistributedQueue(domain, resourceName, errorDestName,
                                                                  errorDestName, jmsServerName);
                    o = jmsBean.lookupUniformDistributedQueue(errorDestName);
                }
                // The error queue gets the same subdeployment as the destination so both are
                // targeted alike.
                if (o != null){
                    ((DestinationBean) o).setSubDeploymentName(destBean.getSubDeploymentName());
                }
            }
            if (o != null) {
                dfp.setErrorDestination((DestinationBean)o);
            }
        }

        // Only DISCARD and REDIRECT are mapped; any other policy value leaves the bean's policy as
        // it was.
        if (inProps.isSetExpirationPolicy()) {
            JmsExpirationPolicyEnum.Enum ep = inProps.getExpirationPolicy();
            if (ep.equals(JmsExpirationPolicyEnum.DISCARD)) {
                dfp.setExpirationPolicy("Discard");
            }
            else if (ep.equals(JmsExpirationPolicyEnum.REDIRECT)) {
                dfp.setExpirationPolicy("Redirect");
            }
        }
    }

    /**
     * Deletes each jar file that exists and removes its plan directory; a failed file delete is
     * only logged and the remaining entries are still processed. A null list does nothing.
     */
    private void deleteGeneratedFiles(List<DeploymentUtils.JarDeployment> deployments) throws TransportException
	{
		if(deployments == null)
    		return;
    	for(DeploymentUtils.JarDeployment jarDeployment : deployments)
        {
    		File file = new File(jarDeployment.getFileName());
    		if(file.exists())
    		{
                if (!file.delete()) {
                    debug("Failed to delete file "+file.getAbsolutePath());
                }
    		}
            DeploymentUtils.removePlanFileDir(
                JmsTransportProvider.ID, jarDeployment.getDeploymentName());
    	}
	}

    /**
     * Turns a proxy's inbound JMS config into the string property map that
     * getProviderSpecificConfiguration reads when a business service is built from it; outbound
     * services are rejected with uddiExportNotProxy.
     */
    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref) throws TransportException {

        ServiceInfo serviceInfo = TransportManagerHelper.getServiceInfo(ref);
        EndPointConfiguration config = serviceInfo.getEndPointConfiguration();
        if (!config.getInbound()) {
            CatalogMessage m =
                JmsTransportCatalog.uddiExportNotProxy(
                    ref != null ? ref.toString() : "null");
            throw new TransportException(m);
        }

        Map<String, String> props = new HashMap<String, String>();
        // Only the first URI is exported, in canonical form.
        props.put(URI,
            JmsUtil.getCanonicalURI(config.getURIArray(0).getValue()));

        JmsEndPointConfiguration jmsConfig = JmsUtil.getJmsConfig(config);
        JmsInboundPropertiesType inProps = jmsConfig.getInboundProperties();
        if (jmsConfig.isSetRequestEncoding()) {
            props.put(REQUEST_ENCODING, jmsConfig.getRequestEncoding());
        }
        if (jmsConfig.isSetResponseEncoding()) {
            props.put(RESPONSE_ENCODING, jmsConfig.getResponseEncoding());
        }
        props.put(IS_QUEUE, Boolean.toString(jmsConfig.getIsQueue()));
        if (inProps.isSetClientJar()) {

            // Client jar URIs point at this server's HTTP runtime address; e.g. jar a/lib with
            // dependency a/dep gives
            // "<address>/sbresource?JAR/a/lib,<address>/sbresource?JAR/a/dep", root jar first.
            String address = PlatformFactory.get().getTransportService().getProtocol("http").getRuntimeAddress();
            String clientJarURIPrefix = address + "/sbresource?JAR/";
            Ref clientJarRef = XmlRefHelper.toRef(inProps.getClientJar());
            List<Ref> refs = null;
            try {
                refs = TransportsUtil.getJarDependencies(clientJarRef);
            } catch (NotFoundException e) {
                throw new TransportException(e);
            }
            // adding client_jar and its dependencies as a comma separated list of runtime addresses
            StringBuilder publishURIStr = new StringBuilder();
            publishURIStr.append(clientJarURIPrefix).append(clientJarRef.getFullName());
            for(Iterator iterator = refs.iterator(); iterator.hasNext();)
            {
                Ref ref1 = (Ref)iterator.next();
                publishURIStr.append(",").append(clientJarURIPrefix).append(ref1.getFullName());
            }
            props.put(CLIENT_JAR, publishURIStr.toString());
        }
        // The pattern is written only when a response is required; correlation ID also gets the
        // response URI, message ID the response factory when one is set.
        boolean isResponseRequired = inProps.getResponseRequired();
        props.put(RESPONSE_REQUIRED, Boolean.toString(isResponseRequired));
        if (isResponseRequired) {
            if (JmsUtil.isJMSCorrelationIDPattern(inProps)) {
                props.put(RESPONSE_PATTERN, JmsResponsePatternEnum.JMS_CORRELATION_ID.toString());
                props.put(RESPONSE_URI, inProps.getResponseURI());
            } else {
                props.put(RESPONSE_PATTERN,JmsResponsePatternEnum.JMS_MESSAGE_ID.toString());
                if (inProps.isSetResponseCF()) {
                    props.put(MESSAGEID_RESPONSE_CF, inProps.getResponseCF());
                }
            }
        }
        // else none it is

        return props;
    }

    /*
        props - for bindingtypeutil to use while generating it?
        ref - null means proxy flow.
    */
    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> props) throws TransportException{

        // Builds or extends an outbound config from the property map. With a ref the service's
        // current config is the starting point; with null a fresh config with secure connections
        // off. Only keys present in props are applied, so absent keys keep their values.
        JmsEndPointConfiguration jmsConfig;
        if (ref != null) {
            ServiceInfo serviceInfo = TransportManagerHelper.getServiceInfo(ref);
            EndPointConfiguration config = serviceInfo.getEndPointConfiguration();
            jmsConfig = JmsUtil.getJmsConfig(config);
        } else { // proxy creation
            jmsConfig = JmsEndPointConfiguration.Factory.newInstance();
            jmsConfig.setIsSecure(false); // Adhoc default value (security)
        }

        // create outbound properties
        JmsOutboundPropertiesType outProps = jmsConfig.getOutboundProperties();
        // Outbound properties are created with defaults only when missing: expiration 0, pass
        // caller subject false, and a message type from props or else BYTES, except that a Java
        // request type leaves the message type unset.
        if (outProps == null) {
            outProps = jmsConfig.addNewOutboundProperties();
            // some of the values that don't have defaults in JMS ProperitesType
            outProps.setExpiration(0);

            if (!BindingTypeInfo.MessageTypeEnum.JAVA.toString().equalsIgnoreCase(props.get("requestType"))) {
                if (props.get(MESSAGE_TYPE) != null)
                    outProps.setMessageType(JmsMessageTypeEnum.Enum.forString(props.get(MESSAGE_TYPE)));
                else
                    outProps.setMessageType(JmsMessageTypeEnum.BYTES);
            }
            outProps.setPassCallerSubject(false); // Adhoc default value
        }

        String val = null;

        if ((val = props.get(IS_QUEUE)) != null) {
            // Boolean.valueOf gives true only for "true" in any case; any other string gives
            // false.
            jmsConfig.setIsQueue(Boolean.valueOf(val));
        }
        if ((val = props.get(REQUEST_ENCODING)) != null) {
            jmsConfig.setRequestEncoding(val);
        }
        if((val = props.get(RESPONSE_ENCODING)) != null) {
            jmsConfig.setResponseEncoding(val);
        }

        if ((val = props.get(RESPONSE_REQUIRED)) != null) {
            boolean isResponseRequired = Boolean.valueOf(val);
            if (isResponseRequired) {
                // Existing response properties are discarded and rebuilt from props, so earlier
                // per-entry settings do not carry over.
                if (outProps.isSetResponseProperties()) {
                    outProps.unsetResponseProperties();
                }
                // response is required and pattern is not specified, so assume it to be 'JMSCorrelationID'
                JmsOutboundResponsePropertiesType responseProperties = outProps.addNewResponseProperties();
                // check for specific response pattern
                String responsePattern = props.get(RESPONSE_PATTERN);
                // Only an exact JMS_MESSAGE_ID string picks the message ID layout, with an empty
                // request URI and an empty target table; anything else, including no pattern,
                // gives the correlation ID layout.
                if (responsePattern != null &&
                    responsePattern.equals(JmsResponsePatternEnum.JMS_MESSAGE_ID.toString()))
                    {
                        JmsOutboundMsgIDPatternPropertiesType msgIDPatternPropertiesType = responseProperties.addNewMessageIdProperties();
                        JmsOutboundMsgIdResponsePropsEntryType singleEntryType = msgIDPatternPropertiesType.addNewSingleEntry();
                        singleEntryType.setRequestURI("");
                        singleEntryType.addNewTargetResponseTable();
                    }
                else
                    {
                        JmsOutboundCorrIDPatternPropertiesType corrIDPatternPropertiesType = responseProperties.addNewCorrelationIdProperties();
                        JmsOutboundCorrIdResponsePropsEntryType singleEntryType = corrIDPatternPropertiesType.addNewSingleEntry();
                        singleEntryType.setRequestURI("");

                        if ((val = props.get(RESPONSE_URI)) != null)
                            singleEntryType.setResponseURI(val);
                    }                   
                Ref rootJarArchiveRef = null;

                if ((val = props.get(CLIENT_JAR)) != null) {
                    try {
                        // The comma list written by getBusinessServicePropertiesForProxy is split
                        // back into URIs; archive resources are created for all of them and the
                        // first, the root jar, becomes the client jar. Any failure is wrapped in a
                        // TransportException.
                        StringTokenizer st = new StringTokenizer(val, ",", false);
                        List<String> uriList = new LinkedList<String>();
                        while(st.hasMoreTokens()) {
                            uriList.add(st.nextToken());
                        }
                        TransportsUtil.createArchiveResources(uriList);
                        rootJarArchiveRef = TransportsUtil.getArchiveReference(uriList.get(0));
                        responseProperties.setClientJar((ArchiveRef)XmlRefHelper.toReference(rootJarArchiveRef));
                    } catch(IOException e) {
                        throw new TransportException(e);
                    }
                    catch (ValidationException e) {
                        throw new TransportException(e);
                    }
                    catch (CreateException e) {
                        throw new TransportException(e);
                    }
                    catch (URISyntaxException e) {
                        throw new TransportException(e);
                    }
                    catch (UpdateException e) {
                        throw new TransportException(e);
                    }
                }
            }
        }
        return jmsConfig;
    }

    /**
     * Both binding methods delegate to the custom binding provider created in the constructor.
     */
    public String getIdentifierURI(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef) {
        return _theCustomBindinProvider.getIdentifierURI(endpoint, bindingType, serviceRef);
    }

    public List<String> getEndPointAddress(EndPointConfiguration endpoint, BindingTypeInfo.BindingTypeEnum bindingType, Ref serviceRef) {
        return _theCustomBindinProvider.getEndPointAddress(endpoint, bindingType, serviceRef);
    }

    /**
     * A null argument is ignored; otherwise the transport type is set to jms and a new correlation
     * table section is filled from the async message table.
     */
    public void getDiagnostics(TransportDiagnosticsType transDiag) {
        if (transDiag == null)
            return;
        transDiag.setTransportType(ID);
        CorrelationTableDiagnosticsType corrDiag = transDiag.addNewCorrelationTable();
        this.jmsAsyncMessageTable.getDiagnostics(corrDiag);
    }



    /**
     * Endpoints by service ref, filled by createEndPoint and emptied by deleteEndPoint and
     * updateEndPoint.
     */
    private Map<Ref, JmsEndPoint> _endpoints = new HashMap<Ref, JmsEndPoint>();

    /**
     * Seeded from the clock; supplies the suffix of new queue and topic bean names.
     */
    private Random _random = new Random(System.currentTimeMillis());

    private JmsAsyncMessageTable jmsAsyncMessageTable = new JmsAsyncMessageTable();

    /**
     * Cached by getProviderConfiguration; null until the first successful parse.
     */
    private TransportProviderConfiguration _providerConfig;

    private JmsTransportCustomBindingProvider _theCustomBindinProvider;

    /**
     * Set by shutdown and read by the make* methods; volatile so a write from one thread is seen
     * by the others.
     */
    private volatile boolean _isShuttingDown = false;

    /**
     * Per-ref busy flag: true from a create or delete until its activation callback, or its own
     * failure, sets it back to false. Delete waits for false before taking it; create sets it
     * without waiting.
     */
    private ConcurrentHashMap<Ref, Boolean> inorderWlsDeployUndeploy =
             new ConcurrentHashMap<Ref, Boolean>();
    /**
     * Jar lists deployed by creates whose session has not finished activating; the activation
     * callbacks remove entries and shutdown reads whatever remains.
     */
    private ConcurrentHashMap<Ref, List<DeploymentUtils.JarDeployment>> _pendingDeployments =
             new ConcurrentHashMap<Ref, List<DeploymentUtils.JarDeployment>>();

}
