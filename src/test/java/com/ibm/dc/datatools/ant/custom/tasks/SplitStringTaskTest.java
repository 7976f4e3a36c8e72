/*
 * Checks that SplitStringTask splits its source string at the first at-sign: spaces stay in the
 * location, and later at-signs stay in the name.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;

class SplitStringTaskTest {
	@Test
	void splitsAtTheFirstAt() {
		Project project = new Project();
		project.init();
		SplitStringTask task = new SplitStringTask();
		task.setProject(project);
		task.setSourceString("a b@c@d");
		task.setProjectLocation("location");
		task.setProjectName("name");
		task.execute();
		assertEquals("a b", project.getProperty("location"));
		assertEquals("c@d", project.getProperty("name"));
	}
}
