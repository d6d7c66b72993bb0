/*
 * Seeds the local database with generated test records through the shared database utility from
 * STApplication. insertTempData builds a large batch of temperature rows and saves them in one
 * call. setBodyTestData first reads the current user's body measurements for today, then saves ten
 * random measurements one day apart going back from now. The private helpers take the account,
 * family or visitor id and the gender from STSession, so the test data is tied to whoever is in
 * the session.
 */
package com.briririo.justfit.test;

import android.database.Cursor;
import android.test.AndroidTestCase;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.curvechart.DateHelper;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;
import com.briririo.justfit.client.business.entities.TbTemp;
import com.briririo.justfit.client.common.db.DbException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 
 * @ClassName: DatabaseTest 
 * @Description: 往数据库存测试数据。
 */
public class DatabaseTest extends AndroidTestCase {

	private static final String TAG = DatabaseTest.class.getSimpleName();
	
    /**
     * Holds the instance that getIntance creates on its first call.
     */
    static DatabaseTest instance = null;
    
    private DatabaseTest(){
    	
    }
    
    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static DatabaseTest getIntance(){
    	if(instance == null){
    		instance = new DatabaseTest();
    	}
    	return instance;
    }
    
    
    public void insertTempData(){
    	List<TbTemp> list = new ArrayList<TbTemp>();
    	String start = "2015-04-26 00:00:00";
        try {
			// The start time is parsed in the device's default time zone and kept as epoch
			// milliseconds.
			long s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
			for(int i = 0; i < 40000; i++){
				TbTemp entity = new TbTemp();
				entity.setTempvalue("36");
		        // The step is added before use, so the first row is 2015-04-26 00:00:04. After
		        // 40000 steps of 4 s (160000 s) the last row is 2015-04-27 20:26:40.
		        s+=4000;
		        Date d1 = new Date(s);
		        entity.setTemptime( (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d1) ));
		        entity.setIssend("0");
		        list.add(entity);
			}
			
			// All rows go to the database in a single saveAll call. The string array names the
			// columns handed to the utility.
			if(!list.isEmpty())
				STApplication.getDbUtils().saveAll(list, new String[]{"btid","msuserid","tempvalue","issend"});
			  
		} catch (Exception e) {
			// Any parse or database failure is only logged, and nothing is rethrown to the caller.
			LogUtil.e(TAG,e.toString());
		}
    }
    
    
    
    public void setBodyTestData(){
       
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// time1 and time2 are the bounds of the current day as DateHelper computes them. They use
		// the same pattern that is used later for the stored times.
		String time1 = sdf.format(DateHelper.getTimesmorning(new Date()));
		String time2 = sdf.format(DateHelper.getTimesnight(new Date()));
		
		// Wrapping both sides in SQLite's datetime() makes the text times compare as times. The
		// result is ordered oldest first.
		String sql = "SELECT * FROM " + TbBodyMeasrue.TABLE_NAME + " WHERE accountid = '"+
				getAccountOrVictorId() + "' and fmid = '" + getFamilyId() +
				 "' and datetime(time) between datetime('"
			+ time1 + "') and datetime('" + time2 + "')  order by datetime(time)";

		Cursor cursor = null;
		List<TbBodyMeasrue> tbBodyMeasrues = new ArrayList<TbBodyMeasrue>();
		try {
			cursor = STApplication.getDbUtils().execQuery(sql);
			if (cursor != null) {
				//遍历结果集
				while (cursor.moveToNext()) {
					TbBodyMeasrue measrue = new TbBodyMeasrue();
					measrue.setAccountid(cursor.getString(cursor.getColumnIndex("accountid")));
					measrue.setFmid(cursor.getString(cursor.getColumnIndex("fmid")));
				
					// The bmi column is read into imc and stored through setBmi.
					float weight = cursor.getFloat(cursor.getColumnIndex("weight"));
					float imc = cursor.getFloat(cursor.getColumnIndex("bmi"));
					int gender = cursor.getInt(cursor.getColumnIndex("gender"));
					int age = cursor.getInt(cursor.getColumnIndex("age"));
					int height = cursor.getInt(cursor.getColumnIndex("height"));
					int visFat = cursor.getInt(cursor.getColumnIndex("visFat"));
					int userNum = cursor.getInt(cursor.getColumnIndex("userNum"));
					int cal = cursor.getInt(cursor.getColumnIndex("cal"));
					float fat = cursor.getFloat(cursor.getColumnIndex("fat"));
					float moisture = cursor.getFloat(cursor.getColumnIndex("moisture"));
					float bone = cursor.getFloat(cursor.getColumnIndex("bone"));
					float muscle = cursor.getFloat(cursor.getColumnIndex("muscle"));
					String date = cursor.getString(cursor.getColumnIndex("time"));
					measrue.setBmi(imc);
					measrue.setWeight(weight);
					measrue.setTime(date);
					measrue.setAge(age);
					measrue.setBone(bone);
					measrue.setCal(cal);
					measrue.setFat(fat);
					measrue.setGender(gender);
					measrue.setHeight(height);
					measrue.setMoisture(moisture);
					measrue.setMuscle(muscle);
					measrue.setUserNum(userNum);
					measrue.setVisFat(visFat);
					measrue.setWeight(weight);
					tbBodyMeasrues.add(measrue);
					
				}
			}
		} catch (DbException e) {
		} finally {
			// The finally block closes the cursor whether the loop finished or threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		for (int i = 0; i < 10; i++) {
			
			TbBodyMeasrue measrue = new TbBodyMeasrue();
			// Math.random() is in [0,1), so weight falls in [40,70). The int casts truncate,
			// giving height 150 to 179 and age 18 to 87.
			float weight = (float) (40 + (Math.random() * 30));
			int height = (int) (150 + (Math.random() * 30));
			float moisture = (float) (40 + (Math.random() * 30));
			float fat = (float) (10 + (Math.random() * 10));
			int cal = (int) (10 + (Math.random() * 60));
			float bone = (float) (10 + (Math.random() * 50));
			int fatLever =  (int) (10 + (Math.random() * 40));
			float muscle =  (float) (10 + (Math.random() * 30));
			float imc =  (float) (10 + (Math.random() * 20));
			int age =  (int) (18+ (Math.random() * 70));
			
			// Only weight and fat are rounded to one decimal. The other random values are stored
			// unrounded.
			measrue.setWeight(roundToOneDecimal(weight));
			measrue.setHeight(height);
			measrue.setMoisture(moisture);
			measrue.setFat(roundToOneDecimal(fat));
			measrue.setCal(cal);
			measrue.setBone(bone);
			measrue.setVisFat(fatLever);
			measrue.setBmi(imc);
			measrue.setMuscle(muscle);
			measrue.setAge(age);
			measrue.setAccountid(getAccountOrVictorId());
			measrue.setFmid(getFamilyId());
			measrue.setGender(0);
			measrue.setTime(sdf.format(c.getTime()));
			
			
			if(measrue != null ){
				try {
					// Each record is saved on its own. A failed save is logged and the loop goes
					// on to the next day.
					STApplication.getDbUtils().save(measrue);
				} catch (DbException e) {
					LogUtil.e(this, e.toString());
				}
			}
			
			c.add(Calendar.DAY_OF_MONTH, -1);
		}
	    
    }
        
    
	/**
	 * 格式化为小数点后1位
	 * @Title: roundToOneDecimal
	 * @param value
	 * @return
	 */
	private float roundToOneDecimal(float value) {
		// "###.#" rounds to one decimal with HALF_EVEN, so 52.25 becomes 52.2; US symbols keep a
		// dot decimal separator whatever the device locale.
		DecimalFormat df = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.US));
		// Stays 0 if formatting or parsing throws, so 0 is returned in that case.
		float val = 0;
		try {
			val = Float.parseFloat(df.format(value));
		} catch (Exception e) {
		} finally {
		}
		return val;
	}
	
	/**
	 * Uses the account id when it is not empty. Otherwise it uses the visitor's vtid, and it
	 * returns an empty string when neither is present.
	 */
	private String getAccountOrVictorId(){
		String id= "";
		
		if(!StringUtil.isEmpty(STSession.getAccountid())){
			id = STSession.getAccountid();
		}else{
			if(STSession.getVictor() != null){
				id = STSession.getVictor().getVtid(); 
			}
		}
		return id;
	}
	
	/**
	 * With an account, this is the session family's fmid, or empty if there is no family. Without
	 * an account, it is the same vtid that getAccountOrVictorId returns.
	 */
	private String getFamilyId(){
		String id = "";
		if(!StringUtil.isEmpty(STSession.getAccountid())){
			if(STSession.getTbFamily()!=null){
				id = STSession.getTbFamily().getFmid();
			}
				
		}else{
			if(STSession.getVictor() != null){
				id = STSession.getVictor().getVtid(); 
			}
		}
		return id;
	}
	
	
	/**
	 * Reads the family gender when an account exists and the visitor gender otherwise. It returns
	 * 0 if the matching session object is missing.
	 */
	private int getGender(){
		int gender = 0;
		if(!StringUtil.isEmpty(STSession.getAccountid())){
			if(STSession.getTbFamily()!=null){
				
				String g = STSession.getTbFamily().getFmgender();
				try {
					// A numeric string is kept as is. Anything else maps "m" to "0" and every
					// other value to "1". A null g, for example, makes parseInt throw, fails the
					// "m" check, and becomes "1".
					Integer.parseInt(g);
				} catch (Exception e) {
					if("m".equals(g)){
						g = "0";;
					}else{
						g = "1";
					}
					
				}finally{
					// The finally block parses g again. By this point g is either the original
					// numeric string or the "0"/"1" chosen in the catch.
					gender = Integer.parseInt(g);
				}
			}
				
		}else{
			if(STSession.getVictor() != null){
			
				String g = STSession.getVictor().getVtgender();
				try {
					Integer.parseInt(g);
				} catch (Exception e) {
					if("m".equals(g)){
						g = "0";;
					}else{
						g = "1";
					}
					
				}finally{
					gender = Integer.parseInt(g);
				}
				
			}
		}
		return gender;
	}
	
}
