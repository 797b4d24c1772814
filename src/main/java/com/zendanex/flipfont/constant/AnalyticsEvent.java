/*
 * Lists the analytics events the app reports. Each constant holds the string name used for that
 * event, fixed when the constant is built and read through getEventName. BaseApplication logs two
 * of them, NET_STATUS_WHEN_START_APP and ROOT_STATE, through Analytics.logEventWithParams at
 * startup. Each constant also carries a timestamp that callers can set and read. Enum constants
 * are single shared instances, so that timestamp is global to the whole process, and the last
 * setTimestamp call for a constant wins over any earlier one.
 */
package com.zendanex.flipfont.constant;

public enum AnalyticsEvent {

	/**
	 * 滑动了字体预览列表
	 */
	SCROLL_FONTS_PREVIEW_LIST("scroll_fonts_preview_list"),

	/**
	 * 滑动了更多字体列表
	 */
	SCROLL_MORE_FONTS_LIST("scroll_more_fonts_list"),

	/**
	 * 点击启动App
	 */
	CLICK_START_APP("button_click_start_app"),

	/**
	 * 点击了更多字体列表的某一条item
	 */
	CLICK_MORE_FONTS_LIST_ITEM("button_click_more_fonts_list_item"),

	/**
	 * 点击设置手写字号
	 */
	CLICK_SET_FONT_SIZE("button_click_set_font_size"),

	/**
	 * 点击重置字号
	 */
	CLICK_RESET_FONT_SIZE("button_click_reset_font_size"),

	/**
	 * 点击设置字号中的退出
	 */
	CLICK_FONT_SIZE_BACK("button_click_font_size_back"),

	/**
	 * 退出设置字号时显示admob
	 */
	SHOW_ADMOB_WHEN_CHANGE_FONT_SIZE_EXIT("show_admob_when_ChangeFontSize_exit"),

	/**
	 * 退出设置字号时不显示admob
	 */
	NOT_SHOW_ADMOB_WHEN_CHANGE_FONT_SIZE_EXIT("not_show_admob_when_ChangeFontSize_exit"),

	/**
	 * 退出app显示admob
	 */
	SHOW_ADMOB_WHEN_EXIT_APP("show_admob_when_exit_app"),

	/**
	 * 退出app不显示admob
	 */
	NOT_SHOW_ADMOB_WHEN_EXIT_APP("not_show_admob_when_exit_app"),

	/**
	 * 滑动打开滑动菜单
	 */
	EXPAND_SILDE_MENU("expand_silde_menu"),

	/**
	 * 点击滑动菜单的设置字体
	 */
	CLICK_SLIDE_CUSTOM_FONT("button_click_slide_custom_font"),

	/**
	 * 点击滑动菜单的好评
	 */
	CLICK_SLIDE_RATE("button_click_slide_rate"),

	/**
	 * 点击滑动菜单的分享给好友
	 */
	CLICK_SLIDE_SHARE("button_click_slide_share"),

	/**
	 * 点击滑动菜单的关于字体
	 */
	CLICK_SLIDE_ABOUT("button_click_slide_about"),

	/**
	 * 点击字体列表使用某个字体
	 */
	CLICK_FONTLIST_USE("button_click_fontlist_use"),

	/**
	 * 点击字体列表分享某个字体
	 */
	CLICK_FONTLIST_SHARE("button_click_fontlist_share"),

	/**
	 * 使用某个字体，弹出设置说明界面
	 */
	SHOW_NOTE_WHEN_USE_FONT("show_note_when_use_font"),

	/**
	 * 说明界面，不在提示 不会显示
	 */
	NOT_SHOW_NOTE_WHEN_USE_FONT("not_show_note_when_use_font"),

	/**
	 * 说明界面，我知道了
	 */
	CLICK_FONTUSE_NOTE_YES("button_click_fontuse_note_yes"),

	/**
	 * 说明界面，取消
	 */
	CLICK_FONTUSE_NOTE_NO("button_click_fontuse_note_no"),

	/**
	 * 启动app时显示admob
	 */
	SHOW_ADMOB_WHEN_START_APP("show_admob_when_start_app"),

	/**
	 * 启动app时不显示admob
	 */
	NOT_SHOW_ADMOB_WHEN_START_APP("not_show_admob_when_start_app"),

	/**
	 * admob请求广告
	 */
	REQUEST_AD("request_AD"),

	/**
	 * 点击进入动态壁纸
	 */
	CLICK_LIVE_WALLPAPER("button_click_live_wallpaper"),

	/**
	 * 进入设置字号时显示admob
	 */
	SHOW_ADMOB_WHEN_ENTER_CHANGE_FONT_SIZE("show_admob_when_enter_change_font_size"),
	/**
	 * 打开滑动菜单页面
	 */
	PAGE_SLIDE_MENU("slide_menu"),

	/**
	 * 打开字体预览页面
	 */
	PAGE_FONT_PREVIEW("font_preview"),

	/**
	 * 打开更多字体页面
	 */
	PAGE_MORE_FONT("more_font"),

	/**
	 * 进入设置字号时不显示admob
	 */
	NOT_SHOW_ADMOB_WHEN_ENTER_CHANGE_FONT_SIZE("not_show_admob_when_enter_change_font_size"),

	/**
	 * 点击滑动菜单的设置字号
	 */
	CLICK_SLIDE_FONT_SIZE("button_click_slide_font_size"),

	/**
	 * 点击字体清单中的正式
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_FONT("click_list_item_font_preview_font"),

	/**
	 * 点击字体清单的广告
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_AD("click_list_item_font_preview_ad"),

	/**
	 * 点击分享按钮
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_SHARE("click_list_item_font_preview_share"),

	/**
	 * 显示系统字体列表
	 */
	SHOW_SYS_FONT_LIST("show_sys_font_list"),

	/**
	 * 不兼容弹窗
	 */
	SHOW_DIALOG_NOT_SUPPORT("show_dialog_not_support"),

	/**
	 * 点击字体清单中的设置字体
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_USE_FONT("click_list_item_font_preview_use_font"),

	/**
	 * 点击不兼容弹窗否
	 */
	CLICK_DIALOG_NOT_SUPPORT_NO("click_dialog_not_support_no"),

	/**
	 * 点击不兼容弹窗是
	 */
	CLICK_DIALOG_NOT_SUPPORT_YES("click_dialog_not_support_yes"),

	/**
	 * 点击更多字体列表某一项
	 */
	CLICK_LIST_ITEM_MORE_FONT("click_list_item_more_font"),

	/**
	 * google service
	 */
	GOOGLE_SERVICE_STATUS("google_service_status"),

	/**
	 * 加载更多字体列表失败
	 */
	LOAD_MORE_FONT_LIST_FAILED("load_more_font_list_failed"),

	/**
	 * 加载更多字体列表成功
	 */
	LOAD_MORE_FONT_LIST_SUCCESS("load_more_font_list_success"),

	/**
	 * 点击字体清单的load字体
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_LOAD("click_list_item_font_preview_load"),

	/**
	 * 加载字体预览广告列表成功
	 */
	LOAD_FONT_PREVIEW_AD_LIST_SUCCESS("load_font_preview_ad_list_success"),

	/**
	 * 加载字体预览广告列表失败
	 */
	LOAD_FONT_PREVIEW_AD_LIST_FAILED("load_font_preview_ad_list_failed"),

	/**
	 * 启动app时网络状态
	 */
	NET_STATUS_WHEN_START_APP("net_status_when_start_app"),

	/**
	 * 点击免责声明
	 */
	CLICK_RESPONSIBILITY("click_responsibility"),

	/**
	 * 点击设置该字体
	 */
	CLICK_SET_FONT("click_set_font"),

	/**
	 * 点击键盘
	 */
	CLICK_KEYBOARD("click_keyboard"),

	/**
	 * 点击跳转google play
	 */
	CLICK_JUMP_GOOGLE_PLAY("click_jump_google_play"),

	/**
	 * Logged under the name click_share. It is separate from CLICK_SLIDE_SHARE,
	 * CLICK_FONTLIST_SHARE and CLICK_LIST_ITEM_FONT_PREVIEW_SHARE, which each have their own
	 * names.
	 */
	CLICK_SHARE("click_share"),

	/**
	 * 不显示全屏广告
	 */
	NOT_SHOW_ADMOB_WHEN_ENTER_SOLO("not_show_admob_when_enter_solo"),

	/**
	 * 显示全屏广告
	 */
	SHOW_ADMOB_WHEN_ENTER_SOLO("show_admob_when_enter_solo"),

	/**
	 * 弹出设置手写字号
	 */
	CLICK_POP_FONT_SIZE("click_pop_font_size"),

	/**
	 * 弹出去更改默认手写字体
	 */
	CLICK_POP_CHANGE_FONT("click_pop_change_font"),

	/**
	 * 离开app的内容广告
	 */
	CLICK_LEAVE_APP_AD("click_LEAVE_APP_AD"),

	/**
	 * 输入编辑文本
	 */
	EDIT_FONT_CONTENT("edit_font_content"),

	/**
	 * 加载离开app的内容成功
	 */
	LOAD_LEAVE_APP_CONTENT_SUCCESS("load_leave_app_content_success"),

	/**
	 * Pairs with LOAD_LEAVE_APP_CONTENT_SUCCESS just above, so the two together report how a load
	 * of leave-app content ended.
	 */
	LOAD_LEAVE_APP_CONTENT_FAILED("load_leave_app_content_failed"),

	/**
	 * Sits next to SHOW_ADMOB_WHEN_EXIT_APP and NOT_SHOW_ADMOB_WHEN_EXIT_APP but has its own event
	 * name, so its count stays separate from theirs.
	 */
	SHOW_CUSTOMER_AD_WHEN_EXIT_APP("show_customer_ad_when_exit_app"),
	
	/**
	 * 显示了通知
	 */
	SHOW_NOTIFICATION("show_notification"),

	/**
	 * BaseApplication.onCreate logs this event with the RootDetector result turned into a string
	 * parameter.
	 */
	ROOT_STATE("root_state"),

	/**
	 * Has no doc comment; its only meaning is the name string it carries.
	 */
	CANNOT_CREATE_TYPEFACE("cannot_create_typeface"),


	/**
	 * 点击弹出窗的字体绘制
	 */
	CLICK_POP_FONT_DRAW("click_pop_font_draw"),

	/**
	 * 点击评价
	 */
	CLICK_RATE("click_rate"),

	/**
	 * 点击特别声明
	 */
	CLICK_LAW("click_law"),

	/**
	 * 差评对话框
	 */
	CLICK_DIALOG_BAD_COMMENT("click_dialog_bad_comment"),

	/**
	 * 好评对话框
	 */
	CLICK_DIALOG_GOOD_COMMENT("click_dialog_good_comment"),

	/**
	 * 不评论对话框
	 */
	CLICK_DIALOG_NO_COMMENT("click_dialog_not_comment"),

	/**
	 * 发送差评邮件
	 */
	CLICK_SEND_BAD_COMMENT("click_send_bad_comment"),

	/**
	 * 点击相册
	 */
	CLICK_ALBUM("click_album"),

	/**
	 * 保存图片成功
	 */
	SAVE_BITMAP_SUCCESS("save_bitmap_success"),

	/**
	 * 保存图片失败
	 */
	SAVE_BITMAP_FAILED("save_bitmap_failed"),

	/**
	 * 改变text编辑文本
	 */
	CHANGE_TEXT_SPRITE("change_text_sprite"),

	/**
	 * 添加贴纸
	 */
	ADD_STRICK_SPRITE("add_stricker_sprite"),

	/**
	 * 改变字体样式
	 */
	CHANGE_TEXT_SPRITE_FONTTYPE("change_text_sprite_fonttype"),

	/**
	 * 改变字体颜色
	 */
	CHANGE_TEXT_SPRITE_COLOR("change_text_sprite_color"),

	/**
	 * Pairs with LOAD_FONT_PREVIEW_LIST_SUCCESS. It is distinct from
	 * LOAD_FONT_PREVIEW_AD_LIST_FAILED, which tracks the ad list rather than this list.
	 */
	LOAD_FONT_PREVIEW_LIST_FAILED("load_font_preview_list_failed"),

	/**
	 * Success half of the preview-list pair. The failure half is the constant just above.
	 */
	LOAD_FONT_PREVIEW_LIST_SUCCESS("load_font_preview_list_success"),

	/**
	 * 点击字体清单中的parbat
	 */
	CLICK_LIST_ITEM_FONT_PREVIEW_PARBAT("click_list_item_font_preview_parbat");

	/**
	 * This is set only in the constructor and has no setter, so each constant's name stays the
	 * same for the life of the process.
	 */
	private String eventName;
	/**
	 * Reads 0 until setTimestamp is first called. Because it is held on a shared enum instance, it
	 * is mutable global state.
	 */
	private long timestamp;

	/**
	 * Receives the string given in each constant's parentheses. An enum constructor can only be
	 * called by the constants themselves.
	 */
	private AnalyticsEvent(String s) {
		this.eventName = s;
	}

	/**
	 * Returns the exact string stored at construction, with no change to its case.
	 */
	public final String getEventName() {
		return eventName;
	}

	/**
	 * Overwrites the value without any synchronization, so calls from different threads on the
	 * same constant can replace each other's value.
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Returns whatever the latest setTimestamp call stored on this constant, or 0 if there has
	 * been none.
	 */
	public final long getTimestamp() {
		return this.timestamp;
	}

}
