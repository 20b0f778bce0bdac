/*
 * Login response fields, all strings except is_enterprise, which is an int, unlike the string
 * is_login.
 */
package com.evrobex.app.model;

/**
 * 登录成功后获取到的结果
 * 
 */
public class LoginResult {
	  public String code;
	  public String user_token;
	  public String user_nickname;
	  public String usertopphoto;
	  public String user_province;
	  public String user_city;
	  public String user_district;
	  public String is_login;
	  public int is_enterprise;
}
