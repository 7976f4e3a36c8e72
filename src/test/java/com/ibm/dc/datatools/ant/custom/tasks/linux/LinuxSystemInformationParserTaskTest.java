/*
 * Tests that the Linux parser copies into a property only the meminfo lines that start with Mem or
 * Vmalloc, each ending in a newline.
 */
package com.ibm.dc.datatools.ant.custom.tasks.linux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinuxSystemInformationParserTaskTest {
	@Test
	void keepsMemAndVmallocLines(@TempDir Path dir) throws Exception {
		Path meminfo = Files.write(dir.resolve("meminfo"),
				"MemTotal: 16 kB\nSwapTotal: 2 kB\nVmallocUsed: 3 kB\nmemory: 1 kB".getBytes());
		Project project = new Project();
		project.init();
		LinuxSystemInformationParserTask task = new LinuxSystemInformationParserTask();
		task.setProject(project);
		task.setSourceFile(meminfo.toString());
		task.setSysInfo("sysinfo");
		task.execute();
		assertEquals("MemTotal: 16 kB\nVmallocUsed: 3 kB\n", project.getProperty("sysinfo"));
	}
}
