/*
 * Pairs a scope id with its display name.
 */
package com.evrobex.app.model.childmodel;

public class JobDirection {

	/*"scope_id": "1",
	"scope_name": "安徽"*/

	public String scope_id;
	public String scope_name;
}
