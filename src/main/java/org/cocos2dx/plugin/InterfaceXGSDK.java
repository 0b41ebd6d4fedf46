/*
 * Declares what a game SDK plugin, identified by PluginType 300, offers the game: account
 * handling, payment, user center, toolbar, screen rotation and orientation, statistics, update
 * checks and exit. Most calls take their parameters as a string-to-string Hashtable. Init, login,
 * switch user, logout and payment return void; their outcomes are reported through callbacks named
 * by the CALLBACK_ constants.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.Hashtable;

/**
 * Implementations also receive the host activity's lifecycle. onCreate gets the saved-state Bundle
 * and onNewIntent the new Intent, while onStart, onPause, onResume, onStop and onDestroy take only
 * strings, so the caller passes string values rather than Android objects. getChannelID,
 * getSDKVersion, getPluginVersion and isUserCenterAvaliable return their answers directly instead
 * of through callbacks.
 */
public interface InterfaceXGSDK {

	/**插件ID*/
	public static final int PluginType=300;

	/** 登录回调 */
	public static final String CALLBACK_LOGIN = "XgsdkLoginResult";
	/** 切换用户回调 */
	public static final String CALLBACK_SWITCH_USER = "XgsdkSwitchUserResult";
	/** 注销用户回调 */
	public static final String CALLBACK_LOGOUT = "XgsdkLogoutResult";
	/** 充值回调 */
	public static final String CALLBACK_PAY = "XgsdkRechargeResult";
	/** 初始化回调 */
	public static final String CALLBACK_INIT = "XgsdkInitResult";

	 /**
     * 初始化
     */
	 public void init(Hashtable<String, String> cpInfo);

    /**
     * 登录，出回调结果
     */
	 public void login();

    /**
     * 登录，出回调结果
     */
	 public void login(Hashtable<String, String> cpInfo);

    /**
     * 注销，出回调结果
     */
	 public void logout();
	 
	 /**
     * 注销，出回调结果
     */
	 public void logout(Hashtable<String, String> cpInfo);

    /**
     * 切换用户，出回调结果
     */
	 public void switchUser();

    /**
     * 支付
     */
	 public void pay(Hashtable<String, String> cpInfo);

    /**
     * 设置是否处于调试模式
     */
	 public void setDebugMode(boolean debug);

    /**
     * 获取渠道 ID
     */
	 public String getChannelID();

    /**
     * 获取 XGSDK 版本号
     */
	 public String getSDKVersion();

    /**
     * 退出游戏
     */
	 public void onExitGame(Hashtable<String, String> cpInfo);


    /**
     * 检查更新
     */
	 public void checkUpdate(String strXML);

    /**
     * 是否支持用户中心
     */
	 public boolean isUserCenterAvaliable();

    /**
     * 显示用户中心
     */
	 public void showUserCenter();
	/**
	 * 调用切屏接口
	 */
	 public void setAutoRotation(boolean isAuto);

	/**
	 * 设置屏幕方向
	 */
	 public void setOrientation(int orientation);

    /**
     * 显示工具栏。
     * @param gravity 停靠位置。
     */
	 public void showToolBar(int gravity);

    /**
     * 隐藏工具栏。
     */
	 public void hideToolBar();


    /**
     * 统计接口
     */
	 public void onEvent(Hashtable<String, String> cpInfo);


    /**
     * 游戏角色创建（角色升级）统计接口
     */
	 public void onCreateRole(Hashtable<String, String> cpInfo);


    /**
     * 游戏进入游戏统计接口
     */
	 public void onEnterGame(Hashtable<String, String> cpInfo);

    /** activity的生命周期 */
	 public void onNewIntent(Intent intent);

    /** activity的生命周期 - onCreate */
	 public void onCreate(Bundle savedInstanceState);

    /** activity的生命周期 – onStart */
	 public void onStart(String value0, String value1, String value2, String value3,String value4);

    /** activity的生命周期 – onPause */
	 public void onPause(String key);

    /** activity的生命周期 – onResume */
	 public void onResume(String key);

    /** activity的生命周期 – onStop */
	 public void onStop(String key);

    /** activity的生命周期 – onDestroy */
	 public void onDestroy(String key);

    /**
     * 获取插件版本
     * @return 版本号.
     */
	 public String getPluginVersion();
}
