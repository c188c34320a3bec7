/*
 * Lists three requirement levels: required, recommended and optional.
 */
package app.jose;

public enum RequirementLevel {

	REQUIRED,
	
	RECOMMENDED,
	
	OPTIONAL;
}
