/*
 * Plain holder for a response code and a list of AdverTis entries named advertis.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.AdverTis;

import java.util.List;

public class AdListInfo {
      public String code;
      public List<AdverTis> advertis;
}
