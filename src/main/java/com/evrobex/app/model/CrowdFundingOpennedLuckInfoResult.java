/*
 * Holds a response code, a single OrderWinInfo under orderWin, and a list of Buyer entries under
 * buylist.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Buyer;
import com.evrobex.app.model.childmodel.OrderWinInfo;

import java.util.List;

/**
 * 获取自己某个抽奖信息接口
 * 
 */
public class CrowdFundingOpennedLuckInfoResult {
	 public String code;
	 public OrderWinInfo orderWin;
	 public List<Buyer> buylist;
}
