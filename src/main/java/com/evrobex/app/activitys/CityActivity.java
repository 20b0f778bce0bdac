/*
 * Lets the user pick a province, then a city, then a district from lists loaded from the server,
 * and returns the chosen names and ids to the calling activity. onCreate loads provinces. Choosing
 * a province in the dialog from createDialog loads its cities, and choosing a city loads its
 * districts. Each response refills a model list and an id array that matches it index for index.
 * The three buttons show the current choice and share provinceId, cityId and districtId with the
 * two finishing paths, which set result 26 (all three levels required) or 27 (lower levels
 * optional).
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrobex.app.R;
import com.evrobex.app.model.childmodel.CityModel;
import com.evrobex.app.model.childmodel.CountyModel;
import com.evrobex.app.model.childmodel.ProvinceModel;
import com.evrobex.app.utils.MyProgressDialogUtil;
import com.evrobex.app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends Activity implements View.OnClickListener{
	private Button btn_province,btn_city,btn_county,btn_ok,btn_select;
	private TextView tv_show;
	/**
	 * Backs ProvinceAdapter; entry i matches provinceIdArray[i] because both are filled in the
	 * same loop.
	 */
	private List<ProvinceModel> provinceList  = new ArrayList<ProvinceModel>();;
	/**
	 * Checked in onClick before the city and district dialogs may open.
	 */
	private boolean isCity = true;
	private boolean isCounty = true;
	/**
	 * Collects the province names as plain strings, appended in the same loop that fills
	 * provinceList.
	 */
	private List<String> provinceLists= new ArrayList<String>();
	private List<CityModel> cityList = new ArrayList<CityModel>();
	private List<CountyModel> countyList = new ArrayList<CountyModel>();
	private String AddressXML;
	private int cPosition;
	private int pPosition;
	/**
	 * Read from the "flag" extra with default 0: 0 shows btn_ok, 1 shows btn_select.
	 */
	int flag ;
	/**
	 * Ids of the current choice; onClick resets the lower levels to 0 when a higher level is
	 * reopened, so 0 marks an unchosen level.
	 */
	int provinceId;
	int cityId;
	int districtId;
	/**
	 * Rebuilt on each server response with the same length and order as the matching model list,
	 * so a list position indexes both.
	 */
	int[] provinceIdArray;
	int[] cityIdArray;
	int[] districtIdArray;
	/**
	 * One progress dialog shared by all requests and by onBackPressed.
	 */
	MyProgressDialogUtil mDialogUtil;
	@Override                                                         
	   protected void onCreate(Bundle savedInstanceState) {
			mDialogUtil = new MyProgressDialogUtil();
        	super.onCreate(savedInstanceState);
        	  setContentView(R.layout.city_activity);
        	  // Must be read before initFindView, which decides from it which finishing button to
        	  // show.
        	  flag =  getIntent().getIntExtra("flag", 0);
        	  initFindView();
        	  // Starts the asynchronous province load; the province dialog is empty until the
        	  // response arrives.
        	  getProvinceFunction();
	   }
	   public void initFindView(){
		   btn_province = (Button) findViewById(R.id.btn_province);
		   btn_city = (Button) findViewById(R.id.btn_city);
		   btn_county = (Button) findViewById(R.id.btn_county);
		   btn_ok = (Button) findViewById(R.id.btn_ok);
		   btn_select = (Button) findViewById(R.id.btn_select);
		   tv_show = (TextView)findViewById(R.id.tv_show);
		   // City and district stay disabled until the level above is picked; the item click
		   // handler in createDialog enables them.
		   btn_city.setEnabled(false);
		   btn_county.setEnabled(false);
		   btn_province.setOnClickListener(this);
		   btn_city.setOnClickListener(this);
		   btn_county.setOnClickListener(this);
		   btn_ok.setOnClickListener(this);
		   btn_select.setOnClickListener(this);
		   // Any flag other than 0 or 1 leaves both finishing buttons as the layout defines them.
		   if(flag == 0){
				  btn_ok.setVisibility(View.VISIBLE);
			  }else if(flag == 1){
				  btn_select.setVisibility(View.VISIBLE);
			  }
	   }
	   /**
	    * Puts the placeholder text on all three buttons; the finishing paths compare against this
	    * text to tell an unchosen level.
	    */
	   public void initData(){
		   btn_province.setText("请选择");
		   btn_city.setText("请选择");
		   btn_county.setText("请选择");
		   }
	   public void onClick(View v) {
			   switch (v.getId()) {
			case R.id.btn_ok:
				// Every level must show something other than the placeholder, otherwise a toast
				// asks the user to finish choosing.
				if(btn_province.getText().toString() == null|| "请选择".equals(btn_province.getText().toString())||btn_city.getText().toString() == null|| "请选择".equals(btn_city.getText().toString())||btn_county.getText().toString() == null || "请选择".equals(btn_county.getText().toString())){
					Toast.makeText(this, "请完成选择", Toast.LENGTH_LONG).show();
				}else{
					// Names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
					tv_show.setText(btn_province.getText().toString()+ btn_city.getText().toString()+ btn_county.getText().toString());
					String city = tv_show.getText().toString();
					Intent intent = new Intent(this, RgActivity.class);
					intent.putExtra("city", city);
					intent.putExtra("provinceId",provinceId);
					intent.putExtra("cityId",cityId);
					intent.putExtra("districtId",districtId);
					// Result code 26 carries the joined text and all three ids back to the caller.
					setResult(26, intent);
					this.finish();	
				}
				break;
			case R.id.btn_province:
				// createDialog returns as soon as the dialog is shown, so the resets below run at
				// once, even if the user then closes the dialog without choosing.
				createDialog(1);
				btn_city.setText("请选择");
				btn_county.setText("请选择");
				// A chained assignment sets both ids to 0.
				cityId = districtId = 0;
				break;
			case R.id.btn_city:
				if(isCity){
					createDialog(2);
					btn_county.setText("请选择");
					districtId = 0;
				}
				break;
			case R.id.btn_county:
				if(isCounty){
					createDialog(3);
				}
				break;
			case R.id.btn_select:
				// Placeholders are stripped instead of rejected, so a province alone yields just
				// its name, and the ids of unchosen levels stay 0.
				tv_show.setText(btn_province.getText().toString()+ btn_city.getText().toString().replace("请选择", "") + btn_county.getText().toString().replace("请选择", ""));
				String city = tv_show.getText().toString();
				Intent intent = new Intent(this, RgActivity.class);
				intent.putExtra("city", city);
				intent.putExtra("provinceId",provinceId);
				intent.putExtra("cityId",cityId);
				intent.putExtra("districtId",districtId);
				// Result code 27 is the looser path that allows a partial choice.
				setResult(27, intent);
				this.finish();
				break;
			default:
				break;
			}
			   
	   }
	/**
	 * type 1, 2 or 3 selects the province, city or district list; the adapter holds the activity's
	 * own list, so it shows whatever that list holds when the dialog is drawn.
	 */
	public void createDialog(final int type){
		final ListView lv = new ListView(this);
		final  Dialog dialog = new Dialog(this);
		dialog.setTitle("列表选择框");
		if(type==1){
			lv.setAdapter(new ProvinceAdapter(provinceList));		
		}else if(type==2){			
			lv.setAdapter(new CityAdapter(cityList));		
		}else if(type==3){
			lv.setAdapter(new CountyAdapter(countyList));		
		}
		// The clicked position indexes both the model list and its id array, which stay aligned
		// because one loop fills both.
		AdapterView.OnItemClickListener listener =	new AdapterView.OnItemClickListener() {
			ProvinceModel item;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(type==1){
					item = provinceList.get(position);
					provinceId = provinceIdArray[position];
					// The city request is asynchronous: cityList changes only when the response
					// arrives, so opening the city dialog sooner shows the old cities.
					getCityByPro(provinceId);
					btn_province.setText(item.getProvince());
					btn_city.setEnabled(true);
				}else if(type==2){
					CityModel ci = cityList.get(position);
					cityId = cityIdArray[position];
					getCountyByCity(cityId);
					btn_city.setText(ci.getCity());
					btn_county.setEnabled(true);
				}else if(type==3){
					
					// Choosing a district needs no request; it only records the name and id.
					btn_county.setText( countyList.get(position).getCounty());
				        districtId = districtIdArray[position];
				}
				// Every click closes the dialog, whatever the type.
				dialog.dismiss();
			}
		};  
		lv.setOnItemClickListener(listener);  
		dialog.setContentView(lv);
		dialog.show();
	}
	/**
	 * Draws each province name as a new TextView; getItem and getItemId return fixed values, so
	 * the click handler reads provinceList directly.
	 */
	class ProvinceAdapter extends BaseAdapter{
		public List<ProvinceModel> adapter_list;
		public ProvinceAdapter(List<ProvinceModel> list) {
			adapter_list = list;
		}
		@Override
		public int getCount() {
			return adapter_list.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built on every call and convertView is ignored.
			TextView tv = new TextView(CityActivity.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setText(adapter_list.get(position).getProvince());
			return tv;
		}
	}
	
	class CityAdapter extends BaseAdapter{
		public List<CityModel> adapter_list;
		public CityAdapter(List<CityModel> list) {
			adapter_list = list;
		}
		@Override
		public int getCount() {
			return adapter_list.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(CityActivity.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setText(adapter_list.get(position).getCity());
			return tv;
		}
	}
	class CountyAdapter extends BaseAdapter{
		public List<CountyModel> adapter_list;
		public CountyAdapter(List<CountyModel> list) {
			adapter_list = list;
		}
		@Override
		public int getCount() {
			return adapter_list.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(CityActivity.this);
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(18);
			tv.setText(adapter_list.get(position).getCounty());
			return tv;
		}
	}
	/**
	 * Fetches the districts of a city with GET /Login/district?city=id. The reply is an object
	 * whose "district" member is parsed as an array of {area_name, area_id} objects.
	 */
	private void getCountyByCity(int cityId) {
		AsyncHttpClient client = new AsyncHttpClient();      
	       RequestParams params = new RequestParams();
	       params.put("city", cityId);
		client.get(AppConfig.BASE_URL + "/Login/district", params, new AsyncHttpResponseHandler() {
            /**服务器正确返回数据会调用这个方法，其中statusCode是返回码，headers是响应头，responseBody是响应数据*/
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				//responseBody     json数据
				String jsonString = new String(responseBody);
				System.out.println("<<<<<<<<<<<<<<<<<<<citt:"+jsonString);
				try {
					// If this line throws, the old countyList and districtIdArray stay. If an
					// entry inside the loop throws, the list keeps only the entries before it
					// while the id array keeps its full length.
					JSONArray array = new JSONArray(new JSONObject( jsonString).getString("district"));
					countyList.clear();
					districtIdArray = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String countyName = object.getString("area_name");
						districtIdArray[i] = object.getInt("area_id");
						System.out.println("市级:"+countyName);
						CountyModel c = new CountyModel();
						c.setCounty(countyName);
						countyList.add(c);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Closes the shared progress dialog once parsing ends, whether or not it
				// succeeded.
				mDialogUtil.dismissProgressDialog();
			}
			/**
             * 服务器异常返回数据会调用这个方法
             * */
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialogUtil.dismissProgressDialog();
				Toast.makeText(CityActivity.this, "请求服务器数据失败", Toast.LENGTH_SHORT).show();
				error.printStackTrace();
			}
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Shows the progress dialog, then fetches the cities of a province with GET
	 * /Login/city?province=id, in the same reply shape as the district request.
	 */
	private void getCityByPro(int provinceId) {
		mDialogUtil.showProgressDialog(this);
		AsyncHttpClient client = new AsyncHttpClient();      
	       RequestParams params = new RequestParams();
	       params.put("province", provinceId);
		client.get(AppConfig.BASE_URL + "/Login/city", params, new AsyncHttpResponseHandler() {
            /**服务器正确返回数据会调用这个方法，其中statusCode是返回码，headers是响应头，responseBody是响应数据*/
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				//responseBody     json数据
				String jsonString = new String(responseBody);
				System.out.println("<<<<<<<<<<<<<<<<<<<city:"+jsonString);
				try {
					// On a parse failure here the previous cityList and cityIdArray are kept.
					JSONArray array = new JSONArray(new JSONObject( jsonString).getString("city"));
					cityList.clear();
					cityIdArray = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String cityName = object.getString("area_name");
						cityIdArray[i] = object.getInt("area_id");
						System.out.println("市级:"+cityName);
						CityModel c = new CityModel();
						c.setCity(cityName);
						cityList.add(c);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mDialogUtil.dismissProgressDialog();
			}
			/**
             * 服务器异常返回数据会调用这个方法
             * */
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialogUtil.dismissProgressDialog();
				Toast.makeText(CityActivity.this, "请求服务器数据失败", Toast.LENGTH_SHORT).show();
				error.printStackTrace();
			}
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Loads all provinces with GET /Login/province and no parameters, filling provinceList,
	 * provinceLists and provinceIdArray from the "province" array.
	 */
	private void getProvinceFunction() {
		mDialogUtil.showProgressDialog(this);
		AsyncHttpClient client = new AsyncHttpClient();       
        RequestParams params = new RequestParams();
	       client.get(AppConfig.BASE_URL + "/Login/province", params, new AsyncHttpResponseHandler() {
            /**服务器正确返回数据会调用这个方法，其中statusCode是返回码，headers是响应头，responseBody是响应数据*/
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				//responseBody     json数据
				String jsonString = new String(responseBody);
				try {
					JSONArray array = new JSONArray(new JSONObject( jsonString).getString("province"));
					provinceList.clear();
					provinceIdArray = new int[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String provinceName = object.getString("area_name");
						provinceIdArray[i] = object.getInt("area_id");
						System.out.println("省份:"+provinceName);
						provinceLists.add(provinceName);
						ProvinceModel p = new ProvinceModel();
						p.setProvince(provinceName);
						provinceList.add(p);
					}
					// Runs only when the whole list parsed, resetting the buttons to the
					// placeholder.
					initData();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mDialogUtil.dismissProgressDialog();
			}
			/**
             *服务器异常返回数据会调用这个方法
             * */
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				mDialogUtil.dismissProgressDialog();
				Toast.makeText(CityActivity.this, "请求服务器数据失败", Toast.LENGTH_SHORT).show();
				error.printStackTrace();
			}
			public void onFinish() {
				super.onFinish();
			}
		});
	}
	/**
	 * Closes any open progress dialog before finishing; no result is set, so the caller gets the
	 * cancelled result.
	 */
	@Override
	public void onBackPressed() {
		mDialogUtil.dismissProgressDialog();
		this.finish();
	}
}
