/*
 * Region entry with an integer id, type and parent_id plus a name string.
 */
package com.evrobex.app.model.childmodel;

/**
 * 全国省份、城市、区县的javabean
 */

public class Area {
	public int area_id;
	public String area_name;
	public int area_type;
	public int parent_id;
}
