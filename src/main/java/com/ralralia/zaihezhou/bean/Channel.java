/*
 * Serializable data for one live channel. It holds the id, name, image, share link, type, current
 * play name, comment count, next program and a list of streams.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播频道
 */
public class Channel implements Serializable {
    private int channel_id;
    private String channel_name;
    /**
     * The field and its accessors are spelled channe_img, and channeType likewise. Renaming either
     * changes the getter and setter names that callers use.
     */
    private String channe_img;
    private String channel_share;
    private int channeType;
    private String play_name;
    /**
     * Reads 0 when never set.
     */
    private int commentCount;
    /**
     * Program must be serializable for a Channel holding a non-null next_program to serialize.
     */
    private Program next_program;
    /**
     * Null until set. The getter returns the stored list itself, so callers must check for null,
     * and changes made through it alter this channel.
     */
    private List<Stream> bitStreams;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChanne_img() {
        return channe_img;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public String getChannel_share() {
        return channel_share;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public int getChanneType() {
        return channeType;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Program getNext_program() {
        return next_program;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }
}
