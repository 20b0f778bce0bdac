/*
 * Plain holder for one id plus up to nine ad image paths, matching the sample's key names.
 */
package com.evrobex.app.model.childmodel;

public class ImageUrl {

	/*"id":2,
	"ad_url_1":"static/image/ad/1467100919239file_5775b2178ad38.jpg",

*/

		String id;
		/**
		 * Public with no accessors, unlike the package-private id, which nothing here reads or
		 * writes.
		 */
		public String ad_url_1;
		public String ad_url_2;
		public String ad_url_3;
		public String ad_url_4;
		public String ad_url_5;
		public String ad_url_6;
		public String ad_url_7;
		public String ad_url_8;
		public String ad_url_9;


}
