/*
 * Plain holder for a response code and a list of AdverTis entries named advertis.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.AdverTis;

import java.util.List;

/**
 * 获取到我的广告列表的javabean
 * 
 */
public class MyAdListInfo {
   public String code;
   public List<AdverTis> advertis;
}
