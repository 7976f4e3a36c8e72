/*
 * Tests that EclProductInfo joins the id and version keys from its source text and the install
 * location's hash with underscores, and stores the result in the property named by the derived
 * location.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;

class EclProductInfoTest {
	// "/opt/sample/product".hashCode() is -871080235
	private String run(String source) {
		Project project = new Project();
		project.init();
		EclProductInfo task = new EclProductInfo();
		task.setProject(project);
		task.setSource(source);
		task.setInstallLocation("/opt/sample/product");
		task.setDerivedLocation("product.id");
		task.execute();
		return project.getProperty("product.id");
	}

	@Test
	void setsIdVersionAndUnsignedHash() {
		// The name key is left out, and the hash appears without its minus sign.
		assertEquals("com.example.product_8.0.0_871080235", run("name=Sample\nid=com.example.product\nversion=8.0.0\n"));
	}

	@Test
	void laterIdReplacesEarlierAndMissingIdLeavesItsPartEmpty() {
		assertEquals("second_8.0.0_871080235", run("id=first\nid=second\nversion=8.0.0"));
		// When there is no id line, the result still starts with the underscore that would follow
		// the id.
		assertEquals("_8.0.0_871080235", run("version=8.0.0"));
	}
}
