/*
 * Row model for a multi-type video detail list. getItemType returns the type fixed in the
 * constructor, which a MultiItemEntity-based adapter uses to pick the row's layout. The remaining
 * fields are optional payloads (title, ads, the detail object, a Content, related items). A row's
 * creator fills only the ones its kind needs, so the others stay null.
 */
package com.ralralia.zaihezhou.ui.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralralia.zaihezhou.bean.Content;

import java.util.List;

public class VideoDetailEntity implements MultiItemEntity {
    private int itemType;
    /**
     * There is no setter, so every row reports a span size of 1.
     */
    private int SpanSize = 1;

    private String title;
    private List<GetVideoContentById.AD> ad;
    private GetVideoContentById mGetVideoContentById;
    private Content mContent;
    private RelatedList relatedList;

    /**
     * The type can only be set here and never changes afterwards.
     */
    public VideoDetailEntity(int type) {
        this.itemType = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetVideoContentById getmGetVideoContentById() {
        return mGetVideoContentById;
    }

    public void setmGetVideoContentById(GetVideoContentById mGetVideoContentById) {
        this.mGetVideoContentById = mGetVideoContentById;
    }

    public int getSpanSize() {
        return SpanSize;
    }

    public Content getmContent() {
        return mContent;
    }

    public void setmContent(Content mContent) {
        this.mContent = mContent;
    }

    public RelatedList getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(RelatedList relatedList) {
        this.relatedList = relatedList;
    }

    public List<GetVideoContentById.AD> getAd() {
        return ad;
    }

    public void setAd(List<GetVideoContentById.AD> ad) {
        this.ad = ad;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
