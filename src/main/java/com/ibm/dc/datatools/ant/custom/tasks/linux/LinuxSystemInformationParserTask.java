/*
 * Keeps only lines containing "Mem" or "Vmalloc", returning each with a newline appended, and an
 * empty string for any other line.
 */
package com.ibm.dc.datatools.ant.custom.tasks.linux;

import com.ibm.dc.datatools.ant.custom.tasks.SystemInformationParserTask;

public class LinuxSystemInformationParserTask extends SystemInformationParserTask {
	
	@Override
	public String getLineOutput(String line) {
		if (line.contains("Mem") || line.contains("Vmalloc")) {
			return line + "\n";
		}
		return "";
	}

}
