/*
 * Gathers device and network details into a request object for fetching preview ads, with adnum as
 * the number of ads wanted. Values are read once when the object is built and are not refreshed
 * later; any field can be overwritten through its setter. The short constructor sets only the ids,
 * the hashed device id, the OS code, the connectivity flag, the SIM serial, the ad count and the
 * local IP, and leaves version, display, carrier, location and timezone fields at null or 0. The
 * long constructor also reads build, display, orientation, network type, timezone and mobile-data
 * state.
 */
package com.zendanex.flipfont.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zendanex.flipfont.util.NetworkUtil;
import com.zendanex.flipfont.util.StringUtils;

import java.util.TimeZone;

public class FontPreviewRequest {

    /**
     * 版本信息
     */
    private String av;
    /**
     * Both constructors set sid and aid to the same fixed constants; only the setters change them.
     */
    private long sid;
    private long aid;
    /**
     * 手机设备码 MD5加密
     */
    private String udid;
    /**
     * 操作系统 1为android
     */
    private int os;
    /**
     * 操作系统版本号
     */
    private String sv;
    /**
     * 操作系统版本号
     */
    private int osv;
    /**
     * 数据连接方式 0无网络连接, 1有网络连接
     */
    private int dt;
    /**
     * 设备厂商
     */
    private String dmf;
    /**
     * 设备型号
     */
    private String dml;
    /**
     * 设备分辨率
     */
    private String dpd;
    /**
     * 设备横屏或竖屏
     */
    private int so;
    /**
     * 设备DPI 比率
     */
    private float ds;
    /**
     * 手机 mcc
     */
    private String mcc;
    /**
     * 手机 mnc
     */
    private String mnc;
    /**
     * 取手机SIM卡 iccid序列号
     */
    private String icc;
    /**
     * 纬度
     */
    private float lat;
    /**
     * 经度
     */
    private float lot;
    /**
     * 基站区域代码
     */
    private float lac;
    /**
     * 各地区当前时区
     */
    private String tz;
    /**
     * 数据网络开关 1:开启，0： 禁止
     */
    private int dg;
    /**
     * 当前接入的网络类型，-1为无可用网络
     */
    private int nt;
    /**
     * 渠道
     */
    private String q;
    /**
     * The long constructor fills this with Build.BOARD.
     */
    private String cn;
    /**
     * 请求广告数量
     */
    private int adnum;
    /**
     * ip地址
     */
    private String ip;
    /**
     * The long constructor sets this to null and the short one leaves it null, so only setPkg
     * gives it a value.
     */
    private String pkg;

    public FontPreviewRequest( Context context, int adnum ) {
        this.sid = 611;
        this.aid = 577;
        // ANDROID_ID is passed through StringUtils.md5 before it is stored, so this object keeps
        // only the hashed form.
        this.udid = StringUtils.md5( Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID ) );
        this.os = 1;
        // Turns the boolean from NetworkUtil into the 1/0 encoding described on the dt field.
        this.dt = NetworkUtil.isNetworkConnected( context ) ? 1 : 0;
        this.icc = NetworkUtil.getIccId( context );
        this.adnum = adnum;
        this.ip = NetworkUtil.getLocalIp();
    }

    public FontPreviewRequest( Context context, String av, String dmf, String dml, String dpd, String mcc, String mnc, String q, int adnum ) {
        this.av = av;
        this.sid = 611;
        this.aid = 577;
        // sv and osv hold the same SDK level, once as text and once as an int. For example, API
        // level 29 gives sv "29" and osv 29.
        this.sv = String.valueOf( Build.VERSION.SDK_INT );
        this.udid = StringUtils.md5( Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID ) );
        this.os = 1;
        this.osv = Build.VERSION.SDK_INT;
        this.dt = NetworkUtil.isNetworkConnected( context ) ? 1 : 0;
        this.dmf = dmf;
        this.dml = dml;
        this.dpd = dpd;
        // Configuration.orientation is 1 for ORIENTATION_PORTRAIT and 2 for ORIENTATION_LANDSCAPE.
        this.so = context.getResources().getConfiguration().orientation;
        // Density is the default display's scale factor relative to 160 dpi. For example, a 320
        // dpi screen gives ds 2.0.
        WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics( displayMetrics );
        ds = displayMetrics.density;
        this.mcc = mcc;
        this.mnc = mnc;
        this.icc = NetworkUtil.getIccId( context );
        this.cn = Build.BOARD;
        NetworkInfo activeNetworkInfo;
        int type;
        // When there is an active network and it is available, nt takes its ConnectivityManager
        // type (for example TYPE_MOBILE is 0 and TYPE_WIFI is 1). Otherwise nt is -1.
        if ( context != null && ( activeNetworkInfo = ( (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE ) )
                .getActiveNetworkInfo() ) != null && activeNetworkInfo.isAvailable() ) {
            type = activeNetworkInfo.getType();
        } else {
            type = -1;
        }
        this.nt = type;
        this.q = q;
        // Latitude, longitude and area code are always sent as 0; this constructor never reads
        // location.
        this.lat = 0;
        this.lot = 0;
        this.lac = 0;
        // Uses the short, non-daylight name of the default time zone, such as "PST".
        this.tz = TimeZone.getDefault().getDisplayName( false, TimeZone.SHORT );
        // Encodes the mobile-data state from NetworkUtil as 1 when it is enabled and 0 otherwise.
        this.dg = NetworkUtil.isMobileDataEnabled( context ) ? 1 : 0;
        this.adnum = adnum;
        this.ip = NetworkUtil.getLocalIp();
        this.pkg = null;
    }

    public int getAdnum() {
        return adnum;
    }

    public long getAid() {
        return aid;
    }

    public String getAv() {
        return av;
    }

    public String getCn() {
        return cn;
    }

    public int getDg() {
        return dg;
    }

    public String getDmf() {
        return dmf;
    }

    public String getDml() {
        return dml;
    }

    public String getDpd() {
        return dpd;
    }

    public float getDs() {
        return ds;
    }

    public int getDt() {
        return dt;
    }

    public String getIcc() {
        return icc;
    }

    public String getIp() {
        return ip;
    }

    public float getLac() {
        return lac;
    }

    public float getLat() {
        return lat;
    }

    public float getLot() {
        return lot;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public int getNt() {
        return nt;
    }

    public int getOs() {
        return os;
    }

    public int getOsv() {
        return osv;
    }

    public String getPkg() {
        return pkg;
    }

    public String getQ() {
        return q;
    }

    public long getSid() {
        return sid;
    }

    public int getSo() {
        return so;
    }

    public String getSv() {
        return sv;
    }

    public String getTz() {
        return tz;
    }

    public String getUdid() {
        return udid;
    }

    public void setAdnum( int adnum ) {
        this.adnum = adnum;
    }

    public void setAid( long aid ) {
        this.aid = aid;
    }

    public void setAv( String av ) {
        this.av = av;
    }

    public void setCn( String cn ) {
        this.cn = cn;
    }

    public void setDg( int dg ) {
        this.dg = dg;
    }

    public void setDmf( String dmf ) {
        this.dmf = dmf;
    }

    public void setDml( String dml ) {
        this.dml = dml;
    }

    public void setDpd( String dpd ) {
        this.dpd = dpd;
    }

    public void setDs( float ds ) {
        this.ds = ds;
    }

    public void setDt( int dt ) {
        this.dt = dt;
    }

    public void setIcc( String icc ) {
        this.icc = icc;
    }

    public void setIp( String ip ) {
        this.ip = ip;
    }

    public void setLac( float lac ) {
        this.lac = lac;
    }

    public void setLat( float lat ) {
        this.lat = lat;
    }

    public void setLot( float lot ) {
        this.lot = lot;
    }

    public void setMcc( String mcc ) {
        this.mcc = mcc;
    }

    public void setMnc( String mnc ) {
        this.mnc = mnc;
    }

    public void setNt( int nt ) {
        this.nt = nt;
    }

    public void setOs( int os ) {
        this.os = os;
    }

    public void setOsv( int osv ) {
        this.osv = osv;
    }

    public void setPkg( String pkg ) {
        this.pkg = pkg;
    }

    public void setQ( String q ) {
        this.q = q;
    }

    public void setSid( long sid ) {
        this.sid = sid;
    }

    public void setSo( int so ) {
        this.so = so;
    }

    public void setSv( String sv ) {
        this.sv = sv;
    }

    public void setTz( String tz ) {
        this.tz = tz;
    }

    public void setUdid( String udid ) {
        this.udid = udid;
    }

}
