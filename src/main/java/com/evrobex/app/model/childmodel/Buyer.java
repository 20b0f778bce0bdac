/*
 * One purchase record row; every field, including counts, ids and times, is kept as a String.
 */
package com.evrobex.app.model.childmodel;

/**
 *  购买记录列表接口 Bean
 * 
 */
public class Buyer {
    public String user_id;
    public String ad_id;
    public String user_name;
    public String order_count;
    public String create_time;
    public String order_id;
    public String product_id;
   
}
