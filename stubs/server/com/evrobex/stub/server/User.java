// Part of the backend stand-in that replaces the app's HTTP JSON server, which is not here.
package com.evrobex.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A user account of the stand-in (guarded by the State instance). */
public class User {
    public int id;
    /** The login name (a registered user's phone number). */
    public String name;
    public String passMd5;
    public String phone;
    public String nickname;
    /** Avatar path ("" when none). */
    public String avatar;
    /** Area ids as text ("" when unknown). */
    public String province, city, district;
    /** 0 when unknown. */
    public int age;
    // register fields: spinner indexes as text ("" when unknown)
    public String sex;
    public String hasHouse;
    public String isMarried;
    public String hasCar;
    public String userType;
    public String refereePhone;
    /** 1 for an approved enterprise. */
    public int isEnterprise;
    /** The current session's is_login value; null when logged out. */
    public String isLogin;
    /** Cash balance, yuan. */
    public double money;
    /** Points. */
    public int score;
    /** Money earned (rewards, viewing and sharing ads), yuan. */
    public double earned;

    // publisher qualification: "300" none, "500" under review, "200" approved (the UpState / Upidentity codes)
    public String personalState = "300";
    public String identityPhoto;
    public String enterpriseState = "300";
    public String companyName, companyPhone, companyScope, companyScopeTwo, licencePhoto;
    public String companyProvince, companyCity, companyDistrict;

    // coupon service: first bought on couponSince (null when never), coupons left to send, the monthly package
    public LocalDate couponSince;
    public int couponCount;
    public LocalDate monthStart, monthEnd;

    /** Money that reached the balance (a test's credit call). */
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();

    /** One recharge record. */
    public static class Recharge {
        public String money;
        public String date;
    }
}
