package com.ralralia.zaihezhou.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralralia.zaihezhou.bean.Ad;
import com.ralralia.zaihezhou.bean.AdVideo;
import com.ralralia.zaihezhou.bean.Channel;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Comment;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Huodong;
import com.ralralia.zaihezhou.bean.HuodongDetail;
import com.ralralia.zaihezhou.bean.HuodongListItem;
import com.ralralia.zaihezhou.bean.Image;
import com.ralralia.zaihezhou.bean.Integral;
import com.ralralia.zaihezhou.bean.NetColumnDataBean;
import com.ralralia.zaihezhou.bean.ParkingInfo;
import com.ralralia.zaihezhou.bean.Program;
import com.ralralia.zaihezhou.bean.Segment;
import com.ralralia.zaihezhou.bean.SelfMediaFre;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.bean.SponsorUrlListItem;
import com.ralralia.zaihezhou.bean.Stream;
import com.ralralia.zaihezhou.bean.Survey;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.baoliao.bean.BaoLVideo;
import com.ralralia.zaihezhou.ui.baoliao.bean.BaoliaoContent;
import com.ralralia.zaihezhou.ui.baoliao.bean.SocketConfig;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.ui.huodong.bean.AdVideoItem;
import com.ralralia.zaihezhou.ui.huodong.bean.BackerItem;
import com.ralralia.zaihezhou.ui.huodong.bean.ContentDetailBean;
import com.ralralia.zaihezhou.ui.huodong.bean.CustomeItem;
import com.ralralia.zaihezhou.ui.huodong.bean.CustomeItemFile;
import com.ralralia.zaihezhou.ui.huodong.bean.HuodongVote;
import com.ralralia.zaihezhou.ui.huodong.bean.Organizers;
import com.ralralia.zaihezhou.ui.integral.bean.Category;
import com.ralralia.zaihezhou.ui.integral.bean.Order;
import com.ralralia.zaihezhou.ui.integral.bean.Product;
import com.ralralia.zaihezhou.ui.liveroom.bean.CameraPositionContent;
import com.ralralia.zaihezhou.ui.liveroom.bean.Flower;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment.Picture;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveComment.Video;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveCommentResponse;
import com.ralralia.zaihezhou.ui.liveroom.bean.LiveTabBean;
import com.ralralia.zaihezhou.ui.liveroom.bean.Reward;
import com.ralralia.zaihezhou.ui.liveroom.dialogflower.FlowerData;
import com.ralralia.zaihezhou.ui.ucgvideo.bean.UCGVideoBean;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannel;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.HotNewsList;
import com.tj.tjbase.bean.HotNewsListSection;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.bean.RecommendColumnBean;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialBean;
import com.tj.tjbase.rainbow.bean.RecommendSpecialDetailBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns JSON responses into result objects, system settings, start-up ads and home page columns.
 */
public class JsonParser {

    /**
     * Shared Gson instance. Dates use a 24-hour clock with seconds, for example 14:05:09 as
     * HH:mm:ss.
     */
    public  static Gson  gson =new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();


    private static char firstE='A';
    private static char lastE='Z';
    /**
     * 65 is the code of 'A', and option letters are offset from it. Only option indexes 0 to 25 map
     * onto A to Z.
     */
    private static int  firstEnglish=65;
    private JsonParser(){}

    /**
     * A null array and a zero-length array are both treated as empty.
     */
    private static boolean isEmptyJSONArray(JSONArray jsonArray){
        if(jsonArray==null||jsonArray.length()==0){
            return true;
        }
        return false;
    }


    /**
     * Returns a default Result for empty input or on any parse failure.
     */
    public static Result getResult(String json){
        Result result=new Result();
        if (TextUtils.isEmpty(json)){
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both fields are read before either setter runs. A missing "message" therefore leaves
            // result unchanged rather than half-filled.
            int isSuc =jsonObject.getInt("suc");
            String msg=jsonObject.getString("message");
            result.setSuc(isSuc);
            result.setMsg(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


   /**
    * Returns "" whenever a JSONException is raised while reaching data.templateStyle or the key.
    */
   public static String getTemplateStyle(String data,String key){
       JSONObject jsonObject= null;
       try {
           jsonObject = filterData(data).getJSONObject("templateStyle");
           return jsonObject.getString(key);
       } catch (JSONException e) {
           e.printStackTrace();
           return "";
       }
   }

    /**
     * Returns the "data" object of the response. Callers handle the JSONException it declares.
     */
    public static JSONObject filterData(String json) throws JSONException {
        JSONObject jsonObject=new JSONObject(json);

        return jsonObject.getJSONObject("data");

    }

    /**
     * Returns 0 for empty input, for suc != 1 and on any failure. A 0 result does not separate "no
     * points" from an error.
     */
    public static int getPoints(String json){
        if(TextUtils.isEmpty(json)){
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int isSuc = jsonObject.getInt("suc");
            if (isSuc==1) {
               // The text is parsed a second time here to reach data.points.
               return filterData(json).getInt("points");
            }else{
                return 0;
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Applies server settings to process-wide singletons and static defaults. Nothing happens
     * unless BaseJsonParser reports suc == 1.
     */
    public static void parseSystemConfig(String json){
        Result  result=BaseJsonParser.getResult(json);
        if(result==null) return;
        if (result.getSuc()==1) {
            try {
                JSONObject jsonObject = filterData(json);

                // Order matters: if "extre" cannot be read, the exception skips appTheme and every
                // style default below. If appTheme cannot be read, the extre config is already
                // saved but no style default is applied.
                JSONObject extre = jsonObject.getJSONObject("extre");
                    ConfigManager.getInstance().savaConfig(extre.toString());

                JSONObject appTheme = jsonObject.getJSONObject("appTheme");
                    AppThemeManager.getInstance().savaAppTheme(appTheme.toString());


                if(jsonObject==null||jsonObject.getJSONObject("templateStyle")==null)
                    return;
                JSONObject templateStyle=jsonObject.getJSONObject("templateStyle");

                                // Each default is replaced only when the value is non-empty and
                                // known to RainbowItemType for that kind. Otherwise the previous
                                // static default stays in force. The static fields are shared by
                                // every later use of the factory.
                                if(!TextUtils.isEmpty(templateStyle.getString("recommend"))
                                        &&RainbowItemType.isContainsRecommendItemType(templateStyle.getString("recommend"))){
                                    RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE=templateStyle.getString("recommend");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("special"))
                                        &&RainbowItemType.isContainsSpecialItemType(templateStyle.getString("special"))){
                                    RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE=templateStyle.getString("special");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("activity"))
                                        &&RainbowItemType.isContainsActivityItemType(templateStyle.getString("activity"))){
                                    RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE=templateStyle.getString("activity");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("vote"))
                                        &&RainbowItemType.isContainsVoteItemType(templateStyle.getString("vote"))){
                                    RainbowContentTypeFactory.VOTE_DEFAULT_STYLE=templateStyle.getString("vote");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("video"))
                                        &&RainbowItemType.isContainsVideoItemType(templateStyle.getString("video"))){
                                    RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE=templateStyle.getString("video");
                                }


                                if(!TextUtils.isEmpty(templateStyle.getString("live"))
                                        &&RainbowItemType.isContainsLiveItemType(templateStyle.getString("live"))){
                                    RainbowContentTypeFactory.LIVE_DEFAULT_STYLE=templateStyle.getString("live");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("news"))
                                        &&RainbowItemType.isContainsNewsItemType(templateStyle.getString("news"))){
                                    RainbowContentTypeFactory.NEWS_DEFAULT_STYLE=templateStyle.getString("news");
                                }

                                // The "gallery" key feeds the photo-list default.
                                if(!TextUtils.isEmpty(templateStyle.getString("gallery"))
                                        &&RainbowItemType.isContainsPhotoListItemType(templateStyle.getString("gallery"))){
                                    RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE=templateStyle.getString("gallery");
                                }


                                if(!TextUtils.isEmpty(templateStyle.getString("ad"))
                                        &&RainbowItemType.isContainsAdItemType(templateStyle.getString("ad"))){
                                    RainbowContentTypeFactory.AD_DEFAULT_STYLE=templateStyle.getString("ad");
                                }


                                if(!TextUtils.isEmpty(templateStyle.getString("audio"))
                                        &&RainbowItemType.isContainsAudioItemType(templateStyle.getString("audio"))){
                                    RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE=templateStyle.getString("audio");
                                }


                                // The "question" key feeds the questionnaire default.
                                if(!TextUtils.isEmpty(templateStyle.getString("question"))
                                        &&RainbowItemType.isContainsQuestionnaireItemType(templateStyle.getString("question"))){
                                    RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE=templateStyle.getString("question");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("question"))
                                        &&RainbowItemType.isContainsQuestionnaireItemType(templateStyle.getString("question"))){
                                    RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE=templateStyle.getString("question");
                                }

                                if(!TextUtils.isEmpty(templateStyle.getString("h5"))
                                        &&RainbowItemType.isContainsH5ItemType(templateStyle.getString("h5"))){
                                    RainbowContentTypeFactory.H5_DEFAULT_STYLE=templateStyle.getString("h5");
                                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads start-up images from data.startPics. Returns null for empty input, for an absent or
     * empty array, and when the first entry fails. A later bad entry stops the loop, and the
     * entries before it are still returned.
     */
    public static List<Image> getImageAd(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
      List<Image> startPic=null;
        try {
            JSONArray startPics = filterData(json).getJSONArray("startPics");
            if (!isEmptyJSONArray(startPics)) {
                startPic=new ArrayList<Image>();
                for (int i = 0; i < startPics.length(); i++) {
                    JSONObject pic = startPics.getJSONObject(i);
                    String picUrl =pic .getString("picUrl");
                    int isDuration = pic.getInt("duration");
                    int type = pic.getInt("type");
                    Image image=new Image();
                    image.setImgUrl(picUrl);
                    image.setDuration(isDuration);
                    image.setType(type);
                    // Type 2 opens in-app content, and both id and contentId take
                    // resultContent.contentId. Any other type needs linkUrl.
                    if(type==2){
                        JSONObject resultContent = pic.getJSONObject("resultContent");
                        Content content=new Content();
                        content.setContentId(resultContent.getInt("contentId"));
                        content.setId(resultContent.getInt("contentId"));
                        content.setContentType(resultContent.getInt("contentType"));
                        image.setContent(content);
                    }else{
                        String linkUrl = pic.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }
                    startPic.add(image);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return startPic;
    }

    /**
     * 解析开机启动视频
     */

    public static List<AdVideo> getVideoAd(String json){

        // Same rules as getImageAd, read from data.startVideos. Both duration and videoDuration
        // are required.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        List<AdVideo> adVideos =null;
        try {

            JSONArray startVideo = filterData(json).getJSONArray("startVideos");

            if(!isEmptyJSONArray(startVideo)){
                adVideos=new ArrayList<>();
                for (int i=0;i<startVideo.length();i++) {
                    JSONObject video = startVideo.getJSONObject(i);
                    String videoUrl =video .getString("videoUrl");
                    String videoPicUrl = video.getString("videoPicUrl");
                    int duration = video.getInt("duration");
                    int videoDuration = video.getInt("videoDuration");
                    int type = video.getInt("type");
                    AdVideo adVideo=new AdVideo();
                    adVideo.setVideoPicUrl(videoPicUrl);
                    adVideo.setVideoUrl(videoUrl);
                    adVideo.setDuration(duration);
                    adVideo.setVideoDuration(videoDuration);
                    adVideo.setType(type);
                    // Type 2 links to in-app content. Every other type must carry linkUrl.
                    if(type==2){
                        JSONObject resultContent = video.getJSONObject("resultContent");
                        Content content=new Content();
                        content.setContentId(resultContent.getInt("contentId"));
                        content.setId(resultContent.getInt("contentId"));;
                        content.setContentType(resultContent.getInt("contentType"));
                        adVideo.setContent(content);
                    }else{
                        String linkUrl = video.getString("linkUrl");
                        adVideo.setLinkUrl(linkUrl);
                    }
                    adVideos.add(adVideo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return adVideos;
    }


    /**
     * Builds the home page columns from data.list. Returns null for empty input and for an empty
     * or absent list. Only JSONException is caught, and columns parsed before a failure are still
     * returned.
     */
    public  static List<Column> getHomePageData(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        List<Column> columns=null;
        try {
            JSONArray jsonArray =filterData(json).getJSONArray("list");
            if(isEmptyJSONArray(jsonArray)){
               return columns;
            }
                 columns=new ArrayList<>();
            Column column;
            for (int i = 0; i < jsonArray.length(); i++) {
                column = new Column();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int style = jsonObject.getInt("style");
                int columnId = jsonObject.getInt("columnId");
                String columnName = jsonObject.getString("columnName");
                column.setId(columnId);
                column.setName(columnName);
                column.setStyle(style);

                JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
                // An empty "{}" object is skipped, so the column keeps no template style instead
                // of getting one built from missing keys.
                if(templateStyle!=null&&!templateStyle.toString().equals("{}")){
                    TemplateStyle style1=new TemplateStyle();
                    String style2 = templateStyle.getString("style");
                    int contentCount = templateStyle.getInt("contentCount");
                    // The title is shown by default and the "more" link is hidden by default.
                    // These are the fallbacks passed to getBoolean.
                    boolean isDisplayTitle =templateStyle.getBoolean("isDisplayTitle",true);
                    boolean isDisplayMore=templateStyle.getBoolean("isDisplayMore",false);
                    style1.setStyle(style2);
                    style1.setContentCount(contentCount);
                    style1.setIsDisplayTitle(isDisplayTitle);
                    style1.setIsDisplayMore(isDisplayMore);
                    column.setTemplateStyle(style1);
                }

                // The column joins the result before its contents are read, so a failure in a
                // later content entry leaves this column in the returned list with only the
                // contents parsed so far.
                columns.add(column);

                JSONArray contentList = jsonObject.getJSONArray("contentList");

                if (!isEmptyJSONArray(contentList)) {
                    Content content;
                    List<Content>  contents=new ArrayList<Content>();
                    // The list is attached to the column before it is filled. Entries added below
                    // show up through the column.
                    column.setContents(contents);
                    for (int j = 0; j < contentList.length(); j++) {
                        content = new Content();
                        JSONObject content1 = contentList.getJSONObject(j);
                        int contentType = content1.getInt("contentType");
                        int id = content1.getInt("id");
                        int contentId = content1.getInt("contentId");
                        int commentCount = content1.getInt("commentCount");
                        int isPlayCount = content1.getInt("playCount");
                        String title = content1.getString("title");
                        String summary = content1.getString("summary");
                        String publishTime = content1.getString("appPublishTime");
                        String city = "";
                        String shareUrl = "";
                        int status=0;
                        int partCount=0;
                        String createdTime = "";
                        String startTime = "";
                        String endTime="";
                        String duration="";
                        int topCount=0;
                        int imgCount=0;
                        //城市
                        if(content1.has("city")){
                            city = content1.getString("city");
                        }
                        //分享地址
                        if(content1.has("shareUrl")){
                            shareUrl =content1.getString("shareUrl");
                        }
                        //活动，投，调查状态
                        if(content1.has("status")){
                            status = content1.getInt("status");
                        }
                        //参加人数
                        if(content1.has("participantsNumber")){
                            partCount = content1.getInt("participantsNumber");
                        }
                        //创建时间
                        if(content1.has("createdTime")){
                            createdTime = content1.getString("createdTime");
                        }
                        //开始时间
                        if(content1.has("startTime")){
                            startTime =content1.getString("startTime");
                        }
                        //结束时间
                        if(content1.has("endTime")){
                            endTime =content1.getString("endTime");
                        }
                        //时长
                        if(content1.has("duration")){
                            duration =content1.getString("duration");
                        }
                        //topCount
                        if(content1.has("topCount")){
                            topCount =content1.getInt("topCount");
                        }
                        //imgCount
                        if(content1.has("imgCount")){
                            imgCount =content1.getInt("imgCount");
                        }

                        content.setId(id);
                        content.setContentId(contentId);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(isPlayCount);
                        content.setPartCount(isPlayCount);
                        content.setCommentCount(commentCount);
                        content.setTitle(title);
                        content.setCity(city);
                        content.setShareUrl(shareUrl);
                        content.setStatus(status);
                        content.setParticipantsNumber(partCount);
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setDuration(duration);
                        content.setTopCount(topCount);
                        content.setImgCount(imgCount);
                        // The content is added before its images are set. The images still reach
                        // it because the list holds the same object.
                        contents.add(content);

                        // Every content entry must carry imgList.
                        JSONArray imgList = content1.getJSONArray("imgList");
                        content.setImages(parseImgList(imgList.toString()));
                    }
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return columns;
    }


    /**
     * Turns a home page response into a flat list of rows in display order. Each column yields
     * either an optional title row followed by its content items, or a single recommendation bean.
     * Never returns null; an empty response or an empty "list" gives an empty list.
     */
    public static List<RainbowBean> getHomeRainbowPageData(String response) {
        List<RainbowBean> rainbowBeanList = new ArrayList<RainbowBean>();
        if (TextUtils.isEmpty(response))
            return rainbowBeanList;
        try {
            JSONObject dataObj = filterData(response);
            JSONArray columnArray = dataObj.getJSONArray("list");
            if (isEmptyJSONArray(columnArray))
                return rainbowBeanList;
            for (int i = 0; i < columnArray.length(); i++) {
                JSONObject listIndex = columnArray.getJSONObject(i);
                // The column id and name are used only for the title row.
                int id = listIndex.getInt("columnId");
                String title = listIndex.getString("columnName");
                JSONObject templateStyle = listIndex.getJSONObject("templateStyle");

                // A column with no style object, or an empty one, is dropped whole. This check
                // runs before any bean is built, so not even its title row is added.
                if (templateStyle == null || templateStyle.toString().equals("{}"))
                    continue;

                String viewType = templateStyle.getString("style");
                // 是否展示标题 true：展示 false:不展示
                boolean isDisplayTitle = templateStyle.getBoolean("isDisplayTitle", true);
                // 是否展示跳转按钮
                boolean isDisplayMore = templateStyle.getBoolean("isDisplayMore", false);
                // 推荐样式特殊处理
                if (viewType.equals("0_1_0") || viewType.equals("0_1_1")) {

                    String itemType = "";
                    if (viewType.equals("0_1_1")) {
                        itemType = RainbowItemType.RECOMMEND_102.getType();
                    } else if (viewType.equals("0_1_0")) {
                        itemType = RainbowItemType.RECOMMEND_101.getType();
                    }
                    // The whole recommendation column becomes one bean holding all its items:
                    // "0_1_1" gives RECOMMEND_102 and "0_1_0" gives RECOMMEND_101. No title row is
                    // added for these columns, whatever isDisplayTitle says.
                    RainbowRecommendBean rainbowRecommendBean = new RainbowRecommendBean(0, 0, 0, 0, itemType);
                    rainbowRecommendBean.setItemColumnType(viewType);
                    JSONArray recommendArray = listIndex.getJSONArray("contentList");
                    if (!isEmptyJSONArray(recommendArray)) {
                        List<RainbowBean> recommendList = new ArrayList<RainbowBean>();
                        for (int j = 0; j < recommendArray.length(); j++) {
                            JSONObject recommendObj = recommendArray.getJSONObject(j);
                            int contentType = recommendObj.getInt("contentType");
                            int rtId = recommendObj.getInt("id");
                            int rcontentId = recommendObj.getInt("contentId");
                            int rsourceType = recommendObj.getInt("fromFlag");
                            String rtitle = recommendObj.getString("title");
                            // Recommendation items use the plain RainbowBean constructor instead
                            // of the factory, so none of the type-specific fields set in the other
                            // branch apply to them. Their source type comes from "fromFlag", not
                            // "sourceType".
                            RainbowBean rRainbow = new RainbowBean(rtId, rcontentId, contentType, rsourceType);

                            rRainbow.setTitle(rtitle);

                            JSONArray imgArrary = recommendObj.getJSONArray("imgList");
                            List<String> imgList = new ArrayList<String>();
                            if (!isEmptyJSONArray(imgArrary)) {
                                // One entry is kept per image object, preferring url, then bigUrl,
                                // then an empty string, so the list stays as long as the JSON
                                // array. Example: url "a"; url empty with bigUrl "b"; both empty
                                // gives ["a", "b", ""].
                                for (int k = 0; k < imgArrary.length(); k++) {
                                    org.json.JSONObject imgObj = imgArrary.getJSONObject(k);
                                    String url = imgObj.getString("url");
                                    String bigUrl = imgObj.getString("bigUrl");
                                    if (!TextUtils.isEmpty(url)) {
                                        imgList.add(url);
                                    } else if (!TextUtils.isEmpty(bigUrl)) {
                                        imgList.add(bigUrl);
                                    } else {
                                        imgList.add("");
                                    }
                                }
                            } else {
                                // Without an image array the single "imgUrl" value is used, so a
                                // recommendation item always carries at least one image entry.
                                String imgUrl = recommendObj.getString("imgUrl");
                                imgList.add(imgUrl);


                            }


                            rRainbow.setImgList(imgList);

                            recommendList.add(rRainbow);
                        }
                        rainbowRecommendBean.setRecommendList(recommendList);
                    }
                    // The bean is added even when contentList is empty, in which case no recommend
                    // list is set on it.
                    rainbowBeanList.add(rainbowRecommendBean);

                } else {

                    // The title row is added before the content items so it sits above them, and
                    // it is added even when contentList turns out to be empty.
                    if (isDisplayTitle) {
                        RainbowColumnBean rainbowColumnBean = new RainbowColumnBean(0, 0, 0, 0);
                        rainbowColumnBean.setColumnId(id);
                        rainbowColumnBean.setColumnName(title);
                        rainbowColumnBean.setDisplayMore(isDisplayMore);
                        rainbowColumnBean.setItemColumnType(RainbowHomeItemType.COLUMN_ITEM.getType());
                        rainbowBeanList.add(rainbowColumnBean);
                    }

                    JSONArray listArray = listIndex.getJSONArray("contentList");
                    if (isEmptyJSONArray(listArray))
                        continue;
                    for (int j = 0; j < listArray.length(); j++) {
                        JSONObject listObj = listArray.getJSONObject(j);
                        int contentType = listObj.getInt("contentType");
                        int rtId = listObj.getInt("id");
                        int rcontentId = listObj.getInt("contentId");
                        String rtitle = listObj.getString("title");
                        String time = listObj.getString("appPublishTime");
                        // Start date, end date and status are read for every item but used only by
                        // the live, activity, vote and questionnaire beans below.
                        String startTime = listObj.getString("startDate");
                        String endTime = listObj.getString("endDate");
                        int state = listObj.getInt("status");
                        // A missing commentCount counts as 0, so setCommentNum below gets "0".
                        int commentNum = listObj.getInt("commentCount", 0);
                        String source = listObj.getString("source");
                        String listViewType = listObj.getString("style");
                        int soureTypeInt = listObj.getInt("sourceType");
                        // Only sourceType 2 is kept; every other value, such as 1 or 3, becomes 0.
                        int sourceType = 0;
                        if (soureTypeInt == 2) {
                            sourceType = 2;
                        }
                        int liveRoomType = 0;
                        // Optional fields are read only when present. The defaults are
                        // liveRoomType 0, thirdPartyUrl "", isVideo 0 and isShowAdwords true.
                        if (listObj.has("liveRoomType")) {
                            liveRoomType = listObj.getInt("liveRoomType");
                        }
                        String thirdPartyUrl = "";
                        if (listObj.has("thirdPartyUrl")) {
                            thirdPartyUrl = listObj.getString("thirdPartyUrl");
                        }
                        // 是否存在特殊视频样式
                        int isVideo = 0;
                        if (listObj.has("isVideo")) {
                            isVideo = listObj.getInt("isVideo");
                        }
                        boolean isShowAdwords = true;
                        if (listObj.has("isShowAdwords")) {
                            isShowAdwords = listObj.getBoolean("isShowAdwords");
                        }

                        // The factory picks the bean subclass from the content type and the item
                        // style. The instanceof blocks below fill only the fields of the subclass
                        // it returns.
                        RainbowBean rRainbow = RainbowContentTypeFactory.getRainbowBean(rtId, rcontentId, contentType, sourceType, listViewType);

                        // The index j is passed so that styles such as COMMON_021 and COMMON_023
                        // can give the first item of a column a different layout from the rest.
                        setRainbowBeanItemType(rRainbow, j, viewType, contentType);
                        rRainbow.setTitle(rtitle);
                        rRainbow.setTime(time);
                        rRainbow.setSource(source);
                        rRainbow.setCommentNum(commentNum + "");
                        rRainbow.setLiveRoomType(liveRoomType);
                        rRainbow.setThirdPartyUrl(thirdPartyUrl);
                        rRainbow.setIsSpecialVideo(isVideo);
                        rRainbow.setShowAdwords(isShowAdwords);

                        JSONArray imgArrary = listObj.getJSONArray("imgList");
                        // Unlike recommendation items there is no "imgUrl" fallback here. When the
                        // array is empty, setImgList is not called at all.
                        if (!isEmptyJSONArray(imgArrary)) {
                            List<String> imgList = new ArrayList<String>();
                            for (int k = 0; k < imgArrary.length(); k++) {
                                JSONObject imgObj = imgArrary.getJSONObject(k);
                                String url = imgObj.getString("url");
                                String bigUrl = imgObj.getString("bigUrl");
                                if (!TextUtils.isEmpty(url)) {
                                    imgList.add(url);
                                } else if (!TextUtils.isEmpty(bigUrl)) {
                                    imgList.add(bigUrl);
                                } else {
                                    imgList.add("");
                                }
                            }
                            rRainbow.setImgList(imgList);
                        }

                        if (rRainbow instanceof RainbowVideoBean) {
                            ((RainbowVideoBean) rRainbow).setDuration(listObj.getString("duration"));
                            JSONObject videoPlayInfo = listObj.getJSONObject("playInfo");
                            // Without playInfo, or with an empty playUrl, the play URL is set to
                            // "" and the vertical flag is left untouched.
                            if (videoPlayInfo != null && !TextUtils.isEmpty(videoPlayInfo.getString("playUrl"))) {
                                ((RainbowVideoBean) rRainbow).setPlayUrl(videoPlayInfo.getString("playUrl"));
                                // 高度大于宽度时为竖屏视频
                                int videoWidth = videoPlayInfo.getInt("videoWidth");
                                int videoHeight = videoPlayInfo.getInt("videoHeight");
                                // Only a strictly taller frame counts as vertical: 720x1280 is
                                // vertical, 1080x1080 is not.
                                if (videoHeight > videoWidth) {
                                    rRainbow.setVerticalVideo(true);
                                }
                            } else {
                                ((RainbowVideoBean) rRainbow).setPlayUrl("");
                            }
                        }
                        if (rRainbow instanceof RainbowAudioBean) {
                            ((RainbowAudioBean) rRainbow).setDuration(listObj.getString("duration"));
                        }
                        if (rRainbow instanceof RainbowLiveBean) {
                            ((RainbowLiveBean) rRainbow).setState("" + state);
                            ((RainbowLiveBean) rRainbow).setStartTime(startTime);
                            ((RainbowLiveBean) rRainbow).setEndTime(endTime);
                            // A missing participant count is stored as "0".
                            int joinNum = listObj.getInt("participantsNumber", 0);
                            ((RainbowLiveBean) rRainbow).setJoinNum("" + joinNum);
                        }
                        // 活动
                        if (rRainbow instanceof RainbowActivityBean) {
                            ((RainbowActivityBean) rRainbow).setState("" + state);
                            ((RainbowActivityBean) rRainbow).setStartTime(startTime);
                            ((RainbowActivityBean) rRainbow).setEndTime(endTime);
                        }
                        // 投票
                        if (rRainbow instanceof RainbowVoteBean) {
                            ((RainbowVoteBean) rRainbow).setState("" + state);
                            ((RainbowVoteBean) rRainbow).setStartTime(startTime);
                            ((RainbowVoteBean) rRainbow).setEndTime(endTime);
                            // 参与人数
                            int joinNum = listObj.getInt("participantsNumber", 0);
                            ((RainbowVoteBean) rRainbow).setJoinNum("" + joinNum);
                        }

                        // 问卷
                        if (rRainbow instanceof RainbowQueationnaireBean) {
                            ((RainbowQueationnaireBean) rRainbow).setState("" + state);
                            ((RainbowQueationnaireBean) rRainbow).setStartTime(startTime);
                            ((RainbowQueationnaireBean) rRainbow).setEndTime(endTime);
                            // Items without the raffle flag are treated as having no prize.
                            boolean isHasPrize = listObj.getBoolean("isRelatedDrawRaffle", false);
                            ((RainbowQueationnaireBean) rRainbow).setHasPrize(isHasPrize);
                        }

                        if (rRainbow instanceof RainbowAdBean) {

                        }
                        rainbowBeanList.add(rRainbow);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing at the failing field and skips every remaining item
            // and column. The beans added before it are still returned, so the caller gets a
            // partial list, never null.
            e.printStackTrace();
        }

        return rainbowBeanList;

    }

    /**
     * Sets the column display type of one content item from three things: the column style, the
     * item's position in the column and its content type. A dedicated style (video, audio,
     * special, activity, vote, questionnaire, live, ad) is kept only when the content type matches
     * it, and then the item type is overwritten as well. On a mismatch the item falls back to
     * COMMON_024 and keeps the item type the factory gave it.
     */
    public static void setRainbowBeanItemType(RainbowBean rainbowBean, int position, String viewType, int contentType) {
        if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_021) {
            // For COMMON_021 the first item uses COMMON_022 and every later one COMMON_024. With
            // three items that gives 022, 024, 024.
            if (position == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
            } else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_022) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_023) {
            // Same as COMMON_021, except that later items use COMMON_025. With three items that
            // gives 022, 025, 025.
            if (position == 0) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_022.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_024) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.COMMON_025) {
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_025.getType());
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VIDEO_030) {
            if (TypeContent.VIDEO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_030.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_190.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VIDEO_031) {
            if (TypeContent.VIDEO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VIDEO_031.getType());
                rainbowBean.setItemType(RainbowItemType.VIDEO_191.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AUDIO_040) {
            if (TypeContent.AUDIO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_040.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1110.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AUDIO_041) {
            if (TypeContent.AUDIO != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AUDIO_041.getType());
                rainbowBean.setItemType(RainbowItemType.AUDIO_1111.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.SPECIAL_050) {
            if (TypeContent.SPECIAL != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_050.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_170.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.SPECIAL_051) {
            if (TypeContent.SPECIAL != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.SPECIAL_051.getType());
                rainbowBean.setItemType(RainbowItemType.SPECIAL_171.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.ACTIVITY_070) {
            if (TypeContent.ACTIVITY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_070.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_110.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.ACTIVITY_071) {
            if (TypeContent.ACTIVITY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.ACTIVITY_071.getType());
                rainbowBean.setItemType(RainbowItemType.ACTIVITY_111.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_090) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_090.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_130.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_091) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_091.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_131.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.VOTE_092) {
            if (TypeContent.VOTE != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.VOTE_092.getType());
                rainbowBean.setItemType(RainbowItemType.VOTE_132.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0100) {
            // Questionnaire styles match the SURVEY content type.
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0100.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1100.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0101) {
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0101.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1101.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.QUESTIONNAIRE_0102) {
            if (TypeContent.SURVEY != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.QUESTIONNAIRE_0102.getType());
                rainbowBean.setItemType(RainbowItemType.QUESTIONNAIRE_1102.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_080) {
            // The live pairing is crossed: LIVE_080 goes with item type LIVE_141 and LIVE_081 with
            // LIVE_140, while LIVE_082 goes with LIVE_142.
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_080.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_141.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_081) {
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_081.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_140.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.LIVE_082) {
            if (TypeContent.LIVEROOM != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.LIVE_082.getType());
                rainbowBean.setItemType(RainbowItemType.LIVE_142.getType());
            }
        }

        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_060) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_060.getType());
                rainbowBean.setItemType(RainbowItemType.AD_180.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_061) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_061.getType());
                rainbowBean.setItemType(RainbowItemType.AD_181.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_062) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_062.getType());
                rainbowBean.setItemType(RainbowItemType.AD_182.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_063) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_063.getType());
                rainbowBean.setItemType(RainbowItemType.AD_183.getType());
            }
        }
        else if (RainbowHomeItemType.typeValueOf(viewType) == RainbowHomeItemType.AD_064) {
            if (TypeContent.AD != TypeContent.valueOf(contentType)) {
                rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
            }else {
                rainbowBean.setItemColumnType(RainbowHomeItemType.AD_064.getType());
                rainbowBean.setItemType(RainbowItemType.AD_184.getType());
            }
        }
        else {
            // A style that matches none of the branches above is shown as COMMON_024, and the item
            // type is left unchanged.
            rainbowBean.setItemColumnType(RainbowHomeItemType.COMMON_024.getType());
        }

    }

    /**
     * 拿到列表当中节点
     * @param json
     * @return
     */
    public static List<Node> listNode(String json) {
        // Null here means either empty input, an empty "list", or a failure before the first node
        // was added. Callers cannot tell these cases apart.
        if (TextUtils.isEmpty(json)) return null;
        List<Node> nodes = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                // The list is created before the loop. If a later entry throws, the catch below
                // returns the nodes parsed so far instead of null.
                nodes = new ArrayList<>();
                for (int i = 0; i<jsonArray.length();i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Each entry must contain all four keys; a missing one ends the loop through
                    // the catch.
                    String nodeCode = obj.getString("nodeCode");
                    String name = obj.getString("name");
                    // The response key is the lower-case "mmsurl", while the setter uses MmsUrl.
                    String mmsUrl = obj.getString("mmsurl");
                    String mmsToken = obj.getString("mmsToken");
                    Node node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsUrl);
                    node.setMmsToken(mmsToken);
                    nodes.add(node);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return nodes;
    }

    /**
     * 取得初始化订阅栏目的列表
     * @param jsonStr
     * @return
     */
    public static List<Column> listSubscribeColumn(String jsonStr,String nodeCode) throws JSONException {
        // Unlike listNode, this method lets JSONException reach the caller. One bad entry
        // therefore discards the whole list.
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jsonObject = filterData(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        // An empty "list" gives null, not an empty list, so callers need a null check.
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> columnList = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            boolean defaultSubscribe = obj.getBoolean("defaultSubscribe");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            boolean existSubcolumn = obj.getBoolean("existSubcolumn");
            int listDisplayStyle = obj.getInt("listDisplayStyle");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setIsDefaultSubscribe(defaultSubscribe);
            // nodeCode comes from the caller, not the response, so every column is tagged with the
            // node it was requested for.
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            column.setListDisplayStyle(listDisplayStyle);
            // Server contentType codes map as 0 to NEWS, 6 to GALLERY, 9 to VIDEO and 11 to AUDIO.
            // Any other code leaves the type as the Column constructor set it.
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
                case 11:
                    column.setType(TypeColumn.AUDIO);
                    break;
            }
            columnList.add(column);
        }
        return columnList;
    }

    /**
     * 解析子栏目列表
     * @param jsonStr
     * @return
     * @throws JSONException
     */
    public static List<ColumnBean> listChannelByParentId(String jsonStr,String nodeCode) throws JSONException {
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jsonObject = filterData(jsonStr);
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<ColumnBean> list = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            boolean existSubcolumn = obj.getBoolean("existSubcolumn");
            int listDisplayStyle = obj.getInt("listDisplayStyle");

            ColumnBean columnBean = new ColumnBean();
            columnBean.setColumnId(columnId);
            columnBean.setColumnName(columnName);
            columnBean.setImageUrl(imageUrl);
            columnBean.setExistSubcolumn(existSubcolumn);
            columnBean.setListDisplayStyle(listDisplayStyle);
            // The raw contentType code is stored unmapped here, unlike the Column parsers, which
            // translate it to TypeColumn.
            columnBean.setColumnType(contentType);
            list.add(columnBean);
        }
        return list;
    }

    /**
     * 通过parentId获取子集栏目
     *
     * @param jsonStr
     * @param parentId
     * @return
     */
    public static List<Column> getChildrenByParentId(String jsonStr, String parentId) throws JSONException {
        // This reads two levels only: each top entry and its direct "children". Deeper nesting in
        // the response is ignored.
        if (TextUtils.isEmpty(jsonStr)) return null;
        JSONObject jo = filterData(jsonStr);
        JSONArray jsonArray = jo.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> list = new ArrayList<>();
        for (int i = 0;i<jsonArray.length();i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            int columnId = obj.getInt("columnId");
            String columnName = obj.getString("columnName");
            int contentType = obj.getInt("contentType");
            String imageUrl = obj.getString("imageUrl");
            // childColumns is never null. A column with no children gets an empty list, so callers
            // can iterate without a null check.
            List<Column> childColumns = new ArrayList<>();
            // Each entry must carry a "children" key even when it has no children, otherwise the
            // whole parse fails with JSONException.
            JSONArray children = obj.getJSONArray("children");
            if (!isEmptyJSONArray(children)) {
                for(int j = 0;j<children.length();j++) {
                    JSONObject obj2 = children.getJSONObject(j);
                    Column column = new Column();
                    column.setId(obj2.getInt("columnId"));
                    column.setName(obj2.getString("columnName"));
                    // Both children and parents store parentId as their node code, so the whole
                    // tree shares the caller's value.
                    column.setNodeCode(parentId);
                    column.setColumn_img(obj2.getString("imageUrl"));
                    int contentType2 = obj2.getInt("contentType");
                    // Children use only the codes 0, 6 and 9. Other codes, including 11, leave the
                    // type unset.
                    switch (contentType2) {
                        case 0:
                            column.setType(TypeColumn.NEWS);
                            break;
                        case 6:
                            column.setType(TypeColumn.GALLERY);
                            break;
                        case 9:
                            column.setType(TypeColumn.VIDEO);
                            break;
                    }
                    childColumns.add(column);
                }
            }
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(parentId);
            column.setColumn_img(imageUrl);
            column.setChildColumns(childColumns);
            // Same mapping as the children: 0, 6 and 9 only.
            switch (contentType) {
                case 0:
                    column.setType(TypeColumn.NEWS);
                    break;
                case 6:
                    column.setType(TypeColumn.GALLERY);
                    break;
                case 9:
                    column.setType(TypeColumn.VIDEO);
                    break;
            }
            list.add(column);
        }

        return list;
    }

    /**
     * 解析顶部的栏目焦点图信息 style为1时
     * @param result
     */
    public static List<Content> getColumnHomePageDataForTop(String result) {
        if (TextUtils.isEmpty(result)) return null;
        List<Content> list = null;
        try {
            JSONObject jo = filterData(result);

            // Focus images are read only for style 1. Any other style returns null even when
            // "focusList" is present.
            if (jo.getInt("style") == 1) {
                JSONArray focus = jo.getJSONArray("focusList");
                if (!isEmptyJSONArray(focus)) {
                    // The list exists before the loop, so a JSONException on a later item returns
                    // the items parsed so far.
                    list = new ArrayList();
                    for (int i = 0; i < focus.length(); i++) {
                        JSONObject object = focus.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String imgUrl = object.getString("imgUrl");
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setIsVideoSpecial(object.has("isVideo") ? object.getInt("isVideo") : 0);
                        content.setStyleType(object.has("styleType") ? object.getInt("styleType") : 0);
                        list.add(content);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析顶部的栏目焦点图信息
     * @param result
     */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String result, String topTitle) {
        if (TextUtils.isEmpty(result)) return null;
        JSONObject jo = null;
        JSONArray focus = null;
        List<RainbowBean> list = null;
        try {
            jo = filterData(result);
            // Unlike getColumnHomePageDataForTop, this does not check "style"; any response with a
            // non-empty "focusList" is parsed.
            focus = jo.getJSONArray("focusList");
            if (!isEmptyJSONArray(focus)) {
                // As elsewhere, an exception partway through returns the beans added so far.
                list = new ArrayList<>();
                for (int i = 0; i < focus.length(); i++) {
                    JSONObject object = focus.getJSONObject(i);

                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");                   //文章contentId

                    int contentType = object.getInt("contentType");
                    int fromFlag = object.getInt("fromFlag");
                    String title = object.getString("title");

                    // isVideo and shareUrl are optional and default to 0 and "". The fields read
                    // without a has() check are required, and a missing one ends parsing.
                    int isVideo = 0;
                    if (object.has("isVideo")) {
                        isVideo = object.getInt("isVideo");
                    }
                    int styleType = object.has("styleType") ? object.getInt("styleType") : 0;

                    String keyword = object.getString("keyword");
                    String content_type = object.getString("content_type");
                    String is_original = object.getString("is_original");

                    String shareUrl = "";
                    if (object.has("shareUrl")) {
                        shareUrl = object.getString("shareUrl");
                    }

                    String publishTime = object.getString("publishTime");                      //公开时间

                    RainbowBean rainbowBean = new RainbowBean(id, contentId, contentType, fromFlag);
                    rainbowBean.setTitle(title);
                    // The column name is the caller's topTitle, not a value from the response.
                    rainbowBean.setColumnName(topTitle);
                    rainbowBean.setContent_type(content_type);
                    rainbowBean.setKeyword(keyword);
                    rainbowBean.setIs_original(is_original);
                    rainbowBean.setShareUrl(shareUrl);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setIsSpecialVideo(isVideo);
                    rainbowBean.setStyleType(styleType);


                    // Service items carry routing data instead of an image gallery. Every service
                    // field is optional and defaults to "" or 0, so a sparse service item never
                    // aborts the list.
                    if (contentType == TypeContent.SERVICES.value()) {
                        List<String> listimgPath = new ArrayList<>();
                        String imgPath = "";
                        if (object.has("imgUrl")) {
                            imgPath = object.getString("imgUrl");
                        }
                        // An empty or missing imgUrl leaves the image list empty rather than
                        // holding one "" entry.
                        if (!TextUtils.isEmpty(imgPath)) {
                            listimgPath.add(imgPath);
                        }

                        ServiceDetail serviceDetail = new ServiceDetail();

                        String url = "";
                        if (object.has("url"))
                            url = object.getString("url");
                        String contentTypeService = "";
                        if (object.has("serviceContentType"))
                            contentTypeService = object.getString("serviceContentType");
                        int contentIdService = 0;
                        if (object.has("serviceContentId"))
                            contentIdService = object.getInt("serviceContentId");
                        int originalContentId = 0;
                        if (object.has("originalContentId"))
                            originalContentId = object.getInt("originalContentId");
                        String categoryType = "";
                        if (object.has("categoryType"))
                            categoryType = object.getString("categoryType");
                        String channelIds = "";
                        if (object.has("channelIds"))
                            channelIds = object.getString("channelIds");
                        String customCode = "";
                        if (object.has("customCode"))
                            customCode = object.getString("customCode");
                        String enctype = "";
                        if (object.has("enctype"))
                            enctype = object.getString("enctype");
                        String weixinAppletGhid = "";
                        if (object.has("weixinAppletGhid"))
                            weixinAppletGhid = object.getString("weixinAppletGhid");
                        String aliAppletUrl = "";
                        if (object.has("aliAppletUrl"))
                            aliAppletUrl = object.getString("aliAppletUrl");

                        // "urlMemberParam" is read without a has() check. serviceDetail always
                        // receives a ServiceUserDetail; its fields stay unset when objUserDetail
                        // is null.
                        JSONObject objUserDetail = object.getJSONObject("urlMemberParam");
                        ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
                        if (objUserDetail != null) {
                            String userId = "";
                            if (object.has("userId"))
                                userId = object.getString("userId");
                            String userName = "";
                            if (object.has("userName"))
                                userName = object.getString("userName");
                            String mobile = "";
                            if (object.has("mobile"))
                                mobile = object.getString("mobile");
                            serviceUserDetail.setUserId(userId);
                            serviceUserDetail.setUserName(userName);
                            serviceUserDetail.setMobile(mobile);
                        }
                        serviceDetail.setUrl(url);
                        serviceDetail.setUrlMemberParam(serviceUserDetail);
                        serviceDetail.setContentType(contentTypeService);
                        serviceDetail.setContentId(contentIdService);
                        serviceDetail.setOriginalContentId(originalContentId);
                        serviceDetail.setCategoryType(categoryType);
                        serviceDetail.setChannelIds(channelIds);
                        serviceDetail.setCustomCode(customCode);
                        serviceDetail.setEnctype(enctype);
                        serviceDetail.setWeixinAppletGhid(weixinAppletGhid);
                        serviceDetail.setAliAppletUrl(aliAppletUrl);

                        rainbowBean.setServiceDetail(serviceDetail);
                        rainbowBean.setImgList(listimgPath);

                    } else {
                        // Non-service items must contain "imgList", even if it is empty.
                        JSONArray imgList = object.getJSONArray("imgList");
                        List<String> listimgPath = new ArrayList<>();
                        // With no gallery, the single "imgUrl" becomes a one-element list. That
                        // entry may be empty, unlike the service branch above.
                        if (isEmptyJSONArray(imgList)) {
                            String imgPath = object.getString("imgUrl");
                            listimgPath.add(imgPath);
                        } else {
                            // The output has exactly one path per gallery entry, so its indices
                            // line up with "imgList".
                            for (int j = 0; j < imgList.length(); j++) {
                                JSONObject imgObj = imgList.getJSONObject(j);
                                String url = imgObj.getString("url");
                                String bigUrl = imgObj.getString("bigUrl");
                                // bigUrl wins when non-empty. For example, url "a" with bigUrl ""
                                // gives "a", and url "a" with bigUrl "b" gives "b".
                                if (!TextUtils.isEmpty(bigUrl)) {
                                    url = bigUrl;
                                }
                                // An empty result is stored as "", never skipped, so the positions
                                // stay aligned.
                                listimgPath.add(TextUtils.isEmpty(url) ? "" : url);
                            }
                        }
                        rainbowBean.setImgList(listimgPath);
                    }

                    list.add(rainbowBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析栏目的信息
     * @param result
     * @param isHasTopView      是否带有顶部视图（仅style为1时使用）
     */
    public static List<Content> getColumnHomePageData(String result, boolean isHasTopView) {
        if (TextUtils.isEmpty(result)) return null;

        JSONObject jo = null;
        int style = 0;
        JSONArray contentList = null;
        List<Content> list = null;
        try {
            jo = filterData(result);
            // "style" selects which fields each item must carry. Styles 1 to 4 are handled; any
            // other style returns null.
            style = jo.getInt("style");
            // "contentList" is read before the style check, so it must exist for every style.
            contentList = jo.getJSONArray("contentList");
            if (style == 1) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String summary = object.getString("summary");
                        int commentCount = object.getInt("commentCount");
                        int participantsNumber = object.getInt("participantsNumber");
                        int playCount = object.getInt("playCount");
                        String publishTime = object.getString("publishTime");                      //公开时间
                        String startDate = object.getString("startDate");
                        String endDate = object.getString("endDate");
                        String startTime = object.getString("startTime");
                        String endTime = object.getString("endTime");
                        String imgUrl = object.getString("imgUrl");
                        int imgCount = object.getInt("imgCount");
                        int status = object.getInt("status");
                        // Each item's own "style" is kept as a string, separate from the
                        // list-level integer style.
                        String singleStyle = object.getString("style");

                        Content content = new Content();
                        content.setId(id);
                        // Only style 1 records isHasTopView; the other styles leave it at the
                        // Content default.
                        content.setIsHasTopView(isHasTopView);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setSingleStyle(singleStyle);
                        content.setSubtitle(object.getString("subTitle"));
                        content.setDuration(object.getString("duration"));
                        content.setPlayCount(object.getInt("playCount"));
                        content.setTopCount(object.getInt("topCount"));
                        content.setCommentCount(object.getInt("commentCount"));
                        // 优先取shareUrl，没有时取shareUlr
                        String shareUrl;
                        if (object.has("shareUrl")) {
                            shareUrl = object.getString("shareUrl");
                        } else {
                            shareUrl = object.getString("shareUlr");
                        }
                        content.setShareUrl(shareUrl);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setCity(object.getString("city"));
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);
                        // The participants number fills both participantsNumber and partCount, so
                        // either getter returns the same value.
                        content.setPartCount(participantsNumber);
                        // In styles 1 and 3, "imgList" is required. It is passed to parseImgList
                        // as its JSON text.
                        content.setImages(parseImgList(object.getJSONArray("imgList").toString()));
                        list.add(content);
                    }
                }
            } else if (style == 2) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        Content content = new Content();
                        content.setContentType(object.getInt("contentType"));
                        content.setId(object.getInt("id"));
                        content.setContentId(object.getInt("contentId"));
                        content.setTitle(object.getString("title"));
                        content.setSubtitle(object.getString("subTitle"));
                        content.setDuration(object.getString("duration"));
                        content.setImgUrl(object.getString("imgUrl"));
                        content.setPublishTime(object.getString("publishTime"));
                        content.setPlayCount(object.getInt("playCount"));
                        content.setTopCount(object.getInt("topCount"));
                        content.setCommentCount(object.getInt("commentCount"));
                        // Style 2 reads only the "shareUlr" key, without the "shareUrl" preference
                        // used by style 1.
                        content.setShareUrl(object.getString("shareUlr"));
                        list.add(content);
                    }
                }
            } else if (style == 3) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i < contentList.length(); i++) {
                        JSONObject object = contentList.getJSONObject(i);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");                   //文章contentId
                        String title = object.getString("title");
                        String imgUrl = object.getString("imgUrl");
                        int imgCount = object.getInt("imgCount");
                        int commentCount = object.getInt("commentCount");
                        int playCount = object.getInt("playCount");
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setTitle(title);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        String images = object.getJSONArray("imgList").toString();
                        content.setImages(parseImgList(images));
                        list.add(content);
                    }
                }
            } else if(style == 4 ) {
                if (!isEmptyJSONArray(contentList)) {
                    list = new ArrayList<>();
                    for (int i = 0; i< contentList.length();i++) {
                        JSONObject obj = contentList.getJSONObject(i);
                        int contentType = obj.getInt("contentType");
                        int id = obj.getInt("id");
                        int contentId = obj.getInt("contentId");
                        String title  = obj.getString("title");
                        String imgUrl = obj.getString("imgUrl");
                        int commentCount = obj.getInt("commentCount");
                        int playCount = obj.getInt("playCount");
                        String duration = obj.getString("duration");
                        // Style 4 also reads only "shareUlr".
                        String shareUrl = obj.getString("shareUlr");
                        String subTitle = obj.getString("subTitle");
                        String publishTime = obj.getString("publishTime");                      //公开时间
                        Content content = new Content();
                        content.setId(id);
                        content.setContentId(contentId);
                        content.setSubtitle(subTitle);
                        content.setTitle(title);
                        content.setPublishTime(publishTime);
                        content.setDuration(duration);
                        content.setContentType(contentType);
                        content.setImgUrl(imgUrl);
                        content.setPlayCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setShareUrl(shareUrl);
                        list.add(content);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析栏目列表的总条数
     * @param result
     */
    public static int getColumnRainbowListDataTotalNum(String result) {
        // Empty input, a missing "total" and a parse failure all give 0, so callers cannot tell
        // "no items" from "unknown".
        if (TextUtils.isEmpty(result)) return 0;

        JSONObject jo = null;
        int total = 0;
        try {
            jo = filterData(result);
            // The second argument is the fallback used when "total" is absent.
            total = jo.getInt("total", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return total;
    }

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

    /**
     * Builds one HotNewsList per entry of "yaowenColumnList", pairing the column's id and name
     * with its parsed content items. Empty input gives an empty list.
     */
    public static List<HotNewsList> getYaoWenList(String json, String baoLiaoUrl) {
        List<HotNewsList> hotNewsLists = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return hotNewsLists; //返回一个新的list数组信息
        }
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("yaowenColumnList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int columnId = object.getInt("id");
                String columnName = object.getString("name");
                HotNewsListSection hotNewsListSection = new HotNewsListSection(columnId, columnName);
                HotNewsList hotNewsList = new HotNewsList();
                JSONArray contentListArray = object.getJSONArray("contentList");
                // Columns with an empty contentList are never added, so the result can have fewer
                // entries than yaowenColumnList.
                if (!isEmptyJSONArray(contentListArray)) {
                    List<RainbowBean> rainbowBeanList = new ArrayList<>();
                    for (int j = 0; j < contentListArray.length(); j++) {
                        JSONObject childObject = contentListArray.getJSONObject(j);
                        int contentType = childObject.getInt("contentType");
                        int id = childObject.getInt("id");
                        int contentId = childObject.getInt("contentId");
                        String title = childObject.getString("title");
                        String publishTime = childObject.getString("publishTime");
                        String startTime = childObject.getString("startTime");
                        String endTime = childObject.getString("endTime");
                        int status = childObject.getInt("status");
                        int commentCount = childObject.getInt("commentCount", 0);
                        String style = childObject.getString("style");
                        String source = childObject.getString("source");
                        childObject.getInt("sourceType");
                        String shareUrl =childObject.has("shareUrl")? childObject.getString("shareUrl") : "";
                        String columnName1 = childObject.has("columnName")? childObject.getString("columnName") : "";
                        // The "isVideo" key is stored as the special-video flag and defaults to 0
                        // when absent.
                        int isSpecial = childObject.has("isVideo")? childObject.getInt("isVideo") : 0;
                        // When the key is absent, adwords are shown. Only an explicit false hides
                        // them.
                        boolean isShowAdwords = childObject.has("isShowAdwords")? childObject.getBoolean("isShowAdwords") : true;
                        int playCount = 0;
                        // The presence flag is kept separately, so a missing play count can be
                        // told apart from an explicit 0.
                        boolean hasPlayCount = childObject.has("playCount");
                        if (hasPlayCount) {
                            playCount = childObject.getInt("playCount");
                        }
                        String keyword = childObject.getString("keyword");
                        String acontent_type = childObject.getString("content_type");
                        String is_original = childObject.getString("is_original");

                        // The concrete subclass returned here decides which of the type-specific
                        // blocks below run, since each block is chosen by instanceof.
                        RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
                        rainbowBean.setTitle(title);
                        // This is the enclosing column's name. The item's own "columnName" goes to
                        // setColumnName1 instead.
                        rainbowBean.setColumnName(columnName);
                        rainbowBean.setKeyword(keyword);
                        rainbowBean.setIs_original(is_original);
                        rainbowBean.setContent_type(acontent_type);
                        rainbowBean.setTime(publishTime);
                        rainbowBean.setSource(source);
                        // A missing commentCount becomes "0", because the value defaults to 0
                        // before the string conversion.
                        rainbowBean.setCommentNum(commentCount + "");
                        rainbowBean.setHasPlayCount(hasPlayCount);
                        rainbowBean.setPlayCount(playCount);
                        rainbowBean.setColumnName1(columnName1);
                        rainbowBean.setIsSpecialVideo(isSpecial);
                        rainbowBean.setShowAdwords(isShowAdwords);
                        // Only the last item of each column is marked as having more. For example,
                        // with 3 items only index 2 gets true.
                        if (j == contentListArray.length() - 1) {
                            rainbowBean.setHaseMore(true);
                        } else {
                            rainbowBean.setHaseMore(false);
                        }
                        // An empty or missing shareUrl leaves whatever share URL the bean already
                        // holds.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            rainbowBean.setShareUrl(shareUrl);
                        }
                        JSONArray imgListArray = childObject.getJSONArray("imgList");
                        List<String> imgList = new ArrayList<>();
                        // Each imgList entry adds exactly one element, even an empty one, so
                        // positions match the source array.
                        if (!isEmptyJSONArray(imgListArray)) {
                            for (int k = 0; k < imgListArray.length(); k++) {
                                JSONObject imgListObject = imgListArray.getJSONObject(k);
                                String img = imgListObject.getString("url");
                                String bigImgUrl = imgListObject.getString("bigUrl");
                                // The small "url" is preferred. "bigUrl" is the fallback, and ""
                                // is used when both are empty.
                                if (TextUtils.isEmpty(img)) {
                                    if (!TextUtils.isEmpty(bigImgUrl)) {
                                        img = bigImgUrl;
                                    } else {
                                        img = "";
                                    }
                                }
                                imgList.add(img);
                            }
                        } else {
                            // Without an imgList, the single "imgUrl" value becomes a one-element
                            // list.
                            String imgUrl = childObject.getString("imgUrl");
                            imgList.add(imgUrl);
                        }
                        rainbowBean.setImgList(imgList);

                        if (rainbowBean instanceof RainbowVideoBean) {
                            ((RainbowVideoBean) rainbowBean).setDuration(childObject.getString("duration"));
                            JSONObject playInfo = childObject.getJSONObject("playInfo");
                            // A null playInfo or an empty playUrl leaves the video with an empty
                            // play URL and no orientation check.
                            if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                                ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                                int videoWidth = playInfo.getInt("videoWidth");
                                int videoHeight = playInfo.getInt("videoHeight");
                                // Only strictly taller-than-wide videos count as vertical. For
                                // example, 720x1280 is vertical, while 1080x1080 is not. The flag
                                // is only ever set to true here.
                                if (videoHeight > videoWidth) {
                                    //竖直视频
                                    rainbowBean.setVerticalVideo(true);
                                }
                            } else {
                                ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                            }
                        }
                        if (rainbowBean instanceof RainbowAudioBean) {
                            ((RainbowAudioBean) rainbowBean).setDuration(childObject.getString("duration"));
                        }
                        // Live, activity, vote and questionnaire items receive the numeric status
                        // as a string, together with the raw start and end times.
                        if (rainbowBean instanceof RainbowLiveBean) {
                            ((RainbowLiveBean) rainbowBean).setState(status + "");
                            ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                            ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                            // A missing participant count shows as "0".
                            int participantsNumber = childObject.getInt("participantsNumber", 0);
                            ((RainbowLiveBean) rainbowBean).setJoinNum(participantsNumber + "");
                        }
                        if (rainbowBean instanceof RainbowActivityBean) {
                            ((RainbowActivityBean) rainbowBean).setState(status + "");
                            ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                            ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                        }
                        if (rainbowBean instanceof RainbowVoteBean) {
                            ((RainbowVoteBean) rainbowBean).setState(status + "");
                            ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                            ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                            int participantsNumber = childObject.getInt("participantsNumber", 0);
                            ((RainbowVoteBean) rainbowBean).setJoinNum(participantsNumber + "");
                        }
                        if (rainbowBean instanceof RainbowQueationnaireBean) {
                            ((RainbowQueationnaireBean) rainbowBean).setState(status + "");
                            ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                            ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                            ((RainbowQueationnaireBean) rainbowBean).setHasPrize(childObject.getBoolean("isRelatedDrawRaffle", false));
                        }
                        if (rainbowBean instanceof RainbowAdBean) {

                        }
                        if (rainbowBean instanceof RainbowServicesBean) {
                            ServiceDetail serviceDetail = new ServiceDetail();
                            // Every optional service field falls back to "" or 0, so ServiceDetail
                            // never receives a missing value from this method.
                            String url = childObject.has("url") ? childObject.getString("url") : "";
                            String serContentType = childObject.has("serviceContentType") ? childObject.getString("serviceContentType") : "";
                            int serviceContentId = childObject.has("serviceContentId") ? childObject.getInt("serviceContentId") : 0;
                            int originalContentId = childObject.has("originalContentId") ? childObject.getInt("originalContentId") : 0;
                            String categoryType = childObject.has("categoryType") ? childObject.getString("categoryType") : "";
                            String channelIds = childObject.has("channelIds") ? childObject.getString("channelIds") : "";
                            String customCode = childObject.has("customCode") ? childObject.getString("customCode") : "";
                            String enctype = childObject.has("enctype") ? childObject.getString("enctype") : "";
                            String weixinAppletGhid = childObject.has("weixinAppletGhid") ? childObject.getString("weixinAppletGhid") : "";
                            String aliAppletUrl = childObject.has("aliAppletUrl") ? childObject.getString("aliAppletUrl") : "";
                            JSONObject urlMemberParamJSONObj = childObject.getJSONObject("urlMemberParam");
                            ServiceUserDetail userDetail = new ServiceUserDetail();
                            // When urlMemberParam is absent, the user detail is still attached but
                            // left empty. When it is present, the user fields are taken from the
                            // item object itself.
                            if (null != urlMemberParamJSONObj) {
                                String userId = childObject.has("userId")?childObject.getString("userId"):"";
                                String userName = childObject.has("userName")?childObject.getString("userName"):"";
                                String mobile = childObject.has("mobile")?childObject.getString("mobile"):"";
                                userDetail.setUserId(userId);
                                userDetail.setUserName(userName);
                                userDetail.setMobile(mobile);
                            }
                            JSONArray listThumbnails = childObject.getJSONArray("imgList");
                            List<String> listThumbnailList = new ArrayList<>();
                            if (!isEmptyJSONArray(listThumbnails)) {
                                for (int k = 0; k < imgListArray.length(); k++) {
                                    JSONObject imgListObject = imgListArray.getJSONObject(k);
                                    String listThumbnail = imgListObject.has("listThumbnail") ? imgListObject.getString("listThumbnail") : "";
                                    listThumbnailList.add(listThumbnail);
                                }
                            }
                            rainbowBean.setImgList(imgList);
                            serviceDetail.setUrl(url);
                            serviceDetail.setUrlMemberParam(userDetail);
                            serviceDetail.setContentType(serContentType);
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
                        rainbowBeanList.add(rainbowBean);
                    }
                    hotNewsList.setHotNewsListSection(hotNewsListSection);
                    hotNewsList.setRainbowBeanList(rainbowBeanList);
                    hotNewsLists.add(hotNewsList);
                }

            }
        } catch (JSONException e) {
            // A JSONException stops parsing at that point. Columns already added are returned, and
            // the column being built is dropped.
            e.printStackTrace();
        }

        return hotNewsLists;
    }

    /**
     * Reads only the first entry of "defaultServiceList" and turns each element of its
     * serviceInfoArray into a button.
     */
    public static List<AppFindButtonBean> getAppFindButtonList(String json){
        List<AppFindButtonBean> appFindButtonBeans = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return appFindButtonBeans; //Json为空 返回一个新的list数组信息
        }
        try{
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("defaultServiceList");
            if (!isEmptyJSONArray(jsonArray)){
                //只取第一项的serviceInfoArray
                JSONObject object = jsonArray.getJSONObject(0);
                JSONArray serviceInfoArray = object.getJSONArray("serviceInfoArray");
                if (!isEmptyJSONArray(serviceInfoArray)){
                    for (int i = 0;i < serviceInfoArray.length();i++){
                        JSONObject childJsonObj = serviceInfoArray.getJSONObject(i);
                        // Missing numeric keys default to 0 and missing text keys default to "",
                        // so a partial entry still yields a button.
                        int id = childJsonObj.has("id")?childJsonObj.getInt("id"):0;
                        if (childJsonObj.has("optionalId")) {
                            childJsonObj.getInt("optionalId");
                        }
                        String name = childJsonObj.has("name")?childJsonObj.getString("name"):"";
                        if (childJsonObj.has("createdTime")) {
                            childJsonObj.getString("createdTime");
                        }
                        if (childJsonObj.has("sort")) {
                            childJsonObj.getInt("sort");
                        }
                        int classifyId = childJsonObj.has("classifyId")?childJsonObj.getInt("classifyId"):0;
                        String pictureUrl = childJsonObj.has("pictureUrl")?childJsonObj.getString("pictureUrl"):"";
                        if (childJsonObj.has("largePictureUrl")) {
                            childJsonObj.getString("largePictureUrl");
                        }
                        AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
                        appFindButtonBean.setId(id);
                        appFindButtonBean.setClassifyId(classifyId);
                        appFindButtonBean.setName(name);
                        appFindButtonBean.setPictureUrl(pictureUrl);
                        appFindButtonBeans.add(appFindButtonBean);
                    }

                }
            }
        }catch (JSONException e){
            // On a JSONException, the buttons parsed so far are returned.
            e.printStackTrace();
        }

        return appFindButtonBeans;
    }

    /**
     * Unlike getAppFindButtonList, this reads every entry of "countyServiceList" directly as a
     * button, with no nested serviceInfoArray.
     */
    public static List<AppFindButtonBean> getAppFindButtonListTag(String json){
        List<AppFindButtonBean> appFindButtonBeans = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return appFindButtonBeans; //Json为空 返回一个新的list数组信息
        }
        try{
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("countyServiceList");
            if (!isEmptyJSONArray(jsonArray)){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The same defaults apply as in getAppFindButtonList: 0 for id and classifyId,
                    // "" for name and pictureUrl.
                    int id = object.has("id")?object.getInt("id"):0;
                    if (object.has("optionalId")) {
                        object.getInt("optionalId");
                    }
                    String name = object.has("name")?object.getString("name"):"";
                    if (object.has("createdTime")) {
                        object.getString("createdTime");
                    }
                    if (object.has("sort")) {
                        object.getInt("sort");
                    }
                    int classifyId = object.has("classifyId")?object.getInt("classifyId"):0;
                    String pictureUrl = object.has("pictureUrl")?object.getString("pictureUrl"):"";
                    if (object.has("largePictureUrl")) {
                        object.getString("largePictureUrl");
                    }
                    AppFindButtonBean appFindButtonBean = new AppFindButtonBean();
                    appFindButtonBean.setId(id);
                    appFindButtonBean.setClassifyId(classifyId);
                    appFindButtonBean.setName(name);
                    appFindButtonBean.setPictureUrl(pictureUrl);
                    appFindButtonBeans.add(appFindButtonBean);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return appFindButtonBeans;
    }

    /**
     * Maps "discloseMaterialData" to BaoLiaoListBean items through Gson, using the array's JSON
     * text.
     */
    public static List<BaoLiaoListBean> getHomeBaoLiaoList(String json){
        if (TextUtils.isEmpty(json)) {
            // Only empty input returns a new empty list.
            return new ArrayList<>(); //Json为空 返回一个新的list数组信息
        }

        List<BaoLiaoListBean> baoLiaoList = null;
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray array = jsonObject.getJSONArray("discloseMaterialData");
            baoLiaoList = GsonTool.fromJsonList(array.toString(), BaoLiaoListBean.class);
        } catch (Exception e){
            e.printStackTrace();
        }

        // If parsing or mapping threw, this is still null, so callers get null rather than an
        // empty list.
        return baoLiaoList;
    }

    /**
     * 栏目下内容列表解析json
     *
     * @param jsonStr
     */
    public static List<RainbowBean> getColumnRainbowData(String jsonStr, String columnName) {
        List<RainbowBean> beans = new ArrayList<RainbowBean>();
        // An empty input gives an empty list, not null, so callers can iterate the result without
        // a null check.
        if (TextUtils.isEmpty(jsonStr)) {
            return beans;
        }
        // A JSONException in any item ends the loop. The beans built before that item are still
        // returned, so callers may get a partial list rather than an exception.
        try {
            JSONObject object = filterData(jsonStr);
            JSONArray jsonArray = object.getJSONArray("contentList");
            if (isEmptyJSONArray(jsonArray)) {
                return beans;
            }
            // The length is read once, since the array does not change during the loop.
            int len = jsonArray.length();
            for (int s = 0; s < len; s++) {
                JSONObject json = jsonArray.getJSONObject(s);
                int contentType = json.getInt("contentType");
                int id = json.getInt("id");
                int contentId = json.getInt("contentId");
                String title = json.getString("title");
                String time = json.getString("publishTime");
                String startTime = json.getString("startTime");
                String endTime = json.getString("endTime");
                int status = json.getInt("status");
                int commentNum = json.getInt("commentCount", 0);
                String style = json.getString("style");
                String source = json.getString("source");
                json.getInt("sourceType");
                String shareUrl = "";
                // Both key spellings are accepted. "shareUrl" wins when present, otherwise
                // "shareUlr" is read.
                if (json.has("shareUrl")) {
                    shareUrl = json.getString("shareUrl");
                } else {
                    shareUrl = json.getString("shareUlr");
                }
                int playCount = 0;
                // The presence flag is kept separately, so the UI can tell a missing play count
                // from a real 0.
                boolean hasPlayCount = json.has("playCount");
                if (hasPlayCount) {
                    playCount = json.getInt("playCount");
                }
                String keyword = json.getString("keyword");
                String content_type = json.getString("content_type");
                String is_original = json.getString("is_original");
                /**区分直播间类型*/
                int liveRoomType = 0;
                if (json.has("liveRoomType")) {
                    liveRoomType = json.getInt("liveRoomType");
                }
                String thirdPartyUrl = "";
                if (json.has("thirdPartyUrl")) {
                    thirdPartyUrl = json.getString("thirdPartyUrl");
                }
                /**判断是否是专题里面的视频*/
                int isVideo = 0;
                if (json.has("isVideo")) {
                    isVideo = json.getInt("isVideo");
                }
                int styleType = json.has("styleType") ? json.getInt("styleType") : 0;
                /**显示和隐藏广告词标签*/
                boolean isShowAdwords = true; //默认显示广告词
                if (json.has("isShowAdwords")) {
                    isShowAdwords = json.getBoolean("isShowAdwords");
                }
                // The factory picks the bean subclass from contentType and style. Every instanceof
                // branch below depends on that choice, so a new content type needs both a factory
                // case and a branch here.
                RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, 0, style);
                rainbowBean.setTitle(title);
                rainbowBean.setColumnName(columnName);
                rainbowBean.setContent_type(content_type);
                rainbowBean.setKeyword(keyword);
                rainbowBean.setIs_original(is_original);
                rainbowBean.setTime(time);
                rainbowBean.setSource(source);
                // Counts are stored as strings, for example 12 becomes "12".
                rainbowBean.setCommentNum(commentNum + "");
                rainbowBean.setHasPlayCount(hasPlayCount);
                rainbowBean.setPlayCount(playCount);
                // The share URL is only set when non-empty, so an empty value leaves the bean's
                // own share URL as it was.
                if (!TextUtils.isEmpty(shareUrl)) {
                    rainbowBean.setShareUrl(shareUrl);
                }
                rainbowBean.setLiveRoomType(liveRoomType);
                rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                rainbowBean.setIsSpecialVideo(isVideo);
                rainbowBean.setStyleType(styleType);
                rainbowBean.setShowAdwords(isShowAdwords);
                JSONArray imgListArr = json.getJSONArray("imgList");
                List<String> imgList = new ArrayList<>();
                // Each image uses url, falls back to bigUrl, then to "". An entry is never null.
                // For example, {url:"", bigUrl:"b.jpg"} adds "b.jpg".
                if (!isEmptyJSONArray(imgListArr)) {
                    for (int j = 0; j < imgListArr.length(); j++) {
                        JSONObject imgObj = imgListArr.getJSONObject(j);
                        String url = imgObj.getString("url");
                        String bigUrl = imgObj.getString("bigUrl");
                        if (TextUtils.isEmpty(url)) {
                            if (TextUtils.isEmpty(bigUrl)) {
                                url = "";
                            } else {
                                url = bigUrl;
                            }
                        }
                        imgList.add(url);
                    }
                } else {
                    // With no imgList, the single imgUrl is used instead. The list therefore
                    // always holds at least one entry.
                    imgList.add(json.getString("imgUrl"));
                }
                rainbowBean.setImgList(imgList);

                // 视频
                if (rainbowBean instanceof RainbowVideoBean) {
                    String duration = json.getString("duration");
                    ((RainbowVideoBean) rainbowBean).setDuration(duration);
                    JSONObject videoStr = json.getJSONObject("playInfo");
                    if (videoStr != null) {
                        if (!TextUtils.isEmpty(videoStr.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(videoStr.getString("playUrl"));
                            int videoWidth = videoStr.getInt("videoWidth");
                            int videoHeight = videoStr.getInt("videoHeight");
                            // Only height greater than width counts as vertical. 720x1280 is
                            // vertical, and a square 720x720 is not. The flag is only set when
                            // playUrl is non-empty.
                            if (videoHeight > videoWidth) {
                                rainbowBean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                        }
                    } else {
                        ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                    }
                }

                // 音频
                if (rainbowBean instanceof RainbowAudioBean) {
                    String duration = json.getString("duration");
                    ((RainbowAudioBean) rainbowBean).setDuration(duration);
                }

                if (rainbowBean instanceof RainbowLiveBean) {
                    ((RainbowLiveBean) rainbowBean).setState(status + "");
                    ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                    ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                    // A missing participant count becomes "0" on the bean.
                    int partCount = json.getInt("participantsNumber", 0);
                    ((RainbowLiveBean) rainbowBean).setJoinNum(partCount + "");
                }
                if (rainbowBean instanceof RainbowActivityBean) {
                    ((RainbowActivityBean) rainbowBean).setState(status + "");
                    ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                    ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                }

                if (rainbowBean instanceof RainbowVoteBean) {
                    ((RainbowVoteBean) rainbowBean).setState(status + "");
                    ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                    ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                    int partCount = json.getInt("participantsNumber", 0);
                    ((RainbowVoteBean) rainbowBean).setJoinNum(partCount + "");
                }
                if (rainbowBean instanceof RainbowQueationnaireBean) {
                    /**问卷调查*/
                    ((RainbowQueationnaireBean) rainbowBean).setState(status + "");
                    ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                    ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                    // A missing flag means no prize.
                    boolean isRelatedDrawRaffle = json.getBoolean("isRelatedDrawRaffle", false);
                    ((RainbowQueationnaireBean) rainbowBean).setHasPrize(isRelatedDrawRaffle);
                }
                if (rainbowBean instanceof RainbowAdBean) {

                }
                // Every service field starts as "" or 0 and is only replaced when its key is
                // present. The bean always gets a ServiceDetail with a non-null ServiceUserDetail.
                if (rainbowBean instanceof RainbowServicesBean) {
                    ServiceDetail sd = new ServiceDetail();
                    String url = "", contentType_service = "", categoryType = "", channelIds = "", customCode = "", enctype = "";
                    String weixinAppletGhid = "";
                    String aliAppletUrl = "";
                    int contentId_service = 0;
                    int originalContentId = 0;
                    if (json.has("url")) {
                        url = json.getString("url");
                    }
                    if (json.has("serviceContentType")) {
                        contentType_service = json.getString("serviceContentType");
                    }
                    if (json.has("serviceContentId")) {
                        contentId_service = json.getInt("serviceContentId");
                    }
                    if (json.has("originalContentId")) {
                        originalContentId = json.getInt("originalContentId");
                    }
                    if (json.has("categoryType")) {
                        categoryType = json.getString("categoryType");
                    }
                    if (json.has("channelIds")) {
                        channelIds = json.getString("channelIds");
                    }
                    if (json.has("customCode")) {
                        customCode = json.getString("customCode");
                    }
                    if (json.has("enctype")) {
                        enctype = json.getString("enctype");
                    }
                    if (json.has("weixinAppletGhid")) {
                        weixinAppletGhid = json.getString("weixinAppletGhid");
                    }
                    if (json.has("aliAppletUrl")) {
                        aliAppletUrl = json.getString("aliAppletUrl");
                    }
                    JSONObject urlMemberParamObj = json.getJSONObject("urlMemberParam");
                    ServiceUserDetail userDetail = new ServiceUserDetail();
                    if (urlMemberParamObj != null) {
                        String userId = "", userName = "", mobile= "";
                        if (json.has("userId")) {
                            userId = json.getString("userId");
                        }
                        if (json.has("userName")) {
                            userName = json.getString("userName");
                        }
                        if (json.has("mobile")) {
                            mobile = json.getString("mobile");
                        }
                        userDetail.setUserId(userId);
                        userDetail.setUserName(userName);
                        userDetail.setMobile(mobile);
                    }
                    // This is a second list built from the same imgList, using listThumbnail
                    // instead of url.
                    JSONArray imgServiceListArr = json.getJSONArray("imgList");
                    List<String> imgServiceList = new ArrayList<>();
                    if (!isEmptyJSONArray(imgServiceListArr)) {
                        for (int j = 0; j < imgServiceListArr.length(); j++) {
                            JSONObject imgObj = imgServiceListArr.getJSONObject(j);
                            // A missing listThumbnail adds "" rather than skipping, so positions
                            // stay aligned with imgList.
                            imgServiceList.add(imgObj.has("listThumbnail") ? imgObj.getString("listThumbnail") : "");
                        }
                    }
                    ((RainbowServicesBean) rainbowBean).setImgServiceList(imgServiceList);
                    sd.setUrl(url);
                    sd.setUrlMemberParam(userDetail);
                    sd.setContentType(contentType_service);
                    sd.setContentId(contentId_service);
                    sd.setOriginalContentId(originalContentId);
                    sd.setCategoryType(categoryType);
                    sd.setChannelIds(channelIds);
                    sd.setCustomCode(customCode);
                    sd.setEnctype(enctype);
                    sd.setWeixinAppletGhid(weixinAppletGhid);
                    sd.setAliAppletUrl(aliAppletUrl);
                    rainbowBean.setServiceDetail(sd);
                }
                beans.add(rainbowBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * @param str 栏目首页列表json
     */
    public static List<Content> getColumnHomePageData(String str) {
        // Returns null for empty input, an empty contentList or an unknown style. After a
        // JSONException it returns whatever was built so far: a partial list, or null if the
        // failure came before the list was created.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        List<Content> contents = null;
        try {

            JSONObject object = filterData(str);
            int style = object.getInt("style");
            JSONArray array = object.getJSONArray("contentList");
            // style decides which fields each item must carry. Style 1 reads the full set, and
            // styles 2 and 3 read subsets. Any other value returns null.
            if (style == 1) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String summary = obj.getString("summary");
                    int commentCount = obj.getInt("commentCount");
                    // The participant count is stored through both setParticipantsNumber and
                    // setPartCount.
                    int partCount = obj.getInt("participantsNumber");
                    int playCount = obj.getInt("playCount");
                    String publishTime = obj.getString("publishTime");
                    String startDate = obj.getString("startDate");
                    String endDate = obj.getString("endDate");
                    String startTime = obj.getString("startTime");
                    String endTime = obj.getString("endTime");
                    String imgUrl = obj.getString("imgUrl");
                    int imgCount = obj.getInt("imgCount");
                    int status = obj.getInt("status");
                    String single_style = obj.getString("style");
                    String keyword = obj.getString("keyword");
                    String content_type = obj.getString("content_type");
                    String is_original = obj.getString("is_original");

                    Content c = new Content();
                    c.setId(id);
                    c.setContentId(contentId);
                    c.setTitle(title);
                    c.setContentType(contentType);
                    c.setSummary(summary);
                    c.setPublishTime(publishTime);
                    c.setPlayCount(playCount);
                    c.setCommentCount(commentCount);
                    c.setSingleStyle(single_style);
                    c.setKeyword(keyword);
                    c.setContent_type(content_type);
                    c.setIs_original(is_original);

                    c.setSubtitle(obj.getString("subTitle"));
                    c.setDuration(obj.getString("duration"));
                    c.setPlayCount(obj.getInt("playCount"));
                    c.setTopCount(obj.getInt("topCount"));
                    c.setCommentCount(obj.getInt("commentCount"));
                    c.setShareUrl(obj.getString("shareUrl"));
                    c.setImgUrl(imgUrl);
                    c.setImgCount(imgCount);
                    c.setCity(obj.getString("city"));
                    c.setStartTime(startTime);
                    c.setEndTime(endTime);
                    c.setStatus(status);
                    c.setStartDate(startDate);
                    c.setEndDate(endDate);
                    c.setParticipantsNumber(partCount);
                    c.setPartCount(partCount);
                    c.setIsVideoSpecial(obj.has("isVideo") ? obj.getInt("isVideo") : 0);
                    c.setStyleType(obj.has("styleType") ? obj.getInt("styleType") : 0);

                    JSONArray imgListArr = obj.getJSONArray("imgList");
                    // The image array is turned back into text and parsed by parseImgList. Images
                    // can be null when imgList is empty.
                    c.setImages(parseImgList(imgListArr.toString()));
                    contents.add(c);
                }

            } else if (style == 2) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Content c = new Content();
                    c.setContentType(obj.getInt("contentType"));
                    c.setId(obj.getInt("id"));
                    c.setContentId(obj.getInt("contentId"));
                    c.setTitle(obj.getString("title"));
                    c.setSubtitle(obj.getString("subTitle"));
                    c.setDuration(obj.getString("duration"));
                    c.setImgUrl(obj.getString("imgUrl"));
                    c.setPublishTime(obj.getString("publishTime"));
                    c.setPlayCount(obj.getInt("playCount"));
                    c.setTopCount(obj.getInt("topCount"));
                    c.setCommentCount(obj.getInt("commentCount"));
                    // This branch reads the share URL from the "shareUlr" key only.
                    c.setShareUrl(obj.getString("shareUlr"));
                    contents.add(c);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                contents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int contentType = obj.getInt("contentType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String imgUrl = obj.getString("imgUrl");
                    int imgCount = obj.getInt("imgCount");
                    int commentCount = obj.getInt("commentCount");
                    int playCount = obj.getInt("playCount");
                    Content c = new Content();
                    c.setId(id);
                    c.setContentId(contentId);
                    c.setTitle(title);
                    c.setContentType(contentType);
                    c.setImgUrl(imgUrl);
                    c.setImgCount(imgCount);
                    c.setPlayCount(playCount);
                    c.setCommentCount(commentCount);
                    JSONArray imgListArr = obj.getJSONArray("imgList");
                    c.setImages(parseImgList(imgListArr.toString()));
                    contents.add(c);
                }
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * Returns null for empty input or an empty array. url and bigUrl are stored as read, with no
     * fallback between them. A JSONException returns the images parsed so far.
     */
    private static List<Image> parseImgList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        List<Image> images = null;
        try {
            JSONArray jsonArray = new JSONArray(str);
            if (!isEmptyJSONArray(jsonArray)) {
                images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String url = obj.getString("url");
                    String bigUrl = obj.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setImgUrlBig(bigUrl);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Parses an array of plain strings. Returns null for empty input or an empty array. Any
     * exception is caught, so a bad element gives the strings read before it.
     */
    public static ArrayList<String> parseImgsArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<String> imgs = null;
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            imgs = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                imgs.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgs;
    }

    /**
     * Returns null for an empty string. It also returns null if a required key fails before the
     * bean is created. If a later key fails, it returns the bean filled up to that point. Only
     * JSONException is caught here, unlike the other parsers, so other runtime exceptions reach
     * the caller.
     */
    public static Content getImageTextContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Content imageText = null;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            // These reads have no default. A missing key aborts the whole parse before anything is
            // built.
            int id = objectRoot.getInt("id");
            int contentId = objectRoot.getInt("contentId");
            String code = objectRoot.getString("code");
            String title = objectRoot.getString("title");
            String imgUrl = objectRoot.getString("imgUrl");
            String source = objectRoot.getString("source");
            String publishTime = objectRoot.getString("publishTime");
            String content = objectRoot.getString("text");
            int topCount = objectRoot.getInt("topCount");
            // The key is read exactly as "shareUlr", as in the outer-link and special parsers.
            // Special contents read "shareUrl" instead, so keep the two spellings distinct.
            String sharelUrl = objectRoot.getString("shareUlr");
            String subtitle = objectRoot.getString("subtitle");
            int points = objectRoot.getInt("points");
            boolean allowComment = objectRoot.getBoolean("allowComment");
            // Only these three keys are optional. They default to 0, false and the empty string.
            int commentTotal = objectRoot.has("commentTotal") ?  objectRoot.getInt("commentTotal"): 0;
            boolean isCollect = objectRoot.has("isCollect") ?  objectRoot.getBoolean("isCollect"): false;
            String shareLogoUrl = objectRoot.has("shareLogoUrl") ?  objectRoot.getString("shareLogoUrl"): "";

            imageText = new Content();
            // Keeps the filtered root as a string, so the full payload is still there for fields
            // not mapped below.
            imageText.setRootJson(objectRoot.toString());
            imageText.setId(id);
            imageText.setContentId(contentId);
            imageText.setCode(code);
            imageText.setTitle(title);
            imageText.setSubtitle(subtitle);
            imageText.setImgUrl(imgUrl);
            imageText.setSource(source);
            imageText.setPublishTime(publishTime);
            imageText.setText(content);
            imageText.setTopCount(topCount);
            imageText.setShareUrl(sharelUrl);
            imageText.setPoints(points);
            imageText.setTypeContent(TypeContent.NEWS);
            imageText.setIsAllowComment(allowComment);
            imageText.setCollect(isCollect);
            imageText.setCommentCount(commentTotal);
            imageText.setShareLogoUrl(shareLogoUrl);
            //自媒体关注
            if(objectRoot.has("SelfMediaFre") && objectRoot.getJSONObject("SelfMediaFre")!=null)
            {
                JSONObject objectSelfMediaFre= objectRoot.getJSONObject("SelfMediaFre");
                // Each field needs the has() check and the two-argument default to be true.
                // Otherwise it stays false or 0.
                boolean isSelfMediaFre = objectSelfMediaFre.has("isSelfMediaFre") ?  objectSelfMediaFre.getBoolean("isSelfMediaFre",false): false;
                boolean subscribeStatus = objectSelfMediaFre.has("subscribeStatus") ?  objectSelfMediaFre.getBoolean("subscribeStatus",false): false;
                int SelfMediaFreChannelId=objectSelfMediaFre.has("selfMediaFreChannelId") ?  objectSelfMediaFre.getInt("selfMediaFreChannelId",0): 0;
                String mediaName = objectSelfMediaFre.has("selfMediaFreChannelName") ?  objectSelfMediaFre.getString("selfMediaFreChannelName"): "";
                String logoUrl = objectSelfMediaFre.has("logoUrl") ?  objectSelfMediaFre.getString("logoUrl"): "";

                SelfMediaFre selfMediaFreData = new SelfMediaFre();
                selfMediaFreData.setLogoUrl(logoUrl);
                selfMediaFreData.setSelfMediaFreChannelId(SelfMediaFreChannelId);
                selfMediaFreData.setSelfMediaFre(isSelfMediaFre);
                selfMediaFreData.setSubscribeStatus(subscribeStatus);
                imageText.setSelfMediaFre(selfMediaFreData);
            }
            // -------------------- 广告 ----------------------
            JSONArray adListJsonArray = objectRoot.getJSONArray("ads");
            // Always set, even when empty, so getAds is never left unset by this parser. Comments
            // and related contents are only set when their arrays have items.
            List<Ad> adList = new ArrayList<>();
            // add ad
            if (!isEmptyJSONArray(adListJsonArray)) {
                for (int i = 0; i < adListJsonArray.length(); i++) {
                    JSONObject adJsonObject = adListJsonArray.getJSONObject(i);
                    int adId = adJsonObject.getInt("adId");
                    String adImgTitle = adJsonObject.getString("title");
                    String adImgUrl = adJsonObject.getString("imgUrl");
                    String adImgLink = adJsonObject.getString("link");
                    String action = adJsonObject.getString("adText");
                    // Ads with an id of 0 or less are dropped. All their fields are still read
                    // first, so a missing field in a dropped ad still aborts the parse.
                    if (adId > 0) {
                        Ad imgAd = new Ad();
                        imgAd.setId(adId);
                        imgAd.setTitle(adImgTitle);
                        imgAd.setImgUrl(adImgUrl);
                        imgAd.setLink(adImgLink);
                        imgAd.setAdText(action);
                        adList.add(imgAd);
                    }
                }
            }
            imageText.setAds(adList);


            // -------------------- 评论 ----------------------
            JSONArray commentListJsonArray = objectRoot.getJSONArray("commentList");
            if (!isEmptyJSONArray(commentListJsonArray)) {
                List<Comment> comments = new ArrayList<>();
                // The list is attached before it is filled. If an entry fails, the comments parsed
                // so far stay on the returned bean.
                imageText.setTopComments(comments);
                for (int i = 0; i < commentListJsonArray.length(); i++) {
                    JSONObject commentJsonObject = commentListJsonArray.getJSONObject(i);
                    String commentId = commentJsonObject.getString("id");
                    int memberId = commentJsonObject.getInt("memberId");
                    int commentTopCount = commentJsonObject.getInt("topCount");
                    String memberName = commentJsonObject.getString("memberName");
                    String memberImg = commentJsonObject.getString("memberImg");
                    String createTime = commentJsonObject.getString("createTime");
                    String commentStr = commentJsonObject.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(commentId);
                    comment.setMemberId(memberId);
                    comment.setTopCount(commentTopCount);
                    comment.setMemberName(memberName);
                    comment.setMemberImg(memberImg);
                    comment.setCreateTime(createTime);
                    comment.setText(commentStr);
                    comments.add(comment);
                }
            }


            // --------------- 相关content ----------------
            JSONArray relatedListJsonArray = objectRoot.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedListJsonArray)) {
                List<Content> relatedContents = new ArrayList<>();
                // Attached before filling, like the comments, so a failure leaves a partial list
                // in place.
                imageText.setRelatedContents(relatedContents);
                for (int i = 0; i < relatedListJsonArray.length(); i++) {
                    JSONObject relatedJsonObject = relatedListJsonArray.getJSONObject(i);
                    int ContentType= relatedJsonObject.getInt("contentType");
                    int relatedId = relatedJsonObject.getInt("id");
                    int relatedContentId = relatedJsonObject.getInt("contentId");
                    String relatedTitle = relatedJsonObject.getString("title");
                    String relatedPublishTime = relatedJsonObject.getString("publishTime");
                    String relatedSummary = relatedJsonObject.getString("summary");
                    String relatedImgUrl = relatedJsonObject.getString("imgUrl");
                    int relatedFromFlag = relatedJsonObject.getInt("fromFlag");

                    Content relatedContent = new Content();
                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setContentType(ContentType);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setPublishTime(relatedPublishTime);
                    relatedContent.setSummary(relatedSummary);
                    relatedContent.setImgUrl(relatedImgUrl);

                    relatedContents.add(relatedContent);
                }
            }


            // --------------- 投票 ----------------
            JSONObject voteJsonObj = objectRoot.getJSONObject("vote");
            if(voteJsonObj!=null) {
                int voteId = voteJsonObj.getInt("voteId");
                String voteTitle = voteJsonObj.getString("title");
                Survey votePack = new Survey();
                votePack.setId(voteId);
                votePack.setTitle(voteTitle);
                // The survey is attached before its subtopics are parsed. A failure below still
                // leaves id and title set.
                imageText.setSurvey(votePack);
                JSONArray votesJsonArray = voteJsonObj.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(votesJsonArray)) {
                    List<Vote> votes = new ArrayList<>();
                    votePack.setVotes(votes);
                    for (int i = 0; i < votesJsonArray.length(); i++) {
                        JSONObject voteObj = votesJsonArray.getJSONObject(i);
                        int voteIndex = voteObj.getInt("subtopicId");
                        String voteName = voteObj.getString("subtopicTitle");
                        int multiple = voteObj.getInt("multiselect");
                        // Only the value 1 means multiple choice. Every other value, including 0
                        // and unexpected numbers, gives a single-choice vote.
                        boolean isMultiple = multiple == 1;

                        Vote vote = new Vote();
                        vote.setId(voteIndex);
                        vote.setTitle(voteName);
                        votes.add(vote);
                        if (isMultiple) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }

                        JSONArray voteItemsJsonArray = voteObj.getJSONArray("itemList");
                        if (!isEmptyJSONArray(voteItemsJsonArray)) {
                            List<VoteItem> voteItems = new ArrayList<>();
                            // Items are added in server order. A subtopic with no items never gets
                            // an item list set.
                            vote.setVoteItems(voteItems);

                            for (int k = 0; k < voteItemsJsonArray.length(); k++) {
                                JSONObject voteItemObj = voteItemsJsonArray.getJSONObject(k);
                                int itemId = voteItemObj.getInt("itemId");
                                String itemTitle = voteItemObj.getString("title");
                                int itemCount = voteItemObj.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(itemId);
                                voteItem.setTitle(itemTitle);
                                voteItem.setCount(itemCount);
                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imageText;
    }

      //公用-广告
    public static Ad getPlAdInfo(String response) {
        Ad ad=null;
        try {
            JSONObject objectroot = filterData(response);
            int adId = objectroot.getInt("adId");
            String title = objectroot.getString("title");
            int type = objectroot.getInt("type");
            String value="";
            Content content=null;
            // For type 7, resultContent is an object, and its contentId is used as both id and
            // contentId. For other types it is read as a plain string.
            if(type==7)
            {
                JSONObject mContentpacket = objectroot.getJSONObject("resultContent");
                content=new Content();
                content.setContentId(mContentpacket.getInt("contentId"));
                content.setId(mContentpacket.getInt("contentId"));
                content.setContentType(mContentpacket.getInt("contentType"));
            }else {
                value = objectroot.getString("resultContent");
            }

            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            // Link and ad text receive value, which stays the empty string for type 7. content is
            // only non-null for type 7.
            if(ad.getType()==Ad.Type.Link)
            {
                ad.setLink(value);
            }else if(ad.getType()==Ad.Type.INNER_LINK)
            {
                ad.setContent(content);
            }else {
                ad.setAdText(value);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }


        return ad;
    }
    //外部链接
    public static Content getOuterLinkById(String json) {
        Content content = new Content();
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            int id = objectRoot.getInt("id");
            String title = objectRoot.getString("title");
            String linkUrl = objectRoot.getString("linkUrl");
            int contentType = objectRoot.getInt("contentType");
            String mShareUlr = objectRoot.getString("shareUlr");


            content.setId(id);
            // The single id is used as both id and contentId.
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(mShareUlr);
            content.setLinkUrl(linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns 0 on any failure, including empty or malformed input, so a parse error looks the
     * same as zero comments.
     */
    public static int parseCommentTotal(String json) {
        int totalCount=0;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            totalCount=objectRoot.getInt("totalCount");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCount;
    }


    /**
     * Returns null for empty input or when a top-level key fails. Once the columns loop starts, a
     * failure returns the special with the columns and contents parsed so far.
     */
    public static Special getSpecialContentById(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Special special=null;
        try {
            JSONObject objectRoot = JsonParser.filterData(json);
            int id = objectRoot.getInt("id");
            int contentId = objectRoot.getInt("contentId");
            // The special's own fields come from "specialTitle", "createTime" and "bigResouceUrl".
            // These keys are spelled differently from the news payload.
            String title = objectRoot.getString("specialTitle");
            String publishTime = objectRoot.getString("createTime");
            String logoUrl = objectRoot.getString("bigResouceUrl");
            String summary = objectRoot.getString("introduction");
            String shareUlr = objectRoot.getString("shareUlr");

            special = new Special();
            special.setId(id);
            special.setTitle(title);
            special.setImgUrl(logoUrl);
            special.setPublishTime(publishTime);
            special.setSummary(summary);
            special.setShareUrl(shareUlr);

            JSONArray contentClassifysJsonArray = objectRoot.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentClassifysJsonArray)) {
                List<Column> columns = new ArrayList<>();
                // A column is added even when its contents array is empty. In that case it has no
                // content list set.
                special.setColumns(columns);
                for (int i = 0; i < contentClassifysJsonArray.length(); i++) {
                    JSONObject contentClassifysObject = contentClassifysJsonArray.getJSONObject(i);
                    int classifyId=contentClassifysObject.getInt("classifyId");
                    String classifyName=contentClassifysObject.getString("classifyName");
                    Column column =new Column();
                    column.setId(classifyId);
                    column.setName(classifyName);
                    columns.add(column);



                    JSONArray contentsJsonArray = contentClassifysObject.getJSONArray("contents");
                    if (!isEmptyJSONArray(contentsJsonArray)) {
                        List<Content> contents = new ArrayList<>();
                        column.setContents(contents);
                        for (int j = 0; j < contentsJsonArray.length(); j++) {
                            JSONObject contentObject = contentsJsonArray.getJSONObject(j);
                            int contentsId=contentObject.getInt("id");
                            int contentsContentId=contentObject.getInt("contentId");
                            int contentType=contentObject.getInt("contentType");
                            int commentCount=contentObject.getInt("commentCount");
                            int playCount = contentObject.getInt("playCount");
                            String title1=contentObject.getString("contentTitle");
                            String introduction=contentObject.getString("introduction");
                            // Keys read through has() are optional and get defaults. Every other
                            // key here is required, and one missing value aborts the rest of the
                            // special.
                            String city = contentObject.has("city") ?  contentObject.getString("city"): "";
                            String shareUrl = contentObject.has("shareUrl") ?  contentObject.getString("shareUrl"): "";
                            int status = contentObject.has("status") ?  contentObject.getInt("status"): 0;
                            int participantsNumber = contentObject.has("participantsNumber") ?  contentObject.getInt("participantsNumber"): 0;
                            String createdTime = contentObject.has("createdTime") ?  contentObject.getString("createdTime"): "";
                            String startTime = contentObject.has("startTime") ?  contentObject.getString("startTime"): "";
                            String endTime = contentObject.has("endTime") ?  contentObject.getString("endTime"): "";
                            String duration = contentObject.has("duration") ?  contentObject.getString("duration"): "";
                            int topCount = contentObject.has("topCount") ?  contentObject.getInt("topCount"): 0;
                            int imgCount = contentObject.has("imgCount") ?  contentObject.getInt("imgCount"): 0;
                            String appPublishTime = contentObject.has("appPublishTime") ?  contentObject.getString("appPublishTime"): "";

                            String style=contentObject.getString("style");//内容样式【先采取字符串】
                            String keyword=contentObject.getString("keyword");//关键字
                            String content_type=contentObject.getString("content_type");//稿件样式
                            String is_original=contentObject.getString("is_original");//是否原创
                            Content content=new Content();
                            content.setId(contentsId);
                            content.setContentId(contentsContentId);
                            // The publish time comes from appPublishTime, which may be the empty
                            // string, and not from createdTime.
                            content.setPublishTime(appPublishTime);
                            content.setContent_type(content_type);
                            content.setIs_original(is_original);
                            content.setKeyword(keyword);
                            // Every content gets the special's title as its column name and the
                            // special's contentId as countId. This ties each item back to the
                            // special.
                            content.setColumnName(title);
                            content.setCountId(contentId);
                            content.setContentType(contentType);
                            content.setCommentCount(commentCount);
                            content.setPlayCount(playCount);
                            content.setTitle(title1);
                            content.setSummary(introduction);
                            // The from-flag is always SPECIAL here, whatever the item carries.
                            content.setFromFlag(TypeFlag.SPECIAL.getmFromFlag());
                            content.setSingleStyle(style);
                            content.setImgCount(imgCount);
                            content.setCity(city);
                            content.setStartTime(startTime);
                            content.setEndTime(endTime);
                            content.setStatus(status);
                            content.setParticipantsNumber(participantsNumber);
                            content.setShareUrl(shareUrl);
                            content.setDuration(duration);
                            content.setTopCount(topCount);
                            // playCount is stored both as play count and as part count.
                            content.setPartCount(playCount);
                            // The content is added before its images are parsed. A failing imgList
                            // leaves it in the list without images.
                            contents.add(content);

                            JSONArray imgListJsonArray = contentObject.getJSONArray("imgList");
                            // The array is turned back into a string so it can go through the
                            // string-based parseImgList.
                            content.setImages(parseImgList(imgListJsonArray.toString()));

                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Parses a special topic: its header fields, then each column with its items turned into typed
     * beans. Empty input returns null.
     */
    public static Special getNewsSpecialContentById(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Special special = null;
        try {
            JSONObject jsonObject = filterData(result);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String specialTitle = jsonObject.getString("specialTitle");
            String specialTime = jsonObject.getString("createTime");
            String imgUrl = jsonObject.getString("bigResouceUrl");
            String introduction = jsonObject.getString("introduction");
            String shareUlr = jsonObject.getString("shareUlr");
            int pageSize = jsonObject.getInt("pageSize");
            String backgroundResouceUrl = jsonObject.getString("backgroundResouceUrl");
            // A failure before this line returns null; a failure after it returns this Special
            // with whatever columns and items were parsed up to the failing field, because the
            // catch below does not reset it.
            special = new Special();
            special.setId(id);
            special.setTitle(specialTitle);
            special.setImgUrl(imgUrl);
            special.setPublishTime(specialTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUlr);
            special.setPageSize(pageSize);
            special.setBackgroundResouceUrl(backgroundResouceUrl);

            // Columns and their contents are nested: each column carries its own "contents" array
            // and a "total".
            JSONArray columnList = jsonObject.getJSONArray("contentClassifys");
            // With an empty column array, setColumns is never called, and the Special keeps
            // whatever columns it had on construction.
            if (!isEmptyJSONArray(columnList)) {
                List<Column> columns = new ArrayList<>();
                // The list is attached before it is filled, so a parse error partway through still
                // leaves the columns added so far on the returned Special.
                special.setColumns(columns);
                for (int i = 0; i < columnList.length(); i++) {
                    JSONObject column = columnList.getJSONObject(i);
                    int columnId = column.getInt("classifyId");
                    String columnName = column.getString("classifyName");
                    // "total" is stored as the column's total as the server reports it, not the
                    // number of items in this response.
                    int columnTotalPage = column.getInt("total");
                    Column column1 = new Column();
                    column1.setId(columnId);
                    column1.setName(columnName);
                    column1.setTotal(columnTotalPage);
                    columns.add(column1);

                    JSONArray contents = column.getJSONArray("contents");
                    if (!isEmptyJSONArray(contents)) {
                        List<RainbowBean> newsContents = new ArrayList<>();
                        column1.setNewsContents(newsContents);
                        for (int j = 0; j < contents.length(); j++) {
                            JSONObject content = contents.getJSONObject(j);
                            int cId = content.getInt("id");
                            int cContentId = content.getInt("contentId");
                            int cContentType = content.getInt("contentType");
                            int cCommentCount = content.getInt("commentCount");
                            int cPlayCount = content.getInt("playCount");
                            String cTitle = content.getString("contentTitle");
                            String cSummary = content.getString("introduction");
                            // Optional fields fall back to "" for text and 0 for numbers when the
                            // key is absent.
                            String cCity = "";
                            if (content.has("city")) {
                                cCity = content.getString("city");
                            }
                            String cShareUlr = "";
                            if (content.has("shareUrl")) {
                                cShareUlr = content.getString("shareUrl");
                            }
                            int cActivityStatus = 0;
                            if (content.has("status")) {
                                cActivityStatus = content.getInt("status");
                            }
                            int cActivityParticipantsNumber = 0;
                            if (content.has("participantsNumber")) {
                                cActivityParticipantsNumber = content.getInt("participantsNumber");
                            }
                            if (content.has("createdTime")) {
                                content.getString("createdTime");
                            }
                            String cActivityStartTime = "";
                            if (content.has("startTime")) {
                                cActivityStartTime = content.getString("startTime");
                            }
                            String cActivityEndTime = "";
                            if (content.has("endTime")) {
                                cActivityEndTime = content.getString("endTime");
                            }
                            String cDuration = "";
                            if (content.has("duration")) {
                                cDuration = content.getString("duration");
                            }
                            int cTopCount = 0;
                            if (content.has("topCount")) {
                                cTopCount = content.getInt("topCount");
                            }

                            int cImgCount = 0;
                            if (content.has("imgCount")) {
                                cImgCount = content.getInt("imgCount");
                            }
                            String cTime = "";
                            if (content.has("appPublishTime")) {
                                cTime = content.getString("appPublishTime");
                            }
                            // style, keyword, content_type, is_original and imgList are read
                            // without a has() check, unlike the optional fields around them, so
                            // each item is expected to carry them.
                            String style = content.getString("style");
                            String source = "";
                            if (content.has("source")) {
                                source = content.getString("source");
                            }
                            int liveRoomType = 0;
                            if (content.has("liveRoomType")) {
                                liveRoomType = content.getInt("liveRoomType");
                            }
                            String thirdPartyUrl = "";
                            if (content.has("thirdPartyUrl")) {
                                thirdPartyUrl = content.getString("thirdPartyUrl");
                            }
                            int isVideo = 0;
                            if (content.has("isVideo")) {
                                isVideo = content.getInt("isVideo");
                            }
                            // When isShowAdwords is absent, the default is true, not false.
                            boolean isShowAdwords = true;
                            if (content.has("isShowAdwords")) {
                                isShowAdwords = content.getBoolean("isShowAdwords");
                            }
                            String keyword = content.getString("keyword");
                            String content_type = content.getString("content_type");
                            String is_original = content.getString("is_original");

                            // The instanceof branches below fill type-specific fields, so which of
                            // them run depends on the bean type this call returns for the given
                            // content type and style.
                            RainbowBean bean = RainbowContentTypeFactory
                                    .getRainbowBean(cId, cContentId, cContentType,
                                            TypeFlag.SPECIAL.getmFromFlag(), style);
                            bean.setTitle(cTitle);
                            bean.setTime(cTime);
                            bean.setSource(source);
                            // Comment and join counts are stored as strings on the beans, hence
                            // the concatenation with "".
                            bean.setCommentNum(cCommentCount + "");
                            bean.setLiveRoomType(liveRoomType);
                            bean.setThirdPartyUrl(thirdPartyUrl);
                            bean.setIsSpecialVideo(isVideo);
                            bean.setShowAdwords(isShowAdwords);
                            bean.setContent_type(content_type);
                            bean.setKeyword(keyword);
                            bean.setIs_original(is_original);
                            // Every item is labelled with the special's title, not with the name
                            // of the column it sits in.
                            bean.setColumnName(specialTitle);

                            bean.setShareUrl(cShareUlr);

                            JSONArray imgList = content.getJSONArray("imgList");
                            List<String> imageUrl = new ArrayList<>();
                            if (!isEmptyJSONArray(imgList)) {
                                for (int k = 0; k < imgList.length(); k++) {
                                    org.json.JSONObject objImg = imgList.getJSONObject(k);
                                    String url = objImg.getString("url");
                                    String bigUrl = objImg.getString("bigUrl");
                                    // Prefer url, then bigUrl, then an empty string. For example,
                                    // url "" and bigUrl "b.jpg" give "b.jpg", and both empty give
                                    // "".
                                    if (TextUtils.isEmpty(url)) {
                                        if (TextUtils.isEmpty(bigUrl)) {
                                            url = "";
                                        } else {
                                            url = bigUrl;
                                        }
                                    }
                                    imageUrl.add(url);
                                }
                            } else {
                                // With no imgList, the single imgUrl is used instead, so the image
                                // list always has at least one entry, even when that entry is an
                                // empty string.
                                String url = content.getString("imgUrl");
                                imageUrl.add(url);
                            }
                            bean.setImgList(imageUrl);

                            if (bean instanceof RainbowVideoBean) {
                                JSONArray jsonArrycheck = content.getJSONArray("videoList");
                                // Only the first video and its first play URL are used; any
                                // further entries are ignored.
                                if (!isEmptyJSONArray(jsonArrycheck) && jsonArrycheck.length() >= 1) {
                                    JSONObject jsonObj0 = jsonArrycheck.getJSONObject(0);
                                    JSONArray jsonArray = jsonObj0.getJSONArray("playUrls");
                                    if (!isEmptyJSONArray(jsonArray) && jsonArray.length() >= 1) {
                                        JSONObject obj0 = jsonArray.getJSONObject(0);
                                        if (obj0 != null) {
                                            String cPlayUrl = obj0.getString("playUrl");
                                            int videoWidth = obj0.getInt("videoWidth");
                                            int videoHeight = obj0.getInt("videoHeight");
                                            ((RainbowVideoBean) bean).setPlayUrl(cPlayUrl);
                                            ((RainbowVideoBean) bean).setDuration(cDuration);
                                            // The flag is only ever set to true here. Equal sides
                                            // count as horizontal, so 720x1280 is vertical but
                                            // 1080x1080 is not.
                                            if(videoHeight > videoWidth){
                                                bean.setVerticalVideo(true);
                                            }
                                        } else {
                                            ((RainbowVideoBean) bean).setPlayUrl("");
                                        }
                                    }
                                }
                            }
                            if (bean instanceof RainbowAudioBean) {
                                ((RainbowAudioBean) bean).setDuration(cDuration);
                            }

                            if (bean instanceof RainbowLiveBean) {
                                ((RainbowLiveBean) bean).setState(cActivityStatus + "");
                                ((RainbowLiveBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowLiveBean) bean).setEndTime(cActivityEndTime);
                                // A positive participant count wins; otherwise the play count is
                                // shown. For example, 0 participants and 350 plays give "350".
                                if (cActivityParticipantsNumber > 0) {
                                    ((RainbowLiveBean) bean).setJoinNum(cActivityParticipantsNumber + "");
                                } else {
                                    ((RainbowLiveBean) bean).setJoinNum(cPlayCount + "");
                                }
                            }
                            if (bean instanceof RainbowActivityBean) {
                                ((RainbowActivityBean) bean).setState(cActivityStatus + "");
                                ((RainbowActivityBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowActivityBean) bean).setEndTime(cActivityEndTime);
                            }
                            if (bean instanceof RainbowVoteBean) {
                                ((RainbowVoteBean) bean).setState(cActivityStatus + "");
                                ((RainbowVoteBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowVoteBean) bean).setEndTime(cActivityEndTime);
                                ((RainbowVoteBean) bean).setJoinNum(cActivityParticipantsNumber + "");
                            }
                            if (bean instanceof RainbowQueationnaireBean) {
                                ((RainbowQueationnaireBean) bean).setState(cActivityStatus + "");
                                ((RainbowQueationnaireBean) bean).setStartTime(cActivityStartTime);
                                ((RainbowQueationnaireBean) bean).setEndTime(cActivityEndTime);
                                ((RainbowQueationnaireBean) bean).setHasPrize(content.getBoolean("isRelatedDrawRaffle",false));
                            }

                            if (bean instanceof RainbowAdBean) {
                            }

                            newsContents.add(bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Parses a gallery detail with its pictures and related items. Empty input returns null, and a
     * failure after construction returns the partly filled Content.
     */
    public static Content getAtlasContentById(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        Content content = null;
        try {
            JSONObject jsonObject = filterData(result);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");
            String code = jsonObject.getString("code");
            int topCount = jsonObject.getInt("topCount");
            int commentCount = jsonObject.getInt("commentCount");
            int imgCount = jsonObject.getInt("imgCount");
            String editName = jsonObject.getString("editorName");
            String nickName = jsonObject.getString("nodeUserNickName");
            String source = jsonObject.getString("source");
            String title = jsonObject.getString("title");
            String imgUrl = jsonObject.getString("imgUrl");
            String specialTime = jsonObject.getString("publishTime");
            String shareUlr = jsonObject.getString("shareUlr");
            String subtitle = jsonObject.getString("subtitle");
            int points = jsonObject.getInt("points");
            boolean allowComment = jsonObject.getBoolean("allowComment");
            // isCollect is the only optional top-level field here; all the others are read
            // unconditionally.
            boolean isCollect = false;
            if (jsonObject.has("isCollect")) {
                isCollect = jsonObject.getBoolean("isCollect");
            }
            String auditor = jsonObject.getString("auditor");

            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(shareUlr);
            content.setPublishTime(specialTime);
            // The type is fixed to GALLERY here instead of being read from the response.
            content.setTypeContent(TypeContent.GALLERY);
            content.setIsAllowComment(allowComment);
            content.setPoints(points);
            content.setCollect(isCollect);
            content.setSource(source);
            content.setAuthor(nickName);
            content.setEditName(editName);
            content.setAuditor(auditor);

            JSONArray imageList = jsonObject.getJSONArray("pictureList");
            if (!isEmptyJSONArray(imageList)) {
                List<Image> images = new ArrayList<>();
                content.setImages(images);
                for (int i = 0; i < imageList.length(); i++) {
                    JSONObject image = imageList.getJSONObject(i);
                    String imagePath = image.getString("imagePath");
                    String desc = image.getString("desc");

                    Image image1 = new Image();
                    image1.setImgUrl(imagePath);
                    image1.setDesc(desc);
                    // Each image keeps a back-reference to the Content that owns it.
                    image1.setContent(content);
                    images.add(image1);
                }
            }

            JSONArray relatedList = jsonObject.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedList)) {
                List<Content> contents = new ArrayList<>();
                content.setRelatedContents(contents);
                for (int i = 0; i < relatedList.length(); i++) {
                    JSONObject obj = relatedList.getJSONObject(i);
                    Content relatedContent = new Content();
                    int relatedId = obj.getInt("id");
                    int relatedContentId = obj.getInt("contentId");
                    int relatedContentType = obj.getInt("contentType");
                    // fromFlag is taken from each related item, so related entries can come from a
                    // different source than the gallery itself.
                    int relatedFromFlag = obj.getInt("fromFlag");
                    String relatedTitle = obj.getString("title");
                    String relatedImgUrl = obj.getString("imgUrl");

                    relatedContent.setId(relatedId);
                    relatedContent.setContentId(relatedContentId);
                    relatedContent.setFromFlag(relatedFromFlag);
                    relatedContent.setContentType(relatedContentType);
                    relatedContent.setTitle(relatedTitle);
                    relatedContent.setImgUrl(relatedImgUrl);
                    contents.add(relatedContent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses one page of comments from the "list" array.
     */
    public static List<Comment> listCommentByContentIdAndType(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Returns null both for empty input and for an empty "list". If a JSONException occurs
        // partway through, the comments parsed so far are returned.
        List<Comment> comments = null;
        try {
            JSONObject jsonObject = filterData(result);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                comments = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    String id = json.getString("id");
                    int memberId = json.getInt("userId");
                    int topCount = json.getInt("topCount");
                    String memberName = json.getString("memberName");
                    String memberImg = json.getString("portrait");
                    String createTime = json.getString("createdTime");
                    String text = json.getString("comment");

                    Comment comment = new Comment();
                    comment.setId(id);
                    comment.setCreateTime(createTime);
                    comment.setMemberId(memberId);
                    comment.setMemberImg(memberImg);
                    comment.setMemberName(memberName);
                    comment.setTopCount(topCount);
                    comment.setText(text);

                    comments.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return comments;
    }

    /**
     * Returns 0 for empty input and on any failure, so a caller cannot tell those cases apart from
     * a "suc" value of 0.
     */
    @Deprecated
    public static int addBallotData(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject jsonObject = filterData(result);
            return jsonObject.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Empty input gives an empty list, while a parse failure gives null. Callers must handle both.
     */
    public static List<Content> listLiveroom(String result) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<Content> liveRoomContents = new ArrayList<>();
            JSONObject jsonObject = filterData(result);
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Content content = new Content();
                    JSONObject json = list.getJSONObject(i);
                    content.setId(json.getInt("id"));
                    content.setTitle(json.getString("title"));
                    content.setStartTime(json.getString("startTime"));
                    content.setStatus(json.getInt("status"));
                    content.setImgUrl(json.getString("imgUrl"));
                    content.setPartCount(json.getInt("partCount"));
                    content.setTypeContent(TypeContent.LIVEROOM);
                    liveRoomContents.add(content);
                }
            }
            // The list is only returned from inside the try, so on failure the partially built
            // list is dropped and null is returned.
            return liveRoomContents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as listLiveroom: empty input gives an empty list, and a parse failure gives
     * null instead of a partial list.
     */
    public static List<RainbowBean> listRainbowLiveRoom(String result, String columnName) {
        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        }
        try {
            List<RainbowBean> liveRoomContents = new ArrayList<>();
            JSONObject jsonObject = filterData(result);
            // Items with an empty style use the response's templateStyle, or LIVE_DEFAULT_STYLE
            // when the response has none.
            String defaultStyle = RainbowContentTypeFactory.LIVE_DEFAULT_STYLE;
            if (jsonObject.has("templateStyle")) {
                JSONObject templateStyle = jsonObject.getJSONObject("templateStyle");
                // A templateStyle value that resolves to null keeps the built-in default style.
                if(templateStyle != null){
                    defaultStyle = templateStyle.getString("style");
                }
            }
            JSONArray list = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    int cid = json.getInt("id");
                    String title = json.getString("title");
                    String publishTime = json.getString("publishTime");
                    String startTime = json.getString("startTime");
                    String endTime = json.getString("endTime");
                    int status = json.getInt("status");
                    // commentCount may be missing and then counts as 0.
                    int commentCount = json.getInt("commentCount", 0);
                    int contentII = json.getInt("contentId");
                    // The content type is forced to LIVEROOM for every item, whatever the response
                    // says.
                    int contentType = TypeContent.LIVEROOM.value();
                    String style = json.getString("style");
                    String source = json.getString("source");
                    int sourceType = json.getInt("sourceType");
                    int liveRoomType = 0;
                    if (json.has("liveRoomType")) {
                        liveRoomType = json.getInt("liveRoomType");
                    }
                    String thirdPartyUrl = "";
                    if (json.has("thirdPartyUrl")) {
                        thirdPartyUrl = json.getString("thirdPartyUrl");
                    }
                    int isVideo = 0;
                    if (json.has("isVideo")) {
                        isVideo = json.getInt("isVideo");
                    }
                    int styleType = json.has("styleType") ? json.getInt("styleType") : 0;
                    boolean isShowAdwords = true;
                    if (json.has("isShowAdwords")) {
                        isShowAdwords = json.getBoolean("isShowAdwords");
                    }
                    // The response may spell the key either "shareUrl" or "shareUlr"; "shareUrl"
                    // is preferred when both are present.
                    String shareUlr;
                    if (json.has("shareUrl")) {
                        shareUlr = json.getString("shareUrl");
                    } else {
                        shareUlr = json.getString("shareUlr");
                    }

                    String keyword = json.getString("keyword");
                    String content_type = json.getString("content_type");
                    String is_original = json.getString("is_original");

                    // Only sourceType 2 maps to a from value of 2; every other sourceType maps to
                    // 0.
                    int from = 0;
                    if (sourceType == 2) from = 2;
                    RainbowBean rainbowBean = RainbowContentTypeFactory
                            .getRainbowBean(cid, contentII, contentType, from,
                                    TextUtils.isEmpty(style) ? defaultStyle : style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(publishTime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum(commentCount + "");
                    rainbowBean.setLiveRoomType(liveRoomType);
                    rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                    rainbowBean.setIsSpecialVideo(isVideo);
                    rainbowBean.setStyleType(styleType);
                    rainbowBean.setShowAdwords(isShowAdwords);
                    rainbowBean.setShareUrl(shareUlr);
                    rainbowBean.setKeyword(keyword);
                    rainbowBean.setIs_original(is_original);
                    rainbowBean.setContent_type(content_type);
                    rainbowBean.setColumnName(columnName);

                    JSONArray imgList = json.getJSONArray("imgList");
                    List<String> imageUrl = new ArrayList<>();
                    if (!isEmptyJSONArray(imgList)) {
                        for (int k = 0; k < imgList.length(); k++) {
                            org.json.JSONObject objImg = imgList.getJSONObject(k);
                            String url = objImg.getString("url");
                            String bigUrl = objImg.getString("bigUrl");
                            if (TextUtils.isEmpty(url)) {
                                if (TextUtils.isEmpty(bigUrl)) {
                                    url = "";
                                } else {
                                    url = bigUrl;
                                }
                            }
                            imageUrl.add(url);
                        }
                    } else {
                        // Same image fallback as in the special parser: an item always ends up
                        // with at least one image entry.
                        String url = json.getString("imgUrl");
                        imageUrl.add(url);
                    }
                    rainbowBean.setImgList(imageUrl);

                    // partCount, replayUrl, playUrl, initiatingUnit and initiatingUnitImgUrl are
                    // read only for live beans, so other bean types do not need these keys.
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState(status + "");
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(json.getInt("partCount") + "");
                        ((RainbowLiveBean) rainbowBean).setReplayUrl(json.getString("replayUrl"));
                        ((RainbowLiveBean) rainbowBean).setPlayUrl(json.getString("playUrl"));
                        ((RainbowLiveBean) rainbowBean).setInitiatingUnit(json.getString("initiatingUnit"));
                        ((RainbowLiveBean) rainbowBean).setInitiatingUnitImgUrl(json.getString("initiatingUnitImgUrl"));
                    }
                    liveRoomContents.add(rainbowBean);
                }
            }
            return liveRoomContents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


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
					int styleType = jsonObject.has("styleType") ? jsonObject.getInt("styleType") : 0;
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
					bean.setIsSpecialVideo(isVideo);
					bean.setStyleType(styleType);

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
						((RainbowLiveBean)bean).setState(status);
						((RainbowLiveBean)bean).setStartTime(startTime);
						((RainbowLiveBean)bean).setEndTime(endTime);
						// A missing participantsNumber counts as 0 and is stored as the string
						// "0".
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowLiveBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowActivityBean) {
						((RainbowActivityBean)bean).setState(status);
						((RainbowActivityBean)bean).setStartTime(startTime);
						((RainbowActivityBean)bean).setEndTime(endTime);
					}
					if (bean instanceof RainbowVoteBean) {
						((RainbowVoteBean)bean).setState(status);
						((RainbowVoteBean)bean).setStartTime(startTime);
						((RainbowVoteBean)bean).setEndTime(endTime);
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowVoteBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowQueationnaireBean) {
						((RainbowQueationnaireBean)bean).setState(status);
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
					int styleType = jsonObject.has("styleType") ? jsonObject.getInt("styleType") : 0;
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
					bean.setIsSpecialVideo(isVideo);
					bean.setStyleType(styleType);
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
						((RainbowLiveBean)bean).setState(status);
						((RainbowLiveBean)bean).setStartTime(startTime);
						((RainbowLiveBean)bean).setEndTime(endTime);
						int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
						((RainbowLiveBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowActivityBean) {
						((RainbowActivityBean)bean).setState(status);
						((RainbowActivityBean)bean).setStartTime(startTime);
						((RainbowActivityBean)bean).setEndTime(endTime);
					}
					if (bean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean)bean).setState(status);
                        ((RainbowVoteBean)bean).setStartTime(startTime);
                        ((RainbowVoteBean)bean).setEndTime(endTime);
                        int joinPeopleNum = jsonObject.getInt("participantsNumber", 0);
                        ((RainbowVoteBean)bean).setJoinNum(joinPeopleNum+"");
					}
					if (bean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean)bean).setState(status);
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

    /**
     * Null or "" input yields an empty list, while a JSON error yields null, so callers can tell
     * "nothing listed" from "unparseable". Absent fields default to "" or 0, except picUrl, which
     * defaults to null.
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String jsonData) {
        List<BaoliaoContent> contents = new ArrayList<BaoliaoContent>();

        if (jsonData == null || jsonData.equals(""))
            return contents;
        try {

            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i++);
                int id = object.has("id") ? object.getInt("id") : 0;
                String title = object.has("title") ? object.getString("title") : "";
                String keyWord = object.has("keyWord") ? object.getString("keyWord") : "";
                String site = object.has("site") ? object.getString("site") : "";
                String discloseMember = object.has("discloseMember") ? object
                        .getString("discloseMember") : "";
                String description = object.has("description") ? object
                        .getString("description") : "";
                String videoStreamId = object.has("videoStreamId") ? object
                        .getString("videoStreamId") : "";
                int audioStreamId = object.has("audioStreamId") ? object.getInt("audioStreamId") : 0;
                String picFileId = object.has("picFileId") ? object.getString("picFileId") : "";
                // Unlike the fields around it, createTime has no has() guard, so each item is
                // expected to carry it.
                String createTime = object.getString("createTime");
                String picUrl = object.has("picUrl") ? object.getString("picUrl") : null;
                String userphoto = object.has("userphoto") ? object.getString("userphoto") : "";
                int status = object.has("status") ? object.getInt("status") : 0;

                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTimeInssue(createTime);

                // The raw createTime goes to timeInssue and a humanized form goes to time. Both
                // come from the same value.
                content.setTime(Utils.getHumanizationTimeBL(createTime));

                content.setImgUrl(picUrl);
                content.setMessage(description);
                content.setVideoId(videoStreamId);
                content.setAudioId(audioStreamId);
                content.setPicFileId(picFileId);
                content.setStatus(status);
                content.setUserPhoto(userphoto);
                if(object.has("picUrlList")){
                    // picUrlList is read as an array only when its text contains "[". Any other
                    // value leaves the image list unset.
                    if(object.getString("picUrlList").contains("[")){
                        JSONArray array = object.getJSONArray("picUrlList");
                        List<String> urls = new ArrayList<String>();
                        for(int k = 0;k < array.length();k++){
                            JSONObject obj = array.getJSONObject(k);
                            urls.add(obj.getString("picUrl"));
                        }
                        content.setImgUrlList(urls);
                    }
                }
                contents.add(content);
            }

            return contents;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike listApprovedProgramByCategoryId, absent string fields here become null rather than
     * "", and createTime is stored raw without humanizing. Empty input gives an empty list and any
     * exception gives null.
     */
    public static List<BaoliaoContent> listProgramByUser(String jsonData) {
        List<BaoliaoContent> contents = new ArrayList<BaoliaoContent>();
        if (jsonData == null || jsonData.equals(""))
            return contents;

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("programList");
            int i = 0;
            while (jsonArray != null && i < jsonArray.length()) {
                JSONObject object = jsonArray.getJSONObject(i++);
                int id = object.has("id") ? object.getInt("id") : 0;
                String title = object.has("title") ? object.getString("title")
                        : null;
                String keyWord = object.has("keyWord") ? object
                        .getString("keyWord") : null;
                String site = object.has("site") ? object.getString("site")
                        : null;
                String discloseMember = object.has("discloseMember") ? object
                        .getString("discloseMember") : null;
                String createTime = object.has("createTime") ? object
                        .getString("createTime") : null;
                String videoStreamId = object.has("videoStreamId") ? object
                        .getString("videoStreamId") : null;
                String picFileId = object.has("picFileId") ? object
                        .getString("picFileId") : null;
                int status = object.has("status") ? object.getInt("status") : 0;
                BaoliaoContent content = new BaoliaoContent();
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(createTime);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(picFileId);
                content.setStatus(status);
                contents.add(content);
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input returns a blank BaoliaoContent rather than null. A JSON error returns null.
     */
    public static BaoliaoContent getProgram(String jsonData) {
        BaoliaoContent content = new BaoliaoContent();
        if (TextUtils.isEmpty(jsonData)) return content;
        try {
            JSONObject object = new JSONObject(jsonData);
            int id = object.getInt("id");
            String title = object.getString("title");
            String description = object.getString("description");
            String keyWord = object.getString("keyWord");
            String site = object.getString("site");
            String discloseMember = object.getString("discloseMember");
            String createTime = object.getString("createTime");
            String longitude = object.getString("longitude");
            String latitude = object.getString("latitude");
            String reply = object.getString("replyContent");
            String shareUrl = object.getString("amcShareUrl");
            String userNickName = object.getString("discloseMember");
            String videoScreenshot = object.has("videoScreenshot") ? object.getString("videoScreenshot") : "";
            int commentTotal = object.getInt("commentTotal");
            JSONArray array = object.has("videos") ? object.getJSONArray("videos") : null;

            List<BaoLVideo> videoList = new ArrayList<>();
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    BaoLVideo video = new BaoLVideo();
                    JSONObject json = array.getJSONObject(i);
                    String videoUrl = json.getString("videoUrl");
                    int videoHeight = json.getInt("videoHeight");
                    int videoWidth = json.getInt("videoWidth");
                    video.setVideoUrl(videoUrl);
                    video.setVideoHeight(videoHeight);
                    video.setVideoWidth(videoWidth);
                    videoList.add(video);
                }
            }

            // imgUrlList stays null when there are no pictures, while videoList is always non-null
            // and possibly empty.
            List<String> imgUrlList = null;
            JSONArray array2 = object.has("picUrlList") ? object.getJSONArray("picUrlList") : null;
            if (null != array2 && array2.length() > 0) {
                imgUrlList = new ArrayList<>();
                for (int i = 0; i < array2.length(); i++) {
                    JSONObject object1 = array2.getJSONObject(i);
                    imgUrlList.add(object1.getString("picUrl"));
                }
            }

            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(site);
            content.setUsername(discloseMember);
            content.setUsernickname(userNickName);

            content.setTime(createTime);
            content.setVideoList(videoList);
            content.setImgUrlList(imgUrlList);
            content.setReply(reply);
            content.setShareUrl(shareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);
            // An empty coordinate string maps to 0.0, so 0.0 also stands for no location.
            content.setLongitude(TextUtils.isEmpty(longitude) ? 0.0 : Double.parseDouble(longitude));
            content.setLatitude(!TextUtils.isEmpty(latitude) ? Double.parseDouble(latitude) : 0.0);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Empty input returns null. On a JSON error the comments read before the failing item are
     * returned, so a partial list is possible.
     */
    public static List<Comment> getComments(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Comment> list = new ArrayList<Comment>();
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray array = object.getJSONArray("commentList");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                object2.getInt("id");
                String createTime = object2.getString("commentTime");
                String commentUserNick = object2.getString("commentUserNick");
                String commentContent = object2.getString("commentContent");

                Comment comment = new Comment();
                comment.setMemberName(commentUserNick);
                // commentTime is held as a number in a string and is passed to formatData as a
                // long. An empty value leaves the create time unset.
                if (!TextUtils.isEmpty(createTime))
                    comment.setCreateTime(Utils.formatData(Long.parseLong(createTime)));
                comment.setText(commentContent);
                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Returns a SparseArray keyed 2 for video upload and 1 for picture upload. Empty input gives
     * null. A failure before the final puts gives an empty array, so callers must handle both a
     * null array and a missing key.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        SparseArray<SocketConfig> array = new SparseArray<>(2);
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONObject json = object.has("videoFileUploadInfo") ? object.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig videoConfig = null;
            if (null != json) {
                String serverIp = json.has("serverIp") ? json.getString("serverIp") : null;
                int port = json.has("port") ? json.getInt("port") : 0;
                // A config is built only when serverIp is non-empty and port is non-zero. An
                // address with port 0 counts as not configured.
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    videoConfig = new SocketConfig(serverIp, port, 2);
                }
            }

            json = object.has("picFileUploadInfo") ? object.getJSONObject("picFileUploadInfo") : null;
            SocketConfig picConfig = null;
            if (null != json) {
                String serverIp = json.has("serverIp") ? json.getString("serverIp") : null;
                int port = json.has("port") ? json.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIp) && port != 0) {
                    picConfig = new SocketConfig(serverIp, port, 1);
                }
            }
            // Both keys are always put, even with a null value. So get(2) or get(1) returning null
            // means either the section was absent or its address was unusable.
            array.put(2, videoConfig);
            array.put(1, picConfig);
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }


    /**
     * Falls back to "0" when the result field cannot be read, so "0" also covers malformed
     * responses.
     */
    public static String getResultCode(String jsonData) {
        String result = "0";
        try {
            JSONObject obj = filterData(jsonData);
            result = obj.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * The fallback here is "1", not "0", when daffleForm cannot be read.
     */
    public static String getResultDaffleForm(String jsonData) {
        String result = "1";
        try {
            JSONObject obj = filterData(jsonData);
            result = obj.getString("daffleForm");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "1";
        }
        return result;
    }

    /**
     * Parses the raw text directly instead of going through filterData, with the same "0" fallback
     * as getResultCode.
     */
    public static String getResultCodeBaoliao(String jsonData) {
        String result = "0";
        try {
            JSONObject object = new JSONObject(jsonData);
            result = object.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    /**
     * Fills the shared User singleton in place and returns it, so every caller gets the same
     * object. If a read fails partway, fields set before it hold the new values and the rest keep
     * their old ones.
     */
    public static User memberLogin(String jsonData) {
        User.getInstance();
        try {
            JSONObject obJect = filterData(jsonData);
            JSONObject object = obJect.getJSONObject("memberInfo");
            int id = object.getInt("id");
            int anchorId = object.getInt("anchorId");
            String phone = object.getString("mobilePhone");
            String userName = object.getString("nickName");
            int sex = object.getInt("sex");
            String imgUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invtaionCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUlr");
            User.getInstance().setUserId(id);
            User.getInstance().setAnchorId(anchorId);
            User.getInstance().setPhone(phone);
            User.getInstance().setUsername(userName);
            User.getInstance().setGender("" + sex);
            User.getInstance().setPhotoUrl(imgUrl);
            User.getInstance().setEmail(email);
            User.getInstance().setProvince(province);
            User.getInstance().setCity(city);
            User.getInstance().setCounty(county);
            User.getInstance().setInvitationCode(invtaionCode);
            User.getInstance().setInviterInvitationCode(inviterInvitationCode);
            User.getInstance().setShareUlr(shareUrl);

            JSONArray hasBindJsonArray = object.getJSONArray("thirdPlatform");
            // When the platform array counts as empty, setBindThirdPlatforms is not called, so the
            // User keeps the platforms it already had.
            if (!isEmptyJSONArray(hasBindJsonArray)) {
                List<ThirdPlatform> hasBindList = new ArrayList<ThirdPlatform>();
                User.getInstance().setBindThirdPlatforms(hasBindList);
                for (int i = 0; i < hasBindJsonArray.length(); i++) {
                    JSONObject platformJson = hasBindJsonArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    // Entries whose platformFlag yields no PlatformType are skipped rather than
                    // stored with a null type.
                    if (type != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(type);
                        hasBindList.add(platform);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return User.getInstance();
    }

    /**
     * Fills the User singleton the same way as memberLogin, but anchorId is not read, so the
     * singleton keeps whatever anchorId it already held.
     */
    public static User thirdPlatformLogin(String jsonData) {
        User.getInstance();
        try {
            JSONObject obJect = filterData(jsonData);
            JSONObject object = obJect.getJSONObject("memberInfo");
            int id = object.getInt("id");
            String phone = object.getString("mobilePhone");
            String userName = object.getString("nickName");
            int sex = object.getInt("sex");
            String imgUrl = object.getString("resourceUrl");
            String email = object.getString("email");
            String province = object.getString("province");
            String city = object.getString("city");
            String county = object.getString("county");
            String invtaionCode = object.getString("invitationCode");
            String inviterInvitationCode = object.getString("inviterInvitationCode");
            String shareUrl = object.getString("shareUlr");
            User.getInstance().setUserId(id);
            User.getInstance().setPhone(phone);
            User.getInstance().setUsername(userName);
            User.getInstance().setGender("" + sex);
            User.getInstance().setPhotoUrl(imgUrl);
            User.getInstance().setEmail(email);
            User.getInstance().setProvince(province);
            User.getInstance().setCity(city);
            User.getInstance().setCounty(county);
            User.getInstance().setInvitationCode(invtaionCode);
            User.getInstance().setInviterInvitationCode(inviterInvitationCode);
            User.getInstance().setShareUlr(shareUrl);

            JSONArray hasBindJsonArray = object.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(hasBindJsonArray)) {
                List<ThirdPlatform> hasBindList = new ArrayList<ThirdPlatform>();
                User.getInstance().setBindThirdPlatforms(hasBindList);
                for (int i = 0; i < hasBindJsonArray.length(); i++) {
                    JSONObject platformJson = hasBindJsonArray.getJSONObject(i);
                    ThirdPlatform.PlatformType type = ThirdPlatform.PlatformType.parseValue(platformJson.getInt("platformFlag"));
                    if (type != null) {
                        ThirdPlatform platform = new ThirdPlatform();
                        platform.setOpenid(platformJson.getString("openid"));
                        platform.setNickname(platformJson.getString("nickName"));
                        platform.setPlatformType(type);
                        hasBindList.add(platform);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return User.getInstance();
    }

    /**
     * Returns data.suc, or 0 for empty input or any exception. A server value of 0 therefore looks
     * the same as a failed parse.
     */
    public static int boundOrRemoveBoundOpenid(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject json = jsonObject.getJSONObject("data");
            return json.getInt("suc");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Never returns null. On a JSON error the addresses read before the failing item are returned.
     */
    public static List<UserReceiveAddress> getAddresses(String jsonData) {

        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {

            JSONObject obj = filterData(jsonData);
            JSONArray objArray = obj.getJSONArray("list");
            for (int i = 0; i < objArray.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = objArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String nice = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String addressDetail = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                boolean isDefault = false;
                // Only the value 1 marks the default address. 0 or any other number counts as not
                // default.
                if (1 == isDefaultAddress) {
                    isDefault = true;
                }
                address.setAddressId(id);
                address.setReceiverName(nice);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(addressDetail);
                address.setIsDefaultAddress(isDefault);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addresses;
    }

    /**
     * Returns the signtime strings unchanged and in server order. On error it returns the dates
     * read so far.
     */
    public static List<String> getSignedDates(String jsonData) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject obj = filterData(jsonData);
            JSONArray array = obj.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String date = json.getString("signtime");
                list.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty input gives an empty list, but any exception during parsing gives null.
     */
    public static List<Content> listAwardLogsByMemberId(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return new ArrayList<>();
        try {
            List<Content> contents = new ArrayList<Content>();
            JSONObject jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                int i = 0;
                while (i < jsonArray.length()) {
                    Content content = new Content();
                    JSONObject object = jsonArray.getJSONObject(i);
                    int id = object.getInt("id");
                    String raffleName = object.getString("raffleName");
                    // drawTime is stored as the content's start time.
                    String startTime = object.getString("drawTime");
                    String awardid = object.getString("awardId");
                    String awardName = object.getString("awardName");
                    String award = object.getString("award");

                    String picUrl = object.getString("resourceUrl");
                    int status = object.getInt("luckerStatus");
                    String awardRule = object.getString("awardRule");
                    content.setId(id);
                    content.setTitle(raffleName);
                    content.setStartTime(startTime);
                    content.setAwardid(awardid);
                    content.setAwardName(awardName);
                    content.setAward(award);
                    content.setResourceUrl(picUrl);
                    content.setStatus(status);
                    content.setAwardRule(awardRule);
                    contents.add(content);
                    i++;
                }
            }
            return contents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Empty input returns null. A JSON error returns the comments read so far.
     */
    public static List<Comment> getTVComments(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Comment> list = new ArrayList<Comment>();
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray array = object.getJSONArray("list");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                Comment comment = new Comment();
                //评论ID
                comment.setId(object2.getString("id"));
                //会员ID
                comment.setMemberId(object2.getInt("memberid"));
                //评论内容
                comment.setText(object2.getString("commentContent"));
                //评论时间
                comment.setCreateTime(object2.getString("createdTimeDescription"));
                //评论人
                comment.setMemberName(object2.getString("memberNickName"));
                //评论人头像
                comment.setMemberImg(object2.getString("portraitUrl"));

                list.add(comment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取商品一级分类
     */
    public static List<Category> getCommodityCate(String jsonData) {
        // Empty input returns null. Otherwise it returns a list, which is partial if an exception
        // interrupts parsing.
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Category> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Category category = new Category();
                    category.setId(object.getInt("id"));
                    category.setName(object.getString("name"));
                    // Top-level categories read their count from commodityTotal and children read
                    // theirs from commodityCount. The two keys differ.
                    category.setCommodityCount(object.getInt("commodityTotal"));
                    JSONArray jsonArray_ = object.getJSONArray("children");
                    List<Category> list_ = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArray_)) {
                        for (int j = 0; j < jsonArray_.length(); j++) {
                            JSONObject object_ = jsonArray_.getJSONObject(j);
                            Category category_ = new Category();
                            category_.setId(object_.getInt("id"));
                            category_.setName(object_.getString("name"));
                            category_.setCommodityCount(object_.getInt("commodityCount"));
                            list_.add(category_);
                        }

                    }
                    // Every category gets a non-null child list, which is empty when children
                    // counts as empty.
                    category.setChildCg(list_);
                    list.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Empty input returns null. A JSON error returns the products read so far.
     */
    public static List<Product> listCommodity(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<Product> list = new ArrayList<Product>();
        try {
            JSONObject object = filterData(jsonData);
            JSONArray array = object.getJSONArray("list");
            int i = 0;
            while (array != null && i < array.length()) {
                JSONObject object2 = array.getJSONObject(i++);
                Product product = new Product();
                product.setId(object2.getInt("id"));
                product.setName(object2.getString("name"));
                product.setPicUrl(object2.getString("picUrl"));
                product.setPrice(object2.getInt("price"));
                product.setRemain(object2.getInt("remain"));
                list.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty input yields a blank Product rather than null. A failed read leaves the fields set so
     * far in place, so a partly filled Product can come back.
     */
    public static Product getCommodityDetailed(String commodityDetailedJSONString) {
        if (TextUtils.isEmpty(commodityDetailedJSONString)) {
            return new Product();
        }
        Product commodityDetailed = new Product();
        try {
            JSONObject data = filterData(commodityDetailedJSONString);
            String commodityName = data.getString("name");
            commodityDetailed.setName(commodityName);
            JSONArray picsJSONArray = data.getJSONArray("pics");
            List<String> pics = new ArrayList<>();

            if (!isEmptyJSONArray(picsJSONArray)) {
                for (int i = 0; i < picsJSONArray.length(); i++) {
                    pics.add(picsJSONArray.getJSONObject(i).getString("picUrl"));
                }
            }

            // The restriction fields are read here but set last, so a failure on any later key
            // leaves them unset even though they were read.
            boolean isRestriction = data.getBoolean("isRestriction");
            int restrictionTime = data.getInt("restrictionTime");
            int restrictionNum = data.getInt("restrictionNum");

            // The picture list is set only after the restriction reads succeed. When "pics" is
            // empty, an empty list is set.
            commodityDetailed.setPics(pics);
            int price = data.getInt("price");
            commodityDetailed.setPrice(price);
            int remain = data.getInt("remain");
            commodityDetailed.setRemain(remain);
            String merchantName = data.getString("merchantName");
            commodityDetailed.setMerchantName(merchantName);
            int commodityType = data.getInt("commodityType");
            commodityDetailed.setCommodityType(commodityType);
            int deliveryType = data.getInt("deliveryType");
            commodityDetailed.setDeliveryType(deliveryType);
            String detail = data.getString("detail");
            commodityDetailed.setDetail(detail);
            String pickUpAddress = data.getString("pickUpAddress");
            commodityDetailed.setPickUpAddress(pickUpAddress);
            commodityDetailed.setRestriction(isRestriction);
            commodityDetailed.setRestrictionTime(restrictionTime);
            commodityDetailed.setRestrictionNum(restrictionNum);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return commodityDetailed;
    }

    /**
     * Empty input yields null, while a response without items yields an empty list, so callers
     * must handle both. Only JSONException is caught; other runtime exceptions reach the caller.
     */
    public static List<Order> listOrderFormByMerchantId(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Order> orderForms = new ArrayList<>();

        try {
            JSONArray orderFormJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            // A null "list" ends the loop at once and gives an empty, non-null result.
            for (int i = 0; orderFormJSONArray != null && i < orderFormJSONArray.length(); i++) {
                JSONObject orderFormJSONObject = orderFormJSONArray.getJSONObject(i);
                Order orderForm = new Order();
                int orderId = orderFormJSONObject.getInt("id");
                String commodityName = orderFormJSONObject.getString("commodityName");
                String picUrl = orderFormJSONObject.getString("picUrl");
                int price = orderFormJSONObject.getInt("price");
                int commodityNumber = orderFormJSONObject.getInt("commodityNumber");
                int status = orderFormJSONObject.getInt("status");
                String orderFormTime = orderFormJSONObject.getString("orderFormTime");

                orderForm.setId(orderId);
                orderForm.setCommodityName(commodityName);
                orderForm.setPicUrl(picUrl);
                orderForm.setPrice(price);
                orderForm.setCommodityNumber(commodityNumber);
                orderForm.setStatus(status);
                orderForm.setOrderFormTime(orderFormTime);

                // An order is added only after all its keys are read, so a failure mid-item drops
                // that item and keeps the ones before it.
                orderForms.add(orderForm);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderForms;
    }

    /**
     * Empty input yields a blank Order, not null. On a failed read, the fields set before it
     * remain, and the rest keep their defaults.
     */
    public static Order getOrderFormDetailed(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return new Order();
        }
        Order detailedOrderForm = new Order();
        try {
            JSONObject data = filterData(listOrderFormByMerchantIdJSONString);
            int id = data.getInt("id");
            detailedOrderForm.setId(id);
            String serialNumber = data.getString("serialNumber");
            detailedOrderForm.setSerialNumber(serialNumber);
            String authenticationCode = data.getString("authenticationCode");
            detailedOrderForm.setAuthenticationCode(authenticationCode);
            String commodityName = data.getString("commodityName");
            detailedOrderForm.setCommodityName(commodityName);
            int commodityId = data.getInt("commodityId");
            detailedOrderForm.setCommodityId(commodityId);
            String commodityDetail = data.getString("commodityDetail");
            detailedOrderForm.setCommodityDetail(commodityDetail);
            String picUrl = data.getString("picUrl");
            detailedOrderForm.setPicUrl(picUrl);
            int deliveryType = data.getInt("deliveryType");
            detailedOrderForm.setDeliveryType(deliveryType);
            int commodityType = data.getInt("commodityType");
            detailedOrderForm.setCommodityType(commodityType);
            String deliveryAddress = data.getString("deliveryAddress");
            detailedOrderForm.setDeliveryAddress(deliveryAddress);
            String pickUpAddress = data.getString("pickUpAddress");
            detailedOrderForm.setPickUpAddress(pickUpAddress);
            String linkMan = data.getString("linkMan");
            detailedOrderForm.setLinkMan(linkMan);
            String phoneNumber = data.getString("phoneNumber");
            detailedOrderForm.setPhoneNumber(phoneNumber);
            String expressName = data.getString("expressName");
            detailedOrderForm.setExpressName(expressName);
            String expressSerialNumber = data.getString("expressSerialNumber");
            detailedOrderForm.setExpressSerialNumber(expressSerialNumber);
            int status = data.getInt("status");
            detailedOrderForm.setStatus(status);
            String orderFormTime = data.getString("orderFormTime");
            detailedOrderForm.setOrderFormTime(orderFormTime);
            String deliveryTime = data.getString("deliveryTime");
            detailedOrderForm.setDeliveryTime(deliveryTime);
            String exchangeTime = data.getString("exchangeTime");
            detailedOrderForm.setExchangeTime(exchangeTime);
            int price = data.getInt("price");
            detailedOrderForm.setPrice(price);
            int commodityNumber = data.getInt("commodityNumber");
            detailedOrderForm.setCommodityNumber(commodityNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailedOrderForm;
    }

    /**
     * Empty input yields null. If an item fails with a JSONException, the entries parsed before it
     * are returned.
     */
    public static List<Content> listFlowersLog(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Content> flowerDonationLogList = new ArrayList<>();
        try {
            JSONArray logJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            for (int i = 0; logJSONArray != null && i < logJSONArray.length(); i++) {
                JSONObject logItem = logJSONArray.getJSONObject(i);
                Content flowerDonationLog = new Content();
                // The member's id, nickname and portrait are carried in the generic Content fields
                // id, title and imgUrl.
                int memberId = logItem.getInt("memberId");
                String memberNickname = logItem.getString("memberNickname");
                String portraitUrl = logItem.getString("portraitUrl");
                flowerDonationLog.setId(memberId);
                flowerDonationLog.setTitle(memberNickname);
                flowerDonationLog.setImgUrl(portraitUrl);

                JSONObject flowerJSONObject = logItem.getJSONObject("flowerJson");
                Flower flower = new Flower();
                String type = "";
                // The type is checked as a string first, so an empty value skips the numeric read
                // and the flower type stays unset.
                if (!TextUtils.isEmpty(flowerJSONObject.getString("type"))) {
                    type = flowerJSONObject.getInt("type") + "";
                    flower.setType(Integer.parseInt(type));
                }
                String name = flowerJSONObject.getString("name");
                String picUrl = flowerJSONObject.getString("picUrl");
                flower.setTitle(name);
                flower.setImageUrl(picUrl);
                flowerDonationLogList.add(flowerDonationLog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowerDonationLogList;
    }

    /**
     * Empty input yields null. The member's id, nickname and portrait map onto Content id, title
     * and imgUrl, as in listFlowersLog.
     */
    public static List<Content> listDonationLog(String listOrderFormByMerchantIdJSONString) {
        if (TextUtils.isEmpty(listOrderFormByMerchantIdJSONString)) {
            return null;
        }
        List<Content> flowerDonationLogList = new ArrayList<>();
        try {
            JSONArray logJSONArray = filterData(listOrderFormByMerchantIdJSONString).getJSONArray("list");
            for (int i = 0; logJSONArray != null && i < logJSONArray.length(); i++) {
                JSONObject logItem = logJSONArray.getJSONObject(i);
                Content donationLog = new Content();
                int memberId = logItem.getInt("memberId");
                String memberNickname = logItem.getString("memberNickname");
                String portraitUrl = logItem.getString("portraitUrl");
                donationLog.setId(memberId);
                donationLog.setTitle(memberNickname);
                donationLog.setImgUrl(portraitUrl);

                Reward reward = new Reward();
                String title = logItem.getString("title");
                String amount = logItem.getString("amount");
                reward.setName(title);
                reward.setAmount(amount);
                flowerDonationLogList.add(donationLog);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flowerDonationLogList;
    }

    /**
     * Empty input yields a blank TemplateStyle, but a parse failure yields null, so callers must
     * handle both outcomes.
     */
    public static TemplateStyle getTemplateStyle(String templateStyleJSONString) {
        if (TextUtils.isEmpty(templateStyleJSONString)) {
            return new TemplateStyle();
        }
        try {
            JSONObject data = filterData(templateStyleJSONString);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String style = templateStyle.getString("style");
            TemplateStyle templateStyle1 = new TemplateStyle();
            templateStyle1.setStyle(style);
            return templateStyle1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as getTemplateStyle: blank bean on empty input, null on failure.
     */
    public static TemplateStyle getTemplateTheme(String templateStyleJSONString) {
        if (TextUtils.isEmpty(templateStyleJSONString)) {
            return new TemplateStyle();
        }
        try {
            JSONObject data = filterData(templateStyleJSONString);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String theme = templateStyle.getString("theme");
            TemplateStyle templateTheme = new TemplateStyle();
            // The theme value goes into the style field, so this bean carries the theme where
            // getTemplateStyle's bean carries the style.
            templateTheme.setStyle(theme);
            return templateTheme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input yields null. Otherwise a Special is always returned, but its fields are filled
     * only at the end. A failure anywhere leaves it with no title, image, share URL or columns.
     */
    public static Special listContentClassifyBySpecialId(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Special special = new Special();
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject data = filterData(contents);
            String bigImgUrl = data.getString("bigResouceUrl");
            String title = data.getString("title");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUlr");
            JSONArray ja = data.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int id = jo.getInt("id");
                    String name = jo.getString("name");
                    Column column = new Column();
                    column.setId(id);
                    column.setName(name);
                    columns.add(column);
                }
            }
            // All header fields and the column list are set together here, after the whole list
            // parsed successfully.
            special.setImgUrl(bigImgUrl);
            special.setTitle(title);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * Returns null both for empty input and for an empty "list". On a JSONException mid-loop, the
     * beans built before the failing item are returned.
     */
    public static List<RainbowBean> listSpecialContentsByContentClassifyId(String contents,int contentClassifyId) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        List<RainbowBean> rainbowBeans = null;
        try {
            JSONObject data = filterData(contents);
            JSONArray ja = data.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                // The list is created only when there is at least one item, which is why an empty
                // "list" gives null instead of an empty list.
                rainbowBeans = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    int originalId = jo.getInt("originalId");
                    int id = jo.getInt("id");
                    String datetime = jo.getString("appPublishedTime");
                    String title = jo.getString("title");

                    String imgUrl = jo.getString("listThumbnail");
                    int contentType = jo.getInt("contentType");
                    int hits = jo.getInt("hits");
                    String source = jo.getString("source");
                    String city = "";
                    // Keys read under has() are optional and keep the defaults declared above.
                    // Keys read without it, such as subhead, imgList and style, are expected in
                    // every item.
                    if (jo.has("city")) {
                        city = jo.getString("city");
                    }

                    String shareUrl = "";
                    if (jo.has("shareUrl")) {
                        shareUrl = jo.getString("shareUrl");
                    }

                    int status = 0;
                    if (jo.has("status")) {
                        status = jo.getInt("status");
                    }

                    int participantsNumber = 0;
                    if (jo.has("participantsNumber")) {
                        participantsNumber = jo.getInt("participantsNumber");
                    }
                    if (jo.has("createdTime")) {
                        String createdTime = jo.getString("createdTime");
                    }
                    String startTime = "";
                    if (jo.has("startTime")) {
                        startTime = jo.getString("startTime");
                    }
                    String endTime = "";
                    if (jo.has("endTime")) {
                        endTime = jo.getString("endTime");
                    }
                    String duration = "";
                    if (jo.has("duration")) {
                        duration = jo.getString("duration");
                    }
                    if (jo.has("topCount")) {
                        int topCount = jo.getInt("topCount");
                    }
                    if (jo.has("imgCount")) {
                        int imgCount = jo.getInt("imgCount");
                    }
                    String subhead = jo.getString("subhead");
                    // Uses 0 as the fallback for a missing comment count.
                    int commentCount = jo.getInt("commentCount", 0);
                    String imgList = jo.getJSONArray("imgList").toString();
                    String style = jo.getString("style");
                    int liveRoomType = 0;
                    if (jo.has("liveRoomType")) {
                        liveRoomType = jo.getInt("liveRoomType");
                    }
                    String thirdPartyUrl = "";
                    if (jo.has("thirdPartyUrl")) {
                        thirdPartyUrl = jo.getString("thirdPartyUrl");
                    }
                    int isVideo = 0;
                    if (jo.has("isVideo")) {
                        isVideo = jo.getInt("isVideo");
                    }
                    // Adwords are shown unless the item explicitly turns them off.
                    boolean isShowAdwords = true;
                    if (jo.has("isShowAdwords")) {
                        isShowAdwords = jo.getBoolean("isShowAdwords");
                    }

                    // The factory picks the bean subclass from contentType and style. The
                    // instanceof blocks below fill in only the fields that subclass has.
                    RainbowBean rainbowBean = RainbowContentTypeFactory.getRainbowBean(originalId, id, contentType, 1,style);
                    rainbowBean.setTitle(title);
                    rainbowBean.setTime(datetime);
                    rainbowBean.setSource(source);
                    rainbowBean.setCommentNum(commentCount+"");
                    rainbowBean.setLiveRoomType(liveRoomType);
                    rainbowBean.setThirdPartyUrl(thirdPartyUrl);
                    rainbowBean.setShowAdwords(isShowAdwords);
                    rainbowBean.setIsVideo(isVideo);
                    JSONArray imgListJSONArray = jo.getJSONArray("imgList");
                    List<String> imgs = new ArrayList<>();
                    // An empty imgList falls back to a single image, the list thumbnail.
                    if (isEmptyJSONArray(imgListJSONArray)) {
                        imgs.add(jo.getString("listThumbnail"));
                    } else {
                        for (int j = 0; j < imgListJSONArray.length(); j++) {
                            JSONObject joj = imgListJSONArray.getJSONObject(j);
                            String url = joj.getString("url");
                            String bigUrl = joj.getString("bigUrl");
                            String img = "";
                            // Each entry prefers "url", falls back to "bigUrl", and otherwise adds
                            // an empty string. An entry is added even when both are empty, so imgs
                            // keeps one slot per imgList element.
                            if (TextUtils.isEmpty(url)) {
                                if (!TextUtils.isEmpty(bigUrl)) {
                                    img = bigUrl;
                                }
                            } else {
                                img = url;
                            }
                            imgs.add(img);
                        }
                    }
                    rainbowBean.setImgList(imgs);

                    // These checks are separate ifs rather than else-if. A bean matching several
                    // types gets each block applied.
                    if (rainbowBean instanceof RainbowVideoBean) {
                        ((RainbowVideoBean) rainbowBean).setDuration(jo.getString("duration"));
                        JSONObject playInfo = jo.getJSONObject("playInfo");
                        // Without a play URL the player URL is set to an empty string rather than
                        // left unset.
                        if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl(playInfo.getString("playUrl"));
                            int videoWidth = playInfo.getInt("videoWidth");
                            int videoHeight = playInfo.getInt("videoHeight");
                            // Vertical only when strictly taller than wide: 720x1280 is vertical,
                            // and a square 720x720 is not. The flag is only ever set to true here,
                            // so otherwise it keeps the bean's default.
                            if (videoHeight > videoWidth) {
                                rainbowBean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) rainbowBean).setPlayUrl("");
                        }
                    }
                    if (rainbowBean instanceof RainbowAudioBean) {
                        ((RainbowAudioBean) rainbowBean).setDuration(duration);
                    }

                    // Numeric status and participant counts are stored as strings: status 2
                    // becomes "2".
                    if (rainbowBean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) rainbowBean).setState(status+"");
                        ((RainbowLiveBean) rainbowBean).setStartTime(startTime);
                        ((RainbowLiveBean) rainbowBean).setEndTime(endTime);
                        ((RainbowLiveBean) rainbowBean).setJoinNum(participantsNumber+"");
                    }

                    // Activities take status, start and end time but no participant count.
                    if (rainbowBean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) rainbowBean).setState(status+"");
                        ((RainbowActivityBean) rainbowBean).setStartTime(startTime);
                        ((RainbowActivityBean) rainbowBean).setEndTime(endTime);
                    }

                    if (rainbowBean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean) rainbowBean).setState(""+status);
                        ((RainbowVoteBean) rainbowBean).setStartTime(startTime);
                        ((RainbowVoteBean) rainbowBean).setEndTime(endTime);
                        ((RainbowVoteBean) rainbowBean).setJoinNum(participantsNumber+"");
                    }

                    // A missing isRelatedDrawRaffle key means no prize.
                    if (rainbowBean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) rainbowBean).setState(""+status);
                        ((RainbowQueationnaireBean) rainbowBean).setStartTime(startTime);
                        ((RainbowQueationnaireBean) rainbowBean).setEndTime(endTime);
                        ((RainbowQueationnaireBean) rainbowBean).setHasPrize(jo.getBoolean("isRelatedDrawRaffle",false));
                    }


                    rainbowBeans.add(rainbowBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rainbowBeans;
    }


  /**
   * Returns null for an empty response and also for an empty or absent list. Callers must check
   * for null, not just for size. If an item fails, the items parsed before it are returned.
   */
  public static List<Content> listQuestionnaireByCode(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Content> list = null;
    try {
      JSONArray array = filterData(response).getJSONArray("list");
      if (!isEmptyJSONArray(array)) {
        list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          JSONObject object = array.getJSONObject(i);
          int id = object.getInt("id");
          String title = object.getString("title");
          String startTime = object.getString("startTime");
          String endTime = object.getString("endTime");
          String focusThumbnail = object.getString("focusThumbnail");
          int status = object.getInt("status");
          boolean isDraw = object.getBoolean("isDraw");
          Content content = new Content();
          content.setId(id);
          content.setContentId(id);
          content.setTitle(title);
          content.setImgUrl(focusThumbnail);
          content.setStatus(status);
          content.setStartTime(startTime);
          content.setEndTime(endTime);
          content.setIsDraw(isDraw);
          content.setTypeContent(TypeContent.SURVEY);
          list.add(content);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * Never returns null. For an empty or unparsable response, the caller gets a Content whose
   * fields are set only up to the first key that failed.
   */
  public static Content getQuestionnaireDetail(String response) {
    Content content = new Content();
    if (TextUtils.isEmpty(response)) {
      return content;
    }
    try {
      JSONObject root = filterData(response);
      content.setId(root.getInt("id"));
      content.setTitle(root.getString("title"));
      String introduction = root.getString("introduction");
      String description = root.getString("description");
      String startTime = root.getString("startTime");
      String endTime = root.getString("endTime");
      String endDate = root.getString("endDate");
      String startDate = root.getString("startDate");
      int focusPictureId = root.getInt("focusPictureId");
      String focusPicUrl = root.getString("focusPicUrl");
      int involvementNumber = root.getInt("involvementNumber");
      boolean isMultiagent = root.getBoolean("isMultiagent");
      boolean isSubmitDraw = root.getBoolean("isSubmitDraw");
      int relatedSubmitDrawid = root.getInt("relatedSubmitDrawid");
      boolean isGrade = root.getBoolean("isGrade");
      int drawMingrade = root.getInt("drawMingrade");
      int relatedGradeDrawid = root.getInt("relatedGradeDrawid");
      int status = root.getInt("status");
      int participantsNumber = root.getInt("participantsNumber");
      boolean isMemberInfo = root.getBoolean("isMemberInfo");
      String shareUrl = root.getString("shareUrl");
      content.setText(root.getString("text"));
      content.setSummary(introduction);
      content.setDescription(description);
      content.setFocusPictureId(focusPictureId);
      content.setFocusPicUrl(focusPicUrl);
      content.setInvolvementNumber(involvementNumber);
      content.setIsMultiagent(isMultiagent);
      content.setIsSubmitDraw(isSubmitDraw);
      content.setIsMemberInfo(isMemberInfo);
      content.setRelatedSubmitDrawid(relatedSubmitDrawid);
      content.setIsGrade(isGrade);
      content.setDrawMingrade(drawMingrade);
      content.setRelatedGradeDrawid(relatedGradeDrawid);
      content.setShareUrl(shareUrl);
      content.setStartTime(startTime);
      content.setEndTime(endTime);
      content.setStartDate(startDate);
      content.setEndDate(endDate);
      content.setParticipantsNumber(participantsNumber);
      content.setStatus(status);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * Each main body always gets a non-null classify list, empty when the response has no children.
   */
  public static List<Content> getMainbodyList(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Content> list = null;
    try {
      JSONArray array = filterData(response).getJSONArray("list");
      if (!isEmptyJSONArray(array)) {
        list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          JSONObject object = array.getJSONObject(i);
          int id = object.getInt("id");
          String mainbodyName = object.getString("mainbodyName");
          int type = object.getInt("type");
          Content content = new Content();
          content.setId(id);
          content.setContentId(id);
          content.setMainbodyName(mainbodyName);
          content.setType(type);
          JSONArray classify = object.getJSONArray("classify");
          List<Content> classifyContents = new ArrayList<>();
          if (!isEmptyJSONArray(classify)) {
            for (int j = 0; j < classify.length(); j++) {
              JSONObject classifyObject = classify.getJSONObject(j);
              int childId = classifyObject.getInt("childId");
              String childMainbodyName = classifyObject.getString("childMainbodyName");
              Content classifyContent = new Content();
              classifyContent.setId(childId);
              classifyContent.setContentId(childId);
              // Children reuse the parent's name setter, so a child's name is read from
              // mainbodyName like a top-level item's.
              classifyContent.setMainbodyName(childMainbodyName);
              classifyContents.add(classifyContent);
            }
          }
          // the first main body is the default selection
          if (i == 0) {
            content.setIsdefult(true);
          }
          content.setClassifyContents(classifyContents);
          list.add(content);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * supportPicture and isAnswer default to false when absent. The other keys are read without
   * defaults.
   */
  public static List<Content> getQuestionnaireSubjects(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Content> list = null;
    try {
      JSONArray array = filterData(response).getJSONArray("list");
      if (!isEmptyJSONArray(array)) {
        list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
          JSONObject object = array.getJSONObject(i);
          int subjectId = object.getInt("subjectId");
          int questionnaireId = object.getInt("questionnaireId");
          String title = object.getString("title");
          String fillingTitle = object.getString("fillingTitle");
          boolean supportPicture = object.getBoolean("supportPicture", false);
          boolean isAnswer = object.getBoolean("isAnswer", false);
          int mostOptions = object.getInt("mostOptions");
          int maxWordcount = object.getInt("maxWordcount");
          int minWordcount = object.getInt("minWordcount");
          int score = object.getInt("score");
          int type = object.getInt("type");
          Content content = new Content();
          content.setId(subjectId);
          content.setContentId(subjectId);
          content.setTitle(title);
          content.setType(type);
          content.setQuestionnaireId(questionnaireId);
          // Subjects are numbered from 1 in response order, so the third subject gets 3. Options
          // below are numbered the same way, and their letter comes from the 0-based index.
          content.setAnwserNum(i + 1);
          content.setSupportPicture(supportPicture);
          content.setIsAnswer(isAnswer);
          content.setMostOptions(mostOptions);
          content.setMaxWordcount(maxWordcount);
          content.setMinWordcount(minWordcount);
          content.setScore(score);
          content.setFillingTitle(fillingTitle);
          // For type 3 subjects, the whole raw subject object, its options included, is kept as a
          // JSON string next to the parsed fields.
          if (type == 3) {
            content.setFillingJson(object.toString());
          }
          JSONArray options = object.getJSONArray("options");
          List<Content> optionContents = new ArrayList<>();
          if (!isEmptyJSONArray(options)) {
            for (int j = 0; j < options.length(); j++) {
              JSONObject optionObject = options.getJSONObject(j);
              int itemId = optionObject.getInt("itemId");
              String itemTitle = optionObject.getString("itemTitle");
              int dataResourceid = optionObject.getInt("dataResourceid");
              String dataPath = optionObject.getString("dataPath");
              Content optionContent = new Content();
              optionContent.setId(itemId);
              optionContent.setContentId(itemId);
              optionContent.setTitle(itemTitle);
              optionContent.setAnwserNum(j + 1);
              optionContent.setDataResourceid(dataResourceid);
              optionContent.setDataPath(dataPath);
              // The option letter follows the option's position in the array, not its itemId.
              optionContent.setQuestChar(getUpperChar(j));
              optionContents.add(optionContent);
            }
          }
          content.setClassifyContents(optionContents);
          list.add(content);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  // 0 -> "A", 1 -> "B", ...
  private static String getUpperChar(int index) {
    return "" + (char) (index + firstEnglish);
  }

  /**
   * Returns null only for an empty response. A parse failure still returns a Content, possibly
   * with no fields set.
   */
  public static Content getAddQuestionAnswer(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    Content content = new Content();
    try {
      JSONObject root = filterData(response);
      int questionAnswerId = root.getInt("questionAnswerId");
      boolean isDrawRaffle = root.getBoolean("isDrawRaffle", false);
      boolean isGrade = root.getBoolean("isGrade", false);
      int raffleId = root.getInt("raffleId");
      int raffleForm = root.getInt("raffleForm");
      int score = root.getInt("score");
      content.setQuestionAnswerId(questionAnswerId);
      content.setScore(score);
      content.setRaffleForm(raffleForm);
      content.setRaffleId(raffleId);
      content.setIsGrade(isGrade);
      content.setIsDrawRaffle(isDrawRaffle);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * The member flags are kept as the server's integers, not converted to booleans.
   */
  public static Content getCustomMemberFields(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    Content content = new Content();
    try {
      JSONObject root = filterData(response);
      int id = root.getInt("id");
      int questionnaireId = root.getInt("questionnaireId");
      int isMemberName = root.getInt("isMemberName");
      int isMemberPhone = root.getInt("isMemberPhone");
      int isOrganization = root.getInt("isOrganization");
      int isDepartment = root.getInt("isDepartment");
      int isOrganizationCode = root.getInt("isOrganizationCode");
      content.setId(id);
      content.setContentId(id);
      content.setQuestionnaireId(questionnaireId);
      content.setIsMemberName(isMemberName);
      content.setIsMemberPhone(isMemberPhone);
      content.setIsOrganization(isOrganization);
      content.setIsDepartment(isDepartment);
      content.setIsOrganizationCode(isOrganizationCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * The list starts non-null, so an empty array gives an empty list here, where
   * listQuestionnaireByCode returns null. Only JSONException is caught; any other exception
   * reaches the caller.
   */
  public static List<Content> getFindRecommendList(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Content> list = new ArrayList<>();
    try {
      JSONArray array = filterData(response).getJSONArray("list");
      for (int i = 0; i < array.length(); i++) {
        Content content = new Content();
        JSONObject object = array.getJSONObject(i);
        int contentType = object.getInt("contentType");
        int id = object.getInt("id");
        int contentId = object.getInt("contentId");
        String title = object.getString("title");
        String imgUrl = object.getString("imgUrl");
        content.setType(contentType);
        content.setContentId(contentId);
        content.setId(id);
        content.setTitle(title);
        content.setImgUrl(imgUrl);
        list.add(content);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * True only when "suc" reads as the integer 1. An empty response, a missing key or any other
   * value gives false.
   */
  public static boolean isSuccess(String response) {
    if (TextUtils.isEmpty(response)) {
      return false;
    }
    try {
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.getInt("suc") == 1) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static Content getAudionContentById(String response) {
    Content content = new Content();
    if (TextUtils.isEmpty(response)) {
      return content;
    }
    try {
      JSONObject root = filterData(response);
      // The raw root JSON is stored first, so it survives even when a later field fails to parse.
      content.setRootJson(root.toString());
      int id = root.getInt("id");
      content.setId(id);
      int contentId = root.getInt("contentId");
      content.setContentId(contentId);
      String code = root.getString("code");
      content.setCode(code);
      String title = root.getString("title");
      content.setTitle(title);
      String imgUrl = root.getString("imgUrl");
      content.setImgUrl(imgUrl);
      content.setSubtitle(root.getString("subtitle"));
      String publishTime = root.getString("publishTime");
      content.setPublishTime(publishTime);
      content.setText(root.getString("text"));
      content.setSummary(root.getString("summary"));
      content.setTopCount(root.getInt("topCount"));
      // The share link is read from the key spelled "shareUlr". getColumnHomePageData2 reads the
      // same spelling.
      content.setShareUrl(root.getString("shareUlr"));
      content.setCommentCount(root.getInt("commentCount"));
      content.setTypeContent(TypeContent.AUDIO);

      // A failure anywhere in the audio list leaves segments, related contents and template style
      // all unset. Those are set only after their loops complete.
      JSONArray audioList = root.getJSONArray("audioList");
      List<Segment> segmentList = new ArrayList<>();
      if (!isEmptyJSONArray(audioList)) {
        for (int i = 0; i < audioList.length(); i++) {
          Segment segment = new Segment();
          JSONObject audioObject = audioList.getJSONObject(i);
          String _title = audioObject.getString("title");
          JSONArray playUrls = audioObject.getJSONArray("playUrls");
          List<Stream> streamList = new ArrayList<>();
          if (!isEmptyJSONArray(playUrls)) {
            for (int j = 0; j < playUrls.length(); j++) {
              Stream stream = new Stream();
              JSONObject streamObject = playUrls.getJSONObject(j);
              String bitStreamName = streamObject.getString("bitStreamName");
              String playUrl = streamObject.getString("playUrl");
              stream.setBitStreamName(bitStreamName);
              stream.setPlayUrl(playUrl);
              streamList.add(stream);
            }
          }
          segment.setTitle(_title);
          segment.setStreamList(streamList);
          segmentList.add(segment);
        }
      }
      content.setSegments(segmentList);

      JSONArray relatedList = root.getJSONArray("relatedList");
      List<Content> relatedContents = new ArrayList<>();
      if (!isEmptyJSONArray(relatedList)) {
        for (int i = 0; i < relatedList.length(); i++) {
          Content relatedContent = new Content();
          JSONObject relatedObject = relatedList.getJSONObject(i);
          int rContentType = relatedObject.getInt("contentType");
          int rId = relatedObject.getInt("id");
          int rContentId = relatedObject.getInt("contentId");
          String rTitle = relatedObject.getString("title");
          String rduration = relatedObject.getString("duration");
          String rpublishTime = relatedObject.getString("publishTime");
          int rplayCount = relatedObject.getInt("playCount");
          String rimgUrl = relatedObject.getString("imgUrl");
          int rfromFlag = relatedObject.getInt("fromFlag");
          relatedContent.setContentType(rContentType);
          relatedContent.setId(rId);
          relatedContent.setContentId(rContentId);
          relatedContent.setTitle(rTitle);
          relatedContent.setDuration(rduration);
          relatedContent.setPublishTime(rpublishTime);
          relatedContent.setPlayCount(rplayCount);
          relatedContent.setImgUrl(rimgUrl);
          relatedContent.setFromFlag(rfromFlag);
          relatedContents.add(relatedContent);
        }
      }
      content.setRelatedContents(relatedContents);

      // The audio flag isSupportRelatedAudio is stored in the template's related-video setting.
      JSONObject templateStyleObject = root.getJSONObject("templateStyle");
      if (!TextUtils.isEmpty(templateStyleObject.toString())) {
        TemplateStyle templateStyle = new TemplateStyle();
        templateStyle.setIsSupportRelatedVideo(templateStyleObject.getBoolean("isSupportRelatedAudio"));
        content.setTemplateStyle(templateStyle);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return content;
  }

  /**
   * Nothing here catches a malformed response, unlike the org.json-based parsers. Gson's exception
   * reaches the caller. An empty or null string makes Gson return null.
   */
  public static List<ParkingInfo> getParkingInfo(String response) {
    Gson gson = new Gson();
    List<ParkingInfo> lists  = gson.fromJson(response,new TypeToken<List<ParkingInfo>>() {}.getType());
    return (ArrayList) lists;
  }

  /**
   * The response is parsed directly as a top-level array and is not passed through filterData. A
   * missing id becomes 0 and a missing name becomes null.
   */
  public static List<Column> listIssueCategoryByParentId(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Column> columns = new ArrayList<>();
    try {
      JSONArray response_array = new JSONArray(response);
      for (int i = 0; i < response_array.length(); i++) {
        JSONObject response_object = response_array.getJSONObject(i);
        int id = response_object.has("id") ? response_object.getInt("id") : 0;
        String name = response_object.has("name") ? response_object.getString("name") : null;
        Column column = new Column();
        column.setName(name);
        column.setId(id);
        columns.add(column);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return columns;
  }


  /**
   * Compares "result" as text against "1", unlike isSuccess, which reads an integer "suc".
   */
  public static boolean isSuccesSInssue(String response) {
    if (TextUtils.isEmpty(response)) {
      return false;
    }
    try {
      JSONObject jsonObject = new JSONObject(response);
      String result = jsonObject.getString("result");
      if (result.equals("1")) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }



  /**
   * Returns null for an empty response and for an empty contentList. Only JSONException is caught.
   */
  public static List<Content> getColumnHomePageData2(String response) {
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    List<Content> list = null;
    try {
      JSONObject root = filterData(response);
      root.getInt("style");
      JSONArray contentList = root.getJSONArray("contentList");
      if (!isEmptyJSONArray(contentList)) {
        list = new ArrayList<>();
        for (int i = 0; i < contentList.length(); i++) {
          JSONObject contentObject = contentList.getJSONObject(i);
          int contentType = contentObject.getInt("contentType");
          int id = contentObject.getInt("id");
          int contentId = contentObject.getInt("contentId");
          String title = contentObject.getString("title");
          String subTitle = contentObject.getString("subTitle");
          String duration = contentObject.getString("duration");
          String imgUrl = contentObject.getString("imgUrl");
          String publishTime = contentObject.getString("publishTime");
          int playCount = contentObject.getInt("playCount");
          int topCount  = contentObject.getInt("topCount");
          String shareUlr = contentObject.getString("shareUlr");
          int fromFlag = contentObject.getInt("fromFlag");

          Content content = new Content();
          content.setContentType(contentType);
          content.setId(id);
          content.setContentId(contentId);
          content.setTitle(title);
          content.setSubtitle(subTitle);
          content.setDuration(duration);
          content.setImgUrl(imgUrl);
          content.setPublishTime(publishTime);
          content.setPlayCount(playCount);
          content.setTopCount(topCount);
          content.setShareUrl(shareUlr);
          content.setFromFlag(fromFlag);
          list.add(content);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * An empty response yields an empty bean. Otherwise Gson's result replaces it, so malformed
   * input throws to the caller instead of returning the empty bean.
   */
  public static BaseParseBean<GetVideoContentById> parseGetVideoContentById(String response) {
    BaseParseBean<GetVideoContentById> baseParseBean = new BaseParseBean<>();
    if (TextUtils.isEmpty(response)) {
      return baseParseBean;
    }
    Gson gson = new Gson();
    baseParseBean = gson.fromJson(response, new TypeToken<BaseParseBean<GetVideoContentById>>() {
    }.getType());
    return baseParseBean;
  }

  /**
   * Same contract as parseGetVideoContentById: an empty bean for empty input, and an exception for
   * malformed input.
   */
  public static BaseParseBean<ListContentByEssenceChannel> parseListContentByEssenceChannel(
      String response) {
    BaseParseBean<ListContentByEssenceChannel> baseParseBean = new BaseParseBean<>();
    if (TextUtils.isEmpty(response)) {
      return baseParseBean;
    }
    Gson gson = new Gson();
    baseParseBean = gson.fromJson(response, new TypeToken<BaseParseBean<ListContentByEssenceChannel>>() {
    }.getType());
    return baseParseBean;
  }

  /**
   * Both lists always start empty and non-null. Only JSONException is caught here.
   */
  public static NetColumnDataBean getSubscribeColumnData(String response) {
    NetColumnDataBean dataBean = new NetColumnDataBean();
    List<ColumnBean> datas = new ArrayList<>();
    List<ColumnBean> userDatas = new ArrayList<>();
    try {
      JSONObject root = filterData(response);
      // With a null root, neither list is set on the bean; the bean is still returned, not null.
      if (root != null) {
        // A missing isEdit counts as false, which leaves the local list empty.
        boolean isEdit = root.getBoolean("isEdit",false);
        dataBean.setEdit(isEdit);
        JSONArray array = root.getJSONArray("array");
        if (!isEmptyJSONArray(array)) {
          for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ColumnBean columnBean = new ColumnBean();
            int columnId = object.getInt("columnId",0);
            String columnName = object.getString("columnName");
            boolean existSubcolumn = object.getBoolean("existSubcolumn",false);
            int listDisplayStyle = object.getInt("listDisplayStyle",0);
            String externalLink = object.getString("externalLink");
            String imageUrl = object.getString("imageUrl");
            int subscribed = object.getInt("subscribed",2); //whether collect column
            int columnType = object.getInt("columnType",2);
            // An unsubscribed column (subscribed 0) is always treated as columnType 1, whatever
            // the server sent. For example, subscribed 0 with columnType 2 becomes columnType 1. A
            // missing subscribed defaults to 2, which keeps the server's columnType.
            columnType = subscribed == 0 ? 1 : columnType;
            columnBean.setColumnId(columnId);
            columnBean.setColumnName(columnName);
            columnBean.setExistSubcolumn(existSubcolumn);
            columnBean.setListDisplayStyle(listDisplayStyle);
            columnBean.setExternalLink(externalLink);
            columnBean.setImageUrl(imageUrl);
            columnBean.setSubscribed(subscribed);
            columnBean.setColumnType(columnType);
            // After the override above, this test reduces to columnType == 1. Such columns go to
            // the local list only when the response has isEdit true. Every column, including
            // those, also goes to the net list, so the same ColumnBean instance can sit in both
            // lists.
            if (subscribed == 0 || columnType == 1) {
              if (dataBean.isEdit()) {
                userDatas.add(columnBean);
              }
            }
            datas.add(columnBean);
          }
        }
        dataBean.setLocalSubscirbeColumnList(userDatas);
        dataBean.setNetSubscribeColumnList(datas);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return dataBean;
  }

  /**
   * Always returns a list, empty when the root is null, the array is empty or parsing fails at the
   * first item. Missing columnId becomes 0, and missing subscribed and columnType each become 2.
   * Unlike getSubscribeColumnData, no columnType override is applied here.
   */
  public static List<ColumnBean> getUnSubscribeColumnData(String response) {
    List<ColumnBean> datas = new ArrayList<>();
    try {
      JSONObject root = filterData(response);
      if (root != null) {
        JSONArray array = root.getJSONArray("array");
        if (!isEmptyJSONArray(array)) {
          for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ColumnBean columnBean = new ColumnBean();
            int columnId = object.getInt("columnId",0);
            String columnName = object.getString("columnName");
            boolean existSubcolumn = object.getBoolean("existSubcolumn",false);
            int subscribed = object.getInt("subscribed",2); //whether collect column
            int columnType = object.getInt("columnType",2);
            columnBean.setColumnId(columnId);
            columnBean.setColumnName(columnName);
            columnBean.setExistSubcolumn(existSubcolumn);
            columnBean.setSubscribed(subscribed);
            columnBean.setColumnType(columnType);
            datas.add(columnBean);
          }
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return datas;
  }


    /**
     * 返回推荐栏目bean
     */
    public static RecommendColumnBean getRecommendColumnBean(String result, String requestUrl) {

        // An empty response yields null, never a column bean with no content.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);
            // A response without "innerChannel" is not a column response; null tells the caller
            // there is nothing to show.
            if (!resultobj.has("innerChannel")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerChannel");
            JSONArray array = obj.getJSONArray("contentList");
            String channelName = obj.getString("channelName");
            List<RainbowBean> list = new ArrayList<RainbowBean>();
            if (!isEmptyJSONArray(array)) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject data = array.getJSONObject(j);
                    int contentType = data.getInt("contentType");
                    int id = data.getInt("id");
                    int contentId = data.getInt("contentId");

                    String title = data.getString("title");
                    String publishTime = data.getString("publishTime");
                    String startTime = data.getString("startTime");
                    String endTime = data.getString("endTime");
                    int status = data.getInt("status");
                    int commentCount = data.getInt("commentCount", 0);
                    String style = data.getString("style");
                    String source = data.getString("source");
                    int sourceType = data.getInt("sourceType");
                    int liveRoomType = data.has("liveRoomType") ? data.getInt("liveRoomType") : 0;
                    String thirdPartyUrl = data.has("thirdPartyUrl") ? data.getString("thirdPartyUrl") : "";
                    int isVideo = data.has("isVideo") ? data.getInt("isVideo") : 0;
                    // Adwords stay shown unless the item explicitly sets "isShowAdwords".
                    boolean isShowAdwords = true;
                    if (data.has("isShowAdwords")) {
                        isShowAdwords = data.getBoolean("isShowAdwords");
                    }
                    // Presence is kept apart from the count so a missing play count can be told
                    // from a real count of 0.
                    boolean hasPlayCount = data.has("playCount");
                    int playCount = hasPlayCount ? data.getInt("playCount") : 0;

                    String shareUrl;
                    if (data.has("shareUrl")) {
                        shareUrl = data.getString("shareUrl");
                    } else {
                        shareUrl = data.getString("shareUlr");
                    }
                    String keyword = data.getString("keyword");
                    String content_type = data.getString("content_type");
                    String is_original = data.getString("is_original");

                    int iType = 0;
                    RainbowBean bean;
                    // The factory picks the bean subclass from contentType and style. The
                    // instanceof blocks below depend on that choice to fill the type-specific
                    // fields, so common fields are set first and the subtype fields after.
                    bean = RainbowContentTypeFactory.getRainbowBean(id, contentId, contentType, iType, style);
                    bean.setTitle(title);
                    bean.setColumnName(channelName);
                    bean.setContent_type(content_type);
                    bean.setIs_original(is_original);
                    bean.setKeyword(keyword);
                    bean.setTime(publishTime);
                    bean.setSource(source);
                    bean.setCommentNum("" + commentCount);
                    bean.setHasPlayCount(hasPlayCount);
                    bean.setPlayCount(playCount);
                    // An empty share URL leaves whatever share URL the bean already holds.
                    if (!TextUtils.isEmpty(shareUrl)){
                        bean.setShareUrl(shareUrl);
                    }
                    bean.setLiveRoomType(liveRoomType);
                    bean.setThirdPartyUrl(thirdPartyUrl);
                    bean.setIsSpecialVideo(isVideo);
                    bean.setShowAdwords(isShowAdwords);
                    JSONArray imgArray = data.getJSONArray("imgList");
                    List<String> imgList = new ArrayList<String>();
                    String imagUrl;
                    // Each image entry prefers "url", then "bigUrl", then "". An entry is always
                    // added, so the list keeps one slot per array element. For example, [{url:"",
                    // bigUrl:"b"}, {url:"a", bigUrl:""}] gives ["b", "a"].
                    if (!isEmptyJSONArray(imgArray)) {
                        for (int i = 0; i < imgArray.length(); i++) {
                            org.json.JSONObject img = imgArray.getJSONObject(i);
                            String url = img.getString("url");
                            String bigUrl = img.getString("bigUrl");
                            if (TextUtils.isEmpty(url)) {
                                if (TextUtils.isEmpty(bigUrl)) {
                                    imagUrl = "";
                                } else {
                                    imagUrl = bigUrl;
                                }
                            } else {
                                imagUrl = url;
                            }
                            imgList.add(imagUrl);
                        }
                    } else {
                        // With no image array, the single "imgUrl" value becomes a one-element
                        // list.
                        String url = data.getString("imgUrl");
                        imgList.add(url);
                    }
                    bean.setImgList(imgList);

                    if (bean instanceof RainbowVideoBean) {
                        String duration = data.getString("duration");
                        ((RainbowVideoBean) bean).setDuration(duration);

                        JSONObject playInfo = data.getJSONObject("playInfo");
                        // Without a play URL the bean gets "" and the vertical flag is never set.
                        if (playInfo != null && !TextUtils.isEmpty(playInfo.getString("playUrl"))) {
                            ((RainbowVideoBean) bean).setPlayUrl(playInfo.getString("playUrl"));
                            int videoWidth = playInfo.getInt("videoWidth");
                            int videoHeight = playInfo.getInt("videoHeight");
                            // Vertical only when strictly taller than wide. 720x1280 is vertical,
                            // while 1080x1080 stays horizontal.
                            if (videoHeight > videoWidth) {
                                bean.setVerticalVideo(true);
                            }
                        } else {
                            ((RainbowVideoBean) bean).setPlayUrl("");
                        }

                    }
                    if (bean instanceof RainbowAudioBean) {
                        String duration = data.getString("duration");
                        ((RainbowAudioBean) bean).setDuration(duration);
                    }
                    // Live, activity, vote and questionnaire beans take the numeric status as a
                    // string state, together with the item's start and end times.
                    if (bean instanceof RainbowLiveBean) {
                        ((RainbowLiveBean) bean).setState("" + status);
                        ((RainbowLiveBean) bean).setStartTime(startTime);
                        ((RainbowLiveBean) bean).setEndTime(endTime);

                        // Missing participant count reads as 0, shown as "0".
                        int m = data.getInt("participantsNumber", 0);
                        ((RainbowLiveBean) bean).setJoinNum("" + m);
                    }
                    if (bean instanceof RainbowActivityBean) {
                        ((RainbowActivityBean) bean).setState("" + status);
                        ((RainbowActivityBean) bean).setStartTime(startTime);
                        ((RainbowActivityBean) bean).setEndTime(endTime);
                    }
                    if (bean instanceof RainbowVoteBean) {
                        ((RainbowVoteBean) bean).setState("" + status);
                        ((RainbowVoteBean) bean).setStartTime(startTime);
                        ((RainbowVoteBean) bean).setEndTime(endTime);

                        int m = data.getInt("participantsNumber", 0);
                        ((RainbowVoteBean) bean).setJoinNum("" + m);
                    }
                    if (bean instanceof RainbowQueationnaireBean) {
                        ((RainbowQueationnaireBean) bean).setState("" + status);
                        ((RainbowQueationnaireBean) bean).setStartTime(startTime);
                        ((RainbowQueationnaireBean) bean).setEndTime(endTime);

                        // Questionnaires count as having a prize only when "isRelatedDrawRaffle"
                        // is present and true.
                        boolean isRelatedDrawRaffle = data.getBoolean("isRelatedDrawRaffle", false);
                        ((RainbowQueationnaireBean) bean).setHasPrize(isRelatedDrawRaffle);
                    }
                    if (bean instanceof RainbowAdBean) {
                    }
                    // Service items carry a ServiceDetail built from optional fields. Each absent
                    // string falls back to "", and each absent id falls back to 0.
                    if (bean instanceof RainbowServicesBean) {

                        ServiceDetail serviceDetail = new ServiceDetail();

                        String url = data.has("url") ? data.getString("url") : "";
                        String content_java_type = data.has("serviceContentType") ? data.getString("serviceContentType") : "";
                        int contentID = data.has("serviceContentId") ? data.getInt("serviceContentId") : 0;
                        int originalContentId = data.has("originalContentId") ? data.getInt("originalContentId") : 0;
                        String category_type = data.has("categoryType") ? data.getString("categoryType") : "";
                        String channels = data.has("channelIds") ? data.getString("channelIds") : "";
                        String customCode = data.has("customCode") ? data.getString("customCode") : "";
                        String enctype = data.has("enctype") ? data.getString("enctype") : "";
                        String wx_id = data.has("weixinAppletGhid") ? data.getString("weixinAppletGhid") : "";
                        String ali_id = data.has("aliAppletUrl") ? data.getString("aliAppletUrl") : "";
                        JSONObject serviceMemberParam = data.getJSONObject("urlMemberParam");
                        ServiceUserDetail serviceUserDetail = new ServiceUserDetail();
                        // User fields are filled only when the item has a "urlMemberParam" object.
                        // Otherwise the ServiceUserDetail stays as constructed.
                        if (serviceMemberParam != null) {
                            String userid = data.has("userId") ? data.getString("userId") : "";
                            String username = data.has("userName") ? data.getString("userName") : "";
                            String mobile = data.has("mobile") ? data.getString("mobile") : "";
                            serviceUserDetail.setUserId(userid);
                            serviceUserDetail.setUserName(username);
                            serviceUserDetail.setMobile(mobile);
                        }
                        JSONArray imgServiceArray = data.getJSONArray("imgList");
                        List<String> imgServiceList = new ArrayList<String>();
                        if (!isEmptyJSONArray(imgServiceArray)) {
                            for (int i = 0; i < imgServiceArray.length(); i++) {
                                JSONObject img = imgServiceArray.getJSONObject(i);
                                // One thumbnail slot per image element, "" when "listThumbnail" is
                                // absent, so positions match the image array.
                                String imgService = img.has("listThumbnail") ? img.getString("listThumbnail") : "";
                                imgServiceList.add(imgService);
                            }
                        }
                        ((RainbowServicesBean) bean).setImgServiceList(imgServiceList);

                        serviceDetail.setUrl(url);
                        serviceDetail.setUrlMemberParam(serviceUserDetail);
                        serviceDetail.setContentType(content_java_type);
                        serviceDetail.setContentId(contentID);
                        serviceDetail.setOriginalContentId(originalContentId);
                        serviceDetail.setCategoryType(category_type);
                        serviceDetail.setChannelIds(channels);
                        serviceDetail.setCustomCode(customCode);
                        serviceDetail.setEnctype(enctype);
                        serviceDetail.setWeixinAppletGhid(wx_id);
                        serviceDetail.setAliAppletUrl(ali_id);
                        bean.setServiceDetail(serviceDetail);
                    }
                    list.add(bean);
                }
            }

            // A column whose items produced no beans returns null rather than an empty bean.
            RecommendColumnBean bean = null;
            if (list.size() > 0) {
                bean = new RecommendColumnBean(0, 0, 0, 0);
                bean.setContentList(list);
                // Channel id and row default to 0 when absent.
                int channelId = obj.has("channelId") ? obj.getInt("channelId") : 0;
                bean.setChannelId(channelId);
                int row = obj.has("currentPageRow") ? obj.getInt("currentPageRow") : 0;
                bean.setRow(row);
                bean.setChannelName(channelName);
            }

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * 返回推荐专题bean列表
     */
    public static List<RecommendSpecialBean> getRecommendSpecialBean(String result, String url) {

        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);
            if (!resultobj.has("innerSpecial")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerSpecial");
            String channelName = obj.getString("channelName");
            int channelId = obj.has("channelId") ? obj.getInt("channelId") : 0;
            if (obj.has("list")) {
                JSONArray array = obj.getJSONArray("list");
                if (array.length() > 0) {
                    List<RecommendSpecialBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        RecommendSpecialBean recommendSpecialBean = new RecommendSpecialBean(0, 0, 0, 0);
                        // 专题详细信息
                        JSONArray specialArray = jsonObject.getJSONArray("specialList");
                        // The special details are bound by Gson from the array's JSON text. An
                        // empty or absent array leaves the bean's special list unset.
                        if (specialArray != null && specialArray.length() > 0) {
                            List<RecommendSpecialDetailBean> specialList = new Gson()
                                    .fromJson(specialArray.toString(), new TypeToken<List<RecommendSpecialDetailBean>>() {
                                    }.getType());
                            recommendSpecialBean.setSpecialList(specialList);
                        }
                        // Scroll speed, height, row and picture type each default to 0 when
                        // absent.
                        int scrollSpeed = jsonObject.has("scrollSpeed") ? jsonObject.getInt("scrollSpeed") : 0;
                        recommendSpecialBean.setScrollSpeed(scrollSpeed);
                        int hight = jsonObject.has("hight") ? jsonObject.getInt("hight") : 0;
                        recommendSpecialBean.setHight(hight);

                        int row = jsonObject.has("currentPageRow") ? jsonObject.getInt("currentPageRow") : 0;
                        recommendSpecialBean.setRow(row);

                        int picType = jsonObject.has("picType") ? jsonObject.getInt("picType") : 0;
                        recommendSpecialBean.setPicType(picType);

                        recommendSpecialBean.setChannelName(channelName);
                        recommendSpecialBean.setChannelId(channelId);

                        list.add(recommendSpecialBean);
                    }

                    return list;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns a slow-live bean holding the Gson-bound "list" entries, the outer "name" and the
     * page row. Returns null when the key or list is missing, the list is empty, or binding fails.
     */
    public static RecommendLiveBean getRecommendLiveBean(String result, String url) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject resultobj = filterData(result);

            if (!resultobj.has("innerSlowLive")) {
                return null;
            }
            JSONObject obj = resultobj.getJSONObject("innerSlowLive");
            String name = obj.getString("name");
            int currentPageRow = obj.has("currentPageRow") ? obj.getInt("currentPageRow") : 0;
            if (obj.has("list")) {
                JSONArray array = obj.getJSONArray("list");
                if (array.length() > 0) {
                    List<RecommendLiveBean.LiveDataBean> list = null;
                    try {
                        // Any exception from Gson binding is swallowed here, so malformed items
                        // give null instead of reaching the caller.
                        list = new Gson().fromJson(array.toString(), new TypeToken<List<RecommendLiveBean.LiveDataBean>>() {
                        }.getType());

                        if (list != null && list.size() > 0) {
                            // 点播占位条目，构建后未加入列表
                            RecommendLiveBean.LiveDataBean slowLive = new RecommendLiveBean.LiveDataBean();
                            slowLive.setLiveState(2);
                            slowLive.setListPictureUrl("1");

                            RecommendLiveBean liveBean = new RecommendLiveBean(0, 0, 0, 0);
                            liveBean.setList(list);

                            liveBean.setName(name);
                            liveBean.setCurrentPageRow(currentPageRow);

                            return liveBean;

                        }
                    } catch (Exception e) {

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input gives an empty list rather than null. On a JSONException the initial empty list
     * is returned as well.
     */
    public static List<UCGVideoBean> getUCGVideoList(String json) {
        List<UCGVideoBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(json);
            JSONArray ja = jsonObject.getJSONArray("list");
            // The "list" array is serialized back to text and bound to UCGVideoBean by GsonTool.
            list = GsonTool.fromJsonList(ja.toString(), UCGVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The whole filtered object is serialized back to text and bound to LiveCommentResponse. Empty
     * input or a JSONException gives null.
     */
    public static LiveCommentResponse getLiveCommentResponse(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        LiveCommentResponse response = null;
        try {
            JSONObject jsonObject = JsonParser.filterData(result);
            response = GsonTool.fromJson(jsonObject.toString(), LiveCommentResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
