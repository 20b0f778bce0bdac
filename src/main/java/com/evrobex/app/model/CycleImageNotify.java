/*
 * Holds a response code, user_summoney as a string, user_score and sign_account as ints, and Row
 * and Led lists.
 */
package com.evrobex.app.model;

import com.evrobex.app.model.childmodel.Led;
import com.evrobex.app.model.childmodel.Row;

import java.util.List;

/**
 * 首页轮播图接口实体
 * 
 */
public class CycleImageNotify {
    public String code;
    public String user_summoney;
    public int user_score;
    public int sign_account;
    public List<Row> row;
    public List<Led> led;
}
