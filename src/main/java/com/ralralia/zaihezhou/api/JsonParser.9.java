package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment.Picture;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment.Video;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveTabBean;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parses JSON API responses into beans for live rooms, raffles and content search.
 */
public class JsonParser {

	/**
	 * 获取直播间的tag
	 */
	public static List<Content> listLiveroomTags(String result) {
		// Empty input yields an empty list, but any parse failure yields null, so callers must
		// handle both.
		if (TextUtils.isEmpty(result))
			return new ArrayList<Content>();
		try {
			List<Content> tags = new ArrayList<>();
			JSONObject data = filterData(result);
			JSONArray list = data.getJSONArray("list");
			if (isEmptyJSONArray(list))
				return tags;
			int len = list.length();
			for (int i = 0; i < len; i++) {
				Content content = new Content();
				JSONObject o = list.getJSONObject(i);
				// The tag title comes from the "label" key, not "title".
				content.setId(o.getInt("id"));
				content.setTitle(o.getString("label"));
				tags.add(content);
			}
			return tags;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取直播间嘉宾信息
	 */
	public static Comment getGuestInfoByGuestid(String result) {
		// Empty input gives a blank Comment; a parse failure gives null.
		if (TextUtils.isEmpty(result))
			return new Comment();
		try {
			Comment comment = new Comment();
			JSONObject json = filterData(result);
			comment.setMemberId(json.getInt("guestId"));
			comment.setMemberName(json.getString("guestName"));
			comment.setRoleName(json.getString("roleName"));
			// The guest's "description" is stored as the comment text.
			comment.setText(json.getString("description"));
			comment.setMemberImg(json.getString("portrait"));
			return comment;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取嘉宾点评
	 */
	public static List<LiveComment> listGuestReviewByLiveroomid(String result) {
		if (TextUtils.isEmpty(result))
			return new ArrayList<LiveComment>();
		try {
			List<LiveComment> comments = new ArrayList<LiveComment>();
			JSONObject json = filterData(result);
			JSONArray list = json.getJSONArray("list");
			if (isEmptyJSONArray(list))
				return comments;
			int len = list.length();
			for (int i = 0; i < len; i++) {
				LiveComment comment = new LiveComment();
				JSONObject jsonObject = list.getJSONObject(i);
				comment.setMemberId(jsonObject.getInt("guestId"));
				comment.setMemberName(jsonObject.getString("guestName"));
				comment.setSpeechId(jsonObject.getInt("speechId"));
				comment.setMemberImg(jsonObject.getString("guestImgUrl"));
				comment.setRoleName(jsonObject.getString("roleName"));
				comment.setCreateTime(jsonObject.getString("createTime"));
				comment.setText(jsonObject.getString("text"));
				comment.setTopCount(jsonObject.getInt("topCount"));
				comment.setCommentCount(jsonObject.getInt("speechCommentCount"));
				// The picture list is always set, even when the array is missing or empty, so the
				// comment never carries a null picture list from here.
				JSONArray picture = jsonObject.getJSONArray("pictureList");
				List<Picture> pictures = new ArrayList<Picture>();
				if (!(picture == null || picture.length() <= 0)) {
					for (int j = 0; j < picture.length(); j++) {
						Picture p = new Picture();
						JSONObject o = picture.getJSONObject(j);
						String url = o.getString("url");
						int height = o.getInt("height");
						int width = o.getInt("width");
						p.setUrl(url);
						p.setHeight(height);
						p.setWidth(width);
						pictures.add(p);
					}
				}
				comment.setPictureList(pictures);
				comment.setVideoUrl(jsonObject.getString("videoUrl"));
				comment.setVideoUrlpicture(jsonObject.getString("videoPictureUrl"));
				comment.setVideoHeight(jsonObject.getInt("videoHeight"));
				comment.setVideoWidth(jsonObject.getInt("videoWidth"));
				// Unlike pictures, setVideos runs only when "videos" has entries, so otherwise the
				// bean keeps its own default. The single-video fields above are read either way,
				// so those keys are needed even when "videos" is used.
				JSONArray videos = jsonObject.getJSONArray("videos");
				if (!(videos == null || videos.length() <= 0)) {
					List<Video> mvideos = new ArrayList<>();
					for (int k = 0; k < videos.length(); k++) {
						Video v = new Video();
						JSONObject o = videos.getJSONObject(k);
						String videoUrl = o.getString("videoUrl");
						String videoPictureUrl = o.getString("videoPictureUrl");
						int videoHeight = o.getInt("videoHeight");
						int videoWidth = o.getInt("videoWidth");
						v.setVideoUrl(videoUrl);
						v.setVideoPictureUrl(videoPictureUrl);
						v.setVideoWidth(videoWidth);
						v.setVideoHeight(videoHeight);
						mvideos.add(v);
					}
					comment.setVideos(mvideos);;
				}
				comments.add(comment);
			}
			return comments;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取直播间信息
	 */
	public static Content getLiveroomInfo(String result) {
		// Empty input gives a blank Content; any failure in the long read below discards
		// everything and returns null.
		if (TextUtils.isEmpty(result))
			return new Content();
		try {
			Content content = new Content();
			JSONObject json = filterData(result);
			content.setId(json.getInt("id"));
			content.setCode(json.getString("code"));
			content.setTitle(json.getString("title"));
			content.setStartTime(json.getString("startTime"));
			content.setStatus(json.getInt("status"));
			content.setImgUrl(json.getString("imgUrl"));
			content.setPartCount(json.getInt("partCount"));
			content.setAddress(json.getString("address"));
			// "status" is read again to choose the play source. For status 3 the replay URL is
			// stored as both the replay URL and the play URL, so the player reads one field for
			// either case.
			int videoTag = json.getInt("status");
			if (videoTag == 3) {
				content.setReplayUrl(json.getString("replayUrl"));
				content.setRelatedVideoPlayUrl(json.getString("replayUrl"));
			} else {
				content.setRelatedVideoPlayUrl(json.getString("playUrl"));
			}
			content.setDescription(json.getString("description"));
			content.setIntroduction(json.getString("introductionHtml"));
			content.setInitiatingUnitImgUrl(json.getString("initiatingUnitImgUrl"));
			content.setInitiatingUnit(json.getString("initiatingUnit"));
			content.setShareUrl(json.getString("shareUrl"));
			content.setTypeContent(TypeContent.LIVEROOM);
			// 解析赞助商数据
			JSONArray backers = json.getJSONArray("backers");
			List<Content> contentsInfo = new ArrayList<Content>();
			// The backer list is assigned only when "backers" is present; otherwise the bean's
			// default stays.
			if (null != backers) {
				for (int i = 0; i < backers.length(); i++) {
					JSONObject o = backers.getJSONObject(i);
					Content info = new Content();
					info.setId(o.getInt("id"));
					info.setBackerName(o.getString("backerName"));
					info.setBackerURL(o.getString("backerURL"));
					info.setBackerThumbnail(o.getString("backerThumbnail"));
					info.setBackerResourceId(o.getInt("backerResourceId"));

					contentsInfo.add(info);
				}
				// 广告赞助商列表
				content.setmBackersList(contentsInfo);
			}
			JSONObject vote = json.getJSONObject("vote");
			// When "vote" is absent, the related vote and vote-raffle ids keep their defaults.
			if (vote != null) {
				content.setRelatedVoteId(vote.getInt("relatedVoteId"));
				content.setRelatedVoteRaffleId(vote.getInt("relatedVoteRaffleId"));
			}
			JSONObject comment = json.getJSONObject("comment");
			// The same holds for the comment raffle id and chance.
			if (comment != null) {
				content.setRelatedRaffleId(comment.getInt("relatedRaffleId"));
				content.setRelatedRaffleChance(comment.getInt("relatedRaffleChance"));
			}
			content.setBindRaffleId(json.getInt("bindRaffleId"));
			content.setBindRaffleForm(json.getInt("bindRaffleForm"));
			// Flower and donation options are read for every status but stored only for status 2
			// below. An exception while reading them still sends the whole call to the null
			// return.
			boolean supportFlowers = json.getBoolean("supportFlowers");
			JSONArray flowersOption = json.getJSONArray("flowersOption");
			List<FlowerData> flowerDataList = new ArrayList<>();
			if (!isEmptyJSONArray(flowersOption)) {
				int length = flowersOption.length();
				for (int i = 0; i < length; i++) {
					JSONObject flowerJson = flowersOption.getJSONObject(i);
					FlowerData flowerData = new FlowerData();
					flowerData.setAmount(flowerJson.getString("amount"));
					flowerData.setType(flowerJson.getInt("type"));
					flowerData.setChargeType(flowerJson.getInt("chargeType"));
					flowerData.setPicUrl(flowerJson.getString("picUrl"));
					flowerData.setName(flowerJson.getString("name"));
					flowerDataList.add(flowerData);
				}
			}
			boolean supportDonation = json.getBoolean("supportDonation");
			JSONObject donationOption = json.getJSONObject("donationOption");
			boolean supportCustom = donationOption.getBoolean("supportCustom");
			JSONArray options = donationOption.getJSONArray("options");
			List<Reward> rewardList = new ArrayList<>();
			if (!isEmptyJSONArray(options)) {
				int length = options.length();
				for (int i = 0; i < length; i++) {
					JSONObject optionList = options.getJSONObject(i);
					Reward reward = new Reward();
					reward.setAmount(optionList.getString("amount"));
					reward.setName(optionList.getString("name"));
					rewardList.add(reward);
				}
			}
			// Only status 2 gets flowers, donation and barrage settings; other statuses leave them
			// at the bean defaults.
			if (videoTag == 2) {
				content.setSupportFlowers(supportFlowers);
				content.setFlowerDataList(flowerDataList);
				content.setSupportDonation(supportDonation);
				content.setSupportCustom(supportCustom);
				content.setDonationOption(rewardList);
				content.setSupportBarrage(json.getBoolean("supportBarrage"));
				content.setBarrageServerUrl(json.getString("barrageServerUrl"));
			}
			content.setPayType(json.getString("payType"));
			JSONArray playStreamInfos = json.getJSONArray("playStreamInfo");
			List<CameraPositionContent> playStreamInfo = new ArrayList<>();
			if(!isEmptyJSONArray(playStreamInfos)) {
				int length = playStreamInfos.length();
				for(int i=0; i<length; i++){
					JSONObject playInfo = playStreamInfos.getJSONObject(i);
					CameraPositionContent content1 = new CameraPositionContent();
					content1.setLabel(playInfo.getString("label"));
					content1.setUrl(playInfo.getString("url"));
					content1.setIsDefault(playInfo.getInt("isDefault"));
					content1.setCoverResourceId(playInfo.getInt("coverResourceId"));
					content1.setCoverResourceUrl(playInfo.getString("coverResourceUrl"));
					playStreamInfo.add(content1);
				}
			}
			// Stream info and ads are always set, as empty lists when the arrays are empty.
			content.setPlayStreamInfo(playStreamInfo);
			JSONArray adsJson = json.getJSONArray("ads");
			List<Ad> ads = new ArrayList<>();
			if (!isEmptyJSONArray(adsJson)) {
				int length = adsJson.length();
				for (int i = 0; i < length; i++) {
					JSONObject adJson = adsJson.getJSONObject(i);
					Ad ad = new Ad();
					ad.setId(adJson.getInt("adId"));
					ad.setTitle(adJson.getString("title"));
					ad.setTopCount(adJson.getInt("topCount"));
					ad.setImgUrl(adJson.getString("imgUrl"));
					// The share URL is read from the key "shareUlr".
					ad.setShareUrl(adJson.getString("shareUlr"));
					ad.setType(adJson.getInt("type"));
					// "link" and "adText" are optional and fall back to ""; every other ad key is
					// required.
					ad.setLink(adJson.has("link") ? adJson.getString("link") : "");
					ad.setAdText(adJson.has("adText") ? adJson.getString("adText") : "");
					ads.add(ad);
				}
			}
			content.setAds(ads);
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取直播间的tab页
	 */
	public static ArrayList<LiveTabBean> getTabsFromLiveroomInfo(String result) {
		// This never returns null. Empty input gives an empty list, and a JSONException returns
		// the tabs collected so far. Only JSONException is caught here.
		ArrayList<LiveTabBean> tabBeans = new ArrayList<>();
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = filterData(result);
				String introductionHtml = json.getString("introductionHtml");
				JSONArray tabPages = json.getJSONArray("tabPages");
				if (!isEmptyJSONArray(tabPages)) {
					int length = tabPages.length();
					for (int i = 0; i < length; i++) {
						JSONObject tabJson = tabPages.getJSONObject(i);
						int tabType = tabJson.getInt("tabType");
						String tabName = tabJson.getString("name");
						// Tabs with an empty name are dropped, and kept names are trimmed.
						if (!TextUtils.isEmpty(tabName)) {
							tabName = tabName.trim();
							// 类型3的tab显示简介html
							if (tabType == 3) {
								tabBeans.add(new LiveTabBean(tabName, tabType, introductionHtml));
							} else {
								tabBeans.add(new LiveTabBean(tabName, tabType, ""));
							}
						}
					}
				}
				// Custom tabs come after the built-in ones. They are always given type 3 and carry
				// their own "text" html instead of the room introduction.
				JSONArray customTabPages = json.getJSONArray("customTabPages");
				if (!isEmptyJSONArray(customTabPages)) {
					int length = customTabPages.length();
					for (int i = 0; i < length; i++) {
						JSONObject tabJson = customTabPages.getJSONObject(i);
						String tabName = tabJson.getString("name");
						String html = tabJson.getString("text");
						if (!TextUtils.isEmpty(tabName)) {
							tabName = tabName.trim();
							tabBeans.add(new LiveTabBean(tabName, 3, html));
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return tabBeans;
	}

	/**
	 * 获取抽签列表
	 */
	public static List<Content> listDrawRaffle(String result) {
		// Empty input gives an empty list; a parse failure gives null.
		if (TextUtils.isEmpty(result))
			return new ArrayList<Content>();
		try {
			List<Content> drawRaffle = new ArrayList<Content>();
			JSONObject json = filterData(result);
			JSONArray list = json.getJSONArray("list");
			if (isEmptyJSONArray(list))
				return drawRaffle;
			int len = list.length();
			for (int i = 0; i < len; i++) {
				JSONObject o = list.getJSONObject(i);
				Content content = new Content();
				content.setId(o.getInt("id"));
				// The raffle name and "subhead" are mapped to title and subtitle.
				content.setTitle(o.getString("raffleName"));
				content.setStartTime(o.getString("startDate"));
				content.setEndDate(o.getString("endDate"));
				content.setRaffleType(o.getInt("raffleType"));
				content.setRaffleForm(o.getInt("raffleForm"));
				content.setNodeUserId(o.getInt("nodeUserId"));
				content.setNodeCode(o.getString("nodeCode"));
				content.setResourceId(o.getInt("resourceId"));
				content.setResourceUrl(o.getString("resourceUrl"));
				content.setBackgroundMusicId(o.getInt("backgroundMusicId"));
				content.setSubtitle(o.getString("subhead"));
				content.setDetails(o.getString("details"));
				content.setStatus(o.getInt("status"));
				// Every item is tagged as a lottery with lottery_type 1.
				content.setTypeContent(TypeContent.LOTTERY);
				content.setLottery_type(1);
				drawRaffle.add(content);
			}
			return drawRaffle;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取抽签信息
	 */
	@Deprecated
	public static Content getDrawRaffleItem(String result) {
		// There is no empty-input check here, so the result goes straight to filterData; any
		// exception returns null.
		try {
			Content content = new Content();
			JSONObject json = filterData(result);
			content.setId(json.getInt("id"));
			// The raffle id is stored both as id and as contentId.
			content.setContentId(json.getInt("id"));
			content.setTitle(json.getString("raffleName"));
			content.setStartTime(json.getString("startDate"));
			content.setEndDate(json.getString("endDate"));
			content.setRaffleType(json.getInt("raffleType"));
			content.setRaffleForm(json.getInt("raffleForm"));
			content.setNodeUserId(json.getInt("nodeUserId"));
			content.setNodeCode(json.getString("nodeCode"));
			content.setResourceId(json.getInt("resourceId"));
			content.setResourceUrl(json.getString("resourceUrl"));
			content.setBackgroundMusicId(json.getInt("backgroundMusicId"));
			content.setSubtitle(json.getString("subhead"));
			content.setDetails(json.getString("details"));
			content.setStatus(json.getInt("status"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 抽签
	 */
	@Deprecated
	public static Content doDrawRaffle(String result) {
		// Empty input gives a blank Content; a parse failure gives null.
		if (TextUtils.isEmpty(result))
			return new Content();
		try {
			JSONObject json = filterData(result);
			Content content = new Content();
			content.setId(json.getInt("drawRaffleId"));
			content.setSurplusTimes(json.getInt("surplusTimes"));
			content.setResult(json.getInt("result"));
			content.setRaffleType(json.getInt("raffleType"));
			content.setRaffleForm(json.getInt("raffleForm"));
			// "awardid" is read as a string, while "awardType" is an int.
			content.setAwardid(json.getString("awardid"));
			content.setAwardName(json.getString("awardName"));
			content.setAwardType(json.getInt("awardType"));
			// The "coins" value is stored as the award number.
			content.setAwardNum(json.getInt("coins"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取抽签关联的奖品列表
	 */
	public static List<Content> listAwardByDrawRaffleId(String result) {
		// Empty input gives an empty list; a parse failure gives null.
		if (TextUtils.isEmpty(result))
			return new ArrayList<Content>();
		try {
			List<Content> list = new ArrayList<Content>();
			JSONObject json = filterData(result);
			JSONArray awards = json.getJSONArray("awards");
			if (isEmptyJSONArray(awards))
				return list;
			int len = awards.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = awards.getJSONObject(i);
				Content content = new Content();
				// Only the image URL, details and award name are mapped for each award.
				content.setResourceUrl(object.getString("resourceUrl"));
				content.setDetails(object.getString("details"));
				content.setAwardName(object.getString("awardName"));
				list.add(content);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取抽签剩余次数
	 */
	public static Content getDrawRaffleTimes(String result) {
		// Empty input gives a blank Content; a parse failure gives null.
		if (TextUtils.isEmpty(result))
			return new Content();
		try {
			Content content = new Content();
			JSONObject json = filterData(result);
			// json里面有参与抽签id，将此信息放到抽签id值里面。
			content.setId(json.getInt("drawRaffleId"));
			content.setSurplusTimes(json.getInt("surplusTimes"));
			return content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取搜索列表
	 */
	public static List<Content> searchContent(String result) throws JSONException {
		// This never returns null. Failures are swallowed, so the list holds the items parsed
		// before the first failing one.
		List<Content> contents = new ArrayList<Content>();
		if (TextUtils.isEmpty(result))
			return contents;
		try {
			JSONObject json = filterData(result);
			JSONArray list = json.getJSONArray("list");
			if (isEmptyJSONArray(list))
				return contents;
			int len = list.length();
			for (int i = 0; i < len; i++) {
				Content content = new Content();
				JSONObject object = list.getJSONObject(i);
				// "id" and "contentId" are separate keys and are stored in separate fields.
				int contentType = object.getInt("contentType");
				int id = object.getInt("id");
				int contentid = object.getInt("contentId");
				String title = object.getString("title");
				String summary = object.getString("summary");
				String publishTime = object.getString("appPublishTime");
				content.setContentType(contentType);
				content.setId(id);
				content.setContentId(contentid);
				content.setTitle(title);
				content.setSummary(summary);
				content.setPublishTime(publishTime);
				JSONArray imgList = object.getJSONArray("imgList");
				// The image array is turned back into a string because parseImgList takes a JSON
				// string.
				content.setImages(parseImgList(imgList.toString()));
				contents.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}

}
