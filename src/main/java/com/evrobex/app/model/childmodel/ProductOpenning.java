/*
 * Adds last_time to Product and redeclares open_time, which hides the inherited field.
 */
package com.evrobex.app.model.childmodel;

import java.io.Serializable;

public class ProductOpenning extends Product implements Serializable {

	public String last_time;
	public String open_time;
}
