/*
 * Tests that the Windows parser keeps chosen lines of systeminfo output in a property and fails
 * the build when the source file is missing.
 */
package com.ibm.dc.datatools.ant.custom.tasks.windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WindowsSystemInformationParserTaskTest {
	private String run(String sourceFile) {
		Project project = new Project();
		project.init();
		WindowsSystemInformationParserTask task = new WindowsSystemInformationParserTask();
		task.setProject(project);
		task.setSourceFile(sourceFile);
		task.setSysInfo("sysinfo");
		task.execute();
		return project.getProperty("sysinfo");
	}

	@Test
	void keepsOsHostNameAndMemoryLines(@TempDir Path dir) throws Exception {
		Path systeminfo = Files.write(dir.resolve("systeminfo.txt"),
				"\nHost Name: PC\nOS Name: Windows\nBIOS Version: 1.2\nDomain: WORKGROUP\nTotal Physical Memory: 16 MB\n".getBytes());
		assertEquals("Host Name: PC\nOS Name: Windows\nBIOS Version: 1.2\nTotal Physical Memory: 16 MB\n",
				run(systeminfo.toString()));
	}

	@Test
	void missingSourceFileFailsTheBuild(@TempDir Path dir) {
		// A file that does not exist raises a BuildException instead of leaving an empty property.
		assertThrows(BuildException.class, () -> run(dir.resolve("missing.txt").toString()));
	}
}
