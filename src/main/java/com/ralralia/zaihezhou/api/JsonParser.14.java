package com.ralralia.zaihezhou.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.NetColumnDataBean;
import com.ralralia.zaihezhou.bean.ParkingInfo;
import com.ralralia.zaihezhou.bean.Segment;
import com.ralralia.zaihezhou.bean.Stream;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.video.bean.GetVideoContentById;
import com.ralralia.zaihezhou.ui.video.bean.ListContentByEssenceChannel;
import com.ralralia.zaihezhou.utils.JSONArray;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns response strings into beans. Each parser reads fields in a fixed order inside one try
 * block, so the first read that throws ends parsing. Whatever was set or added before that point
 * is still returned.
 */
public class JsonParser {
  /**
   * 65 is the code of 'A', and option letters are offset from it. Only option indexes 0 to 25 map
   * onto A to Z.
   */
  private static int firstEnglish = 65;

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

}
