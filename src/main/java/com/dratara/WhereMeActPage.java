/*
 * Shows one received position on a Baidu map and offers three buttons: open the point in Google
 * Maps, close the screen, or share a PNG snapshot of the map. onCreate reads latitude and
 * longitude from the launching intent's extras, shifts them by an offset that depends on the
 * latitude, and stores the shifted values in the latitude and longitude fields. The circle,
 * marker, location overlay and Google Maps link all use these shifted fields. The BMapManager
 * created in onCreate is started and stopped with the activity and destroyed with it, and the
 * nested overlay handles taps on the marker.
 */
package com.dratara;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.FileOutputStream;
import java.util.List;

public class WhereMeActPage extends Activity{
		
    /**
     * Created and initialised in onCreate; the lifecycle methods below start, stop and destroy it,
     * and clear it after destroy so that later calls skip it.
     */
    BMapManager mBMapManager = null;	
    MapView mBaiduMapView = null;  
    /**
     * Controller of the map view, taken in onCreate; updateMapView uses it, so it must not run
     * before that assignment.
     */
    MapController mcl;
    EditText positionEdit = null;
    ProgressBar progressBar;
    int count = 0;
    /**
     * Hold the coordinates in degrees, replaced by the offset values in onCreate; the Google Maps
     * button reads them when clicked, not when it is set up.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    private ProgressDialog pd;
    

    
		
	/**
	 * Moves the map toward the point and adds a new grey circle overlay of the given radius around
	 * it. Degrees are scaled by 1e6 and cast to int, which truncates toward zero, so 39.9151239
	 * becomes 39915123. Each call appends one more overlay to the map's list.
	 */
	public void updateMapView(double latitude, double longitude, int radius) 
	{   
		   GeoPoint geoPoint = new GeoPoint((int) (latitude *1e6), (int) (longitude * 1e6));
		   mcl.animateTo(geoPoint);
		   List<Overlay> ols = mBaiduMapView.getOverlays();	   
		   Geometry circleGeometry = new Geometry();
		   circleGeometry.setCircle(geoPoint, radius);
		   Symbol circleSymbol = new Symbol();
		   Symbol.Color circleColor = circleSymbol.new Color();
		   circleColor.red =80; 
		   circleColor.green = 80;
		   circleColor.blue = 80;
		   circleColor.alpha = 60;  
		   circleSymbol.setSurface(circleColor, 1, 3); 
		   Graphic circleGraphic = new Graphic(circleGeometry, circleSymbol);
		   GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mBaiduMapView);
		   graphicsOverlay.setData(circleGraphic);
		   ols.add(graphicsOverlay);

	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);        
        mBMapManager = new BMapManager(getApplication());
        // The manager is initialised before setContentView inflates the layout that holds the map
        // view.
        mBMapManager.init(MainAct.baiduMapApi,null);
        setContentView(R.layout.where_me);
      
        
        Button  return_button = findViewById(R.id.return_button);
        
        //初始化地图视图
        try 
        {
            mBaiduMapView = findViewById(R.id.bmapView);
            mBaiduMapView.setBuiltInZoomControls(true);
            mcl = mBaiduMapView.getController();
            
            //初始化进度条
            progressBar = findViewById(R.id.progressBar);
            
            //获取传送来的经纬度
            Intent intent = getIntent();
			// getExtras returns null when the intent carries no extras; the NullPointerException
			// that follows is a RuntimeException, so the catch below prints it and no overlays are
			// added. A missing key makes getDouble return 0.0.
			Bundle bundle = intent.getExtras();
			longitude = bundle.getDouble("longitude");
			latitude = bundle.getDouble("latitude");
			
			
			// Picks the offset by latitude band, each band inclusive at its top. For example, a
			// latitude of 25 falls in the 20 to 30 band, so 25.0, 110.0 becomes 25.003, 110.009.
			// Exactly 40 uses the 30 to 40 band. A latitude of 60 or more uses the last branch,
			// and 20 or less, negatives included, uses the first.
			if(latitude<=20)
        	{
        		longitude = longitude+0.009;
        		latitude = latitude+0.004;
        	}
        	else if(latitude>20&&latitude<=30)
        	{
        		longitude = longitude+0.009;
        		latitude = latitude+0.003;
        	}	
        	else if(latitude>30&&latitude<=40)
            {
        		longitude = longitude+0.005;
        		latitude = latitude+0.005;
        	}
        	else if(latitude>40&&latitude<60)
            {
        		longitude = longitude+0.009;
        		latitude = latitude+0.006;
        	}
        	else 
            {
        		longitude = longitude+0.005;
        		latitude = latitude+0.005;
        	}
			//更新地图位置，radius为误差距离
			updateMapView(latitude,longitude,800);	
			
			//设置基站坐标
	        GeoPoint stationPoint = new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
	      
	        // 添加ItemizedOverlay实现
	      
	        Drawable mark= getResources().getDrawable(R.drawable.jizhan);
	        
	        // The same drawable is set on the item here and passed to the overlay below as its
	        // default marker.
	        OverlayItem stationItem = new OverlayItem(stationPoint,"item1","item1");
	        
	        stationItem.setMarker(mark);

	        
	        StationOverlay itemOverlay = new StationOverlay(mark, mBaiduMapView); //更新基站位置
	       
	        // The overlay joins the map's list first, and the station item is added to it
	        // afterwards.
	        mBaiduMapView.getOverlays().add(itemOverlay);

	        itemOverlay.addItem(stationItem);

	        // Marks the same shifted point again, this time with a fixed direction of 2.0.
	        MyLocationOverlay myLocationOverlay = new MyLocationOverlay(mBaiduMapView);
	        LocationData locData = new LocationData();
	   
	        locData.latitude = latitude;
	        locData.longitude = longitude;
	        locData.direction = 2.0f;
	        myLocationOverlay.setData(locData);
	       
	        mBaiduMapView.getOverlays().add(myLocationOverlay);
	      
	        // Redraws once, after all three overlays are in place.
	        mBaiduMapView.refresh();        
	        // These run after the animateTo in updateMapView, so the view ends on the marker
	        // point at zoom 16.
	        mcl.setCenter(stationPoint);
	        mcl.setZoom(16);
	        
	        new DisplayAnzhi(this,false);//查看安置器
        }    
        catch(RuntimeException e)
        {
        	// A failure in map setup is only printed, and the button listeners below are still
        	// attached whatever state the map was left in.
        	e.printStackTrace();
        }
        
        
        // Builds a query such as q=25.003,110.009 at zoom 16 from the fields and opens it with
        // ACTION_VIEW. Any exception, such as no app to handle the link, is swallowed.
        Button  google_return = findViewById(R.id.google_return);  //打开google地图
        google_return.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
            	try
            	{
	            String locationstr = latitude + ","  + longitude;
	              String downUrlStr = "http://ditu.google.cn/maps?f=q&hl=zh-CN" + 
	              "&q=" + locationstr + "&layer=&ie=gb2312&z=16&om=1&iwloc=addr";
            	Uri uriDown = Uri.parse(downUrlStr);
             	Intent downIntent = new Intent(Intent.ACTION_VIEW,uriDown);
            	startActivity(downIntent);
            	}
            	catch(Exception e)
            	{}  
            }
        });
        
        
      
        // Closes the screen; onDestroy then releases the map manager.
        return_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) 
            {
            	try 
            	{
            		WhereMeActPage.this.finish();
				}
            	catch (Exception e)
            	{
				}
            }
        });     
        
        Button  sendMMSButton = findViewById(R.id.position_sendMMS);//发送彩信
        sendMMSButton.setOnClickListener(new View.OnClickListener() 
        {
        	
            public void onClick(View view) 
            { 
            	try
            	{
            		// Renders the map view into an ARGB_8888 bitmap of its current size; a zero
            		// width or height makes createBitmap throw, and the outer catch shows the
            		// error in a toast.
            		Bitmap viewBitmap = Bitmap.createBitmap(mBaiduMapView.getWidth(), mBaiduMapView.getHeight(),Bitmap.Config.ARGB_8888);
        			Canvas canvas = new Canvas(viewBitmap); 
        			mBaiduMapView.draw(canvas);
        			
        			String rootPath; 
        			try
        			{
        				// Concatenation turns the storage directory into its path string.
        				rootPath = ""+ Environment.getExternalStorageDirectory();
        			}
        			catch(Exception e)
        			{
        				Toast.makeText(WhereMeActPage.this,"请检查存储卡是否正常",Toast.LENGTH_LONG).show();
        				return;
        			}
        			
        			// The same name is used on every click, so each snapshot replaces the last.
        			String imagePath = rootPath+"/my_place.png";
        			FileOutputStream out = new FileOutputStream(imagePath);
        			try
        			{
        				// PNG is lossless, so the quality value 60 has no effect. The stream is
        				// flushed only when compression succeeds, and the finally block closes it
        				// either way.
        				if (viewBitmap.compress(Bitmap.CompressFormat.PNG, 60, out))
        				{
        					out.flush();
        				}
        			}
        			finally
        			{
        				out.close();
        			}
        			
        			// The saved image is attached by file URI, with a subject and body text. A
        			// failure here or above reaches the catch, which prints it and shows it in a
        			// toast.
        			Uri uri = Uri.parse("file://" + imagePath);
        			Uri uriSend = Uri.parse("smsto:");
        			Intent intent = new Intent(Intent.ACTION_SEND);
        			intent.setData(uriSend);
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			intent.putExtra(Intent.EXTRA_STREAM, uri);
        			intent.putExtra("subject", "我的位置");
        			intent.putExtra(Intent.EXTRA_TEXT, "我的位置图片");
        			intent.setType("image/*");
        			startActivity(intent);
            	}
            	catch(Exception e)
            	{
            		e.printStackTrace();
            		Toast.makeText(WhereMeActPage.this, "错误:" + e, Toast.LENGTH_SHORT).show();
            	}    
            }
        });       
       
    }

    //标定点监听事件部分
    class StationOverlay extends ItemizedOverlay<OverlayItem> {
        public StationOverlay(Drawable mark, MapView mapView) {
            super(mark, mapView);
            
        }

        /**
         * Tap on a marker item: prints the item's index and returns true.
         */
        protected boolean onTap(int index) {
            System.out.println("item onTap: " + index);
            return true;
        }

        /**
         * Tap on the map: the base class handles it first, then its result is dropped and false is
         * always returned.
         */
        public boolean onTap(GeoPoint pt, MapView mapView) {
       
            super.onTap(pt, mapView);
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing the field after destroy makes any later onPause or onResume skip the manager.
        if (mBMapManager != null) {
            mBMapManager.destroy();
            mBMapManager = null;
        }
        super.onDestroy();
    }

    /**
     * Stops the map manager before the activity pauses; onResume starts it again before the
     * activity resumes.
     */
    protected void onPause() {
        if (mBMapManager != null) {
            mBMapManager.stop();
        }
        super.onPause();
    }

    protected void onResume() {
        if (mBMapManager != null) {
            mBMapManager.start();
        }
        super.onResume();
    }
    
}
