/*
 * Drives the console's resource pages over HTTP as user "weblogic" and checks each outcome two
 * ways: by the text of the page that answers, and by asking the config MBean of the "weblogic"
 * config context whether a resource exists or what data it holds. Every test starts with
 * session(), which opens a change session and makes sure the shared project exists; most
 * text-based resources are then made through create(), which opens a type's create page and
 * submits its multipart form. All tests put their resources in the one project of the running
 * console, each under its own names, so what one test creates stays there for the next. Wizards
 * are walked step by step in the order the pages expect, with each request carrying the form
 * fields the next page reads.
 */
package com.bea.alsb.console.resources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;
import com.bea.wli.config.Ref;

/** The resource configuration pages over HTTP: create, view, edit, delete, the create pages' checks. */
public class ResourcePagesTest {

    /**
     * The project every resource is created in: config refs use it as the first path segment, as
     * in ("XMLSchema", "RsPages", "Orders"), and form fields as the prefix of a full name,
     * "RsPages/Orders".
     */
    private static final String PROJECT = "RsPages";

    /**
     * A schema declaring one string element in target namespace urn:rs; schema("order") yields an
     * element named order, so the edit test can tell the old text from the new one by the element
     * name alone.
     */
    private static String schema(String element) {
        return "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:rs'><xs:element name='"
            + element + "' type='xs:string'/></xs:schema>";
    }

    /**
     * Logs in and pushes the change center's create button before anything else, so the project
     * and all later edits are made while that change session is open.
     */
    private static Browser session() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        b.post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
               "changecenter_button_pushed", "create");
        // The project is added only when the config MBean lacks it, so the first test to run
        // creates it and the rest reuse it.
        if (!exists("Project", PROJECT)) {
            b.get(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/AddProject",
                                        "ProjectsPortletprojectName", PROJECT));
        }
        // The same Browser is returned so its session cookie and the open change session carry
        // over to the test's requests.
        return b;
    }

    /**
     * Builds a ref from a type id and its path segments and asks the config MBean of the
     * "weblogic" context; a resource in a folder takes one segment per level, as in ("XML",
     * PROJECT, "sub", "Note.xml").
     */
    private static boolean exists(String typeId, String... names) throws Exception {
        return RunningConsole.get().configService().getConfigContext("weblogic").getConfigMBean()
            .exists(Ref.makeRef(typeId, names));
    }

    /** Opens the type's create page in the project and submits its form: the page that answers. */
    private static String create(Browser b, String page, String portlet, String action, String name, String text)
            throws Exception {
        // The GET with add=add and parentLocation opens the type's create page for this project
        // first, so the portlet knows where the next post's resource belongs.
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + portlet + "add=add&" + portlet
              + "parentLocation=" + PROJECT);
        // Field names are the portlet name followed by the field, so "SchemasPortlet" gives
        // "SchemasPortletresourcename"; the description is sent empty and the "next" field acts as
        // the pushed Next button.
        return RunningConsole.text(b.postMultipart(RunningConsole.portal(page, portlet, action),
            portlet + "resourcename", name, portlet + "resourcedesc", "", portlet + "resourcetext", text,
            portlet + "next", "next").body());
    }

    /**
     * Walks one schema through its whole life: created, found in the summary list and the
     * structure view, replaced with new text, then deleted.
     */
    @Test
    public void schemaCreateViewEditDelete() throws Exception {
        Browser b = session();
        create(b, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema", "Orders", schema("order"));
        // The resource exists in config right after the create post, before any other page is
        // visited.
        assertTrue(exists("XMLSchema", PROJECT, "Orders"));
        String list = b.pageText(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/ViewAllSchemas"));
        // The list shows both the resource name and the target namespace taken from the schema's
        // text.
        assertTrue(list, list.contains("Orders") && list.contains("urn:rs"));
        String view = b.pageText(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet",
            "/resources/ViewSchemaStructure", "SchemasPortletresourcename", PROJECT + "/Orders"));
        assertTrue(view, view.contains(PROJECT + "/Orders") && view.contains("order"));
        // edit: the view page's Edit button, then the changed text
        b.post(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/ManageSchemas"),
               "SchemasPortletedit", "edit", "SchemasPortletresourcename", PROJECT + "/Orders");
        // The edit form posts the bare name "Orders", while the view and Edit-button requests name
        // the resource by its full path "RsPages/Orders".
        b.postMultipart(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema"),
            "SchemasPortletresourcename", "Orders", "SchemasPortletresourcedesc", "", "SchemasPortletresourcetext",
            schema("purchase"), "SchemasPortletnext", "next");
        view = b.pageText(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet",
            "/resources/ViewSchemaStructure", "SchemasPortletresourcename", PROJECT + "/Orders"));
        // The view now shows the element of the replaced text, "purchase" instead of "order".
        assertTrue(view, view.contains("purchase"));
        // delete: the list's trash link
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_ManageResources&ManageResourcesPortletresourcename="
              + "XMLSchema%24" + PROJECT + "%2FOrders&ManageResourcesPortletdelete=delete"
              + "&ManageResourcesPortlet_actionOverride=/resources/ManageResources&_windowLabel=ManageResourcesPortlet");
        // The delete link names the resource as "XMLSchema$RsPages/Orders", URL-encoded as %24 and
        // %2F; after it the config no longer has the schema.
        assertFalse(exists("XMLSchema", PROJECT, "Orders"));
    }

    /**
     * Two mistakes on create pages: an empty name, and a second XML resource under a name already
     * taken.
     */
    @Test
    public void createPagesAnswerMistakes() throws Exception {
        Browser b = session();
        String empty = create(b, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema", "", schema("a"));
        // The answer is checked as the raw message key text, not a translated sentence.
        assertTrue(empty, empty.contains("Resource name invalid empty"));
        create(b, "ResourceConf_Xml_ViewXml", "XmlsPortlet", "/resources/EditXml", "Twice", "<a/>");
        // The first "Twice" is created without a check; only the second, identical post must be
        // refused.
        String twice = create(b, "ResourceConf_Xml_ViewXml", "XmlsPortlet", "/resources/EditXml", "Twice", "<a/>");
        // The refusal names the clashing resource as type, "$", then project and name:
        // "XML$RsPages/Twice".
        assertTrue(twice, twice.contains("Already exists: XML$" + PROJECT + "/Twice"));
    }

    /**
     * One resource each of XML, XSLT and XQuery, made through the same create() helper with only
     * page, portlet and action differing; each must be in config under its own type id.
     */
    @Test
    public void textResourcesOfEachKind() throws Exception {
        Browser b = session();
        create(b, "ResourceConf_Xml_ViewXml", "XmlsPortlet", "/resources/EditXml", "Doc", "<doc/>");
        assertTrue(exists("XML", PROJECT, "Doc"));
        create(b, "ResourceConf_XSLT_ViewXSLT", "XsltPortlet", "/resources/EditXsltTransformStep1", "Copy",
            "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
            + "<xsl:template match='/'><copy/></xsl:template></xsl:stylesheet>");
        assertTrue(exists("XSLT", PROJECT, "Copy"));
        // The XQuery text carries a version line and a newline before its body, sent as is in the
        // multipart form.
        create(b, "ResourceConf_XQuery_ViewXQuery", "XqueryPortlet", "/resources/EditXqueryTransformStep1", "Hello",
            "xquery version \"1.0\";\n<hello/>");
        assertTrue(exists("Xquery", PROJECT, "Hello"));
    }

    /**
     * Bulk load from a zip held in memory: one schema at the top and one XML document in a folder,
     * then review and import.
     */
    @Test
    public void bulkLoadFromAZip() throws Exception {
        Browser b = session();
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        // The zip stream is closed by try-with-resources before toByteArray is read below, so the
        // archive's closing records are written into the bytes sent.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("Zipped.xsd"));
            out.write(schema("zipped").getBytes("UTF-8"));
            // The entry's folder "sub" ends up as its own path segment in the imported ref, as the
            // last assertion checks.
            out.putNextEntry(new java.util.zip.ZipEntry("sub/Note.xml"));
            out.write("<note/>".getBytes("UTF-8"));
        }
        String page = "ResourceConf_LoadZippedResources";
        String w = "ZippedResourcesPortlet";
        // Opens the load page for this project with isnew=true before the upload post.
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "parentLocation=" + PROJECT + "&" + w + "isnew=true");
        // Pairs of type id and the file extensions that map to it, flattened as id, extensions,
        // id, extensions; XSLT takes two extensions and Archive takes .jar and .zip, both
        // comma-separated in one value.
        String[] extensions = {"WSDL", ".wsdl", "XMLSchema", ".xsd", "JCA", ".jca", "Xquery", ".xquery", "XSLT", ".xslt,.xsl",
                               "Policy", ".policy", "MFL", ".mfl", "Archive", ".jar,.zip", "XML", ".xml"};
        String[] fields = new String[extensions.length];
        // Turns each pair into a form field and its value, so index 2 "XMLSchema" and index 3
        // ".xsd" become "ZippedResourcesPortletresourceExtension_XMLSchema" = ".xsd"; the fields
        // array has the same length, 18, as the pairs array.
        for (int i = 0; i < extensions.length; i += 2) {
            fields[i] = w + "resourceExtension_" + extensions[i];
            fields[i + 1] = extensions[i + 1];
        }
        String review = RunningConsole.text(b.postFile(RunningConsole.portal(page, w, "/resources/DoLoadZippedResources"),
                                                       w + "file", "bulk.zip", zip.toByteArray(), fields).body());
        // The upload answers with the review page listing what the zip held, not with an import.
        assertTrue(review, review.contains("Review loaded resources title") && review.contains("Zipped.xsd"));
        // Each item to import is named as "type:project/path" twice, once as a resourcename and
        // once as its itemIdx_n, with n counting from 0 in the order given.
        String result = b.pageText(RunningConsole.portal(page, w, "/resources/UpdateLoadedResources",
            w + "resourcename", "XMLSchema:" + PROJECT + "/Zipped.xsd", w + "itemIdx_0", "XMLSchema:" + PROJECT + "/Zipped.xsd",
            w + "resourcename", "XML:" + PROJECT + "/sub/Note.xml", w + "itemIdx_1", "XML:" + PROJECT + "/sub/Note.xml",
            w + "import", "import"));
        assertTrue(result, result.contains("Import status success"));
        assertTrue(exists("XMLSchema", PROJECT, "Zipped.xsd"));
        // The document from the zip's sub folder is stored under the folder path, not flattened
        // into the project.
        assertTrue(exists("XML", PROJECT, "sub", "Note.xml"));
    }

    /**
     * A newly created schema shown by three other pages: the schema chooser, the change history,
     * and the references section of its view.
     */
    @Test
    public void chooserHistoryAndReferences() throws Exception {
        Browser b = session();
        create(b, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema", "Picked", schema("picked"));
        // The chooser lives on sbconsolebrowser.portal rather than sbconsole.portal, and is told
        // which field it fills through the browser id "schemaField".
        String chooser = b.pageText("/sbconsolebrowser.portal?_nfpb=true&_pageLabel=ResourceConf_Schema_SchemaBrowser"
            + "&_windowLabel=SchemaBrowserPortlet&SchemaBrowserPortlet_actionOverride=/resources/SchemaBrowser"
            + "&SchemaBrowserPortletconsole.support.browser.id=schemaField");
        assertTrue(chooser, chooser.contains("Schema browser title") && chooser.contains("Picked"));
        // The history page takes the resource's path URL-encoded, "RsPages%2FPicked", and its type
        // separately.
        String history = b.pageText("/sbconsole.portal?_nfpb=true&_pageLabel=ChangeManagement_ViewChangeHistory"
            + "&ViewChangeHistoryPortletresource_name=" + PROJECT + "%2FPicked&ViewChangeHistoryPortletresource_type=XMLSchema");
        assertTrue(history, history.contains("View config change history title " + PROJECT + "/Picked"));
        String view = b.pageText(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet",
            "/resources/ViewSchemaStructure", "SchemasPortletresourcename", PROJECT + "/Picked"));
        // The new schema refers to nothing and nothing refers to it, so both reference labels end
        // in a count of 0.
        assertTrue(view, view.contains("References label 0") && view.contains("Referenced by label 0"));
    }

    /**
     * Asking to edit an SMTP server that does not exist answers with a message naming the missing
     * server, "gone", taken from the last segment of "System/gone".
     */
    @Test
    public void editOfAMissingSmtpServerNamesIt() throws Exception {
        Browser b = session();
        String w = "SmtpServersPortlet";
        String page = b.pageText(RunningConsole.portal("SysAdmin_SmtpServers", w, "/smtp/ManageSmtpServer",
            w + "edit", "edit", w + "resourcename", "System/gone"));
        assertTrue(page, page.contains("Msg update not found gone"));
    }

    /**
     * Creates one SMTP server, one JNDI provider and one proxy server, each by opening its add
     * page and posting its save form, then finds each on its summary page.
     */
    @Test
    public void smtpJndiAndProxyServers() throws Exception {
        Browser b = session();
        String w = "SmtpServersPortlet";
        // Each add page is opened with a GET before the save post, as the pages expect within the
        // session.
        b.get(RunningConsole.portal("SysAdmin_SmtpServers", w, "/smtp/ManageSmtpServer", w + "add", "add"));
        // The password fields are empty and passwordChanged is false, so no credentials are stored
        // with the server.
        b.post(RunningConsole.portal("SysAdmin_SmtpServers", w, "/smtp/SubmitEditSmtpServer"), w + "name", "mail",
               w + "desc", "", w + "url", "localhost", w + "port", "25", w + "user", "", w + "password", "",
               w + "password2", "", w + "passwordChanged", "false", w + "save", "save");
        String smtp = b.pageText(RunningConsole.portal("SysAdmin_SmtpServers", w, "/smtp/ViewAllSmtpServers"));
        // the first server is the default one
        assertTrue(smtp, smtp.contains("Label default smtp server mail"));
        w = "JndiProvidersPortlet";
        b.get(RunningConsole.portal("SysAdmin_JndiProviders", w, "/jndi/ManageJndiProvider", w + "add", "add"));
        // cacheEnabled true and a request timeout of 0 are sent with the provider URL; the summary
        // only has to list the name "remote".
        b.post(RunningConsole.portal("SysAdmin_JndiProviders", w, "/jndi/SubmitEditJndiProvider"), w + "name", "remote",
               w + "desc", "", w + "cacheEnabled", "true", w + "provider_url", "t3://localhost:7001",
               w + "request_timeout", "0", w + "user", "", w + "password", "", w + "password2", "",
               w + "passwordChanged", "false", w + "save", "save");
        assertTrue(b.pageText(RunningConsole.portal("SysAdmin_JndiProviders", w, "/jndi/ViewAllJndiProviders")).contains("remote"));
        w = "ProxyServersPortlet";
        b.get(RunningConsole.portal("SysAdmin_ProxyServers", w, "/proxyserver/ManageProxyServer", w + "add", "add"));
        // the host is added to the list first, then the server saved
        b.post(RunningConsole.portal("SysAdmin_ProxyServers", w, "/proxyserver/SubmitEditProxyServer"),
            w + "name", "outbound", w + "desc", "", w + "paramHost", "proxyhost", w + "paramPort", "3128",
            w + "addHost", "Add", w + "isNew", "true");
        // The save post sends an empty host field, so the server can only pass the host-and-port
        // check if the host added by the previous post is still held in the form.
        String saved = RunningConsole.text(b.post(RunningConsole.portal("SysAdmin_ProxyServers", w, "/proxyserver/SubmitEditProxyServer"),
            w + "name", "outbound", w + "desc", "", w + "paramHost", "", w + "paramPort", "80", w + "user", "",
            w + "password", "", w + "password2", "", w + "passwordChanged", "false", w + "isNew", "false",
            w + "save", "save").body());
        // No host-and-port error means the host from the Add post was kept across the two
        // requests.
        assertFalse(saved, saved.contains("Error no host port parameters"));
        assertTrue(b.pageText(RunningConsole.portal("SysAdmin_ProxyServers", w, "/proxyserver/ViewAllProxyServers")).contains("outbound"));
    }

    /**
     * Opens six summary pages in turn and expects each page's title text.
     */
    @Test
    public void summaryPagesOfTheOtherTypes() throws Exception {
        Browser b = session();
        // Each row holds page label, portlet, action and the title text expected on the page.
        String[][] pages = {
            {"SysAdmin_JndiProviders", "JndiProvidersPortlet", "/jndi/ViewAllJndiProviders", "Title summary jndi providers"},
            {"SysAdmin_SmtpServers", "SmtpServersPortlet", "/smtp/ViewAllSmtpServers", "Title summary smtp servers"},
            {"SysAdmin_ProxyServers", "ProxyServersPortlet", "/proxyserver/ViewAllProxyServers", "Title summary proxy servers"},
            {"ResourceConf_ServProv_ViewServProv", "ServiceProvidersPortlet", "/providers/ViewAllProviders", "Providers summary title"},
            {"ResourceConf_Flow_ViewFlow", "FlowsPortlet", "/flow/ViewAllFlows", "Flow summary title"},
            {"ResourceConf_SecPol_ViewSecPol", "SecurityPortlet", "/sb-security/ViewSecurityPolicies", "View policies title"},
        };
        for (String[] p : pages) {
            String text = b.pageText(RunningConsole.portal(p[0], p[1], p[2]));
            // The failure message starts with the action, so a failing row is named before the
            // page text.
            assertTrue(p[2] + ": " + text, text.contains(p[3]));
        }
    }

    /**
     * The service account wizard: details, then static credentials, then its summary step, and
     * only Save stores the account.
     */
    @Test
    public void serviceAccountWizardToItsSummary() throws Exception {
        Browser b = session();
        String w = "SvcAccountsPortlet";
        String page = "ResourceConf_ServAcct_ViewServAcct";
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "add=add&" + w + "parentLocation=" + PROJECT);
        // typeChanged false keeps the wizard on the STATIC type chosen here, so the next step is
        // the static credentials form.
        b.post(RunningConsole.portal(page, w, "/resources/SubmitServiceAccountDetails"), w + "svcAccountName", "Caller",
               w + "svcAccountDesc", "outbound", w + "svcAccountType", "STATIC", w + "typeChanged", "false", w + "next", "next");
        // the last step shows what the wizard holds, not saved yet; Save stores it
        String summary = RunningConsole.text(b.post(RunningConsole.portal(page, w, "/resources/SubmitStaticCreds"),
            w + "staticUserName", "joe", w + "staticPassword", "secret", w + "staticPassword2", "secret",
            w + "staticPasswordChanged", "true", w + "finish", "finish").body());
        // The summary step shows the full path, the user name and the description entered in
        // earlier steps.
        assertTrue(summary, summary.contains("Create svcaccount summary") && summary.contains(PROJECT + "/Caller")
                   && summary.contains("joe"));
        // At the summary nothing is in config yet; the account appears only after the next post.
        assertFalse(exists("ServiceAccount", PROJECT, "Caller"));
        b.post(RunningConsole.portal(page, w, "/resources/SubmitEditServiceAccount"), w + "next", "next");
        assertTrue(exists("ServiceAccount", PROJECT, "Caller"));
        // The stored account is read back through its view page, which must show the user name and
        // the description "outbound".
        String view = b.pageText(RunningConsole.portal(page, w, "/resources/ViewServiceAccounts", w + "view", "view",
                                                       w + "resourcename", PROJECT + "/Caller"));
        assertTrue(view, view.contains("joe") && view.contains("outbound"));
    }

    /**
     * Going back from the credentials step and renaming the account must not leave the first name
     * behind.
     */
    @Test
    public void serviceAccountRenamedAfterGoingBackIsSavedUnderTheNewName() throws Exception {
        Browser b = session();
        String w = "SvcAccountsPortlet";
        String page = "ResourceConf_ServAcct_ViewServAcct";
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "add=add&" + w + "parentLocation=" + PROJECT);
        // Next, back to the details, a new name, Next again
        for (String name : new String[] {"FirstName", "SecondName"}) {
            b.post(RunningConsole.portal(page, w, "/resources/SubmitServiceAccountDetails"), w + "svcAccountName", name,
                   w + "svcAccountDesc", "", w + "svcAccountType", "STATIC", w + "typeChanged", "false", w + "next", "next");
        }
        b.post(RunningConsole.portal(page, w, "/resources/SubmitStaticCreds"),
            w + "staticUserName", "joe", w + "staticPassword", "secret", w + "staticPassword2", "secret",
            w + "staticPasswordChanged", "true", w + "finish", "finish");
        b.post(RunningConsole.portal(page, w, "/resources/SubmitEditServiceAccount"), w + "next", "next");
        // Only the name of the second details post is saved; the first name never reaches config.
        assertTrue(exists("ServiceAccount", PROJECT, "SecondName"));
        assertFalse(exists("ServiceAccount", PROJECT, "FirstName"));
    }

    /**
     * Registers a custom resource type from a plug-in file in a temporary folder, then opens that
     * type's summary page.
     */
    @Test
    public void customResourceSummaryWithATypePlugin() throws Exception {
        Browser b = session();
        // a plug-in file of the kernel declares the custom resource type, read as the starter reads config/plugins
        java.io.File plugins = java.nio.file.Files.createTempDirectory("plugins").toFile();
        // The plug-in's type "Settings" and class name point at the SettingsType factory below, so
        // registration loads that class.
        java.nio.file.Files.write(new java.io.File(plugins, "settings.xml").toPath(),
            ("<plugin xmlns='http://www.bea.com/alsb/offline/extensions'><resource name='Settings' type='Settings' "
             + "extension='settings' class='" + SettingsType.class.getName() + "'/></plugin>").getBytes("UTF-8"));
        // The same temporary folder is passed for both folders the registry reads.
        new com.bea.alsb.offline.OfflineExtensionRegistry(plugins, plugins) {
            // Overridden with an empty body so registration does not register the native
            // transports a second time into the running console's transport manager.
            protected void registerNativeTransports(com.bea.wli.sb.transports.TransportManager transportMgr) {
                // the console's kernel registered them as it started
            }
        }.register(com.bea.wli.sb.transports.TransportManagerHelper.getTransportManager(),
                   com.bea.wli.sb.stages.StageManagerImpl.getInstance(),
                   com.bea.alsb.resources.custom.ResourceManagerHelper.getResourceManager());
        String w = "CustomResourcePortlet";
        // customProviderId picks which custom type the summary lists; it matches the type id
        // "Settings".
        String page = b.pageText(RunningConsole.portal("ResourceConf_CustomResource_View", w, "/customresources/ViewAllCustomResources",
                                                       w + "customProviderId", "Settings"));
        // Both the title and the column header carry the type id.
        assertTrue(page, page.contains("Custom resource summary title Settings") && page.contains("Custom resource names header Settings"));
    }

    /**
     * Bulk load of one schema from a file URL: a temporary .xsd is written, named by its file URI,
     * given a name and a type, then reviewed and imported.
     */
    @Test
    public void bulkLoadFromAUrl() throws Exception {
        Browser b = session();
        java.io.File xsd = java.io.File.createTempFile("fromurl", ".xsd");
        java.nio.file.Files.write(xsd.toPath(), schema("fromurl").getBytes("UTF-8"));
        String page = "ResourceConf_LoadZippedResources";
        String w = "ZippedResourcesPortlet";
        // The load-from-URL page is opened for this project with isnew=true before the post that
        // fetches the file.
        b.get(RunningConsole.portal(page, w, "/resources/LoadUrlResources", w + "parentLocation", PROJECT, w + "isnew", "true"));
        String review = RunningConsole.text(b.post(RunningConsole.portal(page, w, "/resources/DoLoadUrlResources"),
            w + "resourceurl", xsd.toURI().toString(), w + "resourcename", "FromUrl", w + "resourcetype", "XMLSchema").body());
        assertTrue(review, review.contains("Review loaded resources title") && review.contains("FromUrl"));
        // The import selects the item by "XMLSchema:RsPages/FromUrl", the name given on the form,
        // not the temporary file's name.
        String result = b.pageText(RunningConsole.portal(page, w, "/resources/UpdateLoadedResources",
            w + "resourcename", "XMLSchema:" + PROJECT + "/FromUrl", w + "itemIdx_0", "XMLSchema:" + PROJECT + "/FromUrl",
            w + "import", "import"));
        assertTrue(result, result.contains("Import result title"));
        assertTrue(exists("XMLSchema", PROJECT, "FromUrl"));
    }

    /**
     * An archive resource made from a jar built in memory with one entry in nested folders, then
     * viewed.
     */
    @Test
    public void archiveCreatedFromAJar() throws Exception {
        Browser b = session();
        java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
        // The jar stream is closed by try-with-resources before its bytes are read, so the archive
        // is complete when uploaded.
        try (java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(jar)) {
            out.putNextEntry(new java.util.zip.ZipEntry("a/b/Note.txt"));
            out.write("note".getBytes("UTF-8"));
        }
        String w = "ArchivePortlet";
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Archive_ViewArchive&" + w + "add=add&" + w
              + "parentLocation=" + PROJECT);
        // The jar goes up as a file part named "notes.jar", while the resource name "Notes" comes
        // from the form field.
        b.postFile(RunningConsole.portal("ResourceConf_Archive_ViewArchive", w, "/resources/EditArchive"),
            w + "file", "notes.jar", jar.toByteArray(), w + "resourcename", "Notes", w + "resourcedesc", "", w + "next", "next");
        assertTrue(exists("Archive", PROJECT, "Notes"));
        String view = b.pageText(RunningConsole.portal("ResourceConf_Archive_ViewArchive", w, "/resources/ViewArchive",
                                                       w + "view", "view", w + "resourcename", PROJECT + "/Notes"));
        // The view lists the archive's entries, so the nested entry path must appear.
        assertTrue(view, view.contains(PROJECT + "/Notes") && view.contains("a/b/Note.txt"));
    }

    /**
     * An MFL resource with one fixed-length field is created and must exist in config under type
     * id "MFL".
     */
    @Test
    public void mflCreated() throws Exception {
        Browser b = session();
        create(b, "ResourceConf_MFL_ViewMFL", "MflPortlet", "/resources/EditMflTransformStep1", "Fixed",
            "<?xml version='1.0'?><MessageFormat name='Fixed' version='2.02'><FieldFormat name='id' type='String' length='5'/>"
            + "</MessageFormat>");
        assertTrue(exists("MFL", PROJECT, "Fixed"));
    }

    /**
     * A JCA binding created from its adapter configuration text, then found in the JCA summary
     * list with its project.
     */
    @Test
    public void jcaBindingCreated() throws Exception {
        Browser b = session();
        create(b, "ResourceConf_Jca_ViewJca", "JcasPortlet", "/resources/EditJca", "Db",
            "<adapter-config name='Db' adapter='Database Adapter' xmlns='http://platform.integration.oracle/blocks/adapter/fw/metadata'>"
            + "<connection-factory location='eis/DB/Db'/><endpoint-interaction portType='Db_ptt' operation='select'>"
            + "<interaction-spec className='oracle.tip.adapter.db.DBReadInteractionSpec'/></endpoint-interaction></adapter-config>");
        assertTrue(exists("JCA", PROJECT, "Db"));
        String list = b.pageText(RunningConsole.portal("ResourceConf_Jca_ViewJca", "JcasPortlet", "/resources/ViewAllJcas"));
        assertTrue(list, list.contains("Db") && list.contains(PROJECT));
    }

    /**
     * An alert destination that only writes to the log, with no target type, saved in one post.
     */
    @Test
    public void alertDestinationCreated() throws Exception {
        Browser b = session();
        String w = "AlertDestinationsPortlet";
        String page = "ResourceConf_AlertDestinations";
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "add=add&" + w + "parentLocation=" + PROJECT);
        // isediting false marks this as a new destination rather than an edit of an existing one.
        b.post(RunningConsole.portal(page, w, "/resources/EditAlertDestination"), w + "resourcename", "Ops",
            w + "resourcedesc", "", w + "alertToLog", "true", w + "destination_target_type", "", w + "isediting", "false",
            w + "save", "save");
        assertTrue(exists("AlertDestination", PROJECT, "Ops"));
        String list = b.pageText(RunningConsole.portal(page, w, "/resources/ViewAllAlertDestinations"));
        assertTrue(list, list.contains("Ops"));
    }

    /**
     * A description typed on the alert destination form must be kept in the stored resource data.
     */
    @Test
    public void alertDestinationKeepsItsDescription() throws Exception {
        Browser b = session();
        String w = "AlertDestinationsPortlet";
        String page = "ResourceConf_AlertDestinations";
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "add=add&" + w + "parentLocation=" + PROJECT);
        b.post(RunningConsole.portal(page, w, "/resources/EditAlertDestination"), w + "resourcename", "OnCall",
            w + "resourcedesc", "paged at night", w + "alertToLog", "true", w + "destination_target_type", "",
            w + "isediting", "false", w + "save", "save");
        // The stored data is read straight from the config context and searched as text,
        // independent of how any page shows it.
        String stored = RunningConsole.get().configService().getConfigContext("weblogic")
            .getResourceData(Ref.makeRef("AlertDestination", PROJECT, "OnCall"), false).toString();
        assertTrue(stored, stored.contains("paged at night"));
    }

    /**
     * An alert destination given an e-mail target and a JMS target through the target page, then
     * saved; the stored data must hold both and the name typed before leaving for the target page.
     */
    @Test
    public void alertDestinationWithMailAndJmsTargets() throws Exception {
        Browser b = session();
        String w = "AlertDestinationsPortlet";
        String page = "ResourceConf_AlertDestinations";
        String edit = RunningConsole.portal(page, w, "/resources/EditAlertDestination");
        String target = RunningConsole.portal(page, w, "/resources/EditAlertDestinationTarget");
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=" + page + "&" + w + "add=add&" + w + "parentLocation=" + PROJECT);
        // the page's "add" links: the target's page, whose form is sent as multipart, then back to the destination
        String mail = b.text(b.post(edit, w + "resourcename", "Notify", w + "resourcedesc", "", w + "alertToLog", "true",
            w + "destination_target_type", "", w + "isediting", "false", w + "action_provider_type", "email", w + "add", "add"));
        assertTrue(mail, mail.contains("Mail Recipients"));
        // An empty recipient list is refused with the required-field error and the target is not
        // added.
        String missing = b.text(b.postMultipart(target, w + "mail-recipients", "", w + "smtp-server", PROJECT + "/Mailer",
            w + "isediting", "false", w + "action_id", "", w + "submit_save", "submit_save"));
        assertTrue(missing, missing.contains("Error required field"));
        // A valid mail target returns to the destination page, which now lists the recipient as a
        // mailto: address.
        String back = b.postMultipart(target, w + "mail-recipients", "ops@example.com", w + "smtp-server", PROJECT + "/Mailer",
            w + "from-name", "", w + "from-address", "", w + "reply-to-address", "", w + "email-body", "",
            w + "isediting", "false", w + "action_id", "", w + "submit_save", "submit_save").body();
        assertTrue(back, back.contains("mailto:ops@example.com"));
        assertTrue(back, back.matches("(?s).*<input[^>]*resourcename\"[^>]*value=\"Notify\".*")); // the name given before
        // The destination form is posted again with type "jms" to add the second target, carrying
        // the same name.
        b.post(edit, w + "resourcename", "Notify", w + "resourcedesc", "", w + "alertToLog", "true",
            w + "destination_target_type", "", w + "isediting", "false", w + "action_provider_type", "jms", w + "add", "add");
        b.postMultipart(target, w + "destination-uris", "jms://localhost:7001/jms.AlertFactory/alerts",
            w + "isediting", "false", w + "action_id", "", w + "submit_save", "submit_save");
        // The final post saves with no provider type chosen, so it stores the destination with
        // both targets rather than opening a target page.
        b.post(edit, w + "resourcename", "Notify", w + "resourcedesc", "", w + "alertToLog", "true",
            w + "destination_target_type", "", w + "isediting", "false", w + "action_provider_type", "", w + "save", "save");
        String stored = RunningConsole.get().configService().getConfigContext("weblogic")
            .getResourceData(Ref.makeRef("AlertDestination", PROJECT, "Notify"), false).toString();
        assertTrue(stored, stored.contains("mailto:ops@example.com") && stored.contains(PROJECT + "/Mailer")
            && stored.contains("jms://localhost:7001/jms.AlertFactory/alerts"));
        // The stored text must not contain "nil", since no description was given on the form.
        assertFalse(stored, stored.contains("nil")); // no description given: none stored
    }

    /**
     * A WS-Policy created on the security policy pages: the add page must show its create form,
     * then the policy text is submitted.
     */
    @Test
    public void wsPolicyCreated() throws Exception {
        Browser b = session();
        String form = b.pageText("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_SecPol_ViewSecPol&SecurityPortletadd=add"
                                 + "&SecurityPortletparentLocation=" + PROJECT);
        assertTrue(form, form.contains("Create policy title"));
        // The policy's wsu:Id matches the resource name "Signed".
        create(b, "ResourceConf_SecPol_ViewSecPol", "SecurityPortlet", "/sb-security/EditSecurityPolicyStep1", "Signed",
            "<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy' "
            + "xmlns:wsu='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd' wsu:Id='Signed'/>");
        assertTrue(exists("Policy", PROJECT, "Signed"));
    }

    /**
     * A service key provider created with only a name in this project, then found on the providers
     * summary.
     */
    @Test
    public void serviceKeyProviderCreated() throws Exception {
        Browser b = session();
        String w = "ServiceProvidersPortlet";
        String page = "ResourceConf_ServProv_ViewServProv";
        // fullNamePath names the project the new provider goes in; the save post then repeats it
        // as location with isNew true.
        b.get(RunningConsole.portal(page, w, "/providers/CreateNewProvider", w + "fullNamePath", PROJECT));
        b.post(RunningConsole.portal(page, w, "/providers/SubmitEditProvider"), w + "providername", "Keys",
            w + "providerdesc", "", w + "isNew", "true", w + "location", PROJECT, w + "submit", "submit");
        assertTrue(exists("ServiceProvider", PROJECT, "Keys"));
        String list = b.pageText(RunningConsole.portal(page, w, "/providers/ViewAllProviders"));
        assertTrue(list, list.contains("Keys"));
    }

    /**
     * A key provider whose encryption key pair is picked from the server's keystore through the
     * key-pair chooser.
     */
    @Test
    public void serviceKeyProviderWithAKeyPairFromTheChooser() throws Exception {
        // the server's keystore: one key pair
        java.io.File keystore = new java.io.File(RunningConsole.get().domain, "identity.jks");
        // Any keystore left from an earlier run is removed first, since keytool refuses to
        // generate a key pair under an alias that already exists in the keystore.
        keystore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "signer",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Signer", "-keystore", keystore.getPath(), "-storetype", "JKS",
            "-storepass", "storepass", "-keypass", "keypass").redirectErrorStream(true).start();
        // Exit code 0 means keytool wrote the keystore with its one key pair under alias "signer".
        assertTrue(keytool.waitFor() == 0);
        // These three properties point the server's custom identity keystore at the file just
        // made, with its store password and type.
        System.setProperty("weblogic.security.CustomIdentityKeyStoreFileName", keystore.getPath());
        System.setProperty("weblogic.security.CustomIdentityKeyStorePassPhrase", "storepass");
        System.setProperty("weblogic.security.CustomIdentityKeyStoreType", "JKS");

        Browser b = session();
        String w = "ServiceProvidersPortlet";
        String page = "ResourceConf_ServProv_ViewServProv";
        b.get(RunningConsole.portal(page, w, "/providers/CreateNewProvider", w + "fullNamePath", PROJECT));
        String submit = RunningConsole.portal(page, w, "/providers/SubmitEditProvider");
        // Browse of the encryption key: the page opens the key-pair chooser
        String edit = b.post(submit, w + "providername", "Signing", w + "providerdesc", "", w + "isNew", "true",
            w + "location", PROJECT, w + "key_purpose", "Encryption", w + "browse", "browse").body();
        // The page answering Browse sets the script variable for the key purpose, showing that the
        // chooser is for encryption.
        assertTrue(edit, edit.contains("var js_keyPurpose = \"Encryption\""));
        // Takes the chooser URL from the page's script: the quoted string that follows
        // "aliasForEncryption".
        String url = edit.replaceAll("(?s).*\"aliasForEncryption\",\\s*\"([^\"]+)\".*", "$1");
        String k = "KeypairAliasBrowserPortlet";
        // The provider name and the field the chooser fills are appended to the chooser URL as
        // portlet parameters.
        String chooser = b.pageText(url + "&" + k + "providername=Signing&" + k + "console.support.browser.id=aliasForEncryption");
        // The chooser shows the purpose with the provider name, and each key pair as alias
        // followed by its subject.
        assertTrue(chooser, chooser.contains("Purpose encryption - Signing") && chooser.contains("signer CN=Signer"));
        // the key pair picked with its password, then the provider saved
        b.post(RunningConsole.portal("KeypairAliasBrowser", k, "/providers/SubmitKeypairAliasSelection")
            .replace("/sbconsole.portal", "/sbconsolebrowser.portal"), k + "alias", "signer", k + "password", "keypass");
        // The provider is saved with a post that repeats only its name and location; the picked
        // key pair is expected to be held in the session.
        b.post(submit, w + "providername", "Signing", w + "providerdesc", "", w + "isNew", "true", w + "location", PROJECT,
            w + "submit", "submit");
        String stored = RunningConsole.get().configService().getConfigContext("weblogic")
            .getResourceData(Ref.makeRef("ServiceProvider", PROJECT, "Signing"), false).toString();
        // The stored provider must list an Encryption key pair whose alias is "signer".
        assertTrue(stored, stored.matches("(?s).*<keyPair purpose=\"Encryption\">\\s*<alias>signer</alias>.*"));
        System.clearProperty("weblogic.security.CustomIdentityKeyStoreFileName");
    }

    /**
     * A split-join flow created against a WSDL made just before it, then found on the flows
     * summary.
     */
    @Test
    public void splitJoinCreated() throws Exception {
        Browser b = session();
        // The WSDL is created first because the flow's receive names it by path, "RsPages/Echo",
        // together with its SOAP binding.
        create(b, "ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdl", "Echo",
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:e' targetNamespace='urn:e'><wsdl:types>"
            + "<xs:schema targetNamespace='urn:e'><xs:element name='echo' type='xs:string'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='m'><wsdl:part name='p' element='q:echo'/></wsdl:message><wsdl:portType name='PT'>"
            + "<wsdl:operation name='echo'><wsdl:input message='q:m'/><wsdl:output message='q:m'/></wsdl:operation>"
            + "</wsdl:portType><wsdl:binding name='EchoSoap' type='q:PT'><soap:binding style='document' "
            + "transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='echo'><soap:operation soapAction='echo'/>"
            + "<wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output><soap:body use='literal'/></wsdl:output>"
            + "</wsdl:operation></wsdl:binding></wsdl:definitions>");
        // The flow receives the echo operation from its client partner link and replies with the
        // same variable.
        create(b, "ResourceConf_Flow_ViewFlow", "FlowsPortlet", "/flow/EditFlow", "Echoer",
            "<bpel:process name='Echoer' targetNamespace='urn:flow' xmlns:tns='urn:flow' "
            + "xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable' "
            + "xmlns:rescon='http://www.bea.com/alsb/flow/resources/config' xmlns:q='urn:e'><bpel:partnerLinks>"
            + "<bpel:partnerLink name='Client' partnerLinkType='tns:ClientPLT' myRole='Client'/></bpel:partnerLinks>"
            + "<bpel:variables><bpel:variable name='request' messageType='q:m'/></bpel:variables><bpel:sequence>"
            + "<bpel:receive name='Receive' partnerLink='Client' operation='echo' variable='request' createInstance='yes'>"
            + "<rescon:receiveInfo><rescon:wsdl ref='" + PROJECT + "/Echo' binding='q:EchoSoap'/></rescon:receiveInfo>"
            + "</bpel:receive><bpel:reply name='Reply' partnerLink='Client' operation='echo' variable='request'/>"
            + "</bpel:sequence></bpel:process>");
        // Split-join flows are stored under the type id "FLOW".
        assertTrue(exists("FLOW", PROJECT, "Echoer"));
        String list = b.pageText(RunningConsole.portal("ResourceConf_Flow_ViewFlow", "FlowsPortlet", "/flow/ViewAllFlows"));
        assertTrue(list, list.contains("Echoer"));
    }

    /** The factory a custom resource type's plug-in names: it registers the type "Settings". */
    public static class SettingsType implements com.bea.alsb.resources.custom.ResourceProviderFactory {
        /**
         * The type id here equals the type named in the plug-in file and the customProviderId
         * asked for on the summary page.
         */
        public String getTypeId() {
            return "Settings";
        }

        /**
         * Registers one provider under the same type id "Settings"; its getUIBinding throws for
         * every locale, and the test only opens the type's summary page.
         */
        public void registerProvider(com.bea.alsb.resources.custom.ResourceManager resourceManager) throws Exception {
            resourceManager.registerProvider(new com.bea.alsb.resources.custom.ResourceProvider() {
                public String getTypeId() {
                    return "Settings";
                }

                public com.bea.alsb.resources.ui.ResourceUIBinding getUIBinding(java.util.Locale locale) {
                    throw new UnsupportedOperationException("no form");
                }
            });
        }
    }
}
