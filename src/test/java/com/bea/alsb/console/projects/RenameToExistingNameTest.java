package com.bea.alsb.console.projects;

import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;
import com.bea.wli.config.Ref;

/**
 * A project renamed through its rename dialog to the name of another project: the dialog comes
 * back with the action's answer (the name exists), and nothing is renamed.
 */
public class RenameToExistingNameTest {

    /** The page's markup with its character references undone (the links are escaped twice). */
    private static String unescape(String s) {
        for (String t = null; !s.equals(t); ) {
            t = s;
            s = s.replace("&amp;", "&");
        }
        return s.replace("&#39;", "'");
    }

    @Test
    public void dialogAnswersThatTheNameExists() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        b.post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
               "changecenter_button_pushed", "create");
        String explorer = null;
        for (String name : new String[] {"RnKept", "RnOther"}) {
            explorer = b.get(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/AddProject",
                                                   "ProjectsPortletprojectName", name)).body();
        }
        // the rename icon of RnOther opens its dialog
        Matcher link = Pattern.compile("/sbconsole/sbconsolebrowser\\.portal\\?[^'\"]*ResourceRenamePopupDialog[^'\"]*fullname=RnOther[^'\"]*")
                              .matcher(unescape(explorer));
        assertTrue(RunningConsole.text(explorer), link.find());
        String dialog = b.get(link.group()).body();
        Matcher action = Pattern.compile("<form name=\"theform\"[^>]*action=\"([^\"]*)\"").matcher(dialog);
        assertTrue(dialog, action.find());

        String answer = RunningConsole.text(b.post(unescape(action.group(1)), "ResourceRenamePortletnewLocation", "RnKept").body());
        assertTrue(answer, answer.contains(Constants.TEXT_RESOURCES_EXISTS.get(Locale.getDefault())));
        assertTrue(RunningConsole.get().configService().getConfigContext("weblogic").getConfigMBean()
                       .exists(Ref.makeProjectRef("RnOther")));
    }
}
