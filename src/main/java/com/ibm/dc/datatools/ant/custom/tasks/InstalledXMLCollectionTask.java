/*
 * Turns an installation registry XML string into a readable report for one install path and stores
 * it as an Ant property. execute parses sourceXMLString and finds the first location element whose
 * path attribute equals installedLocation. getOfferingAndFixesForLocation then lists that
 * location's offering and fix packages with counts. The trimmed report goes into the property
 * named by productConfiguration, or an empty string if no location matches.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class InstalledXMLCollectionTask extends Task {
	private static final String NEW_LINE = "\n";
	private static final String EMPTY_STRING = "";
	private String sourceXMLString = null;
	private String installedLocation = null;
	private String productConfiguration = null;

	public String getProductConfiguration() {
		return productConfiguration;
	}

	public void setProductConfiguration(String productConfiguration) {
		this.productConfiguration = productConfiguration;
	}

	public String getInstalledLocation() {
		return installedLocation;
	}

	public void setInstalledLocation(String installedLocation) {
		this.installedLocation = installedLocation;
	}

	public void execute() {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(sourceXMLString));
			Document doc = db.parse(inputSource);
			NodeList nl = doc.getElementsByTagName("location");

			Element curElement = null;
			String resultString = EMPTY_STRING;
			String header = "Installation Info" + NEW_LINE + "----"+NEW_LINE;
			// The comparison is exact, including case and path separators, and break keeps the
			// report to one location.
			for (int i = 0; i < nl.getLength(); i++) {
				curElement = (Element) nl.item(i);
				String s = curElement.getAttribute("path");
				if (installedLocation.equals(s)) {
					resultString += header;
					resultString += s + NEW_LINE;
					resultString += getOfferingAndFixesForLocation(curElement);
					break;
				}
			}
			// trim drops the trailing newline of the report, and on no match the property is set
			// to an empty string.
			getProject().setProperty(productConfiguration, resultString.trim());
		} catch (Exception e) {
			// Any failure, whether from parsing or from an unset attribute, becomes a
			// BuildException that carries only the message.
			throw new BuildException(e.getMessage());
		}
	}

	/**
	 * Builds the offerings block and then the fixes block in two separate strings, so offerings
	 * always print first whatever the document order. Packages of any other kind are ignored, and
	 * absent attributes print as empty values.
	 */
	private String getOfferingAndFixesForLocation(Element ele) {
		String offeringsString = "Offering-"+NEW_LINE;
		String fixesString = "Testfixes-"+NEW_LINE;
		String fixInfoString = EMPTY_STRING;
		int offeringCount = 0;
		int testFixCount = 0;
		// getElementsByTagName searches all descendants, so package elements nested at any depth
		// under the location are counted, in document order.
		NodeList packageNodes = ele.getElementsByTagName("package");
		String packageKind = EMPTY_STRING;
		for (int i = 0; i < packageNodes.getLength(); i++) {
			Element packageElement = (Element) packageNodes.item(i);
			packageKind = packageElement.getAttribute("kind");
			if (packageKind.equals("offering")) {
				offeringCount += 1;
				offeringsString += "Offering "+offeringCount+NEW_LINE;
				offeringsString += "Name:"+packageElement.getAttribute("name")+NEW_LINE;
				offeringsString += "Id:"+packageElement.getAttribute("id")+NEW_LINE;
				offeringsString += "Version:"+packageElement.getAttribute("version")+NEW_LINE;
				// get shellshare info i.e cic.info elements
				NodeList shellShareNodes = packageElement.getChildNodes();

				// Only direct child elements are checked, and text and comment nodes are skipped.
				// Of these, only cic.info.name and cic.info.version are printed, as name:value
				// lines.
				for (int j = 0; j < shellShareNodes.getLength(); j++) {
					Node subElement = shellShareNodes.item(j);
					if (!(subElement instanceof Element)) {
						continue;
					}
					Element shellShareElement = (Element) subElement;
					String nameValue = shellShareElement.getAttribute("name");
					if (nameValue.equals("cic.info.name") || nameValue.equals("cic.info.version")) {
						offeringsString += nameValue+":"+shellShareElement.getAttribute("value")+NEW_LINE;
					}
				}
				
			} else if (packageKind.equals("fix")) {
				testFixCount += 1;
				fixesString += "Testfix number "+testFixCount+NEW_LINE;
				fixesString += "Name:"+packageElement.getAttribute("name")+NEW_LINE;
				fixesString += "Id:"+packageElement.getAttribute("id")+NEW_LINE;
				fixesString += "Version:"+packageElement.getAttribute("version")+NEW_LINE;

			}
		}
		fixInfoString += offeringsString;
		// Exactly one offering prints No Shellshare. Three print 3 products shellshared, and zero
		// print 0 products shellshared.
		if (offeringCount == 1){
			fixInfoString += "No Shellshare"+NEW_LINE;
		}
		else{
			fixInfoString += offeringCount + " products shellshared"+NEW_LINE;
		}
		// fixesString starts with its Testfixes- heading, so the heading is always added, even
		// when the next line reports that no testfixes are installed.
		fixInfoString += fixesString.equals(EMPTY_STRING)?EMPTY_STRING:fixesString;
		if (testFixCount == 0){
			fixInfoString += "No testfixes installed"+NEW_LINE;
		}
		else{
			fixInfoString += testFixCount + " testfix(es) installed"+NEW_LINE;
		}
		return fixInfoString;
	}

	public String getSourceXMLString() {
		return sourceXMLString;
	}

	public void setSourceXMLString(String sourceXMLString) {
		this.sourceXMLString = sourceXMLString;
	}

	public static void main(String args[]) throws IOException{
		InstalledXMLCollectionTask is = new InstalledXMLCollectionTask();
		FileReader fr = new FileReader("c:\\installed.xml");
		BufferedReader reader = new BufferedReader(fr);
		String line = ""; 
		String xml = "";
		// Lines are joined without line breaks, so the parser sees the whole file as one line.
		while((line=reader.readLine())!=null){
			xml+=line;
		}
		is.setSourceXMLString(xml);
		is.setInstalledLocation("C:\\Program Files\\IBM\\RSA7555");
		is.execute();
	}
}
