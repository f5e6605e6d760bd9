package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.render.ChartRenderingHelper;
import com.bea.alsb.platform.PlatformFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves the chart images the chart tag rendered (/servlet/ShowChart?filename=NAME): the PNG file
 * of that name in the chart directory of the domain, to the session it was rendered for only (its
 * name carries the session's mark).
 */
public class ChartServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String name = request.getParameter("filename");
    HttpSession session = request.getSession(false);
    if (name == null || session == null
        || !name.startsWith("chart-" + Integer.toHexString(session.getId().hashCode()) + "-")
        || !name.endsWith(".png") || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    File file = new File(PlatformFactory.get().getDomainConfiguration().getRootDirectory()
                         + ChartRenderingHelper.imageDir, name);
    if (!file.isFile()) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    response.setContentType("image/png");
    response.setContentLength((int) file.length());
    response.setHeader("Cache-Control", "no-cache");
    Files.copy(file.toPath(), response.getOutputStream());
  }
}
