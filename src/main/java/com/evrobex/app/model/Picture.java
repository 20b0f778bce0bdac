/*
 * Image entry holding an int id, an imgurl string and an isdelete flag that starts as true.
 */
package com.evrobex.app.model;

public class Picture {
     public int id; //区别不同的imageURL
     public String imgurl;
     public boolean isdelete=true;
}
