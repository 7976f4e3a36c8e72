package com.ibm.dc.datatools.ant.custom.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectLocationsTaskTest {
	@Test
	void listsLocationsFromLocationFilesOrTheWorkspace(@TempDir File workspace) throws Exception {
		Path projects = workspace.toPath().resolve(".metadata/.plugins/org.eclipse.core.resources/.projects");
		Files.createDirectories(projects.resolve("beta"));
		Files.createDirectories(projects.resolve("alpha"));
		Files.write(projects.resolve("alpha/.location"),
				"\u0001\u00b1\u0000\u0014URI//file:/C:/My%20Projects/alpha\u0000\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1));
		Files.createDirectories(projects.resolve("gamma"));
		Files.write(projects.resolve("gamma/.location"),
				"\u0001\u00b1\u0000\u001aURI//file:/home/user/gamma\u0000\u0000\u0000".getBytes(StandardCharsets.ISO_8859_1));

		Project project = run(workspace);

		assertEquals(new HashSet<>(Arrays.asList("C:/My Projects/alpha@alpha", workspace.getPath() + "/beta@beta",
				"/home/user/gamma@gamma")), new HashSet<>(Arrays.asList(project.getProperty("locations").split("\\|"))));
		assertEquals(new HashSet<>(Arrays.asList("alpha", "beta", "gamma")),
				new HashSet<>(Arrays.asList(project.getProperty("names").split("\\|"))));
	}

	@Test
	void newWorkspaceWithoutProjectsFolderGivesEmptyProperties(@TempDir File workspace) {
		Project project = run(workspace);

		assertEquals("", project.getProperty("locations"));
		assertEquals("", project.getProperty("names"));
	}

	private static Project run(File workspace) {
		Project project = new Project();
		project.init();
		ProjectLocationsTask task = new ProjectLocationsTask();
		task.setProject(project);
		task.setWorkspaceLocation(workspace.getPath());
		task.setProjectLocations("locations");
		task.setProjectNames("names");
		task.execute();
		return project;
	}
}
