/*
 * Holds a response code and one AdPublishLimit object under release.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.AdPublishLimit;

/**
 * 获取每次发布广告需要花费的最少金额与递增金额的
 * 
 */
public class GetAdLimitResult {
	  public String code;
	  public AdPublishLimit release;
}
