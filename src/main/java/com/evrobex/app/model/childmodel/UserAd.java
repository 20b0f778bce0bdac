package com.evrobex.app.model.childmodel;

/**
 * 用户的广告
 */
public class UserAd {
}
