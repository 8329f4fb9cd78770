/*
 * Connects the base SDK to a tracking SDK that it reaches only through reflection. One of two
 * track classes is loaded by name, picked by the static isNew flag, and the single instance made
 * from it is kept in trackObject. initTrack stores the identity and URL fields. setSwitchTrack
 * sets the open and encrypt flags, then posts a main-thread call to the track's init that reads
 * all of them. Most other methods create the track instance on first use and forward their
 * arguments to a track method, swallowing any reflective failure, while four methods keep two
 * switches through SPUtil. Every method except initTrack and the constructor first offers its call
 * to PatchProxy, and a supported result replaces the rest of that method.
 */
package com.base.baseconnnect;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.base.autopathbase.ChangeQuickRedirect;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 此类是连接和打通base sdk 和 track sdk, 通过反射调用 track sdk
 *               此类支持新版(com.base.trackingdata.Track)和老版(com.base.track.Track)切换
 */
public class BaseSDKConnectManager implements BaseSDKConnect {
    /**
     * Holds the single instance made by getInstance; it is public and static, so the object it
     * points to is the one every caller of getInstance shares.
     */
    public static BaseSDKConnectManager  baseSDKConnectImp;
    /**
     * Passed to each PatchProxy.proxy call in this class; the anonymous Runnable in setSwitchTrack
     * passes its own field of the same name instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one value is shared by every instance, including any made through the public
     * constructor; it is read only inside getTrackObject, when a track class is chosen.
     */
    public static boolean 		isNew 	= true;   	  		// 是否使用新版 track, 默认是true
    /**
     * Written only by setSwitchTrack, from its string argument, and passed as the first argument
     * of the track's init; the report methods take their own isOpen parameter and do not read this
     * field.
     */
    public boolean 		isOpen 	   		= false;   			// 是否打开埋点,默认是false
    /**
     * Written only by setSwitchTrack and passed as the last argument of the track's init.
     */
    public boolean 		isEncrypt  		= false;   			// 是否埋点数据加密,默认是false
    /**
     * This field and the identity fields below are set only by initTrack, and the Runnable posted
     * by setSwitchTrack reads them when it runs, not when it is posted.
     */
    public String  	trackConfigUrl 	= null;      		// 埋点统计 SDK 配置下载链接
    public String 		reportUrl 		= null; 			// 埋点统计 SDK 数据上报链接
    public String 		proId	  		= null;
    public String 		buvid	  		= null; 			// buvid
    public String 		appId  	  		= null; 			// 游戏id
    public String 		udid      		= null; 			// UDID
    public String 		serverId  		= null; 			// 区服id
    public String 		channelId 		= null; 			// 渠道id
    public String 		merchatId 		= null; 			// 商户id
    public String 		sdkType   		= null; 			// sdk 类型
    public String 		sdkVer    		= null; 			// sdk 版本号
    /**
     * Passed to the track's init as its Application argument; it stays null until initTrack runs.
     */
    public Application context   		= null;      		// 上下文
    /**
     * Set by Class.forName in getTrackObject; if that lookup throws, it stays null and each later
     * trackClazz.getMethod call throws a NullPointerException, which the caller's catch block
     * swallows.
     */
    public Class<?> 		trackClazz 		= null;       		// track sdk 类
    /**
     * Lazily created by getTrackObject and then reused by every forwarding method, so a login or
     * init applied to it stays with it.
     */
    public Object  	trackObject  	= null; 			// track sdk 对象
    
    
    /**
     * @return BaseSDKConnectManager
     * @Description: 单例模式
     */
    public static BaseSDKConnectManager getInstance() {
        // Asks PatchProxy first, with a null receiver because the method is static; a supported
        // result is returned as the instance and the lock below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 433, new Class[0],
                BaseSDKConnectManager.class);
        if (result.isSupported) {
            return (BaseSDKConnectManager) result.result;
        }
        // The null check sits inside the lock, so each call that reaches this point takes the
        // class monitor, and two threads cannot both build an instance.
        synchronized (BaseSDKConnectManager.class) {
            if (baseSDKConnectImp == null) {
                baseSDKConnectImp = new BaseSDKConnectManager();
            }
        }
        return baseSDKConnectImp;
    }
    
    
    /**
     * Public, so code can bypass getInstance; such an instance gets its own trackObject but shares
     * the static isNew flag.
     */
    public BaseSDKConnectManager() {
    }
    
    
    /**
     * @description 按 isNew 加载新版或老版 track 类并创建 track sdk 对象, 结果保存在 trackObject 中
     * @return 始终返回 null
     */
    private Object getTrackObject() {
        // A supported PatchProxy result is returned as it stands, and the loading below does not
        // run.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 434, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
        	// isNew is read only when an instance is created. Callers load only when trackObject
        	// is null, so calling switchNewVersion after the first load has no effect.
        	if (isNew) {
                //新的track
            	trackClazz = Class.forName("com.base.trackingdata.Track");
            } else {
                //老的track
            	trackClazz = Class.forName("com.base.track.Track");
            }
        	// newInstance needs an accessible no-argument constructor; if it throws, trackClazz is
        	// already set but trackObject stays null, so later invoke calls on an instance method
        	// throw and each caller's catch block hides that.
        	trackObject = trackClazz.newInstance();
        } catch (Exception e) {
        }
        // Callers ignore this value and read trackObject and trackClazz directly after the call.
        return null;
    }
    
    
    /**
     * @description 切换新的track版本
     * @param isOpen 为 "1" 时使用新版, 否则为老版
     */
    public void switchNewVersion(String isOpen) {
        // The boolean is not involved here; only the string argument is passed to PatchProxy, and
        // a supported result skips the switch.
        if (PatchProxy.proxy(new Object[] {isOpen}, this, changeQuickRedirect, false, 444, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
    	//默认是true
        if (isOpen !=null && isOpen.equals("1")) {
        	isNew = true;
        	return;
        }
        isNew = false;
    }
    
    
    /**
     * @description 保存track的开关
     * @param  isOpen=true 采集埋点 isOpen=false 不采集数据
     */
    public void saveTrackConfig(Context context, boolean isOpen) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy; the proxy check runs before the
        // null check, so a patch still sees a null context, and without a patch a null context
        // makes this a silent no-op.
        if (PatchProxy.proxy(new Object[] {context, new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 448, new Class[] {Context.class, boolean.class}, Void.TYPE).isSupported || context == null) return;
        	// Stored under BaseSDKConstant.TRACKOPEN, the key that getTrackConfig reads back.
        	SPUtil.put(context, BaseSDKConstant.TRACKOPEN, isOpen);
    }


    /**
     * @description  保存指纹的开关
     */
    public void saveFingerprintConfig(Context context, boolean isOpen) {
        // Same guard as saveTrackConfig: a supported patch or a null context skips the write.
        if (PatchProxy.proxy(new Object[] {context, new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 449, new Class[] {Context.class, boolean.class}, Void.TYPE).isSupported || context == null) return;
        	// Stored under BaseSDKConstant.FIGERPRINT, the key that getFingerprintConfig reads
        	// back.
        	SPUtil.put(context, BaseSDKConstant.FIGERPRINT, isOpen);
    }


    /**
     * @description 获取track状态
     * @return true 采集埋点 false 不采集数据
     */
    public boolean getTrackConfig(Context context) {
        // A supported patch result is unboxed to a boolean; its result must be a Boolean for that
        // cast to work.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 451,
                new Class[] {Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context gives false without touching storage, the same answer as the false
        // default passed to SPUtil.get below.
        if (context == null) {
            return false;
        }
        // The value from SPUtil.get is cast to boolean, so the key must hold a boolean; false is
        // the default argument passed in.
        return (boolean) SPUtil.get(context, BaseSDKConstant.TRACKOPEN, false);
    }


    /**
     * @description  获取指纹的开关
     */
    public boolean getFingerprintConfig(Context context) {
        // A supported patch result is unboxed to a boolean, as in getTrackConfig.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 450,
                new Class[] {Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }
        // Reads the key that saveFingerprintConfig writes, with false as the default argument and
        // a null context also giving false.
        return (boolean) SPUtil.get(context, BaseSDKConstant.FIGERPRINT, false);
    }


    /**
     * @description 设置采集日志的信息字段
     */
    @Override
    public void initTrack(Application context,  String trackConfigUrl, String reportUrl,
    		                    String proId, String buvid, String appId, String udid, String serverId, String channelId,
                                String merchatId, String sdkType, String sdkVer) {
        // Only assigns fields and makes no track call; the values take effect when the Runnable
        // posted by setSwitchTrack runs, so initTrack must be called before that Runnable executes
        // or init receives nulls.
        try {
            this.context  = context;
            this.trackConfigUrl = trackConfigUrl;
            this.reportUrl = reportUrl;
            this.buvid = buvid;
            this.appId = appId;
            this.udid     = udid;
            this.serverId = serverId;
            this.channelId = channelId;
            this.merchatId = merchatId;
            this.sdkType = sdkType;
            this.sdkVer = sdkVer;
            this.proId = proId;
        } catch (Exception e){
        }
    }


    /**
     * @description 设置埋点统计开关和数据加密开关, 并在主线程初始化 track sdk
     * @param  isOpen="1"     开启采集并上报
     * @param  isEncrypt="1"  开启数据加密
     */
    public void setSwitchTrack(String isOpen, String isEncrypt) {
        // A supported patch skips both flag writes and the posted init.
        if (PatchProxy.proxy(new Object[] {isOpen, isEncrypt}, this, changeQuickRedirect, false, 452,
                new Class[] {String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
    	try {
	    	    // Only "1" switches a flag on; "0", null or any other value switches it off.
	    	    this.isOpen = isOpen != null && isOpen.equals("1");
	    	    this.isEncrypt = isEncrypt != null && isEncrypt.equals("1");
	    	    // Init is posted to the main looper instead of running inline, so it happens later
	    	    // even when called from the main thread. Report calls made before it runs may
	    	    // create the instance through getTrackObject, and this run then inits that
	    	    // instance.
	    	    new Handler(Looper.getMainLooper()).post(new Runnable() {
	    	    	   // Belongs to the anonymous Runnable, not the outer class, and is the
	    	    	   // redirect passed when run() checks PatchProxy.
	    	    	   public static ChangeQuickRedirect changeQuickRedirect;

	    	    	   @Override 
	    	    	   public void run() {
	    	    	       // Here this is the Runnable, so the patch sees the Runnable as the
	    	    	       // receiver rather than the manager.
	    	    	       if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 461, new Class[0],
	    	    	               Void.TYPE).isSupported) {
	    	    	           return;
	    	    	       }
		    	    	   try {
                    	    	    // An instance that a report or trackLogin created earlier is
                    	    	    // kept, with its login, and init is called on it.
                    	    	    if (trackObject == null) {
                    	    	        getTrackObject();
                    	    	    }
                    	            // Looks up a public init with 14 parameters, a boolean, an
                    	            // Application, eleven Strings and a final boolean, and passes
                    	            // the fields in that order. For example, setSwitchTrack("1",
                    	            // "0") invokes init(true, context, trackConfigUrl, reportUrl,
                    	            // proId, buvid, appId, udid, serverId, channelId, merchatId,
                    	            // sdkType, sdkVer, false). The qualified this is needed
                    	            // because the parameters isOpen and isEncrypt hide the fields,
                    	            // and a signature mismatch or failed load ends silently in the
                    	            // catch.
                    	            trackClazz.getMethod("init", boolean.class, Application.class,
                    	                        String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                    	                        String.class, String.class, String.class, boolean.class).invoke(trackObject, BaseSDKConnectManager.this.isOpen, context,
                    	                         trackConfigUrl, reportUrl, proId, buvid, appId, udid, serverId, channelId, merchatId, sdkType, sdkVer, BaseSDKConnectManager.this.isEncrypt);
		    	    	    } catch (Exception  e){
             		        }
	    	    	  }
	    	    });
            
            } catch (Exception e){
            }
    }
    
    
    /**
     * @description 调用 track sdk 的 update
     */
    public void update() {
        // A supported patch skips the update.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
                // Creates the track instance if needed, so update can run before setSwitchTrack's
                // posted init.
                if (trackObject == null) {
                    getTrackObject();
                }
                // Invokes the public no-argument update method; a missing method or a null
                // trackObject throws and is swallowed below.
                trackClazz.getMethod("update").invoke(trackObject);
        } catch (Exception e){
        }
    }
    
    
    /**
     * @description 事件上报--点击事件
     * @param isOpen               是否采集
     * @param eventId              事件ID
     * @param eventAction          事件类型
     * @param eventLabel           事件标签
     * @param eventValue           事件值
     * @param map                  上报数据
     */
    @Override
    public void reportClickEvent(boolean isOpen,
    		                             String eventId,
    		                             String eventAction,
    		                             String eventLabel,
    		                             String eventValue,
    		                             Map<String, String> map) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy, and a supported result returns
        // before any track call.
        if (PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                435, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
    	    try {
                // Lazy creation here lets an event be reported before init has run; the posted
                // init then reuses this same instance.
                if (trackObject == null) {
                    getTrackObject();
                }
                // The method is looked up by name and exact parameter types on each call, so the
                // track class must declare a public reportClickEvent with this six-parameter
                // signature.
                trackClazz.getMethod("reportClickEvent",
                    boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                        eventId, eventAction, eventLabel, eventValue, map);
            } catch (Exception e){
            }
    }
    
    
    /**
     * @description 事件上报--页面事件
     * @param isOpen               是否采集
     * @param eventId              事件ID
     * @param eventAction          事件类型
     * @param eventLabel           事件标签
     * @param eventValue           事件值
     * @param map                  上报数据
     */
    @Override
    public void reportPageViewEvent(boolean isOpen,
    		                                String eventId,
    		                                String eventAction,
    		                                String eventLabel,
    		                                String eventValue,
    		                                Map<String, String> map) {
        // A supported patch returns before any track call, as in reportClickEvent.
        if (PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                436, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
    	    try {
                // Creates the track instance on first use, as in the other forwarding methods.
                if (trackObject == null) {
                    getTrackObject();
                }
                // Forwards the six arguments unchanged to the public method of the same name.
                trackClazz.getMethod("reportPageViewEvent",
                    boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                        eventId, eventAction, eventLabel, eventValue, map);
            } catch (Exception e){
            }
    }


    /**
     * @description 事件上报--h5界面展示事件, pageId 和 pageUrl 不转发给 track sdk
     * @param  isOpen        是否采集
     * @param  eventId       事件ID
     * @param  eventAction   事件类型
     * @param  eventLabel    事件标签
     * @param  eventValue    事件值
     * @param  map           上报数据
     */
    @Override
    public void reportPageViewH5Event(boolean isOpen,
                                             String eventId,
                                             String eventAction,
                                             String eventLabel,
                                             String eventValue,
                                             String pageId,
                                             String pageUrl,
                                             Map<String, String> map) {
        // The guard is inverted here: the forwarding runs only when the patch is not supported,
        // and nothing else runs after the if.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        pageId,
                        pageUrl,
                        map}, this, changeQuickRedirect,
                        false, 440, new Class[] {boolean.class, String.class, String.class, String.class, String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    // Creates the track instance on first use, as in the other forwarding methods.
                    if (trackObject == null) {
                        getTrackObject();
                    }
                    // The lookup uses the six-parameter signature without the two page Strings, so
                    // the track class needs that form of reportPageViewH5Event.
                    trackClazz.getMethod("reportPageViewH5Event",
                            boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map);
                } catch (Exception e) {
                }
        }
    }


    /**
     * @description 事件上报--h5界面点击事件
     * @param  isOpen         是否采集
     * @param  eventId        事件ID
     * @param  eventAction    事件类型
     * @param  eventLabel     事件标签
     * @param  eventValue     事件值
     * @param  map            上报数据
     */
    @Override
    public void reportClickH5Event(boolean isOpen,
                                      String eventId,
                                      String eventAction,
                                      String eventLabel,
                                      String eventValue,
                                      Map<String, String> map) {
        // Runs the forwarding only when the patch is not supported, the same shape as
        // reportPageViewH5Event.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                439, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    if (trackObject == null) {
                        getTrackObject();
                    }
                    // Forwards the six arguments to the track's reportClickH5Event; errors are
                    // swallowed.
                    trackClazz.getMethod("reportClickH5Event",
                            boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map);
                } catch (Exception e) {
                }
        }
    }


    /**
     * @description 事件上报--系统级关键事件
     * @param  isOpen        是否采集
     * @param  eventId       事件ID
     * @param  eventAction   事件类型
     * @param  eventLabel    事件标签
     * @param  eventValue    事件值
     * @param  map           上报数据
     */
    @Override
    public void reportSystemEvent(boolean isOpen,
                                         String eventId,
                                         String eventAction,
                                         String eventLabel,
                                         String eventValue,
                                         Map<String, String> map) {
        // The forwarding runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                438, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    if (trackObject == null) {
                        getTrackObject();
                    }
                    // Forwards to the track's reportSystemEvent with the same six-parameter
                    // signature as the other event methods.
                    trackClazz.getMethod("reportSystemEvent",
                            boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map);
                } catch (Exception e) {
                }
        }
    }


    /**
     * @description 事件上报--自定义事件
     * @param  isOpen         是否采集
     * @param  eventId        事件ID
     * @param  eventAction    事件类型
     * @param  eventLabel     事件标签
     * @param  eventValue     事件值
     * @param  map            上报数据
     */
    @Override
    public void reportCustomEvent(boolean isOpen,
                                        String eventId,
                                        String eventAction,
                                        String eventLabel,
                                        String eventValue,
                                        Map<String, String> map) {
        // The forwarding runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                443, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    if (trackObject == null) {
                        getTrackObject();
                    }
                    // Forwards to the track's reportCustomEvent; a missing method or failed load
                    // is swallowed.
                    trackClazz.getMethod("reportCustomEvent",
                            boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map);
                } catch (Exception e) {
                }
        }
    }


    /**
     * @description 事件上报 -- flutter事件
     * @param  isOpen         是否采集
     * @param  eventId        事件ID
     * @param  eventAction    事件类型
     * @param  eventLabel     事件标签
     * @param  eventValue     事件值
     * @param  map            上报数据
     */
    @Override
    public void reportFlutterEvent(boolean isOpen,
                                          String eventId,
                                          String eventAction,
                                          String eventLabel,
                                          String eventValue,
                                          Map<String, String> map) {
        // The forwarding runs only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map}, this, changeQuickRedirect, false,
                442, new Class[] {boolean.class, String.class,
                        String.class, String.class, String.class, Map.class}, Void.TYPE).isSupported) {
                try {
                    if (trackObject == null) {
                        getTrackObject();
                    }
                    // Forwards to the track's reportFlutterEvent with the shared six-parameter
                    // signature.
                    trackClazz.getMethod("reportFlutterEvent",
                            boolean.class, String.class, String.class, String.class, String.class, Map.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map);
                } catch (Exception e) {
                }
        }
    }


    /**
     * @description 上报自定义埋点
     * @param  eventId       事件ID
     * @param  map           上报数据
     */
    @Override
    public void reportEvent(String eventId,
                                   Map<String, String> map) {
        // Unlike the other event methods, it takes no isOpen flag; the forwarding runs only when
        // no patch handles the call.
        if (!PatchProxy.proxy(new Object[] {eventId,
                        map}, this, changeQuickRedirect, false,
                445, new Class[] {String.class, Map.class}, Void.TYPE).isSupported) {
            try {
                if (trackObject == null) {
                    getTrackObject();
                }
                // Looks up reportEvent(String, Map) and passes both arguments as given, including
                // a null map.
                trackClazz.getMethod("reportEvent", String.class, Map.class).invoke(trackObject, eventId, map);
            } catch (Exception e){
            }
        }
    }


    /**
     * @description 上报页面曝光事件
     * @param isOpen               是否采集
     * @param eventId              事件ID
     * @param eventAction          事件类型
     * @param eventLabel           事件标签
     * @param eventValue           事件值
     * @param map                  上报数据
     * @param startTime            界面开始时间
     * @param endTime              界面结束时间
     */
    @Override
    public void reportExposureEvent(boolean isOpen,
                                           String eventId,
                                           String eventAction,
                                           String eventLabel,
                                           String eventValue,
                                           Map<String, String> map,
                                           long startTime,
                                           long endTime) {
        // The two long times are boxed into the PatchProxy argument array, while their types are
        // given as long.class.
        if (PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0),
                        eventId,
                        eventAction,
                        eventLabel,
                        eventValue,
                        map,
                        startTime,
                        endTime}, this, changeQuickRedirect,
                false, 437, new Class[] {boolean.class, String.class, String.class, String.class, String.class, Map.class, long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creates the track instance on first use, as in the other forwarding methods.
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Forwards the eight arguments, with startTime before endTime, to the track's
            // reportExposureEvent.
            trackClazz.getMethod("reportExposureEvent",
                        boolean.class, String.class, String.class, String.class, String.class, Map.class, long.class, long.class).invoke(trackObject, isOpen,
                            eventId, eventAction, eventLabel, eventValue, map, startTime, endTime);
             } catch (Exception e){
                 // Unlike the other methods, a failure here is logged under an empty tag;
                 // String.valueOf turns a null message into the text "null".
                 Log.e("", String.valueOf(e.getMessage()));
              }
    }

    
    /**
     * @description 上报h5页面曝光事件
     * @param isOpen               是否采集
     * @param eventId              事件ID
     * @param eventAction          事件类型
     * @param eventLabel           事件标签
     * @param eventValue           事件值
     * @param pageId               页面ID
     * @param pageUrl              页面地址
     * @param map                  上报数据
     * @param startTime            界面开始时间
     * @param endTime              界面结束时间
     */
    @Override
    public void reportExposureH5Event(boolean isOpen,
                                             String eventId,
                                             String eventAction,
                                             String eventLabel,
                                             String eventValue,
                                             String pageId,
                                             String pageUrl,
                                             Map<String, String> map,
                                             long startTime,
                                             long endTime) {
        // The forwarding runs only when the patch, given all ten arguments, is not supported.
        if (!PatchProxy.proxy(new Object[] {new Byte(isOpen ? (byte) 1 : (byte) 0), eventId, eventAction, eventLabel, eventValue, pageId, pageUrl, map, startTime, endTime},
                this, changeQuickRedirect, false, 441, new Class[] {boolean.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        Map.class, long.class, long.class}, Void.TYPE).isSupported) {
            try {
                if (trackObject == null) {
                    getTrackObject();
                }
                // Unlike reportPageViewH5Event, this one forwards pageId and pageUrl, so the track
                // method needs all ten parameters in this order.
                trackClazz.getMethod("reportExposureH5Event",
                        boolean.class, String.class, String.class, String.class, String.class, String.class, String.class, Map.class, long.class, long.class).invoke(trackObject, isOpen,
                        eventId, eventAction, eventLabel, eventValue, pageId, pageUrl, map, startTime, endTime);
            } catch (Exception e) {
            }
        }
    }


    /**
     * @description 设置日志级别 -- dispensable
     */
    public void setLogLevelDispensable(String number) {
        // A supported patch skips the forwarding.
        if (PatchProxy.proxy(new Object[] {number}, this, changeQuickRedirect, false, 456, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Passes the string unchanged to the track's setLogLevelDispensable; no parsing
            // happens here.
            trackClazz.getMethod("setLogLevelDispensable", String.class).invoke(trackObject, number);
        } catch (Exception e){
        }
    }


    /**
     * @description 设置日志级别 -- important
     */
    public void setLogLevelImportant(String number) {
        // A supported patch skips the forwarding.
        if (PatchProxy.proxy(new Object[] {number}, this, changeQuickRedirect, false, 458, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Passes the string unchanged to the track's setLogLevelImportant.
            trackClazz.getMethod("setLogLevelImportant", String.class).invoke(trackObject, number);
        } catch (Exception e){
        }
    }


    /**
     * @description 设置日志级别 -- full
     */
    public void setLogLevelFull(String number) {
        // A supported patch skips the forwarding.
        if (PatchProxy.proxy(new Object[] {number}, this, changeQuickRedirect, false, 459, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Passes the string unchanged to the track's setLogLevelFull.
            trackClazz.getMethod("setLogLevelFull", String.class).invoke(trackObject, number);
        } catch (Exception e){
        }
    }


    /**
     * @description 设置日志级别 -- normal
     */
    public void setLogLevelNormal(String levelNormal) {
        // A supported patch skips the forwarding.
        if (PatchProxy.proxy(new Object[] {levelNormal}, this, changeQuickRedirect, false, 457, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Passes the string unchanged to the track's setLogLevelNormal.
            trackClazz.getMethod("setLogLevelNormal",String.class).invoke(trackObject, levelNormal);
        } catch (Exception e){
        }
    }


    /**
     *@description 设置白名单
     * @param ver 白名单
     */
    public  void setWhiteList(String ver) {
        // A supported patch skips the forwarding.
        if (PatchProxy.proxy(new Object[] {ver}, this, changeQuickRedirect, false, 455, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Passes the string unchanged to the track's setWhiteList.
            trackClazz.getMethod("setWhiteList",String.class).invoke(trackObject, ver);
        } catch (Exception e){
        }
    }
    
    
    /**
     * @description 通过 track sdk 获得指定设备的信息, 失败时返回空 map
     * @param deviceId 设备id
     */
    public Map<String, Object> getBsDeviceInfo(String deviceId) {
        // A supported patch result is cast to the map type and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {deviceId}, this, changeQuickRedirect, false, 453,
                new Class[] {String.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, Object>) result.result;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Calls the track method getBsGameDeviceInfo and casts its result without checking, so
            // a null return from the track comes back as null rather than an empty map.
            return (Map<String, Object>)trackClazz.getMethod("getBsGameDeviceInfo", String.class).invoke(trackObject, deviceId);
        } catch (Exception e){
        }
        // Reached only when the lookup or call throws; a new empty HashMap is returned each time.
        return new HashMap();
    }
    
    
    /**
     * @description 通过 track sdk 获得最新信息, 失败时返回空字符串
     * @param deviceId 设备id
     */
    public String getLatestBeanInfo(Context context, String deviceId) {
        // A supported patch result is cast to String and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context, deviceId}, this, changeQuickRedirect, false, 454,
                new Class[] {Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (trackObject == null) {
                getTrackObject();
            }
            // Calls the track method queryLatestBean with the given context; a null result from
            // the track is returned as null.
            return (String)trackClazz.getMethod("queryLatestBean", Context.class, String.class).invoke(trackObject, context, deviceId);
        } catch (Exception e){
        }
        // Reached only when the lookup or call throws, so callers get an empty string on failure.
        return "";
    }


    /**
     * @description 设置账号登录信息
     * @param userId 用户信息
     */
    @Override
    public void trackLogin(String userId) {
        // A supported patch skips the login forwarding.
        if (PatchProxy.proxy(new Object[] {userId}, this, changeQuickRedirect, false, 447, new Class[] {String.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            // Creating the instance here lets login happen before init, and setSwitchTrack's
            // posted init reuses this instance.
            if (trackObject == null) {
                getTrackObject();
            }
        	// The login id goes to the current track instance, which later reports and init use.
        	trackClazz.getMethod("trackLogin", String.class).invoke(trackObject, userId);
        } catch (Exception e){
        }
    }
}
