/*
 * Holds one program entry: ids, name, start time and duration as strings, three parameter strings,
 * a Channel object and a list of Stream entries, each naming a bit rate, a play URL and a default
 * flag. No field is parsed or derived; choosing a stream is left to callers, for example by
 * looking for the Stream whose isIsdefault() is true.
 */
package com.ralralia.zaihezhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 节目
 */
public class Program implements Serializable {
    /**
     * Two separate id strings, programid and localProgramID; nothing here keeps them consistent.
     */
    private String programid;
    private String localProgramID;
    private String name;
    private String startTime;
    /**
     * duration is a String, unlike Image's int duration, so it must be parsed before any
     * arithmetic.
     */
    private String duration;
    private String params;
    private String countParams;
    private String mobileParams;
    private Channel channel;
    /**
     * Null until set; the getter returns the same list.
     */
    private List<Stream> streamList;

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
