/*
 * Tests that InstalledXMLCollectionTask parses an installation XML string and picks the location
 * element whose path equals the installed location. It then writes a text report of that
 * location's offering and fix packages to the property named by the product configuration.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;

class InstalledXMLCollectionTaskTest {
	/**
	 * The report keeps this offering's cic.info properties and leaves out the one named other, as
	 * the expected text shows.
	 */
	private static final String OFFERING = "<package kind='offering' name='Sample' id='s.p' version='8.0'>"
			+ "<property name='cic.info.name' value='Sample'/><property name='cic.info.version' value='8'/>"
			+ "<property name='other' value='x'/></package>";

	private String run(String xml, String path) {
		Project project = new Project();
		project.init();
		InstalledXMLCollectionTask task = new InstalledXMLCollectionTask();
		task.setProject(project);
		task.setSourceXMLString(xml);
		task.setInstalledLocation(path);
		task.setProductConfiguration("config");
		task.execute();
		return project.getProperty("config");
	}

	@Test
	void reportsOfferingsAndFixesOfTheMatchingLocation() {
		// The same offering under /other must not appear. Two offerings give the "products
		// shellshared" line, and one fix gives the testfix count.
		String xml = "<installInfo><location path='/other'>" + OFFERING + "</location><location path='/opt/p'>"
				+ OFFERING + "<package kind='offering' name='Addon' id='s.a' version='8.1'/>"
				+ "<package kind='fix' name='Fix' id='s.f' version='8.0.1'/></location></installInfo>";
		assertEquals("Installation Info\n----\n/opt/p\nOffering-\nOffering 1\nName:Sample\nId:s.p\nVersion:8.0\n"
				+ "cic.info.name:Sample\ncic.info.version:8\nOffering 2\nName:Addon\nId:s.a\nVersion:8.1\n"
				+ "2 products shellshared\nTestfixes-\nTestfix number 1\nName:Fix\nId:s.f\nVersion:8.0.1\n"
				+ "1 testfix(es) installed", run(xml, "/opt/p"));
	}

	@Test
	void oneOfferingWithoutFixesNoMatchAndMalformedXml() {
		String xml = "<installInfo><location path='/opt/p'>" + OFFERING + "</location></installInfo>";
		String report = run(xml, "/opt/p");
		// A single offering gives "No Shellshare" in place of a product count.
		assertTrue(report.contains("No Shellshare\nTestfixes-\nNo testfixes installed"), report);
		// A path that matches no location leaves an empty property, not null.
		assertEquals("", run(xml, "/opt/none"));
		// Truncated XML fails the build.
		assertThrows(BuildException.class, () -> run("<installInfo><location>", "/opt/p"));
	}
}
