package com.evrobex.app.model.childmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State {

	/**
	 * money is text, so parse it before doing arithmetic and expect null when it is absent.
	 */
	@Expose
	private String money;
	/**
	 * isDraw is a String, so compare flag values as text rather than as numbers.
	 */
	@Expose
	@SerializedName("is_draw")
	private String isDraw;
	@Expose
	@SerializedName("draw_id")
	private String drawId;
	@Expose
	@SerializedName("from_user")
	private String fromUser;
	@Expose
	@SerializedName("draw_date")
	private String drawDate;
	@Expose
	@SerializedName("zhifu_name")
	private String zhifuName;
	/**
	 * reason is an Object, so Gson fills it with whatever JSON type arrives: String, Double, map
	 * or list. Check the type before casting.
	 */
	@Expose
	private Object reason;

	/**
	 * 
	 * @return
	 *     The drawId
	 */
	public String getDrawId() {
		return drawId;
	}

	/**
	 * 
	 * @param drawId
	 *     The draw_id
	 */
	public void setDrawId(String drawId) {
		this.drawId = drawId;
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
	 *     The money
	 */
	public String getMoney() {
		return money;
	}

	/**
	 * 
	 * @param money
	 *     The money
	 */
	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * 
	 * @return
	 *     The drawDate
	 */
	public String getDrawDate() {
		return drawDate;
	}

	/**
	 * 
	 * @param drawDate
	 *     The draw_date
	 */
	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}

	/**
	 * 
	 * @return
	 *     The zhifuName
	 */
	public String getZhifuName() {
		return zhifuName;
	}

	/**
	 * 
	 * @param zhifuName
	 *     The zhifu_name
	 */
	public void setZhifuName(String zhifuName) {
		this.zhifuName = zhifuName;
	}

	/**
	 * 
	 * @return
	 *     The isDraw
	 */
	public String getIsDraw() {
		return isDraw;
	}

	/**
	 * 
	 * @param isDraw
	 *     The is_draw
	 */
	public void setIsDraw(String isDraw) {
		this.isDraw = isDraw;
	}

	/**
	 * 
	 * @return
	 *     The reason
	 */
	public Object getReason() {
		return reason;
	}

	/**
	 * 
	 * @param reason
	 *     The reason
	 */
	public void setReason(Object reason) {
		this.reason = reason;
	}

}
