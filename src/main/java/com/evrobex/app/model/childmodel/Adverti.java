/*
 * Gson-mapped advert record: private fields are bound to snake_case JSON keys by @SerializedName,
 * with getters and setters that read and write them unchanged. Every scalar value, including the
 * amount and the publish date, is held as a String, and imageurl holds a nested ImgUrl object.
 */
package com.evrobex.app.model.childmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adverti {
	 @SerializedName("ad_id")
	    @Expose
	    private String adId;
	    @SerializedName("ad_title")
	    @Expose
	    private String adTitle;
	    @SerializedName("ad_phone")
	    @Expose
	    private String adPhone;
	    @SerializedName("ad_addres")
	    @Expose
	    private String adAddres;
	    @SerializedName("ad_content")
	    @Expose
	    private String adContent;
	    /**
	     * Held as text even if the server sends a number; parse before numeric use.
	     */
	    @SerializedName("ad_see")
	    @Expose
	    private String adSee;
	    @SerializedName("ad_to")
	    @Expose
	    private String adTo;
	    /**
	     * Amount held as text, so a JSON 20 arrives as "20" and must be parsed by the caller
	     * before arithmetic.
	     */
	    @SerializedName("ad_rmb")
	    @Expose
	    private String adRmb;
	    /**
	     * Publish date kept as raw text; nothing here parses or validates it.
	     */
	    @SerializedName("publish_date")
	    @Expose
	    private String publishDate;
	    @Expose
	    private ImgUrl imageurl;


	    
	    /**
	     * Returns null when the response had no imageurl object, so callers check before reading
	     * it.
	     */
	    public ImgUrl getImageurl() {
			return imageurl;
		}

		/**
		 * Replaces the nested object outright; with default Gson a null set here is omitted when
		 * serializing.
		 */
		public void setImageurl(ImgUrl imageurl) {
			this.imageurl = imageurl;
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
	     *     The adTitle
	     */
	    public String getAdTitle() {
	        return adTitle;
	    }

	    /**
	     * 
	     * @param adTitle
	     *     The ad_title
	     */
	    public void setAdTitle(String adTitle) {
	        this.adTitle = adTitle;
	    }

	    /**
	     * 
	     * @return
	     *     The adPhone
	     */
	    public String getAdPhone() {
	        return adPhone;
	    }

	    /**
	     * 
	     * @param adPhone
	     *     The ad_phone
	     */
	    public void setAdPhone(String adPhone) {
	        this.adPhone = adPhone;
	    }

	    /**
	     * 
	     * @return
	     *     The adAddres
	     */
	    public String getAdAddres() {
	        return adAddres;
	    }

	    /**
	     * 
	     * @param adAddres
	     *     The ad_addres
	     */
	    public void setAdAddres(String adAddres) {
	        this.adAddres = adAddres;
	    }

	    /**
	     * 
	     * @return
	     *     The adContent
	     */
	    public String getAdContent() {
	        return adContent;
	    }

	    /**
	     * 
	     * @param adContent
	     *     The ad_content
	     */
	    public void setAdContent(String adContent) {
	        this.adContent = adContent;
	    }

	    /**
	     * 
	     * @return
	     *     The adSee
	     */
	    public String getAdSee() {
	        return adSee;
	    }

	    /**
	     * 
	     * @param adSee
	     *     The ad_see
	     */
	    public void setAdSee(String adSee) {
	        this.adSee = adSee;
	    }

	    /**
	     * 
	     * @return
	     *     The adTo
	     */
	    public String getAdTo() {
	        return adTo;
	    }

	    /**
	     * 
	     * @param adTo
	     *     The ad_to
	     */
	    public void setAdTo(String adTo) {
	        this.adTo = adTo;
	    }

	    /**
	     * 
	     * @return
	     *     The adRmb
	     */
	    public String getAdRmb() {
	        return adRmb;
	    }

	    /**
	     * 
	     * @param adRmb
	     *     The ad_rmb
	     */
	    public void setAdRmb(String adRmb) {
	        this.adRmb = adRmb;
	    }

	    /**
	     * 
	     * @return
	     *     The publishDate
	     */
	    public String getPublishDate() {
	        return publishDate;
	    }

	    /**
	     * 
	     * @param publishDate
	     *     The publish_date
	     */
	    public void setPublishDate(String publishDate) {
	        this.publishDate = publishDate;
	    }

	
	
}
