/*
 * Image entry whose isdelete flag starts true for each new instance.
 */
package com.evrobex.app.model.childmodel;

public class Picture {
    public int id;
    public String imgurl;
    public boolean isdelete=true;
}
