/*
 * Turns server JSON strings into model objects with fastjson. Each method parses the outer object,
 * takes one named member as raw JSON text, and binds that text to the target class. The members
 * are "ad" for the leave response, "ads" for font previews, and "data" for more fonts and for
 * preview ads. Any failure is logged and ends in a null return, so callers must treat null as "no
 * usable data" rather than expect an exception.
 */
package com.zendanex.flipfont.util;

import com.alibaba.fastjson.JSON;
import com.zendanex.flipfont.model.FontPreviewAdResponse;
import com.zendanex.flipfont.model.FontPreviewResponse;
import com.zendanex.flipfont.model.LeaveResponse;
import com.zendanex.flipfont.model.MoreFontResponse;

import java.util.List;

public class ResponseParser {

    private static String TAG = ResponseParser.class.getSimpleName();

    public static final LeaveResponse parseLeaveResponse( String json ) {
        DebugLog.debug( TAG, "解析退出app的json数据" );
        LeaveResponse leaveResponse = null;
        try {
            leaveResponse = JSON.parseObject( JSON.parseObject( json ).getString( "ad" ), LeaveResponse.class );
        }
        catch ( ClassCastException e ) {
            // Both catch branches log the same message, print the stack trace and leave the result
            // null.
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        catch ( Exception e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        return leaveResponse;
    }

    public static final List<FontPreviewResponse> parseFontPreviews( String json ) {
        // Binds the "ads" array to a list of FontPreviewResponse; a parse failure leaves the list
        // null.
        DebugLog.debug( TAG, "解析字体预览列表的json数据" );
        List<FontPreviewResponse> fontPreviewResponses = null;
        try {
            fontPreviewResponses = JSON.parseArray( JSON.parseObject( json ).getString( "ads" ), FontPreviewResponse.class );
        }
        catch ( ClassCastException e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        catch ( Exception e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        return fontPreviewResponses;
    }

    public static final List<MoreFontResponse> parseMoreFonts( String json ) {
        DebugLog.debug( TAG, "解析更多字体列表的json数据" );
        List<MoreFontResponse> moreFontResponses = null;
        try {
            moreFontResponses = JSON.parseArray( JSON.parseObject( json ).getString( "data" ), MoreFontResponse.class );
        }
        catch ( ClassCastException e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        catch ( Exception e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        return moreFontResponses;
    }

    /**
     * Reads the same "data" key as parseMoreFonts but binds the entries to FontPreviewAdResponse.
     * Unlike the other methods, it is not declared final.
     */
    public static List<FontPreviewAdResponse> parseFontPreviewAds( String json ) {
        DebugLog.debug( TAG, "解析字体预览列表中广告的json数据" );
        List<FontPreviewAdResponse> fontPreviewAdResponses = null;
        try {
            fontPreviewAdResponses = JSON.parseArray( JSON.parseObject( json ).getString( "data" ), FontPreviewAdResponse.class );
        }
        catch ( ClassCastException e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        catch ( Exception e ) {
            DebugLog.error( TAG, "服务器返回数据无法转换成jsonObject" );
            e.printStackTrace();
        }
        return fontPreviewAdResponses;
    }
}
