/*
 * Screen for the user's daily routine: two commute rows (going to work, going home) and two
 * saved-place rows (home, company), shown in an expandable list backed by the shared routineItems
 * list. onCreate builds the rows once and then fires four server requests: collected roads for
 * home and company, and trip schedules for both commute directions. The package-private handlers
 * onDailyWorkLoaded and onTripScheLoaded copy reply fields into the matching row and refresh the
 * adapter. Taps open a map picker or a settings screen, whose results return through
 * onActivityResult, and deletes post a "del" request for a road or a trip schedule.
 */
package com.welvitor.dyt.dailyRoutine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitor.dyt.BaseActivity;
import com.welvitor.dyt.R;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.dailyRoutine.adapter.DailyRoutineAdapter;
import com.welvitor.dyt.map.MapCommonActivity;
import com.welvitor.dyt.util.storage.AppDataStore;
import com.welvitor.dyt.util.http.HttpClientHelper;
import com.welvitor.dyt.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.dyt.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.dyt.util.http.resultobj.DailyWorkResultInfo;
import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;
import com.welvitor.dyt.util.http.resultobj.PathObj;
import com.welvitor.dyt.util.http.resultobj.TripScheObj;
import com.welvitor.dyt.util.http.resultobj.TripScheResultInfo;
import com.welvitor.dyt.util.view.DialogUtil;

import java.util.ArrayList;

public class DailyRoutineActivity extends BaseActivity implements
		RoutineActionListener {

	Context context;
	private ExpandableListView routineListView;
	private DailyRoutineAdapter routineAdapter;

	private String TAG = "DailyRoutineActivity";

	String hasRoutineFlag = "true";

	/**
	 * The four rows shown by the list, in the order buildRoutineItems adds them; every handler
	 * mutates these objects in place and then hands the same list back to the adapter.
	 */
	private ArrayList<HomeCompanyObj> routineItems = new ArrayList<HomeCompanyObj>();

	/**
	 * Request code for the settings screen; when it returns RESULT_OK, onActivityResult reloads
	 * only the trip schedules.
	 */
	private static int REQUEST_CODE_SETTING = 189;

	boolean hasLoaded = false;
	/**
	 * Set when the server reports a timed-out session. It makes onResume reload everything once
	 * and stops further timeout replies from stacking more re-login dialogs.
	 */
	private boolean needsReload=false;
	/**
	 * Roads attached to the go-home and go-to-work trip schedules, or null when the server
	 * returned an empty list; openSettingsFor passes one of them to the settings screen.
	 */
	private ArrayList<HomeCompanyObj> homeRoads;
	private ArrayList<HomeCompanyObj> companyRoads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_daily_routine);

		initBaseView();
		
		initViews();
		
		// Each of the four requests shows the progress dialog before it is sent.
		this.loadMyLifeData(); // now load data from server
		loadTripSchedules(); //load tripsche data
	}
	
	
	
	@Override
	protected void onResume() {
		// The flag is cleared before reloading, and the reload runs before super.onResume, so one
		// timeout leads to a single reload on the next resume.
		if(needsReload){
			needsReload=false;
			this.loadMyLifeData(); // now load data from server
			loadTripSchedules(); //load tripsche data
		}
		super.onResume();
	}



	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onDataStart() {

	}

	/**
	 * Checks the local road store for the home road first and the company road second, showing at
	 * most one dialog: if home is missing, the company check is skipped. Returns true only when
	 * both are stored.
	 */
	private boolean checkTravelSettings()
	{
		Object road = AppDataStore.getInstance().getRoadDao().queryRoad(AppConfig.typeCodeHome);
		boolean ret = true;
		if (road == null) {
			DialogUtil.showDialog(context, context.getString(R.string.title2),
					context.getString(R.string.travel_prompt2),
					new HomeNotSetListener(this),
					null, context.getString(R.string.sure),
					context.getString(R.string.cancel));
			ret =false;
		} else {
			road = AppDataStore.getInstance().getRoadDao().queryRoad(AppConfig.typeCodeCompany);
			if (road == null) {
				DialogUtil.showDialog(context, context.getString(R.string.title2),
						context.getString(R.string.travel_prompt3),
						new CompanyNotSetListener(this),
						null, context.getString(R.string.sure),
						context.getString(R.string.cancel));
				ret =false;
			}
		}
		return ret;
	}
	
	/**
	 * Nothing opens unless both places are saved locally. The road list sent depends on the row's
	 * road type: typeCodeGoHome ("B") gets homeRoads and any other type gets companyRoads, and
	 * either list may be null.
	 */
	private void openSettingsFor(HomeCompanyObj obj)
	{
		if(checkTravelSettings()==false)
			return;
		Intent intent = new Intent(this, DailyRoutineSettingActivity.class);
		if (obj != null) {

			Bundle bundle = new Bundle();

			bundle.putString("ACTION_TIME", obj.getstartTime());
			bundle.putString("UPDATE_TS", obj.gettripSche());
			bundle.putString("TYPE", obj.getroadType());
			
			if(obj.getroadType().equals(AppConfig.typeCodeGoHome))
				bundle.putParcelableArrayList("roads", homeRoads);
			else
				bundle.putParcelableArrayList("roads", companyRoads);
			
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, REQUEST_CODE_SETTING);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("Test", "daily activity result=" + requestCode);
		// Only trip schedules are reloaded here; collected roads are left as they are.
		if (requestCode == REQUEST_CODE_SETTING) {
			if (resultCode == Activity.RESULT_OK) {
				loadTripSchedules(); //load tripsche data
			}
		}
		// result of the map picker
		if( requestCode==1112 && resultCode == Activity.RESULT_OK ){
			HomeCompanyObj obj = data.getParcelableExtra("home_company_data");
			//find the instance in routineItems and replace it
			for(HomeCompanyObj item : routineItems){
				if(item.getCTYPE().equals(AppConfig.typeCodeCommute))
					continue;
				if(item.getroadType().equals(obj.getroadType())){
					item.setcityName(obj.getcityName());
					item.setcoltRoadId(obj.getcoltRoadId());
					item.setdistrictName(obj.getdistrictName());
					item.setgeoLat(obj.getgeoLat());
					item.setgeoLon(obj.getgeoLon());
					item.setprovinceName(obj.getprovinceName());
					item.setpubUserId(obj.getpubUserId());
					item.setroadName(obj.getroadName());
					break;
				}
			}
			routineAdapter.setData(routineItems); //refresh	
		}
	}
	
	public void loadMyLifeData() {
		this.loadCollectedRoads(AppConfig.typeCodeHome); //load home address
		this.loadCollectedRoads(AppConfig.typeCodeCompany); //load company address
	}

	/**
	 * The road type is both the request key and an argument to CollectedRoadsCallback, along with
	 * this activity.
	 */
	private void loadCollectedRoads(final String roadType) // A - Home B- Company
	{
		showProgressDialog();
		MyLifeInfoRequestParameters mRp = new MyLifeInfoRequestParameters(
				roadType, null, null, null, null);
		HttpClientHelper.requestMyLifeInfo(mRp,
				new CollectedRoadsCallback(this, roadType));
	}

	/**
	 * On success, the result's own trip type picks which road list and which commute row to
	 * update. route_type is used only on failure, where it names the row whose start time,
	 * schedule and id are cleared; for example, a failed reply for "B" clears the go-home row. The
	 * adapter is refreshed in both cases. The method is synchronized like onDailyWorkLoaded, since
	 * both mutate routineItems.
	 */
	synchronized void onTripScheLoaded(TripScheResultInfo resultInfo, String route_type)
	{
		if(resultInfo.getsuccess().equals("true")){
			TripScheObj tripInfo = resultInfo.getresult();
			
			if(tripInfo.gettripType().equals(AppConfig.typeCodeGoHome)){
				if(tripInfo.getcoltroads().isEmpty() )
					homeRoads = null;
				else
					homeRoads = tripInfo.getcoltroads(); //the roads
			}
			else {
				if(tripInfo.getcoltroads().isEmpty() )
					companyRoads = null;
				else
					companyRoads = tripInfo.getcoltroads(); //the roads
			}
			for (HomeCompanyObj obj : routineItems) {
				if(tripInfo.gettripType().equals(obj.getroadType()) && obj.getCTYPE().equals(AppConfig.typeCodeCommute)){
					obj.setstartTime(tripInfo.getstartTime());
					obj.settripSche(tripInfo.gettripSche());
					obj.settripScheId(tripInfo.gettripScheId());
					break;
				}
			}
		}
		else{
			for (HomeCompanyObj item : routineItems) {
				if(route_type.equals(item.getroadType()) && item.getCTYPE().equals(AppConfig.typeCodeCommute)){
					item.setstartTime(null);
					item.settripSche(null);
					item.settripScheId(null);
					break;
				}
			}
		}
		routineAdapter.setData(routineItems);
	}
	
	/**
	 * A non-null top-level success flag is examined only for the timeout case, which arms
	 * needsReload and asks for re-login once; otherwise the nested json flag decides. Each
	 * returned place is copied into the non-commute row of the same road type and saved to the
	 * local road store, which checkTravelSettings later reads.
	 */
	synchronized void onDailyWorkLoaded(
			DailyWorkResultInfo resultInfo, String type) {
		if(resultInfo.getsuccess()!=null){
			//timeout
			if(resultInfo.getsuccess().equals("false") && resultInfo.gettimeout().equals("true")){
				if(!needsReload){
					needsReload=true;
					//re-login
					DialogUtil.showDialog(this, getString(R.string.title9),
							getString(R.string.confirm_login),new ReloginConfirmListener(this), 
							new ReloginCancelListener(this),getString(R.string.sure),getString(R.string.cancel));
					
				}
			}
		
		}else{
			if(resultInfo.getjson().getsuccess().equals("true")){
				for (HomeCompanyObj obj : resultInfo.getRETDATA()) {
	
					for (HomeCompanyObj item : routineItems) {
						if(obj.getroadType().equals(item.getroadType()) && !item.getCTYPE().equals(AppConfig.typeCodeCommute)){
							item.setcityName(obj.getcityName());
							item.setcoltRoadId(obj.getcoltRoadId());
							item.setdistrictName(obj.getdistrictName());
							item.setgeoLat(obj.getgeoLat());
							item.setgeoLon(obj.getgeoLon());
							item.setprovinceName(obj.getprovinceName());
							item.setroadName(obj.getroadName());
							item.setpubUserId(obj.getpubUserId());
							AppDataStore.getInstance().getRoadDao().saveRoad(item);
							break;
						}
					}
				}
				// An empty list clears the saved-place row whose CTYPE equals the requested type.
				// Home and company rows use their road code as CTYPE, so "A" clears home and "B"
				// clears company. The local road store is not touched here.
				if(resultInfo.getRETDATA().isEmpty()){
					for (HomeCompanyObj item : routineItems) {
						if(item.getCTYPE().equals(type)){
							item.setcityName("");
							item.setcoltRoadId("");
							item.setdistrictName("");
							item.setgeoLat("");
							item.setgeoLon("");
							item.setprovinceName("");
							item.setpubUserId("");
							item.setroadName("");
							break;
						}
					}
				}
				routineAdapter.setData(routineItems);
				
			}
		}

	}
	
	final void loadTripSchedules() {
		loadTripSche(AppConfig.typeCodeGoHome); //回家
		loadTripSche(AppConfig.typeCodeGoToWork); //去上班
	}

	private void loadTripSche(final String roadType) {
		showProgressDialog();
		MyLifeInfoRequestParameters mRp = new MyLifeInfoRequestParameters(
				roadType, null, null, null, null);
		// Reuses the collected-road parameters but points them at the trip schedule endpoint.
		mRp.setInterfaceAddress("api/collect/tripsche/data.json");
		
		HttpClientHelper.requestMyLifeInfo(mRp,
				new TripScheCallback(this, roadType));
	}
	
	/**
	 * Posts the schedule id with the row's road type and "del"; the reply goes to
	 * DeleteTripScheCallback.
	 */
	private void deleteTripSche(final String action, final String tripScheId){
		showProgressDialog();
		SaveWorkDayInfoParameters rp =  new SaveWorkDayInfoParameters(tripScheId, action, null,null,
				"del", null);
		rp.setInterfaceAddress("api/collect/tripsche.json");
		HttpClientHelper.postWorkDayInfo(rp, new DeleteTripScheCallback(this));
	}

	/**
	 * Uses request code 1112, which onActivityResult matches in order to merge the picked place
	 * into a row.
	 */
	void openMapPicker(String title, String type)
	{
		Intent intent = new Intent(context, MapCommonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("type", type);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1112);
	}
	
	private void initListView() {
		routineListView = (ExpandableListView) this
				.findViewById(R.id.daily_routine_expandableList);

		// The adapter and its rows are built only once. buildRoutineItems appends to routineItems,
		// so calling it again would duplicate the rows.
		if (routineAdapter == null) {
			routineAdapter = new DailyRoutineAdapter(this, buildRoutineItems());
			routineAdapter.setActionListener(this);
		}

		// 如果不要用箭头
		routineListView.setGroupIndicator(null); // hide indicator
		 
		 
		routineListView.setAdapter(routineAdapter);
		
	}
	
	
	/**
	 * Creates the four rows with empty fields in display order: go to work, go home, home,
	 * company. The commute rows share CTYPE typeCodeCommute and differ by road type; the place
	 * rows use their road code for both CTYPE and road type.
	 */
	private ArrayList<HomeCompanyObj> buildRoutineItems() {
		HomeCompanyObj routineItem = new HomeCompanyObj("", "", "", "", "",
				"", "", "", "");
		routineItem.setCTYPE(AppConfig.typeCodeCommute);
		routineItem.setroadType(AppConfig.typeCodeGoToWork); //going to work
		routineItem.setTITLE(getString(R.string.go_to_work));
		routineItems.add(routineItem);

		HomeCompanyObj routineItem2 = new HomeCompanyObj("", "", "", "", "",
				"", "", "", "");
		routineItem2.setCTYPE(AppConfig.typeCodeCommute);
		routineItem2.setroadType(AppConfig.typeCodeGoHome); //going home
		routineItem2.setTITLE(getString(R.string.go_home));
		routineItems.add(routineItem2);

		HomeCompanyObj routineItem3 = new HomeCompanyObj("", "", "", "", "",
				"", "", "", "");
		routineItem3.setCTYPE(AppConfig.typeCodeHome);
		routineItem3.setroadType(AppConfig.typeCodeHome);
		routineItem3.setTITLE(context.getString(R.string.my_home));
		routineItems.add(routineItem3);

		HomeCompanyObj routineItem4 = new HomeCompanyObj("", "", "", "", "",
				"", "", "", "");
		routineItem4.setCTYPE(AppConfig.typeCodeCompany);
		routineItem4.setroadType(AppConfig.typeCodeCompany);
		routineItem4.setTITLE(context.getString(R.string.my_company));
		routineItems.add(routineItem4);

		return routineItems;
	}


	@Override
	public void onDataLoaded() {

	}

	@Override
	public void onDataError() {

	}

	@Override
	public void onDataEmpty() {

	}

	@Override
	public void initViews() {
		TextView title = (TextView) findViewById(R.id.app_title_textview);
		title.setText(R.string.left_list_item6);

		findViewById(R.id.app_left_textview).setOnClickListener(  new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
			}
		});

		initListView();
	}



	@Override
	public void initView(View view) {

	}

	@Override
	public void onRefresh() {

	}

	class RoutineViewHolder {

		public View itemView;
		public ImageView iconView;

		public RoutineViewHolder(View aView, ImageView iconImageView) {
			itemView = aView;
			iconView = iconImageView;
		}

	}

	@Override
	public void onItemDelete(HomeCompanyObj item) {
		String itemType = item.getCTYPE();
		
		
		// Saved places are deleted by collected-road id through the coltroad endpoint. Any other
		// row is a commute row and deletes its trip schedule instead.
		if(itemType.equals(AppConfig.typeCodeCompany) || itemType.equals(AppConfig.typeCodeHome)){
			//delete the item
			showProgressDialog();
			MyLifeInfoRequestParameters mRp = new MyLifeInfoRequestParameters(item.getroadType(),null, null,
					new PathObj(null, null, null, item.getroadName(),null), "del");
			mRp.setcoltRoadId(item.getcoltRoadId());
			mRp.setInterfaceAddress("api/collect/coltroad.json");
			HttpClientHelper.postMyLifeInfo(mRp, new DeleteRoadCallback(this, itemType));
		}
		else{
			deleteTripSche(item.getroadType(), item.gettripScheId());
		}
		
	}

	@Override
	public void onGroupAction(String name, int pos) {
		
	}

	@Override
	public void onChildAction(String name, int pos) {
		
	}

	@Override
	public void onItemClick(HomeCompanyObj item) {
		// Place rows open the map picker directly, while commute rows go through openSettingsFor,
		// which first requires both places to be stored locally.
		if (item.getCTYPE().equals(AppConfig.typeCodeCompany)
				|| item.getCTYPE().equals(AppConfig.typeCodeHome)) {
			
			openMapPicker(item.getTITLE(), item.getroadType());
		   
		} else if (item.getCTYPE().equals(AppConfig.typeCodeCommute)) {
			//open routine settings
			openSettingsFor(item);
		}
	}
}
