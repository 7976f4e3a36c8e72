/*
 * Reads sourceFile line by line, passes each line through getLineOutput and concatenates the
 * results. The text is stored in the property named by sysInfo.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class SystemInformationParserTask extends Task {
	private String sourceFile = null;
	private String sysInfo = null;
	

	public String getSysInfo() {
		return sysInfo;
	}

	public void setSysInfo(String sysInfo) {
		this.sysInfo = sysInfo;
	}

	public void execute() {
		FileReader fr = null;
		BufferedReader br = null;
		String output = "";
		try {
			fr = new FileReader(getSourceFile());
			br = new BufferedReader(fr);
			String line = null;
			while ((line = br.readLine()) != null) {
				output+=getLineOutput(line);
			}
			getProject().setProperty(sysInfo, output);

		} catch (IOException e) {
			// A missing or unreadable file becomes a BuildException that carries only the message,
			// and no property is set.
			throw new BuildException(e.getMessage());
		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (Exception e) {
			}
		}

	}
	/**
	 * Called once per line, with the line break removed, and its results are joined in order with
	 * no separator. As written it returns an empty string, so the property ends up empty.
	 */
	public String getLineOutput(String line){
		return "";
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}
}
