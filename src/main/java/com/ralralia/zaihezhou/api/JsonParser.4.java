package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.HotNewsList;
import com.tj.tjbase.bean.HotNewsListSection;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON into the beans behind the rainbow (彩虹) pages. Every method returns a new list
 * and never returns null. An empty response gives an empty list.
 */
public class JsonParser {

	/**
	 * 彩虹页推荐媒体列表获取
	 *
	 * @param response
	 * @return
	 */
	public static List<MediaBean> getColumnRainbowListRecommendMediaData(String response) {
		// The list is filled inside the try and returned after the catch. If a JSONException stops
		// the loop, the entries already added are still returned and the rest are dropped.
		List<MediaBean> mMediaList = new ArrayList<>();
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject result = filterData(response);
				JSONArray recommendMediaArray = result.getJSONArray("selfMediaFreChannelList");
				if (!isEmptyJSONArray(recommendMediaArray)) {
					for (int i = 0; i < recommendMediaArray.length(); i++) {
						JSONObject mediaObject = recommendMediaArray.getJSONObject(i);
						String mediaName = mediaObject.getString("name");
						String mediaIcon = mediaObject.getString("lconImagePath");
						// id and isubscribe are required ints, just like name and lconImagePath.
						// One entry that fails to read ends the whole loop.
						int mediaId = mediaObject.getInt("id");
						int isSubCribe = mediaObject.getInt("isubscribe");
						MediaBean mediaBean = new MediaBean();
						mediaBean.setName(mediaName);
						mediaBean.setImagePath(mediaIcon);
						mediaBean.setId(mediaId);
						mediaBean.setIsSubscribe(isSubCribe);
						mMediaList.add(mediaBean);
					}
				}
			} catch (JSONException e) {
				// Parse failures are only printed. The caller gets whatever was built before the
				// failure.
				e.printStackTrace();
			}
		}
		return mMediaList;
	}

	/**
	 * 彩虹列表
	 *
	 * @param response
	 * @return
	 */
	public static List<RainbowBean> getRainbowNewsList(String response, String sectionName) {
		List<RainbowBean> rainbowBeanList = new ArrayList<>();
		if (TextUtils.isEmpty(response)) {
			return rainbowBeanList;
		}
		try {
			// If anything throws from here on, the loop stops. Items added so far stay in the
			// returned list.
			JSONObject result = filterData(response);
			JSONArray rainbowArray = result.getJSONArray("stickList");
			if (!isEmptyJSONArray(rainbowArray)) {
				for (int i = 0; i < rainbowArray.length(); i++) {
					JSONObject rainbowObject = rainbowArray.getJSONObject(i);
					int contentType = rainbowObject.getInt("contentType");
					int id = rainbowObject.getInt("id");
					int contentId = rainbowObject.getInt("contentId");
					String title = rainbowObject.getString("title");
					String publishTime = rainbowObject.getString("publishTime");
					String startTime = rainbowObject.getString("startTime");
					String endTime = rainbowObject.getString("endTime");
					int state = rainbowObject.getInt("status");
					// The two-argument getInt passes 0 as the fallback, so an item without
					// commentCount shows 0 comments.
					int commentNum = rainbowObject.getInt("commentCount", 0);
					String style = rainbowObject.getString("style");
					String source = rainbowObject.getString("source");
					rainbowObject.getInt("sourceType");
					String contentUrl = "";
					boolean hasPlayCount = false;
					int playCount = 0;
					//稿件分享
					if (rainbowObject.has("shareUlr")) {
						contentUrl = rainbowObject.getString("shareUlr");
					}
					String columnName1 = "";
					if (rainbowObject.has("columnName")) {
						columnName1 = rainbowObject.getString("columnName");
					}
					int isSpecialVideo = 0;
					//是否是特殊视频，默认不是
					if (rainbowObject.has("isVideo")) {
						isSpecialVideo = rainbowObject.getInt("isVideo");
					}
					// When isShowAdwords is absent, the default is true. isVideo defaults to 0.
					boolean isshowadwords = true;
					if (rainbowObject.has("isShowAdwords")) {
						isshowadwords = rainbowObject.getBoolean("isShowAdwords");
					}
					// hasPlayCount depends on whether the key is present, not on its value. It
					// tells "no play count" apart from a real count of 0.
					if (rainbowObject.has("playCount")) {
						hasPlayCount = true;
						playCount = rainbowObject.getInt("playCount");
					}

					String keyword = rainbowObject.getString("keyword");
					String content_type = rainbowObject.getString("content_type");
					String is_original = rainbowObject.getString("is_original");
					// The factory call decides the bean's concrete class. That class decides which
					// of the instanceof blocks below run, so this call must come before them.
					RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
					rainbowBean.setTitle(title);
					// Two separate column names are stored. ColumnName gets the sectionName
					// argument, and ColumnName1 gets the item's own columnName, or "" when it is
					// absent.
					rainbowBean.setColumnName(sectionName);
					rainbowBean.setContent_type(content_type);
					rainbowBean.setIs_original(is_original);
					rainbowBean.setKeyword(keyword);
					rainbowBean.setTime(publishTime);
					rainbowBean.setSource(source);
					// Counts and states are stored as text. For example, commentNum 12 becomes
					// "12".
					rainbowBean.setCommentNum(commentNum + "");
					rainbowBean.setHasPlayCount(hasPlayCount);
					rainbowBean.setPlayCount(playCount);
					rainbowBean.setColumnName1(columnName1);
					if (!TextUtils.isEmpty(contentUrl)) {
						rainbowBean.setShareUrl(contentUrl);
					}
					rainbowBean.setIsSpecialVideo(isSpecialVideo);
					rainbowBean.setShowAdwords(isshowadwords);
					//图片类
					JSONArray imgUrlArray = rainbowObject.getJSONArray("imgList");
					List<String> mImgUrlList = new ArrayList<>();
					// Each entry in imgList adds exactly one string. url is preferred, then
					// bigUrl, then "". For example, {url:"", bigUrl:"b.jpg"} adds "b.jpg".
					if (!isEmptyJSONArray(imgUrlArray)) {
						for (int j = 0; j < imgUrlArray.length(); j++) {
							JSONObject mediaObject = imgUrlArray.getJSONObject(j);
							String singleImgUrl = mediaObject.getString("url");
							String bigImgUrl = mediaObject.getString("bigUrl");
							if (TextUtils.isEmpty(singleImgUrl)) {
								singleImgUrl = TextUtils.isEmpty(bigImgUrl) ? "" : bigImgUrl;
							}
							mImgUrlList.add(singleImgUrl);
						}
					} else {
						// When there is no imgList, the single imgUrl is used instead. This way
						// the list always holds at least one entry.
						mImgUrlList.add(rainbowObject.getString("imgUrl"));
					}
					rainbowBean.setImgList(mImgUrlList);
					// The instanceof checks are separate ifs, not else-ifs. A bean matching more
					// than one of them gets every block that applies.
					if (rainbowBean instanceof RainbowVideoBean) {
						String videoTime = rainbowObject.getString("duration");
						((RainbowVideoBean) rainbowBean).setDuration(videoTime);
						JSONObject playInfo = rainbowObject.getJSONObject("playInfo");
						// If playInfo is null or its playUrl is empty, playUrl is set to "". Width
						// and height are then never read.
						if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
							((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							// Only a strictly taller frame counts as vertical. For example,
							// 720x1280 is vertical, but 1080x1080 is not. The flag is only ever
							// set to true here and is never cleared.
							if (videoHeight > videoWidth) {
								rainbowBean.setVerticalVideo(true);
							}
						} else {
							((RainbowVideoBean) rainbowBean).setPlayUrl("");
						}

					}

					if (rainbowBean instanceof RainbowAudioBean) {
						String videoTime = rainbowObject.getString("duration");
						((RainbowAudioBean) rainbowBean).setDuration(videoTime);
					}

					if (rainbowBean instanceof RainbowLiveBean) {
						((RainbowLiveBean) rainbowBean).setState(state + "");

						((RainbowLiveBean) rainbowBean).setStartTime(startTime);
						((RainbowLiveBean) rainbowBean).setEndTime(endTime);
						// participantsNumber defaults to 0 and is stored as text.
						int joinNumber = rainbowObject.getInt("participantsNumber", 0);
						((RainbowLiveBean) rainbowBean).setJoinNum(joinNumber + "");
					}

					if (rainbowBean instanceof RainbowActivityBean) {
						((RainbowActivityBean) rainbowBean).setState(state + "");
						((RainbowActivityBean) rainbowBean).setStartTime(startTime);
						((RainbowActivityBean) rainbowBean).setEndTime(endTime);
					}

					if (rainbowBean instanceof RainbowVoteBean) {
						((RainbowVoteBean) rainbowBean).setState(state + "");
						((RainbowVoteBean) rainbowBean).setStartTime(startTime);
						((RainbowVoteBean) rainbowBean).setEndTime(endTime);
						int joinNumber = rainbowObject.getInt("participantsNumber", 0);
						((RainbowVoteBean) rainbowBean).setJoinNum(joinNumber + "");
					}


					if (rainbowBean instanceof RainbowQueationnaireBean) {
						((RainbowQueationnaireBean) rainbowBean).setState(state + "");
						((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
						((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
						((RainbowQueationnaireBean) rainbowBean).setHasPrize(rainbowObject.getBoolean("isRelatedDrawRaffle", false));
					}

					if (rainbowBean instanceof RainbowAdBean) {
					}

					//处理服务栏目
					if (rainbowBean instanceof RainbowServicesBean) {
						// Each service field is read only when its key is present. Otherwise it
						// falls back to "" or 0, so missing service keys do not end the parse.
						ServiceDetail serviceDetail = new ServiceDetail();
						String url = rainbowObject.has("url") ? rainbowObject.getString("url")  : "";
						String serviceContentType = rainbowObject.has("serviceContentType") ? rainbowObject.getString("serviceContentType") : "";
						int serviceContentId = rainbowObject.has("serviceContentId") ? rainbowObject.getInt("serviceContentId") : 0;
						int originalContentId = rainbowObject.has("originalContentId") ? rainbowObject.getInt("originalContentId") : 0;
						String categoryType = rainbowObject.has("categoryType") ? rainbowObject.getString("categoryType") : "";
						String channelIds = rainbowObject.has("channelIds") ? rainbowObject.getString("channelIds") : "";
						String customCode = rainbowObject.has("customCode") ? rainbowObject.getString("customCode") : "";
						String enctype = rainbowObject.has("enctype") ? rainbowObject.getString("enctype") : "";
						String weixinAppletGhid = rainbowObject.has("weixinAppletGhid") ? rainbowObject.getString("weixinAppletGhid") : "";
						String aliAppletUrl = rainbowObject.has("aliAppletUrl") ? rainbowObject.getString("aliAppletUrl") : "";
						JSONObject urlMemberParam = rainbowObject.getJSONObject("urlMemberParam");
						// A ServiceUserDetail is always attached to the service detail. When
						// urlMemberParam is null, that detail stays unfilled.
						ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
						if (urlMemberParam != null) {
							String userId =  rainbowObject.has("userId") ? rainbowObject.getString("userId") : "";
							String userName = rainbowObject.has("userName") ? rainbowObject.getString("userName") : "";
							String telPhone = rainbowObject.has("mobile") ? rainbowObject.getString("mobile") : "";
							serviceUserDetail.setUserId(userId);
							serviceUserDetail.setUserName(userName);
							serviceUserDetail.setMobile(telPhone);
						}
						//处理图片类表 location to List<String> urls
						JSONArray serviceImgs = rainbowObject.getJSONArray("imgList");
						List<String> serviceUrls = new ArrayList<>();
						if(!isEmptyJSONArray(serviceImgs)) {
							for (int j = 0; j < imgUrlArray.length(); j++) {
								JSONObject imgItem = imgUrlArray.getJSONObject(j);
								String listThumbnail =  imgItem.has("listThumbnail") ? imgItem.getString("listThumbnail") : "";
								serviceUrls.add(listThumbnail);
							}
						}
						rainbowBean.setImgList(mImgUrlList);
						serviceDetail.setUrl(url);
						serviceDetail.setUrlMemberParam(serviceUserDetail);
						serviceDetail.setContentType(serviceContentType);
						serviceDetail.setContentId(serviceContentId);
						serviceDetail.setOriginalContentId(originalContentId);
						serviceDetail.setCategoryType(categoryType);
						serviceDetail.setChannelIds(channelIds);
						serviceDetail.setCustomCode(customCode);
						serviceDetail.setEnctype(enctype);
						serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
						serviceDetail.setAliAppletUrl(aliAppletUrl);
						// The service detail is attached only to beans whose class is
						// RainbowServicesBean.
						rainbowBean.setServiceDetail(serviceDetail);
					}
					// Every parsed item is added, whatever its type.
					rainbowBeanList.add(rainbowBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rainbowBeanList;
	}

	/**
	 * 获取彩虹热点列表样式的数据
	 *
	 * @param response
	 * @return
	 */
	public static List<HotNewsList> getRainbowHotNewsList(String response, String section) {
		// Returns one HotNewsList for each hot column that has content.
		List<HotNewsList> rainbowHotNewsListList = new ArrayList<>();
		if (TextUtils.isEmpty(response)) {
			return rainbowHotNewsListList;
		}

		try {
			// If anything throws from here on, parsing stops. Columns already completed stay in
			// the result.
			JSONObject result = filterData(response);
			JSONArray hotNewsListArray = result.getJSONArray("hotColumnList");
			JSONObject hotNewListObject;
			// Unlike stickList, hotColumnList is not passed through isEmptyJSONArray before the
			// loop.
			for (int i = 0; i < hotNewsListArray.length(); i++) {
				hotNewListObject = hotNewsListArray.getJSONObject(i);
				int sectionId = hotNewListObject.getInt("id");
				String sectionName = hotNewListObject.getString("name");
				// The column's own id and name become the section header. The same name is then
				// given to each item as its ColumnName.
				HotNewsListSection hotNewsListSection = new HotNewsListSection(sectionId, sectionName);
				HotNewsList hotNewsList = new HotNewsList();
				JSONArray hotArray = hotNewListObject.getJSONArray("contentList");
				// A column whose contentList is empty is skipped entirely. The result can
				// therefore be shorter than hotColumnList.
				if (!isEmptyJSONArray(hotArray)) {
					JSONObject rainbowObject;
					List<RainbowBean> rainbowList = new ArrayList<>();
					for (int j = 0; j < hotArray.length(); j++) {
						rainbowObject = hotArray.getJSONObject(j);
						int contentType = rainbowObject.getInt("contentType");
						int id = rainbowObject.getInt("id");
						int contentId = rainbowObject.getInt("contentId");
						String title = rainbowObject.getString("title");
						String publishTime = rainbowObject.getString("publishTime");
						String startTime = rainbowObject.getString("startTime");
						String endTime = rainbowObject.getString("endTime");
						int state = rainbowObject.getInt("status");
						// The item reading that follows has the same rules as in
						// getRainbowNewsList. A change made in one method needs the same change in
						// the other.
						int commentNum = rainbowObject.getInt("commentCount", 0);
						String style = rainbowObject.getString("style");
						String source = rainbowObject.getString("source");
						rainbowObject.getInt("sourceType");
						String contentUrl = "";
						boolean hasPlayCount = false;
						int playCount = 0;
						//稿件分享
						if (rainbowObject.has("shareUlr")) {
							contentUrl = rainbowObject.getString("shareUlr");
						}
						String columnName1 = "";
						if (rainbowObject.has("columnName")) {
							columnName1 = rainbowObject.getString("columnName");
						}
						int isSpecialVideo = 0;
						//是否是特殊视频，默认不是
						if (rainbowObject.has("isVideo")) {
							isSpecialVideo = rainbowObject.getInt("isVideo");
						}
						boolean isshowadwords = true;
						if (rainbowObject.has("isShowAdwords")) {
							isshowadwords = rainbowObject.getBoolean("isShowAdwords");
						}
						// As above, the presence of playCount sets hasPlayCount, even when the
						// count is 0.
						if (rainbowObject.has("playCount")) {
							hasPlayCount = true;
							playCount = rainbowObject.getInt("playCount");
						}

						String keyword = rainbowObject.getString("keyword");
						String content_type = rainbowObject.getString("content_type");
						String is_original = rainbowObject.getString("is_original");
						// The factory picks the concrete bean class, and the instanceof blocks
						// below depend on it.
						RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
						rainbowBean.setTitle(title);
						rainbowBean.setColumnName(sectionName);
						rainbowBean.setContent_type(content_type);
						rainbowBean.setKeyword(keyword);
						rainbowBean.setIs_original(is_original);
						rainbowBean.setTime(publishTime);
						rainbowBean.setSource(source);
						rainbowBean.setCommentNum(commentNum + "");
						rainbowBean.setHasPlayCount(hasPlayCount);
						rainbowBean.setPlayCount(playCount);
						rainbowBean.setColumnName1(columnName1);
						if (!TextUtils.isEmpty(contentUrl)) {
							rainbowBean.setShareUrl(contentUrl);
						}
						rainbowBean.setIsSpecialVideo(isSpecialVideo);
						rainbowBean.setShowAdwords(isshowadwords);
						//图片类
						JSONArray imgUrlArray = rainbowObject.getJSONArray("imgList");
						List<String> mImgUrlList = new ArrayList<>();
						// The same rule applies: one string per image, with url first, then
						// bigUrl, then "". If there are no images, a single imgUrl entry is used.
						if (!isEmptyJSONArray(imgUrlArray)) {
							for (int k = 0; k < imgUrlArray.length(); k++) {
								JSONObject mediaObject = imgUrlArray.getJSONObject(k);
								String singleImgUrl = mediaObject.getString("url");
								String bigImgUrl = mediaObject.getString("bigUrl");
								if (TextUtils.isEmpty(singleImgUrl)) {
									singleImgUrl = TextUtils.isEmpty(bigImgUrl) ? "" : bigImgUrl;
								}
								mImgUrlList.add(singleImgUrl);
							}
						} else {
							mImgUrlList.add(rainbowObject.getString("imgUrl"));
						}
						rainbowBean.setImgList(mImgUrlList);
						if (rainbowBean instanceof RainbowVideoBean) {
							String videoTime = rainbowObject.getString("duration");
							((RainbowVideoBean) rainbowBean).setDuration(videoTime);
							JSONObject playInfo = rainbowObject.getJSONObject("playInfo");
							// A missing playInfo or an empty playUrl leaves playUrl as "".
							if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
								((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
								int videoWidth = playInfo.getInt("videoWidth");
								int videoHeight = playInfo.getInt("videoHeight");
								// The comparison is strict, so square video does not count as
								// vertical.
								if (videoHeight > videoWidth) {
									rainbowBean.setVerticalVideo(true);
								}
							} else {
								((RainbowVideoBean) rainbowBean).setPlayUrl("");
							}
						}

						if (rainbowBean instanceof RainbowAudioBean) {
							String videoTime = rainbowObject.getString("duration");
							((RainbowAudioBean) rainbowBean).setDuration(videoTime);
						}

						if (rainbowBean instanceof RainbowLiveBean) {
							((RainbowLiveBean) rainbowBean).setState(state + "");

							((RainbowLiveBean) rainbowBean).setStartTime(startTime);
							((RainbowLiveBean) rainbowBean).setEndTime(endTime);
							int joinNumber = rainbowObject.getInt("participantsNumber", 0);
							((RainbowLiveBean) rainbowBean).setJoinNum(joinNumber + "");
						}

						if (rainbowBean instanceof RainbowActivityBean) {
							((RainbowActivityBean) rainbowBean).setState(state + "");
							((RainbowActivityBean) rainbowBean).setStartTime(startTime);
							((RainbowActivityBean) rainbowBean).setEndTime(endTime);
						}

						if (rainbowBean instanceof RainbowVoteBean) {
							((RainbowVoteBean) rainbowBean).setState(state + "");
							((RainbowVoteBean) rainbowBean).setStartTime(startTime);
							((RainbowVoteBean) rainbowBean).setEndTime(endTime);
							int joinNumber = rainbowObject.getInt("participantsNumber", 0);
							((RainbowVoteBean) rainbowBean).setJoinNum(joinNumber + "");
						}


						if (rainbowBean instanceof RainbowQueationnaireBean) {
							((RainbowQueationnaireBean) rainbowBean).setState(state + "");
							((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
							((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
							((RainbowQueationnaireBean) rainbowBean).setHasPrize(rainbowObject.getBoolean("isRelatedDrawRaffle", false));
						}

						if (rainbowBean instanceof RainbowAdBean) {

						}

						//处理服务栏目
						if (rainbowBean instanceof RainbowServicesBean) {
							ServiceDetail serviceDetail = new ServiceDetail();
							String url = rainbowObject.has("url") ? rainbowObject.getString("url") : "";
							String serviceContentType = rainbowObject.has("serviceContentType") ? rainbowObject.getString("serviceContentType") : "";
							int serviceContentId = rainbowObject.has("serviceContentId") ? rainbowObject.getInt("serviceContentId") : 0;
							int originalContentId = rainbowObject.has("originalContentId") ? rainbowObject.getInt("originalContentId") : 0;
							String categoryType = rainbowObject.has("categoryType") ? rainbowObject.getString("categoryType") : "";
							String channelIds = rainbowObject.has("channelIds") ? rainbowObject.getString("channelIds") : "";
							String customCode = rainbowObject.has("customCode") ? rainbowObject.getString("customCode") : "";
							String enctype = rainbowObject.has("enctype") ? rainbowObject.getString("enctype") : "";
							String weixinAppletGhid = rainbowObject.has("weixinAppletGhid") ? rainbowObject.getString("weixinAppletGhid") : "";
							String aliAppletUrl = rainbowObject.has("aliAppletUrl") ? rainbowObject.getString("aliAppletUrl") : "";
							JSONObject urlMemberParam = rainbowObject.getJSONObject("urlMemberParam");
							ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
							if (urlMemberParam != null) {
								String userId = rainbowObject.has("userId") ? rainbowObject.getString("userId") : "";
								String userName = rainbowObject.has("userName") ? rainbowObject.getString("userName") : "";
								String telPhone = rainbowObject.has("mobile") ? rainbowObject.getString("mobile") : "";
								serviceUserDetail.setUserId(userId);
								serviceUserDetail.setUserName(userName);
								serviceUserDetail.setMobile(telPhone);
							}
							//处理图片类表 location to List<String> urls
							JSONArray serviceImgs = rainbowObject.getJSONArray("imgList");
							List<String> serviceUrls = new ArrayList<>();
							if (!isEmptyJSONArray(serviceImgs)) {
								for (int l = 0; l < imgUrlArray.length(); l++) {
									JSONObject imgItem = imgUrlArray.getJSONObject(l);
									String listThumbnail = imgItem.has("listThumbnail") ? imgItem.getString("listThumbnail") : "";
									serviceUrls.add(listThumbnail);
								}
							}
							rainbowBean.setImgList(mImgUrlList);
							serviceDetail.setUrl(url);
							serviceDetail.setUrlMemberParam(serviceUserDetail);
							serviceDetail.setContentType(serviceContentType);
							serviceDetail.setContentId(serviceContentId);
							serviceDetail.setOriginalContentId(originalContentId);
							serviceDetail.setCategoryType(categoryType);
							serviceDetail.setChannelIds(channelIds);
							serviceDetail.setCustomCode(customCode);
							serviceDetail.setEnctype(enctype);
							serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
							serviceDetail.setAliAppletUrl(aliAppletUrl);
							rainbowBean.setServiceDetail(serviceDetail);
						}
						rainbowList.add(rainbowBean);
					}
					// The header and the item list are set together. A column is added only after
					// all of its items have parsed.
					hotNewsList.setHotNewsListSection(hotNewsListSection);
					hotNewsList.setRainbowBeanList(rainbowList);
					rainbowHotNewsListList.add(hotNewsList);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rainbowHotNewsListList;
	}
}
