package com.evrobex.app.model.childmodel;

import java.io.Serializable;

/**
 * luck_number is text, though the sample gives it as a number.
 */
public class ProductOpenned extends Product implements Serializable{

	/*"period_id": 9,
	"open_periods": "122",
	"start_time": "2016-08-10T07:02:02.000Z",
	"end_time": "2016-08-11T04:06:31.000Z",
	"product_id": 1,
	"luck_number": 200678082,
	"luck_user_id": 4*/

	public String luck_number;//已开奖幸运号
}
