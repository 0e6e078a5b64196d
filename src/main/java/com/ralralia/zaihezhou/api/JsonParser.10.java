package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import com.ralralia.zaihezhou.bean.Channel;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Program;
import com.ralralia.zaihezhou.bean.Segment;
import com.ralralia.zaihezhou.bean.Stream;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON into beans. Every method catches its own exceptions and returns what it has so
 * far, never null. A bad field stops parsing at that point instead of reaching the caller.
 */
public class JsonParser {
	/**
	 * Null or empty json gives an empty list. If one item throws, the loop stops there: the list
	 * keeps the items before it and drops that item and all after it.
	 */
	public static List<RainbowBean> searchRainbowContent(String json, String columNameString) {
		List<RainbowBean> list = new ArrayList<RainbowBean>();
		if (TextUtils.isEmpty(json))
			return list;
		try {
			JSONObject obj = filterData(json);
			JSONArray jsonArray = obj.getJSONArray("list");
			if (!(isEmptyJSONArray(jsonArray))) {
				for (int i = 0; i < jsonArray.length(); i++) {
					RainbowBean bean = null;
					Content content = new Content();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					int contentType = jsonObject.getInt("contentType");
					int id = jsonObject.getInt("id");
					int contentId = jsonObject.getInt("contentId");
					String startTime = jsonObject.getString("startTime");
					String endTime = jsonObject.getString("endTime");
					String title = jsonObject.getString("title");
					String status = jsonObject.getString("status");
					String source = jsonObject.getString("source");
					String style = jsonObject.getString("style");
					String summary = jsonObject.getString("summary");
					String appPublishTime = jsonObject.getString("appPublishTime");
					int commentCount = jsonObject.getInt("commentCount",0);
					// Falls back to the "shareUlr" key when "shareUrl" is absent, so either
					// spelling in the payload fills the share link.
					String shareUrl = jsonObject.has("shareUrl")?jsonObject.getString("shareUrl"):jsonObject.getString("shareUlr");
					String keyword = jsonObject.getString("keyword");// 文章关键词
					String content_type = jsonObject.getString("content_type");//内容的大类分类编码
					String is_original =  jsonObject.getString("is_original");//原创或转载标识
					// Only sourceType 2 is kept; any other value, such as 0, 1 or 3, becomes
					// fromFlag 0.
					int fromFlag = jsonObject.getInt("sourceType") == 2 ? 2 : 0;

					//直播间类型
					int livetype = jsonObject.has("liveRoomType") ? jsonObject.getInt("liveRoomType") : 0;

					String thirdPartyUrl = jsonObject.has("thirdPartyUrl") ? jsonObject.getString("thirdPartyUrl") : "";

					int isVideo = jsonObject.has("isVideo") ? jsonObject.getInt("isVideo") : 0 ;
					// A missing isShowAdwords counts as true, so ad words show unless the payload
					// turns them off.
					boolean isShowAdwords = jsonObject.has("isShowAdwords") ? jsonObject.getBoolean("isShowAdwords") : true;


					// The bean's subclass comes from contentType and style. The instanceof blocks
					// below fill only the fields of the matching subclass.
					bean = RainbowContentTypeFactory.getRainbowBean(id, contentId,
							contentType, fromFlag, style);


					bean.setTitle(title);
					bean.setTime(appPublishTime);
					bean.setSource(source);
					bean.setCommentNum(commentCount + "");
					bean.setColumnName(columNameString);
					bean.setContent_type(content_type);
					bean.setIs_original(is_original);
					bean.setKeyword(keyword);
					bean.setShareUrl(shareUrl);
					bean.setLiveRoomType(livetype);
					bean.setThirdPartyUrl(thirdPartyUrl);
					bean.setShowAdwords(isShowAdwords);
					bean.setIsVideo(isVideo);

					// Each entry adds one url, so the result is as long as imgList. An entry with
					// both url and bigUrl empty still adds "" to keep that slot.
					JSONArray imgList = jsonObject.getJSONArray("imgList");

					List<String> imgUrl = new ArrayList<String>();
					String url;
					if (!(isEmptyJSONArray(imgList))) {
						for (int j = 0; j < imgList.length(); j++) {
							JSONObject typeObject = imgList.getJSONObject(j);
							 url = typeObject.getString("url");
							 String bigUrl = typeObject.getString("bigUrl");
							 // Prefers url, then bigUrl, then "". For example, url "" and bigUrl
							 // "b.jpg" give "b.jpg".
							 url = TextUtils.isEmpty(url)? TextUtils.isEmpty(bigUrl) ? "":bigUrl: url;
							 imgUrl.add(url);
						}
					} else {
						// With no imgList, the item's single imgUrl becomes a one-element list,
						// even when that value is empty.
						url = jsonObject.getString("imgUrl");
						imgUrl.add(url);
					}
					bean.setImgList(imgUrl);
					if (bean instanceof RainbowVideoBean) {
						((RainbowVideoBean)bean).setDuration(jsonObject.getString("duration"));
						JSONObject playInfo = jsonObject.getJSONObject("playInfo");
						// The play url and vertical flag are set only when playInfo has a
						// non-empty playUrl. Otherwise playUrl is set to "" and the vertical flag
						// is not touched.
						if (playInfo!=null&&!TextUtils.isEmpty(playInfo.getString("playUrl"))){
							((RainbowVideoBean)bean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							// Only strictly taller video is marked vertical: 720x1280 is, 1280x720
							// and 720x720 are not.
							if (videoHeight>videoWidth){
								bean.setVerticalVideo(true);
							}
						}else {
							((RainbowVideoBean)bean).setPlayUrl("");
						}

					}
					if (bean instanceof RainbowAudioBean) {
						((RainbowAudioBean)bean).setDuration(jsonObject.getString("duration"));
					}
					if (bean instanceof RainbowLiveBean) {
						((RainbowLiveBean)bean).setState(jsonObject.getString(status+""));
						((RainbowLiveBean)bean).setStartTime(startTime);
						((RainbowLiveBean)bean).setEndTime(endTime);
						// A missing participantsNumber counts as 0 and is stored as the string
						// "0".
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowLiveBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowActivityBean) {
						((RainbowActivityBean)bean).setState(jsonObject.getString(status+""));
						((RainbowActivityBean)bean).setStartTime(startTime);
						((RainbowActivityBean)bean).setEndTime(endTime);
					}
					if (bean instanceof RainbowVoteBean) {
						((RainbowVoteBean)bean).setState(jsonObject.getString(status+""));
						((RainbowVoteBean)bean).setStartTime(startTime);
						((RainbowVoteBean)bean).setEndTime(endTime);
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowVoteBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowQueationnaireBean) {
						((RainbowQueationnaireBean)bean).setState(jsonObject.getString(status+""));
						((RainbowQueationnaireBean)bean).setStartTime(startTime);
						((RainbowQueationnaireBean)bean).setEndTime(endTime);
						((RainbowQueationnaireBean)bean).setHasPrize(jsonObject.getBoolean("isRelatedDrawRaffle", false));
					}
					boolean isAdBean = bean instanceof RainbowAdBean;
					list.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Same per-item rules as searchRainbowContent, with three differences. The ids go to the
	 * factory in a different order, the from-flag is fixed to SPECIAL, and images come from
	 * listThumbnail instead of imgList.
	 */
	public static List<RainbowBean> searchRainbowSpecialContent(String json) {
		List<RainbowBean> list = new ArrayList<>();
		if (TextUtils.isEmpty(json))
			return list;
		try {
			JSONObject obj = filterData(json);
			JSONArray jsonArray = obj.getJSONArray("list");
			if (!(isEmptyJSONArray(jsonArray))) {
				for (int i = 0; i < jsonArray.length(); i++) {
					RainbowBean bean = null;
					Content content = new Content();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					int contentType = jsonObject.getInt("contentType");
					int id = jsonObject.getInt("id");
					int originalId = jsonObject.getInt("originalId");
					String startTime = jsonObject.getString("startTime");
					String endTime = jsonObject.getString("endTime");
					String title = jsonObject.getString("title");
					String status = jsonObject.getString("status");
					String source = jsonObject.getString("source");
					String style = jsonObject.getString("style");
					String summary = jsonObject.getString("summary");
					String appPublishTime = jsonObject.getString("appPublishTime");
					int commentCount = jsonObject.getInt("commentCount",0);

					int livetype = jsonObject.has("liveRoomType") ? jsonObject.getInt("liveRoomType") : 0;
					String thirdPartyUrl = jsonObject.has("thirdPartyUrl") ? jsonObject.getString("thirdPartyUrl") : "";
					int isVideo = jsonObject.has("isVideo") ? jsonObject.getInt("isVideo") : 0 ;
					boolean isShowAdwords = jsonObject.has("isShowAdwords") ? jsonObject.getBoolean("isShowAdwords") : true;
					String shareUrl = jsonObject.has("shareUrl")?jsonObject.getString("shareUrl"):jsonObject.getString("shareUlr");
					String keyword = jsonObject.getString("keyword");// 文章关键词
					String content_type = jsonObject.getString("content_type");//内容的大类分类编码
					String is_original =  jsonObject.getString("is_original");//原创或转载标识

					// originalId fills the first id argument and this item's id the second, which
					// is the reverse of the id/contentId use in searchRainbowContent. sourceType
					// is not read here.
					bean = RainbowContentTypeFactory.getRainbowBean(originalId, id,
							contentType, TypeFlag.SPECIAL.getmFromFlag(), style);
					bean.setTitle(title);
					bean.setTime(appPublishTime);
					bean.setSource(source);
					bean.setCommentNum(commentCount + "");
					bean.setLiveRoomType(livetype);
					bean.setThirdPartyUrl(thirdPartyUrl);
					bean.setShowAdwords(isShowAdwords);
					bean.setIsVideo(isVideo);
					bean.setShareUrl(shareUrl);
					bean.setKeyword(keyword);
					bean.setContent_type(content_type);
					bean.setIs_original(is_original);

					List<String> imgList = new ArrayList<>();
					String  listThumbnail = jsonObject.has("listThumbnail")?jsonObject.getString("listThumbnail"):"";
					// setImgList is called only for a non-empty listThumbnail. Without one, the
					// bean's image list is never assigned here.
					if (!TextUtils.isEmpty(listThumbnail)){
						imgList.add(listThumbnail);
						bean.setImgList(imgList);
					}

					if (bean instanceof RainbowVideoBean) {
						((RainbowVideoBean) bean).setDuration(jsonObject.getString("duration"));
						JSONObject playInfo = jsonObject.getJSONObject("playInfo");
						if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
							((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
							int videoWidth = playInfo.getInt("videoWidth");
							int videoHeight = playInfo.getInt("videoHeight");
							if (videoHeight > videoWidth) {
								bean.setVerticalVideo(true);
							}
						} else {
							((RainbowVideoBean) bean).setPlayUrl("");
						}
					}
					if (bean instanceof RainbowAudioBean) {
						((RainbowAudioBean)bean).setDuration(jsonObject.getString("duration"));
					}
					if (bean instanceof RainbowLiveBean) {
						((RainbowLiveBean)bean).setState(jsonObject.getString(status+""));
						((RainbowLiveBean)bean).setStartTime(startTime);
						((RainbowLiveBean)bean).setEndTime(endTime);
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowLiveBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowActivityBean) {
						((RainbowActivityBean)bean).setState(jsonObject.getString(status+""));
						((RainbowActivityBean)bean).setStartTime(startTime);
						((RainbowActivityBean)bean).setEndTime(endTime);
					}
					if (bean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean)bean).setState(jsonObject.getString(status+""));
                        ((RainbowVoteBean)bean).setStartTime(startTime);
                        ((RainbowVoteBean)bean).setEndTime(endTime);
                        int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
                        ((RainbowVoteBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean)bean).setState(jsonObject.getString(status+""));
                        ((RainbowQueationnaireBean)bean).setStartTime(startTime);
                        ((RainbowQueationnaireBean)bean).setEndTime(endTime);
                        ((RainbowQueationnaireBean)bean).setHasPrize(jsonObject.getBoolean("isRelatedDrawRaffle", false));
					}
					boolean isAdBean = bean instanceof RainbowAdBean;
					list.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
    /**
     * 热搜
     */
	public static List<Content> listHotSearchWord(String json) throws JSONException {
		List<Content> list = new ArrayList<Content>();
		if (TextUtils.isEmpty(json))
			return list;
		try {
			JSONObject obj = filterData(json);
			JSONArray jsonArray = obj.getJSONArray("listWord");
			if (!(isEmptyJSONArray(jsonArray))) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Content content = new Content();
					content.setTitle(jsonObject.getString("word"));
					list.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Null or empty json gives an empty Content. After a failure, the fields set before the
	 * failing read stay filled, so callers can get a partly filled Content.
	 */
	public static Content getVideoContentById(String json) {
		Content content = new Content();
		if (TextUtils.isEmpty(json))
			return content;
		try {
			JSONObject jsonObj = filterData(json);
			// Stored first, so the raw JSON is kept even when a later field fails to parse.
			content.setRootJson(jsonObj.toString());
			content.setId(jsonObj.getInt("id"));
			content.setContentId(jsonObj.getInt("contentId"));
			content.setCode(jsonObj.getString("code"));
			content.setTitle(jsonObj.getString("title"));
			content.setSubtitle(jsonObj.getString("subtitle"));
			content.setImgUrl(jsonObj.getString("imgUrl"));
			content.setPublishTime(jsonObj.getString("publishTime"));
			content.setText(jsonObj.getString("text"));
			content.setSummary(jsonObj.getString("summary"));
			content.setTopCount(jsonObj.getInt("topCount"));
			// Here only the "shareUlr" key is read, with no "shareUrl" fallback.
			content.setShareUrl(jsonObj.getString("shareUlr"));
			content.setCommentCount(jsonObj.getInt("commentCount"));
			content.setIsAllowComment(jsonObj.getBoolean("allowComment"));
			content.setSource(jsonObj.getString("source"));
			content.setCollect(jsonObj.has("isCollect") ? jsonObj.getBoolean("isCollect") : false);
			int contentType = jsonObj.getInt("contentType");
			// The type is always VIDEO here; the contentType read above does not change it.
			content.setTypeContent(TypeContent.VIDEO);
			content.setPoints(jsonObj.getInt("points"));
			JSONArray videoList = jsonObj.getJSONArray("videoList");
			List<Segment> lsSegment = new ArrayList<Segment>();
			if (!(isEmptyJSONArray(videoList))) {
				for (int j = 0; j < videoList.length(); j++) {
					Segment segment = new Segment();
					JSONObject videoObject = videoList.getJSONObject(j);
					String title = videoObject.getString("title");
					// A segment with no play urls is still added, with an empty stream list.
					JSONArray playUrlObject = videoObject
							.getJSONArray("playUrls");
					List<Stream> listStream = new ArrayList<>();
					if (!(isEmptyJSONArray(playUrlObject))) {
						for (int k = 0; k < playUrlObject.length(); k++) {
							Stream stream = new Stream();
							JSONObject streamObject = playUrlObject
									.getJSONObject(k);
							String bitStreamName = streamObject.getString("bitStreamName");
							String playUrl = streamObject.getString("playUrl");
							stream.setBitStreamName(bitStreamName);
							stream.setPlayUrl(playUrl);
							listStream.add(stream);
						}
					}
					segment.setTitle(title);
					segment.setStreamList(listStream);
					lsSegment.add(segment);
				}
			}
			content.setSegments(lsSegment);
			// 解析相关列表
			JSONArray relatedList = jsonObj.getJSONArray("relatedList");
			List<Content> relatedRainbows = new ArrayList<Content>();
			if (!(isEmptyJSONArray(relatedList))) {
				for (int j = 0; j < relatedList.length(); j++) {
					Content relatedContent = new Content();
					JSONObject jsonObject = relatedList.getJSONObject(j);
					relatedContent.setContentType(jsonObject.getInt("contentType"));
					relatedContent.setId(jsonObject.getInt("id"));
					relatedContent.setContentId(jsonObject.getInt("contentId"));
					relatedContent.setTitle(jsonObject.getString("title"));
					relatedContent.setDuration(jsonObject.getString("duration"));
					relatedContent.setPublishTime(jsonObject.getString("publishTime"));
					relatedContent.setPlayCount(jsonObject.getInt("playCount"));
					relatedContent.setImgUrl(jsonObject.getString("imgUrl"));
					relatedContent.setFromFlag(jsonObject.getInt("fromFlag"));
					relatedRainbows.add(relatedContent);
				}
			}
			content.setRelatedContents(relatedRainbows);

			//解析模板单个内容样式
			JSONObject template = jsonObj.getJSONObject("templateStyle");
			// The template style is built only when the template's string form is not empty.
			// Otherwise the Content keeps no template style.
			if (!TextUtils.isEmpty(template.toString())) {
				TemplateStyle templateStyles = new TemplateStyle();
				templateStyles.setIsDisplayCollection(template.getBoolean("isDisplayCollection"));
				templateStyles.setIsDisplayShare(template.getBoolean("isDisplayShare"));
				templateStyles.setIsSupportComment(template.getBoolean("isSupportComment"));
				templateStyles.setIsSupportRelatedVideo(template.getBoolean("isSupportRelatedVideo"));
				templateStyles.setIsSupportDescription(template.getBoolean("isSupportDescription"));
				content.setTemplateStyle(templateStyles);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	/**
	 * 解析播表数据
     */
	public static ArrayList<Channel> listChannel(String json) {
		ArrayList<Channel> lsChannels = new ArrayList<Channel>();
		if (TextUtils.isEmpty(json))
			return lsChannels;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Both arrays are fetched before either is parsed. If fetching either one throws, no
			// channel at all is returned.
			JSONArray videoList = jsonObject.getJSONArray("videoList");
			JSONArray audioList = jsonObject.getJSONArray("audioList");
			lsChannels = parserChannelList(videoList, lsChannels, 1);
			// parserChannelList catches its own errors, so a bad video entry ends only the video
			// loop and audio channels are still appended.
			lsChannels = parserChannelList(audioList, lsChannels, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lsChannels;
	}
	/**
	 * Appends to lsChannels in place and returns that same list. A failing entry stops the loop,
	 * but the channels already added stay.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray jsonArray,ArrayList<Channel> lsChannels,int channelType){
		try {
			if (!(isEmptyJSONArray(jsonArray))) {
				for (int i = 0; i < jsonArray.length(); i++) {
					Channel channel = new Channel();
					JSONObject channelObject = jsonArray.getJSONObject(i);
					int channel_id = channelObject.getInt("id");
					String channel_name = channelObject.getString("name");
					String url = channelObject
							.getString("imageUrl");
					String currentProgram = channelObject.getString("currentProgram");
					channel.setChannel_id(channel_id);
					channel.setChannel_name(channel_name);
					channel.setChanne_img(url);
					channel.setPlay_name(currentProgram);
					Program program = new Program();
					// The next program is always attached, even when nextProgram and nextTime are
					// empty.
					program.setName(channelObject.getString("nextProgram"));
					program.setStartTime(channelObject.getString("nextTime"));
					channel.setNext_program(program);
					channel.setChanneType(channelType);
					lsChannels.add(channel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lsChannels;
	}

	/**
	 * Null or empty json gives an empty Channel.
	 */
	public static Channel getChannelInfo(String json) {
		Channel channel = new Channel();
		if (TextUtils.isEmpty(json))
			return channel;
		try {
			JSONObject jsonObj = new JSONObject(json);
			int id = jsonObj.getInt("id");
			String name = jsonObj.getString("name");
			String currentProgram = jsonObj.getString("currentProgram");
			String shareUrl = jsonObj.getString("amcShareUrl");
			JSONArray streamList = jsonObj.getJSONArray("streamList");
			List<Stream> lsStreams = new ArrayList<>();
			if (!(isEmptyJSONArray(streamList))) {
				for (int j = 0; j < streamList.length(); j++) {
					JSONObject streamListObject = streamList.getJSONObject(j);
					Stream stream = new Stream();
					stream.setBitStreamName(streamListObject.getString("displayName"));
					stream.setIsdefault(streamListObject.getBoolean("isdefault"));
					stream.setPlayUrl(streamListObject.getString("streamURL"));
					lsStreams.add(stream);
				}
			}
			// Channel fields are set only after id, name, programme, share url and every stream
			// have been read. A failure while reading leaves the Channel with no fields set
			// instead of half filled.
			channel.setCommentCount(jsonObj.getInt("commentCount"));
			channel.setPlay_name(currentProgram);
			channel.setChannel_id(id);
			channel.setChannel_name(name);
			channel.setChannel_share(shareUrl);
			channel.setBitStreams(lsStreams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}

}
