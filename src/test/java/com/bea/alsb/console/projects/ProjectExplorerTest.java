/*
 * Exercises the Project Explorer through a logged-in browser session, checking most outcomes
 * against the configuration service itself rather than only page text. Each test first calls
 * session, which logs in and presses the change center's create button, then adds projects through
 * the projects portlet and edits them directly or through pop-up dialogs. The utility helper
 * always enters a dialog with a GET before posting its action, because the post names only the new
 * values, not the item. Every test uses its own project names, which keeps their objects apart in
 * the shared configuration, since most tests delete nothing.
 */
package com.bea.alsb.console.projects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;
import com.bea.wli.config.Ref;

/** The Project Explorer over HTTP: projects, folders, and renaming, moving and cloning them and resources. */
public class ProjectExplorerTest {

    /**
     * Base URL of the portal that serves the pop-up dialogs; callers append the page label, window
     * label and action override.
     */
    private static final String BROWSER = "/sbconsolebrowser.portal?_nfpb=true";
    /**
     * Smallest schema that parses: one string element in namespace urn:pe, posted as the text of
     * the schema resources below.
     */
    private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:pe'>"
        + "<xs:element name='a' type='xs:string'/></xs:schema>";

    /**
     * Every test starts here, so each edit it makes goes into the change session this post
     * creates.
     */
    private static Browser session() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        b.post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
               "changecenter_button_pushed", "create");
        return b;
    }

    /**
     * Names are the path segments, project first, then folders or resource name. No test activates
     * its changes, so the assertions rely on this context showing changes made in the console
     * session but not yet activated.
     */
    private static boolean exists(String typeId, String... names) throws Exception {
        return RunningConsole.get().configService().getConfigContext("weblogic").getConfigMBean()
            .exists(Ref.makeRef(typeId, names));
    }

    /**
     * Issues a request to the projects portlet on the Projects_ViewProjects page with the given
     * action and name/value pairs, and returns the page's text.
     */
    private static String projects(Browser b, String action, String... nameValues) throws Exception {
        return b.pageText(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", action, nameValues));
    }

    /** Opens the pop-up dialog of the utility for the item, then submits its form. */
    private static String utility(Browser b, String page, String portlet, String entry, String fullName, String typeId,
                                  String action, String... nameValues) throws Exception {
        // Slashes in the full name are sent as %2F, so "PeFrom/F1" travels as one parameter value.
        b.get(BROWSER + "&_pageLabel=" + page + "&" + portlet + "fullname=" + fullName.replace("/", "%2F") + "&" + portlet
              + "typeId=" + typeId + "&" + portlet + "_actionOverride=/projects/" + entry + "&_windowLabel=" + portlet);
        // Pairs arrive unscoped: each name, at even indexes, gets the portlet label prefixed and
        // each value is kept, so ("newLocation", "F2") becomes
        // ("ResourceRenamePortletnewLocation", "F2").
        String[] scoped = new String[nameValues.length];
        for (int i = 0; i < nameValues.length; i++) {
            scoped[i] = i % 2 == 0 ? portlet + nameValues[i] : nameValues[i];
        }
        // The action is posted to the same page and window as the entry request, and the
        // response's text is returned for callers that check an answer.
        return RunningConsole.text(b.post(BROWSER + "&_pageLabel=" + page + "&_windowLabel=" + portlet + "&" + portlet
                                          + "_actionOverride=/projects/" + action, scoped).body());
    }

    /**
     * The folder post names no project, so the project's view is opened first.
     */
    private static void addFolder(Browser b, String project, String folder) throws Exception {
        projects(b, "/projects/ViewProject", "ProjectsPortletviewProjectName", project);
        b.post(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/ViewFolder"),
               "ProjectsPortletfolderName", folder, "ProjectsPortletaddFolder", "Add folder");
    }

    @Test
    public void createAndDeleteProject() throws Exception {
        Browser b = session();
        // The answer page must show the new project, and the configuration must hold it as well.
        assertTrue(projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeOne").contains("PeOne"));
        assertTrue(exists("Project", "PeOne"));
        // Items to delete are named as type, a dollar sign, then the path.
        projects(b, "/projects/DeleteProject", "ProjectsPortletdeleteProjectName", "Project$PeOne");
        assertFalse(exists("Project", "PeOne"));
    }

    @Test
    public void projectNameMistakesAreAnswered() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeTwice");
        // A second add of the same name must be answered with a message naming the project and
        // saying it exists.
        String again = projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeTwice");
        assertTrue(again, again.contains("PeTwice") && again.toLowerCase().contains("exist"));
    }

    @Test
    public void createAndDeleteFolder() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeFolders");
        addFolder(b, "PeFolders", "Inner");
        assertTrue(exists("Folder", "PeFolders", "Inner"));
        // Folder deletion uses the same type$path form, here with the project and folder joined by
        // a slash.
        b.post(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/ViewFolder"),
               "ProjectsPortletdeleteFolderName", "Folder$PeFolders/Inner", "ProjectsPortletdeleteAllFolders", "delete");
        assertFalse(exists("Folder", "PeFolders", "Inner"));
    }

    @Test
    public void renameMoveAndCloneLocations() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeFrom");
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeTo");
        addFolder(b, "PeFrom", "F1");
        // Renames the folder F1 inside PeFrom to F2; the old name must be gone.
        utility(b, "ResourceRenamePopupDialog", "ResourceRenamePortlet", "LocationRenameEntry", "PeFrom/F1", "Folder",
                "RenameLocation", "newLocation", "F2");
        assertTrue(exists("Folder", "PeFrom", "F2"));
        assertFalse(exists("Folder", "PeFrom", "F1"));
        // Cloning the project must copy its contents too, so the renamed F2 appears under PeCopy.
        utility(b, "RefClonePopupDialog", "RefClonePortlet", "LocationCloneEntry", "PeFrom", "Project",
                "CloneLocation", "newLocationName", "PeCopy", "clone", "clone");
        assertTrue(exists("Project", "PeCopy"));
        assertTrue(exists("Folder", "PeCopy", "F2"));
        // This first post only sets the target project with refreshFolders, which lists that
        // project's folders; the post below performs the move, after which F2 exists only under
        // PeTo.
        utility(b, "ResourceMovePopupDialog", "ResourceMovePortlet", "LocationMoveEntry", "PeFrom/F2", "Folder",
                "MoveLocation", "projectName", "PeTo", "refreshFolders", "true");
        b.post(BROWSER + "&_pageLabel=ResourceMovePopupDialog&_windowLabel=ResourceMovePortlet"
               + "&ResourceMovePortlet_actionOverride=/projects/MoveLocation", "ResourceMovePortletprojectName", "PeTo");
        assertTrue(exists("Folder", "PeTo", "F2"));
        assertFalse(exists("Folder", "PeFrom", "F2"));
    }

    @Test
    public void cloneLocationDialogFocusesItsNewNameField() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeFocus");
        String page = b.get(BROWSER + "&_pageLabel=RefClonePopupDialog&RefClonePortletfullname=PeFocus&RefClonePortlettypeId=Project"
                            + "&RefClonePortlet_actionOverride=/projects/LocationCloneEntry&_windowLabel=RefClonePortlet").body();
        // Captures the field name the page's focus script addresses, for example the name in
        // document.forms['x'].field; then requires that the page has an input with that name, so
        // the script focuses a field that exists.
        Matcher focus = Pattern.compile("document\\.forms\\['[^']*'\\]\\.(\\w+);").matcher(page);
        assertTrue(page, focus.find());
        assertTrue(focus.group(1), page.contains("name=\"" + focus.group(1) + "\""));
    }

    @Test
    public void renameMoveAndCloneResources() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeRes");
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeRes2");
        // Opens the add-schema page with PeRes as the parent location before the multipart post
        // creates schema S1 there, with an empty description.
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Schema_ViewSchema&SchemasPortletadd=add&SchemasPortletparentLocation=PeRes");
        b.postMultipart(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema"),
            "SchemasPortletresourcename", "S1", "SchemasPortletresourcedesc", "", "SchemasPortletresourcetext", SCHEMA,
            "SchemasPortletnext", "next");
        assertTrue(exists("XMLSchema", "PeRes", "S1"));
        // Renaming a resource uses the resource entry and action and needs the rename button's
        // value as well.
        utility(b, "ResourceRenamePopupDialog", "ResourceRenamePortlet", "ResourceRenameEntry", "PeRes/S1", "XMLSchema",
                "RenameResource", "newResourceName", "S2", "rename", "rename");
        assertTrue(exists("XMLSchema", "PeRes", "S2"));
        assertFalse(exists("XMLSchema", "PeRes", "S1"));
        // choosing the project lists its folders (the dialog submits itself), then the resource moves
        utility(b, "ResourceMovePopupDialog", "ResourceMovePortlet", "ResourceMoveEntry", "PeRes/S2", "XMLSchema",
                "MoveResource", "projectName", "PeRes2", "refreshFolders", "true");
        // The second post carries the move button, so this one performs the move that the
        // refreshFolders post prepared.
        b.post(BROWSER + "&_pageLabel=ResourceMovePopupDialog&_windowLabel=ResourceMovePortlet"
               + "&ResourceMovePortlet_actionOverride=/projects/MoveResource",
               "ResourceMovePortletprojectName", "PeRes2", "ResourceMovePortletmove", "move");
        assertTrue(exists("XMLSchema", "PeRes2", "S2"));
        // Cloning follows the same two steps: choose the project, then post the new name S3 with
        // the clone button; afterwards both S2 and S3 must exist.
        utility(b, "RefClonePopupDialog", "RefClonePortlet", "RefResourceCloneEntry", "PeRes2/S2", "XMLSchema",
                "CloneResource", "projectName", "PeRes2", "refreshFolders", "true");
        b.post(BROWSER + "&_pageLabel=RefClonePopupDialog&_windowLabel=RefClonePortlet"
               + "&RefClonePortlet_actionOverride=/projects/CloneResource",
               "RefClonePortletnewResourceName", "S3", "RefClonePortletprojectName", "PeRes2", "RefClonePortletclone", "clone");
        assertTrue(exists("XMLSchema", "PeRes2", "S3"));
        assertTrue(exists("XMLSchema", "PeRes2", "S2"));
    }

    @Test
    public void renameAProject() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeOld");
        // The same location-rename dialog that renames folders also renames a project when typeId
        // is Project.
        utility(b, "ResourceRenamePopupDialog", "ResourceRenamePortlet", "LocationRenameEntry", "PeOld", "Project",
                "RenameLocation", "newLocation", "PeNew");
        assertTrue(exists("Project", "PeNew"));
        assertFalse(exists("Project", "PeOld"));
    }

    @Test
    public void deleteAResourceInTheFolderView() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeDel");
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Schema_ViewSchema&SchemasPortletadd=add&SchemasPortletparentLocation=PeDel");
        b.postMultipart(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema"),
            "SchemasPortletresourcename", "Gone", "SchemasPortletresourcedesc", "", "SchemasPortletresourcetext", SCHEMA,
            "SchemasPortletnext", "next");
        assertTrue(exists("XMLSchema", "PeDel", "Gone"));
        // The project view must list the schema before it is deleted by its XMLSchema$PeDel/Gone
        // name.
        String folder = projects(b, "/projects/ViewProject", "ProjectsPortletviewProjectName", "PeDel");
        assertTrue(folder, folder.contains("Gone"));
        b.post(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/DeleteResource"),
               "ProjectsPortletresourcename", "XMLSchema$PeDel/Gone");
        assertFalse(exists("XMLSchema", "PeDel", "Gone"));
    }

    @Test
    public void generateFromAJcaBindingAnswersWhyNot() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeJca");
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Jca_ViewJca&JcasPortletadd=add&JcasPortletparentLocation=PeJca");
        b.postMultipart(RunningConsole.portal("ResourceConf_Jca_ViewJca", "JcasPortlet", "/resources/EditJca"),
            "JcasPortletresourcename", "Db", "JcasPortletresourcedesc", "", "JcasPortletnext", "next", "JcasPortletresourcetext",
            "<adapter-config name='Db' adapter='Database Adapter' xmlns='http://platform.integration.oracle/blocks/adapter/fw/metadata'>"
            + "<connection-factory location='eis/DB/Db'/></adapter-config>");
        // The JCA resource's global name, URL-encoded, tells the generate dialog which resource to
        // start from.
        Ref jca = Ref.makeRef("JCA", "PeJca", "Db");
        assertTrue(exists("JCA", "PeJca", "Db"));
        String w = "ResourceGeneratePortlet";
        String dialog = BROWSER + "&_pageLabel=ResourceGeneratePopupDialog&_windowLabel=" + w + "&" + w + "_actionOverride=/projects/";
        b.get(dialog + "ResourceGenerateEntry&" + w + "fullname=PeJca%2FDb&" + w + "globalName="
              + java.net.URLEncoder.encode(jca.getGlobalName(), "UTF-8") + "&" + w + "resourceGenerateType=WSDL_SVC_FROM_JCA");
        // An empty newResourcePath leaves the new resources at the project's top level.
        String answer = RunningConsole.text(b.post(dialog + "GenerateResource", w + "newWsdlName", "DbWsdl", w + "newServiceName",
            "DbService", w + "projectName", "PeJca", w + "newResourcePath", "").body());
        // this installation has no JCA transport: the dialog stays open and nothing is made
        assertTrue(answer, answer.contains("Generate wsdl service title"));
        // Neither the WSDL nor the business service may exist after the refused generation.
        assertFalse(exists("WSDL", "PeJca", "DbWsdl"));
        assertFalse(exists("BusinessService", "PeJca", "DbService"));
    }

    /**
     * A document-literal SOAP WSDL with one operation, get, and a binding QSoap in namespace
     * urn:q, which transportTypedService refers to by name.
     */
    private static final String WSDL = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' "
        + "xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' "
        + "targetNamespace='urn:q'><wsdl:types><xs:schema targetNamespace='urn:q'><xs:element name='get' type='xs:string'/>"
        + "</xs:schema></wsdl:types><wsdl:message name='m'><wsdl:part name='p' element='q:get'/></wsdl:message>"
        + "<wsdl:portType name='PT'><wsdl:operation name='get'><wsdl:input message='q:m'/><wsdl:output message='q:m'/>"
        + "</wsdl:operation></wsdl:portType><wsdl:binding name='QSoap' type='q:PT'>"
        + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='get'>"
        + "<soap:operation soapAction='get'/><wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output>"
        + "<soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>";

    /** A business service whose WSDL its transport gives (transport-typed), as an EJB service is. */
    private static String transportTypedService(String wsdl) {
        // The wsdl argument is the WSDL's path reference such as "PeGen/Quote"; the binding name
        // and namespace match QSoap in WSDL. The endpoint is outbound HTTP to localhost port 1
        // with no retries.
        return "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
            + "xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' xmlns:http='http://www.bea.com/wli/sb/transports/http' "
            + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><ser:coreEntry isProxy='false' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' transportTyped='true' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='"
            + wsdl + "'/><bnd:binding><bnd:name>QSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding>"
            + "</ser:binding></ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id>"
            + "<tran:inbound>false</tran:inbound><tran:URI><tran:value>http://localhost:1/q</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
    }

    @Test
    public void generateWsdlFromAService() throws Exception {
        Browser b = session();
        projects(b, "/projects/AddProject", "ProjectsPortletprojectName", "PeGen");
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Wsdl_ViewWsdl&WsdlsPortletadd=add&WsdlsPortletparentLocation=PeGen");
        b.postMultipart(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdl"),
            "WsdlsPortletresourcename", "Quote", "WsdlsPortletresourcedesc", "", "WsdlsPortletresourcetext", WSDL,
            "WsdlsPortletnext", "next");
        Ref svc = Ref.makeRef("BusinessService", "PeGen", "QuoteSvc");
        // The business service is created directly through the configuration service as the
        // weblogic user, not through the console, from the parsed fragment.
        com.bea.wli.config.task.impl.CreateResourceTask.createResource(RunningConsole.get().configService(), "weblogic", svc,
            com.bea.wli.sb.services.ServiceDefinition.Factory.parse(transportTypedService("PeGen/Quote")));
        assertTrue(exists("WSDL", "PeGen", "Quote"));
        // the folder view offers the service's "generate WSDL" dialog
        String folder = b.get(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/ViewProject",
                                                    "ProjectsPortletviewProjectName", "PeGen")).body();
        // The folder view must link to the generate dialog for this service.
        assertTrue(folder.contains("ResourceGeneratePopupDialog"));
        String w = "ResourceGeneratePortlet";
        String dialog = BROWSER + "&_pageLabel=ResourceGeneratePopupDialog&_windowLabel=" + w + "&" + w + "_actionOverride=/projects/";
        b.get(dialog + "ResourceGenerateEntry&" + w + "fullname=PeGen%2FQuoteSvc&" + w + "globalName="
              + java.net.URLEncoder.encode(svc.getGlobalName(), "UTF-8") + "&" + w + "resourceGenerateType=WSDL_FROM_SVC");
        // Generating with the service's global name and WSDL_FROM_SVC must create the WSDL
        // QuoteGen in PeGen.
        b.post(dialog + "GenerateResource", w + "newWsdlName", "QuoteGen", w + "projectName", "PeGen", w + "newResourcePath", "");
        assertTrue(exists("WSDL", "PeGen", "QuoteGen"));
        // a second time the name is taken
        String again = RunningConsole.text(b.post(dialog + "GenerateResource", w + "newWsdlName", "QuoteGen",
                                                  w + "projectName", "PeGen", w + "newResourcePath", "").body());
        // Reusing the name must be refused with this message instead of replacing the generated
        // WSDL.
        assertTrue(again, again.contains("New location exists"));
    }

    @Test
    public void folderViewWithNoFolderReturnsToTheProjects() throws Exception {
        // a new session: the explorer form holds no folder, so the page sends the browser back
        String page = RunningConsole.get().login("weblogic").get(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet",
            "/projects/ViewFolder", "ProjectsPortletrefreshWindow", "true")).body();
        // The redirect is checked by the literal script condition in the page, not by following
        // it.
        assertTrue(RunningConsole.text(page), page.contains("if(true){"));
    }
}
