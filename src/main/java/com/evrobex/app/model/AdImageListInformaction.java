/*
 * Plain holder for a response code and a list of AdverTis entries named imageurl.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.AdverTis;

import java.util.List;

public class AdImageListInformaction {
	  public String code;
	  public List<AdverTis> imageurl;
}
