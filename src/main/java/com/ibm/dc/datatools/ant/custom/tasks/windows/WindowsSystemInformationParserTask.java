/*
 * Keeps only lines containing "OS", "Host Name" or "Memory", newline-terminated, and returns an
 * empty string otherwise.
 */
package com.ibm.dc.datatools.ant.custom.tasks.windows;

import com.ibm.dc.datatools.ant.custom.tasks.SystemInformationParserTask;

public class WindowsSystemInformationParserTask extends
		SystemInformationParserTask {

	@Override
	public String getLineOutput(String line) {
		// String.contains is a case-sensitive substring test, so "BIOS" also matches "OS".
		if (line.contains("OS") || line.contains("Host Name") || line.contains("Memory")) {
			return line + "\n";
		}
		return "";
	}

}
