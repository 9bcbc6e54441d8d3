/*
 * Declares the operations a service layer offers over model types: accounts, content, dictionary
 * entries, scenes, calendar content, versions, recommendations, contributions, schedules, tags,
 * lottery items and roam talks. Most queries take an untyped Map<String, Object> of parameters,
 * and paged queries return result wrappers. Writes return an int, boolean or Long, except several
 * updates that return void and leave a caller nothing to check.
 */
package com.selnedex.web.api.rmi;

import com.selnedex.db.model.Account;
import com.selnedex.db.model.CalendarContent;
import com.selnedex.db.model.Contribute;
import com.selnedex.db.model.LoginLog;
import com.selnedex.db.model.LotteryItem;
import com.selnedex.db.model.OneRecommends;
import com.selnedex.db.model.SoloContent;
import com.selnedex.db.model.SoloDict;
import com.selnedex.db.model.SoloFeedback;
import com.selnedex.db.model.SoloLog;
import com.selnedex.db.model.SoloRoam;
import com.selnedex.db.model.SoloRoamTalk;
import com.selnedex.db.model.SoloScene;
import com.selnedex.db.model.SoloSchedule;
import com.selnedex.db.model.SoloTag;
import com.selnedex.db.model.User;
import com.selnedex.db.model.Version;
import com.selnedex.web.api.model.AccountResult;
import com.selnedex.web.api.model.CalendarSoloResult;
import com.selnedex.web.api.model.PaginationResult;
import com.selnedex.web.api.model.RoamResult;
import com.selnedex.web.api.model.SoloDictResult;
import com.selnedex.web.api.model.SoloNote;
import com.selnedex.web.api.model.SoloResult;
import com.selnedex.web.api.model.SoloSceneResult;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * No method has a default body, so adding one here breaks each existing implementation until it
 * supplies that method.
 */
public interface SelnedexMobileServices {

	/**
	 * judge is a boxed Boolean, so callers can pass null, which a plain boolean would not allow.
	 */
	void judgeroam(Account account, Long resultid, Boolean judge);

	void insertRoamTalk(SoloRoamTalk talk);

	void uproam(Account account, SoloRoam soloRoam);

	/**
	 * This parameter map is untyped, like the others here, so a misspelled key or wrongly typed
	 * value compiles and only shows up at run time.
	 */
	RoamResult selectRoamAfter(Map<String, Object> params);

	List<String> theGuyTalkedToMe(String account);

	/**
	 * 查询solo词典
	 * 
	 * @param params
	 */
	List<SoloDict> querySoloDict(Map<String, Object> params);

	/**
	 * 分页查询solo词典
	 * 
	 * @param params
	 */
	SoloDictResult pageQuerySoloDict(Map<String, Object> params);

	/**
	 * 创建solo词典
	 * 
	 * @param dict
	 */
	int createSoloDict(SoloDict dict);

	/**
	 * Returns a map rather than a typed result, and sceneActive is a plain int, so unlike the
	 * boxed ids it can never be absent.
	 */
	Map<String, Object> getSoloData(Date date, String accountId, int sceneActive);

	/**
	 * 查询我的solo
	 *
	 * @param params
	 */
	public SoloResult queryMySolo(Map<String, Object> params);

	/**
	 * 根据关键字查询指定标题和内容
	 * 
	 * @param keyword
	 */
	SoloContent getContentByKeyword(String keyword);

	/**
	 * 根据来源地址查询内容
	 * 
	 * @param sourceUrl
	 */
	SoloContent getContentBySourceUrl(String sourceUrl);

	/**
	 * 创建版本信息
	 * 
	 * @param record
	 */
	int createVersion(Version record);

	/**
	 * 更新版本信息
	 * 
	 * @param record
	 */
	int updtateVersion(Version record);

	/**
	 * 查询所有版本信息
	 */
	List<Version> queryAllVersion();

	/**
	 * 查询日历solo
	 * 
	 * @param calendarId
	 */
	CalendarContent getCalendarSolo(Long calendarId);

	/**
	 * 更新日历solo
	 * 
	 * @param calendarContent
	 */
	int updateCalendarSolo(CalendarContent calendarContent);

	/**
	 * 创建日历solo
	 * 
	 * @param calendarContent
	 */
	int createCalendarSolo(CalendarContent calendarContent);

	CalendarSoloResult queryCalendarSolo(Map<String, Object> params);

	/**
	 * 创建机器人账号
	 * 
	 * @param account
	 */
	int createRobotAccount(Account account);

	boolean isResourceExists(String resourceId);

	boolean isTalkUnreply(String conversation, String icebreaker);

	AccountResult pageQueryAccount(Map<String, Object> params);

	/**
	 * Regular and static content have separate create, update and delete methods;
	 * deleteStaticContent needs a contentType besides the id, while deleteContent takes only the
	 * id.
	 */
	int createSolo(SoloContent content);

	int updateSolo(SoloContent content);

	int createStaticSolo(SoloContent content);

	int updateStaticSolo(SoloContent content);

	int deleteContent(Long contentId);

	int deleteStaticContent(Long oldId, int contentType);

	/**
	 * Takes an argument named tagId, unlike getSoloContent's contentId; both are boxed Longs that
	 * may be null.
	 */
	SoloContent getStaticSoloContent(Long tagId);

	SoloContent getSoloContent(Long contentId);

	/**
	 * 查询静态solo
	 * 
	 * @param date
	 */
	SoloResult queryStaticSolo(Date date, Long contentId);

	/**
	 * 查询固定内容
	 */
	SoloResult queryStaticMySolo(Map<String, Object> params);

	/**
	 * 查询登陆记录日志
	 */
	List<LoginLog> queryLoginLog();

	/**
	 * 查询solo
	 *
	 * @param params
	 */
	public SoloResult querySolo(Map<String, Object> params);

	/**
	 * 查询solo日志
	 */
	public List<SoloLog> querysolologs();

	/**
	 * 更新账号
	 *
	 * @param account
	 */
	public int updateAccount(Account account);

	/**
	 * 选择性更新账号
	 *
	 * @param account
	 */
	public int updateAccountSelective(Account account);

	/**
	 * 查询账号
	 *
	 * @param params
	 */
	public List<Account> queryAccount(Map<String, Object> params);

	/**
	 * 根据主键查询用户
	 *
	 * @param id
	 */
	public User queryUserByPrimaryKey(Long id);

	/**
	 * 更新solo词典
	 *
	 * @param dict
	 */
	int updateSoloDict(SoloDict dict);

	/**
	 * 删除solo词典
	 *
	 * @param id
	 */
	int deleteSoloDict(Long id);

	/**
	 * 创建推荐
	 *
	 * @param oneRecommends
	 */
	public boolean createOneRecommends(OneRecommends oneRecommends);

	/**
	 * Recommendation methods take primitive long ids, so null cannot be passed; create and update
	 * report a boolean while delete reports an int.
	 */
	public int deleteOneRecommendsById(long id);

	public boolean updateOneRecommends(OneRecommends oneRecommends);

	public OneRecommends getOneRecommendsById(long id);

	/**
	 * 分页查询推荐
	 *
	 * @param params
	 */
	public PaginationResult<OneRecommends> selectOneRecommendss(Map<String, Object> params);

	// 征稿资源列表和内容
	public Long createContribute(Contribute contribut);

	public void updateContribute(Contribute contribut);

	public Contribute getContributeById(long id);

	/**
	 * Has the same signature as getContributeById and differs only by name, so the types alone do
	 * not tell callers which one to use.
	 */
	public Contribute selectContributedById(long id);

	public void updateContributeForChosen(long id);

	public void updateToContribute(long id);

	public PaginationResult<Contribute> selectContributes(Map<String, Object> params);

	// Solo表查询方法
	public Map<String, Object> getSceneNotes(Date date, int type, Integer curPageNo, int sceneActive, String accountId);

	public SoloNote getNote(int type, Date date, int sceneActive);

	/**
	 * 查询solo场景
	 *
	 * @param params
	 */
	public List<SoloScene> querySoloScene(Map<String, Object> params);

	/**
	 * 分页查询solo场景
	 * 
	 * @param params
	 */
	SoloSceneResult pageQuerySoloScene(Map<String, Object> params);

	/**
	 * 创建solo场景
	 * 
	 * @param scene
	 */
	int createSoloScene(SoloScene scene);

	/**
	 * 更新solo场景
	 * 
	 * @param scene
	 */
	int updateSoloScene(SoloScene scene);

	/**
	 * 删除solo场景
	 * 
	 * @param id
	 */
	int deleteSoloScene(Long id);

	/**
	 * 查询所有状态
	 */
	public List<SoloDict> getAllStates();

	public List<SoloDict> getAvailableStates(Map<String, Object> queryMap);

	/**
	 * Takes the account as a String, while the other account methods take Account objects, a
	 * parameter map or a Long key.
	 */
	int deleteAccount(String account);

	/**
	 * 分页查询反馈
	 * 
	 * @param params
	 */
	PaginationResult<SoloFeedback> pageQueryFeedback(Map<String, Object> params);

	// 计划列表
	Long createSoloSchedule(SoloSchedule schedule);

	/**
	 * Schedules and tags share one pattern: create returns a Long, listing returns a
	 * PaginationResult from a map, get and delete take a primitive long, and update returns void.
	 */
	PaginationResult<SoloSchedule> selectSoloSchedules(Map<String, Object> params);

	SoloSchedule getSoloScheduleById(long id);

	int deleteSoloScheduleById(long id);

	void updateSoloSchedule(SoloSchedule oldSchedule);

	Long createSoloTag(SoloTag tag);

	PaginationResult<SoloTag> selectSoloTags(Map<String, Object> params);

	SoloTag getSoloTagById(long id);

	int deleteSoloTagById(long id);

	void updateSoloTag(SoloTag oldTag);

	/**
	 * 查询奖品
	 * 
	 * @param luck
	 */
	LotteryItem selectLotteryItem(Long luck);

	boolean updateLotteryItem(LotteryItem lotteryItem);

	/** 分页查询奖品 **/
	PaginationResult<LotteryItem> pageQueryLotteryItem(Map<String, Object> params);

	/**
	 * Takes two account strings in a fixed order; the signature does not show whether swapping
	 * them gives the same talks.
	 */
	List<SoloRoamTalk> getLastTalk(String account, String otherAccount);
}
