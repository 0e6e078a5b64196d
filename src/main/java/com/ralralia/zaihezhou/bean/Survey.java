/*
 * Holds one questionnaire: an int id, a title and a list of Vote objects from the com.tj.tjvote
 * module; the list is null until set and is returned as the same reference.
 */
package com.ralralia.zaihezhou.bean;

import com.tj.tjvote.Vote;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷
 */
public class Survey implements Serializable {
    private int id;
    private String title;
    private List<Vote> votes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
