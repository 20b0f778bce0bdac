/*
 * Holds one floating ad entry: image, link, phone and date.
 */
package com.evrobex.app.model.childmodel;

public class Row {

	/*"float_id": 3,
	"float_img": "/static/image/ad/1463446507249file_654eb31016.png",
	"float_url": "http://www.baidu.com",
	"float_date": "2016-05-17 00:00:00"*/

		public String float_id;
		public String float_img;
		public String float_url;
		/**
		 * float_phone is not present in the sample JSON above.
		 */
		public String float_phone;
		public String float_date;
}
