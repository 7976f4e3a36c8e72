/*
 * Splits one location@name entry, like those ProjectLocationsTask joins with |, into two Ant
 * properties. The names of those properties come from projectLocation and projectName.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import org.apache.tools.ant.Task;

public class SplitStringTask extends Task {
	private String sourceString = null;
	private String projectLocation = null;
	private String projectName = null;
	
	public String getSourceString() {
		return sourceString;
	}
	public void setSourceString(String sourceString) {
		this.sourceString = sourceString;
	}
	
	public String getProjectLocation() {
		return projectLocation;
	}
	public void setProjectLocation(String projectLocation) {
		this.projectLocation = projectLocation;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void execute(){
		// indexOf finds the first @, so the name keeps any later @. With no @, indexOf returns -1
		// and substring throws. For example, C:/Program Files/New folder@Project9 gives C:/Program
		// Files/New folder and Project9.
		String location = getSourceString().substring(0, getSourceString().indexOf("@"));
		String name = getSourceString().substring(getSourceString().indexOf("@")+1);
		getProject().setProperty(projectLocation, location);
		getProject().setProperty(projectName, name);
	}
	
	public static void main(String args[]){
		SplitStringTask sas = new SplitStringTask();
		sas.setSourceString("C:/Program Files/New folder@Project9");
		sas.execute();
	}

}
