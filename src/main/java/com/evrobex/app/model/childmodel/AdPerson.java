/*
 * Maps one JSON object to private fields through Gson: each @SerializedName binds a field to a
 * snake_case key, and the getters and setters read and write those fields unchanged, with no
 * checks, defaults or conversion. Nearly every value, including ids, money, scores, flags and
 * dates, is stored as a String, so any numeric or date use needs the caller to parse it. The six
 * fields typed Object hold whatever JSON type arrives. An absent key and an explicit JSON null
 * both leave a field null.
 */
package com.evrobex.app.model.childmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdPerson {

    /**
     * A JSON number under ad_see_id still lands here as text, because Gson's String adapter
     * returns the literal of a number token, so 42 becomes "42".
     */
    @SerializedName("ad_see_id")
    @Expose
    private String adSeeId;
    @SerializedName("ad_id")
    @Expose
    private String adId;
    @SerializedName("from_user")
    @Expose
    private String fromUser;
    /**
     * Raw date text; nothing here parses it, so sorting or date arithmetic needs the caller to
     * parse it first.
     */
    @SerializedName("see_date")
    @Expose
    private String seeDate;
    /**
     * Money as text, for example "3.50"; Float.parseFloat on it fails with null or empty input, so
     * check before parsing.
     */
    @SerializedName("add_money")
    @Expose
    private String addMoney;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_nickname")
    @Expose
    private String userNickname;
    @SerializedName("user_sex")
    @Expose
    private String userSex;
    @SerializedName("user_province")
    @Expose
    private String userProvince;
    @SerializedName("user_city")
    @Expose
    private String userCity;
    @SerializedName("user_district")
    @Expose
    private String userDistrict;
    /**
     * Kept as a String, which preserves leading zeros that a numeric type would drop.
     */
    @SerializedName("user_telephone")
    @Expose
    private String userTelephone;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON token: a string stays a String, a
     * number becomes a Double (1990 reads as 1990.0), an object becomes a map and null stays null.
     */
    @SerializedName("user_borndate")
    @Expose
    private Object userBorndate;
    /**
     * Age as text; comparing two of these as strings orders "9" after "10", so parse before
     * numeric comparisons.
     */
    @SerializedName("user_age")
    @Expose
    private String userAge;
    @SerializedName("referee_telephone")
    @Expose
    private String refereeTelephone;
    /**
     * Mapped from user_topphoto with an underscore, while LoginResult reads usertopphoto, so the
     * two payloads use different keys for this value.
     */
    @SerializedName("user_topphoto")
    @Expose
    private String userTopphoto;
    @SerializedName("hobby_id")
    @Expose
    private String hobbyId;
    @SerializedName("vocation_one")
    @Expose
    private String vocationOne;
    @SerializedName("vocation_two")
    @Expose
    private String vocationTwo;
    @SerializedName("user_password")
    @Expose
    private String userPassword;
    /**
     * Another Object field: a numeric value arrives as a Double, which holds only about 15 to 17
     * significant digits, so a longer number cannot round-trip exactly, while a JSON string stays
     * a String.
     */
    @SerializedName("shenfen_id")
    @Expose
    private Object shenfenId;
    /**
     * A flag stored as text rather than boolean; a JSON true reaches it as "true" through Gson's
     * String adapter, so tests must compare strings.
     */
    @SerializedName("is_married")
    @Expose
    private String isMarried;
    @SerializedName("has_car")
    @Expose
    private String hasCar;
    @SerializedName("has_house")
    @Expose
    private String hasHouse;
    /**
     * Score as text, unlike the int user_score in CycleImageNotify, so arithmetic needs
     * Integer.parseInt or similar first.
     */
    @SerializedName("user_score")
    @Expose
    private String userScore;
    /**
     * Balance as text, whereas MyAssetsResult holds account_money as a float.
     */
    @SerializedName("account_money")
    @Expose
    private String accountMoney;
    /**
     * The token fields from here through wechat_token are typed Object and follow the same Gson
     * type rules as user_borndate.
     */
    @SerializedName("qq_token")
    @Expose
    private Object qqToken;
    @SerializedName("mocroblog_token")
    @Expose
    private Object mocroblogToken;
    @SerializedName("wechat_token")
    @Expose
    private Object wechatToken;
    /**
     * Also Object-typed; a plain name string arrives as a String, but check with instanceof before
     * casting.
     */
    @SerializedName("real_name")
    @Expose
    private Object realName;
    @SerializedName("user_date")
    @Expose
    private String userDate;
    @SerializedName("enterprise_scope")
    @Expose
    private String enterpriseScope;
    @SerializedName("enterprise_scope_two")
    @Expose
    private String enterpriseScopeTwo;
    @SerializedName("enterprise_phone")
    @Expose
    private String enterprisePhone;
    /**
     * A String here, while LoginResult carries is_enterprise as an int, so values from the two
     * classes need conversion before they can be compared.
     */
    @SerializedName("is_enterprise")
    @Expose
    private String isEnterprise;
    @SerializedName("enterprise_word")
    @Expose
    private String enterpriseWord;
    @SerializedName("enterprise_email")
    @Expose
    private String enterpriseEmail;
	/**
	 * The last three fields map to their keys the same way as the ones above, although their
	 * accessors have no Javadoc.
	 */
	@SerializedName("user_type")
    @Expose
	private String userType;
	@SerializedName("user_license")
    @Expose
	private String userLicense;
	@SerializedName("user_is_sfrz")
    @Expose
	private String userIsSfrz;

    /**
     * 
     * @return
     *     The adSeeId
     */
    public String getAdSeeId() {
        // Returns the stored reference as is; null until JSON or the setter supplies a value.
        return adSeeId;
    }

    /**
     * 
     * @param adSeeId
     *     The ad_see_id
     */
    public void setAdSeeId(String adSeeId) {
        // Stores without validation; a null stored here is left out when a default Gson serializes
        // the object, since Gson omits nulls unless serializeNulls is enabled.
        this.adSeeId = adSeeId;
    }

    /**
     * 
     * @return
     *     The adId
     */
    public String getAdId() {
        return adId;
    }

    /**
     * 
     * @param adId
     *     The ad_id
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * 
     * @return
     *     The fromUser
     */
    public String getFromUser() {
        return fromUser;
    }

    /**
     * 
     * @param fromUser
     *     The from_user
     */
    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * 
     * @return
     *     The seeDate
     */
    public String getSeeDate() {
        return seeDate;
    }

    /**
     * 
     * @param seeDate
     *     The see_date
     */
    public void setSeeDate(String seeDate) {
        this.seeDate = seeDate;
    }

    /**
     * 
     * @return
     *     The addMoney
     */
    public String getAddMoney() {
        return addMoney;
    }

    /**
     * 
     * @param addMoney
     *     The add_money
     */
    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The userNickname
     */
    public String getUserNickname() {
        return userNickname;
    }

    /**
     * 
     * @param userNickname
     *     The user_nickname
     */
    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * 
     * @return
     *     The userSex
     */
    public String getUserSex() {
        return userSex;
    }

    /**
     * 
     * @param userSex
     *     The user_sex
     */
    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * 
     * @return
     *     The userProvince
     */
    public String getUserProvince() {
        return userProvince;
    }

    /**
     * 
     * @param userProvince
     *     The user_province
     */
    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    /**
     * 
     * @return
     *     The userCity
     */
    public String getUserCity() {
        return userCity;
    }

    /**
     * 
     * @param userCity
     *     The user_city
     */
    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    /**
     * 
     * @return
     *     The userDistrict
     */
    public String getUserDistrict() {
        return userDistrict;
    }

    /**
     * 
     * @param userDistrict
     *     The user_district
     */
    public void setUserDistrict(String userDistrict) {
        this.userDistrict = userDistrict;
    }

    /**
     * 
     * @return
     *     The userTelephone
     */
    public String getUserTelephone() {
        return userTelephone;
    }

    /**
     * 
     * @param userTelephone
     *     The user_telephone
     */
    public void setUserTelephone(String userTelephone) {
        this.userTelephone = userTelephone;
    }

    /**
     * 
     * @return
     *     The userBorndate
     */
    public Object getUserBorndate() {
        // Returns Object, so callers must test instanceof String or Double before casting; a wrong
        // cast throws ClassCastException.
        return userBorndate;
    }

    /**
     * 
     * @param userBorndate
     *     The user_borndate
     */
    public void setUserBorndate(Object userBorndate) {
        // Any type is accepted, and Gson writes back whatever type is held, so storing a Double
        // writes a JSON number under user_borndate.
        this.userBorndate = userBorndate;
    }

    /**
     * 
     * @return
     *     The userAge
     */
    public String getUserAge() {
        return userAge;
    }

    /**
     * 
     * @param userAge
     *     The user_age
     */
    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    /**
     * 
     * @return
     *     The refereeTelephone
     */
    public String getRefereeTelephone() {
        return refereeTelephone;
    }

    /**
     * 
     * @param refereeTelephone
     *     The referee_telephone
     */
    public void setRefereeTelephone(String refereeTelephone) {
        this.refereeTelephone = refereeTelephone;
    }

    /**
     * 
     * @return
     *     The userTopphoto
     */
    public String getUserTopphoto() {
        return userTopphoto;
    }

    /**
     * 
     * @param userTopphoto
     *     The user_topphoto
     */
    public void setUserTopphoto(String userTopphoto) {
        this.userTopphoto = userTopphoto;
    }

    /**
     * 
     * @return
     *     The hobbyId
     */
    public String getHobbyId() {
        return hobbyId;
    }

    /**
     * 
     * @param hobbyId
     *     The hobby_id
     */
    public void setHobbyId(String hobbyId) {
        this.hobbyId = hobbyId;
    }

    /**
     * 
     * @return
     *     The vocationOne
     */
    public String getVocationOne() {
        return vocationOne;
    }

    /**
     * 
     * @param vocationOne
     *     The vocation_one
     */
    public void setVocationOne(String vocationOne) {
        this.vocationOne = vocationOne;
    }

    /**
     * 
     * @return
     *     The vocationTwo
     */
    public String getVocationTwo() {
        return vocationTwo;
    }

    /**
     * 
     * @param vocationTwo
     *     The vocation_two
     */
    public void setVocationTwo(String vocationTwo) {
        this.vocationTwo = vocationTwo;
    }

    /**
     * 
     * @return
     *     The userPassword
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * 
     * @param userPassword
     *     The user_password
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * 
     * @return
     *     The shenfenId
     */
    public Object getShenfenId() {
        // Same casting rule as getUserBorndate: check the runtime type first.
        return shenfenId;
    }

    /**
     * 
     * @param shenfenId
     *     The shenfen_id
     */
    public void setShenfenId(Object shenfenId) {
        this.shenfenId = shenfenId;
    }

    /**
     * 
     * @return
     *     The isMarried
     */
    public String getIsMarried() {
        return isMarried;
    }

    /**
     * 
     * @param isMarried
     *     The is_married
     */
    public void setIsMarried(String isMarried) {
        this.isMarried = isMarried;
    }

    /**
     * 
     * @return
     *     The hasCar
     */
    public String getHasCar() {
        return hasCar;
    }

    /**
     * 
     * @param hasCar
     *     The has_car
     */
    public void setHasCar(String hasCar) {
        this.hasCar = hasCar;
    }

    /**
     * 
     * @return
     *     The hasHouse
     */
    public String getHasHouse() {
        return hasHouse;
    }

    /**
     * 
     * @param hasHouse
     *     The has_house
     */
    public void setHasHouse(String hasHouse) {
        this.hasHouse = hasHouse;
    }

    /**
     * 
     * @return
     *     The userScore
     */
    public String getUserScore() {
        // Returns text; Integer.parseInt throws NumberFormatException on inputs such as "12.0" or
        // "", so check the format before parsing.
        return userScore;
    }

    /**
     * 
     * @param userScore
     *     The user_score
     */
    public void setUserScore(String userScore) {
        // Accepts any text, so a non-numeric score set here only fails later when a caller parses
        // it.
        this.userScore = userScore;
    }

    /**
     * 
     * @return
     *     The accountMoney
     */
    public String getAccountMoney() {
        // Returns the raw amount text; for example "100.5" needs Float.parseFloat, giving 100.5f,
        // before use in sums.
        return accountMoney;
    }

    /**
     * 
     * @param accountMoney
     *     The account_money
     */
    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    /**
     * 
     * @return
     *     The qqToken
     */
    public Object getQqToken() {
        // Null here covers an absent key, a JSON null and a null setter call alike; nothing tells
        // these cases apart.
        return qqToken;
    }

    /**
     * 
     * @param qqToken
     *     The qq_token
     */
    public void setQqToken(Object qqToken) {
        this.qqToken = qqToken;
    }

    /**
     * 
     * @return
     *     The mocroblogToken
     */
    public Object getMocroblogToken() {
        return mocroblogToken;
    }

    /**
     * 
     * @param mocroblogToken
     *     The mocroblog_token
     */
    public void setMocroblogToken(Object mocroblogToken) {
        this.mocroblogToken = mocroblogToken;
    }

    /**
     * 
     * @return
     *     The wechatToken
     */
    public Object getWechatToken() {
        // A JSON object under wechat_token comes back as a map rather than a typed object, since
        // the field is declared Object.
        return wechatToken;
    }

    /**
     * 
     * @param wechatToken
     *     The wechat_token
     */
    public void setWechatToken(Object wechatToken) {
        this.wechatToken = wechatToken;
    }

    /**
     * 
     * @return
     *     The realName
     */
    public Object getRealName() {
        return realName;
    }

    /**
     * 
     * @param realName
     *     The real_name
     */
    public void setRealName(Object realName) {
        // Accepts any object; whatever is stored is what Gson writes for real_name.
        this.realName = realName;
    }

    /**
     * 
     * @return
     *     The userDate
     */
    public String getUserDate() {
        return userDate;
    }

    /**
     * 
     * @param userDate
     *     The user_date
     */
    public void setUserDate(String userDate) {
        // Stores text as given; no format is enforced, so any string may later be sent back under
        // user_date.
        this.userDate = userDate;
    }

    /**
     * 
     * @return
     *     The enterpriseScope
     */
    public String getEnterpriseScope() {
        return enterpriseScope;
    }

    /**
     * 
     * @param enterpriseScope
     *     The enterprise_scope
     */
    public void setEnterpriseScope(String enterpriseScope) {
        this.enterpriseScope = enterpriseScope;
    }

    /**
     * 
     * @return
     *     The enterpriseScopeTwo
     */
    public String getEnterpriseScopeTwo() {
        return enterpriseScopeTwo;
    }

    /**
     * 
     * @param enterpriseScopeTwo
     *     The enterprise_scope_two
     */
    public void setEnterpriseScopeTwo(String enterpriseScopeTwo) {
        this.enterpriseScopeTwo = enterpriseScopeTwo;
    }

    /**
     * 
     * @return
     *     The enterprisePhone
     */
    public String getEnterprisePhone() {
        return enterprisePhone;
    }

    /**
     * 
     * @param enterprisePhone
     *     The enterprise_phone
     */
    public void setEnterprisePhone(String enterprisePhone) {
        this.enterprisePhone = enterprisePhone;
    }

    /**
     * 
     * @return
     *     The isEnterprise
     */
    public String getIsEnterprise() {
        // Returns the flag text; compare with equals on the expected string, since == on strings
        // tests identity.
        return isEnterprise;
    }

    /**
     * 
     * @param isEnterprise
     *     The is_enterprise
     */
    public void setIsEnterprise(String isEnterprise) {
        // Stores text as given; a Gson read would instead have turned a JSON 1 into "1".
        this.isEnterprise = isEnterprise;
    }

    /**
     * 
     * @return
     *     The enterpriseWord
     */
    public String getEnterpriseWord() {
        return enterpriseWord;
    }

    /**
     * 
     * @param enterpriseWord
     *     The enterprise_word
     */
    public void setEnterpriseWord(String enterpriseWord) {
        this.enterpriseWord = enterpriseWord;
    }

    /**
     * 
     * @return
     *     The enterpriseEmail
     */
    public String getEnterpriseEmail() {
        return enterpriseEmail;
    }

    /**
     * 
     * @param enterpriseEmail
     *     The enterprise_email
     */
    public void setEnterpriseEmail(String enterpriseEmail) {
        this.enterpriseEmail = enterpriseEmail;
    }

	/**
	 * Plain accessor; returns null until user_type is read from JSON or set.
	 */
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserLicense() {
		return userLicense;
	}

	public void setUserLicense(String userLicense) {
		this.userLicense = userLicense;
	}

	/**
	 * Same pattern: the value is the user_is_sfrz text exactly as received, with no conversion.
	 */
	public String getUserIsSfrz() {
		return userIsSfrz;
	}

	public void setUserIsSfrz(String userIsSfrz) {
		this.userIsSfrz = userIsSfrz;
	}

}
