/*
 * Describes one icon shown in a live room as a Serializable record of ids and kinds, with plain
 * getters and setters.
 */
package com.ralralia.zaihezhou.ui.liveroom.bean;

import com.tj.tjbase.bean.TypeContent;

import java.io.Serializable;

/**
 * An icon of a live room: the gift button (typeOther -1) or the raffle or vote the room is bound
 * to. imgUrl is the icon's drawable.
 */
public class BindLiveBean implements Serializable {
    private int id;
    /**
     * Uses the shared TypeContent type from the base library, so its values are the same ones used
     * elsewhere, such as TypeContent.LIVEROOM in the comment view.
     */
    private TypeContent typeContent;
    /**
     * typeOther is a coded int with no constants here; the class itself never reads it.
     */
    private int typeOther;
    private int bindRaffleForm;
    private int bindRelatedVoteRaffleId;
    /**
     * imgUrl holds an int, not a URL string, so it cannot take a web address.
     */
    private int imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }

    public int getTypeOther() {
        return typeOther;
    }

    public void setTypeOther(int typeOther) {
        this.typeOther = typeOther;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getBindRelatedVoteRaffleId() {
        return bindRelatedVoteRaffleId;
    }

    public void setBindRelatedVoteRaffleId(int bindRelatedVoteRaffleId) {
        this.bindRelatedVoteRaffleId = bindRelatedVoteRaffleId;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }
}
