package com.evrobex.app.model.childmodel;

/**
 * led_id is numeric in the sample but kept as String. led_date is unparsed text.
 */
public class Led {

	public String led_id;
	/*"led_id": 3,
	"led_title": "本期彩票开奖",
	"led_content": "凌晨0点整",
	"led_date": "2016-03-03 00:00:00"*/
	public String led_title;
	public String led_content;
	public String led_date;
}
