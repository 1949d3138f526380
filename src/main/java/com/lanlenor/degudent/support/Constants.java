/*
 * Shared string keys and path fragments: folder prefixes ending in a slash, a key name, the
 * technique type values "S" and "M", and class names prefixed with "activity.". None of the fields
 * is final, so any code can reassign them.
 */
package com.lanlenor.degudent.support;

public class Constants {
	public static String  Details="Details/";
	public static String  Listing="Listing/";
	public static String ID="id";
	public static String TechType="TechType";
	public static String TechTypeS="S";
	public static String TechTypeM="M";
	public static String ClassNameMainActivity="activity.MainActivity";
	public static String ClassNameDetailsActivity="activity.DetailsActivity";
	public static String ClassNameImpressumActivity="activity.ImpressumActivity";
	public static String ClassNameListingActivity="activity.ListingActivity";
	public static String mainUnzippedFiles="/Android/data/com.schubi.schubitrix";	
}
