/*
 * Process-wide mutable lists of cart rows and addresses, shared by reference between screens, plus
 * the cart file name.
 */
package com.evrobex.shop.data;

import com.evrobex.shop.vo.AddressVO;
import com.evrobex.shop.vo.CarVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：购物车和收货地址
 */
public class GlobalData {
	/** 购物车保存的文件名 */
	public static String filename = "cart.dat";
	public static List<CarVO> carList = new ArrayList<CarVO>();
	public static List<AddressVO> addresslist = new ArrayList<AddressVO>();
}
