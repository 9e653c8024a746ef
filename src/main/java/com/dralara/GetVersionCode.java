/*
 * Prints a fixed version string to standard output and exits.
 */
package com.dralara;

public class GetVersionCode
{
	public static void main(String[] args)
	{
		final String versionCode = "2.3.285";
		
		System.out.println(versionCode);
	}
}
