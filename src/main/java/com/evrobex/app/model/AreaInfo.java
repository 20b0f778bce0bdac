/*
 * Holds a response code and the province, city and district Area lists, with getArea choosing one
 * by level.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Area;

import java.util.List;

/**
 * 全国省份、城市、区县的javabean
 *
 */
public class AreaInfo {
   public String code;
   public List<Area> province;
   public List<Area> city;
   public List<Area> district;
   
   /**
    * Level 1 gives province, 2 gives city and 3 gives district; any other level, such as 0 or 4,
    * returns null.
    */
   public List<Area> getArea(int level){
	   switch (level) {
	   case 1:
		   return province;
	   case 2:
		   return city;
	   case 3:
		   return district;
	   }
	   return null;
   }
}
