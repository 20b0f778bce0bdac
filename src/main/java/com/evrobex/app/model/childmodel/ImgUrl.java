package com.evrobex.app.model.childmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only id and adUrl1 are String. ad_url_2 to ad_url_9 are Object because the sample shows them as
 * null. Gson fills an Object field with a String, Double, map or list, depending on the JSON it
 * gets, so check the type before casting.
 */
public class ImgUrl {

	/*{"id":2,
	"ad_url_1":"static/image/ad/1467100919239file_5775b2178ad38.jpg",
	"ad_url_2":null,
	"ad_url_3":null,
	"ad_url_4":null,
	"ad_url_5":null,
	"ad_url_6":null,
	"ad_url_7":null,
	"ad_url_8":null,
	"ad_url_9":null}
*/

	@Expose
	@SerializedName("ad_url_2")
	private Object adUrl2;
	@Expose
	@SerializedName("ad_url_3")
	private Object adUrl3;
	@Expose
	@SerializedName("ad_url_4")
	private Object adUrl4;
	@Expose
	@SerializedName("ad_url_5")
	private Object adUrl5;
	@Expose
	@SerializedName("ad_url_6")
	private Object adUrl6;
	@Expose
	@SerializedName("ad_url_7")
	private Object adUrl7;
	@Expose
	@SerializedName("ad_url_8")
	private Object adUrl8;
	@Expose
	@SerializedName("ad_url_9")
	private Object adUrl9;
	/**
	 * The sample gives id as a number, but it is kept as String here.
	 */
	@Expose
	private String id;
	@Expose
	@SerializedName("ad_url_1")
	private String adUrl1;

	/**
	 *
	 * @return
	 * The id
	 */
	public String getId() {
		return id;
	}

	/**
	 *
	 * @param id
	 * The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 *
	 * @return
	 * The adUrl1
	 */
	public String getAdUrl1() {
		return adUrl1;
	}

	/**
	 *
	 * @param adUrl1
	 * The ad_url_1
	 */
	public void setAdUrl1(String adUrl1) {
		this.adUrl1 = adUrl1;
	}

	/**
	 *
	 * @return
	 * The adUrl2
	 */
	public Object getAdUrl2() {
		return adUrl2;
	}

	/**
	 *
	 * @param adUrl2
	 * The ad_url_2
	 */
	public void setAdUrl2(Object adUrl2) {
		this.adUrl2 = adUrl2;
	}

	/**
	 *
	 * @return
	 * The adUrl3
	 */
	public Object getAdUrl3() {
		return adUrl3;
	}

	/**
	 *
	 * @param adUrl3
	 * The ad_url_3
	 */
	public void setAdUrl3(Object adUrl3) {
		this.adUrl3 = adUrl3;
	}

	/**
	 *
	 * @return
	 * The adUrl4
	 */
	public Object getAdUrl4() {
		return adUrl4;
	}

	/**
	 *
	 * @param adUrl4
	 * The ad_url_4
	 */
	public void setAdUrl4(Object adUrl4) {
		this.adUrl4 = adUrl4;
	}

	/**
	 *
	 * @return
	 * The adUrl5
	 */
	public Object getAdUrl5() {
		return adUrl5;
	}

	/**
	 *
	 * @param adUrl5
	 * The ad_url_5
	 */
	public void setAdUrl5(Object adUrl5) {
		this.adUrl5 = adUrl5;
	}

	/**
	 *
	 * @return
	 * The adUrl6
	 */
	public Object getAdUrl6() {
		return adUrl6;
	}

	/**
	 *
	 * @param adUrl6
	 * The ad_url_6
	 */
	public void setAdUrl6(Object adUrl6) {
		this.adUrl6 = adUrl6;
	}

	/**
	 *
	 * @return
	 * The adUrl7
	 */
	public Object getAdUrl7() {
		return adUrl7;
	}

	/**
	 *
	 * @param adUrl7
	 * The ad_url_7
	 */
	public void setAdUrl7(Object adUrl7) {
		this.adUrl7 = adUrl7;
	}

	/**
	 *
	 * @return
	 * The adUrl8
	 */
	public Object getAdUrl8() {
		return adUrl8;
	}

	/**
	 *
	 * @param adUrl8
	 * The ad_url_8
	 */
	public void setAdUrl8(Object adUrl8) {
		this.adUrl8 = adUrl8;
	}

	/**
	 *
	 * @return
	 * The adUrl9
	 */
	public Object getAdUrl9() {
		return adUrl9;
	}

	/**
	 *
	 * @param adUrl9
	 * The ad_url_9
	 */
	public void setAdUrl9(Object adUrl9) {
		this.adUrl9 = adUrl9;
	}

}
