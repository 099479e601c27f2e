/*
 * Keeps app settings in one private SharedPreferences file whose handle sits in a static field,
 * set up by getSharePreferfence or getOaid. Every other getter and setter goes through that field,
 * so one of those two must run first. Each setter saves with a synchronous commit. The low-quality
 * flag, the switched store id and the oaid are also copied into GlobalConfig fields, which later
 * reads use as a memory cache. Whole objects are saved as Base64 text of Java serialization.
 */
package com.cyroza.ecmall.core.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.mobile.frame.gutils.crypto.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

public class PreferenceUtils {
    /**
     * Null until getSharePreferfence or getOaid assigns it; any accessor called before then throws
     * NullPointerException.
     */
    private static SharedPreferences prefs;
    public static final String GOME_PREFS         = "gome_prefs";
    private static final String ACTIVITY_URL       = "activity_url";
    private static final String ACTIVITY_ID        = "activity_id";
    private static final String FIRST_GPS_TIME     = "first_gps_time";
    private static final String CANCEL_ORDERID     = "cancel_ordre_id";
    private static final String CAN_GPS_UPDATE     = "can_gps_update";
    public static String GOMEADOAID = "gomeAdOaid";
    public static String GOMEADOAIDFAILCODE = "gomeAdOaidFailCode";
    public static final String TOKER_SWITCHSTOREID = "toker_switch_storeid";
    public static final String SEARCH_PLUGID          = "search_plugid";
    public static final String SEARCH_DEFAULT         = "search_default";
    public static final String SEARCH_SCHEME_URL      = "search_scheme_url";

    public static final String IS_STORE_BIND          = "is_store_bind";
    public static final String LOW_QUALITY          = "low_quality";//是否是省流量模式
    /**
     * Opens "gome_prefs" in private mode on the first call and keeps it; later calls ignore the
     * context and return the kept instance.
     */
    public static SharedPreferences getSharePreferfence(Context context) {
        if (prefs == null){
            prefs = context.getSharedPreferences(GOME_PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getStringValue(String key, String value) {
        return prefs.getString(key, value);
    }

    public static void setStringValue(String key, String value) {
        // commit writes to disk before returning; its success flag is not used here.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getActUrl(){
        return getStringValue(ACTIVITY_URL,"");
    }

    public static void setActUrl(String url){
        setStringValue(ACTIVITY_URL,url);
    }

    public static  String getActivityId(){
        return getStringValue(ACTIVITY_ID,"");
    }

    public static  void setActivityId(String id){
        setStringValue(ACTIVITY_ID,id);
    }

    public static  boolean isCanGpsUpdate(){
        return getBoolValue(CAN_GPS_UPDATE,true);
    }

    public static  void setGpsUpdate(boolean can){
        setBooleanValue(CAN_GPS_UPDATE,can);
    }

    /**
     * Stored as a decimal string of epoch milliseconds; missing or empty gives 0, "12345" gives
     * 12345L, and non-numeric text throws NumberFormatException.
     */
    public static long getFirstGpsTime(){
        String time = getStringValue(FIRST_GPS_TIME,"");
        return  TextUtils.isEmpty(time)?0:Long.parseLong(time) ;
    }

    public static void setFirstGpsTime(){
        // getTime is the current epoch milliseconds, saved as text so getFirstGpsTime can parse it
        // back.
        setStringValue(FIRST_GPS_TIME,String.valueOf(new Date().getTime()));
    }

    public static String getCancelOrderId(){

        String id = getStringValue(CANCEL_ORDERID,"");
        // Missing and empty values both come back as "".
        return !TextUtils.isEmpty(id)?id :"";
    }

    public static void setCancelOrderId(String order){
        // String.valueOf turns a null order into the text "null", which is stored as a non-empty
        // id.
        setStringValue(CANCEL_ORDERID,String.valueOf(order));
    }

    /**
     * Keys and values are paired by index and saved in one commit; if value is shorter than key,
     * the loop throws before commit and nothing is saved.
     */
    public static void setStringValue(String[] key, String[] value) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < key.length; i++) {
            editor.putString(key[i], value[i]);
        }
        editor.commit();
    }

    public static boolean getBoolValue(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public static void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getIntValue(String key, int value) {
        return prefs.getInt(key, value);
    }

    public static void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    /**
	 * @des 保存对象到本地 
	 * @param obj 实现Serializable接口的序列化类
	 * @param key 保存对象的key
	 */
    public static <T> void setObjectInfo(T obj,String key){
    	// Serializes obj, Base64-encodes the bytes and stores the text under key; an object that
    	// is not Serializable throws inside the try, is printed, and nothing is stored.
    	BDebug.d("wwwww", key + "被保存了");
    	try {
    		ByteArrayOutputStream baos = new ByteArrayOutputStream();
    		ObjectOutputStream oos = new ObjectOutputStream(baos);
    		oos.writeObject(obj);
    		setStringValue(key, new String(Base64.encode(baos.toByteArray())));
    		oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * @des 取得key对应的对象 
     * @param key 保存时的key，及使用上面方法保持对象到本地的key
     * @return 返回对象
     */
    public static <T> T getObjectInfo(String key){
        T obj = null;
        try {
            // A missing key yields "", so decoding or the stream header fails and the empty catch
            // leaves obj null; every read, decode or class-lookup error ends the same way.
            byte[] arrayByte = Base64.decode(getStringValue(key, ""));
            ByteArrayInputStream bais = new ByteArrayInputStream(arrayByte);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked because T is erased, so a stored object of the wrong type
            // fails with ClassCastException at the caller's assignment, not here.
            obj = (T) ois.readObject();
            ois.close();
       } catch (Exception e) {

        }

        return obj;
    }

    /**
     * @des 删除某个键值对
     * @param key 删除的key
     */
    public static void removeKeyValue(String key){
        // Null or empty keys and keys not present skip the edit and commit entirely.
        if(!TextUtils.isEmpty(key) && prefs.contains(key)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.commit();
        }
    }

    /**
     * 是否切换到低分辨率/高分辨率模式
     * @param isLow true:进行低分辨率 false:切换到高分辨率
     */
    public static void setProvincialFlow(boolean isLow){
        // GlobalConfig.isLowQuality uses 1 for low quality and 2 for normal; memory is set before
        // the boolean is saved.
        try{
            if (isLow){
                GlobalConfig.getInstance().isLowQuality = 1;
                BDebug.d("PreferenceUtils", "设置为"+isLow);
            }else{
                GlobalConfig.getInstance().isLowQuality = 2;
                BDebug.d("PreferenceUtils", "设置为"+isLow);
            }
            setBooleanValue(LOW_QUALITY,isLow);
        }catch (Exception e){

        }
    }

    /**
     * 是否切换到低分辨率/高分辨率模式
     */
    public static boolean getProvincialFlow(){
        boolean isLow = false;
        try{
            // -1 marks the flag as not yet loaded; the first call reads the saved boolean (default
            // false) and caches it as 1 or 2, and later calls only read memory. Any exception
            // returns false.
            if (GlobalConfig.getInstance().isLowQuality == -1){
                isLow = getBoolValue(LOW_QUALITY,false);
                BDebug.d("PreferenceUtils", "第一次查询" + isLow);
                if (isLow) {
                    GlobalConfig.getInstance().isLowQuality = 1;
                    BDebug.d("PreferenceUtils", "设置查询1");
                }else{
                    GlobalConfig.getInstance().isLowQuality = 2;
                    BDebug.d("PreferenceUtils", "设置查询2");
                }
            }else{
                isLow = GlobalConfig.getInstance().isLowQuality == 1;
                BDebug.d("PreferenceUtils", "已经查询过直接使用" + isLow);
            }
        }catch (Exception e){

        }
        return isLow;
    }

    /**
     * 切换门店id设置
     */
    public static void setSwitchStoreId(String switchStoreId){
        try{
            BDebug.d("PreferenceUtils", "设置切换的门店id--"+switchStoreId);
            // Saved first, then mirrored to memory; if saving throws, GlobalConfig keeps its old
            // id.
            setStringValue(TOKER_SWITCHSTOREID, switchStoreId);
            GlobalConfig.getInstance().switchStoreId = switchStoreId;
        }catch (Exception e){
            BDebug.d("PreferenceUtils", "设置切换的门店id异常了");
        }
    }

    /**
     * 获取切换的门店id
     */
    public static void getSwitchStoreId(){
        // Returns nothing: it copies a non-empty stored id into GlobalConfig.switchStoreId, and an
        // empty one leaves the memory value as it was.
        try{
            if (!TextUtils.isEmpty(PreferenceUtils.getStringValue(TOKER_SWITCHSTOREID,""))) {
                GlobalConfig.getInstance().switchStoreId = PreferenceUtils.getStringValue(TOKER_SWITCHSTOREID,"");
                BDebug.d("PreferenceUtils", "获取切换的门店id--" + GlobalConfig.getInstance().switchStoreId);
            }else{
                BDebug.d("PreferenceUtils", "获取切换的门店id没取到");
            }
        }catch (Exception e){
            BDebug.d("PreferenceUtils", "获取切换的门店id异常了");
        }
    }
    /**
     * The search scheme url, default and plug id are plain strings, each read with "" as the
     * default.
     */
    public static void setSearchSchemeUrl(String searchSchemeUrl){
        setStringValue(SEARCH_SCHEME_URL, searchSchemeUrl);
    }
    public static String getSearchSchemeUrl(){
        return getStringValue(SEARCH_SCHEME_URL, "");
    }

    public static void setSearchDefault(String searchDefault){
        setStringValue(SEARCH_DEFAULT, searchDefault);
    }
    public static String getSearchDefault(){
        return getStringValue(SEARCH_DEFAULT, "");
    }

    public static void setSearchPlugid(String searchPlugid){
        setStringValue(SEARCH_PLUGID, searchPlugid);
    }

    public static String getSearchPlugid(){
        return getStringValue(SEARCH_PLUGID, "");
    }

    public static String getOaid( Context context){
        // An empty cached oaid makes this call open the preferences itself, read the stored value
        // and cache it; a stored empty value keeps the cache empty, so each call reads storage
        // again.
        if (TextUtils.isEmpty(GlobalConfig.getInstance().oaid)){
            prefs = getSharePreferfence(context);
            String id = getStringValue(GOMEADOAID, "");
            GlobalConfig.getInstance().oaid = id;
            BDebug.d("CountUtil","获取到从本地"+id);
            return id;
        }
        BDebug.d("CountUtil","获取到从内存"+"");
        return GlobalConfig.getInstance().oaid;
    }
}
