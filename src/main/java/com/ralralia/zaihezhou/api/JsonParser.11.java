package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Channel;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Huodong;
import com.ralralia.zaihezhou.bean.HuodongDetail;
import com.ralralia.zaihezhou.bean.HuodongListItem;
import com.ralralia.zaihezhou.bean.Integral;
import com.ralralia.zaihezhou.bean.Program;
import com.ralralia.zaihezhou.bean.SponsorUrlListItem;
import com.ralralia.zaihezhou.bean.Stream;
import com.ralralia.zaihezhou.ui.huodong.bean.AdVideoItem;
import com.ralralia.zaihezhou.ui.huodong.bean.BackerItem;
import com.ralralia.zaihezhou.ui.huodong.bean.ContentDetailBean;
import com.ralralia.zaihezhou.ui.huodong.bean.CustomeItem;
import com.ralralia.zaihezhou.ui.huodong.bean.CustomeItemFile;
import com.ralralia.zaihezhou.ui.huodong.bean.HuodongVote;
import com.ralralia.zaihezhou.ui.huodong.bean.Organizers;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjuser.bean.UserBookInData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON strings into beans. Most methods return null for empty input and catch only
 * JSONException, so other runtime exceptions reach the caller.
 */
public class JsonParser {

	public static List<Program> getOneDayScheduleByChannelid(String json) {
		
		List<Program> list = new ArrayList<Program>();
		
		// Empty input gives null. A parse failure gives the list built so far, which may be empty
		// or partial, so callers must handle both.
		if(TextUtils.isEmpty(json)){
			return null;
		}
		
		try {
			JSONObject jsonObj = new JSONObject(json);
			int id = jsonObj.getInt("id");
			String timeString = jsonObj.getString("date");
			// All programs share this one Channel instance, with only channel_id set. A change to
			// it through one Program shows in every Program.
			Channel ch = new Channel();
			ch.setChannel_id(id);
			
			JSONArray programList = jsonObj.getJSONArray("programList");
			if(!isEmptyJSONArray(programList)){
				for (int i = 0; i < programList.length(); i++) {
					Program pro = new Program();
					JSONObject programJson = programList.getJSONObject(i);
					String startTime = programJson.getString("startTime");
					String name = programJson.getString("name");
					String program_id = programJson.getString("programid");
					String localProgramID = programJson.getString("localProgramID");
					String params = programJson.getString("params");
					String mobileParams = programJson.getString("mobileParams");
					TextUtils.isEmpty(mobileParams);
					String countParams = programJson.getString("countParams");
					String duration = programJson.getString("duration");
					
					pro.setStartTime(startTime);
					pro.setName(name);
					pro.setProgramid(program_id);
					pro.setLocalProgramID(localProgramID);
					pro.setMobileParams(mobileParams);
					pro.setCountParams(countParams);
					pro.setParams(params);
					pro.setDuration(duration);
					pro.setChannel(ch);
					list.add(pro);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 根据节目id 获取播放地址
	 * @param json
	 * @return
	 */
	public static Program getProgramInfo(String json) {
		// This method never returns null. Empty input gives a Program with no name and no streams.
		Program pro = new Program();
		if(TextUtils.isEmpty(json)){
			return pro;
		}
		try {
			JSONObject jsonObj = new JSONObject(json);
			String name = jsonObj.getString("name");
			JSONArray streamList = jsonObj.getJSONArray("streamList");
			List<Stream> listStream = new ArrayList<Stream>();
			if(!isEmptyJSONArray(streamList)){
				for (int i = 0; i < streamList.length(); i++) {
					JSONObject item = streamList.getJSONObject(i);
					Stream stream = new Stream();
					String displayName = item.getString("displayName");
					String streamUrl = item.getString("streamUrl");
					stream.setBitStreamName(displayName);
					stream.setPlayUrl(streamUrl);
					listStream.add(stream);
				}
			}
			// Name and streams are set only after the whole stream array parsed. A failure
			// anywhere leaves both unset instead of a partial stream list.
			pro.setName(name);
			pro.setStreamList(listStream);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pro;
	}
	
	
	/** 获取积分详情 */
	public static List<Integral> getIntegralData(String data){
		
		List<Integral> listIntegral = new ArrayList<Integral>();
		// Null means there was no input. A JSONException part way through returns the entries
		// parsed before it.
		if(TextUtils.isEmpty(data)){
			return null;
		}
		try {
			JSONObject jsonObj = filterData(data);
			JSONArray list = jsonObj.getJSONArray("list");
			if(!isEmptyJSONArray(list)){
				for (int i = 0; i < list.length(); i++) {
					Integral integral = new Integral();
					JSONObject itemJson = list.getJSONObject(i);
					String type = itemJson.getString("content");//type对应 content字段
					String jifen = itemJson.getString("score");//jifen对应 score字段
					String time = itemJson.getString("createdTime");//time 对应createdTime字段
					integral.setContent(type);
					integral.setCreation_time(time);
					integral.setScore(jifen);
					listIntegral.add(integral);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listIntegral;
	}
	
	
	/** 获取用户签到数据 */
	public static List<UserBookInData> getUserBookInData(String data) {
		
		List<UserBookInData> listUserIn = new ArrayList<UserBookInData>();
		
		// Null means there was no input. A JSONException part way through returns the entries
		// parsed before it.
		if(TextUtils.isEmpty(data)){
			return null;
		}
		try {
			JSONObject jsonObj = filterData(data);
			JSONArray list = jsonObj.getJSONArray("list");
			if(!isEmptyJSONArray(list)){
				for (int i = 0; i < list.length(); i++) {
					
					JSONObject itemObj = list.getJSONObject(i);
					String signtime = itemObj.getString("signtime");
					UserBookInData bookInData = new UserBookInData();
					bookInData.setSigntime(signtime);
					listUserIn.add(bookInData);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return listUserIn;
	}
	
	/** 活动数据解析*/
	public static Huodong getHuodongData(String data) {
		Huodong ho = new Huodong();
		// Empty input gives null. On a parse failure the caller gets a Huodong whose paging fields
		// may be set while the activity list is not.
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			JSONObject jsonObj = filterData(data);
			int total = jsonObj.getInt("total");
			int pageNo = jsonObj.getInt("pageNo");
			int count = jsonObj.getInt("count");
			
			ho.setTotal(total);
			ho.setPageNo(pageNo);
			ho.setCount(count);
			JSONArray activityArray = jsonObj.getJSONArray("activityList");
			List<HuodongListItem> listAll = new ArrayList<HuodongListItem>();
			// No empty check on activityList or sponsorUrlList here. Both keys must be present, or
			// the JSONException ends the parse.
			for (int i = 0; i < activityArray.length(); i++) {
				HuodongListItem item = new HuodongListItem();
				JSONObject activityJson = activityArray.getJSONObject(i);
				int id = activityJson.getInt("id");
				String activityName = activityJson.getString("activityName");
				String startTime = activityJson.getString("startTime");
				String endTime = activityJson.getString("endTime");
				String subject = activityJson.getString("subject");
				String form = activityJson.getString("form");
				String pictureUrl = activityJson.getString("pictureUrl");
				String status = activityJson.getString("status");
				String description = activityJson.getString("description");
				String address = activityJson.getString("address");
				String city = activityJson.getString("city");
				int participantsNumber = activityJson.getInt("participantsNumber");
				String shareUrl = activityJson.getString("shareUrl");
				item.setActivityName(activityName);
				item.setId(id);
				item.setStartTime(startTime);
				item.setEndTime(endTime);
				item.setSubject(subject);
				item.setForm(form);
				item.setPictureUrl(pictureUrl);
				item.setStatus(status);
				item.setDescription(description);
				item.setAddress(address);
				item.setCity(city);
				item.setParticipantsNumber(participantsNumber);
				item.setShareUrl(shareUrl);
				JSONArray sponsorUrlList = activityJson.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> sponsorList = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < sponsorUrlList.length(); j++) {
					SponsorUrlListItem sponsorItem = new SponsorUrlListItem();
					JSONObject sponsorJson = sponsorUrlList.getJSONObject(j);
					String sponsor = sponsorJson.getString("sponsor");
					String linkAddress = sponsorJson.getString("linkAddress");
					sponsorItem.setSponsor(sponsor);
					sponsorItem.setLinkAddress(linkAddress);
					sponsorList.add(sponsorItem);
				}
				item.setSponsorUrlList(sponsorList);
				
				listAll.add(item);
			}
			
			// The list is attached only after every activity parsed, so one bad entry drops the
			// whole list.
			ho.setActivityList(listAll);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ho;
	}
	/**	在我的活动中获取活动数据*/
	public static List<HuodongListItem> getHuodongDataFromUserCenter(String data) {
		try {
			if (TextUtils.isEmpty(data)) {
				return null;
			}
			JSONObject jsonObj = filterData(data);
			JSONArray activityArray = jsonObj.getJSONArray("list");
			List<HuodongListItem> listAll = new ArrayList<HuodongListItem>();
			for (int i = 0; i < activityArray.length(); i++) {
				HuodongListItem item = new HuodongListItem();
				JSONObject activityJson = activityArray.getJSONObject(i);
				int id = activityJson.getInt("id");
				String activityName = activityJson.getString("activityName");
				String activityTime = activityJson.getString("activityTime");
				// activityTime must hold a '~', as in "10:00~12:00", which gives start "10:00" and
				// end "12:00". Only the first '~' splits, so any later '~' stays in endTime.
				// Without a '~', indexOf returns -1 and substring(0, -1) throws
				// StringIndexOutOfBoundsException, which the JSONException catch does not take.
				int divideIndex = activityTime.indexOf('~');
				String startTime = activityTime.substring(0, divideIndex);
				String endTime = activityTime.substring(divideIndex+1);
				String status = activityJson.getString("status");
				int checkStatus = activityJson.getInt("checkStatus");
				String pictureUrl = activityJson.getString("pictureUrl");
				item.setActivityName(activityName);
				item.setId(id);
				item.setStartTime(startTime);
				item.setEndTime(endTime);
				item.setPictureUrl(pictureUrl);
				item.setStatus(status);
				item.setCheckStatus(checkStatus);
				
				listAll.add(item);
			}
			// Returns the whole list or null. On a JSONException no partial list is returned, and
			// empty input also gives null.
			return listAll;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 活动详情数据解析*/
	public static HuodongDetail getHuodongDetailData(String data) {
		HuodongDetail ho = new HuodongDetail();
		if(TextUtils.isEmpty(data)){
			return null;
		}
		try {
			JSONObject jsonObj = filterData(data);
			// Every scalar field is read before any setter runs. If one field is missing or has
			// the wrong type, the caller gets an empty HuodongDetail rather than a partly filled
			// one.
			int id = jsonObj.getInt("id");
			String activityName = jsonObj.getString("activityName");
			int applyCount = jsonObj.getInt("applyCount");
			String startTime = jsonObj.getString("startTime");
			String endTime = jsonObj.getString("endTime");
			String subject = jsonObj.getString("subject");
			String form = jsonObj.getString("form");
			String address = jsonObj.getString("address");
			double longitude = jsonObj.getDouble("longitude");
			double latitude = jsonObj.getDouble("latitude");
			String pictureUrl = jsonObj.getString("pictureUrl");
			String shareUrl = jsonObj.getString("shareUrl");
			String status = jsonObj.getString("status");
			String description = jsonObj.getString("description");
			boolean isNeedApply = jsonObj.getBoolean("isSupportApply");
			boolean isSupportSignUp = jsonObj.getBoolean("isSupportSignUp");
			boolean isApplyValid = jsonObj.getBoolean("isApplyValid");
			boolean isVoteValid = jsonObj.getBoolean("isVoteValid");
			int applyType = jsonObj.getInt("applyType");
			int applyFormType = jsonObj.getInt("applyFormType", 2);
			String liveRoomId = jsonObj.getString("liveRoomId");
			int signUpRaffleId = jsonObj.getInt("signUpRaffleId");
			int applyRaffleId = jsonObj.getInt("applyRaffleId");
			int applyRaffleTimes = jsonObj.getInt("applyRaffleTimes");
			String activityDetail = jsonObj.getString("activityDetail");
			int relatedSignedRaffleId = jsonObj.getInt("relatedSignedRaffleId");
			int raffleId = jsonObj.getInt("raffleId");
			int raffleForm = jsonObj.getInt("raffleForm");
			int isMultiselect = jsonObj.getInt("isMultiselect");
			int multiselectNumber = jsonObj.getInt("multiselectNumber");
			int voteTimes = jsonObj.getInt("voteTimes");
			ho.setId(id);
			ho.setActivityName(activityName);
			ho.setApplyCount(applyCount);
			ho.setStartTime(startTime);
			ho.setEndTime(endTime);
			ho.setSubject(subject);
			ho.setForm(form);
			ho.setAddress(address);
			ho.setLongitude(longitude);
			ho.setLatitude(latitude);
			ho.setPictureUrl(pictureUrl);
			ho.setShareUrl(shareUrl);
			ho.setStatus(status);
			ho.setDescription(description);
			ho.setIsNeedApply(isNeedApply);
			ho.setIsSupportSignUp(isSupportSignUp);
			ho.setIsApplyValid(isApplyValid);
			ho.setIsVoteValid(isVoteValid);
			ho.setApplyFormType(applyFormType);
			// Only applyType 1 or 3 marks a live sign-up. Every other value, including 0, sets it
			// to false.
			if(applyType == 1 || applyType == 3){//直播签到
				ho.setIsLiveSignUp(true);
			}else{
				ho.setIsLiveSignUp(false);
			}
			ho.setApplyFormType(applyFormType);
			ho.setLiveRoomId(liveRoomId);
			ho.setRelatedSignedRaffleId(relatedSignedRaffleId);
			ho.setRaffleId(raffleId);
			ho.setRaffleForm(raffleForm);
			ho.setSignUpRaffleId(signUpRaffleId);
			ho.setApplyRaffleId(applyRaffleId);
			ho.setApplyRaffleTimes(applyRaffleTimes);
			ho.setActivityDetail(activityDetail);
			ho.setIsMultiselect(isMultiselect);
			ho.setMultiselectNumber(multiselectNumber);
			ho.setVoteTimes(voteTimes);
			
			// The sponsor, backer, organizer, adVideo and vote blocks fill the object in that
			// order. A failure in one block keeps the earlier blocks and drops that block and all
			// later ones.
			JSONArray sponsorUrlList = jsonObj.getJSONArray("sponsorUrlList");
			List<SponsorUrlListItem> sl = new ArrayList<SponsorUrlListItem>();
			for (int i = 0; i < sponsorUrlList.length(); i++) {
				SponsorUrlListItem item = new SponsorUrlListItem();
				JSONObject itemJson = sponsorUrlList.getJSONObject(i);
				int itemId = itemJson.getInt("id");
				String itemSponsor = itemJson.getString("sponsorName");
				String itemUrl = itemJson.getString("sponsorURL");
				String sponsorThumbnail = itemJson.getString("sponsorThumbnail");
				int sponsorResourceId = itemJson.getInt("sponsorResourceId");
				item.setId(itemId);
				item.setSponsor(itemSponsor);
				item.setLinkAddress(itemUrl);
				item.setSponsorResourceId(sponsorResourceId);
				item.setSponsorThumbnail(sponsorThumbnail);
				sl.add(item);
			}
			ho.setSponsorUrlList(sl);
			
			JSONArray backerUrlList = jsonObj.getJSONArray("backers");
			List<BackerItem> backerItemList = new ArrayList<BackerItem>();
			for (int i = 0; i < backerUrlList.length(); i++) {
				BackerItem backerItem = new BackerItem();
				JSONObject backerJson = backerUrlList.getJSONObject(i);
				int backerId = backerJson.getInt("id");
				String backerName = backerJson.getString("backerName");
				String backerURL = backerJson.getString("backerURL");
				int backerResourceId = backerJson.getInt("backerResourceId");
				String backerThumbnail = backerJson.getString("backerThumbnail");
				backerItem.setId(backerId);
				backerItem.setBackerName(backerName);
				backerItem.setBackerURL(backerURL);
				backerItem.setBackerResourceId(backerResourceId);
				backerItem.setBackerThumbnail(backerThumbnail);
				backerItemList.add(backerItem);
			}
			ho.setBackers(backerItemList);
			
			JSONArray organizerUrlList = jsonObj.getJSONArray("organizers");
			List<Organizers> organizersItemList = new ArrayList<Organizers>();
			for (int i = 0; i < organizerUrlList.length(); i++) {
				Organizers organizer = new Organizers();
				JSONObject backerJson = organizerUrlList.getJSONObject(i);
				int organizerId = backerJson.getInt("id");
				String organizerName = backerJson.getString("organizerName");
				String organizerURL = backerJson.getString("organizerURL");
				int organizerResourceId = backerJson.getInt("organizerResourceId");
				String organizerThumbnail = backerJson.getString("organizerThumbnail");
				organizer.setId(organizerId);
				organizer.setOrganizerName(organizerName);
				organizer.setOrganizerURL(organizerURL);
				organizer.setOrganizerResourceId(organizerResourceId);
				organizer.setOrganizerThumbnail(organizerThumbnail);
				organizersItemList.add(organizer);
			}
			ho.setOrganizers(organizersItemList);
			
			JSONArray jsonArrContent = jsonObj.getJSONArray("adVideo");
			List<AdVideoItem> adVideoList = new ArrayList<AdVideoItem>();
			for (int i = 0; i < jsonArrContent.length(); i++) {
				AdVideoItem adVideoItem = new AdVideoItem();
				JSONObject itemJson = jsonArrContent.getJSONObject(i);
				int resourceId = itemJson.getInt("resourceId");
				String videoUrl = itemJson.getString("url");
				int tranStatus = itemJson.getInt("transcodeStatus");
				String imageurl = itemJson.getString("coverUrl");
				adVideoItem.setResourceId(resourceId);
				adVideoItem.setUrl(videoUrl);
				adVideoItem.setTranscodeStatus(tranStatus);
				adVideoItem.setCoverUrl(imageurl);
				adVideoList.add(adVideoItem);
			}
			ho.setAdVideo(adVideoList);
			
			// vote is parsed last, so it is present only when every earlier array parsed.
			JSONObject voteObject = jsonObj.getJSONObject("vote");
			HuodongVote	houongVote = new HuodongVote();
			int voteId = voteObject.getInt("voteId");
			int voteRaffleId = voteObject.getInt("voteRaffleId");
			houongVote.setVoteId(voteId);
			houongVote.setVoteRaffleId(voteRaffleId);
			ho.setVote(houongVote);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ho;
	}
	/**	获取我参与的活动中详细信息*/
	public static ContentDetailBean getHuodongJoinlistItemDetail(String data){
		ContentDetailBean details = new ContentDetailBean();
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			JSONObject object = filterData(data);
			int id = object.getInt("id");
			int memberId = object.getInt("memberId");
			int topTimes = object.getInt("topTimes");
			String title = object.getString("title");
			String profile = object.getString("profile");
			String applyTime = object.getString("applyTime");
			String memberNickName = object.getString("memberNickName");
			String memberProfile = object.getString("memberProfile");
			
			details.setId(id);
			details.setMemberId(memberId);
			details.setTopTimes(topTimes);
			details.setTitle(title);
			details.setProfile(profile);
			details.setApplyTime(applyTime);
			details.setMemberNickName(memberNickName);
			details.setMemberProfile(memberProfile);
			JSONArray customArray = object.getJSONArray("custom");
			List<CustomeItem> customeList = new ArrayList<CustomeItem>();
			for (int i = 0; i < customArray.length(); i++) {
				JSONObject customJson = customArray.getJSONObject(i);
				CustomeItem item = new CustomeItem();
				int customType = customJson.getInt("customType");
				String customUUID = customJson.getString("customUUID");
				String displayName = customJson.getString("displayName");
				List<String> valueList = new ArrayList<String>();
				List<CustomeItemFile> valueFileList = new ArrayList<CustomeItemFile>();
				// The type of the value depends on customType: 1 to 3 give one String, 4 gives a
				// List of String, and 5 gives a List of CustomeItemFile. Any other type leaves the
				// value unset, so readers must check customType before casting the value.
				if(1 == customType || 2 == customType || 3 == customType){
					String value = customJson.getString("value");
					item.setValue(value);
				}else if(4 == customType){
					JSONArray  valueArray = customJson.getJSONArray("value");
					for (int j = 0; j < valueArray.length(); j++) {
						String value = valueArray.getString(j);
						valueList.add(value);
					}
					item.setValue(valueList);
				}else if(5 == customType){
					JSONArray  valueArray = customJson.getJSONArray("value");
					for(int j = 0; j < valueArray.length(); j++){
						CustomeItemFile fileBean = new CustomeItemFile();
						JSONObject jsonObin = valueArray.getJSONObject(j);
						int resourceId = jsonObin.getInt("resourceId");
						int transcodeStatus = jsonObin.getInt("transcodeStatus");
						String url = jsonObin.getString("url");
						String coverUrl = jsonObin.getStringHuodong("coverUrl");
						fileBean.setVideoWidth(jsonObin.getInt("videoWidth"));
						fileBean.setVideoHeight(jsonObin.getInt("videoHeight"));
						fileBean.setResourceId(resourceId);
						fileBean.setTranscodeStatus(transcodeStatus);
						fileBean.setUrl(url);
						fileBean.setCoverUrl(coverUrl);
						valueFileList.add(fileBean);
					}
					item.setValue(valueFileList);
				}
				item.setCustomUUID(customUUID);
				item.setDisplayName(displayName);
				item.setCustomType(customType);
				customeList.add(item);
			}
			
			details.setCustom(customeList);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return details;
	}

	/** 专题关键字 */
	public static List<String> listKeyword(String data) {
		
		if(TextUtils.isEmpty(data)){
			return null;
		}
		List<String> list = new ArrayList<String>();
		try {
			JSONObject jsonObj = new JSONObject(data);
			JSONArray keywords = jsonObj.getJSONArray("keywords");
			for (int i = 0; i < keywords.length(); i++) {
				// Each keyword must be a JSON string. Any other element makes the cast throw
				// ClassCastException, and only JSONException is caught.
				String key = (String) keywords.get(i);
				list.add(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/** 栏目结构 */
	public static List<Column> listCategoryByParentId(String data) {
			
			if(TextUtils.isEmpty(data)){
				return null;
			}
			List<Column> list = new ArrayList<Column>();
			try {
				JSONObject jsonObj = new JSONObject(data);
				JSONArray jsonArray = jsonObj.getJSONArray("category");
				for (int i = 0; jsonArray != null &&  i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					// A missing id stays 0 and a missing name stays null. Entries are never
					// skipped, so the list keeps the same length and order as "category".
					int id = 0;
					if (obj.has("id")) {
						id = obj.getInt("id");
					}
					String name = null;
					if (obj.has("name")) {
						name = obj.getString("name");
					}
					
					
					Column col = new Column();
					col.setName(name);
					col.setId(id);
					list.add(col);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return list;
		}
}
