/*
 * Holds advert limit values as strings and lazily parses three of them into cached numbers, with
 * -1 meaning not yet parsed and also returned when the source text is null or empty.
 */
package com.evrobex.app.model.childmodel;

/**
 * 获取每次发布广告需要花费的最少金额与递增金额
 * 
 */
public class AdPublishLimit {
    public String arc_id;
    public String arc_minprice;
    public String arc_increment;
    public String arc_account;
    private float mMiniprice=-1;
    private float mIncrement=-1;
    private int mCount=-1;
    
    /**
     * Example: arc_minprice "5.5" parses once to 5.5, and later calls return the cache even if
     * arc_minprice changes; non-numeric text throws NumberFormatException.
     */
    public float getMinPrice(){
      if(mMiniprice==-1 && arc_minprice!=null && !"".equals(arc_minprice) ){
    	 mMiniprice = Float.parseFloat(arc_minprice); 
      }
      return mMiniprice;
    }
    
    public float getIncrement(){
    	if(mIncrement==-1 && arc_increment!=null && !"".equals(arc_increment)){
    		mIncrement = Float.parseFloat(arc_increment);
    	}
    	return mIncrement;
    }
    
    public int getMinCount(){
    	if(mCount==-1 && arc_account!=null && !"".equals(arc_account)){
    		mCount = Integer.parseInt(arc_account);
    	}
    	return mCount;
    }
}
