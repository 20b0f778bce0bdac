/*
 * Public-field advert record whose values are all strings except imageurl, a nested ImageUrl
 * object.
 */
package com.evrobex.app.model.childmodel;

public class AdverTis {
   public String ad_id;
   public String ad_title;
   public String ad_to;
   public String ad_rmb;
   public String publish_date;
   public String ad_phone;
   public String ad_addres;
   public String ad_content;
   public String ad_see;
   public String ad_website;
   public ImageUrl imageurl;
}
