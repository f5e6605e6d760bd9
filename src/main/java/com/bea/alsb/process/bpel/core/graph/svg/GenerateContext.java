/*
 * Owns the SVG DOM being written and the image files that go with it. The constructor creates the
 * document with a defs element and derives an image directory name from the output file.
 * addResource and addDef record images as views generate. persist writes the document and then
 * every recorded image.
 */
package com.bea.alsb.process.bpel.core.graph.svg;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class GenerateContext {

  private static String SVG_NAMESPACE = "http://www.w3.org/2000/svg";
  
  private File xmlFile;
  private Map resources;
  private Element defs;
	/**
	 * Replaced in the constructor by a name derived from the output file.
	 */
	private String imageDirectory = "svgImages";
  private org.w3c.dom.Document document;
  private boolean embedDependentSVG = false;
	/**
	 * Tracks SVG files already imported into defs, so each one is imported once.
	 */
	Set defResources = new HashSet();

  
	GenerateContext(String xmlPath)	{
    this.xmlFile = new File(xmlPath);

    String name = xmlFile.getName();
    // Only the part before the first dot is kept, so "diagram.v1.svg" gives the directory
    // "diagram_images".
    int dot = name.indexOf('.');
    if (dot >= 0)
      name = name.substring(0, dot);
    imageDirectory = name + "_images";
    resources = new HashMap();

    // create the document
    document = SVGDOMImplementation.getDOMImplementation().createDocument(SVG_NAMESPACE, "svg", null);
    Element parent = document.getDocumentElement();
    defs = document.createElement("defs");
    parent.appendChild(defs);
	}

	public String addResource(String resource)
	{
		// Backslashes become slashes so the last separator is found either way: "icons\start.gif"
		// maps to "start.gif" and returns "diagram_images/start.gif".
		String path = resource.replace('\\','/');
		int lastSlash = path.lastIndexOf('/');
		String fileName = path;
		if (lastSlash >= 0) {
			fileName = path.substring(lastSlash+1);
		}
		resources.put(resource, fileName);
		return imageDirectory + '/' + fileName;
	}
	
	public void writeResources(File parent)
	{
		File imagesDir = new File(parent, imageDirectory);
		imagesDir.mkdir();
		String[] keys = (String[])resources.keySet().toArray(new String[0]);
		for (String resource : keys) {
			// Each resource is loaded from the classpath and copied under its mapped file name; IO
			// failures are ignored so the remaining resources are still written.
			try {
				InputStream input = getClass().getClassLoader().getResourceAsStream(resource);
				File output = new File(imagesDir, (String)resources.get(resource));
				SVGUtils.copy(input, output);
			}
			catch (FileNotFoundException e) {}
			catch (java.io.IOException e) {}
		}
	}

  public String addDef(String resource) {
    try {
      if (defResources.contains(resource)) return resource;

      // The resource is recorded before parsing, so a later call returns its name without parsing
      // again.
      defResources.add(resource);

      // find content for svg file
      Document svgDoc = SVGUtils.parseXmlFile(resource, false);
      Element root = svgDoc.getDocumentElement();

      // first copy in content from svg file
      Node cp = document.importNode(root,true);      
      Element elt = document.createElement("g");
      // The resource path becomes the id that image and port views reference as "#" plus the id in
      // a use element.
      elt.setAttribute("id", resource);
      defs.appendChild(elt);
      elt.appendChild(cp);
      return resource;
    }
    catch (Exception pce) {
      pce.printStackTrace();
      return null;
    }
  }
  
  public void persist() {
    try {      
      StreamResult streamResult = new StreamResult(xmlFile);
      DOMSource domSource = new DOMSource(document);
      // Create an object to transform the DOM source into a stream result
      javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.transform(domSource, streamResult);
      // Images go into the directory beside the written SVG file, which matches the relative paths
      // returned by addResource.
      writeResources(xmlFile.getParentFile());
    }
    catch (Exception x) {
      x.printStackTrace();
    }
  }

  public Element createElement(String name) { return document.createElement(name); }
  public Element getDocumentElement() { return document.getDocumentElement(); }
  public Text createTextNode(String text) { return document.createTextNode(text); }
  public boolean embedDependentSVG() { return embedDependentSVG; }
}
