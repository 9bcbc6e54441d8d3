/*
 * Holds relative request paths, each built by joining a prefix with an action segment, for example
 * initAndConfig resolves to "/user/initConfig". Five private prefix constants group the user,
 * solo, social, recommend and points paths. The calendar, sys and activity paths write their
 * prefix inline. Only the joined public constants are meant for callers.
 */
package com.selnedex.web.api.constants;

public class ActionUrl {
	/**
	 * The prefixes are private, so callers only ever see full paths; editing one moves every path
	 * built from it at once.
	 */
	private static final String SOLOGET = "/solo";
	private static final String USERGET = "/user";
	private static final String SOCIALGET = "/social";
	private static final String RECOMMENDGET = "/recommend";
	private static final String POINTSGET = "/points";

	/**
	 * Each value is a constant expression of final Strings, so it is a compile-time constant. The
	 * compiler copies the joined text into calling classes, so a change here reaches callers only
	 * after they are recompiled.
	 */
	public final static String initAndConfig = USERGET + "/initConfig";
	public final static String userInit = USERGET + "/init";
	public final static String userfeedback = USERGET + "/feedback";
	public final static String userupdate = USERGET + "/update";
	public final static String soloregister = USERGET + "/register";
	public final static String solologin = USERGET + "/login";
	public final static String modaccount = USERGET + "/modaccount";
	public final static String getaccount = USERGET + "/getaccount";
	public final static String modnick = USERGET + "/modnick";
	public final static String getAllSoloData = USERGET + "/getAllSoloData";
	public final static String GETNEWSOLODATA = USERGET + "/getNewSoloData";
	public final static String TODAY_SCHEDULE = USERGET + "/getTodaySchedule";

	public final static String soloGet = SOLOGET + "/getSoloContent";
	public final static String getSoloScene = SOLOGET + "/getSoloScene";
	public final static String querySolo = SOLOGET + "/querySolo";
	public final static String GETALLSCENES = SOLOGET + "/getAllScenes";
	public final static String GETRecentlyTagPage = SOLOGET
			+ "/getRecentlyTagPage";
	// 添加签到
	public final static String CHECK_IN = SOLOGET + "/checkin";
	// 查询本周签到
	public final static String WEEK_CHECK_IN = SOLOGET + "/getThisWeekCheckins";
	// 心情内容
	public final static String EMOTION_CONTENT = SOLOGET + "/emotionContent";

	public final static String socialgetroam = SOCIALGET + "/getroam";
	public final static String socialuproam = SOCIALGET + "/uproam";
	public final static String socialroam = SOCIALGET + "/roam";
	public final static String socialtalk = SOCIALGET + "/talk";
	public final static String socialgettalk = SOCIALGET + "/gettalk";
	/**
	 * ROAM_SOMEONE resolves to "/social/roamInterest", and its name shares no word with the
	 * segment.
	 */
	public final static String ROAM_SOMEONE = SOCIALGET + "/roamInterest";
	// 获取用户当前签到的标签
	public final static String CURRENT_ROAM_TAGS = SOCIALGET
			+ "/getCurrentRoamTags";
	public final static String GET_TAGS = SOCIALGET + "/getSoloTags";

	public final static String roamjudge = SOCIALGET + "/judge";
	/**
	 * These paths use literal prefixes rather than the private constants, so renaming a prefix
	 * constant leaves them unchanged.
	 */
	public final static String calendarSolo = "/calendar/solo";
	public final static String calendarUpload = "/calendar/upload";
	public final static String syssololog = "/sys/soloLog";
	public final static String sysCheckVersion = "/sys/checkVersion";
	/**
	 * Sits under the solo prefix next to soloGet, giving "/solo/getContent" against
	 * "/solo/getSoloContent"; the two differ only in that segment.
	 */
	public final static String contentGet = SOLOGET + "/getContent";
	public final static String doubanactivity = "/activity/douban";
	public static final String doubancitys = "/activity/citys";
	public static final String getRecentlySolos = SOLOGET + "/getRecentlySolos";
	public static final String getSceneSolos = SOLOGET + "/getSceneSolos";

	// 推荐部分
	public static final String LAST_RECOMMENDS = RECOMMENDGET
			+ "/lastrecommend";
	public static final String RECOMMEND_DETAIL = RECOMMENDGET + "/detail";

	// 积分部分
	public static final String CREATE_TICKET = POINTSGET + "/getTicket";
	/**
	 * Every points path resolves under "/points", for example ACCOUNT_POINTS is
	 * "/points/getPoints" and TO_LOTTERY is "/points/toLottery".
	 */
	public static final String ACCOUNT_POINTS = POINTSGET + "/getPoints";
	public static final String SHARE = POINTSGET + "/share";
	public static final String LOTTERY_COST = POINTSGET + "/getLotteryCost";
	public static final String LOTTERY = POINTSGET + "/lottery";
	public static final String CALENDAR_TASK_POINTS = POINTSGET
			+ "/acquireCalendarPoints";
	public static final String TO_LOTTERY = POINTSGET + "/toLottery";

}
