package com.ibm.dc.datatools.ant.custom.tasks;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * 
 * this task can be used to find project locations from eclipse/rshell based
 * workspaces
 */
public class ProjectLocationsTask extends Task {
	private String workspaceLocation = null;
	private String projectLocations = null;
	private String projectNames = null;

	/**
	 * @return the projectNames
	 */
	public String getProjectNames() {
		return projectNames;
	}

	/**
	 * @param projectNames
	 *            the projectNames to set
	 */
	public void setProjectNames(String projectNames) {
		this.projectNames = projectNames;
	}

	/**
	 * @return the workspaceLocation
	 */
	public String getWorkspaceLocation() {
		return workspaceLocation;
	}

	/**
	 * @param workspaceLocation
	 *            the workspaceLocation to set
	 */
	public void setWorkspaceLocation(String workspaceLocation) {
		this.workspaceLocation = workspaceLocation;
	}

	/**
	 * @return the projectLocations
	 */
	public String getProjectLocations() {
		return projectLocations;
	}

	/**
	 * @param projectLocations
	 *            the projectLocations to set
	 */
	public void setProjectLocations(String projectLocations) {
		this.projectLocations = projectLocations;
	}

	/**
	 * Scans the workspace metadata project folders and stores "location@name|" entries and "name|"
	 * entries in the properties named by projectLocations and projectNames.
	 */
	public void execute() {

		String locationsString = "";
		String namesString = "";
		File f = new File(getWorkspaceLocation() + "/.metadata/.plugins/org.eclipse.core.resources/.projects");
		// list() returns null when the folder is missing, as in a new workspace: then no
		// project is listed.
		String names[] = f.list();
		if (names == null) {
			names = new String[0];
		}
		for (int i = 0; i < names.length; i++) {
			File location = new File(f + "/" + names[i] + "/" + ".location");
			if (location.exists()) {
				// normal workspace project
				// parse the content to get the exact location
				FileReader locationReader = null;
				// The .location file is read char by char and the text after this marker is taken
				// as the path, less the slash before a Windows drive letter.
				String uriMarker = "URI//file:";
				String locationLine = "";
				try {
					locationReader = new FileReader(location);
					int iChar = -1;
					while ((iChar = locationReader.read()) != -1) {
						locationLine += (char) iChar;
					}
					if (locationLine.indexOf(uriMarker) != -1) {
						locationLine = locationLine.substring(locationLine.indexOf(uriMarker) + uriMarker.length()).replaceFirst("^/([A-Za-z]:)", "$1");
					}
					// The path ends at the first NUL char (indexOf(0)); with no NUL, indexOf gives
					// -1 and substring throws. Only "%20" is decoded, not other escapes.
					String trimmedLoc = locationLine.substring(0, locationLine.indexOf(0)).replaceAll("%20", " ");
					if (!trimmedLoc.equals("")) {
						// A project whose decoded path is empty is listed in the names but not in
						// the locations.
						locationsString +=trimmedLoc + "@" + names[i] + "|";
					}
				} catch (Exception e) {
					throw new BuildException(e);
				} finally {
					try {
						if (locationReader != null) {
							locationReader.close();
						}
					} catch (Exception e) {
					}
				}
			} else {
				// in case of rshell/eclipse workspaces
				String tempLoc = (getWorkspaceLocation() + "/" + new File(names[i]).getName()).replace("/\\", "/");
				locationsString += tempLoc + "@" + names[i] + "|";
			}
			namesString += names[i] + "|";
		}
		getProject().setProperty(projectLocations, locationsString);
		getProject().setProperty(projectNames, namesString);
	}

	public static void main(String[] args) throws IOException {
		ProjectLocationsTask plt = new ProjectLocationsTask();
		plt.setWorkspaceLocation("C:\\Users\\demo_user\\IBM\\rationalsdp\\IDA81WS");
		plt.execute();
	}
}
