package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.services.ServiceDefinition;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 44 and 47: a proxy's message flow opened in the console (the tree of its nodes and the flow's
 * page), a stage added to its response pipeline and the flow saved: the proxy in the user's session
 * has the stage.
 */
public class MessageFlowTest
{
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    private static PipelineType pipeline(String name) throws Exception
    {
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                          .getResourceData(ServicesConsole.FLOW_PROXY, false);
        for (PipelineType p : sd.getRouter().getPipelineArray())
        {
            if (p.getName().equals(name))
            {
                return p;
            }
        }
        return null;
    }

    @Test
    public void stageAddedAndSaved() throws Exception
    {
        String page = console.get("/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
                                  + "&PipelineTreePortletservicename=" + ServicesConsole.enc(ServicesConsole.FLOW_PROXY.getFullName())
                                  + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1").body();
        String text = ServicesConsole.text(page);
        // the tree: the pipeline pair with its stage, the route node
        assertTrue(text, text.contains("orders") && text.contains("check") && text.contains("toBackend"));
        assertEquals(0, pipeline("resp").sizeOfStageArray());

        // "add stage" of the response pipeline
        String insert = ServicesConsole.scriptUrl(page, "command=insert");
        assertNotNull(insert);
        while (insert != null && !insert.contains("pipelinename=resp"))
        {
            page = page.substring(page.indexOf("PipelineDetailsPortletpipelinename=req") + 10);
            insert = ServicesConsole.scriptUrl(page, "command=insert");
        }
        page = console.get(insert).body();
        // save the flow
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        PipelineType resp = pipeline("resp");
        assertEquals(1, resp.sizeOfStageArray());
        assertEquals(1, pipeline("req").sizeOfStageArray());
    }
}
