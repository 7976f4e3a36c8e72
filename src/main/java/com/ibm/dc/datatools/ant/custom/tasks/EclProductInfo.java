/*
 * Builds a product identifier from properties-style text and an install path, and publishes it as
 * an Ant property. execute scans the source text for id= and version= lines, appends the install
 * location's hash code with any minus sign dropped, prints the result and stores it under the
 * property name held in derivedLocation. source and installLocation must be set before execute
 * runs.
 */
package com.ibm.dc.datatools.ant.custom.tasks;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class EclProductInfo extends Task{
	
	private String source = null;
	private String derivedLocation = null;
	private String installLocation = null;

	public String getInstallLocation() {
		return installLocation;
	}

	public void setInstallLocation(String installLocation) {
		this.installLocation = installLocation;
	}

	public String getDerivedLocation() {
		return derivedLocation;
	}

	public void setDerivedLocation(String derivedLocation) {
		this.derivedLocation = derivedLocation;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
	public void execute(){
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(source.getBytes())));
			String line = null;
			String id = "";
			String ver = "";
			// Each matching line overwrites the earlier value, so the last id= and last version=
			// lines win. A key must start the line to match, and a missing key leaves that part
			// empty.
			while ((line = reader.readLine())!=null){
				
				if (line.startsWith("id=")){
					id = line.substring("id=".length()).trim();
					continue;
				}
				
				if (line.startsWith("version=")){
					ver = line.substring("version=".length()).trim();
					continue;
				}
			}
			
			String locationHash = getInstallLocation().hashCode()+"";
			
			// hashCode can be negative; stripping the sign keeps only digits, so -123 becomes 123.
			// Two paths whose hashes differ only in sign therefore give the same suffix.
			if (locationHash.startsWith("-")){
				locationHash = locationHash.substring(1);
			}
		
		
			// For example, id=a and version=1.0 with a hash of -42 give a_1.0_42.
			String productID = id+"_"+ver+"_"+locationHash;
			System.out.println(productID);
			
			
			// derivedLocation is the property name, not a path; Ant overwrites a property that is
			// already set, unless it is a user property such as one given with -D.
			this.getProject().setProperty(derivedLocation, productID);
			
		} catch (IOException e) {
			throw new BuildException(e);
		}finally{
			try{reader.close();}catch(Exception e){}
		}
	}
	
	public static void main(String[] args) throws IOException{
		EclProductInfo ep = new EclProductInfo();
		ep.setSource("id=ibm.infosphere_4\nversion=8.0.0\n");
		ep.setInstallLocation("C:\\Program Files\\IBM\\IDA8.5.0");
		ep.execute();
	}
	
}
