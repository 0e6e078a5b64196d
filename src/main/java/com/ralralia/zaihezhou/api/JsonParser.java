package com.ralralia.zaihezhou.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralralia.zaihezhou.bean.AdVideo;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Image;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.uploadfile.ConfigManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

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

}
